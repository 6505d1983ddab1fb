package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.activity.ActivityBidInformation;
import com.kakao.topsales.activity.ActivityBidInformationData;
import com.kakao.topsales.activity.ActivityCommissionManagement;
import com.kakao.topsales.activity.ActivityConsultantInfo;
import com.kakao.topsales.activity.ActivityContact;
import com.kakao.topsales.activity.ActivityReportform;
import com.kakao.topsales.activity.ActivitySellControlDetail;
import com.kakao.topsales.activity.ActivitySellControlStatistics;
import com.kakao.topsales.activity.ActivitySellControlTable;
import com.kakao.topsales.fragment.CommissionListFragment;
import com.kakao.topsales.vo.BuyroomListPageInfo;
import com.kakao.topsales.vo.Commission;
import com.kakao.topsales.vo.TelBook;
import com.kakao.topsales.vo.sellcontrol.RoomItemInfo;
import com.kakao.topsales.view.SellControlTableView;

import com.telnono.main.baseplatform.view.HeadBar;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.jalraren.rn.AppServiceLocator;
import com.jalraren.rn.RouteReactPackage;
import com.kakao.topsales.rn.activity.FundActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Reports, sell control, commission, address book, funds. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    @Rule
    public final TestRule settled = AppRun.settled();

    @Before
    public void freshRun() throws Exception {
        AppRun.fresh();
    }

    /** Logs in, opens the home and taps a cell of its grid; returns the intent the cell starts. */
    private static Intent fromHomeGrid(String phone, int cell) throws Exception {
        Activity home = AppRun.open(AppRun.loginAs(phone));
        AdapterView<?> grid = home.findViewById(R.id.gridview);
        grid.performItemClick(null, cell, cell);
        return shadowOf(home).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the views under a group, depth first. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static ViewGroup cells(Activity table) {
        return table.findViewById(R.id.sell_control_group);
    }

    /** The manager's (role 2) 我的 screen, as the home's grid cell 5 opens it. */
    private static Activity openMy() throws Exception {
        return AppRun.open(fromHomeGrid("13800000002", 5));
    }

    /** The sell-control table as the home's grid cell 3 opens it (for the current building). */
    private static ActivitySellControlTable openTable(String phone) throws Exception {
        ActivitySellControlTable table = AppRun.open(fromHomeGrid(phone, 3));
        AppRun.waitFor(() -> cells(table).getChildCount() > 0 || table.findViewById(R.id.rl_default).getVisibility() == View.VISIBLE);
        return table;
    }

    private static void tapTag(Activity activity, int containerId, int position) throws InterruptedException {
        ViewGroup tags = activity.findViewById(containerId);
        AppRun.waitFor(() -> tags.getChildCount() > position);
        tags.getChildAt(position).performClick();
    }

    /** The consultant's table shows the first building's rooms; the picker switches to another building. */
    @Test
    public void sellControlTableShowsRoomsAndSwitchesBuilding() throws Exception {
        ActivitySellControlTable table = openTable("13800000003");
        assertEquals("东区-A地块-一期-1幢", text(table, R.id.tv_menu));
        assertEquals(12, cells(table).getChildCount());
        assertTrue(texts(cells(table)).contains("101"));

        table.findViewById(R.id.rl_menu).performClick();
        tapTag(table, R.id.tl_region, 1);          // 西区: no sub-region, so its periods come next
        tapTag(table, R.id.tl_term, 0);            // 二期
        tapTag(table, R.id.tl_building, 0);        // 5幢
        table.findViewById(R.id.btn_ok).performClick();
        AppRun.waitFor(() -> cells(table).getChildCount() == 2);
        assertEquals("西区-二期-5幢", text(table, R.id.tv_menu));
        assertEquals(2, cells(table).getChildCount());
    }

    /** A sold room's cell opens its detail with the deal the stand-in holds; a free room's shows no deal. */
    @Test
    public void soldRoomShowsItsDeal() throws Exception {
        ActivitySellControlTable table = openTable("13800000003");
        SellControlTableView first = (SellControlTableView) cells(table).getChildAt(0);
        first.performClick();
        Intent next = shadowOf(table).getNextStartedActivity();
        assertEquals(ActivitySellControlDetail.class.getName(), next.getComponent().getClassName());
        ActivitySellControlDetail detail = AppRun.open(next);
        AppRun.waitFor(() -> text(detail, R.id.tv_sale_buyer).contains("钱买主"));
        assertTrue(text(detail, R.id.tv_sale_buyer).contains("钱买主"));
        assertEquals("上海市徐汇区宛平路 8 号", text(detail, R.id.tv_sale_addr));
        assertTrue(detail.findViewById(R.id.tv_sale_buyer).isShown());
        assertFalse(detail.findViewById(R.id.tv_lease_time).isShown());
        assertFalse(detail.findViewById(R.id.tv_subscription_info).isShown());
        assertEquals("295.500000万元", text(detail, R.id.tv_total_table_price));

        cells(table).getChildAt(2).performClick();
        Intent free = shadowOf(table).getNextStartedActivity();
        assertEquals(0, ((RoomItemInfo) free.getSerializableExtra("roomItemInfo")).getSellStatus());
        ActivitySellControlDetail freeDetail = AppRun.open(free);
        assertTrue(freeDetail.findViewById(R.id.tv_house_type).isShown());
        assertFalse(freeDetail.findViewById(R.id.tv_sale_buyer).isShown());
        assertFalse(freeDetail.findViewById(R.id.tv_lease_time).isShown());
    }

    /** 统计 opens the counts of the building's rooms per sell status. */
    @Test
    public void statisticsCountRoomsByStatus() throws Exception {
        ActivitySellControlTable table = openTable("13800000003");
        table.findViewById(R.id.tvRightBtn).performClick();
        Intent next = shadowOf(table).getNextStartedActivity();
        assertEquals(ActivitySellControlStatistics.class.getName(), next.getComponent().getClassName());
        ActivitySellControlStatistics stats = AppRun.open(next);
        ViewGroup list = stats.findViewById(R.id.lv_statistics);
        AppRun.waitFor(() -> list.getChildCount() == 5);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("未销售 9"));
        assertTrue(shown.toString(), shown.contains("已销售 1"));
        assertTrue(shown.toString(), shown.contains("已定 1"));
        assertTrue(shown.toString(), shown.contains("限销 1"));
    }

    /** The sell-control table's checks: a building without parts (the menu opens no picker), confirming the picker without a building. */
    @Test
    public void sellControlChecks() throws Exception {
        // 合作渠道 (role 6) works in 滨江壹号, which has no building parts yet.
        ActivitySellControlTable empty = openTable("13800000006");
        assertEquals("暂无楼盘可供选择", text(empty, R.id.tv_menu));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_default).getVisibility());
        empty.findViewById(R.id.rl_menu).performClick();
        assertEquals("暂无楼盘可供选择", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, empty.findViewById(R.id.fl_select_building).getVisibility());
        assertNull(shadowOf(empty).getNextStartedActivity());

        AppRun.fresh();
        ActivitySellControlTable table = openTable("13800000003");
        table.findViewById(R.id.rl_menu).performClick();
        tapTag(table, R.id.tl_region, 0);
        table.findViewById(R.id.btn_ok).performClick();
        assertEquals("未选择楼幢", ShadowToast.getTextOfLatestToast());
        assertEquals("东区-A地块-一期-1幢", text(table, R.id.tv_menu));
    }

    /** 通讯录 lists the building's contacts by pinyin; tapping one dials it. */
    @Test
    public void addressBookListsContactsAndDials() throws Exception {
        Activity my = openMy();
        my.findViewById(R.id.rl_address_book).performClick();
        Intent next = shadowOf(my).getNextStartedActivity();
        assertEquals(ActivityContact.class.getName(), next.getComponent().getClassName());
        ActivityContact contact = AppRun.open(next);
        ListView list = ((PullToRefreshListView) contact.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        List<String> names = new ArrayList<>();
        List<String> headers = new ArrayList<>();
        int[] at = {-1};
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof TelBook) {
                names.add(((TelBook) item).getF_Title());
                TextView letter = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title);
                if (letter.getVisibility() == View.VISIBLE) headers.add(letter.getText().toString());
                if ("财务室".equals(((TelBook) item).getF_Title())) at[0] = i;
            }
        }
        assertEquals(java.util.Arrays.asList("财务室", "售楼处前台", "物业服务中心"), names);
        assertEquals(java.util.Arrays.asList("C", "S", "W"), headers);
        list.performItemClick(null, at[0], at[0]);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-60000111", dial.getData().toString());
    }

    /** The manager's commission list shows the team's rows and totals; a filter narrows them. */
    @Test
    public void commissionListAndFilter() throws Exception {
        Activity my = openMy();
        my.findViewById(R.id.rl_commission).performClick();
        Intent next = shadowOf(my).getNextStartedActivity();
        assertEquals(ActivityCommissionManagement.class.getName(), next.getComponent().getClassName());
        ActivityCommissionManagement screen = AppRun.open(next);
        AppRun.waitFor(() -> commissionRows(screen) > 0);
        assertEquals(3, commissionRows(screen));
        assertTrue(texts(screen.findViewById(R.id.vp_recommend)).contains("佣金分成表(3)"));
        View header = screen.findViewById(R.id.header_rl); // the totals head the first row, above its customer
        assertTrue(header.isShown() && header.getBottom() <= ((View) header.getParent()).findViewById(R.id.tv_custom_name).getTop());

        // The filter panel: its consultant group lists the team's members from the stand-in.
        ((HeadBar) screen.findViewById(R.id.header)).getBtnHeightAll().performClick();
        AppRun.waitFor(() -> {
            ListView groups = screen.findViewById(R.id.left_listview);
            return groups != null && groups.getAdapter() != null && groups.getAdapter().getCount() == 4;
        });
        // 到帐日期 from 2026-10-5 (the picker sends it unpadded) to 2026-11-30: 周客户's 2026-10-15 is inside
        ((ListView) screen.findViewById(R.id.left_listview)).performItemClick(null, 0, 0);
        pickDate(screen, 0, 2026, 9, 5);
        pickDate(screen, 1, 2026, 10, 30);
        ((ListView) screen.findViewById(R.id.left_listview)).performItemClick(null, 3, 3);
        ListView members = screen.findViewById(R.id.right_listview);
        AppRun.waitFor(() -> texts(members).contains("郑弱密"));
        int at = -1;
        for (int i = 0; i < members.getChildCount(); i++) {
            if (texts(members.getChildAt(i)).contains("郑弱密")) at = i;
        }
        members.performItemClick(members.getChildAt(at), at, at);
        screen.findViewById(R.id.customer_sure).performClick();
        AppRun.waitFor(() -> commissionRows(screen) == 1);
        assertEquals(1, commissionRows(screen));
        assertTrue(texts(screen.findViewById(R.id.vp_recommend)).contains("周客户"));
    }

    /** Taps a date row of the filter panel and sets its picker to the day (month from 0). */
    private static void pickDate(Activity screen, int row, int year, int month, int day) throws InterruptedException {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        ((ListView) screen.findViewById(R.id.right_listview)).performItemClick(null, row, row);
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    private static int commissionRows(ActivityCommissionManagement screen) {
        ViewPager pager = screen.findViewById(R.id.vp_recommend);
        if (pager.getAdapter() == null) return -1;
        CommissionListFragment tab = (CommissionListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        if (tab.getView() == null) return -1;
        ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        int n = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Commission) n++;
        }
        return n;
    }

    /** The page a WebView would show for a URL: the stand-in's answer body (or its Data, while the page comes as JSON). */
    private static String page(String url) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = http.getInputStream()) {
            String body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            if (!body.startsWith("{")) return body;
            com.google.gson.JsonElement data = com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("Data");
            return data.isJsonPrimitive() ? data.getAsString() : "";
        }
    }

    /** The last cell (成交金额) of a person's row in a report page. */
    private static double dealAmount(String page, String name) {
        String row = page.substring(page.indexOf(name));
        row = row.substring(0, row.indexOf("</tr>"));
        String cell = row.substring(row.lastIndexOf("<td>") + 4, row.lastIndexOf("</td>"));
        return Double.parseDouble(cell);
    }

    /**
     * The manager's 报表 cell loads the performance page of the building; a date reloads it
     * up to that day; a consultant's kk: link opens his detail, and that detail shows his totals
     * and his deals.
     */
    @Test
    public void performanceReportAndConsultantDetail() throws Exception {
        Intent next = fromHomeGrid("13800000002", 4);
        assertEquals(ActivityReportform.class.getName(), next.getComponent().getClassName());
        ActivityReportform report = AppRun.open(next);
        WebView web = report.findViewById(R.id.webview_form);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:18765/topsales/directorReport?buildingKid=101&accesstoken="));
        String today = page(url);
        assertTrue(today, today.contains("李顾问"));

        report.findViewById(R.id.rl_calendar).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 10, 5);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        String dated = shadowOf(web).getLastLoadedUrl();
        assertTrue(dated, dated.contains("enddate=2026-11-05"));
        String early = page(dated);
        // 李顾问's deal amount counts his deals up to the day: less on 11-05 than today, not none.
        assertTrue(early, dealAmount(early, "李顾问") > 0 && dealAmount(early, "李顾问") < dealAmount(today, "李顾问"));

        int at = today.indexOf("kk://");
        String link = java.net.URLDecoder.decode(today.substring(at, today.indexOf('"', at)), "UTF-8");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        Intent detailIntent = shadowOf(report).getNextStartedActivity();
        assertEquals(ActivityConsultantInfo.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(3, detailIntent.getIntExtra("adminKid", 0));

        ActivityConsultantInfo detail = AppRun.open(detailIntent);
        AppRun.waitFor(() -> "李顾问".equals(text(detail, R.id.tv_name)));
        assertEquals("13800000003", text(detail, R.id.tv_phone));
        assertEquals("NO.1", text(detail, R.id.tv_rank)); // the top of the ranking
        ViewPager pager = detail.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        AppRun.waitFor(() -> buyers(pager).contains("钱买主"));
        // The deals tab lists his deals, this area's (钱买主, 吴成交) and the trade area's alike.
        assertTrue(buyers(pager).toString(), buyers(pager).containsAll(java.util.Arrays.asList("钱买主", "吴成交")));
    }

    /** The customers in the lists under a view (the rows of every tab created so far). */
    private static List<String> buyers(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            for (int i = 0; i < ((ListView) view).getAdapter().getCount(); i++) {
                Object item = ((ListView) view).getAdapter().getItem(i);
                if (item instanceof BuyroomListPageInfo) out.add(((BuyroomListPageInfo) item).getCustomerName());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(buyers(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** 竞品数据 lists each competitor's sales for the period; the chart screen loads them too. */
    @Test
    public void competitorDataAndChart() throws Exception {
        Activity my = openMy();
        my.findViewById(R.id.rl_building_others).performClick();
        Intent next = shadowOf(my).getNextStartedActivity();
        assertEquals(ActivityBidInformationData.class.getName(), next.getComponent().getClassName());
        ActivityBidInformationData data = AppRun.open(next);
        AppRun.waitFor(() -> texts(data.findViewById(R.id.bid_info_data_view)).contains("绿城玉园"));
        assertTrue(texts(data.findViewById(R.id.bid_info_data_view)).containsAll(java.util.Arrays.asList("金茂府", "绿城玉园")));

        data.findViewById(R.id.btn3).performClick();   // the month tab loads its own period
        AppRun.waitFor(() -> data.mFragments[2] != null && data.mFragments[2].getView() != null
                && texts(data.mFragments[2].getView()).contains("金茂府"));
        assertTrue(texts(data.mFragments[2].getView()).contains("金茂府"));

        ((HeadBar) data.findViewById(R.id.title_head)).getBtnOther().performClick();
        Intent chart = shadowOf(data).getNextStartedActivity();
        assertEquals(ActivityBidInformation.class.getName(), chart.getComponent().getClassName());
        Activity graph = AppRun.open(chart);
        AppRun.waitFor(() -> texts(graph.findViewById(R.id.bid_info_view)).contains("绿城玉园"));
        assertTrue(texts(graph.findViewById(R.id.bid_info_view)).contains("绿城玉园"));
    }

    /**
     * The consultant's 资金 cell starts FundActivity, whose React delegate names the
     * component "FundManager"; the app's React host lists the route package, whose native modules
     * JS reaches as NativeRouterModule and NativeInfoModule, and the app's session service is
     * registered for them. (React Native itself can't run here: its native libraries are built
     * for Android only.)
     */
    @Test
    public void fundsGridOpensTheFundManagerComponent() throws Exception {
        Intent next = fromHomeGrid("13800000003", 4);
        assertEquals(FundActivity.class.getName(), next.getComponent().getClassName());
        java.lang.reflect.Method name = FundActivity.class.getDeclaredMethod("getMainComponentName");
        name.setAccessible(true);
        assertEquals("FundManager", name.invoke(new FundActivity()));

        ReactNativeHost host = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
        java.lang.reflect.Method packages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        packages.setAccessible(true);
        List<String> modules = new ArrayList<>();
        for (Object p : (List<?>) packages.invoke(host)) {
            if (p instanceof RouteReactPackage) {
                for (NativeModule m : ((RouteReactPackage) p).createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
                    modules.add(m.getName());
                }
            }
        }
        assertTrue(modules.toString(), modules.containsAll(java.util.Arrays.asList("NativeRouterModule", "NativeInfoModule")));
        assertTrue(AppServiceLocator.getInstance().getHostService() != null);
    }
}
