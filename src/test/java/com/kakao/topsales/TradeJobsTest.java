/*
 * Drives a consultant's trade work end to end: browsing and searching tickets, purchases and
 * deals, adding them, changing them, converting one kind into another, and sending them back, with
 * the app talking to StubServer, whose Store is inspected afterwards. Nearly every job starts from
 * openTrades, which logs in and opens trade management, and moves between screens by clicking
 * views and opening each next started intent with AppRun.open. Server answers arrive
 * asynchronously, and lists and details show a cached copy before the fresh one, so the helpers
 * poll with AppRun.waitFor or settle before reading. Multi-step forms are walked step by step:
 * step waits for a fragment to be shown and next taps 下一步 and returns the toast.
 */
package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.activity.ActivityAddBuyer;
import com.kakao.topsales.activity.ActivityAddDeal;
import com.kakao.topsales.activity.ActivityAddPurchase;
import com.kakao.topsales.activity.ActivityAddTicket;
import com.kakao.topsales.activity.ActivityAuditLog;
import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.activity.ActivityDeal;
import com.kakao.topsales.activity.ActivitySelectCustomer;
import com.kakao.topsales.activity.ActivitySellControlTable;
import com.kakao.topsales.activity.ActivitySendbackDeal;
import com.kakao.topsales.activity.ActivitySendbackPurchase;
import com.kakao.topsales.activity.ActivitySendbackTicket;
import com.kakao.topsales.activity.ActivityTradeManagement;
import com.kakao.topsales.activity.newTradeDetail.TradeDetailActivity;
import com.kakao.topsales.fragment.AddBuyerFragment;
import com.kakao.topsales.fragment.AddDealEarnestFragment;
import com.kakao.topsales.fragment.AddLeaseHouseFragment;
import com.kakao.topsales.fragment.FragmentAddDealFund;
import com.kakao.topsales.fragment.TradeListFragment;
import com.kakao.topsales.vo.SaleItem;
import com.kakao.topsales.vo.SelectCustomerInfo;
import com.kakao.topsales.vo.TradeItemBean;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.wheel.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Store;
import stubserver.StubServer;

