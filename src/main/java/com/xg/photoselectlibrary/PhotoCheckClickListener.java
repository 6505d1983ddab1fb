/*
 * Toggles one grid photo in or out of the multi-select activity's selection, then refreshes the OK
 * and preview buttons. Each click updates, in order, the cell's mark and check image, the shared
 * selectedPhotos list and selectCount, and the bean's own flag. selectCount starts from the
 * "currentSelectNum" extra, so both the cap and the button labels count photos picked before this
 * screen.
 */
package com.xg.photoselectlibrary;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.xg.photoselectlibrary.inner.PhotoBean;

/**
 * 每个 GridView Item CheckBox 的点击事件
 */
class PhotoCheckClickListener implements View.OnClickListener {
    final PhotoMultiSelectActivity.MultiSelectGridAdapter adapter;
    final View selectedMark;
    final ImageView checkImage;
    final PhotoBean bean;
    //记录是否选中
    private boolean checked;
    /**
     * Value passed at creation; it only seeds checked, which then tracks every later click on this
     * cell.
     */
    final boolean selected;

    PhotoCheckClickListener(PhotoMultiSelectActivity.MultiSelectGridAdapter adapter, boolean selected,
                            View selectedMark, ImageView checkImage, PhotoBean bean) {
        this.adapter = adapter;
        this.selected = selected;
        this.selectedMark = selectedMark;
        this.checkImage = checkImage;
        this.bean = bean;
        checked = selected;
    }

    @Override
    public void onClick(View v) {

        if (checked) {//由选中到未选中----从集合中删除
            selectedMark.setVisibility(View.GONE);
            checkImage.setImageResource(R.drawable.unselect);
            // PhotoBean does not override equals, so this removes the very object that was added,
            // not any bean with the same path.
            adapter.activity.selectedPhotos.remove(bean);
            --adapter.activity.selectCount;

        } else {
            //已达到最大选择数量时提示用户
            if (adapter.activity.selectCount >= adapter.activity.maxSelectCount) {
                Toast.makeText(adapter.activity.activity,
                        String.format(adapter.activity.getString(R.string.pst_select_pic_hint),
                                adapter.activity.maxSelectCount), Toast.LENGTH_SHORT).show();
                return;
            }
            selectedMark.setVisibility(View.VISIBLE);
            checkImage.setImageResource(R.drawable.select);
            adapter.activity.selectedPhotos.add(bean);
            ++adapter.activity.selectCount;
        }
        // Flipped only after a branch has updated the view and the list, so a refused pick never
        // changes state; the bean's flag follows, so other code sees the same choice.
        checked = !checked;
        bean.setSelected(checked);
        // A count equal to "currentSelectNum" disables both buttons. Otherwise the labels show selectCount minus
        // "currentSelectNum", e.g. 5 with 3 passed in shows "(2)".
        if (adapter.activity.selectCount - adapter.activity.getIntent().getIntExtra("currentSelectNum", 0) == 0) {
            adapter.activity.okButton.setText(adapter.activity.getString(R.string.pst_ok));
            adapter.activity.okButton.setEnabled(false);
            adapter.activity.okButton.setTextColor(Color.parseColor("#999999"));
            adapter.activity.previewButton.setText(adapter.activity.getString(R.string.pst_pre_look));
            adapter.activity.previewButton.setEnabled(false);
            adapter.activity.previewButton.setTextColor(Color.parseColor("#999999"));
        } else {
            //有选中照片时显示本次选中的数量
            adapter.activity.okButton.setText(adapter.activity.getString(R.string.pst_ok) + "(" + (adapter.activity.selectCount - adapter.activity.getIntent()
                    .getIntExtra("currentSelectNum", 0)) + ")");
            adapter.activity.okButton.setEnabled(true);
            adapter.activity.okButton.setTextColor(Color.parseColor("#ffffff"));

            adapter.activity.previewButton.setText(adapter.activity.getString(R.string.pst_pre_look) + "(" + (adapter.activity.selectCount - adapter.activity.getIntent().getIntExtra("currentSelectNum", 0)) + ")");
            adapter.activity.previewButton.setEnabled(true);
            adapter.activity.previewButton.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
