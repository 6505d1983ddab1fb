package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.activity.ActivityLogin;
import com.kakao.topsales.activity.ActivityWelcome;
import com.kakao.topsales.ui.ApiUrls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpDbCache;
import com.telnono.main.baseplatform.activity.SelectImagesActivity;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.ScreenUtils;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app as its user does, for the tests: a fresh start, the server stand-in, logging in. */
final class AppRun {

    private AppRun() {
    }

    /**
     * A new run of the app against a freshly seeded server stand-in. Robolectric gives each test a
     * new application and data directory but keeps static fields: this drops the app's singletons
     * that hold the previous test's storage, as a new process would.
     */
    static StubServer fresh() throws Exception {
        settle(); // a previous run's answers still on their way reach its own screens
        StubServer server = StubServer.start(StubServer.PORT);
        server.store().reset();
        for (Class<?> type : new Class<?>[] {PreferenceStore.class, PreferenceHelper.class, SessionCache.class, ApiUrls.class,
                ActivityNavigator.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        HttpUtils.sHttpDbCache = new HttpDbCache(); // the answer cache keeps its first test's database otherwise
        // and the broadcasts would still reach the previous test's screens
        Field handlers = ResponseDispatcher.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        ((List<?>) handlers.get(ResponseDispatcher.getInstance())).clear();
        return server;
    }

    /**
     * Each test class's rule: when a test ends, its requests still on their way are waited for and
     * their answers delivered while its screens still exist, so that none reaches the next test.
     */
    static TestRule settled() {
        return new ExternalResource() {
            @Override
            protected void after() {
                try {
                    settle();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                ScreenUtils.density = 0; // the next test's start of the app measures the screen anew
                ScreenUtils.scaledDensity = 0;
            }
        };
    }

    /** Delivers answers until no request is in flight (20 s at most, past the requests' timeout). */
    static void settle() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = httpBusy() ? 0 : quiet + 1;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True while HttpUtils runs a request (its answer is handed to the main looper before it ends). */
    static boolean httpBusy() {
        try {
            Field executor = HttpUtils.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) executor.get(null);
            return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the launcher through its 2-second delay and returns the screen it starts. */
    static String launch() {
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Lets the app's background HTTP answers reach the main thread until done holds (10 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityLogin typeLogin(String name, String password) {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(name);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Logs in through the login screen (seeded password "sales2024") and returns the intent of the
     * home it opens; the session is then stored as the app stores it.
     */
    static Intent loginAs(String phone) throws InterruptedException {
        ActivityLogin login = typeLogin(phone, "sales2024");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        settle(); // the user's details that follow the login
        return next[0];
    }

    /** The page a web view screen loads: the stand-in's answer to the URL its WebView was given. */
    static String page(Activity web) throws Exception {
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Opens the screen an intent names, as the system would, and runs it up to resumed. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * With a screen's add-photo popup open: 相册 starts the album picker (after the permission check,
     * off the main thread; other screens started meanwhile, e.g. a first-visit guide, are skipped),
     * which answers with a small picture, {@link #photo}.
     */
    static void pickPhoto(Activity screen) throws Exception {
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent[] album = new Intent[1];
        waitFor(() -> (album[0] = shadowOf(screen).getNextStartedActivity()) != null
                && album[0].getComponent().getClassName().equals(SelectImagesActivity.class.getName()));
        assertEquals(SelectImagesActivity.class.getName(), album[0] == null ? null : album[0].getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo(screen).getPath()));
        shadowOf(screen).receiveResult(album[0], 123, new Intent().putStringArrayListExtra("list", picked));
    }

    /** A small PNG in the screen's cache folder. */
    static File photo(Activity screen) throws Exception {
        File photo = new File(screen.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }
}
