/*
 * Binds DefineCustomer records to list rows showing name, add time, phone, broker and a status
 * label whose text and color come from the record's flags. The status is picked in order. An
 * outflowed record shows either requested-recommend (orange) or timeout (gray). Otherwise a record
 * waiting for confirmation shows a countdown (red). Otherwise the label shows valid (green) or
 * invalid (gray). A constructor flag turns on a selection mode in which a check icon mirrors each
 * item's isListSelected.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.DefineCustomer;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.DateUtil2;
import com.telnono.main.baseplatform.util.StringUtil;

public class DefineCustomerAdapter extends AbstractAdapter<DefineCustomer>{

    /**
     * Fixed at construction; only the three-argument constructor can set it to true.
     */
    private boolean selectMode=false;

    public DefineCustomerAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected View getExView(int currentPosition, View convertView, ViewGroup parent) {
        ViewHolder hodler = null;
        // Views are looked up once per inflated row and kept in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_define_customer, null);
            hodler = new ViewHolder();
            hodler.titleView = (TextView) convertView.findViewById(R.id.tv_customer_name);
            hodler.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            hodler.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            hodler.phoneView = (TextView) convertView.findViewById(R.id.tv_customer_phone);
            hodler.brokerView = (TextView) convertView.findViewById(R.id.tv_broker_name);
            hodler.checkIcon= (ImageView) convertView.findViewById(R.id.img_select);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }

        DefineCustomer item=getItem(currentPosition);
        // The icon is only made visible here and never hidden, so outside selection mode it keeps
        // the visibility the layout gives it.
        if (selectMode){
            hodler.checkIcon.setVisibility(View.VISIBLE);
            if (item.isListSelected()){
                hodler.checkIcon.setImageResource(R.drawable.check_true);
            }else {
                hodler.checkIcon.setImageResource(R.drawable.check_false);
            }
        }

        // Outflow takes precedence over the confirm flags. Example: outflow true and anew-push
        // false shows the timeout text in gray666 even if the wait-confirm flag is also set.
        if (item.isF_IsOutflow()){
            if (item.isF_IsAnewPush()){
                hodler.typeView.setText(context.getResources().getString(R.string.kk_requested_recommend));
                hodler.typeView.setTextColor(context.getResources().getColor(R.color.orange));
            }else {
                hodler.typeView.setText(context.getResources().getString(R.string.kk_timeout_customer));
                hodler.typeView.setTextColor(context.getResources().getColor(R.color.gray666));
            }
        }else {
            if (item.isF_IsWaitConfirm()){
                // The countdown is appended after a single space and passed through toDisplayText,
                // like the other displayed fields.
                hodler.typeView.setText(context.getResources().getString(R.string.kk_is_defining)+" "+ StringUtil.toDisplayText(item.getCountdownTime()));
                hodler.typeView.setTextColor(context.getResources().getColor(R.color.red));
            }else {
                if (item.isF_IsConfirm()){
                    hodler.typeView.setText(context.getResources().getString(R.string.kk_define_valid));
                    hodler.typeView.setTextColor(context.getResources().getColor(R.color.green));
                }else {
                    hodler.typeView.setText(context.getResources().getString(R.string.kk_define_invalid));
                    hodler.typeView.setTextColor(context.getResources().getColor(R.color.gray666));
                }
            }
        }

        hodler.titleView.setText(StringUtil.toDisplayText(item.getF_Title()));
        hodler.timeView.setText(DateUtil2.formatTime(item.getF_AddTime()));
        hodler.phoneView.setText(StringUtil.toDisplayText(item.getF_Phone()));
        // Produces "[ " + broker label + " " + broker name + " ]", with the brackets and spaces
        // fixed in code.
        hodler.brokerView.setText("[ " + context.getResources().getString(R.string.kk_broker) + " " + StringUtil.toDisplayText(item.getWeiXinBrokerName()) + " ]");

        return convertView;
    }

    /**
     * Passing true makes every row show the selection icon reflecting isListSelected.
     */
    public DefineCustomerAdapter(Context context, Handler handler, boolean akSelectMode) {
        super(context, handler);
        selectMode = akSelectMode;
    }

    private class ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView typeView;
        TextView phoneView;
        TextView brokerView;
        ImageView checkIcon;
    }
}
