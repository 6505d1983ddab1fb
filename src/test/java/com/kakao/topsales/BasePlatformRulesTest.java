/*
 * Runs under Robolectric against a stub HTTP server and checks the baseplatform rules the screens
 * rely on: how answers parse, how JSON bodies are signed, how a clock refusal leads to a resend,
 * how cached answers are delivered, and how the validators and formatters behave. Before each
 * test, a server is taken from LibraryRulesTest.freshRun. The network tests build an Exchange on
 * one route, which records the requests received and the answers that reach the screen. They then
 * block in AppRun.waitFor until enough answers have arrived, and only then assert.
 */
package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.activity.ActivityAllot;
import com.kakao.topsales.activity.ActivityLogin;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.TopsUsers;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.MD5Util;
import com.telnono.main.baseplatform.activity.BLoginActivity;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.ApiConfig;
import com.telnono.main.baseplatform.util.DateFormatter;
import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.DateUtil2;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.IdCardValidator;
import com.telnono.main.baseplatform.util.MoneyFormat;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.PhoneUtils;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.LoginInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** The baseplatform rules the jobs rest on (answers, resend, cache, checks, formatters). */
@RunWith(RobolectricTestRunner.class)
public class BasePlatformRulesTest {

    @Rule
    public final TestRule settled = AppRun.settled();

    /**
     * Reassigned before every test, and handed to each Exchange so it can register its route.
     */
    private StubServer server;

    @Before
    public void freshRun() throws Exception {
        server = LibraryRulesTest.freshRun();
    }

    /** The app's own (package-private) TypeToken classes, as its screens construct them. */
    private static Type appType(String token, Class<?> owner) throws Exception {
        // The token classes take the owner class as a constructor parameter, so that is the
        // signature looked up by name.
        Constructor<?> c = Class.forName(token).getDeclaredConstructor(owner);
        // The token classes are package-private, so reflection must lift the access check before
        // the constructor can be called.
        c.setAccessible(true);
        // The cast to Object passes one null argument to the varargs call instead of a null
        // argument array. TypeToken captures its type from the subclass, so the missing owner
        // instance does not affect getType.
        return ((TypeToken<?>) c.newInstance((Object) null)).getType();
    }

    @Test
    public void answersParseIntoTheScreensTypes() throws Exception {
        Type login = appType("com.telnono.main.baseplatform.activity.LoginResponseTypeB", BLoginActivity.class);
        // With code 0, the Data object is parsed into the login screen's type, so the token can be
        // read back through LoginInfo.
        KResponseResult<?> ok = ResponseParser.parseResponse(
                "{\"Code\":0,\"Message\":\"\",\"Data\":{\"AccessToken\":\"t1\",\"CrmUserID\":\"7\"}}", login);
        assertEquals("t1", ((LoginInfo) ok.getData()).getAccessToken());

        Type user = appType("com.kakao.topsales.activity.LoginUsersTypeToken", ActivityLogin.class);
        TopsUsers users = (TopsUsers) ResponseParser.parseResponse("{\"Code\":0,\"Data\":{\"Kid\":3,\"F_RoleModuleFlag\":3,"
                + "\"BuildingList\":[{\"Kid\":101,\"F_Title\":\"翠湖天地\"}]}}", user).getData();
        assertEquals(101, users.getBuildingList().get(0).getKid());

        Type list = appType("com.kakao.topsales.activity.AllotCustomerListTypeToken", ActivityAllot.class);
        WrapList<?> page = (WrapList<?>) ResponseParser.parseResponse(
                "{\"Code\":0,\"Data\":{\"Records\":[{\"F_Title\":\"王\"}],\"RecordsNumber\":1}}", list).getData();
        assertTrue(page.getRecords().get(0) instanceof Customer);

        // A non-zero code still parses: the code and message are kept and the data stays null.
        KResponseResult<?> refused = ResponseParser.parseResponse("{\"Code\":3001,\"Message\":\"登录已失效\",\"Data\":null}", login);
        assertEquals(3001, refused.getCode());
        assertEquals("登录已失效", refused.getMessage());
        assertNull(refused.getData());

        // Both an HTML error page and an empty body return a result with code 601 and the message
        // "json解析失败", so a failed parse gives a result rather than an exception.
        for (String broken : new String[] {"<html>502</html>", ""}) {
            KResponseResult<?> failed = ResponseParser.parseResponse(broken, login);
            assertEquals(601, failed.getCode());
            assertEquals("json解析失败", failed.getMessage());
        }
    }

