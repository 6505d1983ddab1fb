/*
 * Drives the app's audit and to-do screens end to end under Robolectric, against StubServer. Each
 * test logs in through AppRun, opens activities, taps views and follows the intents a screen
 * starts. It then checks both what the screens show and the records left in the StubServer store.
 * Loads and audits finish asynchronously, so reads of lists and of the store first poll a
 * condition through AppRun.waitFor. openTodoCentre, tradeAudits and openTradeAudit build on each
 * other; openTradeAudit keeps the trade list in the trades field so a test can later watch the
 * centre behind an audit drop the decided row. Rows are addressed by adapter position, with the
 * pull-to-refresh header at position 0.
 */
package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.activity.ActivityAddTicket;
import com.kakao.topsales.activity.ActivityApplyDealDetails;
import com.kakao.topsales.activity.ActivityApplyDetail;
import com.kakao.topsales.activity.ActivityBusinessApplyDetails;
import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.activity.ActivityPendingDetail;
import com.kakao.topsales.activity.ActivityPendingList;
import com.kakao.topsales.activity.ActivityPendingSearch;
import com.kakao.topsales.activity.ActivityRefuseReason;
import com.kakao.topsales.activity.ActivityRejectReason;
import com.kakao.topsales.activity.ActivitySearchBacklog;
import com.kakao.topsales.activity.ActivitySelectFromScreen;
import com.kakao.topsales.activity.ActivityTopsBrokerAudit;
import com.kakao.topsales.activity.guideActivity.ActivityGuideHome;
import com.kakao.topsales.activity.newTradeDetail.AuditTradeDetailActivity;
import com.kakao.topsales.activity.newTradeDetail.FundDetailActivity;
import com.kakao.topsales.activity.newTradeDetail.MergeTradeDetailActivity;
import com.kakao.topsales.fragment.FragmentAuditStaticData;
import com.kakao.topsales.vo.BrokerAudit;
import com.kakao.topsales.vo.PendingItem;
import com.kakao.topsales.vo.QueRenKehu;
import com.kakao.topsales.vo.todo.TradeTodoInfo;
import com.telnono.main.baseplatform.activity.ActivityBigPic;
import com.telnono.main.baseplatform.photo.PhotoHelper;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.MySlideLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;
import stubserver.Store;

/** The to-do centre, searching it and the audits decided from it. */
@RunWith(RobolectricTestRunner.class)
public class AuditJobsTest {

    /**
     * A JUnit rule from AppRun, wrapped around every test method together with freshRun below.
     */
    @Rule
    public final TestRule settled = AppRun.settled();

    /**
     * Runs before every test. The tests need the StubServer records in their starting state:
     * application 502 must still be pending in each of the three tests that approve it.
     */
    @Before
    public void freshRun() throws Exception {
        AppRun.fresh();
    }

    /** The decision home opens the to-do centre from its grid cell 3 (待办事项). */
    private static ActivityTopsBrokerAudit openTodoCentre() throws Exception {
        // The account ending in 0001 is the one whose home grid leads to the to-do centre; other
        // tests log in as 0002 or 0004 for other screens.
        Activity home = AppRun.open(AppRun.loginAs("13800000001"));
        ((GridView) home.findViewById(R.id.gridview)).performItemClick(null, 3, 3);
        // Takes the oldest started intent not yet consumed, and requires it to be the centre
        // itself; unlike nextStarted, it skips nothing.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityTopsBrokerAudit.class.getName(), next.getComponent().getClassName());
        return AppRun.open(next);
    }

