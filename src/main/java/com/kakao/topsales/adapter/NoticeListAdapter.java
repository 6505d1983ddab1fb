/*
 * Renders reminder notices as list rows. Each row shows the send time, the title, an optional
 * bracketed building name and the body text. It also has an unread dot, a bottom divider that is
 * hidden on the last row, and a go-to arrow shown only for a fixed set of type codes. Row views
 * are inflated once, with a holder in the tag, and rebound on each call. isCustomerTypeCode
 * decides the arrow from the notice's type code.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.MsgNews;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.DateUtil2;
import com.telnono.main.baseplatform.util.StringUtil;

/*
　* 提醒列表适配器
　**/
public class NoticeListAdapter extends BaseListAdapter<MsgNews> {

    public NoticeListAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice_new, null);
            holder = new NoticeViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_notice_time);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_notice_type);
            holder.buildingText = (TextView) convertView.findViewById(R.id.tv_building_name);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_notice_content);
            holder.dotView = (TextView) convertView.findViewById(R.id.tv_notice_dot);
            holder.bottomLine = (TextView) convertView.findViewById(R.id.tv_bottom_line);
            holder.goToImage = (ImageView) convertView.findViewById(R.id.img_go_to);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        // Takes the entry straight from the backing list by position.
        MsgNews info = (MsgNews) getItems().get(position);
        holder.timeText.setText(DateUtil2.formatTime(info.getF_SendTime()));
        holder.typeText.setText(StringUtil.nullToEmpty(info.getF_Title()));
        // The building name is written, as "[title]", only when a title is present. Rows without
        // one have this view cleared.
        if (!TextUtils.isEmpty(info.getF_BuildingTitle())) {
            holder.buildingText.setText("[" + StringUtil.nullToEmpty(info.getF_BuildingTitle()) + "]");
        } else {
            holder.buildingText.setText("");
        }
        holder.contentText.setText(StringUtil.safeString(info.getF_Text()));
        // Status 0 shows the unread dot, and any other status hides it.
        if (info.getF_Status() == 0) {
            holder.dotView.setVisibility(View.VISIBLE);
        } else {
            holder.dotView.setVisibility(View.GONE);
        }
        // The last row drops its divider, so with 3 notices only position 2 hides it.
        if (getCount() - 1 == position) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        if (isCustomerTypeCode(info.getF_TypeCode())) {
            holder.goToImage.setVisibility(View.VISIBLE);
        } else {
            holder.goToImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's views. The dot and bottom line are TextViews used only for their
     * visibility.
     */
    private class NoticeViewHolder {
        TextView timeText;
        TextView typeText;
        TextView buildingText;
        TextView contentText;
        TextView dotView;
        TextView bottomLine;
        ImageView goToImage;

    }

    // type codes whose notice shows the go-to arrow
    private boolean isCustomerTypeCode(String f_TypeCode) {
        // Null is checked first because a switch on a null String throws NullPointerException.
        if (f_TypeCode == null) {
            return false;
        }
        // Matching is exact and case-sensitive. Any code outside these thirteen cases falls
        // through to false.
        switch (f_TypeCode) {
            case "CustomerWillFllow":
            case "WeiXinCustom":
            case "NewCustom":
            case "BrokerCustomDefine":
            case "ConsultantSaleBusiness":
            case "ConsultantSalePreordain":
            case "ConsultantSaleLease":
            case "BrokerApplyLook":
            case "BrokerApplyCome":
            case "BrokerApplyTicket":
            case "BrokerApplyPreordain":
            case "BrokerApplyBusiness":
            case "Transaction":
                return true;

        }
        return false;
    }
}
