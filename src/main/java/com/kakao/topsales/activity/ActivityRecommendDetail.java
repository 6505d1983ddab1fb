/*
 * Loads one recommended customer's details by id and shows the name, up to three phone numbers
 * with call buttons, the broker, a remark and a process timeline. initView hides the content
 * wrapper, and initData reads the Kid extra and calls loadDetail. The GET response reaches
 * handleMessage under get_recommend_customer_detail. A successful result fills the fields through
 * showDetail and the timeline adapter, then reveals the wrapper. handleResponse reissues the same
 * request for two response commands.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.TimelineAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.vo.RecommendCustomerDetail;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.PhoneUtils;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

/**
 * 推荐客户详情
 */
public class ActivityRecommendDetail extends TopsalesBaseActivity {

    private HeadBar headBar;
    private TextView nameText;
    private TextView sexText;
    private TextView phone1Text;
    private TextView phone2Text;
    private TextView phone3Text;
    private TextView brokerText;
    private TextView remarkText;
    /**
     * Rows come from the detail's customer process log list.
     */
    private ListView timelineList;   // 大时间线list

    private ImageView phone1Icon;
    private ImageView phone2Icon;
    private ImageView phone3Icon;
    private ImageView line2Icon;  // 第二条电话线 icon
    private View divider;
    private View line3View;

    private RelativeLayout phone2Layout;
    private RelativeLayout phone3Layout;
    TimelineAdapter timelineAdapter; // 大时间线 adapter

