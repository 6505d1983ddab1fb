/*
 * Drives a drill-down for choosing a building, from region to sub-region, term and then building,
 * with each level a row of tags in a ScrollView. Region tags come from the info passed in the
 * arguments. Tag listeners set level and the chosen ids, and loadBuildingMenu posts those ids to
 * the menu URL. handleBuildingInfo reads each reply according to level and caches each list as
 * JSON in dbHelper. It redraws a row only when the JSON differs from the cache, so a row shown
 * from cache is refreshed only on change. requestHandlers keeps one request per level.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.kakao.topsales.R;
import com.kakao.topsales.adapter.sellcontrol.BuildingAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.view.FlowTagContainer;
import com.kakao.topsales.vo.sellcontrol.BuildingItem;
import com.kakao.topsales.vo.sellcontrol.RegionTermBuildingInfo;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBuildingFragment extends BaseFragment {

    private FlowTagContainer regionTags;
    private FlowTagContainer subRegionTags;
    private FlowTagContainer termTags;
    private FlowTagContainer buildingTags;

    private Button confirmButton;

    ScrollView scrollView;
    LinearLayout subRegionLayout;
    LinearLayout termLayout;
    LinearLayout buildingLayout;

    BuildingAdapter regionAdapter;
    BuildingAdapter subRegionAdapter;
    BuildingAdapter termAdapter;
    BuildingAdapter buildingAdapter;

    /**
     * Tells handleBuildingInfo how to read the next reply: 1 means sub-regions, 2 terms and 3
     * buildings. Any other value drops the reply. It must be set before loadBuildingMenu is
     * called.
     */
    int level = 0;

    long buildingId;
    PreferenceStore.PreferenceDbHelper dbHelper;

    /**
     * -1 means nothing is chosen, and loadBuildingMenu leaves any -1 id out of the request.
     */
    long regionId = -1;
    String regionName = "";
    long buildPartId = -1;
    String buildPartName = "";
    long periodId = -1;
    String periodName = "";
    long selectedBuildingId = -1;
    String selectedBuildingName = "";

    private RegionTermBuildingInfo buildingInfo;

    /** 保存多个HttpHandler, 用于取消请求 */
    private Map<Integer, HttpHandler<String>> requestHandlers = new HashMap<Integer, HttpHandler<String>>();

    @Override
    public boolean handleMessage(Message msg) {
        KResponseResult<RegionTermBuildingInfo> result = (KResponseResult<RegionTermBuildingInfo>)msg.obj;
        if(msg.what == R.id.get_building_menu_info){
            // Non-zero result codes are ignored, so the rows keep whatever they last showed.
            if(result.getCode() == 0){
                RegionTermBuildingInfo regionTermBuildingInfo = result.getData();
                handleBuildingInfo(regionTermBuildingInfo);
            }
        }
        return false;
    }

    private void setupRegionTags() {
        // Without passed-in info or with no regions, the region row stays empty and has no click
        // listener.
        if(buildingInfo == null)
            return;

        List<BuildingItem> regions = buildingInfo.getBuildPartListAppRegion1().getList();
        if(regions == null || regions.size() == 0)
            return;

        regionTags.setAdapter(regionAdapter);
        // The listener gets the same list the adapter shows, so tag positions line up with items.
        regionTags.setOnItemClickListener(new PartTagSelectListener(this, regions));
        regionAdapter.resetItems(regions);
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // Expects the arguments that newInstance sets. A fragment created any other way fails
        // here.
        buildingId = args.getLong("buildingId");
        buildingInfo = (RegionTermBuildingInfo)args.getSerializable("regionbuildinginfo");

        regionAdapter = new BuildingAdapter(context, handler);
        subRegionAdapter = new BuildingAdapter(context, handler);
        termAdapter = new BuildingAdapter(context, handler);
        buildingAdapter = new BuildingAdapter(context, handler);

        // Holds the per-level menu cache that handleBuildingInfo and BuildPartTagSelectListener
        // read and write.
        dbHelper = new PreferenceStore.PreferenceDbHelper(context, "db_name", null, 1);

        setupRegionTags();
    }

    @Override
    public void setupListeners() {
        confirmButton.setOnClickListener(new BuildingSubmitListener(this));
    }

    final void showSubRegions(List<BuildingItem> list) {
        subRegionLayout.setVisibility(View.VISIBLE);
        subRegionTags.setAdapter(subRegionAdapter);
        subRegionTags.setOnItemClickListener(new BuildPartTagSelectListener(this, list));
        subRegionAdapter.resetItems(list);
        // The scroll is posted to the row, so it runs after layout has given the newly visible row
        // its position.
        subRegionLayout.post(new ScrollToSubRegionRunnable(this));
    }

    final void showTerms(List<BuildingItem> list) {
        termLayout.setVisibility(View.VISIBLE);
        termTags.setAdapter(termAdapter);
        // Term taps go to UnitBuildingTagListener, bound to the same list the adapter shows.
        termTags.setOnItemClickListener(new UnitBuildingTagListener(this, list));
        termAdapter.resetItems(list);
        termLayout.post(new ScrollToTermRunnable(this));
    }

    public static SelectBuildingFragment newInstance(long buildingId, RegionTermBuildingInfo regionBuildingInfo) {
        SelectBuildingFragment fragment = new SelectBuildingFragment();
        Bundle args = new Bundle();
        args.putLong("buildingId", buildingId);
        args.putSerializable("regionbuildinginfo", regionBuildingInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View parent) {
        scrollView = (ScrollView) parent.findViewById(R.id.sv_data);

        subRegionLayout = (LinearLayout) parent.findViewById(R.id.ll_sub_region);
        termLayout = (LinearLayout) parent.findViewById(R.id.ll_term);
        buildingLayout = (LinearLayout) parent.findViewById(R.id.ll_building);

        regionTags = (FlowTagContainer) parent.findViewById(R.id.tl_region);
        subRegionTags = (FlowTagContainer) parent.findViewById(R.id.tl_sub_region);
        termTags = (FlowTagContainer) parent.findViewById(R.id.tl_term);
        buildingTags = (FlowTagContainer) parent.findViewById(R.id.tl_building);

        confirmButton = (Button) parent.findViewById(R.id.btn_ok);
    }

    private void handleBuildingInfo(RegionTermBuildingInfo regionTermBuildingInfo) {
        switch (level) {
            default: {
                break;
            }

            case 1: {
                // With no sub-regions for the region, the sub-region level is skipped. Handling
                // moves straight to level 2 with buildPartId 0, shows any cached terms and then
                // loads terms.
                if(regionTermBuildingInfo == null
                        || regionTermBuildingInfo.getBuildPartListAppRegion2().getList() == null
                        || regionTermBuildingInfo.getBuildPartListAppRegion2().getList().size() == 0){
                    level = 2;
                    // 0 rather than -1, so loadBuildingMenu still sends buildPartId2=0 for a
                    // region without sub-regions.
                    buildPartId = 0;
                    buildPartName = "";

                    String json1 = dbHelper.getValue((new StringBuilder()).append(AppUtils.getSessionToken()).append(regionId).append("_").append(buildPartId).toString(),"");
                    List<BuildingItem> cacheList = (List<BuildingItem>) ResponseParser.fromJson(json1, (new BuildingListToken(this)).getType());
                    // Cached terms are shown at once and the request runs without the loading
                    // dialog. Without cached terms the loading dialog shows.
                    if(cacheList != null && cacheList.size() > 0){
                        showTerms(cacheList);
                        loadBuildingMenu(buildingId, regionId, buildPartId, -1, false);
                    }else{
                        loadBuildingMenu(buildingId, regionId, buildPartId, -1, true);
                    }

                    // Returns before the sub-region cache write, so nothing is stored under the
                    // bare token-plus-region key.
                    return;
                }

                // Sub-region key is token + regionId. For example, token "t" and region 12 give
                // "t12". Terms add "_" and buildPartId, so build part 3 gives "t12_3".
                String cacheJson = dbHelper.getValue((new StringBuilder()).append(AppUtils.getSessionToken()).append(regionId).toString(), "");
                List<BuildingItem> list = regionTermBuildingInfo.getBuildPartListAppRegion2().getList();
                String json = ResponseParser.toJson(list);
                // 比较数据是否发生变化
                if(!cacheJson.equals(json)){
                    // An identical reply leaves both the cache and the row untouched. The
                    // sub-region row is shown only once the reply differs from the cache.
                    dbHelper.putValue((new StringBuilder()).append(AppUtils.getSessionToken()).append(regionId).toString(), json);
                    showSubRegions(list);
                }
                break;
            }

            case 2: {
                if(regionTermBuildingInfo == null
                        || regionTermBuildingInfo.getBuildPartListAppPeriod() == null
                        || regionTermBuildingInfo.getBuildPartListAppPeriod().getList().size() == 0){
                    // A missing or empty term list leaves the term row as it is.
                    return;
                }

                String cacheJson = dbHelper.getValue((new StringBuilder()).append(AppUtils.getSessionToken()).append(regionId).append("_").append(buildPartId).toString(), "");
                List<BuildingItem> list = regionTermBuildingInfo.getBuildPartListAppPeriod().getList();
                String json = ResponseParser.toJson(list);
                if(!cacheJson.equals(json)){
                    dbHelper.putValue((new StringBuilder()).append(AppUtils.getSessionToken()).append(regionId).append("_").append(buildPartId).toString(), json);
                    showTerms(list);
                }
                break;
            }

            case 3: {
                if(regionTermBuildingInfo == null
                        || regionTermBuildingInfo.getBuildPartListAppRegion6().getList() == null
                        || regionTermBuildingInfo.getBuildPartListAppRegion6().getList().size() == 0)
                    return;

                // The buildings key joins the token, regionId, buildPartId and periodId with no
                // separators. For example, "t", 12, 3 and 7 give "t1237".
                String cacheJson = dbHelper.getValue((new StringBuilder()).append(AppUtils.getSessionToken()).append(regionId).append(buildPartId).append(periodId).toString(),"");
                List<BuildingItem> list = regionTermBuildingInfo.getBuildPartListAppRegion6().getList();
                String json = ResponseParser.toJson(list);
                if(!cacheJson.equals(json)){
                    dbHelper.putValue((new StringBuilder()).append(AppUtils.getSessionToken()).append(regionId).append(buildPartId).append(periodId).toString(), json);
                    showBuildings(list);
                }
                break;
            }
        }
    }

    void showBuildings(List<BuildingItem> list2) {
        buildingLayout.setVisibility(View.VISIBLE);
        buildingTags.setAdapter(buildingAdapter);
        buildingTags.setOnItemClickListener(new BuildingTagSelectListener(this, list2));
        buildingAdapter.resetItems(list2);
        // The posted runnable scrolls toward the building row after layout, the same way the other
        // rows do.
        buildingLayout.post(new ScrollToPartRunnable(this));
    }

    /**
     * showLoading only sets the request sender's loading-dialog flag. The menu cache in dbHelper is
     * handled by the callers.
     */
    final void loadBuildingMenu(long buildingId, long regionId, long buildPartId, long periodId, boolean showLoading) {
        // The ids are sent as decimal strings, and the regionId, buildPartId and periodId
        // parameters shadow the fields of the same names. For example, (5, 12, 3, -1) sends
        // buildingId=5, isApp=true, buildPartId1=12 and buildPartId2=3, with no periodId.
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("buildingId", (new StringBuilder()).append(buildingId).toString());
        params.put("isApp", "true");
        if (regionId != -1) {
            params.put("buildPartId1", (new StringBuilder()).append(regionId).toString());
        }

        if (buildPartId != -1) {
            params.put("buildPartId2", (new StringBuilder()).append(buildPartId).toString());
        }

        if (periodId != -1) {
            params.put("periodId", (new StringBuilder()).append(periodId).toString());
        }

        HttpRequestSender requestSender =
                new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST,
                        ApiUrls.getInstance().buildingMenuInfoUrl,
                        R.id.get_building_menu_info,
                        handler, new RegionTermTypeToken(this).getType());
        requestSender.setShowLoading(showLoading);

        ApiRequestBuilder builder = new ApiRequestBuilder(requestSender, params, context);

        // Cancels the request stored under the current level, so only the newest request at that
        // level keeps running. Requests at other levels are left alone.
        for (Integer integer : this.requestHandlers.keySet()) {
            if (integer == level)
                this.requestHandlers.get(integer).cancel(true);
        }
        this.requestHandlers.remove(level);
        // This local handler shadows the fragment's handler field, which was already given to the
        // sender for reply delivery. The returned HttpHandler is kept under the current level so
        // the next call at that level can cancel it.
        HttpHandler<String> handler = builder.postStoredParams();
        requestHandlers.put(level, handler);
    }

    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_building;
    }

}
