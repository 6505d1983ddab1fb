/*
 * One cell of a room table: an inflated layout with a text label, a tag image, top, left and
 * bottom border lines and a selection overlay. The owner styles the cell through the setters, then
 * calls setShowView to attach a click handler. In view mode the handler is a
 * RoomDetailClickListener; otherwise it is a RoomSelectClickListener that receives the enclosing
 * SellControlTableViewGroup and the cell's position.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.sellcontrol.RoomItemInfo;

import java.util.List;

public class SellControlTableView extends RelativeLayout {
    /**
     * Assigned only after initViews, so it is still null while the views are inflated; initViews
     * uses its parameter instead.
     */
    Context context;
    private ImageView tagImage;
    private RelativeLayout rootLayout;
    private TextView floorText;
    private View topLine;
    private View leftLine;
    private View bottomLine;
    RelativeLayout selectLayout;

    public SellControlTableView(Context context) {
        super(context);
        initViews(context);
        this.context = context;
    }

    public void setBottomLineVisibility(int gone) {
        bottomLine.setVisibility(gone);
    }

    public void setIvTagSrc(int roomSelected) {
        // Takes a drawable resource id.
        tagImage.setImageResource(roomSelected);
    }

    public void setIvTagVisible(int visible) {
        tagImage.setVisibility(visible);
    }

    public void setLeftLineVisibility(int gone) {
        leftLine.setVisibility(gone);
    }

    /**
     * rootLayout is this view itself, so this replaces the cell's own layout params with fresh
     * ones of the given size, dropping any rules or margins.
     */
    public void setRlLayoutWidthHeight(int width, int height) {
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(width, height);
        rootLayout.setLayoutParams(layoutParams);
    }

    /**
     * A type of 0 attaches a detail handler, and any other value makes the cell selectable.
     * Marking only ever turns the overlay on: a cell whose room matches the group's last selected
     * id shows the overlay and the selected tag, and a non-matching cell is left as it is.
     */
    public void setShowView(SellControlTableViewGroup sellControlTableViewGroup, final List<RoomItemInfo> childrenRooms, int position, int type) {
        final RoomItemInfo roomItemInfo = childrenRooms.get(position);

        if (type == 0) {// 查看
            rootLayout.setOnClickListener(new RoomDetailClickListener(this, roomItemInfo));
        } else {// 选择
            // The group's id starts at 0, so before any selection is recorded only a room with id
            // 0 would match.
            if (roomItemInfo.getRoomId() == sellControlTableViewGroup.getLastSelectedRoomId()) {
                selectLayout.setVisibility(View.VISIBLE);
                setIvTagSrc(R.drawable.room_selected);
            }
            rootLayout.setOnClickListener(new RoomSelectClickListener(this, roomItemInfo, sellControlTableViewGroup, position));
        }
    }

    public void setText(String cellData) {
        floorText.setText(cellData);
    }

    public void setTextColor(int textColor) {
        // textColor is a color resource id that is resolved here, not a color value.
        floorText.setTextColor(getResources().getColor(textColor));
    }

    public void setTextSize(int textSize) {
        // TextView.setTextSize treats the number as sp.
        floorText.setTextSize(textSize);
    }

    public void setTopLineVisibility(int gone) {
        topLine.setVisibility(gone);
    }

    private void initViews(Context context) {
        // Inflating with this view as the attached root returns this view, so rootLayout is the
        // cell itself and the layout's children sit directly under it.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_myview, this);
        floorText = rootLayout.findViewById(R.id.tv_floor);
        tagImage = rootLayout.findViewById(R.id.iv_tag);
        topLine = rootLayout.findViewById(R.id.line_top);
        leftLine = rootLayout.findViewById(R.id.line_left);
        bottomLine = rootLayout.findViewById(R.id.line_bottom);
        selectLayout = rootLayout.findViewById(R.id.rl_select);
    }

    public SellControlTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        this.context = context;
    }

    public SellControlTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        this.context = context;
    }
}
