/*
 * Binds each buyer or lessee of a deal to a reused list row, with the row's look chosen by its
 * position, the multiBuyer flag and the trade type. getItemView builds or reuses the row's view
 * holder, then bindRow fills the text through bindDetails and switches titles, dividers and the
 * address row. Only the first row shows the address, the second and third phones and the more
 * icon; later rows hide them. Because rows are recycled, each branch of bindRow resets the
 * visibility of both title views, line1 and the address row on every bind.
 */
package com.kakao.topsales.adapter.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.vo.detailRelation.BuyerInfo;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.StringUtil;

/**
 * Lists the buyer (or lessee) details of a deal.
 */
public class BuyerInfoAdapter extends BaseListAdapter<BuyerInfo> {

    /**
     * When true, rows use the numbered title inside changeTitleLayout; when false, they use
     * simpleTitleView. It is read on every bind, so a change shows only once the rows are drawn
     * again.
     */
    public boolean multiBuyer;
    /**
     * Lease selects the lessee wording and Ticket selects the title-less first row; any other
     * value, null included, gets the buyer wording, because both checks are plain equality tests.
     */
    public TradeType tradeType;

    public BuyerInfoAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // A new row looks up all its child views once and keeps them in a ViewHolder set as its
        // tag, so recycled rows skip the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_buyer_change, null);
            ViewHolder holder = new ViewHolder();
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_buyer_state);
            holder.nameLayout = (RelativeLayout) convertView.findViewById(R.id.rl_name);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_buyer_name);
            holder.cardLabelView = (TextView) convertView.findViewById(R.id.tv_card_label);
            holder.sexView = (TextView) convertView.findViewById(R.id.tv_buyer_sex);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_buyer_phone);
            holder.idNumberLayout = (RelativeLayout) convertView.findViewById(R.id.rl_buyer_id_number);
            holder.idNumberView = (TextView) convertView.findViewById(R.id.tv_buyer_number);
            holder.addressLayout = (RelativeLayout) convertView.findViewById(R.id.rl_buyer_address);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_buyer_address);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_buyer_title);
            holder.phone2Layout = (RelativeLayout) convertView.findViewById(R.id.rl_phone2);
            holder.phone3Layout = (RelativeLayout) convertView.findViewById(R.id.rl_phone3);

            holder.changeTitleLayout = (LinearLayout) convertView.findViewById(R.id.rl_change_title);
            holder.phone2View = (TextView) convertView.findViewById(R.id.tv_buy_phone2);
            holder.phone3View = (TextView) convertView.findViewById(R.id.tv_buy_phone3);
            holder.simpleTitleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.line3 = convertView.findViewById(R.id.view_line3);
            holder.moreImage = (ImageView) convertView.findViewById(R.id.iv_more);
            holder.underNameLine = convertView.findViewById(R.id.line_under_buy_name);
            holder.underNameLine2 = convertView.findViewById(R.id.line_under_buy_name2);

            holder.line1 = convertView.findViewById(R.id.view_line1);

            convertView.setTag(holder);
        }
        BuyerInfo item = getItem(position);
        // Recycled rows are rebound through the holder kept in their tag, so each bind has to
        // overwrite whatever the previous item left in those views.
        bindRow(item, (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    /**
     * Fills the text fields first, then picks the header. With several buyers, the first row gets
     * the unnumbered buyer or lessee information title and row n gets a numbered one. With one
     * buyer, the first row of a Ticket deal drops the title and shows line1 with a 10 dp top
     * margin instead.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void bindRow(BuyerInfo item, ViewHolder holder, int position) {
        bindDetails(item, holder, 1, position);
        if (multiBuyer) {
            if (position == 0) {
                holder.addressLayout.setVisibility(View.VISIBLE);
                holder.line3.setVisibility(View.VISIBLE);
                holder.titleView.setText(tradeType == TradeType.Lease ? "承租人信息" : "买受人信息");
            } else {
                holder.addressLayout.setVisibility(View.GONE);
                holder.line3.setVisibility(View.GONE);
                // The number is position + 1, so position 1 reads 2, and the numbers follow the
                // list order after the unnumbered first row.
                holder.titleView.setText(tradeType == TradeType.Lease ? "承租人" + (position + 1) + "信息" : "买受人" + (position + 1) +
                        "信息");
            }
            holder.simpleTitleView.setVisibility(View.GONE);
            holder.changeTitleLayout.setVisibility(View.VISIBLE);
            holder.line1.setVisibility(View.VISIBLE);
        } else {
            if (position == 0) {
                if (tradeType == TradeType.Ticket) {
                    holder.simpleTitleView.setVisibility(View.GONE);
                    holder.line1.setVisibility(View.VISIBLE);
                    // The existing layout params are changed and set back, and ScreenUtils turns
                    // 10 dp into the pixel margin.
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)holder.line1
                            .getLayoutParams();
                    margin.topMargin = ScreenUtils.dpToPx(10.0F);
                    holder.line1.setLayoutParams(margin);
                    holder.addressLayout.setVisibility(View.GONE);
                } else {
                    holder.simpleTitleView.setVisibility(View.VISIBLE);
                    holder.line1.setVisibility(View.GONE);
                    holder.addressLayout.setVisibility(View.VISIBLE);
                    holder.simpleTitleView.setText(tradeType == TradeType.Lease ? "承租人信息" : "买受人信息");
                }
            } else {
                // Later rows in single-buyer mode still get a numbered plain title, and they never
                // show the address.
                holder.addressLayout.setVisibility(View.GONE);
                holder.simpleTitleView.setVisibility(View.VISIBLE);
                holder.line1.setVisibility(View.GONE);

                holder.simpleTitleView.setText(tradeType == TradeType.Lease ? "承租人" +
                        (position + 1) + "信息" : "买受人" + (position + 1) +
                        "信息");
            }
            // changeTitleLayout is hidden in every single-buyer case, because only the multiBuyer
            // branch uses its title.
            holder.changeTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the name, gender, first phone and ID number for every row, turning nulls into empty
     * strings. style goes straight to FormViewUtils.setHighlightText, and the only caller passes
     * 1. Only position 0 gets its address, extra phones and more icon. Other rows hide the phone
     * rows and the icon, while their address text is left as it was and bindRow hides the address
     * row instead.
     */
    private void bindDetails(BuyerInfo item, ViewHolder holder, int style, int position) {
        FormViewUtils.setHighlightText(holder.nameView, StringUtil.nullToEmpty(item.getBuyersName()), style);
        FormViewUtils.setHighlightText(holder.sexView, StringUtil.nullToEmpty(item.getGenderStr()), style);
        FormViewUtils.setHighlightText(holder.phoneView, StringUtil.nullToEmpty(item.getPhone1()), style);
        FormViewUtils.setHighlightText(holder.idNumberView, StringUtil.nullToEmpty(item.getIdNumber()), style);
        if (position == 0) {
            FormViewUtils.setHighlightText(holder.addressView, StringUtil.nullToEmpty(item.getAddress()), style);
            this.bindPhones(holder, StringUtil.nullToEmpty(item.getPhone2()), StringUtil.nullToEmpty(item
                    .getPhone3()));
            holder.moreImage.setVisibility(View.VISIBLE);
        } else {
            holder.phone2Layout.setVisibility(View.GONE);
            holder.phone3Layout.setVisibility(View.GONE);
            holder.moreImage.setVisibility(View.GONE);
        }
    }

    /**
     * Each extra phone row is shown only when its number is non-empty. Null and "" both hide the
     * row and leave its previous text in place.
     */
    private void bindPhones(ViewHolder holder, String phone2, String phone3) {
        if ("".equals(StringUtil.nullToEmpty(phone2))) {
            holder.phone2Layout.setVisibility(View.GONE);
        } else {
            holder.phone2Layout.setVisibility(View.VISIBLE);
            holder.phone2View.setText(phone2);
        }
        if ("".equals(StringUtil.nullToEmpty(phone3))) {
            holder.phone3Layout.setVisibility(View.GONE);
        } else {
            holder.phone3Layout.setVisibility(View.VISIBLE);
            holder.phone3View.setText(phone3);
        }
    }

    /**
     * Caches a row's child views. One is created per inflated row and reached later through that
     * row's tag.
     */
    protected class ViewHolder {
        private TextView stateView;
        private RelativeLayout nameLayout;
        private TextView nameView, cardLabelView, sexView, phoneView, idNumberView, addressView, titleView;
        private RelativeLayout idNumberLayout;
        private RelativeLayout addressLayout;
        private RelativeLayout phone2Layout;
        private RelativeLayout phone3Layout;
        private View line3;
        private View line1;
        private LinearLayout changeTitleLayout;
        private TextView phone2View, phone3View;
        private ImageView moreImage;
        private View underNameLine;
        private View underNameLine2;
        private TextView simpleTitleView;
    }

}
