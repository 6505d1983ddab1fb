package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.kakao.topsales.activity.ActivityGuide;
import com.kakao.topsales.activity.ActivityLogin;
import com.kakao.topsales.activity.ActivityWelcome;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.application.KKApplication;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Job 1 (start, guide or login) and job 2 (log in against the server stand-in). */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start(StubServer.PORT).store().reset();
        freshRun(PreferenceStore.class, PreferenceHelper.class, SessionCache.class);
    }

    /**
     * Robolectric gives each test a new application and data directory but keeps static fields:
     * drops the app's singletons that hold the previous test's storage, as a new process would.
     */
    static void freshRun(Class<?>... singletons) throws Exception {
        for (Class<?> type : singletons) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Runs the launcher through its 2-second delay and returns the screen it starts. */
    static String launch() {
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Lets the app's background HTTP answer reach the main thread. */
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

    @Test
    public void applicationIsTheApps() {
        assertEquals(KKApplication.class, RuntimeEnvironment.getApplication().getClass());
    }

    @Test
    public void firstRunShowsGuideThenLogin() {
        assertEquals(ActivityGuide.class.getName(), launch());
        assertEquals(ActivityLogin.class.getName(), launch());
    }

    @Test
    public void emptyFieldIsRefused() {
        ActivityLogin login = typeLogin("13800000003", "");
        assertEquals("用户名或密码为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void consultantLogsInToConsultantHome() throws InterruptedException {
        ActivityLogin login = typeLogin("13800000003", "sales2024");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals("com.kakao.topsales.activity.ActivityHomeConsultant", next[0].getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersFailure() throws InterruptedException {
        ActivityLogin login = typeLogin("13800000003", "wrong-password");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
