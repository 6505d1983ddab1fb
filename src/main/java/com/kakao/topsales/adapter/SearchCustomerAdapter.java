/*
 * Binds Customer records to rows of a search result list and colours the current search key
 * wherever it occurs in a customer's name or phone number. getExView reuses each row's ViewHolder
 * through the view tag. It then passes the item to initializeViews, which fills the name, phone,
 * level and last-follow text and sets the divider indent. The key is held as adapter state and
 * read on every bind, so a caller that changes it must refresh the list before rows show the new
 * highlighting.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.Customer;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.ScreenUtil;
import com.telnono.main.baseplatform.util.StringUtil;

public class SearchCustomerAdapter extends AbstractAdapter<Customer> {
    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    protected class ViewHolder {
        private TextView txName;


        private TextView txLevel;
        private TextView txPhone;
        private TextView txTime;
        private TextView txLine;

    }


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The search key to highlight. When it is null or empty, the name and phone are shown without
     * highlighting in initializeViews.
     */
    private String key;

    /**
     * The context and handler go unchanged to AbstractAdapter, which supplies inflater, context,
     * getItem and getCount.
     */
    public SearchCustomerAdapter(Context context, Handler handler) {
        super(context, handler);
    }


    /**
     * A new row is inflated and its holder is stored as the tag. A recycled row gets its holder
     * back from that tag, so every row passed in must come from this adapter.
     */
    @Override
    public View getExView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_customer, null);
            holder = new ViewHolder();
            holder.txName = (TextView) convertView.findViewById(R.id.tx_name);
            holder.txLevel = (TextView) convertView.findViewById(R.id.tx_level);
            holder.txPhone = (TextView) convertView.findViewById(R.id.tx_phone);
            holder.txTime = (TextView) convertView.findViewById(R.id.tx_time);
            holder.txLine = (TextView) convertView.findViewById(R.id.tv_line);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        initializeViews(getItem(position), holder, position);
        return convertView;
    }

    private void initializeViews(Customer obj, ViewHolder holder, int pos) {
        // Plain text is set first so a recycled row never keeps an earlier highlight when the key
        // is empty, the value is null, or the key is absent.
        holder.txName.setText(obj.getF_Title());
        holder.txPhone.setText(obj.getF_Phone());
        // Highlight the search key in the name and phone
        if (key != null && key.length() > 0) {
            if (!StringUtil.isNull(obj.getF_Title())) {
                String strs = obj.getF_Title();
                // Only the first match is coloured. For example, title "Lee Lee" with key "Lee"
                // gives start 0 and a span over 0..3, and the second "Lee" stays plain.
                int start = strs.indexOf(key);
                if (start >= 0) {
                    SpannableStringBuilder style = new SpannableStringBuilder(strs);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.argb(255, 0, 170, 255));
                    style.setSpan(span, start, key.length() + start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.txName.setText(style);
                } else {
                    holder.txName.setText(obj.getF_Title());
                }

            }
            if (!StringUtil.isNull(obj.getF_Phone())) {
                String strs = obj.getF_Phone();
                int start = strs.indexOf(key);
                if (start >= 0) {
                    SpannableStringBuilder style = new SpannableStringBuilder(strs);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.argb(255, 0, 170, 255));
                    style.setSpan(span, start, key.length() + start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.txPhone.setText(style);
                } else {
                    holder.txPhone.setText(obj.getF_Phone());
                }

            }
        }
        // The level is shown as given, with no label or fallback.
        holder.txLevel.setText(obj.getF_Level());

        // Only values longer than ten characters show the row: a 19-character value shows its
        // first ten after the label, and a value of exactly ten hides the row.
        if (obj.getF_FollowLastTime() != null && obj.getF_FollowLastTime().length() > 10) {
            holder.txTime.setVisibility(View.VISIBLE);
            String time = context.getResources().getString(R.string.last_follow) + " " + obj.getF_FollowLastTime().substring(0, 10);
            holder.txTime.setText(time);
        } else {
            holder.txTime.setVisibility(View.GONE);
        }

        // The last row's divider runs full width. Other rows indent it by 15 dp, so a density of
        // 2.0 gives a 30 px margin.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.txLine.getLayoutParams();
        if (pos == getCount() - 1) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = (int) (15 * ScreenUtil.density);
        }
        holder.txLine.setLayoutParams(lp);

    }
}
