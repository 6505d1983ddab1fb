/*
 * Drives the recommended-customer, define (判定), re-recommend, define-closing and
 * visit-confirmation screens under Robolectric against a stub server, checking both what each
 * screen shows and what the server's store keeps afterwards. Every test starts from a fresh server
 * and a login through AppRun. It then opens activities from the intents the previous screen
 * started, clicks views, and polls with AppRun.waitFor until asynchronous loads land. Shared
 * helpers build the common paths: the role-4 delay home, a define list and one of its tabs, and QR
 * scans fed either as a gallery picture or as a camera preview frame.
 */
package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.activity.ActivityCloseDefine;
import com.kakao.topsales.activity.ActivityCloseDefineWarm;
import com.kakao.topsales.activity.ActivityCodeScanNew;
import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.activity.ActivityDefine;
import com.kakao.topsales.activity.ActivityDefineCustomerDetails;
import com.kakao.topsales.activity.ActivityRecommendCustomer;
import com.kakao.topsales.activity.ActivityRecommendDetail;
import com.kakao.topsales.activity.ActivityRejectReason;
import com.kakao.topsales.activity.ActivityRequestRecommend;
import com.kakao.topsales.activity.ActivityScanFail;
import com.kakao.topsales.activity.ActivityScanResult;
import com.kakao.topsales.activity.guideActivity.ActivityGuideDefineAll;
import com.kakao.topsales.fragment.DefineCustomerFragment;
import com.kakao.topsales.fragment.RecommendCustomerFragment;
import com.kakao.topsales.vo.ConfirmLookInfo;
import com.kakao.topsales.vo.DefineCustomer;
import com.kakao.topsales.vo.RecommendListInfo;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.DampView;
import com.telnono.main.baseplatform.view.MySlideLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/**
 * Recommended customers (role 4 mostly), the define (判定) list and details,
 * re-recommend, closing / reopening the define, confirming a visit by its QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendJobsTest {

    /**
     * The AppRun rule wraps every test. Each test also expects freshRun to have replaced the stub
     * server before its body runs.
     */
    @Rule
    public final TestRule settled = AppRun.settled();

    /**
     * This holds the StubServer from AppRun.fresh. Tests read its store() after a screen submits,
     * to prove the request reached the server and changed the record.
     */
    private StubServer server;

    @Before
    public void freshRun() throws Exception {
        // Runs before each test, so no test sees records that an earlier test changed.
        server = AppRun.fresh();
    }

    /** Logs in as the define manager (role 4) and opens the home it lands on. */
    private static Activity delayHome() throws Exception {
        // The login yields the intent of the screen the account lands on. The role-4 account must
        // land on the delay home; asserting this before opening makes a wrong landing fail here,
        // not at some later view lookup.
        Intent home = AppRun.loginAs("13800000004");
        assertEquals("com.kakao.topsales.activity.ActivityHomeDelay", home.getComponent().getClassName());
        return AppRun.open(home);
    }

    /**
     * The id must name a TextView in the screen. A missing id fails with a null pointer rather
     * than an empty string.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent clickGrid(Activity home, int position) {
        // The home grid's tiles are matched by index, so position 0 is the first tile as laid out.
        AdapterView<?> grid = home.findViewById(R.id.gridview);
        // The tile's child view is passed as the clicked view, and the position doubles as the row
        // id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Returns, and consumes, the next intent the home started. It is null if the click started
        // nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The shown (non-search) list fragments of a screen, in page order. */
    private static List<RecommendCustomerFragment> pages(FragmentActivity screen) {
        // Keeps the matching fragments in the order the fragment manager lists them, which the
        // tests use as page order.
        List<RecommendCustomerFragment> out = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The view check drops list fragments whose view has not been created, so index 0 is
            // the first page that is actually on screen.
            if (f instanceof RecommendCustomerFragment && f.getView() != null) out.add((RecommendCustomerFragment) f);
        }
        return out;
    }

    @Test
    public void recommendedListShowsTheBuildingsCustomersAndOpensTheDetail() throws Exception {
        Activity home = delayHome();
        // Tile 0 of the delay home's grid leads to the recommended-customer list.
        Intent list = clickGrid(home, 0);
        assertEquals(ActivityRecommendCustomer.class.getName(), list.getComponent().getClassName());
        ActivityRecommendCustomer screen = AppRun.open(list);
        RecommendCustomerFragment all = pages(screen).get(0);
        // The list loads after the screen opens, so the count is polled before it is checked.
        AppRun.waitFor(() -> all.adapter.getCount() > 0);
        // building 101 has eight recommended customers; building 102's one is not listed
        assertEquals(8, all.adapter.getCount());
        // The title carries the tab name with the row count in brackets: eight rows give 全部(8).
        assertEquals("全部(8)", ((TextView) screen.findViewById(R.id.tbTitleTv)).getText().toString());
        RecommendListInfo first = (RecommendListInfo) all.adapter.getItems().get(0);
        assertEquals("林", first.getF_Title());

        ListView rows = ((PullToRefreshListView) all.getView().findViewById(R.id.lv_recommend)).getRefreshableView();
        rows.performItemClick(null, 1, 1); // position 0 is the pull header
        // The intent is taken from the list screen, since the row click is handled there.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityRecommendDetail.class.getName(), detail.getComponent().getClassName());
        // The detail is keyed by the recommendation's Kid, 5001 for the first row.
        assertEquals(5001, detail.getIntExtra("Kid", 0));
    }

    @Test
    public void recommendDetailShowsTheCustomerAndTimeline() throws Exception {
        delayHome();
        // The detail is opened straight from an intent carrying Kid 5002. The delayHome call above
        // only provides the logged-in session.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRecommendDetail.class).putExtra("Kid", 5002);
        ActivityRecommendDetail detail = AppRun.open(intent);
        // wrap_content stays hidden until the detail data is bound, so its becoming visible marks
        // the load as done.
        AppRun.waitFor(() -> detail.findViewById(R.id.wrap_content).getVisibility() == View.VISIBLE);
        assertEquals("周海", text(detail, R.id.tv_name));
        assertEquals("女士", text(detail, R.id.tv_sex));
        assertEquals("13911119002", text(detail, R.id.tv_phone2));
        assertEquals("钱经纪", text(detail, R.id.tv_brokername));
        ListView timeline = detail.findViewById(R.id.lv_timeline);
        // Three timeline steps are expected. The click at position 1 below picks the step that
        // links to a define record.
        assertEquals(3, timeline.getAdapter().getCount());
        // the valid step links to the define record
        timeline.performItemClick(null, 1, 1);
        Intent define = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityDefineCustomerDetails.class.getName(), define.getComponent().getClassName());
        // The define record behind recommendation 5002 is 6002, passed as customerKid.
        assertEquals(6002, define.getIntExtra("customerKid", 0));
    }

    /** The define list of a home tile, on the tab the tile opens (the first-time guide closed). */
    private static ActivityDefine defineList(Activity home, int tile) throws Exception {
        // The tile id decides which define list opens, for example rl_define or rl_loss.
        home.findViewById(tile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityDefine.class.getName(), intent.getComponent().getClassName());
        ActivityDefine define = AppRun.open(intent);
        // Opening the define list first starts the guide screen. Taking that intent here means the
        // tests' later getNextStartedActivity calls see only what their own clicks started.
        assertEquals(ActivityGuideDefineAll.class.getName(), shadowOf(define).getNextStartedActivity().getComponent().getClassName());
        // The first tab title is the first child of the strip's first child. A text size above
        // zero shows the title was styled and laid out.
        TextView firstTab = (TextView) ((ViewGroup) ((ViewGroup) define.findViewById(R.id.tab_strip)).getChildAt(0)).getChildAt(0);
        assertTrue(firstTab.getTextSize() > 0); // the tab titles are drawn at 16sp
        return define;
    }

    private static DefineCustomerFragment defineTab(ActivityDefine screen, int type) throws InterruptedException {
        // A one-element array lets the polling lambda hand the found fragment back.
        DefineCustomerFragment[] tab = new DefineCustomerFragment[1];
        AppRun.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A fragment matches on its type field and an existing view. When several match,
                // the last one listed wins.
                if (f instanceof DefineCustomerFragment && ((DefineCustomerFragment) f).type == type && f.getView() != null) tab[0] = (DefineCustomerFragment) f;
            }
            // The wait ends only once the tab has rows, so this helper suits tabs that are
            // expected to hold data.
            return tab[0] != null && tab[0].adapter.getCount() > 0;
        });
        return tab[0];
    }

    @Test
    public void defineListMarksAWaitingCustomerValid() throws Exception {
        // Tab type 1 of the rl_define list holds the customers waiting for a decision.
        ActivityDefine screen = defineList(delayHome(), R.id.rl_define);
        DefineCustomerFragment waiting = defineTab(screen, 1);
        assertEquals(1, waiting.adapter.getCount());
        DefineCustomer lin = (DefineCustomer) waiting.adapter.getItem(0);
        assertEquals("林", lin.getF_Title());
        ListView rows = ((PullToRefreshListView) waiting.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The long-click listener is called directly with a null view. Position 1 is the first
        // customer, since position 0 is the pull header.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup);
        // The popup list has no header, so 有效 sits at position 0 and is clicked there.
        assertEquals("有效", choices.getAdapter().getItem(0));
        choices.performItemClick(null, 0, 0);
        // The success toast arrives after the server answers, so it is polled for.
        AppRun.waitFor(() -> "确客成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("确客成功", ShadowToast.getTextOfLatestToast());
        // The decided customer is removed from the waiting tab without a reload.
        assertEquals(0, waiting.adapter.getCount());
        // the server keeps it: the recommended list now shows the customer as valid
        assertEquals(11, server.store().byKid("recommends", 5001).get("stage").getAsInt());
    }

    @Test
    public void defineDetailConfirmsTheCustomerValid() throws Exception {
        ActivityDefine screen = defineList(delayHome(), R.id.rl_define);
        DefineCustomerFragment waiting = defineTab(screen, 1);
        ListView rows = ((PullToRefreshListView) waiting.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // A plain click on the first row opens the customer's define record instead of the popup.
        rows.performItemClick(null, 1, 1);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(6001, intent.getIntExtra("customerKid", 0));
        ActivityDefineCustomerDetails detail = AppRun.open(intent);
        // content becomes visible once the record is loaded.
        AppRun.waitFor(() -> detail.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals("林", text(detail, R.id.tx_customer_name));
        // A waiting record shows the operate buttons for valid and invalid.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.operate_layout).getVisibility());
        assertTrue(detail.findViewById(R.id.btn_confirm_invalid).isShown());
        assertFalse(detail.findViewById(R.id.btn_request_recommend).isShown()); // only for timed-out customers
        // The countdown text is minutes:seconds. Accepting 45 or 44 lets the check pass even if a
        // tick happened before it was read.
        assertTrue(text(detail, R.id.tv_count_time_content).matches("4[45]:\\d\\d")); // counting down from 45:00
        assertFalse(detail.findViewById(R.id.rl_phone2).isShown()); // one phone, no case manager, no refusal
        assertFalse(detail.findViewById(R.id.ll_case_info).isShown());
        assertFalse(detail.findViewById(R.id.ly_reject_remark).isShown());
        // The valid button only asks for confirmation; nothing is sent until the dialog's confirm
        // text is clicked.
        detail.findViewById(R.id.btn_confirm_valid).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定界定有效?", ((TextView) confirm.findViewById(R.id.custom_dialog_content_text)).getText().toString());
        confirm.findViewById(R.id.custom_dialog_confim_text).performClick();
        // The detail finishes itself after the server accepts the decision.
        AppRun.waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
        AppRun.waitFor(() -> waiting.loadingLayout.getVisibility() == View.VISIBLE); // the open waiting tab reloads by itself
        assertEquals(View.VISIBLE, waiting.loadingLayout.getVisibility()); // its "no data" view
        // The server stores the logged-in define user as the confirming person.
        assertEquals("赵判定", server.store().byKid("defines", 6001).get("F_ConfirmMan").getAsString());
        // opened again, the record shows the decision
        ActivityDefineCustomerDetails again = AppRun.open(intent);
        AppRun.waitFor(() -> again.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals("确客有效", text(again, R.id.tv_result_content));
        assertEquals("赵判定", text(again, R.id.tv_request_people_content));
        // A decided record shows no countdown and none of the three action buttons.
        assertFalse(again.findViewById(R.id.ly_count_time).isShown());
        assertFalse(again.findViewById(R.id.btn_confirm_valid).isShown());
        assertFalse(again.findViewById(R.id.btn_confirm_invalid).isShown());
        assertFalse(again.findViewById(R.id.btn_request_recommend).isShown());
    }

    @Test
    public void batchRequestReRecommendNeedsACustomer() throws Exception {
        // The rl_loss tile opens the define list, whose right bar button leads to the batch
        // re-recommend screen.
        ActivityDefine define = defineList(delayHome(), R.id.rl_loss);
        define.findViewById(R.id.tvRightBtn).performClick();
        Intent intent = shadowOf(define).getNextStartedActivity();
        assertEquals(ActivityRequestRecommend.class.getName(), intent.getComponent().getClassName());
        ActivityRequestRecommend screen = AppRun.open(intent);
        ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Waiting for more than two rows means the data arrived on top of the header and footer.
        AppRun.waitFor(() -> rows.getAdapter().getCount() > 2);
        // Worked count: 2 timed-out customers + 1 header + 1 footer = 4 adapter rows.
        assertEquals(2 + 2, rows.getAdapter().getCount()); // the two timed-out customers, between header and footer

        // Submitting with no customer selected only raises a toast.
        screen.findViewById(R.id.btn_request).performClick();
        assertEquals("请至少选择一个客户", ShadowToast.getTextOfLatestToast());
        // Record 6004 still has F_IsAnewPush false, which shows that the empty submit sent
        // nothing.
        assertEquals(false, server.store().byKid("defines", 6004).get("F_IsAnewPush").getAsBoolean());

        // Position 1 selects the first customer, and the second submit then goes through.
        rows.performItemClick(null, 1, 1);
        screen.findViewById(R.id.btn_request).performClick();
        AppRun.waitFor(screen::isFinishing);
        assertEquals("申请推荐成功", ShadowToast.getTextOfLatestToast());
        // The adapter here includes the header, so its item at position 1 is the selected
        // customer.
        DefineCustomer picked = (DefineCustomer) rows.getAdapter().getItem(1);
        assertTrue(server.store().byKid("defines", picked.getKid()).get("F_IsAnewPush").getAsBoolean());
    }

    @Test
    public void defineListMarksACustomerInvalidWithReasonAndProofPhoto() throws Exception {
        ActivityDefine screen = defineList(delayHome(), R.id.rl_define);
        DefineCustomerFragment waiting = defineTab(screen, 1);
        ListView rows = ((PullToRefreshListView) waiting.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The long press opens the same popup as on the waiting tab; its second entry opens the
        // reasons screen.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup);
        choices.performItemClick(null, 1, 1); // 无效: the reasons screen, for this customer
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The reasons screen is told which define record to reject, here 6001.
        assertEquals(6001, intent.getIntExtra("customerKid", 0));
        ActivityRejectReason reasons = AppRun.open(intent);
        // Submitting with no reason chosen stops at a toast.
        reasons.findViewById(R.id.btn_submit).performClick();
        assertEquals("请至少选择一个原因", ShadowToast.getTextOfLatestToast());
        ((ListView) reasons.findViewById(R.id.list_reason)).performItemClick(null, 1, 1); // 客户被他人报备
        // The text goes into the inner edit field of the CustomEditText.
        reasons.<CustomEditText>findViewById(R.id.edt_other_reason).getEdit().setText("经纪人重复报备");
        reasons.findViewById(R.id.btn_submit).performClick();
        // A reason alone is not enough: at least one proof picture is required.
        assertEquals("请至少上传一张凭证", ShadowToast.getTextOfLatestToast());

        // the add slot -> 从相册选择 -> the album picker, which returns the picked picture's path
        GridView photos = reasons.findViewById(R.id.addPicGridView);
        // getView builds the add-slot cell for position 0 afresh, and the click goes to its add
        // image.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.add_pic_iv).performClick();
        // AppRun.pickPhoto answers the picker, so the screen gets a picture to upload before
        // submitting.
        AppRun.pickPhoto(reasons);
        reasons.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(reasons::isFinishing);
        // The reasons screen returns RESULT_OK to the define list that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(reasons).getResultCode());
        JsonObject kept = server.store().byKid("defines", 6001);
        // The kept remark joins the chosen reason and the typed text with a slash.
        assertEquals("客户被他人报备/经纪人重复报备", kept.get("F_ConfirmRemark").getAsString());
        assertEquals(1, kept.getAsJsonArray("fileList").size());
        String url = kept.getAsJsonArray("fileList").get(0).getAsJsonObject().get("F_PicUrl").getAsString();
        // The stored file is looked up by the URL's tail from /files/ onward. For example, a URL
        // ending in /files/a.png is found under path /files/a.png, and its size must be above
        // zero, so real bytes were uploaded.
        assertTrue(server.store().find("files", "path", url.substring(url.indexOf("/files/"))).get("size").getAsInt() > 0);
        // Rejecting changes recommendation 5001's stage to 12, where marking it valid gave 11.
        assertEquals(12, server.store().byKid("recommends", 5001).get("stage").getAsInt());

        // the customer's record now shows the decision, the reasons and the photo
        rows.performItemClick(null, 1, 1);
        // Clicking the row again reopens the record, so the decision can be read back.
        ActivityDefineCustomerDetails detail = AppRun.open(shadowOf(screen).getNextStartedActivity());
        AppRun.waitFor(() -> detail.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals("确客无效", text(detail, R.id.tv_result_content));
        assertEquals("客户被他人报备/经纪人重复报备", text(detail, R.id.tv_reject_remark_content));
        // The record's picture grid holds exactly the one uploaded proof.
        assertEquals(1, detail.<GridView>findViewById(R.id.grid_reject_picture_content).getAdapter().getCount());
    }

    @Test
    public void defineListReRecommendsATimedOutCustomer() throws Exception {
        ActivityDefine screen = defineList(delayHome(), R.id.rl_define);
        // a timed-out customer: long press offers a re-recommend, which the server records
        screen.<ViewPager>findViewById(R.id.viewpager_customer).setCurrentItem(4);
        // The pager was moved to page index 4 just before this, so the type-4 tab creates its view
        // and loads before it is looked up.
        DefineCustomerFragment timedOut = defineTab(screen, 4);
        assertEquals(2, timedOut.adapter.getCount());
        ListView outRows = ((PullToRefreshListView) timedOut.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        DefineCustomer first = (DefineCustomer) timedOut.adapter.getItem(0);
        outRows.getOnItemLongClickListener().onItemLongClick(outRows, null, 1, 1);
        ListView offer = ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup);
        // For a timed-out customer the popup's first entry is the re-recommend string resource
        // rather than 有效.
        assertEquals(screen.getString(R.string.kk_again_recommend), offer.getAdapter().getItem(0));
        offer.performItemClick(null, 0, 0);
        AppRun.waitFor(() -> "申请推荐成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("申请推荐成功", ShadowToast.getTextOfLatestToast());
        // The item object held by the adapter is updated in place, besides the server record.
        assertTrue(first.isF_IsAnewPush());
        assertTrue(server.store().byKid("defines", first.getKid()).get("F_IsAnewPush").getAsBoolean());
    }

    @Test
    public void closedDefineCountsDownSwallowsBackAndReopens() throws Exception {
        // Only the login intent is taken here. The building is closed before the home opens, so
        // the home's first load already sees the closed state.
        Intent homeIntent = AppRun.loginAs("13800000004");
        // Closed until one hour from now, in epoch seconds.
        server.store().byKid("buildings", 101).addProperty("_defineClosedUntil", System.currentTimeMillis() / 1000 + 3600);
        // the delay home opens the countdown when the building's define is off
        Activity home = AppRun.open(homeIntent);
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent that ended the wait.
        AppRun.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(ActivityCloseDefine.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("isClosed", false));
        int seconds = next[0].getIntExtra("percent", 0);
        // The seconds left are 3600 minus the time since closing, so anything from 3591 to 3600
        // allows for a slow run.
        assertTrue(seconds > 3590 && seconds <= 3600);
        ActivityCloseDefine closed = AppRun.open(next[0]);
        // The countdown shows hours:minutes. From 3591 to 3600 seconds, still below a full hour,
        // that is 00:59.
        assertEquals("00:59", text(closed, R.id.tv_hour_minute));
        // Back is consumed (true) and the countdown screen stays open, so the user cannot leave it
        // that way.
        assertTrue(closed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(!closed.isFinishing());
        // Reopening the define makes the server drop the closing time and finishes the screen.
        closed.findViewById(R.id.btn_close_open).performClick();
        AppRun.waitFor(closed::isFinishing);
        assertTrue(closed.isFinishing());
        assertTrue(!server.store().byKid("buildings", 101).has("_defineClosedUntil"));
    }

    @Test
    public void delayHomePullReloadsClosingDefineNeedsATimeAndTitleSwitchesBuilding() throws Exception {
        // Adding building 102 to this user's buildings gives the title panel a second building to
        // offer.
        server.store().find("users", "F_LoginName", "13800000004").getAsJsonArray("_buildings").add(102);
        Activity home = delayHome();
        // Exactly one customer is waiting when the home first loads.
        AppRun.waitFor(() -> "1".equals(text(home, R.id.tv_define_num)));
        // pulling the page down reloads it: the waiting customer was decided meanwhile
        server.store().byKid("defines", 6001).addProperty("F_IsWaitConfirm", false);
        DampView page = home.findViewById(R.id.dampview);
        // The pull is a press at y=5, a move to y=1000 and a release. Only the press goes through
        // dispatchTouchEvent; the move and release are fed to onTouchEvent directly.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        page.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 1000, 0));
        page.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 1000, 0));
        AppRun.waitFor(() -> "0".equals(text(home, R.id.tv_define_num)));
        assertEquals("0", text(home, R.id.tv_define_num));

        View close = home.findViewById(R.id.tbBackBtn); // the head bar's define switch
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityCloseDefineWarm.class.getName(), intent.getComponent().getClassName());
        ActivityCloseDefineWarm empty = AppRun.open(intent);
        // Closing with no time picked stops at a toast, and the building stays open on the server.
        empty.findViewById(R.id.btn_close).performClick();
        assertEquals("请至少选择一个时间", ShadowToast.getTextOfLatestToast());
        assertTrue(!server.store().byKid("buildings", 101).has("_defineClosedUntil"));

        // A second warm screen is opened from the same intent for the real attempt.
        ActivityCloseDefineWarm warm = AppRun.open(intent);
        GridView hours = warm.findViewById(R.id.gridview);
        hours.performItemClick(null, 1, 1); // 2小时
        warm.findViewById(R.id.btn_close).performClick();
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(warm).getNextStartedActivity()) != null);
        assertEquals(ActivityCloseDefine.class.getName(), next[0].getComponent().getClassName());
        // Two hours, the grid item at position 1, reach the countdown as 7200 seconds.
        assertEquals(7200, next[0].getIntExtra("percent", 0));
        // The server now keeps a closing time for building 101.
        assertTrue(server.store().byKid("buildings", 101).has("_defineClosedUntil"));

        // the title opens the building panel; its last row opens the list the building is picked from
        home.findViewById(R.id.tbTitleTv).performClick();
        // Idling the main looper runs the work the title click posted, before the panel's expanded
        // flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        MySlideLayout panel = home.findViewById(R.id.mySlideLayout);
        assertTrue(panel.expanded);
        // Position 1 of the panel list opens the list screen where the building is picked.
        panel.getListView().performItemClick(null, 1, 1);
        Intent cities = shadowOf(home).getNextStartedActivity();
        // The list is the first child of the list screen's content view.
        ListView list = (ListView) ((ViewGroup) AppRun.open(cities).findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 1, 1);
        // The list screen's OK result is handed back to the home without data, and the home's
        // title then shows the picked building.
        shadowOf(home).receiveResult(cities, Activity.RESULT_OK, null);
        assertEquals("滨江壹号", text(home, R.id.tbTitleTv));
    }

    /** A QR code picture of the text, saved as a PNG in the app's files (as a gallery picture). */
    private static File qrPicture(String text) throws Exception {
        // The text is URL-encoded before it is drawn into a 300x300 QR matrix.
        BitMatrix matrix = new QRCodeWriter().encode(URLEncoder.encode(text, "UTF-8"), BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            // Each matrix cell becomes one pixel: set cells are black (0x000000) and the others
            // white (0xFFFFFF).
            for (int y = 0; y < 300; y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        // The nanoTime suffix keeps pictures from several calls in one test in separate files.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qr-" + System.nanoTime() + ".png");
        // The picture is written as PNG into the app's files directory.
        ImageIO.write(image, "png", file);
        return file;
    }

    /** On the scan screen: picks the picture from the gallery and waits for the screen it opens. */
    private static Intent scanFromGallery(ActivityCodeScanNew scan, File picture) throws Exception {
        // The camera icon starts a chooser for the gallery; the check below confirms the action is
        // ACTION_CHOOSER.
        scan.findViewById(R.id.iv_camera).performClick();
        Intent chooser = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The URI's last segment is the file name's hash code, giving each picture its own
        // media-style URI.
        Uri uri = Uri.parse("content://media/external/images/media/" + picture.getName().hashCode());
        // The static list is cleared first, so the provider holds only this picture.
        MediaImages.pictures.clear();
        MediaImages.pictures.add(picture);
        // The MediaImages provider is created under the media authority, so the content URI above
        // can be opened.
        Robolectric.buildContentProvider(MediaImages.class).create("media");
        // The scan screen receives the URI as if the chooser had returned it.
        shadowOf(scan).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        AppRun.waitFor(scan::isFinishing); // the code was read
        // Returns the screen the scan led to, or null when the scan only showed a toast.
        return shadowOf(scan).getNextStartedActivity();
    }

    /**
     * On the scan screen: the camera's surface comes up and the code is held before it; the next
     * preview frame (NV21, the camera's 640x480) shows the code in its middle. Waits for the screen it opens.
     */
    private static Intent scanWithCamera(ActivityCodeScanNew scan, String text) throws Exception {
        // The camera surface is the first child of the first child of the content view.
        SurfaceView surface = (SurfaceView) ((ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Each registered surfaceCreated callback is called by hand, since no real surface appears
        // in the test.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) callback.surfaceCreated(surface.getHolder());
        // A 200x200 code leaves a white margin in the 640x480 frame.
        BitMatrix code = new QRCodeWriter().encode(URLEncoder.encode(text, "UTF-8"), BarcodeFormat.QR_CODE, 200, 200);
        // NV21 at 640x480 takes 640 * 480 * 3 / 2 = 460800 bytes: a 307200-byte luma plane
        // followed by 153600 bytes of interleaved chroma.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // 0xFF makes every luma byte white. The chroma bytes are never touched afterwards.
        Arrays.fill(frame, (byte) 0xFF);
        for (int x = 0; x < 200; x++) {
            // The code is centred: (640 - 200) / 2 = 220 columns and (480 - 200) / 2 = 140 rows
            // in. Its corner cell x=0, y=0 lands at byte 140 * 640 + 220 = 89820, and x=199, y=199
            // lands at 339 * 640 + 419 = 217379.
            for (int y = 0; y < 200; y++) frame[(140 + y) * 640 + 220 + x] = code.get(x, y) ? 0 : (byte) 0xFF;
        }
        scan.getScanner().onPreviewFrame(frame, null); // the frame the scanner asked the camera for
        AppRun.waitFor(scan::isFinishing); // the code was read
        // As in the gallery route, null means no screen was opened.
        return shadowOf(scan).getNextStartedActivity();
    }

    private static String visitCode(int customer, int building, String type) {
        // Builds the code's JSON with every value quoted and the broker fixed at 701. For example,
        // visitCode(5007, 101, "Affirm") gives
        // {"Kid":"5007","F_BuildingKid":"101","F_WeiXinBrokerKid":"701","Type":"Affirm"}.
        return "{\"Kid\":\"" + customer + "\",\"F_BuildingKid\":\"" + building + "\",\"F_WeiXinBrokerKid\":\"701\",\"Type\":\"" + type + "\"}";
    }

    @Test
    public void visitConfirmedByScanningTheCustomersCode() throws Exception {
        Activity home = delayHome();
        // The home's other bar button opens the scan screen.
        home.findViewById(R.id.tbOtherBtn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityCodeScanNew.class.getName(), intent.getComponent().getClassName());
        ActivityCodeScanNew scan = AppRun.open(intent);
        // Recommendation 5007 of building 101, with Type Affirm, is read by the camera route and
        // opens the scan result screen.
        Intent result = scanWithCamera(scan, visitCode(5007, 101, "Affirm"));
        assertEquals(ActivityScanResult.class.getName(), result.getComponent().getClassName());

        ActivityScanResult confirm = AppRun.open(result);
        // The customer's name fills in once the result screen has loaded the visit.
        AppRun.waitFor(() -> text(confirm, R.id.tx_customer_name).length() > 0);
        assertEquals("陈静", text(confirm, R.id.tx_customer_name));
        assertEquals("经纪人   钱经纪", text(confirm, R.id.tx_broker_name));
        assertEquals("安家地产", text(confirm, R.id.tx_broker_company));
        assertTrue(confirm.findViewById(R.id.btn_sure).isShown()); // role 4: 确定, not 通过 / 拒绝
        assertFalse(confirm.findViewById(R.id.btn_confirm).isShown());
        assertFalse(confirm.findViewById(R.id.btn_delay).isShown());
        confirm.findViewById(R.id.btn_sure).performClick(); // no consultant chosen yet
        assertEquals("请选择置业顾问", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_content_text)).getText().toString());
        // The notice is closed before the consultant is picked.
        ShadowDialog.getLatestDialog().dismiss();
        chooseConsultant(confirm);
        ((TextView) confirm.findViewById(R.id.edt_remark)).setText("带看样板间");
        confirm.findViewById(R.id.rl_add).performClick(); // a photo of the visit, uploaded before the submit
        AppRun.pickPhoto(confirm);
        confirm.findViewById(R.id.btn_sure).performClick();
        AppRun.waitFor(confirm::isFinishing);
        assertTrue(confirm.isFinishing());
        JsonObject visited = server.store().byKid("recommends", 5007);
        // The server keeps stage 21, the chosen consultant's key 3, and the single uploaded visit
        // picture.
        assertEquals(21, visited.get("stage").getAsInt());
        assertEquals("3", visited.get("_consultant").getAsString());
        assertEquals(1, visited.getAsJsonArray("lookImgList").size());
        // The visit picture's path must be a stored file with a size above zero.
        assertTrue(server.store().find("files", "path", visited.getAsJsonArray("lookImgList").get(0).getAsString()).get("size").getAsInt() > 0);
    }

    /** Once the consultants' list is in, takes the wheel's first one (李顾问). */
    private static void chooseConsultant(ActivityScanResult confirm) throws InterruptedException {
        // The click is retried on every poll because the consultants may still be loading. Each
        // try opens the wheel and confirms it, until the chosen name appears.
        AppRun.waitFor(() -> {
            confirm.findViewById(R.id.rl_consultant).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            return text(confirm, R.id.txt_consultant).length() > 0;
        });
        assertEquals("李顾问", text(confirm, R.id.txt_consultant));
    }

    @Test
    public void channelDefinedVisitIsConfirmedOrDelayedAsTheChannelDecides() throws Exception {
        Activity home = delayHome();
        home.findViewById(R.id.tbOtherBtn).performClick();
        ActivityCodeScanNew scan = AppRun.open(shadowOf(home).getNextStartedActivity());
        // Unlike the previous test, this one takes the gallery route, and it scans recommendation
        // 5008.
        ActivityScanResult confirm = AppRun.open(scanFromGallery(scan, qrPicture(visitCode(5008, 101, "Affirm"))));
        // the channel defined 5008: confirm / delay instead of the one button
        AppRun.waitFor(() -> confirm.findViewById(R.id.operate_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.operate_layout).getVisibility());
        // btn_sure is GONE, not merely hidden, when the channel decides.
        assertEquals(View.GONE, confirm.findViewById(R.id.btn_sure).getVisibility());
        chooseConsultant(confirm);
        // Delay is chosen instead of confirm.
        confirm.findViewById(R.id.btn_delay).performClick();
        AppRun.waitFor(confirm::isFinishing);
        // only confirmChannelLook delays a visit (申请带看, stage 20)
        assertEquals(20, server.store().byKid("recommends", 5008).get("stage").getAsInt());
    }

    @Test
    public void scannedCodeIsCheckedBeforeAnythingIsShown() throws Exception {
        // The intent is built before login and reused, so each scan starts on a new scan screen.
        Intent scanIntent = new Intent(RuntimeEnvironment.getApplication(), ActivityCodeScanNew.class);
        delayHome();
        // another building's customer
        Intent fail = scanFromGallery(AppRun.open(scanIntent), qrPicture(visitCode(5101, 102, "Affirm")));
        assertEquals("非本楼盘推荐客户", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityScanFail.class.getName(), fail.getComponent().getClassName());
        // a code that is not a visit confirmation
        ShadowToast.reset();
        // A Share code is refused with a toast and opens no screen, so the helper returns null.
        assertEquals(null, scanFromGallery(AppRun.open(scanIntent), qrPicture(visitCode(5007, 101, "Share"))));
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
        // not a code of the app at all
        assertEquals(ActivityScanFail.class.getName(), scanFromGallery(AppRun.open(scanIntent), qrPicture("hello")).getComponent().getClassName());

        // a sales manager (role 2) may not confirm visits
        AppRun.fresh();
        // After a new run, the role-2 login scans the same valid code again.
        AppRun.loginAs("13800000002");
        ShadowToast.reset();
        // The role check refuses it with a toast and no screen.
        assertEquals(null, scanFromGallery(AppRun.open(scanIntent), qrPicture(visitCode(5007, 101, "Affirm"))));
        assertEquals("无权限操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consultantConfirmsAVisitWithoutLevelsAndLongRemark() throws Exception {
        AppRun.loginAs("13800000003"); // a consultant confirms for himself and picks a level
        // The level table is emptied before the screen opens, so the level load finds nothing and
        // shows a toast.
        server.store().table("customerLevels").clear();
        // The scan is skipped: the result screen gets the code's fields as a ConfirmLookInfo
        // extra, with the Kids given as strings like the JSON code.
        ConfirmLookInfo code = new ConfirmLookInfo();
        code.setKid("5007");
        code.setF_BuildingKid("101");
        code.setF_WeiXinBrokerKid("701");
        code.setType("Affirm");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityScanResult.class).putExtra("customer", code);
        ActivityScanResult confirm = AppRun.open(intent);
        AppRun.waitFor(() -> "无等级可选！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("无等级可选！", ShadowToast.getTextOfLatestToast());
        // The level row stays visible even though there are no levels to pick.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rl_customer_level).getVisibility());
        assertTrue(confirm.findViewById(R.id.btn_sure).isShown()); // role 3: 确定, not 通过 / 拒绝
        assertFalse(confirm.findViewById(R.id.btn_confirm).isShown());
        assertFalse(confirm.findViewById(R.id.btn_delay).isShown());

        StringBuilder longRemark = new StringBuilder();
        // 141 characters, one more than the limit.
        for (int i = 0; i < 141; i++) longRemark.append('字');
        TextView remark = confirm.findViewById(R.id.edt_remark);
        remark.setText(longRemark);
        assertEquals("备注不能超过140个字", ShadowToast.getTextOfLatestToast());
        // The screen cuts the text back to 140 characters after showing the toast.
        assertEquals(140, remark.getText().length());

        confirm.findViewById(R.id.btn_sure).performClick();
        // The wait is for a dialog that actually has the content text view, since other dialogs
        // may also be the latest one.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_content_text) != null);
        assertEquals("完善机会信息更有助您管理客户哟~", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_content_text)).getText().toString());
        // The visit is already stored at stage 21 with consultant 3 when the prompt shows.
        assertEquals(21, server.store().byKid("recommends", 5007).get("stage").getAsInt());
        assertEquals("3", server.store().byKid("recommends", 5007).get("_consultant").getAsString());
        // 立即完善 opens the customer the visit made, now his
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confim_layout).performClick();
        // The confirm button opens the customer's details.
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ActivityCustomerDetails.class.getName(), next.getComponent().getClassName());
        ActivityCustomerDetails customer = AppRun.open(next);
        AppRun.waitFor(() -> "陈静".equals(text(customer, R.id.tx_customer_name)));
        assertEquals("陈静", text(customer, R.id.tx_customer_name));
        assertEquals("李顾问", text(customer, R.id.customer_name));
        // The details load without the 客户不存在 toast.
        assertTrue(!ShadowToast.showedToast("客户不存在"));
    }

    @Test
    public void channelUserConfirmsAVisitWithTheLevelHePicked() throws Exception {
        AppRun.loginAs("13800000006"); // a cooperation channel: the level picker and 通过 / 拒绝
        ConfirmLookInfo code = new ConfirmLookInfo();
        // This account confirms recommendation 5101 of building 102.
        code.setKid("5101");
        code.setF_BuildingKid("102");
        code.setF_WeiXinBrokerKid("701");
        code.setType("Affirm");
        ActivityScanResult confirm = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ActivityScanResult.class).putExtra("customer", code));
        // Retried until the level picker has data; each try opens the wheel and confirms its
        // current level.
        AppRun.waitFor(() -> {
            confirm.findViewById(R.id.rl_customer_level).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            return text(confirm, R.id.tx_customer_level).length() > 0;
        });
        assertEquals("A", text(confirm, R.id.tx_customer_level));
        confirm.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitFor(confirm::isFinishing);
        // The screen shows level A while the server keeps the value 1 for it.
        assertEquals("1", server.store().byKid("recommends", 5101).get("_level").getAsString());
    }

    @Test
    public void recommendedListSearchesAndJumpsToAStatus() throws Exception {
        Activity home = delayHome();
        home.findViewById(R.id.tx_business_amount).performClick(); // 业务流水: the deals' page
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The tile asks the recommended list to open at toPos 10.
        assertEquals(10, intent.getIntExtra("toPos", 0));
        ActivityRecommendCustomer screen = AppRun.open(intent);
        // The title names the page it opened on and its row count.
        AppRun.waitFor(() -> "成交(1)".equals(text(screen, R.id.tbTitleTv)));
        assertEquals("成交(1)", text(screen, R.id.tbTitleTv));

        // the jump popup: 无效
        screen.findViewById(R.id.rl_arrow).performClick();
        // Idling lets the popup window appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The status grid is taken from the latest popup window the application shows.
        GridView statuses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_recommend);
        // Item 3 is clicked with its own child view, the same way clickGrid does it.
        statuses.performItemClick(statuses.getChildAt(3), 3, 3);
        AppRun.waitFor(() -> "无效(1)".equals(text(screen, R.id.tbTitleTv)));
        assertEquals("无效(1)", text(screen, R.id.tbTitleTv));

        // search by name
        screen.findViewById(R.id.tbOtherBtn).performClick();
        // The search bar shows at once after the bar button is clicked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_searchLayout).getVisibility());
        // Idling runs any pending work before the search text is entered.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.et_search)).setText("周");
        // The search fragment is matched by its container id, since it has the same class as the
        // pages.
        RecommendCustomerFragment[] search = new RecommendCustomerFragment[1];
        AppRun.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.fragment_search) search[0] = (RecommendCustomerFragment) f;
            }
            return search[0] != null && search[0].adapter.getCount() > 0;
        });
        // Only one customer matches the text 周.
        assertEquals(1, search[0].adapter.getCount());
        assertEquals("周海", ((RecommendListInfo) search[0].adapter.getItems().get(0)).getF_Title());
    }
}
