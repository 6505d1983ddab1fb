/*
 * Drives the customer screens of the sales app under Robolectric, starting each one the way a user
 * would: log in, tap a home cell, button or row, then open whichever intent the tap recorded.
 * Screens load their data asynchronously, so each step waits through AppRun.waitFor or
 * AppRun.settle before it asserts on views, toasts, dialogs or rows of the StubServer's store. The
 * helpers read list rows by customer name and add the ListView's header count to turn a name into
 * a click position. They also press confirm on the select dialogs and drain the intents a screen
 * has started. Each test starts from a new server made in freshRun, so writes such as allotments
 * and claims never carry over from one test to the next.
 */
package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.activity.ActivityAddCustomer;
import com.kakao.topsales.activity.ActivityAllot;
import com.kakao.topsales.activity.ActivityCustomer;
import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.activity.ActivityCustomerEdit;
import com.kakao.topsales.activity.ActivityCustomerFollow;
import com.kakao.topsales.activity.ActivityCustomerSearch;
import com.kakao.topsales.activity.ActivityHistoryFollow;
import com.kakao.topsales.activity.ActivityHomeConsultant;
import com.kakao.topsales.activity.ActivityOpportunityInformationNew;
import com.kakao.topsales.activity.ActivityRemoveCustomer;
import com.kakao.topsales.activity.ActivityWaitFollowHome;
import com.kakao.topsales.fragment.ChanceInfoFragment;
import com.kakao.topsales.view.DropEditText;
import com.kakao.topsales.vo.Customer;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.view.MySlideLayout;
import com.telnono.main.baseplatform.view.wheel.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The customer jobs, run from the home as their users run them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /**
     * JUnit applies this rule around every test method; its behaviour comes entirely from
     * AppRun.settled().
     */
    @Rule
    public final TestRule settled = AppRun.settled();

    /**
     * The tests read this server's store after a screen submits (byKid on customers, table on
     * follows), so the checks cover what the screen actually sent and not only what it displayed.
     */
    private StubServer server;

    /**
     * Runs before every test, so no test depends on the order the runner picks.
     */
    @Before
    public void freshRun() throws Exception {
        // Replacing the server here discards every change an earlier test stored, such as a new
        // owner or a new follow-up row.
        server = AppRun.fresh();
    }

    /** Logs in, opens the home and clicks its grid cell; returns the screen the cell starts. */
    private static <T extends Activity> T fromHomeGrid(String phone, int cell) throws Exception {
        // loginAs returns the intent for the home screen, and open brings that screen up so its
        // grid can be clicked.
        Activity home = AppRun.open(AppRun.loginAs(phone));
        AdapterView<?> grid = home.findViewById(R.id.gridview);
        // The item view is null and both position and id are the cell index; the grid's click
        // listener only records its startActivity on the shadow, and nothing launches yet.
        grid.performItemClick(null, cell, cell);
        // getNextStartedActivity removes the oldest recorded intent, so each intent can be read
        // only once; later calls return the next one, or null.
        Intent next = shadowOf(home).getNextStartedActivity();
        // A cell that starts nothing fails here with a clear assertion instead of a
        // NullPointerException inside open.
        assertNotNull(next);
        // T is inferred from the caller's variable, so a cell that opens a different screen
        // surfaces as a ClassCastException at the assignment.
        return AppRun.open(next);
    }

    /**
     * Logs in and opens a screen as the home's grid cell / button does (an explicit intent, no
     * extras); the homes themselves are the home area's jobs.
     */
    private static <T extends Activity> T fromHome(String phone, Class<T> screen) throws Exception {
        // The intent loginAs returns is ignored; the screen is started directly instead of going
        // through the home.
        AppRun.loginAs(phone);
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens a screen as the system does, up to resumed, but lets no answer of the stand-in in yet (until visible()). */
    private static <T extends Activity> ActivityController<T> beforeAnswers(Class<T> screen, Intent intent) {
        // Stops short of visible(); callers tap the half-open screen first, then call visible() on
        // the returned controller to let the answers arrive.
        return Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume();
    }

    private static String title(Activity screen) {
        // The text lives in the HeadBar's inner tbTitleTv, so the lookup goes through the bar; in
        // the list test this is the "全部客户(n)" label whose n is checked against the row count.
        return ((TextView) ((HeadBar) screen.findViewById(R.id.title_head)).findViewById(R.id.tbTitleTv)).getText().toString();
    }

    /** The customers a pull-to-refresh list shows, by name, in order. */
    private static List<String> names(Activity screen, int listId) {
        // getRefreshableView unwraps the plain ListView held inside the pull-to-refresh wrapper,
        // which is where the adapter sits.
        ListView rows = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        List<String> names = new ArrayList<>();
        // The null check runs on every pass: before the first answer the list may have no adapter,
        // and the method then returns an empty list instead of throwing.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            // When the list has header views, Android's ListView hands back a wrapping adapter
            // that also counts the headers; those items are not Customer and are skipped below.
            Object row = rows.getAdapter().getItem(i);
            // Rows are identified by getF_Title, so names(...).indexOf(x) is a position among
            // customer rows only, without headers.
            if (row instanceof Customer) names.add(((Customer) row).getF_Title());
        }
        return names;
    }

    /** The title opens the type menu with its five types; a pick switches the list to that type and closes it. */
    private static void pickType(ActivityCustomer list, int type) {
        // The type menu is a MySlideLayout that stays GONE until the title is tapped.
        MySlideLayout menu = list.findViewById(R.id.mySlideLayout);
        // The tap goes to the title text view itself, not to the whole head bar.
        list.findViewById(R.id.tbTitleTv).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Exactly five entries are expected, so a change in the number of types fails here before
        // any pick is made.
        assertEquals(5, menu.getListView().getAdapter().getCount());
        // The position is the type index; in these tests 3 is the one whose title then starts with
        // "公共池客户".
        menu.getListView().performItemClick(null, type, type);
        // Choosing an item must close the menu by itself; the tests never close it by hand.
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void listFilterAndSortCustomersByType() throws Exception {
        // Home cell 0 opens the customer list, and the generic return type makes it an
        // ActivityCustomer.
        ActivityCustomer list = fromHomeGrid("13800000003", 0);
        // Polls until one known customer has arrived, because the first page loads asynchronously
        // after the screen opens.
        AppRun.waitFor(() -> names(list, R.id.pull_refresh_list).contains("张伟"));
        List<String> all = names(list, R.id.pull_refresh_list);
        // the consultant's own customers, newest first; the pool's are not among them
        assertEquals("全部客户(" + all.size() + ")", title(list));
        // A lower index means shown earlier, so this checks the newest-first order between two
        // known customers.
        assertTrue(all.indexOf("周杰") < all.indexOf("张伟"));
        assertFalse(all.contains("孙强") || all.contains("杨帆"));

        // sort by level: A first
        ListView sorts = ((MySlideLayout) list.findViewById(R.id.customer_grade)).getListView();
        // Position 2 of the sort menu is the level sort, as the label assertion on the next line
        // confirms.
        sorts.performItemClick(null, 2, 2);
        assertEquals("客户等级排序", ((TextView) list.findViewById(R.id.customer_level)).getText().toString());
        // The new order arrives as a fresh answer, so the test waits until the A-level customer
        // moves ahead of a lower-level one instead of asserting right away.
        AppRun.waitFor(() -> names(list, R.id.pull_refresh_list).indexOf("张伟") < names(list, R.id.pull_refresh_list).indexOf("李娜"));
        assertTrue(names(list, R.id.pull_refresh_list).indexOf("张伟") < names(list, R.id.pull_refresh_list).indexOf("陈静"));

        // the filter panel: 意向面积 90平以下
        list.findViewById(R.id.screening_view).performClick();
        // The filter panel builds its left list only after the tap, so the test waits until the
        // view exists.
        AppRun.waitFor(() -> list.findViewById(R.id.left_listview) != null);
        ListView categories = list.findViewById(R.id.left_listview);
        categories.performItemClick(null, 2, 2); // 添加时间, 销控状态, 意向面积, 置业目的
        ((ListView) list.findViewById(R.id.right_listview)).performItemClick(null, 0, 0);
        // The filter takes effect only on confirm; picking options alone does not reload the list.
        list.findViewById(R.id.customer_sure).performClick();
        // Waiting for a customer outside the range to disappear shows that the filtered answer has
        // replaced the earlier list.
        AppRun.waitFor(() -> !names(list, R.id.pull_refresh_list).contains("张伟"));
        // Only two customers match the filter, still in newest-first order.
        assertEquals(Arrays.asList("王芳", "周杰"), names(list, R.id.pull_refresh_list));
        // The dot on the filter button stays visible while a filter is active.
        assertEquals(View.VISIBLE, list.findViewById(R.id.screening_point).getVisibility());

        // the type switch: the public pool
        pickType(list, 3);
        AppRun.waitFor(() -> title(list).startsWith("公共池客户"));
        // In the pool the title count is 2, matching the two rows asserted next.
        assertEquals("公共池客户(2)", title(list));
        assertEquals(Arrays.asList("孙强", "赵敏"), names(list, R.id.pull_refresh_list));
    }

    @Test
    public void searchCustomers() throws Exception {
        ActivityCustomer list = fromHome("13800000003", ActivityCustomer.class);
        // tbOtherBtn2 is the head bar's search button; it starts the search screen without opening
        // it.
        list.findViewById(R.id.tbOtherBtn2).performClick();
        ActivityCustomerSearch search = AppRun.open(shadowOf(list).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edit_search)).setText("1370000000");
        AppRun.waitFor(() -> !names(search, R.id.search_listview).isEmpty());
        List<String> found = names(search, R.id.search_listview);
        // Every customer whose number starts with the typed digits must be found, and customers
        // with other numbers must not be.
        assertTrue(found.contains("张伟") && found.contains("周杰"));
        assertFalse(found.contains("赵敏") || found.contains("杨帆"));

        ((EditText) search.findViewById(R.id.edit_search)).setText("王芳");
        AppRun.waitFor(() -> names(search, R.id.search_listview).size() == 1);
        assertEquals(Arrays.asList("王芳"), names(search, R.id.search_listview));
        ListView rows = ((PullToRefreshListView) search.findViewById(R.id.search_listview)).getRefreshableView();
        // The position adds the header count so the click lands on the first customer row rather
        // than on a header.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent details = shadowOf(search).getNextStartedActivity();
        // Only the target class is checked; the intent itself is not opened.
        assertEquals(ActivityCustomerDetails.class.getName(), details.getComponent().getClassName());
    }

    /** Clicks the click-th tag of the select dialog that is showing and confirms. */
    private static void pickInDialog(int tag) {
        // The latest shown dialog is used, so this must be called right after the tap that opens
        // the selector and before any other dialog appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.fc_container)).getChildAt(tag).performClick();
        // The pick is applied only on confirm; tapping a tag alone changes nothing on the form.
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    private static String toast() {
        // The latest toast stays readable until ShadowToast.reset(), so a check that follows a
        // step showing no toast would see an older text; the tests reset where the same text could
        // repeat.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerCustomerWithOpportunityInfo() throws Exception {
        // This test starts from the home's add button, not from the grid.
        Activity home = AppRun.open(AppRun.loginAs("13800000003"));
        home.findViewById(R.id.btn_add_customer).performClick(); // the home's "新增客户"
        ActivityAddCustomer add = AppRun.open(shadowOf(home).getNextStartedActivity());
        // The remark row turning visible marks the point where the form has finished its first
        // load.
        AppRun.waitFor(() -> add.findViewById(R.id.remark_view).getVisibility() == View.VISIBLE);
        AppRun.settle(); // the sources and levels load too
        Intervalbutton submit = add.findViewById(R.id.btn_add_customer);
        submit.setUnableTime(0); // the user waits the button's 2 s between taps
        // Each tap stops at the first missing field, in the order name, phone, source, level,
        // opportunity info, and the test fills them in that same order to walk the whole chain.
        submit.performClick();
        assertEquals("客户姓名不能为空", toast());
        ((EditText) add.findViewById(R.id.edt_name)).setText("新客户");
        submit.performClick();
        assertEquals("电话号码不能为空", toast());
        DropEditText phone = add.findViewById(R.id.edt_phone1);
        phone.setText("13700000001");
        submit.performClick();
        assertEquals("请选择客户来源", toast());
        add.findViewById(R.id.rl_select_source).performClick();
        // Tag 0 of the source dialog is the first source, which then appears in the source row.
        pickInDialog(0);
        assertEquals("自然来访", ((TextView) add.findViewById(R.id.tv_customer_source)).getText().toString());
        submit.performClick();
        assertEquals("请选择客户等级", toast());
        add.findViewById(R.id.rl_select_grade).performClick();
        // Tag 1 of the level dialog; the level text is not checked here.
        pickInDialog(1);
        submit.performClick();
        assertEquals("请添加机会信息！", toast());

        // a birthday after today is refused
        add.findViewById(R.id.rl_birthday).performClick();
        // The date picker opens asynchronously, so the test waits until the latest dialog is a
        // DatePickerDialog.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, and the year chosen is far in the future.
        birthday.updateDate(2099, 0, 1);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog closes first; the refusal toast follows.
        AppRun.waitFor(() -> !birthday.isShowing());
        assertEquals("不可以晚于当前时间", toast());
        // A refused date leaves the birthday row empty instead of keeping the picked value.
        assertEquals("", ((TextView) add.findViewById(R.id.tv_birthday)).getText().toString());

        // a known phone: the "客户已存在" dialog, no picker
        add.findViewById(R.id.rl_add_information).performClick();
        // The existing-customer dialog appears once the server has answered the phone check, so
        // the test waits for its title view.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        Dialog exists = ShadowDialog.getLatestDialog();
        assertEquals("客户已存在", ((TextView) exists.findViewById(R.id.title)).getText().toString());
        // The dialog names the customer who already holds the number.
        assertTrue(((TextView) exists.findViewById(R.id.content)).getText().toString().contains("姓名: 张伟"));
        // While the number is already taken, no opportunity form is started at all.
        assertNull(shadowOf(add).getNextStartedActivity());

        // a new phone: the opportunity screen, whose required item must be filled
        phone.setText("13700000099");
        add.findViewById(R.id.rl_add_information).performClick();
        // A lambda can only capture effectively final locals, so the intent is stored in a
        // one-element array; storing it also keeps it, since reading it off the shadow consumes
        // it.
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(add).getNextStartedActivity()) != null);
        ActivityOpportunityInformationNew chance = AppRun.open(next[0]);
        chance.findViewById(R.id.save_information_button).performClick();
        assertEquals("请填写意向面积", toast());
        ViewGroup rows = chance.findViewById(R.id.opportunity_information);
        ((ViewGroup) rows.getChildAt(0).findViewById(R.id.container)).getChildAt(2).performClick();
        chance.findViewById(R.id.save_information_button).performClick();
        // A filled form finishes with RESULT_OK and an intent that carries the entered items.
        assertEquals(Activity.RESULT_OK, shadowOf(chance).getResultCode());
        // The result is handed back to the add screen by hand, playing the part of
        // onActivityResult, because the form was opened on its own.
        shadowOf(add).receiveResult(next[0], Activity.RESULT_OK, shadowOf(chance).getResultIntent());

        // the stand-in refuses a number that is no phone number, and one another customer holds (a dialog)
        phone.setText("1370000");
        submit.performClick();
        // The refusal arrives asynchronously, so the test waits for the toast before asserting.
        AppRun.waitFor(() -> "登记失败".equals(toast()));
        assertEquals("登记失败", toast());
        phone.setText("13700000002");
        submit.performClick();
        // A number held by another customer gets a dialog rather than a toast, and the test waits
        // for its content view.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_content_text) != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        // The message names both the number and its current holder.
        assertEquals("号码13700000002已是客户王芳的号码，不能重复登记", ((TextView) refused.findViewById(R.id.custom_dialog_content_text)).getText().toString());
        // Confirming dismisses the dialog so the form can be submitted again.
        refused.findViewById(R.id.custom_dialog_confim_text).performClick();
        // The unused number from the opportunity step is restored, so this submit succeeds.
        phone.setText("13700000099");
        submit.performClick();
        Intent[] list = new Intent[1];
        AppRun.waitFor(() -> (list[0] = shadowOf(add).getNextStartedActivity()) != null);
        // Success starts the customer list and finishes the add screen.
        assertEquals(ActivityCustomer.class.getName(), list[0].getComponent().getClassName());
        assertTrue(add.isFinishing());
        ActivityCustomer customers = AppRun.open(list[0]);
        AppRun.waitFor(() -> names(customers, R.id.pull_refresh_list).contains("新客户"));
        // Newest first, so the registered customer heads the list.
        assertEquals("新客户", names(customers, R.id.pull_refresh_list).get(0));
        // Registering also counts as today's visit on the consultant's home.
        assertEquals("1", visitsOnHome()); // registered as a visit: today's first visit
    }

    /** The consultant's home opened anew: its 今日来访 count once its answer is in (1 awaited). */
    private static String visitsOnHome() throws Exception {
        // Opening a new home instance makes it ask for the count again instead of showing an
        // earlier value.
        Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ActivityHomeConsultant.class));
        AppRun.waitFor(() -> "1".equals(text(home, R.id.tv_visit_num)));
        return text(home, R.id.tv_visit_num);
    }

    /** Opens the consultant's customer list and taps the row of the named customer; returns the details screen. */
    private static ActivityCustomerDetails detailsOf(String phone, String name) throws Exception {
        ActivityCustomer list = fromHome(phone, ActivityCustomer.class);
        // The named customer must have arrived before its index can be computed.
        AppRun.waitFor(() -> names(list, R.id.pull_refresh_list).contains(name));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The index counts customer rows only.
        int index = names(list, R.id.pull_refresh_list).indexOf(name);
        // ListView positions include header rows, so the header count is added; for example, one
        // header and index 2 give position 3.
        rows.performItemClick(null, index + rows.getHeaderViewsCount(), index);
        ActivityCustomerDetails details = AppRun.open(shadowOf(list).getNextStartedActivity());
        // A filled phone field shows that the details answer has arrived, and callers rely on the
        // screen being loaded.
        AppRun.waitFor(() -> text(details, R.id.tx_phone).length() > 0);
        return details;
    }

    /** Every intent the screen has started since the last look. */
    private static List<Intent> started(Activity screen) {
        List<Intent> all = new ArrayList<>();
        // The loop drains the shadow's queue until null, so the next call returns only intents
        // started after this one.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) all.add(next);
        return all;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The number of rows the follow-up history tab shows (-1 before the tab is there). */
    private static int followRows(Activity details) {
        ViewGroup rows = details.findViewById(R.id.listView_follow_information);
        // -1 distinguishes "tab not built yet" from a tab that shows no rows.
        return rows == null ? -1 : rows.getChildCount();
    }

    @Test
    public void customerDetailsCallSmsAndTabs() throws Exception {
        ActivityCustomerDetails details = detailsOf("13800000003", "张伟");
        assertEquals("张伟", text(details, R.id.tx_customer_name));
        assertEquals("13700000001", text(details, R.id.tx_phone));
        assertEquals("A", text(details, R.id.tv_customer_grade));
        assertEquals("自然来访", text(details, R.id.tv_customer_source));
        // The birthday shows in year-month-day form.
        assertEquals("1985-06-01", text(details, R.id.tv_birthday));
        // the consultant's own customer: no 认领 button, no consultant row
        assertFalse(details.findViewById(R.id.btn_operate).isShown());
        assertFalse(details.findViewById(R.id.customer_consultant).isShown());
        // the follow-up tab opens with the history
        AppRun.waitFor(() -> followRows(details) == 1);
        assertEquals(1, followRows(details));

        // a consultant's call also opens the follow-up form, then the dialer
        started(details);
        details.findViewById(R.id.img_call_phone).performClick();
        List<Intent> started = started(details);
        // A call tap starts exactly two intents, and their order is not relied upon.
        assertEquals(2, started.size());
        // The follow form has an explicit component and the dial intent does not, which is how the
        // two are told apart.
        Intent follow = started.get(0).getComponent() != null ? started.get(0) : started.get(1);
        Intent dial = started.get(0).getComponent() != null ? started.get(1) : started.get(0);
        assertEquals(ActivityCustomerFollow.class.getName(), follow.getComponent().getClassName());
        // The extra tells the follow form which kind of contact started it; here it is "phone".
        assertEquals("phone", follow.getStringExtra(ActivityCustomerFollow.AUTO_FOLLOW_EXTRA));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer gets the customer's number as a tel: URI.
        assertEquals("tel:13700000001", dial.getDataString());
        details.findViewById(R.id.img_msg_phone).performClick();
        started = started(details);
        // The SMS tap also starts two intents in no fixed order, so both data strings are joined
        // and searched, and the joined text also serves as the failure message.
        assertTrue(started.get(0).getDataString() + started.get(1).getDataString(), (started.get(0).getDataString() + started.get(1).getDataString()).contains("smsto:13700000001"));

        // the opportunity tab
        details.findViewById(R.id.btn2).performClick();
        AppRun.waitFor(() -> details.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ChanceInfoFragment);
        assertTrue(details.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ChanceInfoFragment);
    }

    @Test
    public void recordFollowUpWithItsChecksThenItsHistory() throws Exception {
        ActivityCustomerDetails details = detailsOf("13800000003", "周杰");
        // The add-follow button belongs to the follow-up tab, so the test waits for it to exist.
        AppRun.waitFor(() -> details.findViewById(R.id.btn_add_follow) != null);
        details.findViewById(R.id.btn_add_follow).performClick();
        // The form is brought only to resumed, so its follow types and levels have not arrived
        // when the first taps happen.
        ActivityController<ActivityCustomerFollow> opening = beforeAnswers(ActivityCustomerFollow.class, shadowOf(details).getNextStartedActivity());
        ActivityCustomerFollow follow = opening.get();
        // tapped before the follow types and levels have arrived
        follow.findViewById(R.id.rl_follow_style).performClick();
        // Without types, the selector refuses to open and asks the user to tap later.
        assertEquals("请稍后点击", toast());
        // Both taps show the same text, so the reset ensures the second assertion reads a new
        // toast.
        ShadowToast.reset();
        follow.findViewById(R.id.rl_customer_level).performClick();
        assertEquals("请稍后点击", toast());
        // visible() lets the held answers in, and only after that can the selectors open.
        opening.visible();
        Intervalbutton submit = follow.findViewById(R.id.btn_submit);
        submit.setUnableTime(0); // the user waits the button's 2 s between taps
        AppRun.settle(); // the follow types and levels load
        // The header's right button opens the history screen; its intent is kept and opened only
        // after the follow-up is saved.
        follow.findViewById(R.id.tvRightBtn).performClick();
        Intent historyIntent = shadowOf(follow).getNextStartedActivity();
        assertEquals(ActivityHistoryFollow.class.getName(), historyIntent.getComponent().getClassName());

        // Submit checks the follow type first and the level second.
        submit.performClick();
        assertEquals("请输入跟进方式", toast());
        follow.findViewById(R.id.rl_follow_style).performClick();
        // Tag 2 of the type dialog is the visit type, shown as "来访".
        pickInDialog(2);
        assertEquals("来访", text(follow, R.id.tx_follow_style));
        submit.performClick();
        assertEquals("请输入客户等级", toast());
        follow.findViewById(R.id.rl_customer_level).performClick();
        // Tag 1 of the level dialog is B, which is later checked on the details screen.
        pickInDialog(1);
        assertEquals("B", text(follow, R.id.tx_customer_level));

        follow.findViewById(R.id.rl_follow_next).performClick();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog next = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A date already past is accepted by the picker and refused only on submit, unlike the
        // birthday.
        next.updateDate(2020, 0, 1);
        next.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> !next.isShowing());
        submit.performClick();
        assertEquals("下次跟进时间设置不正确", toast());

        follow.findViewById(R.id.rl_follow_next).performClick();
        // Waiting for a dialog other than the previous picker avoids reading the old, dismissed
        // instance.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != next);
        DatePickerDialog later = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A far-future date passes the next-follow-up check.
        later.updateDate(2099, 5, 1);
        later.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> !later.isShowing());
        ((CustomEditText) follow.findViewById(R.id.edt_feedback)).setText("电话回访，约周末来看房");
        submit.performClick();
        // Success finishes the form, and the success toast then follows.
        AppRun.waitFor(() -> follow.isFinishing());
        assertEquals("客户跟进成功", toast());
        // The visit-type follow-up adds to today's visit count on the home.
        assertEquals("1", visitsOnHome()); // the 来访 follow-up counts on the home

        // the details' history shows it, and the customer's level changed
        ActivityCustomerDetails again = detailsOf("13800000003", "周杰");
        assertEquals("B", text(again, R.id.tv_customer_grade));
        AppRun.waitFor(() -> followRows(again) == 1);
        assertEquals(1, followRows(again));

        // the history screen the "历史跟进" header opened lists it
        ActivityHistoryFollow history = AppRun.open(historyIntent);
        AppRun.waitFor(() -> followRows(history) == 1);
        assertEquals(1, followRows(history));
    }

    @Test
    public void smsFollowUpIsRecordedWithTheSmsType() throws Exception {
        ActivityCustomerDetails details = detailsOf("13800000003", "张伟");
        started(details);
        details.findViewById(R.id.img_msg_phone).performClick();
        // The follow form is the started intent with an explicit component; the SMS intent is the
        // other one.
        Intent form = started(details).stream().filter(i -> i.getComponent() != null).findFirst().get();
        ActivityCustomerFollow follow = AppRun.open(form);
        AppRun.settle(); // the follow types (去电 listed before 短信) and levels load
        // A form opened from the SMS icon has its type preset to SMS, so the type dialog is never
        // used.
        assertEquals("短信", text(follow, R.id.tx_follow_style));
        follow.findViewById(R.id.rl_customer_level).performClick();
        pickInDialog(1);
        // A single tap is made here, so the button's pause between taps is left as it is.
        follow.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(() -> follow.isFinishing());
        // Rows are appended, so the last one is the follow-up just saved.
        List<JsonObject> follows = server.store().table("follows");
        JsonObject recorded = follows.get(follows.size() - 1);
        assertEquals("短信", recorded.get("F_CustomerFollowTypeName").getAsString());
        // The stored record must carry both the SMS type name and its kid.
        assertEquals(4, recorded.get("F_CustomerFollowTypeKid").getAsInt());
    }

    /** The row of a named customer in a list screen, as its ListView counts it. */
    private static int row(Activity screen, String name) {
        ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // When the name is missing, indexOf gives -1 and the result is the header count minus one;
        // with one header that is position 0, the header row.
        return names(screen, R.id.pull_refresh_list).indexOf(name) + rows.getHeaderViewsCount();
    }

    private static void longPress(Activity screen, String name) {
        ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The long-click listener is called directly, with a null view and id 0, instead of
        // simulating a press.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, row(screen, name), 0);
    }

    /** Turns the wheel of the select dialog that is showing to the item and confirms. */
    private static void pickOnWheel(int item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wv_container)).setCurrentItem(item);
        // The wheel's pick takes effect only on confirm.
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void changeCustomerLevel() throws Exception {
        ActivityCustomerDetails details = detailsOf("13800000003", "张伟");
        // Levels must have loaded, or the level dialog would have no tags.
        AppRun.settle(); // the levels load
        details.findViewById(R.id.rl_select_grade).performClick();
        // Tag 2 is level C, as the final assertion reads back.
        pickInDialog(2);
        AppRun.waitFor(() -> "客户等级更新成功".equals(toast()));
        assertEquals("客户等级更新成功", toast());
        // Reopening the details shows the stored level, not just the text the dialog set.
        assertEquals("C", text(detailsOf("13800000003", "张伟"), R.id.tv_customer_grade));
    }

    @Test
    public void customersWaitingForFollowUp() throws Exception {
        // Home cell 1 opens the waiting-for-follow-up screen.
        ActivityWaitFollowHome wait = fromHomeGrid("13800000003", 1);
        AppRun.waitFor(() -> names(wait, R.id.pull_refresh_list).contains("刘洋"));
        // visits due today or before: 刘洋 only (陈静 is a call; the others are due later)
        assertEquals(Arrays.asList("刘洋"), names(wait, R.id.pull_refresh_list));
        androidx.viewpager.widget.ViewPager tabs = wait.findViewById(R.id.my_view_pager);
        // The first tab's title carries the count of its list and fills in once the answer
        // arrives.
        AppRun.waitFor(() -> "来访(1)".equals(String.valueOf(tabs.getAdapter().getPageTitle(0))));
        assertEquals("来访(1)", String.valueOf(tabs.getAdapter().getPageTitle(0))); // the tab counts its list
        ListView rows = ((PullToRefreshListView) wait.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Tapping a waiting customer goes straight to the follow form, not to the details.
        rows.performItemClick(null, row(wait, "刘洋"), 0);
        Intent follow = started(wait).get(0);
        assertEquals(ActivityCustomerFollow.class.getName(), follow.getComponent().getClassName());
    }

    @Test
    public void allotOneCustomerWithTheDealStateRule() throws Exception {
        // A different login, whose list contains customers from several consultants.
        ActivityCustomer list = fromHomeGrid("13800000002", 0);
        AppRun.waitFor(() -> names(list, R.id.pull_refresh_list).contains("杨帆"));
        // 杨帆 is in a ticket (认筹) with his consultant: no allot offered
        longPress(list, "杨帆");
        // Long-pressing a customer in a locked deal state opens no menu at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        longPress(list, "刘洋");
        // Item 0 of the long-press menu is the allot action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The consultant wheel appears after the consultant list has loaded, so the test waits for
        // a dialog that holds it.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wv_container) != null);
        pickOnWheel(3); // 钱顾问
        AppRun.waitFor(() -> "分配成功".equals(toast()));
        assertEquals("分配成功", toast());
        // Customer kid 4 in the store now carries the chosen consultant's name.
        assertEquals("钱顾问", server.store().byKid("customers", 4).get("OwnAdminName").getAsString());

        // the same from the details' consultant row
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        rows.performItemClick(null, row(list, "王芳"), 0);
        ActivityCustomerDetails details = AppRun.open(shadowOf(list).getNextStartedActivity());
        AppRun.waitFor(() -> text(details, R.id.tx_phone).length() > 0);
        // The dialog shown before the tap is kept so that the wait below can tell the new wheel
        // apart from it.
        Dialog listPicker = ShadowDialog.getLatestDialog();
        // "分配成功" has already been shown once, so without the reset the next wait would pass at
        // once on the old toast.
        ShadowToast.reset();
        details.findViewById(R.id.customer_consultant).performClick();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != listPicker && ShadowDialog.getLatestDialog().findViewById(R.id.wv_container) != null);
        pickOnWheel(3);
        AppRun.waitFor(() -> "分配成功".equals(toast()));
        // This time the details customer, kid 2, is the one reassigned.
        assertEquals("钱顾问", server.store().byKid("customers", 2).get("OwnAdminName").getAsString());
    }

    @Test
    public void allotChecks_aBuildingWithoutConsultants() throws Exception {
        // the cooperation channel's building 102 has no consultant
        ActivityCustomer list = fromHome("13800000006", ActivityCustomer.class);
        // This login sees a customer whose building has no consultants.
        AppRun.waitFor(() -> names(list, R.id.pull_refresh_list).contains("吴磊"));
        longPress(list, "吴磊");
        // Choosing allot asks for consultants; the empty answer gives a toast, and no wheel
        // appears.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppRun.waitFor(() -> "未获取到置业顾问信息".equals(toast()));
        assertEquals("未获取到置业顾问信息", toast());
        // The right head-bar button opens the batch allot screen.
        list.findViewById(R.id.tvRightBtn).performClick();
        ActivityAllot allot = AppRun.open(shadowOf(list).getNextStartedActivity());
        Intervalbutton submit = allot.findViewById(R.id.btn_allot);
        submit.setUnableTime(0);
        AppRun.waitFor(() -> names(allot, R.id.pull_refresh_list).contains("吴磊"));
        AppRun.settle(); // the (empty) consultant list loads
        submit.performClick();
        // The batch screen refuses in the same way, with the same toast.
        assertEquals("未获取到置业顾问信息", toast());
    }

    @Test
    public void batchAllot() throws Exception {
        ActivityCustomer list = fromHome("13800000002", ActivityCustomer.class);
        AppRun.waitFor(() -> names(list, R.id.pull_refresh_list).contains("刘洋"));
        list.findViewById(R.id.tvRightBtn).performClick();
        Intent allotIntent = shadowOf(list).getNextStartedActivity();
        // Opened only to resumed, so the consultant list has not arrived when the first tap
        // happens.
        ActivityController<ActivityAllot> opening = beforeAnswers(ActivityAllot.class, allotIntent);
        ActivityAllot allot = opening.get();
        allot.findViewById(R.id.btn_allot).performClick(); // before the consultants have arrived
        // A tap before the consultants arrive gets a wait message instead of a wheel.
        assertEquals("正在获取置业顾问信息", toast());
        // From here the held answers come in.
        opening.visible();
        AppRun.waitFor(() -> names(allot, R.id.pull_refresh_list).contains("刘洋"));
        AppRun.settle(); // the consultants load
        // a customer in a locked deal state is not offered
        assertFalse(names(allot, R.id.pull_refresh_list).contains("杨帆"));
        Intervalbutton submit = allot.findViewById(R.id.btn_allot);
        submit.setUnableTime(0);
        // With nothing selected the wheel still opens, and the missing selection is reported only
        // after a consultant is picked.
        submit.performClick();
        pickOnWheel(3);
        assertEquals("请至少选择一个客户", toast());
        ListView rows = ((PullToRefreshListView) allot.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Each row tap toggles that customer's selection.
        rows.performItemClick(null, row(allot, "刘洋"), 0);
        rows.performItemClick(null, row(allot, "王芳"), 0);
        submit.performClick();
        pickOnWheel(3);
        // A successful batch closes the screen, with RESULT_OK for the list that opened it.
        AppRun.waitFor(() -> allot.isFinishing());
        assertEquals("分配成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(allot).getResultCode());
        // Both selected customers, kids 2 and 4, are reassigned in the store.
        assertEquals("钱顾问", server.store().byKid("customers", 2).get("OwnAdminName").getAsString());
        assertEquals("钱顾问", server.store().byKid("customers", 4).get("OwnAdminName").getAsString());
    }

    @Test
    public void claimPublicPoolCustomer() throws Exception {
        ActivityCustomer pool = fromHomeGrid("13800000003", 0);
        pickType(pool, 3);
        AppRun.waitFor(() -> names(pool, R.id.pull_refresh_list).equals(Arrays.asList("孙强", "赵敏"))); // not his own 赵敏 (deal 811's)
        longPress(pool, "赵敏");
        // Item 0 of the pool's long-press menu is the claim action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppRun.waitFor(() -> "认领成功".equals(toast()));
        // A claimed customer leaves the pool list.
        assertFalse(names(pool, R.id.pull_refresh_list).contains("赵敏"));
        // The store's owner kid for customer 7 becomes 3.
        assertEquals(3, server.store().byKid("customers", 7).get("F_OwnAdminKid").getAsInt());

        // the same from the details' "认领" button
        ListView rows = ((PullToRefreshListView) pool.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        rows.performItemClick(null, row(pool, "孙强"), 0);
        ActivityCustomerDetails details = AppRun.open(shadowOf(pool).getNextStartedActivity());
        AppRun.waitFor(() -> text(details, R.id.tx_phone).length() > 0);
        // A pool customer's details offer the claim button, which the consultant's own customers
        // lack.
        assertEquals("认领", text(details, R.id.btn_operate));
        assertTrue(details.findViewById(R.id.btn_operate).isShown());
        details.findViewById(R.id.btn_operate).performClick();
        // Claiming from the details closes that screen.
        AppRun.waitFor(() -> details.isFinishing());
        assertEquals("认领成功", toast());
        // Customer 8 gets the same owner kid as the first claim.
        assertEquals(3, server.store().byKid("customers", 8).get("F_OwnAdminKid").getAsInt());
    }

    @Test
    public void bulkMoveToPublicPoolAndBulkClaim() throws Exception {
        ActivityCustomer list = fromHomeGrid("13800000003", 0);
        AppRun.waitFor(() -> names(list, R.id.pull_refresh_list).contains("周杰"));
        // the head bar's "more" and search sit right of the back button, where a finger reaches them
        View back = list.findViewById(R.id.tbBackBtn), more = list.findViewById(R.id.tbOtherBtnHeightAll);
        // Width above zero shows the button is laid out; its left edge must not lie before the
        // back button's right edge.
        assertTrue(more.getWidth() > 0 && more.getLeft() >= back.getRight());
        assertTrue(list.findViewById(R.id.tbOtherBtn2).getLeft() >= back.getRight());
        more.performClick(); // 新增客户
        // The "more" menu is a PopupWindow, found through the application shadow rather than
        // through the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_add_customer).performClick();
        // The first menu entry only starts the add screen, which is not opened.
        assertEquals(ActivityAddCustomer.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        more.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_remove_customer).performClick();
        // The remove entry opens the removal screen, which lists the consultant's customers with
        // selection.
        ActivityRemoveCustomer remove = AppRun.open(shadowOf(list).getNextStartedActivity());
        AppRun.waitFor(() -> names(remove, R.id.pull_refresh_list).contains("周杰"));
        Intervalbutton submit = remove.findViewById(R.id.btn_allot);
        submit.setUnableTime(0);
        // Submitting with nothing selected is stopped on the client.
        submit.performClick();
        assertEquals("请选择移除的客户", toast());
        ListView rows = ((PullToRefreshListView) remove.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        rows.performItemClick(null, row(remove, "周杰"), 0);
        submit.performClick();
        // Success is reported through a toast; the screen stays open.
        AppRun.waitFor(() -> "转移成功".equals(toast()));
        // The moved customer leaves the removal list.
        assertFalse(names(remove, R.id.pull_refresh_list).contains("周杰"));

        // the pool now holds him: claim him back from the pool's "more" → 领取客户
        pickType(list, 3);
        more.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_get_customer).performClick();
        // The claim entry opens the same screen class as removal, now in claim mode with its own
        // texts.
        ActivityRemoveCustomer claim = AppRun.open(shadowOf(list).getNextStartedActivity());
        AppRun.waitFor(() -> names(claim, R.id.pull_refresh_list).contains("周杰"));
        Intervalbutton claimButton = claim.findViewById(R.id.btn_allot);
        claimButton.setUnableTime(0);
        claimButton.performClick();
        // The empty-selection message names claiming here instead of removal.
        assertEquals("请选择认领的客户", toast());
        ListView poolRows = ((PullToRefreshListView) claim.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        poolRows.performItemClick(null, row(claim, "周杰"), 0);
        claimButton.performClick();
        AppRun.waitFor(() -> "认领成功".equals(toast()));
        // Customer 9's owner kid becomes 3 again after the round trip.
        assertEquals(3, server.store().byKid("customers", 9).get("F_OwnAdminKid").getAsInt());
    }

    @Test
    public void editCustomerData() throws Exception {
        ActivityCustomerDetails details = detailsOf("13800000003", "王芳");
        // The right head-bar button of the details opens the edit screen; the intent is kept so
        // the result can be delivered later.
        details.findViewById(R.id.tvRightBtn).performClick();
        Intent editIntent = shadowOf(details).getNextStartedActivity();
        ActivityCustomerEdit edit = AppRun.open(editIntent);
        Intervalbutton save = edit.findViewById(R.id.btn_edit_save);
        save.setUnableTime(0);
        EditText name = edit.findViewById(R.id.tx_customer_name);
        assertEquals("王芳", name.getText().toString());
        // Both fields are cleared; save checks the phone before the name.
        name.setText("");
        DropEditText phone = edit.findViewById(R.id.edt_phone1);
        phone.setText("");
        save.performClick();
        assertEquals("请输入号码", toast());
        phone.setText("13700000002");
        save.performClick();
        assertEquals("请输入姓名", toast());
        name.setText("王芳芳");
        ((CustomEditText) edit.findViewById(R.id.customer_edit_remark)).setText("想要南向");
        save.performClick();
        AppRun.waitFor(() -> edit.isFinishing());
        // A successful save finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The edit result is handed back by hand, and the details update their name from it.
        shadowOf(details).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("王芳芳", text(details, R.id.tx_customer_name));
        // the next list and details show the change
        assertEquals("想要南向", text(detailsOf("13800000003", "王芳芳"), R.id.customer_detail_context));
    }

    @Test
    public void editOpportunityInfo() throws Exception {
        ActivityCustomerDetails details = detailsOf("13800000003", "张伟");
        details.findViewById(R.id.btn2).performClick();
        // The tab is ready once its list has two children.
        AppRun.waitFor(() -> ((ViewGroup) details.findViewById(R.id.lv_chance)) != null && ((ViewGroup) details.findViewById(R.id.lv_chance)).getChildCount() == 2);
        // On this tab the add row edits the existing opportunity info.
        details.findViewById(R.id.rl_add_information).performClick();
        Intent chanceIntent = shadowOf(details).getNextStartedActivity();
        ActivityOpportunityInformationNew chance = AppRun.open(chanceIntent);
        ViewGroup rows = chance.findViewById(R.id.opportunity_information);
        ((ViewGroup) rows.getChildAt(0).findViewById(R.id.container)).getChildAt(0).performClick(); // 90平以下
        chance.findViewById(R.id.save_information_button).performClick();
        // The form's result is handed back, and the details then submit it.
        shadowOf(details).receiveResult(chanceIntent, Activity.RESULT_OK, shadowOf(chance).getResultIntent());
        AppRun.waitFor(() -> "修改机会信息成功".equals(toast()));
        assertEquals("修改机会信息成功", toast());
        // The stored opportunity items must contain "11" after the change.
        assertTrue(server.store().byKid("customers", 1).get("_chanceItems").toString().contains("11"));
    }

    /** Opens the details' opportunity tab and taps its add row once its categories have arrived. */
    private static void tapAddChance(ActivityCustomerDetails details) throws InterruptedException {
        details.findViewById(R.id.btn2).performClick();
        // The add row appears with the tab, but its categories arrive later.
        AppRun.waitFor(() -> details.findViewById(R.id.rl_add_information) != null);
        // settle lets the categories arrive before the tap; otherwise the tap could meet a
        // different message.
        AppRun.settle();
        details.findViewById(R.id.rl_add_information).performClick();
    }

    @Test
    public void poolReportedAndCallCustomers() throws Exception {
        // building 101 asks its opportunity categories at visits only; 王芳 is a call
        tapAddChance(detailsOf("13800000003", "王芳"));
        // A call customer of this building has no opportunity categories to fill.
        assertEquals("暂无机会信息", toast());
        // 马丽 was reported online and has not come to look yet
        tapAddChance(detailsOf("13800000003", "马丽"));
        // A customer reported online is blocked until a viewing has happened.
        assertEquals("带看后才可操作", toast());
        // a public-pool customer, opened from the pool
        ActivityCustomer pool = fromHome("13800000003", ActivityCustomer.class);
        pickType(pool, 3);
        AppRun.waitFor(() -> names(pool, R.id.pull_refresh_list).contains("孙强"));
        ((PullToRefreshListView) pool.findViewById(R.id.pull_refresh_list)).getRefreshableView().performItemClick(null, row(pool, "孙强"), 0);
        ActivityCustomerDetails details = AppRun.open(shadowOf(pool).getNextStartedActivity());
        AppRun.waitFor(() -> text(details, R.id.tx_phone).length() > 0);
        tapAddChance(details);
        // A pool customer must be claimed before opportunity info can be edited.
        assertEquals("认领后才可操作", toast());
    }
}
