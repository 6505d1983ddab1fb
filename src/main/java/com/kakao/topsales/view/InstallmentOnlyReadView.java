/*
 * Read-only list of installment rows. setPayDetails clears the container, inflates one row per
 * PayDetail showing its amount divided by 10000 and its pay time, then sums the row values into
 * the total field. Row titles come from each row's 1-based position. When a title colour is set,
 * it applies to the total title at once and to rows added afterwards.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.kakao.topsales.R;
import com.kakao.topsales.input.DecimalInputFilter;
import com.kakao.topsales.vo.PayDetail;
import com.telnono.main.baseplatform.util.NumberFormatUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * @desc 仅用于展示分期列表
 */

public class InstallmentOnlyReadView extends LinearLayout {

    /**
     * 0 means unset; addInstallmentItem recolours titles only when this is positive.
     */
    private int titleColorRes;
    private LinearLayout installmentContainer;
    private TextView totalAmountText;
    private TextView totalTitleText;


    public InstallmentOnlyReadView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_installment_only_read, this);
        installmentContainer = (LinearLayout) rootView.findViewById(R.id.installment_content);
        totalAmountText = (TextView) rootView.findViewById(R.id.et_installment_all_money);
        totalTitleText = (TextView) rootView.findViewById(R.id.tv_all_money_title);
    }

    /**
     * Rows already shown keep their colour; only rows added later read titleColorRes.
     */
    public void setTitleColor(@ColorRes int colorRes) {
        titleColorRes = colorRes;
        if (totalTitleText != null) {
            totalTitleText.setTextColor(getContext().getResources().getColor(colorRes));
        }
    }

    public InstallmentOnlyReadView(Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public InstallmentOnlyReadView(Context context,
                                   @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void addInstallmentItem(String value, String time) {
        // Inflating with a null root drops the row layout's own layout_ attributes, so the row
        // gets default LinearLayout params when it is added.
        View installmentItem = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_installment_only_read_item, null);
        TextView titleText = (TextView) installmentItem.findViewById(R.id.tv_installment_item_title);
        EditText installmentEditText = (EditText) installmentItem.findViewById(R.id.et_installment_item);
        TextView timeText = (TextView)installmentItem.findViewById(R.id.tv_date);
        installmentContainer.addView(installmentItem);
        // The filter is installed before setText, and TextView applies filters to text set in code
        // as well, so the shown value passes through it.
        installmentEditText.setFilters(new InputFilter[]{new DecimalInputFilter(8, 6)});
        if (!TextUtils.isEmpty(value)) {
            installmentEditText.setText(value);
            installmentEditText.setSelection(value.length());
        }
        // The row has already been added, so the child count is this row's 1-based position, and
        // the first row gets 1.
        titleText.setText(buildInstallmentTitle(installmentContainer.getChildCount()));
        if (titleColorRes > 0) {
            titleText.setTextColor(getContext().getResources().getColor(titleColorRes));
        }
        if (TextUtils.isEmpty(time)) {
            //time为空，隐藏该TextView，否则显示
            timeText.setVisibility(View.GONE);
        } else {
            timeText.setText(time);
            timeText.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Sums every non-empty row with BigDecimal, so decimals add without binary rounding: rows 12.5
     * and 1.0 give 13.5. Every child must contain et_installment_item, and its text must parse as
     * a decimal.
     */
    private void updateTotalAmount() {
        BigDecimal totalAmount = new BigDecimal(0);
        for (int i = 0; i < installmentContainer.getChildCount(); i++) {
            EditText installmentEditText = (EditText) installmentContainer.getChildAt(i).
                    findViewById(R.id.et_installment_item);
            if (installmentEditText.getText().length() > 0) {
                totalAmount = totalAmount.add(new BigDecimal(installmentEditText.getText().toString()));
            }

        }
        totalAmountText.setText(totalAmount.toString());
    }

    private String buildInstallmentTitle(int ind) {
        return "第" + NumberFormatUtils.toChineseNumeral(ind) + "期";
    }

    public void setPayDetails(List<PayDetail> payDetails) {
        installmentContainer.removeAllViews();
        if(payDetails != null){
            for (int i = 0; i < payDetails.size(); i++) {
                // Dividing by 10000.0 yields a double, so a payAmount of 125000 shows as "12.5"
                // and 10000 shows as "1.0".
                addInstallmentItem("" + payDetails.get(i).getPayAmount() / 10000.0,
                        payDetails.get(i).getPayTime());
            }
        }

        // Runs for a null or empty list too, resetting the total to 0.
        updateTotalAmount();
    }
}
