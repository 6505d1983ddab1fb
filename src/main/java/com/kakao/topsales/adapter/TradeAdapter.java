/*
 * Binds trade records to rows showing the customer name, an audit label, a colored deal-type tag,
 * an info line, a date line and a form of address. The trade type given to the constructor decides
 * what fills the info and date lines. The keyword and highlight flag, set through setters, decide
 * whether the first match in the name, and in the phone for Ticket trades, is colored red. getView
 * inflates or reuses the row with a cached holder and calls bindData.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.vo.TradeItemBean;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.StringUtil;

public class TradeAdapter extends BaseListAdapter<TradeItemBean> {

    /**
     * Selects the Ticket, Purchase or Deal content. Any other value leaves infoText and timeText
     * as a previous bind left them.
     */
    private TradeType tradeType;
    private String extraText = "";
    /**
     * Starts empty, which makes setTextHighlighted show plain text until a keyword is set.
     */
    private String keyword = "";
    private boolean highlightEnabled;

    /**
     * 构造函数
     *
     * @param context
     * @param handler
     */
    public TradeAdapter(Context context, Handler handler, TradeType tradeType) {
        super(context, handler);
        this.tradeType = tradeType;
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup viewGroup) {
        return null;
    }

    /**
     * 将datas 数据绑定到 viewHolder
     *
     * @param item
     * @param holder
     */
    private void bindData(TradeItemBean item, TradeViewHolder holder) {
        setTextHighlighted(holder.customerNameText, StringUtil.nullToEmpty(item.getCustomerName()), keyword);
        // A null or empty audit status hides the label. "0", "1" and "2" map to pending, rejected
        // and approved with black, red and green text. Any other value shows the label with the
        // text it already had.
        if (StringUtil.nullToEmpty(item.getAuditStatus()).equals("")) {
            holder.auditText.setVisibility(View.GONE);
        } else {
            holder.auditText.setVisibility(View.VISIBLE);
            switch (item.getAuditStatus()) {
                case "0":
                    holder.auditText.setText("待审核");
                    holder.auditText.setTextColor(context.getResources().getColor(R.color.black_2));
                    break;
                case "1":
                    holder.auditText.setText("审核不通过");
                    holder.auditText.setTextColor(context.getResources().getColor(R.color.red));
                    break;
                case "2":
                    holder.auditText.setText("审核通过");
                    holder.auditText.setTextColor(context.getResources().getColor(R.color.green));
                    break;
            }
        }

        // dealTypeLabel returns an empty string for unknown codes, and an empty label hides the
        // tag.
        String stateString = dealTypeLabel(item.getType());
        if (StringUtil.isEmpty(stateString)) {
            holder.stateText.setVisibility(View.GONE);
        } else {
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setText(stateString);
            // mutate() keeps the stroke change on this row's background, not on a drawable shared
            // with other rows.
            GradientDrawable gd = (GradientDrawable) holder.stateText.getBackground().mutate();

            // The labels are matched by substring, so the order of the checks decides the color.
            // "退筹" matches the first check and "认筹转成交" matches the third. "认筹转认购" matches none, so
            // it falls through to orange.
            if (stateString.contains("退")) {
                holder.stateText.setTextColor(context.getResources().getColor(R.color.black_3));
                gd.setStroke(1, context.getResources().getColor(R.color.black_3));
            } else if (stateString.contains("变更")) {
                holder.stateText.setTextColor(context.getResources().getColor(R.color.blue));
                gd.setStroke(1, context.getResources().getColor(R.color.blue));
            } else if (stateString.contains("成交")) {
                holder.stateText.setTextColor(context.getResources().getColor(R.color.red));
                gd.setStroke(1, context.getResources().getColor(R.color.red));
            } else {
                holder.stateText.setTextColor(context.getResources().getColor(R.color.orange));
                gd.setStroke(1, context.getResources().getColor(R.color.orange));
            }

            holder.stateText.setBackgroundDrawable(gd);
        }

        // 不同情况信息显示不同内容
        if (this.tradeType == TradeType.Ticket) {
            setTextHighlighted(holder.infoText, StringUtil.nullToEmpty(item.getPhone()), keyword);
            holder.timeText.setText("认筹日期  " + DateUtil.formatDate(item.getVoucherDate())); // 显示认筹日期
        } else if (this.tradeType == TradeType.Purchase) {
            holder.infoText.setText(StringUtil.nullToEmpty(item.getRoomFullName()));
            holder.timeText.setText("认购日期  " + DateUtil.formatDate(item.getPreDealDate())); // 显示认购日期
        } else if (this.tradeType == TradeType.Deal) {
            holder.infoText.setText(StringUtil.nullToEmpty(item.getRoomFullName()));
            holder.timeText.setText("签约日期  " + DateUtil.formatDate(item.getDealDate())); // 显示签约日期
        }

        holder.genderText.setText(genderLabel(item.getGender()));
    }

    /**
     * 性别
     *
     * @param type
     * @return
     */
    private String genderLabel(String type) {
        // "1" gives 先生, "2" gives 女士, and anything else gives an empty string.
        String ret = "";
        switch (type) {
            case "1":
                ret = "先生";
                break;
            case "2":
                ret = "女士";
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * 交易类型
     *
     * @param type
     * @return
     */
    private String dealTypeLabel(String type) {
        // Codes 11 to 13 give the three 退 labels, and 21 to 23 share the label "变更". Codes 31, 41
        // and 42 give the three 转 labels, and any other code gives an empty string.
        String returnString = "";
        switch (type) {
            case "11":
                returnString = "退筹";
                break;
            case "12":
                returnString = "退购";
                break;
            case "13":
                returnString = "退房";
                break;
            case "21":
            case "22":
            case "23":
                returnString = "变更";
                break;
            case "31":
                returnString = "认筹转认购";
                break;
            case "41":
                returnString = "认筹转成交";
                break;
            case "42":
                returnString = "认购转成交";
                break;
            default:
                returnString = "";
                break;
        }
        return returnString;
    }

    /**
     * 可以复用的Holder
     */
    protected class TradeViewHolder {
        private TextView customerNameText;
        private TextView auditText;
        private TextView stateText;
        private TextView infoText;
        private TextView timeText;
        private TextView genderText;
    }

    /**
     * Replaces the inherited getView, so rows are built here and not through getItemView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_trade, null);
            holder = new TradeViewHolder();
            holder.customerNameText = (TextView) convertView.findViewById(R.id.tv_customer_name);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            holder.auditText = (TextView) convertView.findViewById(R.id.tv_audit);
            holder.infoText = (TextView) convertView.findViewById(R.id.tv_info);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.genderText = (TextView) convertView.findViewById(R.id.tv_sex);
            convertView.setTag(holder);
        }

        // The holder is read back from the tag for both new and recycled rows.
        TradeViewHolder viewHolder = (TradeViewHolder) convertView.getTag();
        bindData(getItem(position), viewHolder);
        return convertView;
    }

    /**
     * Takes effect on the next bind, so visible rows change only after the list is redrawn.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setHighlightEnabled(boolean highlight){
        this.highlightEnabled = highlight;
    }

    /**
     * A null or empty text clears the view and returns. With highlighting enabled and an
     * empty keyword, it sets the plain text. Only the first match is colored: in
     * "abcabc" with keyword "bc", start is 1 and end is 3, so the later "bc" stays plain.
     * EXCLUSIVE_INCLUSIVE means text inserted right after the match takes the span.
     */
    public void setTextHighlighted(TextView textView, String text, String keyword){
        if (text == null || text.equals("")){
            textView.setText(text);
            return;
        }
        if (!highlightEnabled){
            textView.setText(text);
            return;
        }
        if (keyword == null || keyword.equals("")){
            textView.setText(text);
            return;
        }
        // indexOf is case-sensitive, so "Ab" does not match "ab".
        int start = text.indexOf(keyword);
        int end;
        if (start >= 0) {
            end = start + keyword.length();
            SpannableStringBuilder stylePString = new SpannableStringBuilder(text);
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
            stylePString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(stylePString);
        }else{
            textView.setText(text);
        }
    }
}