    /**
     * Taken from the Kid extra, 0 when absent; it forms the last URL segment.
     */
    private int customerId;  // 客户id


    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);

        if(msg.what == R.id.get_recommend_customer_detail){
            KResponseResult response = (KResponseResult)msg.obj;
            // When checkResult rejects the response no field is read and the content stays hidden.
            if(!checkResult(response)){
                return false;
            }
            if(response.getCode() == 0){
                RecommendCustomerDetail detail = (RecommendCustomerDetail)response.getData();
                // A code of 0 with null data also leaves the wrapper hidden.
                if(detail != null){
                    this.showDetail(detail);
                    this.timelineAdapter.setItems(detail.getCustomerProcessLogList());
                    findViewById(R.id.wrap_content).setVisibility(View.VISIBLE);
                }
            }

        }

        return false;
    }

    @Override
    protected void initData() {
        timelineAdapter = new TimelineAdapter(context,handler);
        timelineList.setAdapter(timelineAdapter);
        // Must be set before loadDetail, which builds its URL from it.
        customerId = getIntent().getIntExtra("Kid",0);

        this.loadDetail();

    }

    @Override
    protected void initView() {

        // Hidden until a successful response, so empty labels never show.
        findViewById(R.id.wrap_content).setVisibility(View.GONE);
        phone2Layout = (RelativeLayout)findViewById(R.id.rl_phone2);
        phone3Layout = (RelativeLayout)findViewById(R.id.rl_phone3);
        headBar = (HeadBar)findViewById(R.id.header);
        nameText = (TextView)findViewById(R.id.tv_name);
        sexText = (TextView)findViewById(R.id.tv_sex);
        phone1Text = (TextView)findViewById(R.id.tv_phone1);
        phone1Icon = (ImageView)findViewById(R.id.iv_phone1_customer);
        line2Icon = (ImageView)findViewById(R.id.iv_line2);
        phone2Text = (TextView)findViewById(R.id.tv_phone2);
        phone2Icon = (ImageView)findViewById(R.id.iv_phone2_customer);
        line3View = (View)findViewById(R.id.iv_line3);
        phone3Text = (TextView)findViewById(R.id.tv_phone3);
        phone3Icon = (ImageView)findViewById(R.id.iv_phone3_customer);
        brokerText = (TextView)findViewById(R.id.tv_brokername);
        timelineList = (ListView)findViewById(R.id.lv_timeline);
        divider = (View)findViewById(R.id.view_1);
        remarkText = (TextView)findViewById(R.id.tv_remark);


        headBar.setTitleTvString("客户详情");
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_recommend_detail);
    }

    @Override
    protected void initListener() {

        phone1Icon.setOnClickListener(this);
        phone2Icon.setOnClickListener(this);
        phone3Icon.setOnClickListener(this);

        // 点击时间轴 Item
        timelineList.setOnItemClickListener(new RecommendDetailItemClick(this));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == phone1Icon.getId()){
            // Each icon dials the number in its own row; icons for masked numbers are hidden in
            // showDetail and never reach here.
            PhoneUtils.callPhone(this, phone1Text.getText().toString());
        } else if (v.getId() == phone2Icon.getId()) {
            PhoneUtils.callPhone(this, phone2Text.getText().toString());
        }else if (v.getId() == phone3Icon.getId()) {
            PhoneUtils.callPhone(this, phone3Text.getText().toString());
        }

    }

    @Override
    protected void initOther() {

    }

    public void loadDetail(){

        HashMap<String,String> entity = new HashMap<>();
        String url = ApiUrls.getInstance().recommendDetailUrl;
        // E.g. customerId 57 gives recommendDetailUrl + "/57"; the entity map stays empty.
        url += "/" + customerId;
        HttpRequestSender request = new HttpRequestSender(context, entity,
                HttpRequest.HttpMethod.GET, url, R.id.get_recommend_customer_detail, handler,
                new RecommendDetailTypeToken(this).getType());
        // Not cacheable and refresh true, so each call fetches fresh data.
        request.setCacheable(false);
        request.setRefresh(true);
        ApiRequestBuilder builder = new ApiRequestBuilder(request, entity, context);
        builder.getStoredParams();
    }


    @Override
    public void handleResponse(BaseResponse response) {

        int code = response.getCmd();
        // Cmd 402 or 601 repeats the detail request.
        if(code == 402 || code == 601){
            // No retry count is kept, so each 402 or 601 response triggers one more request.
            this.loadDetail();
        }
    }

    // 展示客户的基本信息数据
    private void showDetail(RecommendCustomerDetail detail){

        String name = detail.getCustomerName();
        List<String> phones = detail.getPhoneList(); // 电话号码列表
        String phoneNS = "";
        String phoneNS2 = "";
        String phoneNS3 = "";
        // Counts the visible phone rows and drops as empty numbers are found; a final value of 1
        // moves the divider.
        int linePhoneCount = 3; // 最多3个电话
        if(phones != null && phones.size() > 0) {
            int count = phones.size();
            // Only sizes 1 to 3 fill fields; a list of four or more matches no branch and all
            // three stay empty.
            if(count == 1){
                phoneNS = phones.get(0);
            }else if(count == 2){
                phoneNS = phones.get(0);
                phoneNS2 = phones.get(1);
            }else if(count == 3){
                phoneNS = phones.get(0);
                phoneNS2 = phones.get(1);
                phoneNS3 = phones.get(2);
            }
        }

        // A one-character name is joined with the gender text in a single label and the separate
        // gender label is hidden; longer names keep the two apart.
        if(name.length() == 1){
            sexText.setVisibility(View.GONE);
            nameText.setText(name + detail.getGender());
        } else {
            sexText.setVisibility(View.VISIBLE);
            sexText.setText(detail.getGender());
            nameText.setText(detail.getCustomerName());
        }

        phone1Text.setText(phoneNS);
        phone2Text.setText(phoneNS2);
        phone3Text.setText(phoneNS3);
        brokerText.setText(detail.getBrokerName());

        // Numbers fill in order, so an empty second number hides row two and sets the count to 2
        // before the third check.
        if(phoneNS2.isEmpty()) {
            phone2Layout.setVisibility(View.GONE);
            line2Icon.setVisibility(View.GONE);
            linePhoneCount = 2;
        }

        if(phoneNS3.isEmpty()) {
            linePhoneCount--;
            phone3Layout.setVisibility(View.GONE);
            line3View.setVisibility(View.GONE);
        }


        // Trace: one number gives 3, then 2, then 1, so the divider gets a 15 dp left margin; two
        // numbers end at 2 and three end at 3, leaving it as laid out.
        if(linePhoneCount == 1){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)divider.getLayoutParams();
            params.leftMargin = ScreenUtils.dpToPx(15.0F);
            divider.setLayoutParams(params);
        }

        // A number containing "*" loses its call icon, so no masked text is passed to callPhone.
        if(phoneNS.contains("*")){
            phone1Icon.setVisibility(View.GONE);
        }
        if(phoneNS2.contains("*")){
            phone2Icon.setVisibility(View.GONE);
        }
        if(phoneNS3.contains("*")){
            phone3Icon.setVisibility(View.GONE);
        }

        // The remark is passed through StringUtil.toDisplayText rather than set directly.
        remarkText.setText(StringUtil.toDisplayText(detail.getRemark()));

    }
}
