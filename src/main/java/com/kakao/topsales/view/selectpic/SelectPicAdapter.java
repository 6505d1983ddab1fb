/*
 * Backs the picture grid. It keeps the real pictures in its own list and, on every change, copies
 * them into the displayed data. While editing is on and the limit allows, it appends an empty
 * entry that serves as the add tile. Binding draws that last entry as the add button and the
 * others as images with an optional label and close button. Taps go to the helper listeners, which
 * remove a picture, open the preview, or open the source popup whose permission callbacks report
 * to picActionListener.
 */
package com.kakao.topsales.view.selectpic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kakao.topsales.R;
import com.telnono.main.baseplatform.activity.ActivityBigPic;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.view.PhotoPopup;
import com.telnono.main.baseplatform.view.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPicAdapter extends BaseQuickAdapter<BasePicture, BaseViewHolder> {
    private boolean editAble = true;
    PhotoPopup popup;
    /**
     * Real pictures only; the displayed data is a copy that may carry the extra add entry.
     */
    List<BasePicture> pictures = new ArrayList<>();
    /**
     * A negative value means no limit; with 3, the add tile shows until three pictures are held.
     */
    int maxNum = -1;
    /**
     * Must be an Activity, because showPopup and previewPicture cast it to one.
     */
    Context context;

    public SelectPicAdapter(int layoutResId, @Nullable List<BasePicture> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * @param orignalPosition 起始显示的图片位置，调用 ActivityBigPic 显示大图
     */
    final void previewPicture(int orignalPosition) {
        int orignalPosition1 = orignalPosition < 0 ? 0 : orignalPosition;//位置小于0时从第一张开始显示
        List<String> pictureList = new ArrayList<>();
        // Leaves out the trailing add entry: with maxNum 3, two pictures give 3 items and 2
        // addresses.
        int size = this.showAddButton ? getItemCount() - 1 : getItemCount();
        for (int i = 0; i < size; i++) {
            pictureList.add(getItem(i).getUrl());
        }
        int whichPhoto = orignalPosition1;
        Intent intent = new Intent(context, ActivityBigPic.class);
        intent.putExtra("imgsUrl", (Serializable) pictureList);
        intent.putExtra("whichPhoto", whichPhoto);
        ActivityNavigator.getInstance()
                .startIntentWithAnim((Activity) context, intent);
    }

    PicActionListener picActionListener;
    /**
     * True when the last displayed entry is the add tile; only rebuildItems sets it, and binding
     * and preview read it.
     */
    private boolean showAddButton = true;

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Returns the live list, not a copy; edits made through it show only after refresh or another
     * rebuild.
     */
    public List<BasePicture> getPictures() {
        return pictures;
    }

    public void refresh() {
        this.rebuildItems();
    }

    /**
     * One instance of each listener serves every row; the row's picture travels in the view tag.
     */
    private View.OnClickListener removeClickListener = new PictureRemoveListener(this);
    private View.OnClickListener openClickListener = new PictureOpenListener(this);
    private View.OnClickListener photoSourceClickListener = new PhotoSourceClickListener(this);
    private View.OnClickListener addClickListener = new AddPictureClickListener(this);

    protected void showPopup() {
        // Created on first use and reused, so later taps show the same popup.
        if (popup == null) {
            popup = new PhotoPopup((Activity) context, photoSourceClickListener);
        }
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Copies the given entries, so later changes to the caller's list do not reach the grid; null
     * just clears it.
     */
    public void setPictures(List<BasePicture> pics) {
        this.pictures.clear();
        if (pics != null) {
            this.pictures.addAll(pics);
        }
        this.rebuildItems();
    }

    public void setPicActionListener(PicActionListener picActionListener) {
        this.picActionListener = picActionListener;
    }

    /**
     * The argument must not be null. No cap is applied here; once the count reaches maxNum, the
     * rebuild drops the add tile.
     */
    public void addPictures(List<BasePicture> pictureData) {
        this.pictures.addAll(pictureData);
        this.rebuildItems();
    }

    private void rebuildItems() {
        List<BasePicture> tmpData = new ArrayList<>();
        if (pictures != null) tmpData.addAll(pictures);
        // Example with maxNum 3: two pictures plus the add entry make three items; three pictures
        // make three items without it.
        if (editAble && (maxNum < 0 || tmpData.size() < maxNum)) {
            tmpData.add(new BasePicture());
            this.showAddButton = true;
        } else {
            this.showAddButton = false;
        }
        // Handing setList a fresh copy keeps pictures free of the add entry.
        this.setList(tmpData);
    }

    /**
     * Matches by identity; the add entry is never in pictures, so removing it changes nothing.
     */
    public void removePicture(BasePicture picture) {
        this.pictures.remove(picture);
        this.rebuildItems();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BasePicture pictureData) {
        ImageView closeImage = helper.getView(R.id.img_close);
        RoundImageView contentImage = helper.getView(R.id.img_content);
        TextView tagText = helper.getView(R.id.tv_tag);
        RelativeLayout contentLayout = helper.getView(R.id.rl_content);
        RelativeLayout addLayout = helper.getView(R.id.rl_add);

        closeImage.setOnClickListener(this.removeClickListener);
        // The tag lets the shared listeners find which picture a tap belongs to.
        closeImage.setTag(pictureData);

        contentLayout.setOnClickListener(this.openClickListener);
        contentLayout.setTag(pictureData);

        addLayout.setOnClickListener(this.addClickListener);

        // Only the last item renders as the add tile, and only when an add entry was appended and
        // editing is on.
        if (getData().indexOf(pictureData) == getItemCount() - 1 && this.showAddButton && editAble) {
            contentLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
            tagText.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            // Both branches set text and visibility, because recycled rows keep what earlier
            // bindings left.
            if (TextUtils.isEmpty(pictureData.getTag())) {
                tagText.setVisibility(View.GONE);
                tagText.setText("");
            } else {
                tagText.setVisibility(View.VISIBLE);
                tagText.setText(pictureData.getTag());
            }
            // Hidden if the whole grid is read-only or if this picture was added with isEdit
            // false.
            closeImage.setVisibility(editAble && pictureData.isEdit ? View.VISIBLE : View.GONE);

            com.bumptech.glide.Glide.with(context).load(pictureData.getUrl()).centerCrop().placeholder(R.drawable.xg_default).into(contentImage);
        }

    }

    /**
     * Read at the next rebuild and at each bind; this setter does not refresh the grid by itself.
     */
    public void setEditable(boolean editAble) {
        this.editAble = editAble;
    }

    /**
     * isTakePhoto separates the camera path from the gallery path. maxSize is 1 for a photo; for
     * picking it is the remaining room, or Integer.MAX_VALUE when there is no limit.
     */
    public interface PicActionListener {
        void onSelectChanged(boolean isTakePhoto, int maxSize);
    }
}
