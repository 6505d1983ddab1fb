/*
 * Checks the library-level rules the app's jobs rely on: lower-hex MD5, the signed form POST built
 * by ApiRequestBuilder over HttpRequestSender, and the HttpDbCache answer cache over DbUtils.
 * Before each test freshRun drops the app's singletons by reflection, reuses one StubServer on a
 * port of its own, clears its store and sets the access token the request test expects. Exchange
 * registers a route that records each request it receives and collects the answers the app's
 * handler gets on the main looper, so a test can compare what was sent with what came back.
 */
package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.cache.entity.DBCache;
import com.lidroid.xutils.http.DBCacheConfig;
import com.lidroid.xutils.http.HttpDbCache;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.MD5Util;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.ApiConfig;
import com.telnono.main.baseplatform.util.ApiConstants;
import com.telnono.main.baseplatform.util.DateUtil2;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.vo.KResponseResult;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.Req;
import stubserver.StubServer;

/** The library-backed rules the jobs rest on (MD5, xUtils HTTP, DbUtils answer cache). */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    @Rule
    public final TestRule settled = AppRun.settled();

    /** A test route on the server stand-in: what reached it, and the answers the app's handler got. */
    static final class Exchange {
        /**
         * A copy-on-write list, so the route can add from the server's threads while the test
         * reads.
         */
        final List<Req> received = new CopyOnWriteArrayList<>();
        final List<KResponseResult<?>> answers = new ArrayList<>();
        /**
         * Every message reaching this handler is cast to KResponseResult; any other object would
         * throw ClassCastException.
         */
        final Handler handler = new Handler(Looper.getMainLooper(), msg -> answers.add((KResponseResult<?>) msg.obj));
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StubServer server;

        Exchange(StubServer server, String path, StubServer.Route answer) {
            this.server = server;
            server.route(path, req -> {
                received.add(req);
                return answer.handle(req);
            });
        }

        /** A sender built as the screens build theirs (the map form, a KResponseResult type). */
        HttpRequestSender<?> sender(Map<String, ?> params, HttpMethod method, String path) {
            // R.id.get_customer_list only labels the request; the answer type is
            // KResponseResult<String>, so the data arrives as a string.
            return new HttpRequestSender<>(activity, params, method, server.baseUrl() + path,
                    R.id.get_customer_list, handler, new TypeToken<KResponseResult<String>>() { }.getType());
        }
    }

    private static StubServer privateServer;

    /**
     * A new run of the app as AppRun.fresh makes it (the app's singletons dropped), with the server
     * stand-in on a port of its own: these tests send to their own routes by full URL, so they need
     * not wait for the app's port while other test runs hold it.
     */
    static StubServer freshRun() throws IllegalAccessException {
        // Dropping the holders makes the next getInstance build new instances, as in a new
        // process.
        dropSingletons(PreferenceStore.class, PreferenceHelper.class, SessionCache.class, ApiUrls.class);
        synchronized (LibraryRulesTest.class) {
            // Port 0 lets the system choose a free port; the server starts once per JVM and is
            // kept, and the class lock stops two tests from starting two.
            if (privateServer == null) privateServer = StubServer.start(0);
        }
        // Clearing the store makes the shared server start every test empty.
        privateServer.store().reset();
        // The token set here is what the request test expects in the Authorization header and the
        // ak parameter.
        PreferenceStore.getInstance().setOauthAccessToken("token-of-rules");
        return privateServer;
    }

    /** Clears each class's static instance of itself, as a new process would have none. */
    static void dropSingletons(Class<?>... types) throws IllegalAccessException {
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                // Only static fields typed as the class itself are cleared, so other static state
                // stays.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshRun();
    }

    @Test
    public void passwordIsSentAsLowerHexMd5() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.stringToMD5(""));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.stringToMD5("123456"));
        assertEquals("b09ee385f7881c3fb935a1f0ee7b79fe", MD5Util.stringToMD5("sales2024"));
        // Zero bytes at the front stay as "00" pairs, so the result keeps all 32 hex characters.
        assertEquals("0000000018e6137ac2caab16074784a6", MD5Util.stringToMD5("jk8ssl")); // leading zero bytes kept
        assertEquals("8b87a9b56e667eb1e3dff2568866e867", MD5Util.stringToMD5("密码Ab1")); // UTF-8 bytes
    }

    /** A form POST as BLoginActivity.login sends it: headers, signature, form and signing parameters. */
    @Test
    public void postCarriesTokenDateSignatureAndParams() throws Exception {
        Exchange ex = new Exchange(server, "/topsales/rulesEcho", req -> StubServer.Reply.ok("ok"));
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("customerName", "张三 李");
        params.put("pageIndex", 2);
        new ApiRequestBuilder(ex.sender(params, HttpMethod.POST, "/topsales/rulesEcho"), params, ex.activity)
                .postStoredParams();
        // The answer reaches the handler through the main looper, hence the wait.
        AppRun.waitFor(() -> !ex.answers.isEmpty());

        assertEquals(1, ex.received.size());
        Req req = ex.received.get(0);
        assertEquals("POST", req.method);
        assertEquals("token-of-rules", req.headers.getFirst("Authorization"));
        assertEquals("张三 李", req.param("customerName"));
        assertEquals("2", req.param("pageIndex"));
        assertEquals("token-of-rules", req.param("ak"));
        assertEquals("android", req.param("agent"));
        assertEquals(ApiConstants.AppConfig.adminApp, req.param("app"));
        // The time parameter uses DateUtil2's date format for the current day.
        assertEquals(DateUtil2.dateFormat.format(new java.util.Date()), req.param("time"));
        assertTrue(req.param("sign").matches("[0-9a-f]{32}"));

        String date = req.headers.getFirst("Date");
        // The Date header is parsed in the US locale; the 120 s margin allows for slow runs.
        long sent = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'Z", Locale.US).parse(date).getTime();
        assertTrue(date, Math.abs(System.currentTimeMillis() - sent) < 120_000);

        // Signature: "v3:" + MD5(the URL after "//", lower case + MD5(body) + Date + shared secret); the body is the form.
        List<NameValuePair> form = new ArrayList<>();
        // The form is rebuilt from the received parameters without sign, in the order received, so
        // the body hash below matches only when the app signed exactly that form.
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            if (!p.getKey().equals("sign")) form.add(new BasicNameValuePair(p.getKey(), p.getValue()));
        }
        String body = MD5Util.stringToMD5(URLEncodedUtils.format(form, "UTF-8"));
        assertEquals("v3:" + MD5Util.stringToMD5(("127.0.0.1:" + server.port() + "/topsales/rulesEcho").toLowerCase() + body + date + ApiConfig.SignatureConfig.secret),
                req.headers.getFirst("Signature"));
        // Code 0 and data "ok" show the route's answer was parsed as KResponseResult<String>.
        assertEquals(0, ex.answers.get(0).getCode());
        assertEquals("ok", ex.answers.get(0).getData());
    }

    /** HttpDbCache over DbUtils: one row per request key, fresh for 12 hours, none for refused URLs. */
    @Test
    public void answerCacheKeepsOneFreshRowPerKey() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "rules-cache.db");
        HttpDbCache cache = new HttpDbCache();
        cache.setDb(db);
        cache.setDbCacheConfig(new DBCacheConfig());

        cache.saveDbCache(entry("GET /list&page=1", "first"), "/list");
        cache.saveDbCache(entry("GET /list&page=1", "second"), "/list");
        cache.saveDbCache(entry("GET /list&page=2", "other"), "/list");
        // Saving the same key twice leaves one row, so two keys give two rows.
        assertEquals(2, db.findAll(DBCache.class).size());
        // The later save under a key replaces the earlier value.
        assertEquals("second", cache.getDbCache("GET /list&page=1", true, "/list").getValue());
        // An unknown key yields null.
        assertNull(cache.getDbCache("GET /list&page=3", true, "/list"));

        DBCache stored = cache.getDbCache("GET /list&page=1", true, "/list");
        // Thirteen hours is past the 12-hour freshness, so asking for a fresh row gives null while
        // asking without it still returns the stale row.
        stored.setInTime(System.currentTimeMillis() - 13 * 3600_000L);
        db.update(stored, "inTime");
        assertNull(cache.getDbCache("GET /list&page=1", true, "/list"));
        assertNotNull(cache.getDbCache("GET /list&page=1", false, "/list"));

        // A config that refuses every URL makes saveDbCache store nothing, so even a lookup
        // without freshness finds no row.
        cache.setDbCacheConfig(new DBCacheConfig() {
            @Override
            protected boolean isCache(String url) {
                return false;
            }
        });
        cache.saveDbCache(entry("GET /nocache", "x"), "/nocache");
        assertNull(cache.getDbCache("GET /nocache", false, "/nocache"));
    }

    private static DBCache entry(String key, String value) {
        DBCache entry = new DBCache();
        entry.setUrlKey(key);
        entry.setValue(value);
        return entry;
    }
}
