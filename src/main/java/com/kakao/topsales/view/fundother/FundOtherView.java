/*
 * Editable list of other fund items, each row holding a title, a name, a money amount and a plus
 * or minus sign. The view builds one empty row on creation; the add, delete and sign-toggle
 * listeners reach back into it to add rows, remove rows, renumber titles and notify the
 * OnItemsChangedListener. Row state lives only in the row widgets: the sign is kept in the sign
 * icon's tag and the amount in the text field. collectItems reads those widgets back into new
 * FundOtherItem objects, keeping only rows with a positive amount. setItems rebuilds the rows and
 * can switch the whole view to read-only.
 */
package com.kakao.topsales.view.fundother;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.FundOtherItem;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他项目组件
 */
public class FundOtherView extends LinearLayout {

    /**
     * Receives the list from collectItems(false) after each delete or sign toggle; may be null,
     * and then nothing is notified.
     */
    private OnItemsChangedListener callBack;

    private LinearLayout contentLayout;
    /**
     * Package-visible so the delete listener can remove rows from it directly.
     */
    LinearLayout itemContainer;
    private LinearLayout addButton;

    /**
     * Horizontal padding in pixels applied to each row's title and item layout.
     */
    private int itemPadding;
    private int titleColor;

    public OnItemsChangedListener getCallBack() {
        return callBack;
    }

    public void setCallBack(OnItemsChangedListener callback) {
        callBack = callback;
    }

    public void setTitleColor(@ColorRes int titleColor) {
        this.titleColor = titleColor;
    }

    public FundOtherView(Context context) {
        super(context);
        readAttributes(context, null);
        initView(context);
    }

    public FundOtherView(final Context context,
                                 @Nullable final AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);

