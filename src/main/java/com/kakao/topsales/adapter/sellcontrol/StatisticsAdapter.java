/*
 * Shows one row per sales status of the room stock: an icon, a formatted count of rooms and a
 * percentage. getItemView reuses a row's ViewHolder and chooses the icon and the string resource
 * from the item's sell status code.
 */
package com.kakao.topsales.adapter.sellcontrol;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.sellcontrol.SellControlStatisticsItem;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

/**
 * 房源统计（售售控）Adapter
 */
public class StatisticsAdapter extends BaseListAdapter<SellControlStatisticsItem> {

    public StatisticsAdapter(Context context, Handler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_statistics, null);
            viewHolder = new ViewHolder();
            viewHolder.statisticsImage = (ImageView) convertView.findViewById(R.id.iv_statistics);
            viewHolder.statisticsText = (TextView) convertView.findViewById(R.id.tv_statistics);
            viewHolder.percentText = (TextView) convertView.findViewById(R.id.tv_statistics_percent);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SellControlStatisticsItem item = (SellControlStatisticsItem) this.getItems().get(position);

        // Codes 0 to 3 and code 5 each have their own icon and format string: unsold, sold,
        // booked, limited and the show_home resources. Any other code sets neither the icon nor
        // the text.
        switch (item.getSellStatus()) {
            case 0:// 未销售
                viewHolder.statisticsImage.setImageResource(R.drawable.ico_unsaled);
                // The room count is turned into a string before formatting, so the resource's
                // placeholder receives text; for example, 12 rooms fills it with "12".
                viewHolder.statisticsText.setText(String.format(context.getResources().getString(R.string.sc_statistics_unsale), item.getSalesRoomNum() + ""));
                break;
            case 1:// 已销售
                viewHolder.statisticsImage.setImageResource(R.drawable.ico_saled);
                viewHolder.statisticsText.setText(String.format(context.getResources().getString(R.string.sc_statistics_saled), item.getSalesRoomNum() + ""));
                break;
            case 2:// 已定
                viewHolder.statisticsImage.setImageResource(R.drawable.ico_booked);
                viewHolder.statisticsText.setText(String.format(context.getResources().getString(R.string.sc_statistics_booked), item.getSalesRoomNum() + ""));
                break;
            case 3:// 限销
                viewHolder.statisticsImage.setImageResource(R.drawable.ico_limit);
                viewHolder.statisticsText.setText(String.format(context.getResources().getString(R.string.sc_statistics_limit), item.getSalesRoomNum() + ""));
                break;
            case 5:
                viewHolder.statisticsImage.setImageResource(R.drawable.ico_show_home);
                viewHolder.statisticsText.setText(String.format(context.getResources().getString(R.string.sc_statistics_show_home), item.getSalesRoomNum() + ""));
                break;
            default:
        }
        // Zero is written as "0%"; any other value is written as its string form followed by %.
        String percent = "";
        if (item.getPercentage() == 0) {
            percent = 0 + "%";
        } else {
            percent = item.getPercentage() + "%";
        }
        viewHolder.percentText.setText(percent);
        return convertView;
    }

    class ViewHolder {
        ImageView statisticsImage;
        TextView statisticsText;
        TextView percentText;
    }

}
