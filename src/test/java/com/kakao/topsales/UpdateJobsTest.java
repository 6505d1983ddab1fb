/*
 * Runs the app's update flow under Robolectric against a stub server. Each test starts from
 * AppRun.fresh(), edits the server's version record in place, then reaches screens by logging in
 * and opening the intents they start. Updater dialogs are found as ShadowDialog's latest dialog,
 * matched by title or content text, and their buttons are pressed by view id. The updater's static
 * isUpdating flag is read by reflection, so a test can wait for the home's silent check to finish
 * before going on.
 */
package com.kakao.topsales;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kakao.topsales.activity.ActivitySetting;
import com.xg.appupdate.api.ThreadInfo;
import com.xg.appupdate.db.ThreadInfoDao;
import com.xg.appupdate.download.UpdateController;
import com.xg.appupdate.net.AppUtils;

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
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;
import stubserver.UpdateRoutes;

/** The app update (com.xg.appupdate): the settings' 检查更新 and the home's silent check, against the update server's versions. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

    @Rule
    public final TestRule settled = AppRun.settled();
    private StubServer server;
    /**
     * The server's version record with kid 1, changed in place by the tests (VersionNumber,
     * UpgradeType, _apkBuild); later server answers are expected to follow those changes.
     */
    private JsonObject version;

    @Before
    public void freshRun() throws Exception {
        server = AppRun.fresh();
        version = server.store().byKid("versions", 1);
    }

    /** The updater's one-check-at-a-time flag: the home's silent check holds it until answered. */
    private static boolean updating() {
        try {
            // The private static field is looked up by name, so renaming it in UpdateController
            // makes every caller fail with an AssertionError rather than read a wrong value.
            Field field = UpdateController.class.getDeclaredField("isUpdating");
            field.setAccessible(true);
            return field.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the updater's dialog with this title (or, untitled, this text) and returns it. */
    private static Dialog dialog(String text) throws InterruptedException {
        AppRun.waitFor(() -> shows(text));
        // Checks again after waiting, so a wait that ended without the dialog fails with a message
        // naming the text.
        assertTrue("no dialog " + text, shows(text));
        return ShadowDialog.getLatestDialog();
    }

    private static boolean shows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only dialogs with a tv_title view count; the title is compared first, then tv_content,
        // which lets an untitled dialog match by its body.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_title) != null
                && (text.equals(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString())
                || text.equals(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString()));
    }

    private static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
    }

    /** 我的 of the consultant's home, once the home's silent check is answered. */
    private static Activity my() throws Exception {
        Activity home = AppRun.open(AppRun.loginAs("13800000003"));
        // Waiting for the flag to drop keeps the silent check's dialog from being taken for the
        // one a test looks for next.
        AppRun.waitFor(() -> !updating());
        ((AdapterView<?>) home.findViewById(R.id.gridview)).performItemClick(null, 5, 5);
        // Item position 5 of the home grid opens 我的; its started intent is then opened as the next
        // screen.
        return AppRun.open(shadowOf(home).getNextStartedActivity());
    }

    private static ActivitySetting settings(Activity my) throws Exception {
        my.findViewById(R.id.setting_view).performClick();
        // Each call opens a new settings screen, so it queries the version again instead of
        // showing an earlier answer.
        return AppRun.open(shadowOf(my).getNextStartedActivity());
    }

    /** 设置 → 检查更新: newest; then 1.1 is out: offered, a download failing its MD5 refused, the next one installed through MyFileProvider. */
    @Test
    public void settingsChecksDownloadsAndInstalls() throws Exception {
        Activity my = my();
        ActivitySetting settings = settings(my);
        settings.findViewById(R.id.rl_update).performClick();
        AppRun.waitFor(() -> ShadowToast.showedToast("当前已是最新版本"));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // Raising the server's version after the first check; the new settings screen's label must
        // then read 新版本 V1.1.
        version.addProperty("VersionNumber", "1.1");
        settings = settings(my);
        TextView versionText = settings.findViewById(R.id.tv_current_version);
        AppRun.waitFor(() -> versionText.getText().toString().equals("新版本 V1.1"));
        assertEquals("新版本 V1.1", versionText.getText().toString());
        settings.findViewById(R.id.rl_update).performClick();
        Dialog offer = dialog("发现新版本");
        assertEquals("1. 客户列表可按意向排序\n2. 修复已知问题", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        // the apk is rebuilt while the offer is read: the bytes fetched no longer match the MD5 announced
        version.addProperty("_apkBuild", "2");
        // tv_right accepts the offer and starts the download of the rebuilt bytes, whose MD5
        // differs from the one offered.
        click(offer, R.id.tv_right);
        AppRun.waitFor(() -> ShadowToast.showedToast("安装包文件异常，请重新下载"));
        assertEquals("安装包文件异常，请重新下载", ShadowToast.getTextOfLatestToast());

        // The new offer carries the rebuilt apk's MD5, so this download passes the check and
        // reaches 新版本已下载完成.
        settings.findViewById(R.id.rl_update).performClick();
        click(dialog("发现新版本"), R.id.tv_right);
        click(dialog("新版本已下载完成"), R.id.tv_right);
        // installing from unknown sources is not allowed yet: the prompt leads to that setting
        Dialog permission = dialog("重要提示");
        assertEquals("安装应用需要打开未知来源权限，请去设置中开启权限", ((TextView) permission.findViewById(R.id.tv_content)).getText().toString());
        click(permission, R.id.tv_right);
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(settings).getNextStartedActivity().getAction());
        // Granting the permission after the settings screen was opened; the main looper then runs
        // a second of queued work before the installer dialog is looked up again.
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(dialog("新版本已下载完成"), R.id.tv_right);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI is read back through the content resolver, and its bytes must equal the
        // apk the server builds for this version.
        try (InputStream apk = settings.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(UpdateRoutes.apk(version), apk.readAllBytes());
        }
    }

    /** UpgradeType 5: the home's silent check still shows the pause notice. */
    @Test
    public void pausedUpdateShowsANotice() throws Exception {
        version.addProperty("VersionNumber", "1.1");
        version.addProperty("UpgradeType", 5);
        AppRun.open(AppRun.loginAs("13800000003"));
        Dialog notice = dialog("更新已暂停");
        // The pause notice hides its left button and leaves only 知道了, which closes it and releases
        // the updater's flag.
        assertEquals(View.GONE, notice.findViewById(R.id.tv_left).getVisibility());
        assertEquals("知道了", ((TextView) notice.findViewById(R.id.tv_right)).getText().toString());
        click(notice, R.id.tv_right);
        assertFalse(notice.isShowing() || updating());
    }

    /** UpgradeType 9 on the home: an interrupted download resumes where it stopped; the prompts can't be put off. */
    @Test
    public void forcedUpdateResumesTheDownload() throws Exception {
        version.addProperty("VersionNumber", "1.1");
        version.addProperty("UpgradeType", 9);
        // what an earlier run left: the file at full length with its first half written, and its record
        byte[] apk = UpdateRoutes.apk(version);
        // The URL must be the one offered for 1.1, and the file must sit in the app's cache path
        // named by the URL's hashCode, or the Range and content checks below would not see a
        // resume.
        String url = server.baseUrl() + "/update/apk/topsales-1.1.apk";
        File file = new File(AppUtils.getCachePath(RuntimeEnvironment.getApplication()), url.hashCode() + ".apk");
        try (RandomAccessFile partial = new RandomAccessFile(file, "rw")) {
            partial.setLength(apk.length);
            partial.write(apk, 0, 50000);
        }
        new ThreadInfoDao(RuntimeEnvironment.getApplication()).insert(new ThreadInfo(0, url, 0, apk.length, 50000));

        AppRun.open(AppRun.loginAs("13800000003"));
        // Under UpgradeType 9, putting off the offer (tv_left) leads to the stopped-version prompt
        // instead of closing.
        click(dialog("发现新版本"), R.id.tv_left);
        Dialog forced = dialog("重要提示");
        assertEquals("当前版本已停用，请更新到最新版本", ((TextView) forced.findViewById(R.id.tv_content)).getText().toString());
        click(forced, R.id.tv_right);
        click(dialog("新版本已下载完成"), R.id.tv_left);
        // A single download request was made, and it asked only for the bytes from 50000 on.
        assertEquals("bytes=50000-", server.store().table("apkDownloads").get(0).get("Range").getAsString());
        assertEquals(1, server.store().table("apkDownloads").size());
        // The resumed file must equal the whole apk, so the first half written above was kept and
        // only the rest appended.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        click(dialog("重要提示"), R.id.tv_left);
        // Leaving the final prompt with tv_left still ends the check and releases the flag.
        assertFalse(updating());
    }
}