    /** A JSON body (postWithObjects) is sent whole, and the Signature covers the MD5 of that JSON. */
    @Test
    public void jsonBodyIsSentAndSigned() throws Exception {
        LibraryRulesTest.Exchange ex = new LibraryRulesTest.Exchange(server, "/topsales/rulesJson", req -> StubServer.Reply.ok("ok"));
        // Insertion order is kept so the fields are sent in the order they were put.
        Map<String, Object> body = new java.util.LinkedHashMap<>();
        body.put("tradeKid", 5);
        body.put("remark", "首付 30%");
        new ApiRequestBuilder(ex.sender(body, HttpMethod.POST, "/topsales/rulesJson"), ex.activity).postWithObjects(body);
        AppRun.waitFor(() -> !ex.answers.isEmpty());

        stubserver.Req req = ex.received.get(0);
        assertTrue(req.headers.getFirst("Content-Type").startsWith("application/json"));
        assertEquals("token-of-rules", req.headers.getFirst("Authorization"));
        assertEquals("首付 30%", req.json.get("remark").getAsString());
        assertEquals(5, req.json.get("tradeKid").getAsInt());
        String json = new com.google.gson.Gson().toJson(req.json);
        assertEquals("v3:" + MD5Util.stringToMD5(("127.0.0.1:" + server.port() + "/topsales/rulesJson").toLowerCase()
                        + MD5Util.stringToMD5(json) + req.headers.getFirst("Date") + ApiConfig.SignatureConfig.secret),
                req.headers.getFirst("Signature"));
    }

