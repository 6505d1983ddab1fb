/*
 * Static helpers for form screens built from TextViews that carry TagData tags. Registering a
 * field puts the view into a LinkedHashMap under a string key and stamps it with a TagData. That
 * tag holds the required flag, toast text, key, position and an optional belong id. The validators
 * later read those tags back, walking either the map in insertion order or the leaf views
 * collected by findChildViews. They stop at the first empty required field, focusing it and
 * toasting its message. Other helpers handle text colours, button enabled styles, rounded
 * backgrounds, text watchers and debounced clicks.
 */
package com.kakao.topsales.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.kakao.topsales.listener.DecimalInputWatcher;
import com.kakao.topsales.listener.ViewTextListener;
import com.kakao.topsales.vo.TagData;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FormViewUtils {

    // 设置文本；state 为 2 且文本有变化时同时设置文本颜色
    public static void setTextAndColorOnChange(TextView tv,
                                               String data, int color, int state) {

        // The text is set in both branches; the colour changes only when state is 2 and the new
        // text differs. For example, current "100", data "120", state 2 sets the text and colour,
        // while state 1 sets the text only. The colour is never reset here, so a colour applied
        // earlier stays.
        if (!tv.getText().toString().equals(data) && state == 2) {
            tv.setText(data);
            tv.setTextColor(color);
        } else {
            tv.setText(data);
        }
    }

    /**
     * Passes the fixed blue "#0079c2" as the change colour.
     */
    public static void setHighlightText(TextView tv,
                                        String data, int state) {
        setTextAndColorOnChange(tv, data, Color.parseColor("#0079c2"), state);
    }

    public interface ViewClickCallback {
        void onClick(View v);
    }

    /**
     * Depth-first walk in child-index order that returns only leaf views, never ViewGroups, whose
     * tag presence matches requireNotNullTag. Example: a layout holding a tagged EditText and a
     * FrameLayout with an untagged TextView gives [EditText] for true and [TextView] for false. A
     * null or non-group container yields an empty list.
     */
    public static List<View> findChildViews(View containView, boolean requireNotNullTag) {
        List<View> childViews = new ArrayList<>();
        if (containView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) containView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if ((child.getTag() != null) == requireNotNullTag
                        && !(child instanceof ViewGroup)) {
                    childViews.add(child);
                }
                // Recursion runs for every child, but a non-group child returns an empty list, so
                // only nested groups add views.
                childViews.addAll(findChildViews(child, requireNotNullTag));
            }
        }
        return childViews;
    }

    public static void setButtonEnabledStyle(Button button, boolean enabled) {
        // The cast requires the button background to be a GradientDrawable, for example one from
        // createRoundedDrawable; any other background throws ClassCastException. Enabled state and
        // colour change together: orange when enabled, grey when disabled.
        GradientDrawable drawable = (GradientDrawable) button.getBackground();
        if (enabled) {
            drawable.setColor(Color.parseColor("#ff9600"));
            button.setEnabled(true);
        } else {
            drawable.setColor(Color.parseColor("#dbdbdb"));
            button.setEnabled(false);
        }
    }

    /**
     * 监听 View 子控件的文本变化
     *
     * @param isFormView 请在当前不使用tag属性的控件使用false;
     *                   请在使用tag的属性控件使用true;
     */
    public static void addTextChangeWatchers(View containView,
                                             boolean isFormView, ViewTextListener callback) {
        // Each leaf TextView, EditTexts included, gets its own DecimalInputWatcher wrapping the
        // shared callback. Calling this twice on the same container adds a second watcher to each
        // view.
        List<View> childViews = findChildViews(containView, isFormView);
        // A null container already gives an empty list above, so nothing is registered either way.
        if (containView == null) return;

        for (View view : childViews) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.addTextChangedListener(new DecimalInputWatcher(textView, callback));
            }
        }
    }

    // 校验必填项，未填写时提示并返回 false
    public static boolean validateRequiredFields(Context context,
                                                 View containView, boolean isFormView) {
        // Walks leaf views in layout order and reports only the first empty required field.
        List<View> childViews = findChildViews(containView, isFormView);

        for (View view : childViews) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // The tag is read as TagData, so the collected views must have been tagged through
                // registerField or registerFieldWithBelong; isFormView true collects exactly the
                // tagged views.
                TagData tagData = (TagData) textView.getTag();
                if (tagData.isNeed()) {
                    // Only an exactly empty string counts as missing; whitespace passes.
                    if (textView.getText().toString().equals("")) {
                        textView.requestFocus();
                        ToastUtil.showToast(context, tagData.getToastMsg());
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Like validateRequiredFields, but only fields whose belong equals belongId are checked.
     * Untagged-belong fields are skipped, and belongId must be non-null because equals is called
     * on it.
     */
    public static boolean validateRequiredFieldsOfBelong(Context context,
                                                         View containView, boolean isFormView, String belongId
    ) {
        List<View> childViews = findChildViews(containView, isFormView);
        for (View view : childViews) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                TagData tagData = (TagData) textView.getTag();
                if (belongId.equals(tagData.getBelong())
                        && tagData.isNeed()
                        && textView.getText().toString().equals("")) {
                    textView.requestFocus();
                    ToastUtil.showToast(context, tagData.getToastMsg());
                    return false;
                }
            }
        }
        return true;
    }

    // 返回第一个未填写的必填项位置，全部填写时返回 -1
    public static int findFirstInvalidPosition(Context context, LinkedHashMap<String, View> map) {
        // The text of the field registered under "payType" is the currently selected pay id. If
        // there is no such entry, payId stays "" and no belong-restricted field matches.
        TextView vId = (TextView) map.get("payType");
        String payId = "";
        if (vId != null) {
            payId = vId.getText().toString();
        }

        // Iterates in registration order, since the map is a LinkedHashMap, so the first
        // registered empty required field wins.
        for (String key : map.keySet()) {
            TextView textView = (TextView) map.get(key);
            TagData tagData = (TagData) textView.getTag();

            // A field with no belong id is always checked when required. Comparing against ""
            // first is safe because "".equals(null) is false.
            if ("".equals(tagData.getBelong()) || tagData.getBelong() == null) {
                if (tagData.isNeed()) {
                    if (textView.getText().toString().equals("")) {
                        textView.requestFocus();
                        ToastUtil.showToast(context, tagData.getToastMsg());
                        return tagData.getPos();
                    }
                }
            } else {
                // A field with a belong id is checked only when it belongs to the selected pay
                // type. Example: payType text "2"; a required empty field with belong "2" returns
                // its pos, while one with belong "3" is skipped.
                if (payId.equals(tagData.getBelong())
                        && tagData.isNeed()
                        && textView.getText().toString().equals("")) {
                    textView.requestFocus();
                    ToastUtil.showToast(context, tagData.getToastMsg());
                    return tagData.getPos();
                }
            }
        }
        return -1;
    }

    /**
     * Re-registering a key replaces the earlier view in the map, and the new TagData replaces any
     * existing tag on the view. An empty or null toast falls back to the view's hint text, or ""
     * when there is no hint.
     */
    public static void registerField(LinkedHashMap<String, View> mFormMap, TextView childView, String key,
                                     boolean need, String toast, int pos) {
        mFormMap.put(key, childView);
        TagData tagData = new TagData();
        if ("".equals(toast) || toast == null) {
            tagData.setToastMsg(childView.getHint() == null ? "" : childView.getHint().toString());
        } else {
            tagData.setToastMsg(toast);
        }
        tagData.setNeed(need);
        tagData.setKey(key);
        tagData.setPos(pos);
        childView.setTag(tagData);
    }

    /**
     * Same as registerField plus a belong id. The TagData is returned so the caller can adjust it
     * further.
     */
    public static TagData registerFieldWithBelong(LinkedHashMap<String, View> mFormMap,
                                                  TextView childView, String key, boolean need,
                                                  String toast, String belong, int pos) {
        mFormMap.put(key, childView);
        TagData tagData = new TagData();
        if ("".equals(toast) || toast == null) {
            tagData.setToastMsg(childView.getHint() == null ? "" : childView.getHint().toString());
        } else {
            tagData.setToastMsg(toast);
        }
        tagData.setNeed(need);
        tagData.setKey(key);
        tagData.setBelong(belong);
        tagData.setPos(pos);
        childView.setTag(tagData);
        return tagData;
    }

    public static void setFieldNeed(LinkedHashMap<String, View> mFormMap, TextView childView, boolean need) {
        TagData tagData = (TagData) childView.getTag();
        tagData.setNeed(need);
        childView.setTag(tagData);
        // The key stored in the tag must still be in the map, or get returns null and this throws.
        // When childView is the registered view, this sets the same object again.
        mFormMap.get(tagData.getKey()).setTag(tagData);
    }

    public static GradientDrawable createRoundedDrawable(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setStroke(1, Color.parseColor(color));
        // Fill and a 1-pixel stroke share the colour, and the 4 dp corner radius is converted to
        // pixels. Color.parseColor throws IllegalArgumentException for an unrecognised colour
        // string.
        drawable.setCornerRadius(ScreenUtils.dpToPx(4.0F));
        return drawable;
    }

    /**
     * Replaces any existing click listener on the view.
     */
    public static void setDebouncedClickListener(View view, ViewClickCallback callback) {
        view.setOnClickListener(new DebounceClickListener(callback));
    }
}
