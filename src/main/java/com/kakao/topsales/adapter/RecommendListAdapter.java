/*
 * Binds recommendation records into list rows showing broker, customer name, phone, a time value
 * and a stage label. getExView reuses or inflates a row and its holder. It uses the flags set by
 * setAlwaysShowState and setStateFilter to decide whether the stage label is visible. Then it
 * fills the text fields and maps the record's integer stage to a fixed label and colour. Both
 * flags are read only at bind time, so changing them affects only rows drawn afterwards.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.RecommendListInfo;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;

/**
 * 推荐列表
 */
public class RecommendListAdapter extends AbstractAdapter<RecommendListInfo> {

    /**
     * Only the value "0" makes the stage label visible, unless flag overrides it. For example,
     * filter "2" with flag false hides the label on every row.
     */
    private String stateFilter = "0";
    /**
     * When true, the stage label is shown on every row whatever stateFilter holds.
     */
    private boolean flag = false;

    public void setStateFilter(String stateFilter) {
        this.stateFilter = stateFilter;
    }

    public void setAlwaysShowState(boolean f) {
        flag = f;
    }

    public RecommendListAdapter(Context context, Handler mHandler) {
        super(context, mHandler);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {

        RecommendListViewHolder viewHolder;

        View view;
        // A new row is inflated without a parent and keeps its holder as a tag, so recycled rows
        // reuse the looked-up views.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_recommend_list, null);
            viewHolder = new RecommendListViewHolder(view);
            view.setTag(viewHolder);

        } else {
            view = convertView;
            viewHolder = (RecommendListViewHolder) view.getTag();

        }
        RecommendListInfo item = getItems().get(position);
        // The process number decides which time the row shows further down.
        int type = item.getF_ProcessNumber();
        // Visibility is set on every branch, because a recycled row may have had the label hidden
        // or shown by an earlier binding.
        if (flag) {
            viewHolder.stateTwoView.setVisibility(View.VISIBLE);
        } else {
            // 判断推荐计划状态
            if (stateFilter != null && stateFilter.equals("0")) {
                viewHolder.stateTwoView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.stateTwoView.setVisibility(View.GONE);
            }
        }

        // 设置经纪人姓名
        String broker = "[ 经纪人 " + item.getWeiXinBrokerName() + " ]";
        // The broker name is wrapped as "[ 经纪人 name ]". A null name would be joined in as the text
        // "null" by string concatenation.
        viewHolder.brokerView.setText(broker);

        // 设置客户姓名加性别
        String name = item.getF_Title();
        String name1;
        // A one-character title gets the sex value appended, so title "A" with sex "B" shows "AB".
        // Longer titles are shown unchanged.
        if (name.length() == 1) {
            name1 = name + item.getF_Sex();
        } else {
            name1 = name;
        }
        viewHolder.nameView.setText(name1);

        viewHolder.phoneView.setText(item.getF_Phone());
        // 显示上次跟进时间
        if (type != 0) {
            // A non-zero process number shows the last process time, and 0 shows the countdown
            // time instead.
            viewHolder.timeView.setText(item.getF_LastProcessTime());
        } else {
            viewHolder.timeView.setText(item.getCountdownTime());

        }

        // Each stage case sets both the label and its colour, so a recycled row never keeps an
        // earlier label. The cases are grouped by tens with 带看, 到访, 认筹, 认购, 成交 and 归属 labels. For
        // example, stage 41 gives 已认筹 in the orange resource, and stage 62 gives 成交无效 in black_2.
        switch (item.getStage()) {
            // Negative stage codes -3 and -2 map to 取消推荐 and 定时推荐.
            case -3:
                viewHolder.stateTwoView.setText("取消推荐");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            case -2:
                viewHolder.stateTwoView.setText("定时推荐");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.red));
                break;
            // 79 is listed apart from the 70 group but belongs with it by label, 取消归属.
            case 79:
                viewHolder.stateTwoView.setText("取消归属");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            case 10:
                // Stage 10 takes its label from the kk_wait_define string resource, while every
                // other case uses a literal.
                viewHolder.stateTwoView.setText(context.getResources().getString(R.string.kk_wait_define));
                viewHolder.stateTwoView.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 11:
                viewHolder.stateTwoView.setText("界定有效");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.red));
                break;
            case 12:
                viewHolder.stateTwoView.setText("无效");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            case 13:
                // Stages 13 to 15 use the literal colour #666666 rather than a colour resource.
                viewHolder.stateTwoView.setText("已流失");
                viewHolder.stateTwoView.setTextColor(Color.parseColor("#666666"));
                break;
            case 14:
                viewHolder.stateTwoView.setText("失效");
                viewHolder.stateTwoView.setTextColor(Color.parseColor("#666666"));
                break;
            case 15:
                viewHolder.stateTwoView.setText("失败");
                viewHolder.stateTwoView.setTextColor(Color.parseColor("#666666"));
                break;
            // 带看
            case 20:
                viewHolder.stateTwoView.setText("申请带看");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.blue));
                break;
            case 21:
                viewHolder.stateTwoView.setText("已带看");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.blue));
                break;
            case 22:
                viewHolder.stateTwoView.setText("带看无效");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            case 23:
                // Stage 23 shows the same 失效 label as stage 14, but in black_2 instead of #666666.
                viewHolder.stateTwoView.setText("失效");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            case 29:
                viewHolder.stateTwoView.setText("取消带看");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            // 到访
            case 30:
                viewHolder.stateTwoView.setText("申请到访");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.blue));
                break;
            case 31:
                viewHolder.stateTwoView.setText("已到访");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.blue));
                break;
            case 32:
                viewHolder.stateTwoView.setText("到访无效");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            case 33:
                viewHolder.stateTwoView.setText("到访失效");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            case 39:
                viewHolder.stateTwoView.setText("取消到访");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            // 认筹
            case 40:
                viewHolder.stateTwoView.setText("申请认筹");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.orange));
                break;
            case 41:
                viewHolder.stateTwoView.setText("已认筹");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.orange));
                break;
            case 42:
                viewHolder.stateTwoView.setText("认筹无效");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            case 49:
                viewHolder.stateTwoView.setText("取消认筹");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            // 认购
            case 50:
                // In the 认购 group, stages 50 and 51 use the red resource while 52 and 59 use
                // black_2. The 成交 group below follows the same pattern.
                viewHolder.stateTwoView.setText("申请认购");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.red));
                break;
            case 51:
                viewHolder.stateTwoView.setText("已认购");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.red));
                break;
            case 52:
                viewHolder.stateTwoView.setText("认购无效");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            case 59:
                viewHolder.stateTwoView.setText("取消认购");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            // 成交
            case 60:
                viewHolder.stateTwoView.setText("申请成交");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.red));
                break;
            case 61:
                viewHolder.stateTwoView.setText("已成交");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.red));
                break;
            case 62:
                viewHolder.stateTwoView.setText("成交无效");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            case 69:
                viewHolder.stateTwoView.setText("取消成交");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            // 归属
            case 70:
                // Stages 70 and 71 use the blue resource and 72 uses black_2.
                viewHolder.stateTwoView.setText("申请归属");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.blue));
                break;
            case 71:
                viewHolder.stateTwoView.setText("已归属");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.blue));
                break;
            case 72:
                viewHolder.stateTwoView.setText("归属无效");
                viewHolder.stateTwoView.setTextColor(context.getResources()
                        .getColor(R.color.black_2));
                break;
            // Unlisted stage codes clear the text and change the colour to grey #666666.
            default:
                viewHolder.stateTwoView.setText("");
                viewHolder.stateTwoView.setTextColor(Color.parseColor("#666666"));
                break;
        }

        return view;
    }

    /**
     * ViewHolder
     *
     * @title :RecommendListViewHolder
     */
    public static class RecommendListViewHolder {

        /**
         * Filled once in the constructor and reused through the row's tag.
         */
        private TextView stateTwoView;
        private TextView nameView;
        private TextView brokerView;
        private TextView timeView;
        private TextView phoneView;
        private TextView stateView;

        /**
         * The ids must exist in item_recommend_list for the casts to succeed when a row is first
         * inflated.
         */
        public RecommendListViewHolder(View view) {
            stateTwoView = (TextView) view.findViewById(R.id.tv_state2);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            brokerView = (TextView) view.findViewById(R.id.tv_broker);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            phoneView = (TextView) view.findViewById(R.id.tv_phone);
            stateView = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
