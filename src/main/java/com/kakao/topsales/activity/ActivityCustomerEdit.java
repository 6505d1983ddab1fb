/*
 * Edits an existing customer received in the intent and saves the changes through the server.
 * initView binds the widgets and reads the customer, initData fills the fields and starts the
 * region-code request, and initListener wires the phone fields and the gender group. The later
 * steps use the customer and the dialog created in initView, so initView has to run before them.
 * Server replies come back through handleMessage, keyed by request id. A region-code reply fills
 * the wheel adapter. A successful change reply copies the edited values into the customer, returns
 * it, broadcasts events and closes the screen.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.RegionConstants;
import com.kakao.topsales.view.DropEditText;
import com.kakao.topsales.vo.CountryCode;
import com.kakao.topsales.vo.Customer;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.fragment.DatePickerFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.EditTextUtils;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityCustomerEdit extends TopsalesBaseActivity {

    private HeadBar headBar;
    private Customer customer;
    private EditText nameEdit;
    private DropEditText phone1Edit;
    DropEditText phone2Edit, phone3Edit;
    private CustomEditText remarkEdit;
    private RadioGroup sexGroup;
    private RelativeLayout birthdayLayout, phone2Layout;
    RelativeLayout phone3Layout;
    private Intervalbutton saveButton;

    /**
     * 选择日期
     */
    TextView birthdayText;
    /**
     * Gender is 1 or 2 and is sent to the server as a string. initView sets it from the customer's
     * sex text, the gender-change listener updates it, and handleMessage maps it back to 先生 or 女士.
     */
    int gender = 1;

    RadioButton maleRadio;
    RadioButton femaleRadio;

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_customer_edit);
    }

    @Override
    protected void initData() {
        // The region codes load asynchronously, so the picker adapter stays empty until
        // handleMessage receives the R.id.get_region_code reply.
        loadRegionCodes();
        headBar.setTitleTvString(getString(R.string.edit_customer));
        nameEdit.setText(customer.getF_Title());
        EditTextUtils.moveCursorToEnd(nameEdit);
        birthdayText.setText(customer.getBirthday());
        if (!StringUtil.isEmpty(customer.getF_Phone())) {
            // The first phone's prefix is hidden only when needCompleted equals 1.
            phone1Edit.setPrefixGone(customer.getNeedCompleted() == 1);
            phone1Edit.setText(customer.getF_Phone());
        }
        // Once a second number exists, the third row is also shown so that another number can be
        // entered.
        if (!StringUtil.isEmpty(customer.getF_Phone2())) {
            phone2Edit.setText(customer.getF_Phone2());
            phone2Edit.setPrefixGone();
            phone2Layout.setVisibility(View.VISIBLE);
            phone3Layout.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(customer.getF_Phone3())) {
            phone3Edit.setText(customer.getF_Phone3());
            phone3Edit.setPrefixGone();
            phone3Layout.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(customer.getF_Remark())) {
            remarkEdit.setText(customer.getF_Remark());
        }
        // A stored region code is applied as the prefix of phones two and three only. The
        // empty-string default leaves their prefixes as they are.
        String regionCode = PreferenceHelper.getInstance().getString(RegionConstants.REGION_CODE, "");
        if (!regionCode.equals("")) {
            phone2Edit.setPrefixNum(regionCode);
            phone3Edit.setPrefixNum(regionCode);
        }
    }

    @Override
    protected void initView() {
        headBar = (HeadBar) findViewById(R.id.title_head);
        // The customer must be present in the intent under "customerKid". If it is missing,
        // customer stays null and the getF_Sex call below throws.
        customer = (Customer) getIntent().getSerializableExtra("customerKid");

        nameEdit = (EditText) findViewById(R.id.tx_customer_name);
        phone1Edit = (DropEditText) findViewById(R.id.edt_phone1);
        phone2Edit = (DropEditText) findViewById(R.id.edt_phone2);
        phone3Edit = (DropEditText) findViewById(R.id.edt_phone3);
        remarkEdit = (CustomEditText) findViewById(R.id.customer_edit_remark);

        sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
        maleRadio = (RadioButton) findViewById(R.id.tab_man);
        femaleRadio = (RadioButton) findViewById(R.id.tab_woman);
        birthdayLayout = (RelativeLayout) findViewById(R.id.rl_birthday);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);

        // Only the exact text 先生 selects male. Any other value, including null, falls to the
        // female branch with gender 2. The checked button is shown white and the other blue.
        if ("先生".equals(customer.getF_Sex())) {
            gender = 1;
            maleRadio.setChecked(true);
            maleRadio.setTextColor(getResources().getColor(R.color.white));
            femaleRadio.setTextColor(getResources().getColor(R.color.btn_blue));
        } else {
            gender = 2;
            femaleRadio.setChecked(true);
            femaleRadio.setTextColor(getResources().getColor(R.color.white));
            maleRadio.setTextColor(getResources().getColor(R.color.btn_blue));
        }

        phone2Layout = (RelativeLayout) findViewById(R.id.rl_phone2);
        phone3Layout = (RelativeLayout) findViewById(R.id.rl_phone3);
        saveButton = (Intervalbutton) findViewById(R.id.btn_edit_save);
        // The activity itself handles these clicks; onClick routes them by view id.
        saveButton.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);

        // The adapter starts empty and is filled later by the region-code reply. The wheel dialog
        // is created here because initListener attaches its listener.
        phoneCodeAdapter = new WheelListAdapter<String>();
        regionCodeLoader = new WheelSelectDialog(activity);

    }

    @Override
    protected void initListener() {
        regionCodeLoader.setListener(new CustomerEditPrefixListener(this));
        phone1Edit.setOnClickListener(new CustomerEditDropClickListener(this, phone1Edit));
        phone2Edit.setOnClickListener(new CustomerEditDropClickListener(this, phone2Edit));
        phone3Edit.setOnClickListener(new CustomerEditDropClickListener(this, phone3Edit));
        // Only the second phone field gets the delete/add listener.
        phone2Edit.setOnClickListenerDelAndAdd(new CustomerEditDropListener(this));
        sexGroup.setOnCheckedChangeListener(new CustomerEditGenderChange(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit_save:
                submitCustomer();
                break;
            case R.id.rl_birthday:
                // The birthday text currently shown is passed to the picker as its starting date.
                String initDate = birthdayText.getText().toString();
                DatePickerFragment date = new DatePickerFragment(new CustomerEditDateSetListener(this));
                date.setDateText(initDate);
                date.show(getFragmentManager(), "date");
                break;
            default:
                break;
        }
    }

    public void submitCustomer() {
        HashMap params = new HashMap<>();

        params.put("customerKid", customer.getKid() + "");
        // The phone check runs before the name check, so with both empty only the phone prompt
        // appears. Returning here discards the params map without sending anything.
        if (StringUtil.isEmpty(phone1Edit.getText().toString())) {
            ToastUtil.showToast(this, "请输入号码");
            return;
        }
        if (StringUtil.isEmpty(nameEdit.getText().toString())) {
            ToastUtil.showToast(this, "请输入姓名");
            return;
        }
        // A field whose prefix is hidden sends getOriginText(); otherwise the field's own text is sent.
        if (phone2Edit.isPrefixHidden()) {
            params.put("phoneSecond", phone2Edit.getOriginText());
        } else {
            params.put("phoneSecond", phone2Edit.getText());
        }

        if (phone3Edit.isPrefixHidden()) {
            params.put("phoneThird", phone3Edit.getOriginText());
        } else {
            params.put("phoneThird", phone3Edit.getText());
        }
        // The first phone always sends getOriginText, whatever its prefix state, unlike phones two
        // and three above.
        params.put("phoneFirst", phone1Edit.getOriginText().toString());
        params.put("buildingKid", SessionCache.getInstance().getBuildingKid() + "");
        params.put("customerName", nameEdit.getText().toString() + "");
        params.put("remark", remarkEdit.getText().toString() + "");
        params.put("gender", gender + "");
        params.put("birthday", birthdayText.getText().toString());

        // The reply arrives in handleMessage with what equal to R.id.kk_change_customer. A loading
        // indicator is shown and cannot be cancelled while the post is in flight.
        HttpRequestSender requestSender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().changeCustomerUrl, R.id.kk_change_customer, handler,
                new CustomerEditStringResponseType(this).getType());
        requestSender.setShowLoading(true);
        requestSender.setCancelable(false);
        new ApiRequestBuilder(requestSender, params, context).postStoredParams();

    }

    WheelSelectDialog regionCodeLoader;
    WheelListAdapter<String> phoneCodeAdapter;

    public void loadRegionCodes() {
        HashMap<String, String> params = new HashMap<String, String>();

        // http请求
        HttpRequestSender requestSender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().regionCodeUrl, R.id.get_region_code, handler,
                new CountryCodeListTypeToken(this).getType());
        // This GET sends an empty parameter map and shows no loading indicator, because it runs in
        // the background while the form is filled.
        requestSender.setShowLoading(false);
        new ApiRequestBuilder(requestSender, params, context).getStoredParams();
    }

    @Override
    public void onResponse(BaseResponse response) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The base class handles the message first; the switch below only adds handling per
        // request id.
        super.handleMessage(msg);

        switch (msg.what) {
            case R.id.get_region_code:
                KResponseResult responseItem = (KResponseResult) msg.obj;
                List<String> regionCodes = new ArrayList<>();
                // Codes are read only when the reply code is 0, and null data counts as an empty
                // list. Each entry becomes "name +code", so a name N with phone code 44 gives "N
                // +44".
                if (responseItem.getCode() == 0) {
                    List<CountryCode> list = (List<CountryCode>) responseItem.getData();

                    for (CountryCode countryCode : list != null ? list : new ArrayList<CountryCode>()) {
                        regionCodes.add(countryCode.getF_Name() + " +" + countryCode.getF_PhoneCode());
                    }
                }
                // A failed or empty reply still leaves the picker usable, because withDefaultCodes
                // supplies a fixed list.
                phoneCodeAdapter.setItems(withDefaultCodes(regionCodes));
                break;
            case R.id.kk_change_customer:
                KResponseResult itemResult = (KResponseResult) msg.obj;

                // If checkResult rejects the reply, nothing is changed and the screen stays open.
                if (!checkResult(itemResult)) {
                    break;
                }
                // Only code 0 applies the edits. Any other code leaves the customer untouched and
                // keeps the activity open.
                if (itemResult.getCode() == 0) {
                    // 修改客户成功
                    customer.setF_Title(nameEdit.getText().toString());
                    // The stored phones use getOriginText for all three fields, even where
                    // submitCustomer sent getText for phones two and three.
                    customer.setF_Phone(phone1Edit.getOriginText());
                    customer.setF_Phone2(phone2Edit.getOriginText());
                    customer.setF_Phone3(phone3Edit.getOriginText());
                    customer.setF_Remark(remarkEdit.getText());
                    customer.setBirthday(birthdayText.getText().toString());

                    // A gender other than 1 or 2 leaves the stored sex text unchanged.
                    if (gender == 1) {
                        customer.setF_Sex("先生");
                    } else if (gender == 2) {
                        customer.setF_Sex("女士");
                    }

                    // 返回修改后的客户
                    Intent intent = new Intent();
                    // The same "customerKid" key used to receive the customer carries the edited
                    // customer back to the caller.
                    intent.putExtra("customerKid", customer);
                    // The result is set before finish so that the caller receives RESULT_OK along
                    // with the updated customer.
                    setResult(RESULT_OK, intent);

                    // 分发带客户数据的事件 218
                    BaseResponse entity_edit = new BaseResponse();
                    entity_edit.setWhat(218);
                    entity_edit.setData(customer);
                    ResponseDispatcher.getInstance().dispatch(entity_edit);

                    // 分发事件 206
                    BaseResponse entity = new BaseResponse();
                    entity.setWhat(206);
                    ResponseDispatcher.getInstance().dispatch(entity);

                    // The screen closes only after the result is set and both events are
                    // dispatched.
                    finish();
                }

                break;
            default:
                break;
        }
        // false is returned in every case, whichever branch ran.
        return false;
    }

    /**
     * A non-empty list is returned as the same instance. A null or empty list is replaced by a new
     * four-entry list in the "name +code" format.
     */
    public List<String> withDefaultCodes(List<String> codes) {
        if (codes != null && codes.size() > 0) {
            return codes;
        } else {
            List<String> defaultCodes = new ArrayList<String>(4);
            defaultCodes.add("中国香港 +852");
            defaultCodes.add("中国大陆 +86");
            defaultCodes.add("中国澳门 +853");
            defaultCodes.add("中国台湾 +886");
            return defaultCodes;
        }
    }

}