        initView(context);

    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FundOtherView);

        // Index 0 is the first attribute in the FundOtherView styleable; when it is absent the
        // padding falls back to 15dp in pixels.
        itemPadding = ta.getDimensionPixelSize(0,
                ScreenUtils.dpToPx(15.0F));

        ta.recycle();
    }

    private void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(
                R.layout.layout_fund_other,
                this);

        contentLayout = view.findViewById(R.id.ll_content);
        itemContainer = view.findViewById(R.id.fund_other_content);
        addButton = view.findViewById(R.id.ll_add);
        addButton.setOnClickListener(addListener);

        // Every new view starts with one empty, deletable and editable row.
        addEmptyItem(true);
    }

    public FundOtherView(final Context context, @Nullable final AttributeSet attrs,
                                 final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * The flag is passed as addItemView's showDeleteIcon argument, so true shows the row's delete
     * icon.
     */
    final void addEmptyItem(boolean needFocus) {
        addItemView(needFocus,
                true,
                new FundOtherItem());
    }

    /**
     * The delete icon is shown only when both flags are true; a row that is not editable cannot be
     * deleted.
     */
    private void addItemView(boolean showDeleteIcon, boolean editable, FundOtherItem item) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_fund_other_item, null);
        TextView tvTitle = view.findViewById(R.id.tv_item_title);
        EditText etItem = view.findViewById(R.id.et_item_money);
        EditText etItemName = view.findViewById(R.id.et_item_name);

        ImageView ivDelete = view.findViewById(R.id.img_item_delete);
        ImageView ivPlus = view.findViewById(R.id.img_plus);
        LinearLayout llItem = view.findViewById(R.id.ll_item);

        itemContainer.addView(view);

        // The amount is cast to long before display, dropping any fraction, so a new item shows
        // "0".
        etItem.setText("" + (long) item.getChangeMoney());
        etItem.setSelection(etItem.getText().length());
        etItem.setEnabled(editable);
        // One shared watcher is added to every row's amount field.
        etItem.addTextChangedListener(moneyWatcher);

        tvTitle.setPadding(itemPadding, 0, itemPadding, 0);
        llItem.setPadding(itemPadding, 0, itemPadding, 0);

        ivDelete.setOnClickListener(deleteListener);
        ivDelete.setVisibility(showDeleteIcon && editable ? View.VISIBLE : View.GONE);
        // The delete listener reads this tag to know which row to remove.
        ivDelete.setTag(view);

        // The title number is the child count after adding, so the first row is titled "其他项" and
        // the second "其他项2".
        tvTitle.setText(getItemTitle(itemContainer.getChildCount()));

        etItemName.setText(item.getItemName());


        // The sign stays in the icon's tag; collectItems and the toggle listener read it back
        // through getSignTag.
        ivPlus.setTag(item.getPlusOrMinus());
        updateSignIcon(ivPlus, item.getPlusOrMinus());
        ivPlus.setOnClickListener(plusMinusListener);

        if (titleColor > 0) {
            tvTitle.setTextColor(getContext().getResources().getColor(titleColor));
        }
    }

    void updateSignIcon(ImageView iv, int plusOrMinus) {
        if (iv != null) {
            // A positive sign shows the plus icon; zero or a negative value shows the minus icon.
            iv.setImageResource(plusOrMinus > 0 ? R.drawable.ico_fund_plus : R.drawable.ico_fund_minus);

        }
    }

    /**
     * Titles follow row order, so they are rebuilt after a delete to close any gap in the
     * numbering.
     */
    final void refreshItemTitles() {
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View rootView = itemContainer.getChildAt(i);
            TextView tvTitle = rootView.findViewById(R.id.tv_item_title);
            tvTitle.setText(getItemTitle(i + 1));
        }
    }

    private String getItemTitle(int size) {
        if (size == 1) {
            return "其他项";
        } else {
            return "其他项" + size;
        }
    }

    private OnClickListener addListener = new AddClickListener(this);

    final void notifyCallBack() {
        if (callBack != null) {
            // Listeners get the positive rows without any validation toasts.
            callBack.onItemsChanged(collectItems(false));
        }
    }

    private View.OnClickListener deleteListener = new DeleteClickListener(this);

    private TextWatcher moneyWatcher = new MoneyTextWatcher(this);

    private View.OnClickListener plusMinusListener = new PlusMinusClickListener(this);

    /**
     * Gives -1 when the tag is missing or not an Integer.
     */
    int getSignTag(View iv) {
        if (iv.getTag() != null && iv.getTag() instanceof Integer) {
            return (int) iv.getTag();
        }
        return -1;
    }

    /**
     * With showDialog true, returns null at the first row that has an amount but no name, or a
     * name but no positive amount, after a toast and moving focus to the bad field.
     */
    public List<FundOtherItem> collectItems(boolean showDialog) {
        List<FundOtherItem> itemsResponseVos = new ArrayList<FundOtherItem>();
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View item = itemContainer.getChildAt(i);
            EditText etItem = item.findViewById(R.id.et_item_money);
            EditText etItemName = item.findViewById(R.id.et_item_name);
            ImageView ivPlus = item.findViewById(R.id.img_plus);

            FundOtherItem fundOtherItem = new FundOtherItem();

            // A blank or unparseable amount stays 0, so that row is neither checked for a name
            // alone nor collected.
            int sum = 0;
            try {
                sum = etItem.getText().length() > 0
                        ? Integer.parseInt(etItem.getText().toString())
                        : 0;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String name = etItemName.getText().toString();
            int sign = getSignTag(ivPlus);

            // Validation happens row by row, so earlier valid rows are dropped when a later row
            // fails.
            if (showDialog) {
                // 如果填写了项目，显示提示
                if (sum > 0 && name.length() == 0) {
                    ToastUtil.showToast(getContext(), "请输入其他项名称");
                    etItemName.requestFocus();
                    return null;
                } else if (sum <= 0 && name.length() > 0) {
                    ToastUtil.showToast(getContext(), "请输入正确的其他项金额");
                    etItem.requestFocus();
                    return null;
                }
            }

            // 只收集金额大于0的项
            if (sum > 0) {
                fundOtherItem.setChangeMoney(Integer.parseInt(etItem.getText().toString()));
                fundOtherItem.setItemName(name);
                fundOtherItem.setPlusOrMinus(sign);
                itemsResponseVos.add(fundOtherItem);
            }
        }
        return itemsResponseVos;
    }


    public interface OnItemsChangedListener {
        void onItemsChanged(List<FundOtherItem> items);
    }

    /**
     * A null list keeps the current rows; otherwise canDelete makes every row, and the add button,
     * editable and deletable or not.
     */
    public void setItems(List<FundOtherItem> items, boolean canDelete) {
        if (items == null) {
            return;
        }
        itemContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            addItemView(canDelete, canDelete, items.get(i));
        }
        addButton.setVisibility(canDelete ? View.VISIBLE : View.GONE);

        // Read-only mode also removes dividers from both the row container and the outer layout.
        if (!canDelete) {
            itemContainer.setShowDividers(SHOW_DIVIDER_NONE);
            contentLayout.setShowDividers(SHOW_DIVIDER_NONE);

        }
    }
}
