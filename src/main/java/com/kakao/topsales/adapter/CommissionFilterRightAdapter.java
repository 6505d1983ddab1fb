/*
 * Renders RightFilter rows in one of three modes chosen by setType. Text shows a read-only value
 * with a blue or gray time icon. Edit shows an amount field with a "元" suffix. Check shows a value
 * with a checked or unchecked icon. In Edit mode each text change is written back into the row's
 * RightFilter, and UPDATE_MESSAGE is posted to the handler given to the constructor. The mode is
 * one field shared by all rows, so rows already drawn keep their old look until they are bound
 * again.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.RightFilter;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

import java.io.Serializable;

public class CommissionFilterRightAdapter extends
        BaseListAdapter<RightFilter> {
    /**
     * The msg.what code the handler receives after an Edit-mode text change; being static, it is
     * shared by every instance.
     */
    public static int UPDATE_MESSAGE = 100;
    /**
     * Applies to every row at once; rows start in Text mode.
     */
    private Type type = Type.Text;

    public CommissionFilterRightAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder = null;
        // The watcher is attached only when a row is inflated, so a recycled row keeps exactly one
        // watcher bound to its own holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_filter_right, null);
            viewHolder = new ItemViewHolder();
            viewHolder.inputView = (EditText) convertView.findViewById(R.id.name_et);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.right_tv);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.contentWrap = (RelativeLayout) convertView.findViewById(R.id.wrap_content);
            viewHolder.inputView.addTextChangedListener(new InputTextWatcher(viewHolder));
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        RightFilter item = getItem(position);
        switch (type) {
            case Text:
                viewHolder.nameView.setHint(item.getHint());
                viewHolder.nameView.setText(item.getInputValue());
                viewHolder.inputView.setVisibility(View.GONE);
                viewHolder.nameView.setVisibility(View.VISIBLE);
                if(item.isCheck()){
                    viewHolder.valueView.setBackgroundResource(R.drawable.ico_time_bule);
                }else{
                    viewHolder.valueView.setBackgroundResource(R.drawable.ico_time_gray);
                }
                // Clears any "元" left on the value view when a row last bound in Edit mode is
                // reused here.
                viewHolder.valueView.setText("");
                // Blocking descendant focus stops the hidden EditText from taking focus; Edit mode
                // switches to FOCUS_AFTER_DESCENDANTS so the field can be focused.
                viewHolder.contentWrap.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                break;
            case Edit:
                // The watcher reads this tag to find which item to update, so it must be set
                // before setText below. setText fires afterTextChanged, which stores the value and
                // posts an UPDATE_MESSAGE even while the row is only being bound.
                viewHolder.inputView.setTag(position);
                viewHolder.inputView.setText(item.getInputValue());
                viewHolder.inputView.setHint(item.getHint());
                viewHolder.inputView.setVisibility(View.VISIBLE);
                viewHolder.nameView.setVisibility(View.GONE);
                // With the icon background replaced by the page color, the value view acts as a
                // plain unit label.
                viewHolder.valueView.setBackgroundResource(R.color.bg_page);
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.blue));
                viewHolder.valueView.setText("元");
                viewHolder.contentWrap.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                break;
            case Check:
                viewHolder.nameView.setText(item.getInputValue());
                viewHolder.inputView.setVisibility(View.GONE);
                viewHolder.nameView.setVisibility(View.VISIBLE);
                if (item.isCheck()) {
                    viewHolder.valueView.setBackgroundResource(R.drawable.check_true);
                } else {
                    viewHolder.valueView.setBackgroundResource(R.drawable.check_false);
                }
                viewHolder.valueView.setText("");
                viewHolder.contentWrap.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                break;
        }
        return convertView;
    }

    /**
     * One watcher per inflated row. It reads the row's current position from the input view's tag
     * at each change, not at construction, because the row may be recycled to other positions.
     */
    class InputTextWatcher implements TextWatcher {
        ItemViewHolder holder = null;

        public InputTextWatcher(ItemViewHolder viewHolder) {
            super();
            holder = viewHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Changes made while in Text or Check mode are ignored and nothing is posted.
            if(type==Type.Edit){
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // posDot greater than 0 means a leading dot, as in ".123", is not limited. The
                // limit also applies only when the input type is exactly number plus decimal.
                if (posDot > 0) {
                    if (holder.inputView.getInputType() == (InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
                        // Example: "12.345" gives posDot 2 and 6-2-1 = 3 decimals, so the
                        // character at index 5 is deleted, leaving "12.34". The delete re-enters
                        // this method with the shorter text, which passes the check and is stored.
                        // A pasted "12.3456" loses one digit per pass until two remain.
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                            // Returning keeps the too-long text from being stored or posted; the
                            // nested call triggered by the delete has already done both.
                            return;
                        }
                    }
                }
                // Unboxing assumes getItemView has tagged the field with its position, which the
                // Edit branch does before any setText.
                int position = (Integer) holder.inputView.getTag();
                getItem(position).setInputValue(temp);
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
                Message msg = Message.obtain();
                msg.what = UPDATE_MESSAGE;
                handler.sendMessage(msg);
            }
        }
    }


    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Caches the four row views so recycled rows skip findViewById.
     */
    public static class ItemViewHolder {
        EditText inputView;
        TextView nameView;
        RelativeLayout contentWrap;
        TextView valueView;
    }

    public enum Type implements Serializable {
        Text("text"), Edit("edit"),Check("check");

        private String name;

        private Type(String name) {
            this.name = name;
        }
    }
}
