/*
 * Shows a customer's opportunity entries in a list and lets the user change which items are
 * selected, then posts the selections to the server. onCreate and getVisitTypeItems choose phone
 * or visit mode from the customer's type name. initData then requests the entry list, and
 * handleMessage splits the response into phone and visit lists. getChanceData filters the list for
 * the current mode into the adapter. Edits come from a popup grid (confirm button) or from
 * ActivityOpportunityInformation's result; both rebuild the list and call
 * changeCustomerChanceInfo, which serializes selections through getChanceString. Every request
 * shares the fragment's handler and is answered in handleMessage, keyed by request id.
 */
package com.kakao.topsales.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityOpportunityInformation;
import com.kakao.topsales.adapter.ChanceAdapter;
import com.kakao.topsales.adapter.ChanceGridAdapter;
import com.kakao.topsales.adapter.VisitTypeAdapter;
import com.kakao.topsales.config.UserCache;
import com.kakao.topsales.proxy.HttpProxy;
import com.kakao.topsales.utils.ConfigMe;
import com.kakao.topsales.utils.SystemUtils;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;
import com.kakao.topsales.vo.ChanceJson;
import com.kakao.topsales.vo.Customer;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.kakao.topsales.view.MyPopuGridLayoutDown;
import com.telnono.main.baseplatform.view.ScrollListView;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentChanceInfo extends BaseFragment implements View.OnClickListener {

    private ScrollListView lv_chance;
    private ChanceAdapter chanceAdapter;
    private Intervalbutton btnAddCustomer;
    private ChanceGridAdapter chanceGridAdapter;
    /**
     * Mode codes held in visitType; the rest of the class compares against them with equals, so
     * visitType must be one of these two strings.
     */
    public static String PHONE = "1";
    public static String VISTI = "2";
    /**
     * Type options built by getVisitTypeItems and loaded into the popup grid when rl_type is
     * clicked.
     */
    List<ChanceItem> itemList;
    /**
     * Both mode lists stay null until the first successful get_chance_info response, and
     * getChanceData returns null while either is null.
     */
    private List<ChanceInfo> visitChanceInfo;
    private List<ChanceInfo> phoneChanceInfo;
    private onPopWindowClickListener mListener;
    private MyPopuGridLayoutDown myPopuGridLayout;
    private PopupWindow popupWindow;
    private View popView;
    /**
     * Full server list; the add-information click does nothing while it is still null.
     */
    private List<ChanceInfo> chanceInfoList;
    private RelativeLayout rlPhone2;
    private RelativeLayout rlPhone3;
    private RelativeLayout rlIntention;
    private RelativeLayout rlClassify;
    private RelativeLayout rlAddInformation;
    private RelativeLayout rlName;
    private EditText edt_name;
    /**
     * Starts as PHONE, but onCreate and getVisitTypeItems overwrite it from the customer's type
     * name.
     */
    private String visitType = "1";
    private boolean chanceChoose = true;
    private String strSex = "先生";
    private LinearLayout pop_layout_chance;
    private GridView gridView;
    private EditText edt_phone1;
    private TextView txClassify;
    private RelativeLayout rlPurpose;
    private TextView txPurpose;
    private TextView txCognitiveChannel;
    private TextView txIntention;
    private RelativeLayout rlPhone1;
    private Customer customer;
    private HeadBar titleHead;
    private String mKid;
    private RelativeLayout rl_information;
    private ScrollView scrollView;
    private ImageView imgDelete;
    private ChanceItem chanceItem;
    private VisitTypeAdapter visitTypeAdapter;

    /**
     * Puts the whole Customer object under the key "customerKid" and the string under "kid";
     * onCreate reads back the same two keys.
     */
    public static FragmentChanceInfo newInstance(Customer customer,String kid) {
        FragmentChanceInfo fragment = new FragmentChanceInfo();
        Bundle args = new Bundle();
        args.putSerializable("customerKid",customer);
        args.putString("kid",kid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // customer must be non-null here, because its type name is read on the next line.
            customer = (Customer) bundle.getSerializable("customerKid");
            mKid = bundle.getString("kid");
            // Any other type name, including null, selects VISTI; e.g. a null type name gives
            // VISTI, and getVisitTypeItems then leaves it unchanged.
            if("来电".equals(customer.getTypeName())){
                visitType = PHONE;
            }else{
                visitType = VISTI;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            // If the activity does not implement the interface, the cast fails, the exception is
            // swallowed and mListener stays null.
            mListener = (onPopWindowClickListener)activity;
        }catch(ClassCastException e){
        }

    }

    @Override
    public void initData() {
        // Runs before the request so visitType is settled from the customer before the response
        // uses it to filter entries.
        getVisitTypeItems();
        getChanceInfo();
    }

    @Override
    public int loadView() {
        return R.layout.fragment_chance_info;
    }
    @Override
    public void initView(View v) {
        scrollView = (ScrollView) v.findViewById(R.id.scrollView);
        lv_chance = (ScrollListView) v.findViewById(R.id.lv_chance);
        lv_chance.setParentScrollView(scrollView);
        lv_chance.setMaxHeight(10000);
        // The adapter gets the fragment's handler, so messages it sends arrive in handleMessage.
        chanceAdapter = new ChanceAdapter(context, handler);
        lv_chance.setAdapter(chanceAdapter);
        rlAddInformation = (RelativeLayout) v.findViewById(R.id.rl_add_information);
        rlAddInformation.setOnClickListener(this);
        btnAddCustomer = (Intervalbutton) v.findViewById(R.id.btn_add_customer);
        // setListener uses gridView, myPopuGridLayout and popupWindow, which are all created here,
        // so initView must run before it.
        iniPopWindow();
        rl_information = (RelativeLayout) v.findViewById(R.id.rl_information);
        // Role flags 1, 2 and 6 remove the information block from the layout; for any other flag
        // the block stays visible and takes focus.
        if(UserCache.getInstance().getUser().getF_RoleModuleFlag() != 2
                && UserCache.getInstance().getUser().getF_RoleModuleFlag() != 1
                && UserCache.getInstance().getUser().getF_RoleModuleFlag() != 6){
            rl_information.setFocusable(true);
            rl_information.setFocusableInTouchMode(true);
            rl_information.requestFocus();
            rl_information.requestFocusFromTouch();
        }else{
            rl_information.setVisibility(View.GONE);
        }


    }

    @Override
    public void setListener() {


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // Type 1 is single choice: only the clicked item stays selected. Any other type
                // toggles just the clicked item. E.g. A selected, click C: type 1 gives only C;
                // other types give A and C.
                if (chanceGridAdapter.getType() == 1) {
                    for (int i = 0; i < chanceGridAdapter.getList().size(); i++) {
                        if (i == position) {
                            chanceGridAdapter.getList().get(i).setIsSelect(true);
                        } else {
                            chanceGridAdapter.getList().get(i).setIsSelect(false);
                        }
                    }
                } else {
                    if (chanceGridAdapter.getList().get(position).isSelect()) {
                        chanceGridAdapter.getList().get(position).setIsSelect(false);
                    } else {
                        chanceGridAdapter.getList().get(position).setIsSelect(true);
                    }
                }
                chanceGridAdapter.notifyDataSetChanged();
            }
        });

        lv_chance.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Only role flag 3 can open the popup; other roles get no response to a row tap.
                if (UserCache.getInstance().getUser().getF_RoleModuleFlag() == 3) {
                    ChanceInfo chanceInfo = (ChanceInfo) chanceAdapter.getItem(position);
                    showPopWindow(lv_chance);
                    // The layout's state is fixed to not-open before toggle, so the toggle always
                    // starts from the same state.
                    myPopuGridLayout.setOpen(false);
                    myPopuGridLayout.toggle();
                    chanceGridAdapter.clearTo(chanceInfo.getChanceItemList());
                    // The entry's item type is passed on so the grid click above can tell single
                    // choice from multiple choice.
                    chanceGridAdapter.setType(chanceInfo.getF_ItemType());
                }
            }
        });

        myPopuGridLayout.setClickCallBack(new MyPopuGridLayoutDown.ClickCallBack() {

            @Override
            public void onMyClick(int clickType) {
                // Only confirm rebuilds the list for the current mode and posts it; every click
                // type closes the popup.
                if (clickType == MyPopuGridLayoutDown.CLICK_CONFIRM) {
                    chanceAdapter.resetItems(getChanceData(visitType));
                    changeCustomerChanceInfo();
                }
                popupWindow.dismiss();

            }
        });


    }


    /**
     * An empty type is ignored. The phone type name selects PHONE and any other name selects
     * VISTI, and the adapter is refreshed only if that mode's list has been loaded.
     */
    public void setViewVisitOrPhone(String type){
        if(!StringUtil.isNull(type)){
            if(type.equals("来电")){
                visitType = PHONE;
                if(phoneChanceInfo != null){
                    chanceAdapter.resetItems(getChanceData(PHONE));
                }

            }else{
                if(visitChanceInfo != null){
                    chanceAdapter.resetItems(getChanceData(VISTI));
                }
                visitType = VISTI;
            }

        }
    }

    /**
     * GET request for the customer's detail; handleMessage's get_customer_info_detail case copies
     * the returned type name and switches the mode.
     */
    public void getCustomer(){
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("buildingKid",""+ SystemUtils.getBuilding().getKid());
        params.put("customerKid",""+customer.getKid());
        // The TypeToken tells the parser the response shape, and the request id routes the result
        // to the matching case in handleMessage.
        HttpRequestSender httpPostUtils = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.GET, ConfigMe.getInstance().url_getCustomer, R.id.get_customer_info_detail, handler,
                new TypeToken<KResponseResult<Customer>>() {
                }.getType());
        httpPostUtils.setShowLoading(true);
        HttpProxy httpProxy = new HttpProxy(httpPostUtils,params,context);
        httpProxy.httpRequest();
    }

    /**
     * Fetches every entry for this customer and building; the get_chance_info case splits and
     * displays them.
     */
    public void getChanceInfo(){
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("buildingKid",""+ SystemUtils.getBuilding().getKid());
        params.put("customerKid",""+customer.getKid());
        HttpRequestSender httpPostUtils = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.GET, ConfigMe.getInstance().url_getChanceInfoListV1, R.id.get_chance_info, handler,
                new TypeToken<KResponseResult<List<ChanceInfo>>>() {
                }.getType());
        httpPostUtils.setShowLoading(true);
        HttpProxy httpProxy = new HttpProxy(httpPostUtils,params,context);
        httpProxy.httpRequest();
    }

    public void changeCustomerChanceInfo(){
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("buildingKid",""+ SystemUtils.getBuilding().getKid());
        params.put("customerKid",""+customer.getKid());
        // Reads selections from the adapter's current entries, so only entries now shown are sent.
        String chanceString = getChanceString(visitType);
        // null means a required entry has no selection and the user was already told, so no
        // request is sent.
        if(chanceString != null){
            params.put("chanceInfos",chanceString);
            HttpRequestSender httpPostUtils = new HttpRequestSender(context, params,
                    HttpRequest.HttpMethod.POST, ConfigMe.getInstance().url_changeCustomerChanceInfo, R.id.change_customer_chanceInfo, handler,
                    new TypeToken<KResponseResult<Boolean>>() {
                    }.getType());
            httpPostUtils.setShowLoading(true);
            HttpProxy httpProxy = new HttpProxy(httpPostUtils,params,context);
            httpProxy.httpRequest();
        }

    }
    public void addCustomer(){
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("buildingKid",""+SystemUtils.getBuilding().getKid());
        params.put("ChanceInfoModules",getChanceString(visitType));
        // F_DataType is 0 in phone mode and 1 in visit mode.
        int num_type = 0;
        if(visitType.equals(VISTI)){
            num_type = 1;
        }
        params.put("F_DataType",""+num_type);
        params.put("Kid","0");
        params.put("F_Title",edt_name.getText().toString());
        params.put("buildingKid",""+SystemUtils.getBuilding().getKid());
        params.put("F_BuildingKid",""+SystemUtils.getUserInfo().getUsersBuilding_Kid());
        params.put("F_Sex",strSex);
        params.put("F_CustomStatus","T");
        // The phone number is trimmed but the name on F_Title is sent as typed.
        params.put("F_Phone",edt_phone1.getText().toString().trim());
        params.put("F_Phone2","");
        params.put("F_Phone3","");
        params.put("F_Remark","");
        params.put("F_Source","APPAndroid");
        // The owner, adder and editor are all set to the logged-in user's kid.
        params.put("F_OwnAdminKid",""+SystemUtils.getUserInfo().getKid());
        params.put("OwnAdminName",""+SystemUtils.getUserInfo().getF_RealName());
        params.put("F_AddAdminKid",""+SystemUtils.getUserInfo().getKid());
        params.put("F_EditAdminKid",""+SystemUtils.getUserInfo().getKid());
        params.put("F_IP","");
        params.put("F_PageUrl","");



        HttpRequestSender httpPostUtils = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.POST, ConfigMe.getInstance().url_saveCustomer, R.id.do_add_customer, handler,
                new TypeToken<KResponseResult<List<ChanceInfo>>>() {
                }.getType());
        httpPostUtils.setShowLoading(true);
        HttpProxy httpProxy = new HttpProxy(httpPostUtils,params,context);
        httpProxy.httpRequest();

    }

    // Returns the selected items as JSON, or null (after a toast) when a required entry has no selection
    private String getChanceString(String type) {
        String mString = null;
        List<ChanceJson> chanceJsonList = new ArrayList<ChanceJson>();
        List<ChanceInfo> mlist = chanceAdapter.getItems();
        // Walks the adapter's items rather than the full server list, and in each entry visible in
        // the app for this mode turns every selected item into an entry-kid and item-kid pair.
        for(ChanceInfo chanceInfo : mlist){
            if(type.equals(PHONE)){
                if(chanceInfo.isF_IsPhoneShow() && chanceInfo.isF_IsAppShow()){
                    List<ChanceItem> itemlist =  chanceInfo.getChanceItemList();
                    // needShow starts as the entry's required flag and is cleared by any
                    // selection. E.g. a required entry with items X and Y, neither selected, shows
                    // the toast and returns null, dropping pairs already collected from earlier
                    // entries.
                    boolean needShow = chanceInfo.isF_IsPhoneRequired();
                    for(ChanceItem chanceItem : itemlist){
                        if(chanceItem.isSelect()){
                            ChanceJson chanceJson = new ChanceJson(""+chanceInfo.getKid(),""+chanceItem.getKid());
                            chanceJsonList.add(chanceJson);
                            needShow = false;
                        }
                    }
                    if(needShow){
                       ToastUtil.showToast(getActivity(),"请填写"+chanceInfo.getF_Title());
                        return  mString;


                    }

                }
            }else if(type.equals(VISTI)){
                if(chanceInfo.isF_IsComeShow() && chanceInfo.isF_IsAppShow()){
                    List<ChanceItem> itemlist =  chanceInfo.getChanceItemList();
                    boolean needShow = chanceInfo.isF_IsComeRequired();
                    for(ChanceItem chanceItem : itemlist){
                        if(chanceItem.isSelect()){
                            ChanceJson chanceJson = new ChanceJson(""+chanceInfo.getKid(),""+chanceItem.getKid());
                            chanceJsonList.add(chanceJson);
                            needShow = false;
                        }
                    }
                    if(needShow){
                        ToastUtil.showToast(getActivity(),"请填写"+chanceInfo.getF_Title());
                        return mString;
                    }
                }
            }
        }
        // A type matching neither mode code collects nothing and serializes an empty list.
        mString = ResponseParser.toJson(chanceJsonList);

        return mString;
    }

    /**
     * Replaces both lists on each call. An entry flagged for both modes goes into both lists, and
     * one not shown in the app goes into neither.
     */
    public void getChanceInfoWtihType(List<ChanceInfo> chanceInfos){
        visitChanceInfo = new ArrayList<ChanceInfo>();
        phoneChanceInfo = new ArrayList<ChanceInfo>();
        for(ChanceInfo chanceInfo : chanceInfos){
            if(chanceInfo.isF_IsComeShow() && chanceInfo.isF_IsAppShow()){
                visitChanceInfo.add(chanceInfo);
            }
            if(chanceInfo.isF_IsPhoneShow() && chanceInfo.isF_IsAppShow()){
                phoneChanceInfo.add(chanceInfo);
            }
        }

    }

    public  List<ChanceInfo> getChanceData(String type){
        List<ChanceInfo> ChanceInfoNeed = new ArrayList<ChanceInfo>();
        // Returns null when either list is missing; any type other than VISTI reads the phone
        // list.
        if(visitChanceInfo != null && phoneChanceInfo != null){
            if(type.equals(VISTI)){
                for(ChanceInfo chanceInfo : visitChanceInfo){
                    boolean hasSelect = false;
                    for(ChanceItem chanceItem : chanceInfo.getChanceItemList()){
                        if(chanceItem.isSelect()){

                            // A selection only decides whether the entry is shown here. The
                            // entry's required flag is left as the server set it.
                            hasSelect = true;
                        }
                    }
                    // An entry is kept if it is required for visits or has a selection. E.g. a
                    // non-required entry is hidden until one of its items is selected.
                    if(chanceInfo.isF_IsComeRequired() || hasSelect){
                        ChanceInfoNeed.add(chanceInfo);

                    }
                }

            }else{
                for(ChanceInfo chanceInfo : phoneChanceInfo){
                    boolean hasSelect = false;
                    for(ChanceItem chanceItem : chanceInfo.getChanceItemList()){
                        if(chanceItem.isSelect()){
                            hasSelect = true;
                        }
                    }
                    // Same rule for phone mode, using the phone required flag.
                    if(chanceInfo.isF_IsPhoneRequired() || hasSelect){
                        ChanceInfoNeed.add(chanceInfo);
                    }
                }

            }

        }else{
            ChanceInfoNeed = null;
        }

        return ChanceInfoNeed;
    }


    @Override
    public void onReceive(BaseResponse message) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.what is the request id given to HttpRequestSender, so each response comes to the case for
        // its own request.
        switch (msg.what){

            // Code 0 means success; any other code only shows the failure toast.
            case R.id.change_customer_chanceInfo:
                KResponseResult changeResult = (KResponseResult)msg.obj;
                if(changeResult.getCode() == 0){
                    ToastUtil.showToast(context,"修改机会信息成功");
                }else{
                    ToastUtil.showToast(context,"修改机会信息失败");
                }
                break;
            case R.id.do_add_customer:
                KResponseResult addCustomerResult = (KResponseResult)msg.obj;
                if(addCustomerResult.getCode() == 0){
                    ToastUtil.showToast(context,"增加用户成功");
                }else{
                    ToastUtil.showToast(context,"增加用户失败");
                }
                break;
            case R.id.get_chance_info:
                KResponseResult chanceResult = (KResponseResult)msg.obj;
                // A non-zero code leaves the current lists and adapter as they were.
                if(chanceResult.getCode() == 0){
                    chanceInfoList = (List<ChanceInfo>)chanceResult.getData();
                    getChanceInfoWtihType(chanceInfoList);
                    chanceAdapter.resetItems(getChanceData(visitType));
                }
                break;
            case  R.id.get_customer_info_detail:
                KResponseResult customerResult = (KResponseResult)msg.obj;
                if(customerResult.getCode() == 0){
                    Customer mcustomer =  (Customer)customerResult.getData();
                    // Updating the held customer keeps later reads of its type name in line with
                    // the server value.
                    customer.setTypeName(mcustomer.getTypeName());
                    setViewVisitOrPhone(mcustomer.getTypeName());

                }
                break;
        }

        // Returns false for every message, including ids not handled here.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Loads the phone/visit options from getVisitTypeItems into the grid and toggles the popup
        // layout.
        if(v.getId() == R.id.rl_type){
            myPopuGridLayout.toggle();
            chanceChoose = false;
            chanceGridAdapter.clearTo(itemList);
        }else if(v.getId() == R.id.btn_add_customer){
            addCustomer();
        }else if(v.getId() == R.id.rl_add_information){
            if(chanceInfoList == null){
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getActivity(), ActivityOpportunityInformation.class);
            // Request code 100 carries the phone list and 101 the visit list; onActivityResult
            // uses the same codes to know which list came back.
            if(visitType.equals(PHONE)){
                intent.putExtra("chanceinfo",(Serializable) phoneChanceInfo);
                startActivityForResult(intent,100);
            }else{
                intent.putExtra("chanceinfo", (Serializable) visitChanceInfo);
                startActivityForResult(intent,101);
            }

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity resultActivity =getActivity();
        // Only RESULT_OK is handled, and then data must be non-null. The returned list replaces
        // that mode's list before the display is rebuilt and the change is posted.
        if(resultCode == resultActivity.RESULT_OK){
            switch (requestCode){
                case 100:
                    phoneChanceInfo = (List<ChanceInfo>)data.getSerializableExtra("chanceinfo");
                    chanceAdapter.resetItems(getChanceData(PHONE));
                    changeCustomerChanceInfo();
                    break;
                case 101:
                    visitChanceInfo = (List<ChanceInfo>)data.getSerializableExtra("chanceinfo");
                    chanceAdapter.resetItems(getChanceData(VISTI));
                    changeCustomerChanceInfo();
                    break;
            }

        }
    }


    /**
     * An empty or null type name gives both options with phone as default and leaves visitType
     * alone. A known name gives only its option and sets the matching mode, and any other name
     * leaves itemList empty. These item kids, 0 and 1, are not the mode codes "1" and "2".
     */
    public void getVisitTypeItems() {
        itemList = new ArrayList<ChanceItem>();
        if(customer.getTypeName() == null|| customer.getTypeName().length() < 1){
            ChanceItem pItem = new ChanceItem();
            pItem.setKid(0);
            pItem.setF_Title("来电");
            pItem.setF_IsDefault(true);
            itemList.add(pItem);
            ChanceItem vItem = new ChanceItem();
            vItem.setKid(1);
            vItem.setF_Title("来访");
            vItem.setF_IsDefault(false);
            itemList.add(vItem);
        }else{
            if(customer.getTypeName().equals("来电")){
                visitType = PHONE;
                ChanceItem pItem = new ChanceItem();
                pItem.setKid(0);
                pItem.setF_Title("来电");
                pItem.setF_IsDefault(true);
                itemList.add(pItem);
            }else if(customer.getTypeName().equals("来访")){
                visitType = VISTI;
                ChanceItem vItem = new ChanceItem();
                vItem.setKid(1);
                vItem.setF_Title("来访");
                vItem.setF_IsDefault(false);
                itemList.add(vItem);
            }


        }


    }




    private void showPopWindow(View v) {
        // With focus, outside touch and a background drawable set, a tap outside the window closes
        // it. Older Android versions close it only when a background is set.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown at the top of the window that holds the anchor view, with no offset.
        popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
    }


    private void iniPopWindow() {
        // Inflated once; the window fills its parent and is focusable.
        popView = getActivity().getLayoutInflater().inflate(R.layout.activity_pop_chance, null, false);
        myPopuGridLayout = (MyPopuGridLayoutDown) popView.findViewById(R.id.myPopuGridLayout);
        pop_layout_chance = (LinearLayout)popView.findViewById(R.id.pop_layout_chance);
        gridView = myPopuGridLayout.getGridView();
        chanceGridAdapter = new ChanceGridAdapter(context, handler);
        gridView.setAdapter(chanceGridAdapter);
        popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        // On dismiss the grid layout toggles back so it is ready for the next open.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                myPopuGridLayout.toggle();
                popupWindow.dismiss();
            }
        });
        pop_layout_chance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Tapping the outer layout sets the state to open and toggles before dismissing;
                // the dismiss then runs the listener above, which toggles once more.
                myPopuGridLayout.setOpen(true);
                myPopuGridLayout.toggle();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The host activity implements this to get the popup callback; onAttach captures it by
     * casting.
     */
    public interface onPopWindowClickListener{
        void popClickListener(boolean isOpen);
    }

}