    /** Code 3010: the clock is set to the server's time and the request resent, at most 3 times. */
    @Test
    public void unsyncedClockIsSyncedAndResentAtMostThreeTimes() throws Exception {
        // Twenty days ahead, so the server's date can never match the device's date and the resend
        // is easy to tell apart.
        String serverDay = LocalDate.now().plusDays(20).toString();
        // getAndDecrement returns 1 on the first request, so that request is refused with 3010 and
        // the server time. It returns 0 on the second, so that one succeeds.
        AtomicInteger refusals = new AtomicInteger(1);
        LibraryRulesTest.Exchange ex = new LibraryRulesTest.Exchange(server, "/topsales/rulesClock",
                req -> refusals.getAndDecrement() > 0 ? reply(3010, serverDay + " 10:00:00") : StubServer.Reply.ok("done"));
        Map<String, String> params = Collections.singletonMap("customerKid", "9");
        new ApiRequestBuilder(ex.sender(params, HttpMethod.POST, "/topsales/rulesClock"), params, ex.activity).postStoredParams();
        AppRun.waitFor(() -> !ex.answers.isEmpty());

        assertEquals(2, ex.received.size());
        // The first request carries today's date in the "time" parameter. The resend carries the
        // server's day and keeps the other stored parameters.
        assertEquals(DateUtil2.dateFormat.format(new Date()), ex.received.get(0).param("time"));
        assertEquals(serverDay, ex.received.get(1).param("time"));
        assertEquals("9", ex.received.get(1).param("customerKid"));
        assertEquals("正在校验时间...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ex.answers.size());
        assertEquals(0, ex.answers.get(0).getCode());

        // With 100 refusals the server never succeeds. There are four requests, the original plus
        // three resends, and the screen gets a single answer that still holds code 3010.
        refusals.set(100);
        ex.received.clear();
        ex.answers.clear();
        new ApiRequestBuilder(ex.sender(params, HttpMethod.POST, "/topsales/rulesClock"), params, ex.activity).postStoredParams();
        AppRun.waitFor(() -> !ex.answers.isEmpty());
        assertEquals(4, ex.received.size());
        assertEquals(1, ex.answers.size());
        assertEquals(3010, ex.answers.get(0).getCode());
    }

    /** An answer that doesn't parse into the screen's type still reaches the screen, as code 601. */
    @Test
    public void unparsableAnswerReachesTheScreen() throws Exception {
        LibraryRulesTest.Exchange ex = new LibraryRulesTest.Exchange(server, "/topsales/rulesUnparsable",
                req -> StubServer.Reply.ok(Collections.singletonMap("not", "a string")));
        Map<String, String> params = Collections.singletonMap("customerKid", "9");
        new ApiRequestBuilder(ex.sender(params, HttpMethod.POST, "/topsales/rulesUnparsable"), params, ex.activity).postStoredParams();
        AppRun.waitFor(() -> !ex.answers.isEmpty());
        assertEquals(1, ex.answers.size());
        assertEquals(601, ex.answers.get(0).getCode());
        assertEquals("json解析失败", ShadowToast.getTextOfLatestToast());
    }

    private static StubServer.Reply reply(int code, Object data) throws Exception {
        // Reply has no public constructor taking a code, message and data, so it is reached by
        // reflection. Every reply built here carries the message "时间未校准".
        Constructor<StubServer.Reply> c = StubServer.Reply.class.getDeclaredConstructor(int.class, String.class, Object.class);
        c.setAccessible(true);
        return c.newInstance(code, "时间未校准", data);
    }

    /** With the cache asked for, a stored answer reaches the screen first, then the network's. */
    @Test
    public void cachedAnswerComesFirstThenTheNetworks() throws Exception {
        PreferenceStore.getInstance().setUserToken("rules-user");
        HttpUtils.sHttpDbCache.setDb(null); // a new process has no open cache database
        // Counts the requests that reach the server, so each network answer is numbered and a
        // cached copy can be told apart from a fresh one.
        AtomicInteger served = new AtomicInteger();
        LibraryRulesTest.Exchange ex = new LibraryRulesTest.Exchange(server, "/topsales/rulesCached",
                req -> StubServer.Reply.ok("answer " + served.incrementAndGet()));
        Map<String, String> params = Collections.singletonMap("buildingKid", "101");

        // The first pass has nothing stored, so only "answer 1" arrives, for a total of one. The
        // second pass first delivers the stored "answer 1" and then the network's "answer 2", for
        // a total of three.
        for (int expected : new int[] {1, 3}) {
            HttpRequestSender<?> sender = ex.sender(params, HttpMethod.GET, "/topsales/rulesCached");
            sender.setCacheHit(true);
            new ApiRequestBuilder(sender, params, ex.activity).getStoredParams();
            AppRun.waitFor(() -> ex.answers.size() == expected);
        }
        HttpRequestSender<?> refresh = ex.sender(params, HttpMethod.GET, "/topsales/rulesCached");
        // A refresh request goes to the network only. Its "answer 3" makes a total of four, and no
        // stored copy comes before it.
        refresh.setRefresh(true);
        new ApiRequestBuilder(refresh, params, ex.activity).getStoredParams();
        AppRun.waitFor(() -> ex.answers.size() == 4);

        String[] seen = new String[ex.answers.size()];
        for (int i = 0; i < seen.length; i++) seen[i] = (String) ex.answers.get(i).getData();
        assertEquals("[answer 1, answer 1, answer 2, answer 3]", java.util.Arrays.toString(seen));
    }

    @Test
    public void idCardPasswordAndPhoneChecks() {
        // 18-digit numbers pass with a check character of X or a digit, and the older 15-digit
        // form also passes. A 16-digit number fails, as does a wrong check letter.
        assertTrue(IdCardValidator.validate("11010519491231002X", true));
        assertTrue(IdCardValidator.isValid("110105194912310021", false));
        assertTrue(IdCardValidator.isValid("110105491231002", false));
        assertFalse(IdCardValidator.isValid("1101051949123100", true));
        assertFalse(IdCardValidator.isValid("11010519491231002Y", true));
        // An empty number passes or fails depending on the second argument.
        assertTrue(IdCardValidator.isValid("", true));
        assertFalse(IdCardValidator.isValid("", false));

        // ActivityLogin asks for a new password when the typed one is simple or weak.
        for (String simple : new String[] {"12345", "aaaaaa", "abcdef", "654321", "12345678901234567"}) {
            // The password itself is the assertion message, so a failure names the input that was
            // not judged simple.
            assertTrue(simple, StringUtil.isSimplePassword(simple));
        }
        assertTrue(StringUtil.isWeakPassword("password"));
        // A mixed letter-and-digit password counts as neither simple nor weak, so it would not
        // trigger a request for a new password.
        assertFalse(StringUtil.isSimplePassword("sales2024") || StringUtil.isWeakPassword("sales2024"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty number only shows a toast and starts no activity.
        PhoneUtils.callPhone(activity, "");
        assertEquals("电话号码为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A non-empty number opens the dialer with a tel: URI through ACTION_DIAL, so no call is
        // placed.
        PhoneUtils.callPhone(activity, "021-60000101");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-60000101", dial.getDataString());
    }

    @Test
    public void moneyIsShownWithGroupingAndFixedDecimals() {
        // Values are rounded to two decimals and grouped by thousands, so 1234567.891 becomes
        // "1,234,567.89". Text that cannot be parsed becomes "0.00".
        assertEquals("1,234,567.89", NumberFormatUtils.formatMoney(1234567.891));
        assertEquals("1,234.50", MoneyFormat.format("1234.5"));
        assertEquals("0.00", MoneyFormat.format("abc"));
        // The input is divided by ten thousand first: 12345678 / 10000 = 1234.5678, which rounds
        // to "1,234.57".
        assertEquals("1,234.57", NumberFormatUtils.formatTenThousandMoney("12345678"));
        assertEquals("123.456700", NumberFormatUtils.formatDecimal(1234567 / 10000.0, 6));
        assertEquals("12.35", NumberFormatUtils.formatFixedDigits("12.3456", 2));
        // Zero is returned as "0", not padded to two decimals.
        assertEquals("0", NumberFormatUtils.formatFixedDigits("0", 2));
        // The overload taking a double and a digit count adds no grouping separators.
        assertEquals("1234.50", MoneyFormat.format(1234.5, 2));

        TextView tip = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
        // A non-empty amount is shown grouped with two decimals and the tip is made visible. An
        // empty amount hides the tip.
        MoneyFormat.showAmountTip(tip, "25000");
        assertEquals("25,000.00", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        MoneyFormat.showAmountTip(tip, "");
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void datesAreShownAsTheScreensShowThem() {
        // A date-time is cut to its date part, a plain date is kept as it is, and text that is not
        // a date is returned unchanged.
        assertEquals("2026-12-16", DateUtil.formatDate("2026-12-16 10:20:30"));
        assertEquals("2026-12-16", DateUtil.formatDate("2026-12-16"));
        assertEquals("later", DateUtil.formatDate("later"));
        assertEquals("2026-12-16 10:20", DateUtil.formatTime("2026-12-16 10:20:30"));
        assertEquals("2026-03-05", DateUtil.formatDate(2026, 3, 5));

        long now = System.currentTimeMillis();
        // The extra five seconds keep each sample past its minute or hour boundary, so 5 minutes 5
        // seconds ago reads "5分钟前". Older dates fall back to month-day, as in "01-02", and an
        // empty input gives an empty result.
        assertEquals("刚刚", DateUtil2.formatTime(DateUtil2.dateTimeFormat.format(new Date(now - 20_000))));
        assertEquals("5分钟前", DateUtil2.formatTime(DateUtil2.dateTimeFormat.format(new Date(now - 5 * 60_000 - 5_000))));
        assertEquals("3小时前", DateUtil2.formatTime(DateUtil2.dateTimeFormat.format(new Date(now - 3 * 3600_000 - 5_000))));
        assertEquals("01-02", DateUtil2.formatTime("2025-01-02 08:00:00"));
        assertEquals("", DateUtil2.formatTime(""));

        // "02:05" is 2 * 60 + 5 = 125 seconds. 3725 seconds is 1 hour, 2 minutes and 5 seconds,
        // giving "01:02:05", while spans under an hour drop the hour field, so 65 gives "01:05".
        assertEquals(125, DateUtil2.countdownSeconds("02:05"));
        assertEquals("01:02:05", DateUtil2.formatSeconds(3725));
        assertEquals("01:05", DateUtil2.formatSeconds(65));
        assertEquals("00:00", DateUtil2.formatSeconds(0));
        // GregorianCalendar months start at zero, hence Calendar.DECEMBER. The 16th of that
        // December falls on a Wednesday.
        assertEquals("周三", DateFormatter.getInstance().formatWeek(new GregorianCalendar(2026, Calendar.DECEMBER, 16)));
    }
}
