/*
 * Checks app start and login through the AppRun helpers, with AppRun.fresh before each test and
 * the settled rule around it. Outcomes are read from the latest toast, from the class name launch
 * reports, or from the next activity the login screen starts.
 */
package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.kakao.topsales.activity.ActivityGuide;
import com.kakao.topsales.activity.ActivityLogin;
import com.kakao.topsales.application.KKApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start (guide or login) and the login against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Rule
    public final TestRule settled = AppRun.settled();

    @Before
    public void freshRun() throws Exception {
        AppRun.fresh();
    }

    @Test
    public void applicationIsTheApps() {
        assertEquals(KKApplication.class, RuntimeEnvironment.getApplication().getClass());
    }

    @Test
    public void firstRunShowsGuideThenLogin() {
        assertEquals(ActivityGuide.class.getName(), AppRun.launch());
        // Nothing is reset between the two launches, so the second one no longer shows the guide
        // and goes to login.
        assertEquals(ActivityLogin.class.getName(), AppRun.launch());
    }

    @Test
    public void emptyFieldIsRefused() {
        ActivityLogin login = AppRun.typeLogin("13800000003", "");
        assertEquals("用户名或密码为空", ShadowToast.getTextOfLatestToast());
        // The empty password is refused at once, with no wait, and no screen is started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void consultantLogsInToConsultantHome() throws InterruptedException {
        Intent home = AppRun.loginAs("13800000003");
        assertEquals("com.kakao.topsales.activity.ActivityHomeConsultant", home.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersFailure() throws InterruptedException {
        ActivityLogin login = AppRun.typeLogin("13800000003", "wrong-password");
        // This refusal arrives from the server asynchronously, so the test polls for the message
        // before asserting it.
        AppRun.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