    private static ListView list(Activity screen) {
        // Each list screen here uses the id pull_refresh_list. getRefreshableView gives the inner
        // ListView, whose adapter also counts the library's header row.
        return ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** Data rows of a pull-to-refresh list (the list's header takes position 0). */
    private static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // A null adapter counts as 0 rows, so waitFor predicates can poll before the first load
        // sets one. Example: getCount 5 with one header and no footer gives 4 data rows.
        return a == null ? 0 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Lays the list out and returns its row at a data position. */
    private static View row(ListView list, int position) {
        // getView needs the list measured and laid out to inflate a row with real sizes; 5000 px
        // of height leaves room for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // Data position 0 maps to adapter position 1 behind one header. A null convertView forces
        // a freshly bound row.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static Intent nextStarted(Activity from, Class<?> type) {
        Intent next;
        // Each pass consumes one intent, so an intent skipped here is gone for later calls; tests
        // therefore ask for screens in the order they were started.
        do {
            next = shadowOf(from).getNextStartedActivity(); // skips others, e.g. the first-visit guide
        } while (next != null && !next.getComponent().getClassName().equals(type.getName()));
        // If the queue runs dry without a match, next is null and the failure names the screen
        // that never started.
        assertNotNull(type.getSimpleName() + " not started", next);
        return next;
    }

    private static String text(View root, int id) {
        // An EditText is a TextView, so this also reads input fields. A view of any other type
        // would throw ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Measures and lays a screen out at 1080 x 1920, as the device would draw it. */
    private static void layOut(Activity screen) {
        // The decor view is measured rather than the content view, so the whole window, including
        // the title bar, gets real positions.
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    @Test
    public void todoCentreListsChannelAuditsAndOpensThemByType() throws Exception {
        // Opens the centre as a fresh login each time; the list below is the channel-audit tab,
        // which the centre shows first.
        ActivityTopsBrokerAudit centre = openTodoCentre();
        assertEquals("渠道审核", text(centre.getWindow().getDecorView(), R.id.tbTitleTv));
        ListView list = list(centre);
        // Rows load asynchronously after the screen opens. Without the wait, rows(list) could
        // still be 0 or count a partial load.
        AppRun.waitFor(() -> rows(list) > 0);
        // building 101: three pending applications (newest first), then the decided one
        assertEquals(4, rows(list));
        View first = row(list, 0);
        assertEquals("刘芳", text(first, R.id.tv_name));
        assertEquals("待审核:3条", text(first, R.id.tv_audit_status));
        // Adapter position 3 holds a BrokerAudit for a deal application. Clicking the same
        // position further down opens ActivityApplyDealDetails with kid 503, so item and click
        // agree.
        BrokerAudit deal = (BrokerAudit) list.getAdapter().getItem(3);
        assertEquals("陈强", deal.getF_CustomerName());

        // the first visit starts the guide: it lays out, shows its to-do step and closes on a tap
        Intent guideIntent = shadowOf(centre).getNextStartedActivity();
        assertEquals(ActivityGuideHome.class.getName(), guideIntent.getComponent().getClassName());
        ActivityGuideHome guide = AppRun.open(guideIntent);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // step 2's positioner, posted by the guide
        layOut(guide);
        assertTrue(guide.findViewById(R.id.ll_guide5).isShown());
        assertFalse(guide.findViewById(R.id.iv_pop3).isShown()); // the other steps' pointers hide with them
        guide.findViewById(R.id.iv_guide5).performClick();
        // The tap on the to-do step's image ends the guide, so nothing of it is left over the
        // centre for the clicks that follow.
        assertTrue(guide.isFinishing());
        list.performItemClick(null, 1, 0);
        // Adapter position 1 is the first data row. It is an application, so the centre opens
        // ActivityApplyDetail with the kid as a string extra.
        assertEquals("502", nextStarted(centre, ActivityApplyDetail.class).getStringExtra("applyKid"));
        list.performItemClick(null, 3, 0);
        assertEquals("503", nextStarted(centre, ActivityApplyDealDetails.class).getStringExtra("applyKid"));

        // the drawer lists the channel audit types with their pending counts
        ListView drawer = (ListView) centre.findViewById(R.id.lv_side_listview);
        // The drawer fills from its own load, independent of the main list, so it is polled
        // separately.
        AppRun.waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getCount() > 0);
        assertEquals(6, drawer.getAdapter().getCount());
    }

    /** Switches the to-do centre to its trade audits (title menu, entry 1). */
    private static ListView tradeAudits(ActivityTopsBrokerAudit centre) throws InterruptedException {
        ListView list = list(centre);
        // Waits for the channel list first, so the switch below does not race with that first
        // load.
        AppRun.waitFor(() -> rows(list) > 0);
        // Tapping the title opens the MySlideLayout menu; entry 1 of its list is the trade audits
        // and entry 2 the fund audits.
        centre.findViewById(R.id.tbTitleTv).performClick();
        ((MySlideLayout) centre.findViewById(R.id.slide_type_select)).getListView().performItemClick(null, 1, 1);
        // The same list view is reused for the new tab; it is looked up again only to pass a fresh
        // reference to the lambda.
        ListView trades = list(centre);
        // rows > 0 alone would already hold from the channel rows still in the adapter; checking
        // that item 1 is a TradeTodoInfo waits for the trade load to replace them.
        AppRun.waitFor(() -> rows(trades) > 0 && trades.getAdapter().getItem(1) instanceof TradeTodoInfo);
        return trades;
    }

    /** The list position of the trade to-do of a customer, or -1. */
    private static int todoOf(ListView list, String customer) {
        // Walks adapter positions 1 to rows inclusive, skipping the header at 0. The returned
        // index can therefore go straight into performItemClick.
        for (int i = 1; i <= rows(list); i++) {
            // The cast expects every row to be a TradeTodoInfo; used on a list of channel rows it
            // would throw instead of returning -1.
            if (customer.equals(((TradeTodoInfo) list.getAdapter().getItem(i)).getCustomerName())) return i;
        }
        return -1;
    }

    /** The to-do list of the centre that openTradeAudit opened. */
    private ListView trades;

    /** Opens the audit of a waiting trade from the to-do centre's trade audits. */
    private AuditTradeDetailActivity openTradeAudit(String customer) throws Exception {
        ActivityTopsBrokerAudit centre = openTodoCentre();
        // Stored in the field so the calling test can later poll this same list after the audit
        // has been decided.
        trades = tradeAudits(centre);
        // Clicks the adapter position of the customer's row; id 0 is ignored by the lookup of the
        // started screen.
        trades.performItemClick(null, todoOf(trades, customer), 0);
        AuditTradeDetailActivity audit = AppRun.open(nextStarted(centre, AuditTradeDetailActivity.class));
        // The container gets children only once the trade detail has loaded. Waiting keeps the
        // visibility check from reading the bar before the status is known.
        AppRun.waitFor(() -> ((ViewGroup) audit.findViewById(R.id.container)).getChildCount() > 0);
        // still waiting for audit (status 0): the approve / reject bar shows
        assertEquals(View.VISIBLE, audit.findViewById(R.id.ll_confirm_or_cancel).getVisibility());
        return audit;
    }

    @Test
    public void tradeAuditsListWaitingTradesAndOpenTheirAudit() throws Exception {
        ActivityTopsBrokerAudit centre = openTodoCentre();
        ListView trades = tradeAudits(centre);
        // Greater than 0 rather than not -1, because position 0 is the header and a real row is
        // never there.
        for (String customer : new String[] {"刘芳", "王伟", "赵敏"}) assertTrue(customer, todoOf(trades, customer) > 0);
        trades.performItemClick(null, todoOf(trades, "赵敏"), 0);
        // The trade id travels as a string extra; trade 811 is the record the approving test later
        // finds in tradeDeals.
        assertEquals("811", nextStarted(centre, AuditTradeDetailActivity.class).getStringExtra("trade_id"));
    }

    @Test
    public void drawerFilterListsOnlyThatKindOfTodo() throws Exception {
        ActivityTopsBrokerAudit centre = openTodoCentre();
        ListView drawer = (ListView) centre.findViewById(R.id.lv_side_listview);
        // Waiting for exactly 6 entries pins the drawer to the channel types, not to a later tab's
        // list.
        AppRun.waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getCount() == 6);
        drawer.performItemClick(null, 2, 2); // 认筹 applications
        ActivitySelectFromScreen tickets = AppRun.open(nextStarted(centre, ActivitySelectFromScreen.class));
        AppRun.waitFor(() -> rows(list(tickets)) > 0);
        // The filtered screen is a separate ActivitySelectFromScreen with its own list. Only one
        // application of this kind is waiting.
        assertEquals(1, rows(list(tickets)));
        list(tickets).performItemClick(null, 1, 0);
        assertEquals("502", nextStarted(tickets, ActivityApplyDetail.class).getStringExtra("applyKid"));
        // Switches the centre behind to trade audits; the drawer then changes to the trade types,
        // 12 entries.
        tradeAudits(centre);
        AppRun.waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getCount() == 12);
        drawer.performItemClick(null, 0, 0); // 认筹
        ActivitySelectFromScreen filtered = AppRun.open(nextStarted(centre, ActivitySelectFromScreen.class));
        ListView list = list(filtered);
        AppRun.waitFor(() -> rows(list) > 0);
        assertTrue(todoOf(list, "刘芳") > 0);
        assertEquals(-1, todoOf(list, "王伟"));
        // Every row the trade filter lists has tranType 1, the type chosen at drawer position 0.
        for (int i = 1; i <= rows(list); i++) assertEquals(1, ((TradeTodoInfo) list.getAdapter().getItem(i)).getTranType());

        // the fund tab's drawer: 到帐 lists money in; switched to 退款, its node opens as a refund
        centre.findViewById(R.id.tbTitleTv).performClick();
        ((MySlideLayout) centre.findViewById(R.id.slide_type_select)).getListView().performItemClick(null, 2, 2);
        // The fund tab's drawer has 2 entries; position 0 is 到帐, per the comment above.
        AppRun.waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getCount() == 2);
        drawer.performItemClick(null, 0, 0);
        ActivitySelectFromScreen funds = AppRun.open(nextStarted(centre, ActivitySelectFromScreen.class));
        ListView fundList = list(funds);
        AppRun.waitFor(() -> rows(fundList) > 0);
        // The money-in filter lists exactly one node, in the first data row.
        assertEquals(1, rows(fundList));
        assertEquals(1, todoOf(fundList, "王伟"));
        assertEquals("待审核", text(row(fundList, 0), R.id.tv_deal_status));
        ((MySlideLayout) funds.findViewById(R.id.auditor_types)).getListView().performItemClick(null, 1, 1);
        // Entry 1 of the screen's auditor_types switch turns the list to refunds. The wait ends
        // once the refund customer fills the first row, and exactly one row is left.
        AppRun.waitFor(() -> todoOf(fundList, "孙悦") == 1);
        assertEquals(1, rows(fundList));
        fundList.performItemClick(null, 1, 0);
        FundDetailActivity refund = AppRun.open(nextStarted(funds, FundDetailActivity.class));
        // The approve/reject bar shows only once the node has loaded as still waiting, so it
        // serves as the load signal.
        AppRun.waitFor(() -> refund.findViewById(R.id.ll_confirm_or_cancel).getVisibility() == View.VISIBLE);
        assertEquals("销控退款", text(refund.getWindow().getDecorView(), R.id.tbTitleTv));
        assertEquals("客户放弃", text(refund.getWindow().getDecorView(), R.id.tv_refund_remark));
        // its search keeps to refunds (both customers' phones match) and opens the node as a refund
        funds.findViewById(R.id.tbOtherBtn2).performClick();
        // tbOtherBtn2 is the search button on both the filter screen and the centre.
        ActivitySearchBacklog search = AppRun.open(nextStarted(funds, ActivitySearchBacklog.class));
        ((EditText) search.findViewById(R.id.et_search)).setText("1391111000");
        // Typing triggers the search with no submit step, so the result rows are polled.
        AppRun.waitFor(() -> rows(list(search)) > 0);
        // The refund customer is the only row, although the comment above says both phones match
        // the prefix: the search keeps to the refund filter it came from.
        assertEquals(1, todoOf(list(search), "孙悦"));
        list(search).performItemClick(null, 1, 0);
        // Extra "102" is the same value the fund tab gives a refund node, so search and list open
        // refunds alike.
        assertEquals("102", nextStarted(search, FundDetailActivity.class).getStringExtra(FundDetailActivity.AUDIT_TYPE_EXTRA_KEY));
    }

