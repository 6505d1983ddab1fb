/*
 * Drives the app's message, profile, settings, picture-picking, push and web-page screens end to
 * end under Robolectric, against a stub server that is restarted before each test. Each test logs
 * in as one role, opens a screen by clicking the same views a user would, and follows the intents
 * those clicks start. It checks the views that result and the rows the app wrote into the server's
 * tables. Helpers chain these steps, for example from login to home to a grid cell to settings.
 * Results between activities are handed back by hand through shadows. Picture tests first place
 * files on the device and register MediaImages as the media provider.
 */
package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.activity.ActivityAboutTopsales;
import com.kakao.topsales.activity.ActivityAccountForbidden;
import com.kakao.topsales.activity.ActivityAmendPassword;
import com.kakao.topsales.activity.ActivityBusinessApplyDetails;
import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.activity.ActivityDefineCustomerDetails;
import com.kakao.topsales.activity.ActivityFeedback;
import com.kakao.topsales.activity.ActivityLogin;
import com.kakao.topsales.activity.ActivityMessageConsultant;
import com.kakao.topsales.activity.ActivityMessageManager;
import com.kakao.topsales.activity.ActivityMy;
import com.kakao.topsales.activity.ActivityMyDecision;
import com.kakao.topsales.activity.ActivityNotice;
import com.kakao.topsales.activity.ActivitySetting;
import com.kakao.topsales.activity.ActivityShareWebView;
import com.kakao.topsales.activity.ActivityWaitFollowHome;
import com.kakao.topsales.activity.ActivityWebView;
import com.kakao.topsales.activity.ActivityWelcome;
import com.kakao.topsales.activity.newTradeDetail.AuditTradeDetailActivity;
import com.kakao.topsales.activity.newTradeDetail.FundDetailActivity;
import com.kakao.topsales.view.KKToggleButton;
import com.kakao.topsales.vo.AccountInfoEntity;
import com.kakao.topsales.vo.MsgNews;
import com.kakao.topsales.vo.RoomInfo;
import com.telnono.main.baseplatform.activity.ActivityBigPic;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.xg.photoselectlibrary.ClipImageActivity;
import com.xg.photoselectlibrary.PhotoSingleSelectActivity;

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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/** Messages, profile, share, settings, close application, pictures, and the push / update entries. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Rule
    public final TestRule settled = AppRun.settled();
    /**
     * Replaced before every test; tests read its store to check what the app sent and to set up
     * server-side state.
     */
    private StubServer server;

    @Before
    public void freshRun() throws Exception {
        // Each test starts from a fresh server and store, so rows written by one test never reach
        // another.
        server = AppRun.fresh();
    }

    private static Intent next(Activity activity) {
        // Pops the oldest intent the activity has started. A second call returns the next one, or
        // null when nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in and opens the role's home. */
    private static Activity home(String phone) throws Exception {
        // Wraps loginAs and open; the returned activity depends on the phone's role.
        return AppRun.open(AppRun.loginAs(phone));
    }

    /** The home's message button (left in its title bar). */
    private static <T extends Activity> T fromHeader(String phone) throws Exception {
        Activity home = home(phone);
        ((HeadBar) home.findViewById(R.id.title)).getBtnBack().performClick();
        return AppRun.open(next(home));
    }

    /** A cell of the home's grid (5 is 我的, 2 the channel manager's 消息). */
    private static <T extends Activity> T fromGrid(String phone, int cell) throws Exception {
        Activity home = home(phone);
        ((AdapterView<?>) home.findViewById(R.id.gridview)).performItemClick(null, cell, cell);
        return AppRun.open(next(home));
    }

    /** 我的 → 设置. */
    private static ActivitySetting settingsOf(String phone) throws Exception {
        // Cell 5 is the profile; its settings row then opens the settings screen.
        Activity my = fromGrid(phone, 5);
        my.findViewById(R.id.setting_view).performClick();
        return AppRun.open(next(my));
    }

    /**
     * Counts that user's unread messages (F_Status 0) by scanning the whole messages table on each
     * call, so it can be polled in waitFor.
     */
    private int unreadOf(int adminKid) {
        int n = 0;
        for (JsonObject m : server.store().table("messages")) {
            if (m.get("_adminKid").getAsInt() == adminKid && m.get("F_Status").getAsInt() == 0) n++;
        }
        return n;
    }

    /** The consultant opens the notices from the home's header, reads one and marks all read. */
    @Test
    public void consultantReadsNotices() throws Exception {
        Activity screen = fromHeader("13800000003");
        assertTrue(screen instanceof ActivityMessageConsultant);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_notice)).getRefreshableView();
        // The adapter count includes header and footer rows, so more than 3 means the three
        // notices have arrived.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        int header = list.getHeaderViewsCount();
        // the current building's three notices, newest first; the other building's stays out
        assertEquals(3, list.getAdapter().getCount() - header - list.getFooterViewsCount());
        View first = list.getAdapter().getView(header, null, list);
        assertEquals("您有 2 位客户今天需要跟进", ((TextView) first.findViewById(R.id.tv_notice_content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_notice_dot).getVisibility());
        View unreadDot = screen.findViewById(R.id.img_point_message);

        // an unread 待跟进 notice: marked read on the server and opens the wait-follow list
        list.performItemClick(first, header, 0);
        assertEquals(ActivityWaitFollowHome.class.getName(), next(screen).getComponent().getClassName());
        // The read mark is sent asynchronously: it is polled until the unread count drops by one,
        // from 3 to 2.
        AppRun.waitFor(() -> unreadOf(3) == 2);
        assertEquals(2, unreadOf(3));
        // No request may still be running before "read all" is tapped.
        AppRun.waitFor(() -> !AppRun.httpBusy()); // the list reloaded after the read has come

        screen.findViewById(R.id.tv_read_allmsg).performClick();
        // Both the server's count and the unread dot must settle, because the dot changes only
        // after the server answers.
        AppRun.waitFor(() -> unreadOf(3) == 0 && unreadDot.getVisibility() == View.GONE);
        assertEquals(0, unreadOf(3));
        assertEquals(View.GONE, unreadDot.getVisibility());
    }

    /** The consultant's profile shows points and deals, signs in for points and changes the head photo. */
    @Test
    public void consultantSignsInAndChangesHeadPhoto() throws Exception {
        // 我的 once the home's answer is in: the home hands it the stored points and his deals (801, 811)
        Activity home = home("13800000003");
        // The home's own answer must be in before the profile is opened, or the intent would carry
        // no figures.
        AppRun.waitFor(() -> "3".equals(((TextView) home.findViewById(R.id.tv_apply_num)).getText().toString()));
        TextView homeMoneyView = home.findViewById(R.id.tx_business_money);
        AppRun.waitFor(() -> homeMoneyView.getText().length() > 0);
        ((AdapterView<?>) home.findViewById(R.id.gridview)).performItemClick(null, 5, 5);
        Intent toMy = next(home);
        // The home hands its loaded figures to the profile in this extra.
        assertNotNull(toMy.getSerializableExtra("mainViewInfo"));
        ActivityMy my = AppRun.open(toMy);
        TextView points = my.findViewById(R.id.tv_mypoint);
        TextView deals = my.findViewById(R.id.tv_deal_num);
        assertEquals("120", points.getText().toString());
        String homeMoney = homeMoneyView.getText().toString();
        // The deal text is built from the same total the home shows: 2 deals, then the home's
        // amount and the 万 unit.
        assertEquals("2套/" + homeMoney + "万", deals.getText().toString()); // the home's 总金额, in 万
        // opened before the home's answer, it asks for the same figures itself (mainViewInfo)
        ActivityMy asking = AppRun.open(new Intent(home, ActivityMy.class).putExtra("mainViewInfo", (java.io.Serializable) null));
        TextView askedDeals = asking.findViewById(R.id.tv_deal_num);
        AppRun.waitFor(() -> askedDeals.getText().toString().startsWith("2套/"));
        assertEquals("2套/" + homeMoney + "万", askedDeals.getText().toString());
        assertEquals("120", ((TextView) asking.findViewById(R.id.tv_mypoint)).getText().toString());

        // the sign-in adds the day's points to the stored 120
        Button sign = my.findViewById(R.id.my_sign);
        assertTrue(sign.isEnabled());
        sign.performClick();
        // The sign-in reply raises the shown points from 120 to 125.
        AppRun.waitFor(() -> "125".equals(points.getText().toString()));
        assertEquals("125", points.getText().toString());
        assertEquals("已签到", ShadowToast.getTextOfLatestToast());
        // After a successful sign-in the button is disabled, so a second tap on this screen is
        // impossible.
        assertFalse(sign.isEnabled());
        // the screen opened before that sign-in is refused a second one and is not marked signed
        Button again = asking.findViewById(R.id.my_sign);
        String label = again.getText().toString();
        again.performClick();
        AppRun.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isEnabled());
        assertEquals(label, again.getText().toString());

        // head photo from the album (the camera choice needs AndPermission's file provider in the
        // manifest): the picker lists the camera album's pictures, the tapped one is clipped and uploaded
        File newest = devicePictures();
        my.findViewById(R.id.my_head).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup);
        // Item 1 of the popup list is the album choice.
        options.performItemClick(null, 1, 1);
        Intent pick = next(my);
        PhotoSingleSelectActivity picker = AppRun.open(pick);
        assertEquals("相机", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = picker.findViewById(R.id.gv_photo);
        // Only the camera folder's two pictures are in this album.
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 0 is the newest camera picture, because the provider returns rows newest first.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent toClip = next(picker);
        assertEquals(newest.getPath(), toClip.getStringExtra("photoPath"));
        ClipImageActivity clip = AppRun.open(toClip);
        // The main looper is run until idle so the clip screen has loaded the picture before OK is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        clip.findViewById(R.id.btn_ok).performClick();
        // Results are passed back by hand: first from the clip screen to the picker, then from the
        // picker to the profile.
        shadowOf(picker).receiveResult(toClip, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        assertTrue(picker.isFinishing());
        shadowOf(my).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        JsonObject user = server.store().byKid("users", 3);
        AppRun.waitFor(() -> !user.get("F_PicUrl").getAsString().isEmpty());
        // The stored URL must name an uploaded clipped file under files/.
        assertTrue(user.get("F_PicUrl").getAsString().matches(".*/files/\\d+-clip_\\d+\\.jpg"));

        // the manager's profile shows his home's 总金额 too
        Activity manager = home("13800000002");
        TextView managerMoney = manager.findViewById(R.id.tx_business_money);
        AppRun.waitFor(() -> managerMoney.getText().length() > 0);
        ((AdapterView<?>) manager.findViewById(R.id.gridview)).performItemClick(null, 5, 5);
        ActivityMy managerMy = AppRun.open(next(manager));
        String managerDeals = ((TextView) managerMy.findViewById(R.id.tv_deal_num)).getText().toString();
        // The manager's deal count is not fixed here; only the amount suffix has to match his
        // home's total.
        assertTrue(managerDeals, managerDeals.endsWith("套/" + managerMoney.getText() + "万"));
    }

    /** Four PNGs on the device (two in DCIM/Camera, a screenshot, one saved from WeiXin); returns the newest camera one. */
    private static File devicePictures() throws Exception {
        // The list is static and shared, so it is cleared first to keep earlier runs' pictures
        // out.
        MediaImages.pictures.clear();
        // Two pictures share the camera folder, so that album holds 2 and the other two albums
        // hold 1 each.
        String[] paths = {"DCIM/Camera/IMG_1.jpg", "Pictures/Screenshots/S_1.png", "DCIM/Camera/IMG_2.jpg", "tencent/WeiXin/wx_1.jpg"};
        for (int i = 0; i < paths.length; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), paths[i]);
            file.getParentFile().mkdirs();
            // Each file gets real 400×300 PNG bytes so the picker and clip screens can decode it.
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GREEN);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Modification times are one minute apart in list order, so the last file is newest
            // overall and index 2 is the newer camera picture.
            file.setLastModified(1700000000000L + i * 60000L);
            MediaImages.pictures.add(file);
        }
        // Registers the provider under the "media" authority, so media-store image queries reach
        // MediaImages.
        Robolectric.buildContentProvider(MediaImages.class).create("media");
        // Index 2 is the camera picture written with i = 2, newer than the one written with i = 0.
        return MediaImages.pictures.get(2);
    }

    /** The picker's album popup: each album with its count, a tap switches the grid; back cancels with an empty path. */
    @Test
    public void pickerSwitchesAlbumsAndCancels() throws Exception {
        devicePictures();
        // The picker is opened directly here, with clipping requested.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), PhotoSingleSelectActivity.class).putExtra("isClip", true);
        PhotoSingleSelectActivity picker = AppRun.open(pick);
        TextView title = picker.findViewById(R.id.tv_title);
        title.performClick();
        // Tapping the title opens the album popup and shows the dimmed background behind it.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.view_bg).getVisibility());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView albums = popup.getContentView().findViewById(R.id.lv_album_list);
        String[] shown = new String[albums.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            // Rows are built through the adapter because the popup's list is not laid out under
            // the test runner.
            shown[i] = ((TextView) albums.getAdapter().getView(i, null, albums).findViewById(R.id.tv_album_name)).getText().toString();
        }
        assertEquals(Arrays.asList("相机 ( 2 )", "截屏 ( 1 )", "WeiXin ( 1 )"), Arrays.asList(shown));

        albums.getAdapter().getView(2, null, albums).performClick();
        // The popup is dismissed only after queued main-looper work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, picker.findViewById(R.id.view_bg).getVisibility());
        assertEquals("WeiXin", title.getText().toString());
        GridView grid = picker.findViewById(R.id.gv_photo);
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        // Tapping the only WeiXin picture starts the next screen with that file's path.
        assertTrue(next(picker).getStringExtra("photoPath").endsWith("tencent/WeiXin/wx_1.jpg"));

        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        // Backing out reports a cancel with an empty path instead of a missing extra.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals("", shadowOf(picker).getResultIntent().getStringExtra("photoPath"));
    }

    /** Settings from the profile; feedback needs content and contact, then is stored. */
    @Test
    public void feedbackNeedsContentAndContact() throws Exception {
        ActivityMy my = fromGrid("13800000003", 5);
        my.findViewById(R.id.setting_view).performClick();
        Activity settings = AppRun.open(next(my));
        assertTrue(settings instanceof ActivitySetting);
        settings.findViewById(R.id.rl_feedback).performClick();
        ActivityFeedback feedback = AppRun.open(next(settings));
        Intervalbutton submit = feedback.findViewById(R.id.btn_submit);
        // With the guard at zero, each performClick below reaches the submit logic.
        submit.setUnableTime(0); // the user waits out the button's 2-second guard between taps

        submit.performClick();
        // Content is checked before contact, so an empty form reports the missing content first.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((CustomEditText) feedback.findViewById(R.id.customEditText)).getEdit().setText("客户列表希望能按意向排序");
        submit.performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        // Neither refused submit sent a request.
        assertTrue(server.store().table("feedback").isEmpty());

        ((EditText) feedback.findViewById(R.id.edt_contact)).setText("13800000003");
        submit.performClick();
        // The screen finishes only after the server accepts the feedback.
        AppRun.waitFor(feedback::isFinishing);
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = server.store().table("feedback").get(0);
        assertEquals("客户列表希望能按意向排序", row.get("F_Content").getAsString());
        assertEquals("13800000003", row.get("F_Contact").getAsString());
    }

    /** The manager applies to close a consultant's account; a reason is required. */
    @Test
    public void managerAppliesToCloseAnAccount() throws Exception {
        ActivitySetting settings = settingsOf("13800000002");
        // Managers see the close-account row; the consultant's settings hide it.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_account_close_apply).getVisibility());
        settings.findViewById(R.id.rl_account_close_apply).performClick();
        Activity accounts = AppRun.open(next(settings));
        ListView list = ((PullToRefreshListView) accounts.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // More than 3 rows, counting headers and footers, means the account list has loaded.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        int header = list.getHeaderViewsCount();
        // Adapter positions include header rows, so the first account sits at the header count.
        AccountInfoEntity first = (AccountInfoEntity) list.getAdapter().getItem(header);
        assertEquals("李顾问", first.getF_RealName());
        assertEquals("申请禁用", first.getState_Show());

        list.performItemClick(null, header, 0);
        ActivityAccountForbidden forbid = AppRun.open(next(accounts));
        assertEquals("13800000003", ((TextView) forbid.findViewById(R.id.tv_account_number)).getText().toString());
        Intervalbutton submit = forbid.findViewById(R.id.btn_submit);
        submit.setUnableTime(0);
        ((CustomEditText) forbid.findViewById(R.id.edt_other_reason)).getEdit().setText("   ");
        submit.performClick();
        assertEquals("请填写禁用原因", ShadowToast.getTextOfLatestToast());
        // The refused submit stored nothing.
        assertTrue(server.store().table("closeApplies").isEmpty());

        ((CustomEditText) forbid.findViewById(R.id.edt_other_reason)).getEdit().setText("已离职");
        submit.performClick();
        AppRun.waitFor(forbid::isFinishing);
        assertEquals("已离职", server.store().table("closeApplies").get(0).get("F_DisableCause").getAsString());
        // The application names the consultant's user kid, 3.
        assertEquals(3, server.store().table("closeApplies").get(0).get("F_DisableAdminKid").getAsInt());
        // the list behind reloads and shows the account under review
        AppRun.waitFor(() -> "审核中".equals(((AccountInfoEntity) list.getAdapter().getItem(header)).getState_Show()));
        assertEquals("审核中", ((AccountInfoEntity) list.getAdapter().getItem(header)).getState_Show());
    }

    /** "分享" on the profile opens the share page, which shares the building through the share sheet. */
    @Test
    public void consultantSharesTheBuilding() throws Exception {
        ActivityMy my = fromGrid("13800000003", 5);
        my.findViewById(R.id.rl_share).performClick();
        Intent page = next(my);
        assertTrue(page.getStringExtra("url").endsWith("/topsales/share?buildingKid=101"));
        ActivityShareWebView share = AppRun.open(page);
        String html = AppRun.page(share);
        // The page's HTML is checked directly, since the web view does not render it.
        assertTrue(html, html.startsWith("<!DOCTYPE html>") && html.contains("<h3>翠湖天地</h3>") && html.contains("<td>翠湖天地，湖畔低密住区"));
        HeadBar bar = share.findViewById(R.id.title_head);
        // The share button appears only after the page has loaded.
        AppRun.waitFor(() -> bar.getBtnOther2().getVisibility() == View.VISIBLE);
        bar.getBtnOther2().performClick();
        // The chooser is started from the application context and may arrive asynchronously, so it
        // is polled.
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real share intent travels inside the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("翠湖天地", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("翠湖天地，湖畔低密住区"));
        // The shared link adds a uk parameter to the page's own URL.
        assertTrue(text.contains("/topsales/share?buildingKid=101&uk="));
    }

    /** The decision maker's profile: name and role, share page, settings, head photo upload. */
    @Test
    public void decisionMakerProfile() throws Exception {
        ActivityMyDecision my = fromGrid("13800000001", 5);
        assertEquals("陈决策", ((TextView) my.findViewById(R.id.my_name)).getText().toString());
        assertEquals("决策分析", ((TextView) my.findViewById(R.id.occupation)).getText().toString());
        my.findViewById(R.id.rl_share).performClick();
        Intent share = next(my);
        assertEquals(ActivityShareWebView.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("url").endsWith("/topsales/share?buildingKid=101"));
        my.findViewById(R.id.setting_view).performClick();
        ActivitySetting settings = AppRun.open(next(my));
        // The decision maker also gets the close-account row.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_account_close_apply).getVisibility());

        my.findViewById(R.id.my_head).performClick(); // no photo on the device: the album isn't opened
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup)).performItemClick(null, 1, 1);
        assertTrue(ShadowToast.showedToast(my.getString(R.string.pst_no_photo)));
        // Nothing was started, so the album did not open.
        assertNull(shadowOf(my).getNextStartedActivity());
        // Pictures now exist, so the album choice starts the picker.
        devicePictures();
        my.findViewById(R.id.my_head).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup)).performItemClick(null, 1, 1);
        Intent pick = next(my);
        File photo = new File(my.getCacheDir(), "head.jpg");
        Files.write(photo.toPath(), "photo".getBytes(StandardCharsets.UTF_8));
        // The picker and clip screens are skipped: a result with RESULT_OK and a path is handed
        // back directly, and the file's bytes are only a placeholder.
        shadowOf(my).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photoPath", photo.getPath()));
        JsonObject user = server.store().byKid("users", 1);
        AppRun.waitFor(() -> !user.get("F_PicUrl").getAsString().isEmpty());
        assertTrue(user.get("F_PicUrl").getAsString().contains("/files/"));
        // The session's user picks up the new URL after the server accepts the upload.
        AppRun.waitFor(() -> user.get("F_PicUrl").getAsString().equals(SessionCache.getInstance().getUser().getF_PicUrl()));
        String uploaded = SessionCache.getInstance().getUser().getF_PicUrl();
        assertEquals(user.get("F_PicUrl").getAsString(), uploaded);

        // a refused upload (the server restarted: the session is gone) shows the screen's error
        // and keeps the picture the session had
        server.store().reset();
        my.findViewById(R.id.my_head).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup)).performItemClick(null, 1, 1);
        shadowOf(my).receiveResult(next(my), Activity.RESULT_OK, new Intent().putExtra("photoPath", photo.getPath()));
        AppRun.waitFor(() -> ShadowToast.showedToast("上传图片出错"));
        assertTrue(ShadowToast.showedToast("上传图片出错"));
        // The reset store holds an empty URL, which the refused upload did not change.
        assertEquals("", server.store().byKid("users", 1).get("F_PicUrl").getAsString());
        // The session still holds the URL from the successful upload.
        assertEquals(uploaded, SessionCache.getInstance().getUser().getF_PicUrl());
    }

    private static ListView noticesOf(Activity screen) throws InterruptedException {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_notice)).getRefreshableView();
        // Waits until at least one row beyond the headers and footers exists, that is, one notice.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    /** The row of the notice with the given text, clicked as the user taps it. */
    private static Intent tap(Activity screen, ListView list, String text) {
        // Header and footer positions are scanned too; their items are not MsgNews and are
        // skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MsgNews && text.equals(((MsgNews) item).getF_Text())) {
                list.performItemClick(null, i, i);
                // May return null when the tapped notice starts no screen.
                return next(screen);
            }
        }
        // Fails the test when no notice has that text.
        throw new AssertionError("no notice " + text);
    }

    /** Opens the screen a notice started and waits for its record's customer name. */
    private static void showsCustomer(Intent intent, String name) throws Exception {
        Activity screen = AppRun.open(intent);
        TextView shown = screen.findViewById(R.id.tx_customer_name);
        // The record is loaded asynchronously, so the name is polled until it matches.
        AppRun.waitFor(() -> name.equals(shown.getText().toString()));
        assertEquals(name, shown.getText().toString());
    }

    /** The routing of a tapped notice by type code and role, and the other message screens. */
    @Test
    public void noticesOpenTheirItemByTypeAndRole() throws Exception {
        // manager (applications, then notices); each notice opens its record
        Activity manager = fromHeader("13800000002");
        ListView list = noticesOf(manager);
        Intent customer = tap(manager, list, "微信新客户 李女士");
        assertEquals(ActivityCustomerDetails.class.getName(), customer.getComponent().getClassName());
        showsCustomer(customer, "李娜");
        Intent trade = tap(manager, list, "认购单待审核");
        assertEquals(AuditTradeDetailActivity.class.getName(), trade.getComponent().getClassName());
        // The trade type travels as a String, while the apply type below is an int.
        assertEquals("2", trade.getStringExtra("trade_type"));
        AuditTradeDetailActivity purchase = AppRun.open(trade);
        AppRun.waitFor(() -> purchase.findViewById(R.id.ll_confirm_or_cancel).getVisibility() == View.VISIBLE);
        // The confirm-or-cancel bar shows only for a purchase that is waiting for audit.
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.ll_confirm_or_cancel).getVisibility()); // waiting for audit
        Intent sale = tap(manager, list, "郭静的销控认购待审核");
        assertEquals(ActivityBusinessApplyDetails.class.getName(), sale.getComponent().getClassName());
        assertEquals(11, sale.getIntExtra("apply_type", 0));
        showsCustomer(sale, "郭静");
        // The manager's three taps mark his unread notices read, down to zero.
        AppRun.waitFor(() -> unreadOf(2) == 0);
        assertEquals(0, unreadOf(2));

        // consultant: a new customer opens its details
        Activity consultant = fromHeader("13800000003");
        Intent mine = tap(consultant, noticesOf(consultant), "新分配客户 张先生");
        assertEquals(ActivityCustomerDetails.class.getName(), mine.getComponent().getClassName());
        showsCustomer(mine, "张伟");
        // a plain notice opens nothing
        assertEquals(null, tap(consultant, noticesOf(consultant), "本周六案场例会改到下午三点"));

        // channel manager (role 4, grid[2]: ActivityMessageManager): a define notice opens the define details
        Activity define = fromGrid("13800000004", 2);
        assertTrue(define instanceof ActivityMessageManager);
        Intent details = tap(define, noticesOf(define), "渠道客户待判定");
        assertEquals(ActivityDefineCustomerDetails.class.getName(), details.getComponent().getClassName());
        showsCustomer(details, "林");
        // The details loaded without a missing-customer error.
        assertFalse(ShadowToast.showedToast("客户不存在"));

        // decision maker (ActivityNotice): "一键已读" in the title bar marks all read
        Activity notice = fromHeader("13800000001");
        assertTrue(notice instanceof ActivityNotice);
        noticesOf(notice);
        ((HeadBar) notice.findViewById(R.id.title_head)).findViewById(R.id.tvRightBtn).performClick();
        AppRun.waitFor(() -> unreadOf(1) == 0);
        assertEquals(0, unreadOf(1));
    }

    /** The other settings: about, call, rate, notification switch, privacy, password, log out. */
    @Test
    public void settingsRows() throws Exception {
        ActivitySetting settings = settingsOf("13800000003");
        // The consultant does not get the close-account row.
        assertEquals(View.GONE, settings.findViewById(R.id.rl_account_close_apply).getVisibility());
        settings.findViewById(R.id.rl_about).performClick();
        assertEquals(ActivityAboutTopsales.class.getName(), AppRun.open(next(settings)).getClass().getName());

        settings.findViewById(R.id.rl_contact).performClick();
        // Contact opens a floating layer first; only its phone text starts the dial.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_floating_layer).getVisibility());
        settings.findViewById(R.id.tx_phone).performClick();
        Intent dial = next(settings);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer is opened with the number, not a direct call.
        assertEquals("tel:4000000000", dial.getDataString());

        settings.findViewById(R.id.rl_score).performClick();
        // Rating opens the store page for this app's own package.
        assertEquals("market://details?id=" + settings.getPackageName(), next(settings).getDataString());

        KKToggleButton toggle = settings.findViewById(R.id.btn_switch_notification);
        assertTrue(toggle.getCurrentState());
        toggle.performClick();
        assertFalse(toggle.getCurrentState());
        // The setting is stored under a key prefixed with the user's kid, 3.
        assertTrue(PreferenceHelper.getInstance().getBoolean("3isNotAcceptNotification", false));

        settings.findViewById(R.id.rl_privacy).performClick();
        Intent privacy = next(settings);
        assertEquals(ActivityWebView.class.getName(), privacy.getComponent().getClassName());
        assertEquals(ActivityLogin.PRIVACY_POLICY_URL, privacy.getStringExtra("url"));

        settings.findViewById(R.id.rl_password_change).performClick();
        assertEquals(ActivityAmendPassword.class.getName(), next(settings).getComponent().getClassName());

        settings.findViewById(R.id.rl_exit).performClick();
        // Logging out needs the dialog's confirm; it then returns to the welcome screen and clears
        // the logged-in flag.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confim_layout).performClick();
        assertEquals(ActivityWelcome.class.getName(), next(settings).getComponent().getClassName());
        assertFalse(PreferenceStore.getInstance().isLogTag());
    }

    /** A photo grid opens the pictures full-screen at the tapped one. */
    @Test
    public void picturesFullScreen() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://127.0.0.1:18765/pics/a.jpg");
        urls.add("http://127.0.0.1:18765/pics/b.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBigPic.class);
        intent.putExtra("imgsUrl", urls);
        // The index is zero-based, so 1 opens the second picture.
        intent.putExtra("whichPhoto", 1);
        ActivityBigPic big = AppRun.open(intent);
        ViewPager pager = big.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager opens at the tapped picture, not at the first one.
        assertEquals(1, pager.getCurrentItem());
    }

    private static Intent openedNotification(String json) {
        // This is the push library's notification-opened action; the JSON payload goes in its
        // extra key.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // Limiting the broadcast to the app's package makes the app's own receiver handle it.
        opened.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        opened.putExtra("cn.jpush.android.EXTRA", json);
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        // Running the main looper lets the receiver act before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the receiver started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Push: an opened notification reaches MyReceiver, which opens the screen for its type and the user's role. */
    @Test
    public void openedPushOpensItsScreen() throws Exception {
        // Only the login is done, with no home opened, so the push alone decides what starts.
        assertNotNull(AppRun.loginAs("13800000003"));
        // Earlier intents are dropped so the next pop comes from the push.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent customer = openedNotification("{\"smstype\":\"NewCustom\",\"F_BuildingKid\":\"101\",\"F_BuildingName\":\"翠湖天地\",\"F_Param\":\"5001\"}");
        assertEquals(ActivityCustomerDetails.class.getName(), customer.getComponent().getClassName());
        // For the current building, F_Param becomes the customer's kid.
        assertEquals("5001", customer.getStringExtra("customerKid"));
        // another building's customer: the consultant's home with the switch-building dialog
        Intent home = openedNotification("{\"smstype\":\"NewCustom\",\"F_BuildingKid\":\"102\",\"F_BuildingName\":\"滨江壹号\",\"F_Param\":\"5009\"}");
        assertEquals("com.kakao.topsales.activity.ActivityHomeConsultant", home.getComponent().getClassName());
        // For another building, the home opens with a dialog extra that carries that building's
        // name.
        assertEquals("滨江壹号", home.getStringExtra("dialog"));
        // a type for another role opens nothing
        assertEquals(null, openedNotification("{\"smstype\":\"BrokerCustomDefine\",\"F_BuildingKid\":\"101\",\"F_Param\":\"5003\"}"));
        // a fund node he applied for (type 2: the applicant's side) offers 撤销, which cancels the application
        Intent fund = openedNotification("{\"smstype\":\"MoneyManagement\",\"F_BuildingKid\":\"101\",\"F_Param\":\"{\\\"kid\\\":\\\"901\\\",\\\"auditType\\\":\\\"101\\\",\\\"type\\\":\\\"2\\\"}\"}");
        // Type 2 maps to the applicant's view of the fund node.
        assertEquals(FundDetailActivity.APPLY_VALUE, fund.getStringExtra(FundDetailActivity.TYPE_EXTRA_KEY));
        FundDetailActivity node = AppRun.open(fund);
        Button cancel = node.findViewById(R.id.btn_cancel_apply_fund);
        AppRun.waitFor(() -> cancel.getVisibility() == View.VISIBLE);
        assertEquals("撤销", cancel.getText().toString());
        cancel.performClick();
        // Cancelling needs the dialog's confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confim_text).performClick();
        AppRun.waitFor(node::isFinishing);
        // The cancelled application is stored with audit status 4.
        assertEquals("4", server.store().find("fundTodos", "Kid", 901).get("auditStatus").getAsString());
    }

    /** The profile's pages (points mall, mortgage calculator) and the web view's kk:, my: and tel: links. */
    @Test
    public void webPagesAndTheirLinks() throws Exception {
        ActivityMy my = fromGrid("13800000003", 5);
        my.findViewById(R.id.integral_view).performClick();
        Intent mall = next(my);
        assertEquals(ActivityWebView.class.getName(), mall.getComponent().getClassName());
        // The points-mall page is opened from the points row.
        assertTrue(mall.getStringExtra("url").endsWith("/topsales/scoreMall"));
        my.findViewById(R.id.rl_computer).performClick();
        Intent computer = next(my);
        assertTrue(computer.getStringExtra("url").endsWith("/topsales/computer"));
        assertEquals("房贷计算器", computer.getStringExtra("title"));
        String mallPage = AppRun.page(AppRun.open(mall));
        // The mall page shows the stored points, 120.
        assertTrue(mallPage, mallPage.startsWith("<!DOCTYPE html>") && mallPage.contains("我的积分 120"));

        // The calculator is opened with a from extra added.
        ActivityWebView page = AppRun.open(computer.putExtra("from", "td_cm_phone"));
        String computerPage = AppRun.page(page);
        assertTrue(computerPage, computerPage.startsWith("<!DOCTYPE html>") && computerPage.contains("<h3>房贷计算器</h3>"));
        WebView web = page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // a link to another site is not followed
        assertTrue(client.shouldOverrideUrlLoading(web, "http://elsewhere.example/x"));
        assertFalse(String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("elsewhere"));
        // kk: retitles the page, my: returns the chosen room to the caller
        client.shouldOverrideUrlLoading(web, "kk:tab=1");
        // kk:tab=1 only changes the title bar text.
        assertEquals("今日来访客户", ((TextView) page.findViewById(R.id.tbTitleTv)).getText().toString());
        // The room JSON is URI-encoded after the my: prefix; the screen decodes it, finishes with
        // RESULT_OK and returns a RoomInfo.
        client.shouldOverrideUrlLoading(web, "my:" + Uri.encode("{\"F_Code\":\"1-101\",\"F_BuildingKid\":101}"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        RoomInfo room = (RoomInfo) shadowOf(page).getResultIntent().getSerializableExtra("room_info");
        assertEquals("1-101", room.getF_Code());

        // the share page hands tel: links to the system
        my.findViewById(R.id.rl_share).performClick();
        ActivityShareWebView share = AppRun.open(next(my));
        WebView shareWeb = share.findViewById(R.id.web_view);
        // The share page's client hands the tel: link to the system as a VIEW intent.
        shadowOf(shareWeb).getWebViewClient().shouldOverrideUrlLoading(shareWeb, "tel:4000000000");
        Intent call = next(share);
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** Photo selection: the clip screen (UpImgActivity's request 2 to 3) crops the photo and returns clip_result. */
    @Test
    public void clipScreenReturnsTheClippedPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "taken.png");
        // An 800×600 solid PNG gives the clip view a real picture to crop.
        Bitmap taken = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            taken.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class).putExtra("photoPath", photo.getPath());
        ClipImageActivity clip = AppRun.open(intent);
        // The clip screen must finish loading the picture before OK is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        clip.findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // The result carries the path of the written crop, which must be a non-empty file.
        File clipped = new File(shadowOf(clip).getResultIntent().getStringExtra("clip_result"));
        assertTrue(clipped.isFile() && clipped.length() > 0);
    }
}
