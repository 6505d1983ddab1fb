/*
 * Overlay view that inflates its loading layout into itself and starts hidden; callers then switch
 * between a loading container, a default icon-and-tip layout and their own content view.
 * setDefault makes the whole overlay visible, while setLoadStrat and setLoadStop only change the
 * children's visibility. The overlay therefore stays gone until setDefault or an outside
 * setVisibility call. hideLoading and hide hide only the overlay and leave child visibility as it
 * was for the next show.
 */
package com.telnono.main.baseplatform.view.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnono.main.baseplatform.R;

public class LoadingLayout extends RelativeLayout {

    private Context context;
    /**
     * Because inflate is given this view as its root, it returns this LoadingLayout itself, so
     * rootView is the same object as this.
     */
    RelativeLayout rootView;
    /**
     * 加载失败的提示信息
     */
    private TextView tipView;
    /**
     * 加载布局的容器
     */
    private RelativeLayout loadingContainer;
    /**
     * 默认的布局
     */
    private LinearLayout defaultLayout;
    /**
     * 默认的图
     */
    private ImageView defaultIcon;

    public LoadingLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
        setVisibility(GONE);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
        setVisibility(GONE);
    }

    /**
     * Every constructor inflates the layout, so rootView and the child views are set.
     */
    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        setVisibility(GONE);
    }



    /**
     * Every method that touches loadingContainer, tipView, defaultLayout or defaultIcon relies on
     * the lookups done here in each constructor.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (RelativeLayout) inflater.inflate(R.layout.loading, this);
        tipView = (TextView) rootView.findViewById(R.id.tv_default_tip);
        loadingContainer=(RelativeLayout)rootView.findViewById(R.id.loadingLayout);
        defaultLayout=(LinearLayout)rootView.findViewById(R.id.loadLayoutDefault);
        defaultIcon=(ImageView)rootView.findViewById(R.id.iv_default);
    }

    public void setCustomView(View view){
        if (rootView != null){
            // This removes all inflated children, including the loading container and default
            // layout, so later calls on those fields change views that are no longer attached.
            rootView.removeAllViews();
            rootView.addView(view);
        }
    }

    /**
     * 自定义背景
     */
    public void setBackground(int resid) {
        loadingContainer.setBackgroundResource(resid);
    }
    /**
     * 重试按钮
     */
    public void setBtnRetry(View.OnClickListener listener) {
        loadingContainer.setOnClickListener(listener);
    }

    /**
     * 显示默认布局的图片和文字
     */
    public void setDefault(int resid, String str) {
        defaultIcon.setBackgroundResource(resid);
        tipView.setText(str);
        setVisibility(View.VISIBLE);
    }

    /**
     * 显示默认布局的图片和文字
     */
    public void setDefault(int resid, int strid) {
        defaultIcon.setBackgroundResource(resid);
        // getString throws Resources.NotFoundException when strid names no string resource.
        tipView.setText(getResources().getString(strid));
        setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        setVisibility(GONE);
    }

    /**
     * 加载开始时显示加载视图，隐藏默认布局
     */
    public void setLoadStrat() {
        loadingContainer.setVisibility(View.VISIBLE);
        defaultLayout.setVisibility(View.GONE);
    }

    /**
     * 加载完成隐藏加载视图，显示内容部分 加载成功或失败，显示默认布局
     *
     * @param flag
     *            结束标志
     * @param contentView
     *            内容视图
     * @param notice
     *            默认布局显示的提示文字资源
     */
    public void setLoadStop(boolean flag, View contentView, int notice) {
        if (!flag) {
            loadingContainer.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.VISIBLE);
            // A notice of 0 keeps whatever tip text was already shown; e.g. setLoadStop(false,
            // content, 0) after setDefault(icon, "x") still shows x.
            if (notice != 0) {
                tipView.setText(getResources().getString(notice));
            }
        } else {
            // On success only the loading container is hidden and the default layout's visibility
            // is left unchanged; a null contentView is simply skipped.
            loadingContainer.setVisibility(View.GONE);
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 加载完成隐藏加载视图，显示内容部分 加载成功或失败，显示默认布局
     *
     * @param flag
     *            结束标志
     * @param contentView
     *            内容视图
     * @param notice
     *            默认布局显示的提示文字
     */
    public void setLoadStop(boolean flag, View contentView, String notice) {
        if (!flag) {
            loadingContainer.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.VISIBLE);
            // Here null plays the role that 0 plays in the int overload: the previous tip text
            // stays.
            if (notice != null) {
                tipView.setText(notice);
            }
        } else {
            loadingContainer.setVisibility(View.GONE);
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }

    }

    public void hide() {
        hideLoading();
    }
}
