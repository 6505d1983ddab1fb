/*
 * Wraps a grid RecyclerView bound to a SelectPicAdapter and turns plain address strings into
 * picture entries for it. Constructors read the optional XML attributes first and only then
 * inflate the layout, because the grid and adapter setup in initView uses the column count and
 * editable flag. Afterwards, addresses come in through setPictures and appendPictures.
 * getRemoteUrls and getLocalFiles split the adapter's current pictures by whether their address
 * starts with http.
 */
package com.kakao.topsales.view.selectpic;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.topsales.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectPicView extends RelativeLayout {
    private RecyclerView recyclerView;
    private SelectPicAdapter adapter;
    private boolean editable = true;
    private int spanCount = 4;

    /**
     * Without attributes, the field defaults stay in effect: editable true and four columns.
     */
    public SelectPicView(Context context) {
        super(context);
        initView(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectPicView);
        // 下标1：是否可编辑；下标0：列数
        editable = ta.getBoolean(1, true);
        spanCount = ta.getInteger(0, 4);
        ta.recycle();
    }

    /**
     * The http prefix also covers https. Together with getLocalFiles, every non-empty address
     * lands in exactly one of the two lists, and empty ones land in neither.
     */
    public List<String> getRemoteUrls() {
        List<String> result = new ArrayList<>();
        for (BasePicture pictureData : getRealPictures()) {
            if (!TextUtils.isEmpty(pictureData.getUrl()) && pictureData.getUrl().startsWith("http")) {
                result.add(pictureData.getUrl());
            }
        }
        return result;
    }

    /**
     * Returns the adapter's own list, which never contains the add tile.
     */
    public List<BasePicture> getRealPictures() {
        return adapter.getPictures();
    }

    /**
     * Only updates the adapter's flag; rows change when the adapter next rebuilds or binds them.
     */
    public void setEditAble(boolean editAble) {
        adapter.setEditable(editAble);
    }

    /**
     * Replaces the limit of three set in initView; the new limit applies at the next rebuild.
     */
    public void setMaxNum(int maxNum) {
        adapter.setMaxNum(maxNum);
    }

    /**
     * The listener is called only after a permission request is granted.
     */
    public void setShowPicPopup(SelectPicAdapter.PicActionListener picActionListener) {
        this.adapter.setPicActionListener(picActionListener);
    }

    public SelectPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's views directly to this RelativeLayout.
        View root = LayoutInflater.from(context).inflate(R.layout.select_pic_layout, this);
        recyclerView = root.findViewById(R.id.recycler_view);
        adapter = new SelectPicAdapter(R.layout.item_select_pic_drag, null, context);
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setMaxNum(3);
        adapter.setEditable(editable);
        // With no pictures yet, this builds a single add tile, or an empty grid if editing is off.
        adapter.refresh();
    }

    public SelectPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initView(context);
    }

    public void setPictures(List<String> strings) {
        this.setPictures(strings, true);
    }

    /**
     * A null list clears the grid. Every entry gets an empty tag, so no label shows.
     */
    public void setPictures(List<String> strings, boolean isEdit) {
        List<BasePicture> pictures = new ArrayList<>();
        if (strings != null) {
            for (String s : strings) {
                pictures.add(new BasePicture(s, "", isEdit));
            }
        }
        this.adapter.setPictures(pictures);
    }

    public void appendPictures(boolean isEdit, String... strings) {
        // Returning early skips a rebuild when there is nothing to add.
        if (strings == null || strings.length == 0) {
            return;
        }
        List<BasePicture> pictures = new ArrayList<>();
        for (String s : strings) {
            pictures.add(new BasePicture(s, "", isEdit));
        }
        this.adapter.addPictures(pictures);
    }

    public List<File> getLocalFiles() {
        List<File> result = new ArrayList<>();
        for (BasePicture pictureData : getRealPictures()) {
            // getUrl never returns null, so the prefix test is safe; each remaining address is
            // used as a file path as it stands.
            if (!TextUtils.isEmpty(pictureData.getUrl()) && !pictureData.getUrl().startsWith("http")) {
                result.add(new File(pictureData.getUrl()));
            }
        }
        return result;
    }
}
