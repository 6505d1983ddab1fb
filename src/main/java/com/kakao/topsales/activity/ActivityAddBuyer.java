/*
 * Collects one buyer's name, ID number, phone and gender and returns them to the calling screen as
 * a BuyerInfo. The presence of a "buyer" extra in the intent switches the form from add to edit
 * mode, and in edit mode the form is prefilled from that buyer. The save button is enabled only
 * while the name field is non-empty. On save, the ID number is validated, a fresh BuyerInfo is
 * built from the fields, and it is passed back with RESULT_OK before the activity finishes.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.vo.detailRelation.BuyerInfo;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.FormViewUtils;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.EditTextUtils;
import com.telnono.main.baseplatform.util.IdCardValidator;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.ClearEditText;
import com.telnono.main.baseplatform.view.CustomDialog;
import com.telnono.main.baseplatform.view.HeadBar;

public class ActivityAddBuyer extends TopsalesBaseActivity implements View.OnClickListener, TextWatcher {
    private HeadBar headBar;
    private RadioGroup genderGroup;
    RadioButton manRadio, womanRadio;
    private ClearEditText nameEdit;
    private ClearEditText identityEdit;
    private ClearEditText phoneEdit;
    private Button saveButton;
    /**
     * buildBuyerInfo turns this title into the stored gender code through AppUtils.getGenderCode.
     */
    String maleTitle = "先生";

    /**
     * Holds "add" or "edit" and is chosen in initData only by whether the intent carries a "buyer"
     * extra.
     */
    private String mode = "add";
    /**
     * Set only in edit mode and stays null in add mode, so code that reads it, such as
     * showDeleteConfirm, depends on edit mode.
     */
    private BuyerInfo buyer;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_add_buyer);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("buyer")) {
            mode = "edit";
            buyer = (BuyerInfo) getIntent().getSerializableExtra("buyer");
        } else {
            mode = "add";
        }
        // The listener is added before the edit-mode setText calls, so a prefilled non-empty name
        // runs through onTextChanged and enables save; in add mode save stays disabled until a
        // name is typed.
        nameEdit.addTextChangedListener(this);

        if (mode.equals("edit")) {
            headBar.setTitleTvString("编辑买受人");
            headBar.setTvRight("删除", getResources().getColor(R.color.color_4c4c4c),
                    new AddBuyerClickListener(this));
            nameEdit.setText(buyer.getBuyersName());
            EditTextUtils.moveCursorToEnd(nameEdit);
            identityEdit.setText(buyer.getIdNumber());
            EditTextUtils.moveCursorToEnd(identityEdit);
            phoneEdit.setText(buyer.getPhone1());
            EditTextUtils.moveCursorToEnd(phoneEdit);
            // A gender of 1 checks the man button and any other value checks the woman button; the
            // checked button gets white text and the other gets btn_blue.
            if (buyer.getGender() == 1) {
                manRadio.setChecked(true);
                womanRadio.setChecked(false);
                manRadio.setTextColor(getResources().getColor(R.color.white));
                womanRadio.setTextColor(getResources().getColor(R.color.btn_blue));
            } else {
                manRadio.setChecked(false);
                womanRadio.setChecked(true);
                womanRadio.setTextColor(getResources().getColor(R.color.white));
                manRadio.setTextColor(getResources().getColor(R.color.btn_blue));
            }
        } else {
            headBar.setTitleTvString("添加买受人");
        }

    }

    /**
     * Reads buyer's name for the message, so it needs the buyer loaded in edit mode; both dialog
     * buttons get listeners that hold this activity.
     */
    final void showDeleteConfirm() {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setTitle("");
        builder.setMessage("确定删除买受人 " + buyer.getBuyersName() + "?");
        builder.setNegativeButton("取消",
                new AddBuyerDismissListener(this));
        builder.setPositiveButton("确定", new AddBuyerCancelListener(this));
        builder.createTransferDialog().show();
    }

    @Override
    protected void findViews() {
        headBar = (HeadBar) findViewById(R.id.title_head);
        genderGroup = (RadioGroup) findViewById(R.id.rg_tab);
        manRadio = (RadioButton) findViewById(R.id.tab_man);
        womanRadio = (RadioButton) findViewById(R.id.tab_woman);
        nameEdit = (ClearEditText) findViewById(R.id.edt_name);
        identityEdit = (ClearEditText) findViewById(R.id.edt_identity);
        phoneEdit = (ClearEditText) findViewById(R.id.edt_phone);
        saveButton = (Button) findViewById(R.id.btn_save);
        // Save starts grey and disabled; only onTextChanged on the name field enables it.
        saveButton.setBackgroundDrawable(FormViewUtils.createRoundedDrawable("#dbdbdb"));
        saveButton.setEnabled(false);

    }

    @Override
    protected void setListeners() {
        saveButton.setOnClickListener(this);
        genderGroup.setOnCheckedChangeListener(new AddBuyerGenderChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Only the ID number is checked here. On failure a toast is shown, the ID field
                // takes focus, and the screen stays open with no result set.
                if (!IdCardValidator.isValid(identityEdit.getText().toString(), true)) {
                    ToastUtil.showToast(context, "身份证输入不合法");
                    identityEdit.requestFocus();
                    return;
                }
                Intent intent = new Intent();
                // The caller receives the buyer under the same "buyer" key used for input, with
                // RESULT_OK, and decides itself whether it is an add or an edit.
                intent.putExtra("buyer", buildBuyerInfo());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reacts only to the name field, for example typing "A" gives an orange, enabled button
        // and clearing it gives a grey, disabled one; a name of only spaces counts as non-empty
        // here even though buildBuyerInfo trims it to "".
        if (!"".equals(s.toString())) {
            saveButton.setBackgroundDrawable(FormViewUtils.createRoundedDrawable("#ff9600"));
            saveButton.setEnabled(true);
        } else {
            saveButton.setBackgroundDrawable(FormViewUtils.createRoundedDrawable("#dbdbdb"));
            saveButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    /**
     * 构建买受人对象
     */
    public BuyerInfo buildBuyerInfo() {
        // A new object is built even in edit mode, so only these four trimmed fields are returned
        // and nothing else is carried over from the buyer that was passed in.
        BuyerInfo buyerInfo = new BuyerInfo();
        buyerInfo.setBuyersName(nameEdit.getText().toString().trim());
        buyerInfo.setIdNumber(identityEdit.getText().toString().trim());
        buyerInfo.setGender(AppUtils.getGenderCode(maleTitle));
        buyerInfo.setPhone1(phoneEdit.getText().toString().trim());
        return buyerInfo;
    }

    @Override
    public void onResponse(BaseResponse result) {

    }

    @Override
    protected void release() {

    }

}
