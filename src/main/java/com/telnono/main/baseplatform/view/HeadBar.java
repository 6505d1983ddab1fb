/*
 * Custom title bar that inflates head_view into this RelativeLayout and reads background color,
 * title, title color, title size and divider visibility from XML attributes. It exposes setters
 * that show and wire a back button, two extra image buttons, a height-all button, left and right
 * texts and a rotatable title arrow. Construction runs loadAttributes before inflation, so the
 * attribute fields are ready when init applies them. The arrow state lives in expanded, and every
 * arrow rotation method goes through toggleArrow, either directly or via setOpened, which toggles
 * only when the requested state differs.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnono.main.baseplatform.R;

public class HeadBar extends RelativeLayout {

    private String title;
    private int backgroundColor;
    private int titleColor;
    private boolean showLine;
    private int titleSize;

    private ImageView btnBack;//返回键
    private TextView titleTv;//标题
    private TextView leftTitleTv; //左侧文字
    private TextView rightTv;//右侧文字

    private ImageView btnOther;//其他按钮
    private ImageView btnHeightAll;
    Context context;

    /**
     * Whether the title arrow currently shows the expanded rotation. Only toggleArrow changes it
     * here, but it is public, so a caller that writes it makes the next toggle run the opposite
     * animation.
     */
    public boolean expanded = false;

    //第二个其他按钮
    private ImageView btnOther2;
    private ImageView arrowImg;
    /**
     * Both animations are built once by initAnimations at the end of init, and toggleArrow depends
     * on them being non-null.
     */
    RotateAnimation expandAnimation;
    RotateAnimation collapseAnimation;

    private TextView lineTv;

    public HeadBar(Context context) {
        this(context, null);
    }

    public HeadBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so attribute loading, inflation and arrow setup run
     * once for every construction path.
     */
    public HeadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes must be read first, because the lines below apply backgroundColor,
        // titleColor, titleSize and showLine.
        loadAttributes(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches head_view's children to the bar, so the
        // findViewById calls below search them.
        layoutInflater.inflate(R.layout.head_view, this);
        btnBack = (ImageView) findViewById(R.id.tbBackBtn);
        titleTv = (TextView) findViewById(R.id.tbTitleTv);
        rightTv = (TextView) findViewById(R.id.tvRightBtn);
        leftTitleTv = (TextView) findViewById(R.id.tbLeftTitle);
        lineTv = (TextView) findViewById(R.id.tv_line);
        btnOther = (ImageView) findViewById(R.id.tbOtherBtn);
        btnOther2 = (ImageView) findViewById(R.id.tbOtherBtn2);
        btnHeightAll = (ImageView) findViewById(R.id.tbOtherBtnHeightAll);

        setPadding(0, 0, 0, 0);
        // Installs the default back icon and a HeadBarCloseListener bound to the bar; of the three
        // resources, that overload applies only the icon.
        setBackBtnBg(R.drawable.headbar_item_bg, R.string.common_return, R.drawable.ico_back);

        //展开和折叠箭头
        arrowImg = (ImageView) findViewById(R.id.arrow);

        setTitleTvString(title + "");
        setBackgroundColor(backgroundColor);
        titleTv.setTextColor(titleColor);
        // setTextSize(float) treats the integer attribute as scaled pixels, so the default 20
        // means 20sp.
        titleTv.setTextSize(titleSize);
        //由用户设置是否显示底部横线
        if (showLine) {
            lineTv.setVisibility(VISIBLE);
        } else {
            lineTv.setVisibility(GONE);
        }

        initAnimations();
    }

    public ImageView getBtnBack() {
        return btnBack;
    }

    public ImageView getBtnHeightAll() {
        return btnHeightAll;
    }

    public ImageView getBtnOther() {
        return btnOther;
    }

    public ImageView getBtnOther2() {
        return btnOther2;
    }

    public TextView getLeftTextView() {

        return leftTitleTv;
    }

    /**
     * 自定义 返回按钮图片和点击事件
     *
     * @param iconRes 图片
     * @param listener 点击事件
     */
    public void setBackBtnBg(int iconRes, String str, OnClickListener listener) {
        // Padding is 5 on the left and 10 on the right here, and the caller's listener replaces
        // the one installed in init.
        btnBack.setVisibility(VISIBLE);
        btnBack.setImageResource(iconRes);
        btnBack.setPadding(5, 0, 10, 0);
        btnBack.setOnClickListener(listener);
    }

    /**
     * 自定义 返回，文字，图片
     *
     * @param bgRes 背景
     * @param iconRes 图片
     */
    public void setBackBtnBg(int bgRes, int strRes, int iconRes) {
        // isInEditMode is true in the layout editor preview, where the button keeps the visibility
        // given in XML.
        if (!isInEditMode()) {
            btnBack.setVisibility(VISIBLE);
        }
        btnBack.setPadding(8, 15, 30, 15);
        btnBack.setImageResource(iconRes);
        // The listener receives the bar itself rather than a handler supplied by the caller.
        btnBack.setOnClickListener(new HeadBarCloseListener(this));
    }

    /**
     * 自定义 返回，图片
     *
     * @param iconRes 图片
     */
    public void setBackBtnBg(int iconRes, int strRes) {

        btnBack.setVisibility(VISIBLE);
        btnBack.setImageResource(iconRes);
        btnBack.setPadding(8, 0, 0, 0);
        // Unlike the three-argument overload, this one installs a HeadBarBackListener bound to the
        // bar, with only left padding.
        btnBack.setOnClickListener(new HeadBarBackListener(this));
    }

    /**
     * 设置返回按钮的显示状态
     *
     * @param isShow true为显示,false为隐藏
     */
    public void setBackBtnBg(boolean isShow) {
        // This method only hides the button: passing true leaves the visibility unchanged, so
        // showing it again needs another setBackBtnBg overload.
        if (!isShow) {
            btnBack.setVisibility(GONE);
        }
    }

    public void setBtnBack(ImageView btnBack) {
        // Only the field reference changes. The inflated back button stays in the layout, and
        // later back-button setters act on the new view.
        this.btnBack = btnBack;
    }

    /**
     * 其他按钮图标，单纯图片
     *
     * @param iconRes
     */
    public void setBtnHeightAllSrc(int iconRes, OnClickListener listener) {
        btnHeightAll.setVisibility(VISIBLE);
        btnHeightAll.setImageResource(iconRes);
        // A null listener keeps whatever listener the button already had instead of clearing it,
        // and the same holds for the other image-button setters below.
        if (listener != null) {
            btnHeightAll.setOnClickListener(listener);
        }
    }

    public void setImgView(boolean isVisibility) {
        if (isVisibility) {
            arrowImg.setVisibility(VISIBLE);
        } else {
            arrowImg.setVisibility(GONE);
        }

    }

    public void setImgView(int id) {
        // Shows the arrow as well as changing its image.
        arrowImg.setVisibility(VISIBLE);
        arrowImg.setImageResource(id);

    }

    public void setMiddleClickListener(OnClickListener listener) {
        titleTv.setOnClickListener(listener);
    }

    /**
     * 第二个其他按钮的事件，自定义处理
     *
     * @param listener
     */
    public void setOther2BtnAction(OnClickListener listener) {
        // Unlike setOtherBtn2Bg, passing null here clears the handler, and the visibility is left
        // as it is.
        btnOther2.setOnClickListener(listener);
    }

    /**
     * 其他按钮图标，单纯图片
     *
     * @param bgRes
     */
    public void setOtherBtn2Bg(int bgRes, OnClickListener listener) {
        btnOther2.setVisibility(VISIBLE);
        btnOther2.setImageResource(bgRes);
        if (listener != null) {
            btnOther2.setOnClickListener(listener);
        }
    }

    /**
     * 第一个其他按钮的事件，自定义处理
     *
     * @param listener
     */
    public void setOtherBtnAction(OnClickListener listener) {
        btnOther.setOnClickListener(listener);
    }

    /**
     * 其他按钮图标，单纯图片
     *
     * @param bgRes
     */
    public void setOtherBtnBg(int bgRes, OnClickListener listener) {
        btnOther.setVisibility(VISIBLE);
        btnOther.setImageResource(bgRes);
        if (listener != null) {
            btnOther.setOnClickListener(listener);
        }
    }

    /**
     * 其他按钮图标
     *
     * @param bgRes 图片
     * @param strRes 未使用
     */
    public void setOtherBtnBg(int bgRes, String strRes, OnClickListener listener) {
        btnOther.setVisibility(VISIBLE);
        btnOther.setImageResource(bgRes);
        if (listener != null) {
            btnOther.setOnClickListener(listener);
        }
    }

    /**
     * 其他按钮图标，单纯图片；文字非空时去掉内边距
     *
     * @param bgRes
     */
    public void setOtherBtnBg2(int bgRes, String str) {
        // str must not be null, because equals is called on it. A non-empty text strips
        // btnOther2's padding, an empty one keeps it, and the visibility is never changed here.
        if (!str.equals("")) {
            btnOther2.setPadding(0, 0, 0, 0);
        }
        btnOther2.setImageResource(bgRes);
    }

    /**
     * 修改标题栏背景图
     */
    public void setTitleTvBg(int bgRes) {
        titleTv.setBackgroundResource(bgRes);
    }

    /**
     * 修改标题栏标题
     */
    public void setTitleTvString(int str) {
        // str is a string resource id here, which the TextView resolves.
        titleTv.setText(str);
    }

    /**
     * 设置标题栏标题
     */
    public void setTitleTvString(String str) {
        titleTv.setText(str);
    }

    /**
     * 设置标题栏标题,并改变字体大小
     *
     * @param str 标题
     * @param value 字体大小
     */
    public void setTitleTvString(String str, float value) {
        titleTv.setText(str);
        titleTv.setTextSize(value);
    }

    /**
     * 左边的字以及点击事件
     *
     * @param string
     * @param textColor 字颜色
     * @param listener 点击事件
     */
    public void setTvLeftText(String string, int textColor, OnClickListener listener) {
        leftTitleTv.setText(string);
        leftTitleTv.setTextColor(textColor);
        leftTitleTv.setVisibility(VISIBLE);
        leftTitleTv.setOnClickListener(listener);
    }

    public void setTvRight(String text, OnClickListener listener) {
        rightTv.setText(text);
        rightTv.setVisibility(VISIBLE);
        rightTv.setOnClickListener(listener);
    }

    public void setTvRight(String text, int resId, OnClickListener listener) {
        rightTv.setText(text);
        // The int goes straight to setTextColor, so it is treated as a color value and not looked
        // up as a resource.
        rightTv.setTextColor(resId);
        rightTv.setVisibility(VISIBLE);
        rightTv.setOnClickListener(listener);
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        // Reads the HeadBar styleable, with defaults of a white background, a black title, the
        // divider shown and a title size of 20. The array is recycled once the values are copied
        // into fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadBar);
        backgroundColor = typedArray.getColor(R.styleable.HeadBar_hBackgroudColor, context.getResources().getColor(R.color.white));
        titleColor = typedArray.getColor(R.styleable.HeadBar_hTitleColor, context.getResources().getColor(R.color.black));
        title = typedArray.getString(R.styleable.HeadBar_hTitle);
        showLine = typedArray.getBoolean(R.styleable.HeadBar_hShowLine, true);
        titleSize = typedArray.getInteger(R.styleable.HeadBar_hTitleSize, 20);
        typedArray.recycle();

    }

    //切换箭头的展开/折叠旋转动画
    public void toggleArrow() {
        // The flag flips right after the animation starts. Each animation has a fixed start angle,
        // so two quick toggles restart from 180 or 0 and not from where the previous turn stopped.
        if (expanded) {
            arrowImg.startAnimation(collapseAnimation);
            expanded = false;

        } else {
            arrowImg.startAnimation(expandAnimation);
            expanded = true;

        }
    }

    private void initAnimations() {
        // Rotates from 0 to 180 degrees about the arrow's centre (0.5 of its own size on each
        // axis). fillAfter keeps the final angle after the 150 ms run, which is what leaves the
        // arrow turned.
        expandAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        expandAnimation.setFillAfter(true);
        expandAnimation.setDuration(150);

        // The reverse turn, from 180 back to 0, with the same pivot and duration.
        collapseAnimation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        collapseAnimation.setFillAfter(true);
        collapseAnimation.setDuration(150);
    }

    /**
     * 标题箭头是否处于展开状态
     */
    public boolean getIsDown() {
        return expanded;
    }

    /**
     * 把标题箭头转到 down 指定的状态，已是该状态时不动
     */
    public void setOpened(boolean down) {
        // Example: with expanded false, setOpened(true) runs the expand animation, and a second
        // setOpened(true) does nothing.
        if (expanded != down) {
            toggleArrow();
        }
    }

    /**
     * Alias of setOpened, as is setImg.
     */
    public void setFalsh(boolean down) {
        setOpened(down);
    }

    public void setImg(boolean down) {
        setOpened(down);
    }

    /**
     * toggle, updateTitleArrow and refresh flip the arrow unconditionally, whatever its current
     * state.
     */
    public void toggle() {
        toggleArrow();
    }

    public void updateTitleArrow() {
        toggleArrow();
    }

    public void refresh() {
        toggleArrow();
    }

    /**
     * 标题箭头回到收起状态
     */
    public void reset() {
        setOpened(false);
    }

    /**
     * 侧滑展开时标题箭头随之展开
     */
    public void requestTitleFocus() {
        setOpened(true);
    }

    /**
     * 返回键图片的点击事件
     */
    public interface OnBackImageBtnClickListener extends OnClickListener {
    }

    /**
     * 标题的点击事件
     */
    public interface OnMiddleViewClickListener extends OnClickListener {
    }

    /**
     * 标题的点击事件，点击时回调 onMiddleClick
     */
    public abstract static class MiddleOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Forwards each click to onMiddleClick, so subclasses implement only that method.
            onMiddleClick(v);
        }

        public abstract void onMiddleClick(View v);
    }
}
