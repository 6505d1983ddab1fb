/*
 * A compound form row that inflates R.layout.layout_form_item into itself and exposes its label,
 * content field, unit text, arrow icon and bottom line. Constructors that take attributes run
 * initViews before initAttrs, because initAttrs styles the views that initViews looks up. When the
 * content field is disabled and a click listener is set, the row intercepts touches. Taps then
 * reach the row's own listener instead of its children.
 */
package com.kakao.topsales.view.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.util.DensityUtil;

public class FormItem extends RelativeLayout {
    private TextView tvLeft;
    private EditText edtContent;
    private ImageView imgArrow;
    private LinearLayout llContent;
    private TextView tvUnit;
    private View line;
    /**
     * True while the last listener passed to setOnClickListener was non-null.
     * onInterceptTouchEvent reads it.
     */
    private boolean hasClickListener;

    public FormItem(Context context) {
        super(context);
        // Created from code, so no attributes are read and the inflated layout's own text,
        // visibility and edit state stay as they are.
        initViews(context);
    }

    public FormItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initAttrs(context, attrs);

    }

    public FormItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by fixed index into R.styleable.FormItem, so each index must match
        // the styleable's declaration order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormItem);
        //tv left
        String textLeft = typedArray.getString(4);
        // Sizes come back in pixels and are later applied with COMPLEX_UNIT_PX, so they are not
        // scaled a second time. The default comes from DensityUtil.dip2px(14.0F).
        float textLeftSize = typedArray.getDimensionPixelSize(6, DensityUtil.dip2px(14.0F));
        int textLeftColor = typedArray.getColor(5,
                getResources().getColor(R.color.black_1));
        String textEdit = typedArray.getString(9);
        float textEditSize = typedArray.getDimensionPixelSize(11, DensityUtil.dip2px(14.0F));
        int textEditColor = typedArray.getColor(10,
                getResources().getColor(R.color.black_2));
        String textEditUnit = typedArray.getString(14);
        float textEditUnitSize = typedArray.getDimensionPixelSize(16, DensityUtil.dip2px(14.0F));
        int textEditUnitColor = typedArray.getColor(15,
                getResources().getColor(R.color.black_2));

        String hintText = typedArray.getString(2);
        int hintTextColor = typedArray.getColor(3, getResources().getColor(R.color.black_2));
        // Editing defaults to on. The arrow and the bottom line default to GONE unless their flags
        // are true.
        boolean edtEditAble = typedArray.getBoolean(1, true);
        boolean imgRighEnable = typedArray.getBoolean(12, false);
        boolean imgBottomEnable = typedArray.getBoolean(13, false);

        setTextStyle(tvLeft, textLeft, textLeftColor, textLeftSize);
        setTextStyle(edtContent, textEdit, textEditColor, textEditSize);
        setTextStyle(tvUnit, textEditUnit, textEditUnitColor, textEditUnitSize);
        edtContent.setHint(hintText);
        edtContent.setHintTextColor(hintTextColor);
        setEditAble(edtEditAble);
        line.setVisibility(imgBottomEnable ? VISIBLE : GONE);
        imgArrow.setVisibility(imgRighEnable ? VISIBLE : GONE);
        // recycle must come after every read. The TypedArray must not be touched afterwards.
        typedArray.recycle();
    }

    private void setTextStyle(TextView tv, String text, int color, float textSize) {
        // The null check lets styling go on when the inflated layout lacks one of these views.
        if (tv != null) {
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    private void setEditAble(boolean ableEdt) {
        if (edtContent != null) {
            // Turning editing off also clears both focus flags, so the field cannot take focus by
            // touch. The disabled state is what onInterceptTouchEvent checks.
            edtContent.setEnabled(ableEdt);
            edtContent.setFocusable(ableEdt);
            edtContent.setFocusableInTouchMode(ableEdt);
        }
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_form_item, this);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        edtContent = (EditText) view.findViewById(R.id.edt_content);
        tvUnit = view.findViewById(R.id.tv_unit);
        imgArrow = (ImageView) view.findViewById(R.id.img_arrow);
        line = (View) view.findViewById(R.id.line);
    }

    public EditText getEdtContent() {
        return edtContent;
    }

    /**
     * These setters only replace the stored reference and do not add the view to the layout. Later
     * styling and the touch check act on whatever reference was set last.
     */
    public void setEdtContent(EditText edtContent) {
        this.edtContent = edtContent;
    }

    public ImageView getImgArrow() {
        return imgArrow;
    }

    public void setImgArrow(ImageView imgArrow) {
        this.imgArrow = imgArrow;
    }


    public LinearLayout getLlContent() {
        return llContent;
    }

    public void setLlContent(LinearLayout llContent) {
        this.llContent = llContent;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public void setTvLeft(TextView tvLeft) {
        this.tvLeft = tvLeft;
    }

    public TextView getTvUnit() {
        return tvUnit;
    }

    public void setTvUnit(TextView tvUnit) {
        this.tvUnit = tvUnit;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        // A null listener clears the flag, which switches interception off again.
        hasClickListener = l!=null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture away from the children, so a read-only field cannot
        // swallow the tap and the row's own click handling runs. An enabled field or an absent
        // listener keeps normal dispatch.
        if(!edtContent.isEnabled()&&hasClickListener){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