    @Test
    public void approvingATradeAuditWithAPhotoPassesTheTrade() throws Exception {
        // Goes through the centre, so the trades field now holds the list this test checks at the
        // end.
        AuditTradeDetailActivity audit = openTradeAudit("赵敏");
        // her buyer row opens the deal's customer (2007), not 客户不存在
        ((ListView) audit.findViewById(R.id.user_info_listView)).performItemClick(null, 0, 0);
        // The customer screen is opened from the started intent, and its decor view is kept for
        // the polled text reads.
        View customer = AppRun.open(nextStarted(audit, ActivityCustomerDetails.class)).getWindow().getDecorView();
        // The customer's details load asynchronously, so the name is awaited before the phone is
        // checked.
        AppRun.waitFor(() -> "赵敏".equals(text(customer, R.id.tx_customer_name)));
        assertEquals("13911110007", text(customer, R.id.tx_phone));
        // picView is a field of the activity, read directly. Its rl_add cell starts the photo pick
        // that AppRun.pickPhoto then answers.
        audit.picView.findViewById(R.id.rl_add).performClick();
        AppRun.pickPhoto(audit);
        // Confirm opens a confirmation dialog, and only its confirm text sends the audit.
        audit.findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confim_text).performClick();
        AppRun.waitFor(audit::isFinishing);
        assertTrue(audit.isFinishing());
        // The store reflects the server side; checking it proves the audit reached the server, not
        // only that the screen closed.
        Store store = StubServer.start(StubServer.PORT).store();
        JsonObject deal = store.byKid("tradeDeals", 811);
        // An approved deal is stored with auditStatus 2.
        assertEquals(2, deal.get("auditStatus").getAsInt());
        // the photo was uploaded and the audit carried its URL (pictures of detail type 3, 成交)
        assertEquals(uploaded(store), deal.getAsJsonObject("_pics").getAsJsonArray("3").get(0).getAsString());
        // the to-do centre behind drops the trade by itself
        AppRun.waitFor(() -> todoOf(trades, "赵敏") == -1);
        assertEquals(-1, todoOf(trades, "赵敏"));
        // audited: opened again, the approve / reject bar is gone
        AuditTradeDetailActivity again = AppRun.open(audit.getIntent());
        AppRun.waitFor(() -> ((ViewGroup) again.findViewById(R.id.container)).getChildCount() > 0);
        assertEquals(View.GONE, again.findViewById(R.id.ll_confirm_or_cancel).getVisibility());
    }

    @Test
    public void refusingATradeAuditNeedsAReason() throws Exception {
        AuditTradeDetailActivity audit = openTradeAudit("王伟");
        // btn_cancel is the refuse button; it opens the reason screen instead of sending at once.
        audit.findViewById(R.id.btn_cancel).performClick();
        ActivityRefuseReason refuse = AppRun.open(nextStarted(audit, ActivityRefuseReason.class));
        refuse.findViewById(R.id.btn_submit).performClick();
        // With no reason, submitting only shows a toast.
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        // The record is still at auditStatus 0, so nothing reached the server.
        assertEquals(0, StubServer.start(StubServer.PORT).store().byKid("tradePreDeals", 711).get("auditStatus").getAsInt());
        ((CustomEditText) refuse.findViewById(R.id.edt_other_reason)).getEdit().setText("房号有误");
        Thread.sleep(2100); // the button ignores a second tap within 2 s
        refuse.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(refuse::isFinishing);
        // Read again after the screen finishes, because the earlier JsonObject was taken before
        // the refusal.
        JsonObject trade = StubServer.start(StubServer.PORT).store().byKid("tradePreDeals", 711);
        // A refused pre-deal is stored with auditStatus 1.
        assertEquals(1, trade.get("auditStatus").getAsInt());
        JsonArray log = trade.getAsJsonArray("_log");
        // The newest _log entry carries the remark, and only containment is checked, since the
        // reason may be wrapped in other text.
        assertTrue(log.get(log.size() - 1).getAsJsonObject().get("remark").getAsString().contains("房号有误"));
        AppRun.waitFor(() -> todoOf(trades, "王伟") == -1); // the to-do centre drops it by itself
        assertEquals(-1, todoOf(trades, "王伟"));
    }

    @Test
    public void searchFindsTodosByNameOrPhone() throws Exception {
        ActivityTopsBrokerAudit centre = openTodoCentre();
        // The search button of the channel tab.
        centre.findViewById(R.id.tbOtherBtn2).performClick();
        Intent next = nextStarted(centre, ActivitySearchBacklog.class);
        // The search is told it searches tab 0, the channel audits. A default of -1 makes a
        // missing extra fail the assertion.
        assertEquals(0, next.getIntExtra(FragmentAuditStaticData.AUDIT_TYPE_KEY, -1));
        ActivitySearchBacklog search = AppRun.open(next);
        ListView list = list(search);
        ((EditText) search.findViewById(R.id.et_search)).setText("1391111000");
        // The phone prefix matches all four channel rows. Polling for exactly 4 avoids reading a
        // partial result.
        AppRun.waitFor(() -> rows(list) == 4);
        assertEquals(4, rows(list));
        ((EditText) search.findViewById(R.id.et_search)).setText("刘芳");
        // Changing the text runs a new search that replaces the rows; the wait for exactly 1
        // covers that swap.
        AppRun.waitFor(() -> rows(list) == 1);
        assertEquals(1, rows(list));
        assertEquals("刘芳", text(row(list, 0), R.id.tv_name));
        list.performItemClick(null, 1, 0);
        // The search result opens the same detail with the same kid as the centre's list did.
        assertEquals("502", nextStarted(search, ActivityApplyDetail.class).getStringExtra("applyKid"));
    }

    /** The detail of an application, opened as the to-do list opens it. */
    private static ActivityApplyDetail openApply(String kid) throws Exception {
        // Logs in as the 0002 account, which audits the applications opened here.
        AppRun.loginAs("13800000002");
        // Built by hand with the same string extra the list puts on its intent, so the detail
        // opens as it would from a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityApplyDetail.class);
        intent.putExtra("applyKid", kid);
        ActivityApplyDetail detail = AppRun.open(intent);
        // The scroll view becomes visible once the application has loaded, which stands in for a
        // finished load.
        AppRun.waitFor(() -> detail.findViewById(R.id.scrollView_details).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Approves ticket application 502 and returns the trade history popup it then shows. */
    private static Dialog approveTicketApplication(ActivityApplyDetail detail) throws InterruptedException {
        assertEquals("刘芳", text(detail.getWindow().getDecorView(), R.id.tx_customer_name));
        // These checks confirm the application is still pending before approving; a decided one
        // has no operate layout.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.operate_layout).getVisibility());
        assertTrue(detail.findViewById(R.id.btn_confirm).isShown());
        ((CustomEditText) detail.findViewById(R.id.edt_remark)).getEdit().setText("资料齐全");
        detail.findViewById(R.id.btn_confirm).performClick();
        // Clicking confirm raises a confirmation dialog, and only its confirm text sends the
        // approval.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confim_text).performClick();
        // The history popup appears only after the server answers, so the latest dialog is polled
        // until it has the lv_popup list.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void approveTicketApplicationThenCreateTheTicket() throws Exception {
        // Opens the home first and keeps its decor view, so a later recount on the still-open
        // screen can be observed.
        View home = AppRun.open(AppRun.loginAs("13800000002")).getWindow().getDecorView();
        // openApply logs in again as the same account before opening the detail.
        ActivityApplyDetail detail = openApply("502");
        // one phone and no decision yet: no empty second-phone row, no audit result rows
        assertFalse(detail.findViewById(R.id.rl_phone2).isShown());
        assertFalse(detail.findViewById(R.id.tv_audit_time_content).isShown());
        Dialog history = approveTicketApplication(detail);
        AppRun.waitFor(() -> "2".equals(text(home, R.id.tv_audit_num))); // the open home recounts by itself
        assertEquals("2", text(home, R.id.tv_audit_num));
        JsonObject stored = StubServer.start(StubServer.PORT).store().byKid("brokerApplies", 502);
        // F_PassType 1 marks a pass; the reject test below expects 0 for a refusal.
        assertEquals(1, stored.get("F_PassType").getAsInt());
        assertEquals("资料齐全", stored.get("F_CheckRemark").getAsString());
        // the customer already has ticket 611: the history popup offers merging or a new ticket
        ListView trades = (ListView) history.findViewById(R.id.lv_popup);
        // One existing trade for the customer is listed.
        assertEquals(1, trades.getAdapter().getCount());
        // tv_operate is the popup's new-ticket action; nextStarted fails the test if
        // ActivityAddTicket does not start.
        history.findViewById(R.id.tv_operate).performClick();
        nextStarted(detail, ActivityAddTicket.class);
        // the application has left the waiting part of the to-do list
        ListView list = list(openTodoCentre());
        AppRun.waitFor(() -> rows(list) > 0);
        // The pending count in the first row drops from 3 to 2.
        assertEquals("待审核:2条", text(row(list, 0), R.id.tv_audit_status));
    }

    @Test
    public void approvedApplicationIsMergedIntoTheExistingTicket() throws Exception {
        ActivityApplyDetail detail = openApply("502");
        ((ListView) approveTicketApplication(detail).findViewById(R.id.lv_popup)).performItemClick(null, 0, 0);
        // Picking the listed trade starts the merge screen with the trade's id and this
        // application's id.
        Intent next = nextStarted(detail, MergeTradeDetailActivity.class);
        assertEquals("611", next.getStringExtra("trade_id"));
        assertEquals("502", next.getStringExtra("others_id"));
        MergeTradeDetailActivity merge = AppRun.open(next);
        // Waits for the title, which is set once the merge detail has loaded.
        AppRun.waitFor(() -> "认筹详情".equals(text(merge.getWindow().getDecorView(), R.id.tbTitleTv)));
        merge.findViewById(R.id.tv_merge).performClick();
        // The merge is sent only after the confirmation dialog is accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confim_text).performClick();
        AppRun.waitFor(merge::isFinishing);
        assertTrue(merge.isFinishing());
        // After the merge, voucher 611 carries the application's broker name.
        assertEquals("黄经纪", StubServer.start(StubServer.PORT).store().byKid("tradeVouchers", 611).get("brokerName").getAsString());
        // merging it a second time is refused, and the screen stays open
        MergeTradeDetailActivity again = AppRun.open(next);
        AppRun.waitFor(() -> "认筹详情".equals(text(again.getWindow().getDecorView(), R.id.tbTitleTv)));
        again.findViewById(R.id.tv_merge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confim_text).performClick();
        // The refusal arrives as a toast from the server round trip, so it is polled.
        AppRun.waitFor(() -> "该申请已合并".equals(ShadowToast.getTextOfLatestToast()));
        // A failed merge leaves the screen open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void fundTabOfTheTodoCentreOpensANodeToApprove() throws Exception {
        ActivityTopsBrokerAudit centre = openTodoCentre();
        ListView list = list(centre);
        // Waits for the channel list before switching, as tradeAudits does.
        AppRun.waitFor(() -> rows(list) > 0);
        centre.findViewById(R.id.tbTitleTv).performClick();
        ((MySlideLayout) centre.findViewById(R.id.slide_type_select)).getListView().performItemClick(null, 2, 2);
        // The title changes as soon as the menu entry is picked, before the fund rows load.
        assertEquals("资金审核", text(centre.getWindow().getDecorView(), R.id.tbTitleTv));
        // Exactly two fund nodes, confirmed as TradeTodoInfo rows so stale channel rows are not
        // counted.
        AppRun.waitFor(() -> rows(list) == 2 && list.getAdapter().getItem(1) instanceof TradeTodoInfo);
        list.performItemClick(null, todoOf(list, "孙悦"), 0); // a refund node opens as a refund
        assertEquals("102", nextStarted(centre, FundDetailActivity.class).getStringExtra(FundDetailActivity.AUDIT_TYPE_EXTRA_KEY));
        list.performItemClick(null, todoOf(list, "王伟"), 0);
        Intent next = nextStarted(centre, FundDetailActivity.class);
        // A money-in node passes its node kid as auditdatakid.
        assertEquals("901", next.getStringExtra("auditdatakid"));
        FundDetailActivity fund = AppRun.open(next);
        // The approve bar shows once the node has loaded as waiting.
        AppRun.waitFor(() -> fund.findViewById(R.id.ll_confirm_or_cancel).getVisibility() == View.VISIBLE);
        assertEquals("销控到帐", text(fund.getWindow().getDecorView(), R.id.tbTitleTv));
        fund.findViewById(R.id.btn_confirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's content text is checked before its confirm is tapped.
        assertEquals("确定审核通过?", text(confirm.getWindow().getDecorView(), R.id.custom_dialog_content_text));
        confirm.findViewById(R.id.custom_dialog_confim_text).performClick();
        AppRun.waitFor(fund::isFinishing);
        assertTrue(fund.isFinishing());
        // Looked up by its Kid field; fundTodos stores auditStatus as a string, so "1" marks an
        // approved node.
        JsonObject node = StubServer.start(StubServer.PORT).store().find("fundTodos", "Kid", 901);
        assertEquals("1", node.get("auditStatus").getAsString());
        // the fund to-dos drop the node by themselves
        AppRun.waitFor(() -> rows(list) == 1);
        // The approved customer is no longer in the list.
        assertEquals(-1, todoOf(list, "王伟"));

        // the other node is refused with a reason (拒绝 -> the reason screen)
        list.performItemClick(null, todoOf(list, "孙悦"), 0);
        // The refund node is opened from the list left after the first node was approved.
        FundDetailActivity refund = AppRun.open(nextStarted(centre, FundDetailActivity.class));
        AppRun.waitFor(() -> refund.findViewById(R.id.ll_confirm_or_cancel).getVisibility() == View.VISIBLE);
        // The refuse button opens the reason screen; its intent is kept so its answer can be fed
        // back below.
        refund.findViewById(R.id.btn_cancel).performClick();
        Intent asked = nextStarted(refund, ActivityRefuseReason.class);
        ActivityRefuseReason refuse = AppRun.open(asked);
        refuse.findViewById(R.id.btn_submit).performClick();
        // Submitting with no reason picked only shows the toast.
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        ((ListView) refuse.findViewById(R.id.lv_reason)).performItemClick(null, 0, 0); // 客户信息有误
        Thread.sleep(2100); // the button ignores a second tap within 2 s
        refuse.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(refuse::isFinishing);
        // The reason screen answers RESULT_OK when the refusal was sent.
        assertEquals(Activity.RESULT_OK, shadowOf(refuse).getResultCode());
        node = StubServer.start(StubServer.PORT).store().find("fundTodos", "Kid", 902);
        // A refused node is stored with auditStatus "2", its remark in LastestAuditDataSub.
        assertEquals("2", node.get("auditStatus").getAsString());
        assertEquals("客户信息有误", node.getAsJsonObject("LastestAuditDataSub").get("AuditRemark").getAsString());
        // Both nodes are now decided, so the fund list empties.
        AppRun.waitFor(() -> rows(list) == 0);
        // the answer closes the node's detail too
        shadowOf(refund).receiveResult(asked, Activity.RESULT_OK, shadowOf(refuse).getResultIntent());
        // Receiving RESULT_OK from the reason screen finishes the refund detail too.
        assertTrue(refund.isFinishing());
    }

    /** The path the stand-in gave the last uploaded file. */
    private static String uploaded(Store store) {
        // Relies on the audit's upload being the newest row of the files table.
        java.util.List<JsonObject> files = store.table("files");
        return files.get(files.size() - 1).get("path").getAsString();
    }

    @Test
    public void photoOfALookApplicationIsUploadedWithThePass() throws Exception {
        ActivityApplyDetail detail = openApply("501");
        // The picture picker is inside select_pic_view, and its rl_add cell starts picking.
        detail.findViewById(R.id.select_pic_view).findViewById(R.id.rl_add).performClick();
        AppRun.pickPhoto(detail);
        detail.findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confim_text).performClick();
        Store store = StubServer.start(StubServer.PORT).store();
        // No screen closing is awaited; the store is polled until the pass is recorded.
        AppRun.waitFor(() -> store.byKid("brokerApplies", 501).get("F_PassType").getAsInt() == 1);
        JsonArray pictures = store.byKid("brokerApplies", 501).getAsJsonArray("lookImgList");
        // Exactly one picture, which must be the last uploaded file.
        assertEquals(1, pictures.size());
        assertEquals(uploaded(store), pictures.get(0).getAsString());
    }

    @Test
    public void rejectNeedsAReasonThenRecordsIt() throws Exception {
        ActivityApplyDetail detail = openApply("501");
        // btn_delay is the reject button; it opens the reason screen instead of sending at once.
        detail.findViewById(R.id.btn_delay).performClick();
        Intent next = nextStarted(detail, ActivityRejectReason.class);
        // Application 501 is sent with apply_type 1; the default 0 makes a missing extra fail.
        assertEquals(1, next.getIntExtra("apply_type", 0));
        ActivityRejectReason reject = AppRun.open(next);
        reject.findViewById(R.id.btn_submit).performClick();
        // Submitting with nothing chosen only shows this toast.
        assertEquals("请至少选择一个原因", ShadowToast.getTextOfLatestToast());
        ListView reasons = (ListView) reject.findViewById(R.id.list_reason);
        // The reasons adapter holds plain strings, so position 3 can be compared to its text.
        assertEquals("客户没有到访", reasons.getAdapter().getItem(3));
        reasons.performItemClick(null, 3, 3);
        ((CustomEditText) reject.findViewById(R.id.edt_other_reason)).getEdit().setText("未见到客户");
        GridView photos = (GridView) reject.findViewById(R.id.addPicGridView); // a proof photo from the album
        // Slot 0 of the empty grid is the add cell, so tapping it starts the album pick.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.add_pic_iv).performClick();
        AppRun.pickPhoto(reject);
        reject.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(reject::isFinishing);
        // The reason screen answers RESULT_OK once the refusal is stored.
        assertEquals(Activity.RESULT_OK, shadowOf(reject).getResultCode());
        Store store = StubServer.start(StubServer.PORT).store();
        JsonObject stored = store.byKid("brokerApplies", 501);
        // F_PassType 0 marks the refusal.
        assertEquals(0, stored.get("F_PassType").getAsInt());
        // The stored reason equals the chosen reason exactly; the typed text is not part of this
        // field.
        assertEquals("客户没有到访", stored.get("F_RefuseCheckRemark").getAsString());
        // Compared with endsWith, because the stored picture URL carries a prefix before the
        // uploaded path.
        assertTrue(stored.getAsJsonArray("fileList").get(0).getAsJsonObject().get("F_PicUrl").getAsString().endsWith(uploaded(store)));
        // opened again, the application shows the refusal, its proof photo and no audit buttons
        ActivityApplyDetail again = openApply("501");
        assertEquals("客户没有到访", text(again.getWindow().getDecorView(), R.id.tv_reject_reason_content));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ly_reject_picture).getVisibility());
        // One proof photo is shown in the reject picture grid.
        assertEquals(1, ((GridView) again.findViewById(R.id.grid_reject_picture_content)).getAdapter().getCount());
        assertEquals(View.GONE, again.findViewById(R.id.operate_layout).getVisibility());
        assertFalse(again.findViewById(R.id.btn_confirm).isShown());
        assertFalse(again.findViewById(R.id.btn_delay).isShown());
    }

    @Test
    public void dealApplicationNeedsItsDataThenCalculatesBrokerageAndPasses() throws Exception {
        AppRun.loginAs("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityApplyDealDetails.class);
        intent.putExtra("applyKid", "503");
        // Opened directly with the deal application's kid, as the to-do list would.
        ActivityApplyDealDetails deal = AppRun.open(intent);
        AppRun.waitFor(() -> deal.findViewById(R.id.scrollView_details).getVisibility() == View.VISIBLE);
        // The brokerage is an editable field that the calculation below fills in.
        EditText brokerage = (EditText) deal.findViewById(R.id.tv_brokerage_content);
        // pending: the brokerage calculation and 通过 / 拒绝 show, no second phone or audit result
        assertFalse(deal.findViewById(R.id.rl_phone2).isShown());
        assertFalse(deal.findViewById(R.id.ly_reject_reason).isShown());
        assertTrue(deal.findViewById(R.id.tv_calculate_brokerage).isShown());
        assertEquals("通过", text(deal.getWindow().getDecorView(), R.id.btn_confirm));
        assertTrue(deal.findViewById(R.id.btn_delay).isShown());
        // a lone "." typed in the deal money or the brokerage stays when the field is touched again
        for (int id : new int[] {R.id.tv_deal_money_content, R.id.tv_brokerage_content}) {
            EditText field = deal.findViewById(id);
            // The loaded text is kept so it can be put back after the probe.
            String typed = field.getText().toString();
            field.setText(".");
            // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; only the
            // ACTION_DOWN matters, to fire the field's touch handling.
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            assertEquals(".", field.getText().toString());
            // Restores the loaded value so the checks below start from the data as loaded.
            field.setText(typed);
        }
        // the brokerage is still 0: passing is refused and nothing is sent
        deal.findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confim_text).performClick();
        // The toast shows after the confirmation dialog is accepted, so the empty brokerage is
        // caught before any request.
        assertEquals("请填写正确的佣金", ShadowToast.getTextOfLatestToast());
        // the calculation needs the property type first
        deal.findViewById(R.id.tv_calculate_brokerage).performClick();
        // The calculation is refused until a property type is chosen.
        assertEquals("请填写物业类型", ShadowToast.getTextOfLatestToast());
        deal.findViewById(R.id.rl_room).performClick();
        // Confirming the room dialog with no building chosen shows this toast and leaves the
        // dialog open.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_roomdialog_confirm).performClick();
        assertEquals("请填写楼幢", ShadowToast.getTextOfLatestToast());
        // Dismissed by hand, since the refused confirm did not close it.
        ShadowDialog.getLatestDialog().dismiss();
        // Opens the property type list.
        deal.findViewById(R.id.rl_room_type).performClick();
        ((ListView) deal.findViewById(R.id.list_building_type)).performItemClick(null, 0, 0); // 住宅: 1%
        assertEquals("住宅", text(deal.getWindow().getDecorView(), R.id.tv_room_type_content));
        deal.findViewById(R.id.tv_calculate_brokerage).performClick();
        // The calculation result is polled: 32000.00 with two decimals.
        AppRun.waitFor(() -> "32000.00".equals(brokerage.getText().toString()));
        assertEquals("32000.00", brokerage.getText().toString());

        Thread.sleep(2100); // the button ignores a second tap within 2 s
        deal.findViewById(R.id.btn_confirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_dialog_confim_text).performClick();
        // The pass leads to the deal history popup, shown after the server answers.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup) != null);
        JsonObject stored = StubServer.start(StubServer.PORT).store().byKid("brokerApplies", 503);
        assertEquals(1, stored.get("F_PassType").getAsInt());
        // The brokerage is stored as a number, so it is compared with a tolerance.
        assertEquals(32000.0, stored.get("F_Brokerage").getAsDouble(), 0.001);
        assertEquals("住宅", stored.get("F_BuildingTypeName").getAsString());
        // the customer has no deal yet: the popup offers a new one
        assertEquals(0, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup)).getAdapter().getCount());
        // opened again, the passed application lays out read-only, without 通过 / 拒绝
        ActivityApplyDealDetails again = AppRun.open(intent);
        AppRun.waitFor(() -> again.findViewById(R.id.scrollView_details).getVisibility() == View.VISIBLE);
        // Laid out at device size first, so the isShown checks below run on the screen as it would
        // be drawn.
        layOut(again);
        assertFalse(again.findViewById(R.id.btn_confirm).isShown());
        assertFalse(again.findViewById(R.id.btn_delay).isShown());
    }

    @Test
    public void pendingItemsOfRole4OpenTheirAudits() throws Exception {
        // The 0004 account's home offers the pending list at grid position 1.
        Activity home = AppRun.open(AppRun.loginAs("13800000004"));
        ((GridView) home.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        ActivityPendingList pending = AppRun.open(nextStarted(home, ActivityPendingList.class));
        ListView types = list(pending);
        AppRun.waitFor(() -> rows(types) > 0);
        // Eight pending types are listed.
        assertEquals(8, rows(types));
        // Adapter position 3 is the ticket application type; clicking that same position opens its
        // records.
        assertEquals("BrokerApplyTicket", ((PendingItem) types.getAdapter().getItem(3)).getType());
        types.performItemClick(null, 3, 0);
        ActivityPendingDetail detail = AppRun.open(nextStarted(pending, ActivityPendingDetail.class));
        ListView records = list(detail);
        AppRun.waitFor(() -> rows(records) > 0);
        // One record of this type is waiting.
        assertEquals(1, rows(records));
        records.performItemClick(null, 1, 0);
        // The intent is kept so the same application can be opened and decided further down.
        Intent apply = nextStarted(detail, ActivityApplyDetail.class);
        assertEquals("502", apply.getStringExtra("applyKid"));
        // its search finds the records of that type by name or phone
        detail.findViewById(R.id.tbOtherBtn).performClick();
        ActivityPendingSearch search = AppRun.open(nextStarted(detail, ActivityPendingSearch.class));
        // The search screen's list has its own id, search_listview, so the list helper cannot be
        // used.
        ListView found = ((PullToRefreshListView) search.findViewById(R.id.search_listview)).getRefreshableView();
        ((EditText) search.findViewById(R.id.edit_search)).setText("刘芳");
        AppRun.waitFor(() -> rows(found) > 0);
        // Typing the name finds the single record.
        assertEquals(1, rows(found));
        // the title's drawer filters by status: 已处理事项 lists no waiting record (the empty view shows)
        detail.findViewById(R.id.tbTitleTv).performClick();
        ListView statuses = ((MySlideLayout) detail.findViewById(R.id.mySlideLayout)).getListView();
        // loadLayout is the empty view, shown when the chosen status has no records.
        View empty = detail.findViewById(R.id.loadLayout);
        statuses.performItemClick(null, 2, 2);
        AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // deciding it refreshes the open pending lists by themselves
        int waiting = ((PendingItem) types.getAdapter().getItem(3)).getUnCount();
        // Opens the kept intent of the record and waits for the load, as openApply would.
        ActivityApplyDetail decide = AppRun.open(apply);
        AppRun.waitFor(() -> decide.findViewById(R.id.scrollView_details).getVisibility() == View.VISIBLE);
        approveTicketApplication(decide);
        // The type list, still open behind, recounts; the waiting count drops by one.
        AppRun.waitFor(() -> ((PendingItem) types.getAdapter().getItem(3)).getUnCount() == waiting - 1);
        assertEquals(waiting - 1, ((PendingItem) types.getAdapter().getItem(3)).getUnCount());
        // decided, it is listed under 已处理事项 and no longer under 未处理事项
        statuses.performItemClick(null, 2, 2);
        AppRun.waitFor(() -> empty.getVisibility() == View.GONE);
        assertEquals(1, rows(records));
        // F_IsAudite 1 marks the record as decided.
        assertEquals(1, ((QueRenKehu) records.getAdapter().getItem(1)).getF_IsAudite());
        // Back to 未处理事项, the record is gone and the empty view returns.
        statuses.performItemClick(null, 1, 1);
        AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void consultantSaleApplicationIsPassedOrRefused() throws Exception {
        AppRun.loginAs("13800000002");
        // A sale application is opened with its kid, apply_type 11 and a type name, as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBusinessApplyDetails.class);
        intent.putExtra("applyKid", "601");
        intent.putExtra("apply_type", 11);
        intent.putExtra("typeName", "认购");
        ActivityBusinessApplyDetails sale = AppRun.open(intent);
        // The name is polled, since it appears only once the application has loaded.
        AppRun.waitFor(() -> "郭静".equals(text(sale.getWindow().getDecorView(), R.id.tx_customer_name)));
        assertEquals("6幢1单元602", text(sale.getWindow().getDecorView(), R.id.tv_housing));
        // a pending purchase with one phone: no second phone, lease dates or audit result rows
        assertFalse(sale.findViewById(R.id.rl_phone2).isShown());
        assertFalse(sale.findViewById(R.id.ly_begin_time).isShown());
        assertFalse(sale.findViewById(R.id.ly_reject_reason).isShown());
        // Passing here sends at once, with no confirmation dialog.
        sale.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitFor(sale::isFinishing);
        // The result intent carries pass=true back to the opener.
        assertTrue(shadowOf(sale).getResultIntent().getBooleanExtra("pass", false));
        // F_Check 1 marks a passed sale application.
        assertEquals(1, StubServer.start(StubServer.PORT).store().byKid("saleApplies", 601).get("F_Check").getAsInt());
        // opened again, the passed application has no audit buttons
        ActivityBusinessApplyDetails passed = AppRun.open(intent);
        AppRun.waitFor(() -> "郭静".equals(text(passed.getWindow().getDecorView(), R.id.tx_customer_name)));
        assertFalse(passed.findViewById(R.id.btn_confirm).isShown());
        assertFalse(passed.findViewById(R.id.btn_delay).isShown());

        // the other one is refused through the reject screen (type 12: deal reasons)
        intent.putExtra("applyKid", "602");
        intent.putExtra("apply_type", 12);
        ActivityBusinessApplyDetails other = AppRun.open(intent);
        AppRun.waitFor(() -> "何平".equals(text(other.getWindow().getDecorView(), R.id.tx_customer_name)));
        // btn_delay opens the reject screen for this application.
        other.findViewById(R.id.btn_delay).performClick();
        ActivityRejectReason reject = AppRun.open(nextStarted(other, ActivityRejectReason.class));
        ((ListView) reject.findViewById(R.id.list_reason)).performItemClick(null, 3, 3); // 成交金额不正确
        // A chosen reason alone is enough to submit here; no typed text is needed.
        reject.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(reject::isFinishing);
        JsonObject refused = StubServer.start(StubServer.PORT).store().byKid("saleApplies", 602);
        // F_Check 0 with the reason in F_RefuseRemark marks the refusal.
        assertEquals(0, refused.get("F_Check").getAsInt());
        assertEquals("成交金额不正确", refused.get("F_RefuseRemark").getAsString());
    }

    @Test
    public void auditScreensCheckTheirInputBeforeSending() throws Exception {
        AppRun.loginAs("13800000002");
        // an application opened without its kid
        AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ActivityApplyDetail.class));
        assertEquals("数据出错", ShadowToast.getTextOfLatestToast());
        // rejecting a define-customer application needs a proof photo
        Intent define = new Intent(RuntimeEnvironment.getApplication(), ActivityRejectReason.class);
        // apply_type 20 with a customerKid makes this a define-customer rejection, which also
        // needs a proof photo.
        define.putExtra("apply_type", 20);
        define.putExtra("customerKid", 5001);
        ActivityRejectReason reject = AppRun.open(define);
        ((ListView) reject.findViewById(R.id.list_reason)).performItemClick(null, 1, 1);
        // A reason is chosen but no photo, so the submit is refused with a toast.
        reject.findViewById(R.id.btn_submit).performClick();
        assertEquals("请至少上传一张凭证", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refused submit.
        assertTrue(!reject.isFinishing());
        // the camera came back without a photo
        PhotoHelper.lastPhotoPath = null;
        // Request code 2 is the camera answer; with RESULT_OK but no photo path it reports
        // failure.
        reject.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("拍照失败！", ShadowToast.getTextOfLatestToast());
        // a deal date after today is refused
        Intent dealIntent = new Intent(RuntimeEnvironment.getApplication(), ActivityApplyDealDetails.class);
        dealIntent.putExtra("applyKid", "503");
        // The deal application is opened in the same test as the reject screen above.
        ActivityApplyDealDetails deal = AppRun.open(dealIntent);
        AppRun.waitFor(() -> deal.findViewById(R.id.scrollView_details).getVisibility() == View.VISIBLE);
        deal.findViewById(R.id.rl_deal_time).performClick();
        // Idling the main looper lets the posted date picker show before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow is computed from the device clock, so the check holds on any run day.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        picker.updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        // The positive button submits the picked date; the idle after it runs the date check.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("成交时间必须是今天之前", ShadowToast.getTextOfLatestToast());
        // The deal time field keeps the value it loaded with, because the refused date is not
        // written.
        assertEquals("2026-12-09 16:00:00", text(deal.getWindow().getDecorView(), R.id.tv_deal_time_content));
    }

    @Test
    public void proofPhotosAreAddedFromTheAlbumAndShownLarge() throws Exception {
        AppRun.loginAs("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRejectReason.class);
        // apply_type 2 opens the reject screen with no customerKid.
        intent.putExtra("apply_type", 2);
        ActivityRejectReason reject = AppRun.open(intent);
        // AppRun.photo provides an existing file for the album answer below.
        File photo = AppRun.photo(reject);
        // the album answers with its picked paths (result code 123); a missing one is skipped
        Intent picked = new Intent();
        // Two picked paths: the real photo and one that does not exist.
        picked.putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(photo.getPath(), "/no/such.jpg")));
        // Request code 1 with result code 123 is the album answer; the missing file is skipped
        // with a toast.
        reject.onActivityResult(1, 123, picked);
        assertEquals("有图片不存在", ShadowToast.getTextOfLatestToast());
        GridView grid = (GridView) reject.findViewById(R.id.addPicGridView);
        assertEquals(2, grid.getAdapter().getCount()); // the photo and the add slot
        // Tapping slot 0, now the photo, opens the large viewer instead of the album.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.add_pic_iv).performClick();
        Intent big = nextStarted(reject, ActivityBigPic.class);
        ActivityBigPic viewer = AppRun.open(big);
        // The viewer has one page, the only photo kept.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