/** Tickets, purchases, deals (browse, start, add, detail, send back). */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    @Rule
    public final TestRule settled = AppRun.settled();

    @Before
    public void freshRun() throws Exception {
        AppRun.fresh();
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in as a consultant and opens the trade management screen from the home grid (cell 2). */
    private static ActivityTradeManagement openTrades() throws Exception {
        // Each call logs in again, so a job can reopen the list after saving and get a fresh trade
        // management screen.
        Activity home = AppRun.open(AppRun.loginAs("13800000003"));
        AdapterView<?> grid = home.findViewById(R.id.gridview);
        // Cell 2 of the home grid is expected to be trade management; the assertion below fails at
        // once if the grid order changes.
        grid.performItemClick(null, 2, 2);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityTradeManagement.class.getName(), next.getComponent().getClassName());
        return AppRun.open(next);
    }

    /** The list of the tab's fragment (0 ticket, 1 purchase, 2 deal) once its rows are in. */
    private static ListView tradeList(FragmentActivity activity, int tab) throws InterruptedException {
        // A one-element array lets the polling lambda hand out the list it found.
        ListView[] list = new ListView[1];
        AppRun.waitFor(() -> {
            List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
            for (Fragment f : pages) {
                // The tab is matched to the fragment's index in the manager's list, which assumes
                // the pages were added in tab order.
                if (f instanceof TradeListFragment && pages.indexOf(f) == tab && f.getView() != null) {
                    // The pull-to-refresh widget wraps the actual ListView, which
                    // getRefreshableView returns.
                    list[0] = ((PullToRefreshListView) f.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
                }
            }
            // the list's loading header and footer count as rows too: wait for a trade
            return list[0] != null && list[0].getAdapter() != null && !customers(list[0]).isEmpty();
        });
        return list[0];
    }

    /** The customers of a trade list's rows, in order. */
    private static List<String> customers(ListView list) {
        // Only TradeItemBean rows are counted, so the header, footer and loading rows drop out.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof TradeItemBean) out.add(((TradeItemBean) item).getCustomerName());
        }
        return out;
    }

    /** The texts of the views under a view, depth first. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not visible is skipped along with everything under it, so hidden rows and
        // bars add no text.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps row `index` (0 = first trade) of a pull-to-refresh list, as the app counts them (header first). */
    private static void tapRow(ListView list, int index) {
        // Position 0 of the adapter is the pull-to-refresh header, so trade 0 is clicked at
        // position 1.
        list.performItemClick(null, index + 1, index + 1);
    }

    /** From the trade list: shows the tab (0 ticket, 1 purchase, 2 deal), taps the trade of `customer`, opens its detail. */
    private static TradeDetailActivity openDetail(ActivityTradeManagement trades, int tab, String customer) throws Exception {
        ((ViewPager) trades.findViewById(R.id.vp_content)).setCurrentItem(tab);
        // The list is waited on before anything else is read, so it already has at least one
        // trade.
        ListView list = tradeList(trades, tab);
        AppRun.waitFor(() -> customers(list).contains(customer)); // the refresh after a cached first page
        int index = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Subtracting 1 undoes the header shift that tapRow adds back; if the customer appears
            // twice, the last match wins.
            if (item instanceof TradeItemBean && customer.equals(((TradeItemBean) item).getCustomerName())) index = i - 1;
        }
        tapRow(list, index);
        Intent next = shadowOf(trades).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), next.getComponent().getClassName());
        TradeDetailActivity detail = AppRun.open(next);
        // The detail first fills its container, possibly from cache; waiting for HTTP to go idle
        // lets the fresh copy replace it.
        AppRun.waitFor(() -> ((ViewGroup) detail.findViewById(R.id.container)).getChildCount() > 0);
        AppRun.waitFor(() -> !AppRun.httpBusy()); // a cached detail shows first; the fresh one follows
        return detail;
    }

    /** From a detail, 退: the send-back screen once it shows the trade's customer. */
    private static Activity openSendback(TradeDetailActivity detail, Class<?> type, String customer) throws Exception {
        // tv_cancel is the detail's send-back action; the caller passes the screen class it should
        // open.
        detail.findViewById(R.id.tv_cancel).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity sendback = AppRun.open(next);
        // The customer name is loaded from the server, so the screen is not read until it shows
        // the expected customer.
        AppRun.waitFor(() -> customer.equals(text(sendback, R.id.tv_customer_name)));
        assertEquals(customer, text(sendback, R.id.tv_customer_name));
        return sendback;
    }

    /** Fills the refund and its reason and commits; returns once the screen closes. */
    private static void commitSendback(Activity sendback, String money, String reason) throws InterruptedException {
        ((EditText) sendback.findViewById(R.id.et_sendback_amount)).setText(money);
        ((CustomEditText) sendback.findViewById(R.id.et_remark_info)).setText(reason);
        // One commit is tried and the wait follows; a refused commit leaves the screen open, which
        // callers check.
        sendback.findViewById(R.id.btn_commit).performClick();
        AppRun.waitFor(sendback::isFinishing);
    }

    /** From the trade list: "+" then a trade type (0 认筹, 1 认购, 2 成交), the customer picker, tapping `customer`. */
    private static ActivitySelectCustomer pickCustomer(ActivityTradeManagement trades, int type, String customer) throws Exception {
        HeadBar headBar = trades.findViewById(R.id.header);
        // The header's button opens a popup listing the trade types in the order 认筹, 认购, 成交, so
        // the popup position equals `type`.
        headBar.getBtnHeightAll().performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = popup.getContentView().findViewById(R.id.lv_pop);
        types.performItemClick(null, type, type);
        Intent pick = shadowOf(trades).getNextStartedActivity();
        assertEquals(ActivitySelectCustomer.class.getName(), pick.getComponent().getClassName());
        ActivitySelectCustomer select = AppRun.open(pick);
        ListView customers = ((PullToRefreshListView) select.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The wait is for a fixed seeded customer in the list, whichever customer is requested, so
        // the list has loaded before it is scanned.
        AppRun.waitFor(() -> texts(customers).contains("张三"));
        for (int i = 0; i < customers.getAdapter().getCount(); i++) {
            Object item = customers.getAdapter().getItem(i);
            // i − 1 undoes tapRow's header shift, so the matching row is the one tapped.
            if (item instanceof SelectCustomerInfo && customer.equals(((SelectCustomerInfo) item).getF_Title())) tapRow(customers, i - 1);
        }
        return select;
    }

    /** From the trade list: "+" then 认筹, the customer picker, then the customer: the add-ticket screen. */
    private static ActivityAddTicket openAddTicket(ActivityTradeManagement trades, String customer) throws Exception {
        ActivitySelectCustomer select = pickCustomer(trades, 0, customer);
        Intent add = shadowOf(select).getNextStartedActivity();
        assertEquals(ActivityAddTicket.class.getName(), add.getComponent().getClassName());
        // The picker closes itself once it has started the add-ticket screen.
        assertTrue(select.isFinishing());
        ActivityAddTicket ticket = AppRun.open(add);
        settle(); // the channel lists arrive
        return ticket;
    }

    /** Lets pending answers arrive (a second at least). */
    private static void settle() throws InterruptedException {
        // waitFor succeeds on the 51st poll, so this waits as long as 50 polling rounds take, then
        // lets AppRun settle pending work.
        int[] n = {0};
        AppRun.waitFor(() -> ++n[0] > 50);
        AppRun.settle();
    }

    private static void pickFirstChannel(ActivityAddTicket ticket) {
        ticket.findViewById(R.id.rl_audit_channel).performClick();
        // The wheel dialog opens on its first entry, so confirming without moving it picks the
        // first channel.
        Dialog wheel = ShadowDialog.getLatestDialog();
        wheel.findViewById(R.id.tv_confirm).performClick();
    }

    private static void save(Activity form) {
        // the form ignores a second submit within 3 s of the first
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        form.findViewById(R.id.btn_save).performClick();
    }

    // ------------------------------------------------------------------ jobs

    /** The consultant's tickets, purchases and deals, newest first; search finds by name. */
    @Test
    public void browseAndSearchTrades() throws Exception {
        ActivityTradeManagement trades = openTrades();
        ListView list = tradeList(trades, 0);
        List<String> tickets = customers(list);
        // The ticket that must come first is the newer one, so index order checks the newest-first
        // sort; a missing name fails the first clause.
        assertTrue(tickets.toString(), tickets.indexOf("李四") >= 0 && tickets.indexOf("李四") < tickets.indexOf("张三"));
        // That customer's ticket belongs to another building, so it must not appear for the
        // consultant's building.
        assertFalse(tickets.contains("孙八")); // another building's
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("李四") && shown.contains("待审核") && shown.contains("认筹日期  2026-12-01"));
        // The purchase tab is checked through its room label to show that the second tab loads its
        // own list.
        assertTrue(texts(tradeList(trades, 1)).contains("2幢-1单元-101"));

        HeadBar headBar = trades.findViewById(R.id.header);
        // The header's second extra button opens the search; settle lets the search view come up
        // before text is typed.
        headBar.getBtnOther2().performClick();
        settle();
        ((EditText) trades.findViewById(R.id.et_search)).setText("张");
        View results = trades.findViewById(R.id.frame_search);
        AppRun.waitFor(() -> texts(results).contains("张三"));
        // Searching "张" keeps the customer whose name starts with it and drops the one whose name
        // does not.
        assertTrue(texts(results).contains("张三"));
        assertFalse(texts(results).contains("李四"));
    }

    /** Pick a customer for a ticket, fill the ticket, save; the list shows it waiting for audit. */
    @Test
    public void addTicketForPickedCustomer() throws Exception {
        ActivityTradeManagement trades = openTrades();
        ActivityAddTicket ticket = openAddTicket(trades, "钱七");
        // Name and phone come from the customer picked, not from typing.
        assertEquals("钱七", text(ticket, R.id.tv_add_name));
        assertEquals("13900000505", text(ticket, R.id.tv_add_phone));
        ((EditText) ticket.findViewById(R.id.et_add_id_number)).setText("310101199001010055");
        ((EditText) ticket.findViewById(R.id.et_add_identity_money)).setText("30000");
        // The real amount is derived from the typed amount and shown with two decimals: "30000"
        // becomes "30000.00".
        assertEquals("30000.00", text(ticket, R.id.et_real_money));
        pickFirstChannel(ticket);
        assertEquals("自然来访", text(ticket, R.id.tv_audit_channel));
        save(ticket);
        AppRun.waitFor(ticket::isFinishing);
        // Finishing is the only sign the save went through; the list check below confirms it
        // reached the server.
        assertTrue(ticket.isFinishing());

        ActivityTradeManagement again = openTrades();
        ListView list = tradeList(again, 0);
        // The reopened list may show its cached first page, so the wait is for the refresh that
        // carries the new ticket.
        AppRun.waitFor(() -> customers(list).contains("钱七")); // after the cached first page, the refresh
        assertTrue(customers(list).toString(), customers(list).contains("钱七"));
    }

    /** The ticket form's checks: ID number, required amount, channel, total above zero; nothing is sent. */
    @Test
    public void addTicketChecks() throws Exception {
        ActivityTradeManagement trades = openTrades();
        ActivityAddTicket ticket = openAddTicket(trades, "钱七");
        EditText id = ticket.findViewById(R.id.et_add_id_number);
        EditText money = ticket.findViewById(R.id.et_add_identity_money);

        // Each check is passed in turn to reach the next one, so the toasts show the order: ID
        // number, amount, channel, final total.
        id.setText("12345");
        save(ticket);
        assertEquals("身份证输入不合法", ShadowToast.getTextOfLatestToast());

        id.setText("310101199001010055");
        save(ticket);
        assertEquals("请输入认筹金额", ShadowToast.getTextOfLatestToast());

        // "0" fills the required amount, so it passes that check and is refused only later as a
        // final total of zero.
        money.setText("0");
        save(ticket);
        assertEquals("请选择认筹渠道", ShadowToast.getTextOfLatestToast());

        pickFirstChannel(ticket);
        save(ticket);
        assertEquals("最终认筹金额必须大于零", ShadowToast.getTextOfLatestToast());
        // Waiting after the last refusal shows that no late server answer closes the form.
        settle();
        assertFalse(ticket.isFinishing());
    }

    /** A passed ticket shows its detail and the action bar; one waiting for audit shows none. */
    @Test
    public void ticketDetailShowsActionsByAuditStatus() throws Exception {
        ActivityTradeManagement trades = openTrades();
        TradeDetailActivity passed = openDetail(trades, 0, "张三");
        assertEquals("认筹详情", text(passed, R.id.tbTitleTv));
        List<String> shown = texts(passed.findViewById(R.id.container));
        assertTrue(shown.toString(), shown.contains("自然来访"));
        // A passed ticket shows the action bar; isShown below also needs every ancestor visible,
        // so it checks each action is really on screen.
        assertEquals(View.VISIBLE, passed.findViewById(R.id.ll_transaction).getVisibility());
        assertEquals(passed.getString(R.string.trade_back_voucher), text(passed, R.id.tv_cancel));
        assertEquals("变更", text(passed, R.id.tv_turn_3));
        int[] actions = {R.id.tv_turn_1, R.id.tv_turn_2, R.id.tv_turn_3, R.id.tv_cancel};
        for (int id : actions) assertTrue(passed.findViewById(id).isShown());

        TradeDetailActivity waiting = openDetail(trades, 0, "李四");
        // With the bar GONE, none of its actions counts as shown, even if its own visibility is
        // VISIBLE.
        assertEquals(View.GONE, waiting.findViewById(R.id.ll_transaction).getVisibility());
        for (int id : actions) assertFalse(waiting.findViewById(id).isShown());
    }

    /** Send back a passed ticket from its detail; its checks; then it waits for audit as 退筹. */
    @Test
    public void sendBackTicket() throws Exception {
        ActivityTradeManagement trades = openTrades();
        Activity sendback = openSendback(openDetail(trades, 0, "张三"), ActivitySendbackTicket.class, "张三");
        // With nothing filled, the amount is checked before the reason, and both refusals are
        // shown at once, without waiting.
        sendback.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) sendback.findViewById(R.id.et_sendback_amount)).setText("20000");
        sendback.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        assertFalse(sendback.isFinishing());

        commitSendback(sendback, "20000", "客户资金周转");
        // After the commit the ticket's detail reads as 退筹 and shows no actions, since it is now
        // waiting for audit.
        assertEquals("退筹申请已提交审核", ShadowToast.getTextOfLatestToast());
        TradeDetailActivity after = openDetail(openTrades(), 0, "张三");
        assertEquals("退筹详情", text(after, R.id.tbTitleTv));
        assertEquals(View.GONE, after.findViewById(R.id.ll_transaction).getVisibility());
    }

    /** Send back a passed purchase; the server refuses a refund above what was paid. */
    @Test
    public void sendBackPurchase() throws Exception {
        ActivityTradeManagement trades = openTrades();
        TradeDetailActivity detail = openDetail(trades, 1, "王五");
        assertEquals("认购详情", text(detail, R.id.tbTitleTv));
        Activity sendback = openSendback(detail, ActivitySendbackPurchase.class, "王五");
        assertEquals("2幢-1单元-101", text(sendback, R.id.tv_room_info));
        // The first commit asks for more than was paid and the server refuses it, leaving the
        // screen open; the second, within the amount paid, goes through.
        commitSendback(sendback, "200000", "换房");
        assertEquals("退款金额不能大于已付金额", ShadowToast.getTextOfLatestToast());
        assertFalse(sendback.isFinishing());
        commitSendback(sendback, "100000", "换房");
        assertEquals("退购申请已提交审核", ShadowToast.getTextOfLatestToast());
        // The send-back turns the purchase detail's title into 退购详情.
        TradeDetailActivity after = openDetail(openTrades(), 1, "王五");
        assertEquals("退购详情", text(after, R.id.tbTitleTv));
    }

    /** Send back a deal (退房) with a photo (compressed, uploaded); its detail then reads as 退房. */
    @Test
    public void sendBackDeal() throws Exception {
        ActivityTradeManagement trades = openTrades();
        TradeDetailActivity detail = openDetail(trades, 2, "赵六");
        assertEquals("成交详情", text(detail, R.id.tbTitleTv));
        Activity sendback = openSendback(detail, ActivitySendbackDeal.class, "赵六");
        assertEquals("2026-11-28", text(sendback, R.id.tv_sign_date));
        // rl_add starts the photo pick, and AppRun.pickPhoto answers it before the commit.
        sendback.findViewById(R.id.rl_add).performClick();
        AppRun.pickPhoto(sendback);
        commitSendback(sendback, "100000", "贷款未批");
        assertEquals("退房申请已提交审核", ShadowToast.getTextOfLatestToast());
        Store store = StubServer.start(StubServer.PORT).store();
        // The saved deal, Kid 801, lists the uploaded file's path first in its picture group "13";
        // the files table must hold that path with a size above zero, showing the upload took
        // place.
        String sent = store.byKid("tradeDeals", 801).getAsJsonObject("_pics").getAsJsonArray("13").get(0).getAsString();
        assertTrue(store.find("files", "path", sent).get("size").getAsInt() > 0);
        assertEquals("退房详情", text(openDetail(openTrades(), 2, "赵六"), R.id.tbTitleTv));
    }

    /** A ticket's audit log from its detail's 审核记录 row, newest first. */
    @Test
    public void ticketAuditLog() throws Exception {
        TradeDetailActivity detail = openDetail(openTrades(), 0, "张三");
        // The 审核记录 row sits inside the detail's container, so it is looked up there.
        detail.findViewById(R.id.container).findViewById(R.id.rl_audit_log).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityAuditLog.class.getName(), next.getComponent().getClassName());
        Activity log = AppRun.open(next);
        ListView list = log.findViewById(R.id.lv_audit_list);
        // The log holds two entries; waiting for both keeps the order check from running on a
        // half-filled list.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        List<String> shown = texts(list);
        // The pass entry comes before the submit entry, showing the newest-first order; the
        // auditor appears as name and role joined by a slash.
        assertTrue(shown.toString(), shown.indexOf("审核通过") >= 0 && shown.indexOf("审核通过") < shown.indexOf("提交认筹"));
        assertTrue(shown.contains("王经理/销售经理"));
    }

    /** My trades (我的 → 成交) lists the consultant's passed deals; a row opens its trade detail. */
    @Test
    public void myTradesOpenTheirDetail() throws Exception {
        Activity home = AppRun.open(AppRun.loginAs("13800000003"));
        ((AdapterView<?>) home.findViewById(R.id.gridview)).performItemClick(null, 5, 5);
        // Cell 5 of the home grid opens the consultant's own screen, whose deal_view opens the
        // list of deals.
        Activity my = AppRun.open(shadowOf(home).getNextStartedActivity());
        my.findViewById(R.id.deal_view).performClick();
        Intent next = shadowOf(my).getNextStartedActivity();
        assertEquals(ActivityDeal.class.getName(), next.getComponent().getClassName());
        Activity deals = AppRun.open(next);
        ListView list = ((PullToRefreshListView) deals.findViewById(R.id.lv_deal)).getRefreshableView();
        AppRun.waitFor(() -> texts(list).contains("赵六"));
        assertTrue(texts(list).contains("2幢-1单元-102"));
        // The room count reads "1", matching the single passed deal listed.
        assertEquals("1", text(deals, R.id.tv_deal_room_sum));
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The row kept is the raw adapter position of the last SaleItem, clicked as is without
            // tapRow's header shift.
            if (list.getAdapter().getItem(i) instanceof SaleItem) row = i;
        }
        list.performItemClick(null, row, row);
        Intent detailIntent = shadowOf(deals).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        TradeDetailActivity detail = AppRun.open(detailIntent);
        AppRun.waitFor(() -> "成交详情".equals(text(detail, R.id.tbTitleTv)));
        assertEquals("成交详情", text(detail, R.id.tbTitleTv));
        // its buyer row opens the buyer's customer details
        AppRun.waitFor(() -> detail.findViewById(R.id.user_info_listView) != null);
        ((ListView) detail.findViewById(R.id.user_info_listView)).performItemClick(null, 0, 0);
        // Tapping the first buyer row opens that buyer's customer details, whose fields load from
        // the server.
        ActivityCustomerDetails buyer = AppRun.open(shadowOf(detail).getNextStartedActivity());
        AppRun.waitFor(() -> "赵六".equals(text(buyer, R.id.tx_customer_name)));
        assertEquals("13900000504", text(buyer, R.id.tx_phone));
    }

    /** A customer with a passed ticket is offered to convert it (saved as a purchase, the ticket converted); one without opens a new purchase. */
    @Test
    public void purchaseOffersToConvertATicket() throws Exception {
        ActivityTradeManagement trades = openTrades();
        ActivitySelectCustomer select = pickCustomer(trades, 1, "张三");
        // The conversion offer is a dialog that fills its history list after an answer arrives, so
        // the wait covers showing, the list existing and the list having text.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup) != null
                && !texts(ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup)).isEmpty());
        Dialog offer = ShadowDialog.getLatestDialog();
        ListView history = offer.findViewById(R.id.lv_popup);
        assertTrue(texts(history).toString(), texts(history).contains("2026-11-02认筹转认购"));
        assertEquals("新增认购", ((TextView) offer.findViewById(R.id.tv_operate)).getText().toString());
        // Tapping the history entry converts that ticket: the purchase form opens in "transmit"
        // mode with the ticket's Kid 601.
        history.performItemClick(null, 0, 0);
        Intent convert = shadowOf(select).getNextStartedActivity();
        assertEquals(ActivityAddPurchase.class.getName(), convert.getComponent().getClassName());
        assertEquals("transmit", convert.getStringExtra("action_type"));
        assertEquals("601", convert.getStringExtra("from_kid"));
        ActivityAddPurchase form = AppRun.open(convert); // filled from the ticket; it asks only address, room, total, deposit, sign date
        AppRun.waitFor(() -> "张三".equals(text(form, R.id.tv_buy_name)));
        assertEquals("认筹转认购单", text(form, R.id.tbTitleTv));
        View buyer = step(form, AddBuyerFragment.tag);
        ((CustomEditText) buyer.findViewById(R.id.edt_address)).setText("上海市徐汇区");
        // The buyer step asks only for the address; every other field comes filled from the
        // ticket.
        assertEquals(null, next(buyer));
        View house = step(form, AddLeaseHouseFragment.FRAGMENT_TAG);
        String room = pickRoom(form, house);
        type(house, R.id.et_total_min, "50000");
        assertEquals(null, next(house));
        View earnest = step(form, AddDealEarnestFragment.TAG);
        // The ticket's amount is carried over to the deposit step as "20000.00".
        assertEquals("20000.00", ((TextView) earnest.findViewById(R.id.tv_ticket_amount)).getText().toString());
        type(earnest, R.id.et_purchase_amount, "50000");
        pickDate(earnest, R.id.rl_expect_sign_date);
        assertEquals(null, next(earnest));
        // Its toast is not checked: the fund step passes with no loan details and the form saves.
        next(step(form, FragmentAddDealFund.fragmentTag)); // the loan's details aren't required
        AppRun.waitFor(form::isFinishing);
        Store store = StubServer.start(StubServer.PORT).store();
        JsonObject saved = store.table("tradePreDeals").get(store.table("tradePreDeals").size() - 1);
        // The newest saved purchase is compared as one string of type, audit status and customer
        // id, expected "31 0 501".
        assertEquals("31 0 501", saved.get("type") + " " + saved.get("auditStatus") + " " + saved.get("buildingCustomerId"));
        // The ticket is marked converted with the new purchase's Kid, linking the two records.
        assertEquals(saved.get("Kid"), store.byKid("tradeVouchers", 601).get("_converted"));
        ListView purchases = tradeList(openTrades(), 1);
        AppRun.waitFor(() -> customers(purchases).contains("张三"));
        // The list shows the room label without the final character that the house step's label
        // carries.
        assertTrue(texts(purchases).toString(), texts(purchases).contains(room.substring(0, room.length() - 1)));

        // A customer with no passed ticket gets no offer; the picker goes straight to a new
        // purchase in "add" mode.
        ActivitySelectCustomer again = pickCustomer(trades, 1, "钱七");
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity
        // can still take it.
        AppRun.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent fresh = shadowOf(again).getNextStartedActivity();
        assertEquals(ActivityAddPurchase.class.getName(), fresh.getComponent().getClassName());
        assertEquals("add", fresh.getStringExtra("action_type"));
    }

    /** Change: 变更 on a passed ticket opens the form filled from the server; saving puts the change to audit. */
    @Test
    public void changeTicketFromDetail() throws Exception {
        TradeDetailActivity detail = openDetail(openTrades(), 0, "张三");
        detail.findViewById(R.id.tv_turn_3).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityAddTicket.class.getName(), next.getComponent().getClassName());
        ActivityAddTicket change = AppRun.open(next);
        // The change form fills from the server, so the amount field is polled until it shows
        // "20000.00".
        AppRun.waitFor(() -> "20000.00".equals(text(change, R.id.et_add_identity_money)));
        assertEquals("变更认筹单", text(change, R.id.tbTitleTv));
        assertEquals("张三", text(change, R.id.tv_add_name));
        assertEquals("自然来访", text(change, R.id.tv_audit_channel));
        ((EditText) change.findViewById(R.id.et_add_identity_money)).setText("25000");
        save(change);
        AppRun.waitFor(change::isFinishing);
        assertTrue(change.isFinishing());

        TradeDetailActivity after = openDetail(openTrades(), 0, "张三");
        // After the change the ticket is back to waiting for audit, so its action bar is gone.
        assertEquals(View.GONE, after.findViewById(R.id.ll_transaction).getVisibility());
        List<String> shown = texts(after.findViewById(R.id.container));
        // The new amount 25000 is shown grouped with a comma, two decimals and a space before the
        // unit.
        assertTrue(shown.toString(), shown.contains("待审核") && shown.contains("25,000.00 元"));
    }

    /** From the trade list, "+" 认购 and 钱七: the new purchase at its buyer step. */
    private static ActivityAddPurchase newPurchase() throws Exception {
        ActivitySelectCustomer select = pickCustomer(openTrades(), 1, "钱七");
        // The same peek-then-get wait as the conversion case, since the picker starts the form
        // only after its server check.
        AppRun.waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        ActivityAddPurchase purchase = AppRun.open(shadowOf(select).getNextStartedActivity());
        // settle lets the buyer step's server data arrive before callers read or fill it.
        settle();
        return purchase;
    }

    /** Opens a new purchase for 钱七 and passes its buyer step, checking that step's input checks on the way. */
    private static ActivityAddPurchase purchaseAtHouseStep() throws Exception {
        ActivityAddPurchase purchase = newPurchase();
        assertEquals("新增认购单", text(purchase, R.id.tbTitleTv));
        assertEquals("钱七", text(purchase, R.id.tv_buy_name));
        EditText id = purchase.findViewById(R.id.et_buy1_identity);
        id.setText("12345");
        // The ID is checked before the address: an invalid ID gives its message even with the
        // address still empty.
        purchase.findViewById(R.id.btn_next).performClick();
        assertEquals("身份证输入不合法", ShadowToast.getTextOfLatestToast());
        id.setText("310101199001010055");
        purchase.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入通讯地址(必填)", ShadowToast.getTextOfLatestToast());
        ((CustomEditText) purchase.findViewById(R.id.edt_address)).setText("上海市徐汇区");
        // With the ID and address valid, the buyer step passes, and the house step must become the
        // visible fragment.
        purchase.findViewById(R.id.btn_next).performClick();
        settle();
        assertTrue(purchase.getSupportFragmentManager()
                .findFragmentByTag(AddLeaseHouseFragment.FRAGMENT_TAG).isVisible());
        return purchase;
    }

    /** A step of a form (by its fragment tag), once it is the one shown. */
    private static View step(FragmentActivity form, String tag) throws InterruptedException {
        // A fragment added but still hidden does not count; the wait holds until the requested
        // step is the visible one.
        AppRun.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag(tag) != null
                && form.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        assertTrue(tag, form.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        return form.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Taps the step's 下一步 and returns the latest toast (null if none). */
    private static String next(View step) {
        // Resetting first means a returned null shows the step passed with no message, not that an
        // older toast was missed.
        ShadowToast.reset();
        step.findViewById(R.id.btn_next).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(View step, int id, String text) {
        ((EditText) step.findViewById(id)).setText(text);
    }

    /** Opens a date row's picker and takes the date it offers. */
    private static void pickDate(View step, int row) {
        step.findViewById(row).performClick();
        // The main looper is idled so the click's picker is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a row's wheel picker and confirms item `index`. */
    private static void pickWheel(View step, int row, int index) {
        // Setting the wheel's current item then confirming takes the entry at `index`, counted
        // from 0.
        step.findViewById(row).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wv_container)).setCurrentItem(index);
        wheel.findViewById(R.id.tv_confirm).performClick();
    }

    /** The house step's 选房: the table as a picker refuses nothing picked and a sold room, takes the first room for sale. */
    private static String pickRoom(Activity form, View house) throws Exception {
        house.findViewById(R.id.rl_choose_house).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(ActivitySellControlTable.class.getName(), pick.getComponent().getClassName());
        Activity table = AppRun.open(pick);
        ViewGroup cells = table.findViewById(R.id.sell_control_group);
        AppRun.waitFor(() -> cells.getChildCount() > 0);
        // Confirming with no room picked is refused with a toast.
        table.findViewById(R.id.tvRightBtn).performClick();
        assertEquals("尚未选择房间！", ShadowToast.getTextOfLatestToast());
        // The first cell is sold, so tapping it is refused and the pick stays empty.
        cells.getChildAt(0).performClick(); // sold
        assertEquals("请选择待售房源！", ShadowToast.getTextOfLatestToast());
        // Each pass clears the toast before tapping the next cell, so the loop stops at the first
        // cell that shows no refusal, that is, the first room for sale.
        for (int i = 1; i < cells.getChildCount() && "请选择待售房源！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowToast.reset();
            cells.getChildAt(i).performClick();
        }
        // A single poll lets the accepted pick reach the table before confirming.
        AppRun.waitFor(() -> true); // the pick reaches the table
        table.findViewById(R.id.tvRightBtn).performClick();
        assertTrue(table.isFinishing());
        // The table's result is delivered by hand to the form, which then shows the chosen room on
        // the house step.
        shadowOf(form).receiveResult(pick, shadowOf(table).getResultCode(), shadowOf(table).getResultIntent());
        return ((TextView) house.findViewById(R.id.tv_house_source)).getText().toString();
    }

    /** The house step's 选房 opens the table as a picker; only a room for sale is taken and comes back. */
    @Test
    public void pickRoomForPurchase() throws Exception {
        ActivityAddPurchase purchase = purchaseAtHouseStep();
        String room = pickRoom(purchase, step(purchase, AddLeaseHouseFragment.FRAGMENT_TAG));
        // The room label must read as building, unit and room, which the regex matches as 幢-, 单元-
        // and a final 室.
        assertTrue(room, room.matches(".*幢-.*单元-.*室"));
    }

    /** A new purchase through its steps (room, reduction, deposit, loan); saved, it waits for audit in the list. */
    @Test
    public void addPurchaseThroughItsSteps() throws Exception {
        ActivityAddPurchase purchase = purchaseAtHouseStep();
        View house = step(purchase, AddLeaseHouseFragment.FRAGMENT_TAG);
        String room = pickRoom(purchase, house);
        type(house, R.id.et_total_min, "50000");
        assertEquals(null, next(house));
        View earnest = step(purchase, AddDealEarnestFragment.TAG);
        // The contract number and sign date rows belong to a deal and the ticket amount to a
        // conversion, so none shows on a new purchase.
        assertFalse(earnest.findViewById(R.id.rl_contract_no).isShown() || earnest.findViewById(R.id.rl_sign_date).isShown()
                || earnest.findViewById(R.id.rl_ticket_amount).isShown()); // a deal's and a ticket's rows
        type(earnest, R.id.et_purchase_amount, "50000");
        pickDate(earnest, R.id.rl_expect_sign_date);
        assertEquals(null, next(earnest));
        View fund = step(purchase, FragmentAddDealFund.fragmentTag);
        type(fund, R.id.et_credit_date, "20");
        settle(); // the banks arrive
        // Wheel index 1 takes the second loan bank, whose name then appears in the bank field.
        pickWheel(fund, R.id.rl_bank_choose, 1);
        assertEquals("招商银行", ((TextView) fund.findViewById(R.id.et_credit_bank)).getText().toString());
        // next on the last step saves the purchase; the form closes on success.
        next(fund);
        AppRun.waitFor(purchase::isFinishing);
        assertTrue(purchase.isFinishing());

        ActivityTradeManagement again = openTrades();
        ListView list = tradeList(again, 1);
        AppRun.waitFor(() -> customers(list).contains("钱七"));
        List<String> shown = texts(list);
        // The room label is checked without its final character, as the list shows it.
        assertTrue(shown.toString(), shown.contains("钱七") && shown.contains(room.substring(0, room.length() - 1)) && shown.contains("待审核"));
    }

    /** The purchase form's checks, step by step; the stand-in refuses a total at or below zero, and nothing is saved. */
    @Test
    public void purchaseStepChecks() throws Exception {
        ActivityAddPurchase purchase = purchaseAtHouseStep();
        View house = step(purchase, AddLeaseHouseFragment.FRAGMENT_TAG);
        // Single price and discount amount stay hidden until a discount type is picked.
        assertFalse(house.findViewById(R.id.et_single_price).isShown() || house.findViewById(R.id.et_discount_amount).isShown());
        // Each next returns the first message the step shows, so the checks here follow the step's
        // own order.
        assertEquals("请选择房号", next(house));
        pickRoom(purchase, house);
        assertEquals("底价总额", next(house));
        type(house, R.id.et_total_min, "3000000");
        pickWheel(house, R.id.rl_discount_type, 2); // 总价减+折扣
        assertEquals("请输入折扣比例", next(house));
        type(house, R.id.et_discount_amount, "100");
        // A discount ratio of 100 is refused and 95 is accepted.
        assertEquals("请输入合理的折扣比例", next(house));
        type(house, R.id.et_discount_amount, "95");
        assertEquals(null, next(house));

        View earnest = step(purchase, AddDealEarnestFragment.TAG);
        assertEquals("请输入定金金额", next(earnest));
        type(earnest, R.id.et_purchase_amount, "50000");
        assertEquals("请选择预计签约日期", next(earnest));
        pickDate(earnest, R.id.rl_expect_sign_date);
        // The bank table is emptied before the fund step loads, so that step finds no loan bank to
        // offer.
        StubServer.start(StubServer.PORT).store().table("tradeBanks").clear(); // no loan bank set up
        assertEquals(null, next(earnest));

        View fund = step(purchase, FragmentAddDealFund.fragmentTag);
        settle();
        // A lone point is not a number yet; the loan amount keeps it as typed, with no
        // reformatting.
        type(fund, R.id.et_credit_fund, "."); // a loan amount that is not a number yet stays as typed
        assertEquals(".", ((EditText) fund.findViewById(R.id.et_credit_fund)).getText().toString());
        type(fund, R.id.et_credit_fund, "");
        fund.findViewById(R.id.rl_bank_choose).performClick();
        assertEquals("需要销售经理后台配置商贷银行", ShadowToast.getTextOfLatestToast());
        type(fund, R.id.et_credit_date, "31");
        // A loan term of 31 is refused and 30 accepted.
        assertEquals("请输入正确的贷款期限", next(fund));
        type(fund, R.id.et_credit_date, "30");
        next(fund);
        // The last refusal comes from the server after saving, so the test waits for any toast
        // before reading it.
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("最终认购金额必须大于零", ShadowToast.getTextOfLatestToast());
        assertFalse(purchase.isFinishing());
    }

    /** The buyer form a buyer row opened (its ID checked), then its answer back to the buyer step. */
    private static void buyerForm(ActivityAddPurchase purchase, String id, String title) throws Exception {
        Intent open = shadowOf(purchase).getNextStartedActivity();
        assertEquals(ActivityAddBuyer.class.getName(), open.getComponent().getClassName());
        Activity form = AppRun.open(open);
        assertEquals(title, text(form, R.id.tbTitleTv));
        ((EditText) form.findViewById(R.id.edt_name)).setText("钱八");
        ((EditText) form.findViewById(R.id.edt_identity)).setText("3101");
        form.findViewById(R.id.btn_save).performClick();
        // "3101" is too short to be a valid ID, so saving is refused and the form stays open.
        assertEquals("身份证输入不合法", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edt_identity)).setText(id);
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(form.isFinishing());
        // The buyer form's result is delivered by hand, since the test opened that form itself.
        shadowOf(purchase).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** 添加买受人 adds a second buyer through the buyer form; the same ID as the first stops the step until it is edited. */
    @Test
    public void addAndEditBuyer() throws Exception {
        ActivityAddPurchase purchase = newPurchase();
        View buyers = step(purchase, AddBuyerFragment.tag);
        type(buyers, R.id.et_buy1_identity, "310101199001010055");
        ((CustomEditText) buyers.findViewById(R.id.edt_address)).setText("上海市徐汇区");
        buyers.findViewById(R.id.rl_add_buyer).performClick();
        buyerForm(purchase, "310101199001010055", "添加买受人");
        ListView list = buyers.findViewById(R.id.sl_buyer);
        List<String> row = texts(list.getAdapter().getView(0, null, list));
        // The added buyer is the only row of the extra-buyer list and is labelled as the second
        // buyer.
        assertTrue(row.toString(), list.getAdapter().getCount() == 1 && row.contains("钱八") && row.contains("买受人2"));
        // The second buyer's ID is the same as the first buyer's, so the step refuses to move on.
        assertEquals("身份证号码重复", next(buyers));

        list.performItemClick(null, 0, 0);
        // Tapping the row reopens the same form as 编辑买受人; a different ID clears the duplicate.
        buyerForm(purchase, "310101199202020022", "编辑买受人");
        assertEquals(null, next(buyers));
        // Passing the buyer step must lead to the house step.
        step(purchase, AddLeaseHouseFragment.FRAGMENT_TAG);
    }

    /** 转成交 on a passed purchase opens the deal form filled from it; with a photo (compressed, uploaded) it is saved to audit. */
    @Test
    public void convertPurchaseToDealWithPhoto() throws Exception {
        TradeDetailActivity detail = openDetail(openTrades(), 1, "王五");
        detail.findViewById(R.id.tv_turn_2).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityAddDeal.class.getName(), open.getComponent().getClassName());
        ActivityAddDeal deal = AppRun.open(open);
        AppRun.waitFor(() -> "王五".equals(text(deal, R.id.tv_buy_name)));
        assertEquals("认购转成交单", text(deal, R.id.tbTitleTv));
        View buyers = step(deal, AddBuyerFragment.tag);
        buyers.findViewById(R.id.rl_add).performClick();
        // The photo is attached on the buyer step, which then passes with no message.
        AppRun.pickPhoto(deal);
        assertEquals(null, next(buyers));

        View house = step(deal, AddLeaseHouseFragment.FRAGMENT_TAG);
        // The room comes from the purchase; the lease dates are hidden on a deal.
        assertEquals("2幢-1单元-101", ((TextView) house.findViewById(R.id.tv_house_source)).getText().toString());
        assertFalse(house.findViewById(R.id.tv_start_date).isShown() || house.findViewById(R.id.tv_end_date).isShown());
        assertEquals("请输入单价", next(house));
        type(house, R.id.et_single_price, "30000");
        // The total is entered in ten-thousands: 361.5 is saved as 3615000, as checked below.
        type(house, R.id.et_total_price, "361.5");
        assertEquals(null, next(house));
        View contract = step(deal, AddDealEarnestFragment.TAG);
        // The expected sign date belongs to a purchase and is hidden on a deal, which asks for the
        // contract number instead.
        assertFalse(contract.findViewById(R.id.rl_expect_sign_date).isShown());
        assertEquals("请输入网签生成的合同编号", next(contract));
        type(contract, R.id.et_contract, "CJ-0901");
        assertEquals(null, next(contract));
        View fund = step(deal, FragmentAddDealFund.fragmentTag);
        // The fund step's required fields depend on data loaded from the server, hence the settle
        // before the first next.
        settle(); // the back office's required fields arrive
        // Once the required fields are set, the down payment is refused while empty, and the form
        // saves once it is filled.
        assertEquals("首付金额", next(fund));
        type(fund, R.id.et_pay_first_fund, "120");
        next(fund);
        AppRun.waitFor(deal::isFinishing);
        assertTrue(deal.isFinishing());

        Store store = StubServer.start(StubServer.PORT).store();
        JsonObject saved = store.table("tradeDeals").get(store.table("tradeDeals").size() - 1);
        assertEquals(3615000, saved.get("totalPrice").getAsInt());
        List<JsonObject> files = store.table("files");
        // The newest uploaded file's path is the first entry in the saved deal's picture group
        // "42".
        assertEquals(files.get(files.size() - 1).get("path").getAsString(), saved.getAsJsonObject("_pics").getAsJsonArray("42").get(0).getAsString());
        ActivityTradeManagement trades = openTrades();
        ((ViewPager) trades.findViewById(R.id.vp_content)).setCurrentItem(2);
        // The deal tab is shown first, as openDetail does, before its list is read.
        ListView list = tradeList(trades, 2);
        AppRun.waitFor(() -> customers(list).contains("王五"));
        assertTrue(texts(list).toString(), customers(list).contains("王五") && texts(list).contains("待审核"));
    }

    /** Taps node `index` of a form's step bar (a horizontal list that takes taps as gestures). */
    private static void tapNode(Activity form, int index) {
        ViewGroup nodes = form.findViewById(R.id.lv_node);
        // The step bar takes taps as gestures, so a performClick on the node would not reach it; a
        // down and an up at the node's center are sent instead.
        View node = nodes.getChildAt(index);
        int[] at = new int[2];
        node.getLocationOnScreen(at);
        float x = at[0] + node.getWidth() / 2f, y = at[1] + node.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        nodes.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        nodes.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling one second lets the gesture's handling and the step switch run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Change: 变更 on a passed purchase opens it filled from the server; a new deposit from the 定金 node is put to audit. */
    @Test
    public void changePurchaseFromDetail() throws Exception {
        TradeDetailActivity detail = openDetail(openTrades(), 1, "王五");
        detail.findViewById(R.id.tv_turn_3).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityAddPurchase.class.getName(), open.getComponent().getClassName());
        ActivityAddPurchase change = AppRun.open(open);
        AppRun.waitFor(() -> "王五".equals(text(change, R.id.tv_buy_name)));
        assertEquals("变更认购单", text(change, R.id.tbTitleTv));
        // Node 2 is the 定金 step, reached directly without passing the earlier steps.
        tapNode(change, 2);
        View earnest = step(change, AddDealEarnestFragment.TAG);
        // The deposit is filled from the server with two decimals: "100000.00".
        assertEquals("100000.00", ((TextView) earnest.findViewById(R.id.et_purchase_amount)).getText().toString());
        type(earnest, R.id.et_purchase_amount, "120000");
        // Passing this step saves the change, so the form closes without the later steps being
        // visited.
        assertEquals(null, next(earnest));
        AppRun.waitFor(change::isFinishing);
        assertTrue(change.isFinishing());

        TradeDetailActivity after = openDetail(openTrades(), 1, "王五");
        assertEquals(View.GONE, after.findViewById(R.id.ll_transaction).getVisibility());
        List<String> shown = texts(after.findViewById(R.id.container));
        // The purchase detail shows the amount grouped with two decimals and no space before 元,
        // unlike the ticket detail.
        assertTrue(shown.toString(), shown.contains("待审核") && shown.contains("120,000.00元"));
    }
}
