package com.kakao.topsales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.activity.ActivityLogin;
import com.kakao.topsales.activity.ActivityWelcome;
import com.kakao.topsales.ui.ApiUrls;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
        settlePreviousRun();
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
        return server;
    }

    /**
     * An answer to a request of the previous test can still be on its way; it would reach this
     * test's main looper and act on the previous test's screens. Let it arrive and drop it.
     */
    private static void settlePreviousRun() throws InterruptedException {
        for (int i = 0; i < 150 && httpBusy(); i++) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 20; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            } catch (RuntimeException lateAnswerOfThePreviousTest) {
                // that screen is gone
            }
        }
    }

    static boolean httpBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("HttpUtils") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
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
        return next[0];
    }

    /** Opens the screen an intent names, as the system would, and runs it up to resumed. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
