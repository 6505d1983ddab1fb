/*
 * Compound view for editing a list of installment rows, each holding an amount and a payment date,
 * with the total of all amounts shown below. Rows are inflated into contentLayout, and one
 * instance of each of four listeners is shared by every row and the add button; each listener is
 * built with this view. Callers fill the view with setInstallments, check it with validate and
 * read it back with getInstallmentList. The amount typed into a row is 10000 times smaller than
 * the stored PayDetail amount.
 */
package com.kakao.topsales.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.kakao.topsales.R;
import com.kakao.topsales.input.DecimalInputFilter;
import com.kakao.topsales.vo.PayDetail;
import com.telnono.main.baseplatform.fragment.DatePickerFragment;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InstallmentView extends LinearLayout {

    private TextView allMoneyTitle, allMoneyText;
    private LinearLayout outerLayout, addLayout;
    /**
     * Holds one inflated row per installment, in order; the child at index i carries the title for
     * period i+1.
     */
    LinearLayout contentLayout;
    /**
     * Color resource id from setTitleColor. Zero means unset, so row titles keep the layout's
     * color.
     */
    private int titleColor;

    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * initViews adds the first two rows.
     */
    private View.OnClickListener deleteClickListener = new RemoveRowClickListener(this);
    private TextWatcher amountWatcher = new AmountWatcher(this);
    private View.OnClickListener dateClickListener = new ChooseDateClickListener(this);
    private View.OnClickListener addClickListener = new AddRowClickListener(this);

    public InstallmentView(Context context) {
        super(context);
        initViews(context);
    }

    public InstallmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public InstallmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    void addEmptyItem(boolean canDelete) {
        addItemView(canDelete, true, "", "");
    }

    /**
     * Inflates one row, appends it and wires it up. The title uses the child count after the
     * append, so the third row added is named for period three. The text is set before the amount
     * watcher is attached, so a prefilled row does not trigger the watcher; the caller must
     * refresh the total itself, as setInstallments does.
     */
    private void addItemView(boolean canDelete, boolean editable, String money, String date) {
        // The delete icon is offered only when at least two rows already exist, so rows in the
        // first two positions never get one.
        canDelete = canDelete && contentLayout.getChildCount() >= 2;

        // Inflating without a parent drops the row root's XML layout params, so addView gives the
        // row default params.
        View childView = LayoutInflater.from(getContext()).inflate(R.layout.layout_installment_item, null);
        TextView itemName = childView.findViewById(R.id.tv_installment_item_title);
        EditText itemMoney = childView.findViewById(R.id.et_installment_item);
        ImageView itemDel = childView.findViewById(R.id.img_installment_item_delete);
        RelativeLayout itemDate = childView.findViewById(R.id.rl_choose_date);
        TextView itemDateText = childView.findViewById(R.id.tv_choose_date);

        contentLayout.addView(childView);

        itemMoney.setFilters(new InputFilter[]{new DecimalInputFilter(8, 6)});

        if (!TextUtils.isEmpty(money)) {
            // Puts the cursor at the end of a prefilled amount.
            itemMoney.setText(money);
            itemMoney.setSelection(money.length());
        }
        itemMoney.setEnabled(editable);
        itemMoney.addTextChangedListener(amountWatcher);

        itemDel.setOnClickListener(deleteClickListener);
        // The icon needs both flags: a disabled amount field also means the row has no delete
        // icon.
        itemDel.setVisibility(canDelete && editable ? VISIBLE : GONE);

        itemName.setText(formatTitle(contentLayout.getChildCount()));

        itemDate.setOnClickListener(dateClickListener);

        if (titleColor > 0) {
            itemName.setTextColor(getContext().getResources().getColor(titleColor));
        }

        if (!TextUtils.isEmpty(date)) {
            itemDateText.setText(date);
        }
    }

    /**
     * Sums every non-empty amount field with BigDecimal, so 1.1 plus 2.2 shows exactly 3.3. The
     * result keeps the largest scale among the terms: 1.50 plus 2 shows 3.50. With no filled rows
     * the total is 0.
     */
    final void updateTotal() {
        BigDecimal total = new BigDecimal(0);
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            EditText moneyEdit = child.findViewById(R.id.et_installment_item);
            if (moneyEdit.getText().length() > 0) {
                total = total.add(new BigDecimal(moneyEdit.getText().toString()));
            }
        }
        allMoneyText.setText(total.toString());
    }

    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout's views directly under this
        // LinearLayout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_installment, this);
        outerLayout = contentView.findViewById(R.id.ll_content);
        contentLayout = contentView.findViewById(R.id.installment_content);
        allMoneyText = contentView.findViewById(R.id.et_installment_all_money);
        allMoneyTitle = contentView.findViewById(R.id.tv_all_money_title);
        addLayout = contentView.findViewById(R.id.ll_add);

        addLayout.setOnClickListener(addClickListener);

        // A new view starts with two blank rows that cannot be deleted; setInstallments removes
        // them.
        addEmptyItem(false);
        addEmptyItem(false);
    }

    /**
     * Renumbers every row title from its current position, so the titles stay consecutive after
     * rows are removed or reordered.
     */
    final void refreshTitles() {
        for (int i = 0, l = contentLayout.getChildCount(); i < l; i++) {
            View child = contentLayout.getChildAt(i);
            TextView textView = child.findViewById(R.id.tv_installment_item_title);
            textView.setText(formatTitle(i + 1));
        }
    }

    /**
     * Wraps the Chinese numeral for index in the 第…期 ordinal form; index 3 gives the label for the
     * third period.
     */
    private String formatTitle(int index) {
        return "第" + NumberFormatUtils.toChineseNumeral(index) + "期";
    }

    /**
     * Builds one PayDetail per row and multiplies the typed amount by 10000, so 1.5 becomes
     * 15000.0; setInstallments divides by the same factor. Call validate first, because an empty
     * amount field makes Double.parseDouble throw.
     */
    public List<PayDetail> getInstallmentList() {
        List<PayDetail> list = new ArrayList<>();
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            EditText editText = child.findViewById(R.id.et_installment_item);
            TextView textView = child.findViewById(R.id.tv_choose_date);
            PayDetail detail = new PayDetail();
            detail.setPayAmount(Double.parseDouble(editText.getText().toString()) * 10000);
            detail.setPayTime(textView.getText().toString());
            list.add(detail);
        }
        return list;
    }

    /**
     * Checks the rows from top to bottom and stops at the first one missing an amount or a date.
     * It focuses that row's amount field in both cases and shows the matching toast. Returns true
     * only when every row has both values.
     */
    public boolean validate() {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            EditText editText = child.findViewById(R.id.et_installment_item);
            TextView textView = child.findViewById(R.id.tv_choose_date);
            if (editText.getText().length() <= 0) {
                editText.requestFocus();
                ToastUtil.showToast(getContext(), "请填写分期金额");
                return false;
            } else if (textView.getText().length() == 0) {
                editText.requestFocus();
                ToastUtil.showToast(getContext(), "请选择还款时间");
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces all rows, including the two blank starter rows, with one row per PayDetail. Stored
     * amounts are divided by 10000, so 15000 shows as "1.5" and 10000 as "1.0". A null list leaves
     * no rows. The editable flag controls each row's deletability and editing as well as the add
     * button. When it is false the dividers are removed, and this method never turns them back on.
     */
    public void setInstallments(List<PayDetail> payDetailList, boolean editable) {
        contentLayout.removeAllViews();
        if (null != payDetailList) {
            for (int i = 0; i < payDetailList.size(); i++) {
                addItemView(editable, editable, payDetailList.get(i).getPayAmount() / 10000.0 + "", payDetailList.get(i).getPayTime());
            }
        }

        addLayout.setVisibility(editable ? VISIBLE : GONE);

        updateTotal();

        if (!editable) {
            contentLayout.setShowDividers(SHOW_DIVIDER_NONE);
            outerLayout.setShowDividers(SHOW_DIVIDER_NONE);
        }
    }

    /**
     * Opens a date picker seeded with textView's current text, with a DateSetListener built from
     * this view and that textView. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public void showDatePicker(final TextView textView) {
        DatePickerFragment fragment = new DatePickerFragment(new DateSetListener(this, textView));
        fragment.setDateText(textView.getText().toString());
        fragment.show(((Activity) getContext()).getFragmentManager(), "date");
    }

    /**
     * Recolors the total's title immediately, but row titles only for rows added after this call.
     */
    public void setTitleColor(@ColorRes int titleColor) {
        this.titleColor = titleColor;
        if (null != allMoneyTitle) {
            allMoneyTitle.setTextColor(getContext().getResources().getColor(titleColor));
        }
    }
}
