/*
 * Binds home-screen grid tiles laid out by a FlexboxLayoutManager. The first tile takes the full
 * width as a banner and the rest sit two to a row, each with a fixed aspect ratio. A badge appears
 * only on the to-do tile and shows the unread count from setUnreadCount, capped at 99.
 */
package com.kakao.topsales.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.kakao.topsales.R;
import com.kakao.topsales.vo.HomeGrid;
import com.telnono.main.baseplatform.util.DensityUtil;
import com.telnono.main.baseplatform.view.BadgeView;

public class HomeKunPengAdapter extends BaseQuickAdapter<HomeGrid, BaseViewHolder> {
    /**
     * Read once when the adapter is created; later width changes are not picked up.
     */
    private int screenWidth = DensityUtil.getScreenWidth();

    /**
     * Caps what the badge shows: 150 unread shows as 99, and 7 shows as 7.
     */
    private int getDisplayBadgeCount() {
        return unreadCount > 99 ? 99 : unreadCount;
    }

    private int unreadCount;

    /**
     * Only stores the count. The badge changes the next time convert runs for the to-do tile.
     */
    public void setUnreadCount(int pushSum) {
        unreadCount = pushSum;
    }

    public HomeKunPengAdapter() {
        super(R.layout.item_home_kunpeng);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeGrid item) {
        RelativeLayout rl_content = helper.getView(R.id.rl_content);
        ImageView img_icon = helper.getView(R.id.img_icon);
        TextView tx_name = helper.getView(R.id.tx_name);
        BadgeView bvNewInform = helper.getView(R.id.badge_view);
        bvNewInform.setBackground(DensityUtil.dip2px(8.0F), Color.parseColor("#D3321B"));//设置标记点大小
        // This placeholder count is replaced below when the badge is shown and is hidden
        // otherwise.
        bvNewInform.setBadgeCount(10);
        // Sizes are set only when the item sits in a FlexboxLayoutManager; under any other layout
        // manager the XML sizes stay.
        if (rl_content.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams) rl_content.getLayoutParams();
            // indexOf compares with equals and returns the first match, so only the item equal to
            // the first entry gets the banner size.
            if (getData().indexOf(item) == 0) {
                // 第一项，宽度占满，高度按330*140比例占位
                int itemWidth = screenWidth - DensityUtil.dip2px(30.0F);
                layoutParams.setWidth(itemWidth);
                layoutParams.setHeight(itemWidth * 140 / 330);
            } else {
                // 其余项，宽度约占屏幕的一半，高度按165*110比例占位
                int itemWidth = (screenWidth - DensityUtil.dip2px(12 + 16 + 16 + 2)) / 2;
                layoutParams.setWidth(itemWidth);
                layoutParams.setHeight(itemWidth * 110 / 165);
            }
            rl_content.setLayoutParams(layoutParams);
        }
        img_icon.setImageResource(item.getKid());
        tx_name.setText(item.getString());
        //待办需要显示消息个数
        if (unreadCount > 0 && item.getKid() == R.drawable.ico_todo_selector) {
            bvNewInform.setVisibility(View.VISIBLE);
            bvNewInform.setBadgeCount(getDisplayBadgeCount());
        } else {
            bvNewInform.setVisibility(View.GONE);
        }
    }
}
