/*
 * Drives the app's screens under Robolectric against a stub server whose store each test seeds and
 * edits: privacy consent at login, password reset and change, the background permission re-check
 * that logs a user out, switching building, logging out, each role's home and today's call and
 * deal lists. Every test starts from AppRun.fresh, and most log in by phone number through home().
 * Taps are simulated by calling click listeners directly, and the next screen is read as the
 * Intent popped from the Robolectric shadow. Server-side changes are made by editing store rows
 * between taps, and AppRun.waitFor polls until asynchronous answers reach views or toasts.
 */
package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kakao.topsales.activity.ActivityLogin;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.view.MySlideLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Supplier;

import stubserver.StubServer;

/**
 * Privacy policy, password, the permission re-check, switching
 * building, logging out, the four role homes and today's lists, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public final TestRule settled = AppRun.settled();
    /**
     * Reassigned whenever a test restarts the app mid-test, so follow, dealToday and the store
     * edits always reach the current run's server.
     */
    private StubServer server;

    @Before
    public void freshRun() throws Exception {
        // Runs before every test, so each test starts from a new AppRun.fresh and holds the server
        // that run returns.
        server = AppRun.fresh();
    }

    // ---- helpers: a user's taps ----

    private static String text(Activity screen, int id) {
        // The cast to TextView also covers EditText; an id missing from the screen's layout makes
        // this throw NullPointerException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Waits until the screen's text view shows the value, and asserts it does. */
    private static void waitText(Activity screen, int id, String value) throws InterruptedException {
        // The null check guards against reading a view the screen has not inflated yet; the assert
        // after the wait turns a wait that ends without the value into a failure that shows the
        // actual text.
        AppRun.waitFor(() -> screen.findViewById(id) != null && value.equals(text(screen, id)));
        assertEquals(value, text(screen, id));
    }

    private static Intent next(Activity screen) {
        // Takes a started Intent off the shadow's queue, so each start is seen by one call only;
        // null when none is left.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String nextName(Activity screen) {
        Intent intent = next(screen);
        // The greedy regex drops everything up to the last dot, e.g. ".activity.ActivityWelcome"
        // gives "ActivityWelcome"; null when no screen was started.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Taps a cell of an AdapterView (a home's grid, a list row) as the touch would. */
    private static void tapItem(AdapterView<?> view, int position) {
        // Calls the listener directly with a null row view and an id equal to the position, so no
        // layout pass is needed. For lists with header rows the position must include them, which
        // is why callers add getHeaderViewsCount().
        view.getOnItemClickListener().onItemClick(view, null, position, position);
    }

    /**
     * A tap on a button that ignores taps within 2 s (wall clock) of the last one (Intervalbutton),
     * as a user taps after a pause.
     */
    private static boolean press(View button) throws InterruptedException {
        // Sleeps with the real clock, because the button compares wall time and not Robolectric's
        // looper clock; each press adds about two seconds to the test.
        Thread.sleep(2010);
        return button.performClick();
    }

    /** Today's calls (follow type 2) and visits (3) as the customer area records them, days before now. */
    private void follow(int customer, int type, int daysAgo) {
        JsonObject f = new JsonObject();
        // The kid is the row count plus one, which stays unique only while rows are appended in
        // order; the building is copied from the customer's row so the follow-up counts in that
        // customer's building.
        f.addProperty("kid", server.store().table("follows").size() + 1);
        f.addProperty("_building", server.store().byKid("customers", customer).get("_building").getAsInt());
        f.addProperty("F_CustomerKid", customer);
        f.addProperty("F_CustomerFollowTypeKid", type);
        // daysAgo 0 gives the current time, so the row falls on today; 3 gives a row three days
        // back, which does not count toward today.
        f.addProperty("F_Time", LocalDateTime.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        server.store().table("follows").add(f);
    }

    /**
     * Building 101: customer 2 calls for the first time, 5 calls again (also 3 days ago), 1 visits
     * again (seeded visit in November), 6 (another consultant's) visits; building 102: 10 calls.
     */
    private void todaysFollowUps() {
        // For consultant 13800000003 this yields two calls (customers 2 and 5) and one visit (1).
        // The manager of 101 sees two visits (1 and 6). The call of 10 shows only after switching
        // to building 102, as the tests below check.
        follow(2, 2, 0);
        follow(5, 2, 3);
        follow(5, 2, 0);
        follow(1, 3, 0);
        follow(6, 3, 0);
        follow(10, 2, 0);
    }

    /** A deal made today in building 101 (as the trade area records one): a copy of seeded deal 801. */
    private void dealToday() {
        // deepCopy keeps the new row from sharing JSON elements with 801; both ids become 802 so
        // the deal list and the detail see 802, and only the date moves to today.
        JsonObject deal = server.store().byKid("tradeDeals", 801).deepCopy();
        deal.addProperty("Kid", 802);
        deal.addProperty("dealId", 802);
        deal.addProperty("dealDate", LocalDate.now().toString());
        server.store().table("tradeDeals").add(deal);
    }

    interface Tap {
        void run() throws Exception;
    }

    private static String toastAfter(Tap tap) throws Exception {
        // Clearing toasts first means the returned text comes from this tap alone, or is null if
        // the tap showed no toast.
        ShadowToast.reset();
        tap.run();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitToast(String text) throws InterruptedException {
        // Toasts are not cleared here, so an identical toast shown earlier in the test would
        // satisfy the wait at once.
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Logs in and opens the role's home, waiting for its first answer. */
    private static <T extends Activity> T home(String phone) throws Exception {
        // loginAs gives the Intent of the home the role lands on, and open starts it; T is
        // unchecked, so a wrong expected type fails only where the caller uses it. settle lets the
        // home's first request finish.
        T home = AppRun.open(AppRun.loginAs(phone));
        AppRun.settle();
        return home;
    }

    private static void clickDialogButton(int id) {
        // The latest dialog may belong to an earlier screen; an id that is not in it makes
        // performClick throw NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
    }

    // ---- privacy policy ----

    @Test
    public void privacyDialogStoresConsentAndLinkOpensThePolicy() throws Exception {
        // setup runs the activity through create, start and resume, and on a first run the consent
        // dialog is up by then.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        clickDialogButton(R.id.custom_dialog_confim_layout);
        assertFalse(dialog.isShowing());
        // Consent is kept in PreferenceHelper under PRIVACY_POLICY, which is why the second login
        // built below shows no dialog.
        assertTrue(PreferenceHelper.getInstance().getBoolean("PRIVACY_POLICY", false));

        TextView link = login.findViewById(R.id.tv_privacy_policy);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Intent policy = next(login);
        assertEquals(ActivityLogin.PRIVACY_POLICY_URL, policy.getStringExtra("url"));
        Activity web = AppRun.open(policy);
        assertEquals("ActivityWebView", web.getClass().getSimpleName());

        // Clearing the latest dialog makes the null below mean that the second login showed none,
        // not that the old dialog was found.
        ShadowDialog.reset();
        Robolectric.buildActivity(ActivityLogin.class).setup();
        assertNull("consent is asked once", ShadowDialog.getLatestDialog());
    }

    // ---- password ----

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity amend = AppRun.open(next(login));
        // Reached from the forgotten-password link, the shared password screen hides the
        // old-password field and shows the SMS code field.
        assertFalse(amend.findViewById(R.id.edt_old_password).isShown());
        assertTrue(amend.findViewById(R.id.edt_code).isShown());
        type(amend, R.id.edt_forget_phone, "13800000003");
        amend.findViewById(R.id.tv_again).performClick();
        // The prompt showing the masked number is the sign that the code request went through.
        AppRun.waitFor(() -> text(amend, R.id.tv_prompt).contains("138****0003"));
        assertEquals("请输入138****0003收到的短信校验码", text(amend, R.id.tv_prompt));

        // Reads the code the server issued for this phone from its smsCodes table, as the user
        // would read it from the SMS.
        String sms = server.store().find("smsCodes", "phone", "13800000003").get("code").getAsString();
        type(amend, R.id.edt_code, sms);
        type(amend, R.id.edt_password, "kk2025new");
        type(amend, R.id.et_confirm_pwd, "kk2025new");
        press(amend.findViewById(R.id.btn_next));
        waitToast("请登录");
        // After a reset the app goes to the welcome screen instead of logging the user in.
        assertEquals("ActivityWelcome", nextName(amend));

        // Logging in with the new password shows the server stored it; this user is a consultant
        // and lands on the consultant home.
        ActivityLogin again = AppRun.typeLogin("13800000003", "kk2025new");
        Intent[] home = new Intent[1];
        // The array holds the Intent the lambda pops, because a lambda can only write through an
        // effectively final holder and a second next() would find the queue empty.
        AppRun.waitFor(() -> (home[0] = next(again)) != null);
        assertEquals("ActivityHomeConsultant", home[0].getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    /** Home → 我的 → 设置: the settings screen of the logged-in user. */
    private static Activity settings(String phone) throws Exception {
        Activity home = home(phone);
        // Position 5 is the last of the six grid cells, which opens ActivityMy on the consultant's
        // and manager's homes.
        tapItem(home.findViewById(R.id.gridview), 5);
        Activity my = AppRun.open(next(home));
        my.findViewById(R.id.setting_view).performClick();
        return AppRun.open(next(my));
    }

    @Test
    public void passwordIsChangedWithTheOldOne() throws Exception {
        Activity setting = settings("13800000003");
        setting.findViewById(R.id.rl_password_change).performClick();
        Activity amend = AppRun.open(next(setting));
        // Opened from settings, the screen asks for the old password and hides the phone number
        // and the SMS code.
        assertEquals(View.VISIBLE, amend.findViewById(R.id.ll_old_password).getVisibility());
        assertEquals(View.GONE, amend.findViewById(R.id.ly_phone).getVisibility());
        assertFalse(amend.findViewById(R.id.edt_code).isShown());
        assertFalse(amend.findViewById(R.id.tv_again).isShown());

        type(amend, R.id.edt_old_password, "not-my-password");
        type(amend, R.id.edt_password, "kk2025new");
        type(amend, R.id.et_confirm_pwd, "kk2025new");
        press(amend.findViewById(R.id.btn_next));
        waitToast("旧密码错误");
        // A wrong old password keeps the user on this screen: nothing is started.
        assertNull(next(amend));

        type(amend, R.id.edt_old_password, "sales2024");
        type(amend, R.id.edt_password, "kk2025new");
        type(amend, R.id.et_confirm_pwd, "kk2025new");
        press(amend.findViewById(R.id.btn_next));
        waitToast("请重新登录");
        assertEquals("ActivityWelcome", nextName(amend));
        // The user's row now holds PasswordEncoder's encoding of the new password.
        assertEquals(com.xg.appupdate.util.PasswordEncoder.encode("kk2025new"),
                server.store().find("users", "F_LoginName", "13800000003").get("_password").getAsString());
    }

    @Test
    public void passwordChecksStopTheRequest() throws Exception {
        // The screen is opened by class name with no extras; the login activity serves only as the
        // Intent's context.
        Activity amend = AppRun.open(new Intent(Robolectric.buildActivity(ActivityLogin.class).setup().get(),
                Class.forName("com.kakao.topsales.activity.ActivityAmendPassword")));
        View code = amend.findViewById(R.id.tv_again);
        View submit = amend.findViewById(R.id.btn_next);
        // The checks run in a fixed order and the first failing one shows its toast: no code
        // requested, empty phone, malformed phone, empty code, length, mismatch, too simple.
        assertEquals("请先获取验证码", toastAfter(() -> press(submit)));
        assertEquals("手机号码不能为空", toastAfter(code::performClick));
        type(amend, R.id.edt_forget_phone, "12345678901");
        assertEquals("请输入正确的手机号码", toastAfter(code::performClick));
        // The malformed number is refused before any request, so the server issued no code for it.
        assertNull(server.store().find("smsCodes", "phone", "12345678901"));

        type(amend, R.id.edt_forget_phone, "13800000003");
        code.performClick();
        AppRun.waitFor(() -> text(amend, R.id.tv_prompt).contains("138****0003"));
        // A code has been requested now, so the next check to fail is the empty code.
        assertEquals("校验码不能为空", toastAfter(() -> press(submit)));
        type(amend, R.id.edt_code, "000000");
        type(amend, R.id.edt_password, "abc");
        // "abc" has three characters, below the accepted length.
        assertEquals("新密码必须是6到16位的数字或者字母", toastAfter(() -> press(submit)));
        type(amend, R.id.edt_password, "abc12345");
        type(amend, R.id.et_confirm_pwd, "abc12346");
        assertEquals("两次密码不一致，请重新设置", toastAfter(() -> press(submit)));
        type(amend, R.id.edt_password, "123456");
        type(amend, R.id.et_confirm_pwd, "123456");
        // "123456" passes the length and matching checks but is refused as too simple.
        assertEquals("你的密码过于简单请重新设置", toastAfter(() -> press(submit)));
        // The stored password is still the seeded one, so none of the refused attempts changed it
        // on the server.
        assertEquals("b09ee385f7881c3fb935a1f0ee7b79fe",
                server.store().find("users", "F_LoginName", "13800000003").get("_password").getAsString());
    }

    // ---- the background permission re-check ----

    @Test
    public void changedRoleLogsOutOnTheNextScreen() throws Exception {
        todaysFollowUps();
        Activity home = home("13800000003");
        // Waiting for the home's count before editing the role means the change is seen only by
        // the next screen's check.
        waitText(home, R.id.tv_phone_num, "2");
        // Changing the role flag on the server is caught by the re-check of the next screen
        // opened, which shows a toast, goes to the welcome screen and clears the login tag.
        server.store().find("users", "F_LoginName", "13800000003").addProperty("F_RoleModuleFlag", 2);
        home.findViewById(R.id.rl_phone).performClick();
        Activity today = AppRun.open(next(home));
        waitToast("账号权限变更，请重新登录");
        assertEquals("ActivityWelcome", nextName(today));
        assertFalse(PreferenceStore.getInstance().isLogTag());
    }

    @Test
    public void lostBuildingOrSessionLogsOut() throws Exception {
        Activity home = home("13800000002");
        // Replaces the manager's building list with one holding only 101, so it no longer matches
        // the list he logged in with.
        server.store().find("users", "F_LoginName", "13800000002").add("_buildings", new com.google.gson.JsonArray());
        server.store().find("users", "F_LoginName", "13800000002").getAsJsonArray("_buildings").add(101);
        home.findViewById(R.id.rl_visit).performClick();
        Activity today = AppRun.open(next(home));
        waitToast("账号权限变更，请重新登录");
        assertEquals("ActivityWelcome", nextName(today));

        // A new app run for the next case, since the first case has logged the user out.
        server = AppRun.fresh();
        Activity again = home("13800000003");
        server.store().reset(); // the server forgets the session
        again.findViewById(R.id.rl_phone).performClick();
        Activity next = AppRun.open(next(again));
        waitToast("登录已失效，请重新登录");
        assertEquals("ActivityWelcome", nextName(next));

        server = AppRun.fresh();
        Activity third = home("13800000003");
        // A dormant account makes the re-check show a dialog instead of a toast; its cancel button
        // still leads to the welcome screen.
        server.store().find("users", "F_LoginName", "13800000003").addProperty("_dormant", true);
        // Clears the latest dialog so the wait below sees only a dialog shown after the tap.
        ShadowDialog.reset();
        third.findViewById(R.id.rl_phone).performClick();
        Activity dormant = AppRun.open(next(third));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_content_text);
        assertEquals("长时间未登陆，请联系销冠4000000000", message.getText().toString());
        clickDialogButton(R.id.custom_dialog_cancle_text); // 下次拨打
        assertEquals("ActivityWelcome", nextName(dormant));
    }

    // ---- switch building ----

    @Test
    public void managerSwitchesBuildingFromTheTitleList() throws Exception {
        todaysFollowUps();
        Activity home = home("13800000002");
        waitText(home, R.id.tv_phone_num, "2");
        assertEquals("翠湖天地", text(home, R.id.tbTitleTv));
        // Tapping the title opens the slide layout's building list; row 1 is the second building,
        // whose counts replace 101's: one call and no visit.
        home.findViewById(R.id.tbTitleTv).performClick();
        ListView buildings = ((MySlideLayout) home.findViewById(R.id.mySlideLayout)).getListView();
        tapItem(buildings, 1);
        assertEquals("滨江壹号", text(home, R.id.tbTitleTv));
        // The counts are fetched again for the new building, hence the wait.
        waitText(home, R.id.tv_phone_num, "1");
        assertEquals("0", text(home, R.id.tv_visit_num));
    }

    // ---- log out ----

    @Test
    public void logOutFromSettingsReturnsToWelcome() throws Exception {
        Activity setting = settings("13800000003");
        setting.findViewById(R.id.rl_privacy).performClick(); // the privacy policy from the settings
        assertEquals(ActivityLogin.PRIVACY_POLICY_URL, next(setting).getStringExtra("url"));
        // Waits until no HTTP request is running, so logging out does not race the user info
        // answer that stores the session.
        AppRun.waitFor(() -> !AppRun.httpBusy()); // the screens' user info has come (it stores the session)
        setting.findViewById(R.id.rl_exit).performClick();
        clickDialogButton(R.id.custom_dialog_confim_layout);
        assertEquals("ActivityWelcome", nextName(setting));
        assertFalse(PreferenceStore.getInstance().isLogTag());
        // The first launch after logging out goes through the first-run guide, and the one after
        // it opens login.
        AppRun.launch(); // the guide of a first run
        assertEquals("com.kakao.topsales.activity.ActivityLogin", AppRun.launch());
    }

    // ---- the role homes ----

    @Test
    public void consultantHomeShowsOwnCountsAndOpensItsScreens() throws Exception {
        todaysFollowUps();
        Activity home = home("13800000003");
        // the message button shows from the start, before the home's data is in
        assertEquals(View.VISIBLE, Robolectric.buildActivity(home.getClass()).create().get().findViewById(R.id.tbBackBtn).getVisibility());
        waitText(home, R.id.tv_phone_num, "2");
        assertEquals("1", text(home, R.id.tv_visit_num));
        // The apply count comes from seeded data, not from todaysFollowUps.
        assertEquals("3", text(home, R.id.tv_apply_num));
        AdapterView<?> grid = home.findViewById(R.id.gridview);
        String[] screens = {"ActivityCustomer", "ActivityWaitFollowHome", "ActivityTradeManagement",
                "ActivitySellControlTable", "FundActivity", "ActivityMy"};
        // Each grid position maps to one screen; nextName pops the Intent, so every pass sees only
        // its own start.
        for (int i = 0; i < screens.length; i++) {
            tapItem(grid, i);
            assertEquals(screens[i], nextName(home));
        }
        home.findViewById(R.id.rl_visit).performClick();
        // The visits card passes type 2 to the screen it opens.
        assertEquals(2, next(home).getIntExtra("type", 0));
        home.findViewById(R.id.rl_apply).performClick();
        assertEquals("ActivityTopsBrokerAudit", nextName(home));
        home.findViewById(R.id.btn_add_customer).performClick();
        assertEquals("ActivityAddCustomer", nextName(home));
        home.findViewById(R.id.tbBackBtn).performClick();
        assertEquals("ActivityMessageConsultant", nextName(home));
        // Granting camera and storage permissions lets the scan button start the scanner; the
        // start arrives later, so the wait peeks without popping and leaves the Intent for
        // nextName.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.tbOtherBtn).performClick();
        AppRun.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("ActivityCodeScanNew", nextName(home));
        home.findViewById(R.id.rl_business).performClick(); // the stat card of his deals
        assertEquals("ActivityTradeManagement", nextName(home));
    }

    @Test
    public void managerHomeShowsBuildingCountsAndOpensItsScreens() throws Exception {
        todaysFollowUps();
        Activity home = home("13800000002");
        assertEquals(View.VISIBLE, Robolectric.buildActivity(home.getClass()).create().get().findViewById(R.id.tbBackBtn).getVisibility());
        waitText(home, R.id.tv_phone_num, "2");
        // The manager counts every visit in building 101, customers 1 and 6, and three pending
        // audits.
        assertEquals("2", text(home, R.id.tv_visit_num));
        assertEquals("3", text(home, R.id.tv_audit_num));
        // The card's money is the sum of seeded deals 801 and 811, shown with two decimals.
        waitText(home, R.id.tx_business_money, "534.00"); // the deals card takes the home's data (deals 801, 811)
        AdapterView<?> grid = home.findViewById(R.id.gridview);
        String[] screens = {"ActivityCustomer", "ActivityReportform", "ActivityTradeManagement",
                "ActivitySellControlTable", "ActivityReportform", "ActivityMy"};
        for (int i = 0; i < screens.length; i++) {
            tapItem(grid, i);
            assertEquals(screens[i], nextName(home));
        }
        home.findViewById(R.id.rl_audit).performClick();
        assertEquals("ActivityTopsBrokerAudit", nextName(home));
        // This manager's home hides the scan button, while the home of 13800000006 below shows it.
        assertEquals(View.GONE, home.findViewById(R.id.tbOtherBtn).getVisibility());

        server = AppRun.fresh();
        todaysFollowUps();
        Activity coop = home("13800000006");
        waitText(coop, R.id.tv_phone_num, "1");
        assertEquals(View.VISIBLE, coop.findViewById(R.id.tbOtherBtn).getVisibility());
    }

    @Test
    public void decisionHomeShowsTotalsAndOpensItsPages() throws Exception {
        todaysFollowUps();
        dealToday();
        Activity home = home("13800000001");
        // Waiting on the deal count, which counts the deal dealToday added, ensures the home's
        // totals are in.
        waitText(home, R.id.tv_today_business_num, "1");
        assertEquals("2", text(home, R.id.tv_phone_num));
        assertEquals("2", text(home, R.id.tv_visit_num));
        home.findViewById(R.id.rl_phone).performClick();
        Intent calls = next(home);
        assertEquals("ActivityWebView", calls.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Calls open a web page whose URL carries status 1 and building 101.
        assertTrue(calls.getStringExtra("url").endsWith("/todayCustomer?status=1&buildingKid=101"));
        home.findViewById(R.id.rl_visit).performClick();
        String visits = AppRun.page(AppRun.open(next(home)));
        // AppRun.page returns the HTML the web screen loaded; the visits page counts two people
        // and names a seeded customer.
        assertTrue(visits, visits.startsWith("<!DOCTYPE html>") && visits.contains("共 2 人") && visits.contains("张伟"));
        home.findViewById(R.id.tx_business_number).performClick();
        Intent business = next(home);
        assertTrue(business.getStringExtra("url").endsWith("/allBusiness?type=4&buildingKid=101"));
        String deals = AppRun.page(AppRun.open(business));
        // The all-deals page of type 4 counts three deals: the two seeded ones and today's copy.
        assertTrue(deals, deals.contains("共 3 套，成交金额 801.00 万元"));
        AdapterView<?> grid = home.findViewById(R.id.gridview);
        String[] screens = {"ActivityReportform", "ActivityReportform", "ActivitySellControlTable",
                "ActivityTopsBrokerAudit", "ActivityTradeManagement", "ActivityMyDecision"};
        for (int i = 0; i < screens.length; i++) {
            tapItem(grid, i);
            assertEquals(screens[i], nextName(home));
        }
    }

    @Test
    public void channelHomeShowsDefineCountsAndOpensItsScreens() throws Exception {
        Activity home = home("13800000004");
        waitText(home, R.id.tv_define_num, "1");
        assertEquals("2", text(home, R.id.tv_loss_num));
        AdapterView<?> grid = home.findViewById(R.id.gridview);
        String[] screens = {"ActivityRecommendCustomer", "ActivityPendingList", "ActivityMessageManager",
                "ActivityWebView", "ActivityReportform", "ActivityMy"};
        for (int i = 0; i < screens.length; i++) {
            tapItem(grid, i);
            Intent intent = next(home);
            assertEquals(screens[i], intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // Cell 3 opens the tools web page, whose URL ends in /tool and whose page lists the
            // two calculators.
            if (i == 3) {
                assertTrue(intent.getStringExtra("url").endsWith("/tool"));
                String tools = AppRun.page(AppRun.open(intent));
                assertTrue(tools, tools.startsWith("<!DOCTYPE html>") && tools.contains("<td>房贷计算器</td>") && tools.contains("<td>税费计算器</td>"));
            }
        }
        home.findViewById(R.id.tbOtherBtn).performClick();
        assertEquals("ActivityCodeScanNew", nextName(home));
        ListView rows = ((MySlideLayout) home.findViewById(R.id.mySlideLayout)).getListView();
        // The last row of the slide list opens the city list.
        tapItem(rows, rows.getAdapter().getCount() - 1);
        assertEquals("ActivityCityList", nextName(home));
        home.findViewById(R.id.rl_define).performClick();
        // The define card passes define_type 1000.
        assertEquals(1000, next(home).getIntExtra("define_type", 0));
    }

    @Test
    public void channelHomeOpensTheCountdownWhileDefineIsClosed() throws Exception {
        // Closes defining in building 101 for two hours, counted in epoch seconds.
        server.store().byKid("buildings", 101).addProperty("_defineClosedUntil", System.currentTimeMillis() / 1000 + 7200);
        Activity home = home("13800000004");
        Intent[] closed = new Intent[1];
        AppRun.waitFor(() -> (closed[0] = next(home)) != null);
        assertEquals("ActivityCloseDefine", closed[0].getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The extra named "percent" carries the remaining seconds, just under 7200 because time
        // passes between seeding and the answer; the lower bound allows 100 s for login and
        // loading.
        int seconds = closed[0].getIntExtra("percent", 0);
        assertTrue(seconds > 7100 && seconds <= 7200);
    }

    // ---- today's lists ----

    @Test
    public void todaysCallsListFirstAndRepeatCallers() throws Exception {
        todaysFollowUps();
        Activity home = home("13800000003");
        waitText(home, R.id.tv_phone_num, "2");
        home.findViewById(R.id.rl_phone).performClick();
        Activity today = AppRun.open(next(home));
        Supplier<String> tabs = () -> {
            androidx.viewpager.widget.ViewPager pager = today.findViewById(R.id.allBuildingViewPager);
            return pager.getAdapter().getPageTitle(0) + " " + pager.getAdapter().getPageTitle(1);
        };
        // Tab titles carry the counts: one first call (customer 2) and one repeat call (customer
        // 5, who also called three days ago).
        AppRun.waitFor(() -> "首电(1) 再电(1)".equals(tabs.get()));
        assertEquals("首电(1) 再电(1)", tabs.get());
        ListView first = ((com.handmark.pulltorefresh.library.PullToRefreshListView) today.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // getHeaderViewsCount() is the position of the first data row, because the pull-to-refresh
        // list adds header rows.
        tapItem(first, first.getHeaderViewsCount());
        Intent customer = next(today);
        assertEquals("ActivityCustomerDetails", customer.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The customer kid is passed as a String, here customer 2, the first caller.
        assertEquals("2", customer.getStringExtra("customerKid"));
    }

    @Test
    public void todaysDealsShowTheCountAndOpenTheDeal() throws Exception {
        dealToday();
        Activity home = home("13800000001");
        waitText(home, R.id.tv_today_business_num, "1");
        home.findViewById(R.id.rl_today_business).performClick();
        Activity deals = AppRun.open(next(home));
        // The deal count is shown with two digits, so one deal reads "01".
        waitText(deals, R.id.tx_deal_number, "01");
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) deals.findViewById(R.id.lv_deal)).getRefreshableView();
        tapItem(list, list.getHeaderViewsCount());
        Intent detail = next(deals);
        assertEquals("SimpleTradeDetailActivity", detail.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The detail gets the copy's id, 802, as a String.
        assertEquals("802", detail.getStringExtra("trade_id"));
    }
}
