/*
 * Binds broker-audit records into list rows and can insert section headers taken from a category
 * list. getItemView reuses or inflates a row with its view holder. It then uses the categories and
 * the neighbouring record to decide whether the row shows a header with a category title and
 * count. Last it fills in the name, phone, send time, an outlined apply-type badge and a coloured
 * audit-result text. The second header goes on the first row whose pass value is non-null when the
 * row before it has a null pass value.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.BrokerAudit;
import com.kakao.topsales.vo.Categories;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.StringUtil;

import java.util.List;

/**
 * 经纪人审核列表
 */
public class BrokerAuditAdapter extends BaseListAdapter<BrokerAudit> {

  private int selectedIndex = 0;
  /**
   * Header data for the two sections, set through setCategories. When null or empty, rows are
   * drawn with no header. When it has any entries, getItemView reads entries 0 and 1, so a
   * non-empty list needs at least two.
   */
  private List<Categories> categories = null;

  public BrokerAuditAdapter(Context context, Handler mHandler) {
    super(context, mHandler);
  }

  public void setSelectedIndex(int index) {
    this.selectedIndex = index;
  }

  public void setCategories(List<Categories> categories) {
    // Keeps the list reference as given and does not trigger a redraw. Rows use it the next time
    // the list binds them.
    this.categories = categories;
  }

  @Override
  protected View getItemView(int position, View convertView, ViewGroup parent) {
    BrokerAuditViewHolder viewHolder;

    View view;
    // A new row is inflated without a parent and gets its holder as a tag, so a recycled row can
    // skip the findViewById lookups.
    if (convertView == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_tops_broker_list, null);
      viewHolder = new BrokerAuditViewHolder(view);
      view.setTag(viewHolder);
    } else {
      view = convertView;
      viewHolder = (BrokerAuditViewHolder) view.getTag();
    }

    BrokerAudit brokerAudit = this.getItem(position);

    if (categories != null && categories.size() != 0) {

      // Row 0 always carries a header. The first category is used unless its count is 0 while the
      // second's is not, in which case the second category is shown instead.
      Categories firstCategory = categories.get(0);
      Categories secondCategory = categories.get(1);

      // 第一项：显示分类标题
      if (position == 0) {
        /*
         * 第一个分类为0而第二个分类不为0时显示第二个分类，否则显示第一个分类
         */
        if (firstCategory.getTotalCount() == 0 && secondCategory.getTotalCount() != 0) {
          // Titles 审核中, 待审核, 待办 and 未审核 get text colour #f64c48 and any other title gets #b3b3b3.
          // The same check is repeated in each header branch.
          if ("审核中".equals(secondCategory.getTitle()) || "待审核".equals(secondCategory.getTitle())
              || "待办".equals(secondCategory.getTitle()) || "未审核".equals(secondCategory.getTitle())) {
            viewHolder.auditStatusView.setTextColor(Color.parseColor("#f64c48"));
          } else {
            viewHolder.auditStatusView.setTextColor(Color.parseColor("#b3b3b3"));
          }
          // The header text joins title, a colon, the count and 条. For example, a second category
          // titled 待审核 with count 5 shows "待审核:5条" when the first category's count is 0.
          viewHolder.auditStatusView.setText(StringUtil
              .nullToEmpty(secondCategory.getTitle() + ":") + StringUtil.nullToEmpty(secondCategory.getTotalCount() + "") + "条");
          viewHolder.sortTitleLayout.setVisibility(View.VISIBLE);
        } else {

          if ("审核中".equals(firstCategory.getTitle()) || "待审核".equals(firstCategory.getTitle())
              || "待办".equals(firstCategory.getTitle()) || "未审核".equals(firstCategory.getTitle())) {
            viewHolder.auditStatusView.setTextColor(Color.parseColor("#f64c48"));
          } else {
            viewHolder.auditStatusView.setTextColor(Color.parseColor("#b3b3b3"));
          }
          viewHolder.sortTitleLayout.setVisibility(View.VISIBLE);
          viewHolder.auditStatusView.setText(StringUtil
              .nullToEmpty(firstCategory.getTitle() + ":") + StringUtil.nullToEmpty(firstCategory.getTotalCount() + "") + "条");

        }
        // The header on row 0 hides the divider, so nothing is drawn above the first header.
        viewHolder.dividerView.setVisibility(View.GONE);

      } else {
        // 第二个分类的首项，显示第二个分类标题
        if (position != 0 && brokerAudit.getF_Pass() != null
            && getItem(position - 1).getF_Pass() == null) {

          // This branch is reached only for a row past the first whose pass value is set while the
          // previous row's is null. With pass values null, null, X, the second header lands on
          // position 2.
          if ("审核中".equals(secondCategory.getTitle()) || "待审核".equals(secondCategory.getTitle())
              || "待办".equals(secondCategory.getTitle()) || "未审核".equals(secondCategory.getTitle())) {
            viewHolder.auditStatusView.setTextColor(Color.parseColor("#f64c48"));
          } else {
            viewHolder.auditStatusView.setTextColor(Color.parseColor("#b3b3b3"));
          }

          // The divider is hidden here so the second header is not separated from its own section
          // by an extra line.
          viewHolder.dividerView.setVisibility(View.GONE);
          viewHolder.auditStatusView.setText(StringUtil
              .nullToEmpty(secondCategory.getTitle() + ":") + StringUtil.nullToEmpty(secondCategory.getTotalCount() + "") + "条");
          viewHolder.sortTitleLayout.setVisibility(View.VISIBLE);
        } else {
          // Plain rows set both visibilities every time. A recycled view may still show a header
          // or hidden divider from an earlier binding.
          viewHolder.dividerView.setVisibility(View.VISIBLE);
          viewHolder.sortTitleLayout.setVisibility(View.GONE);
        }
      }
    } else {
      // Without categories no headers are shown, and only the first row hides its divider.
      if (position == 0) {
        viewHolder.dividerView.setVisibility(View.GONE);
      } else {
        viewHolder.dividerView.setVisibility(View.VISIBLE);
      }
      viewHolder.sortTitleLayout.setVisibility(View.GONE);
    }

    viewHolder.nameView.setText(StringUtil.nullToEmpty(brokerAudit.getF_CustomerName()));
    // The phone value goes through string concatenation before nullToEmpty, so the text view
    // always gets a String.
    viewHolder.phoneView.setText(StringUtil.nullToEmpty(brokerAudit.getF_Phone() + ""));

    // 客户审核提交时间
    viewHolder.createTimeView
        .setText(DateUtil.formatDate(StringUtil.nullToEmpty(brokerAudit.getF_SendTime())));

    // 设置客户状态
    String buyerStatus = StringUtil.nullToEmpty(brokerAudit.getF_ApplyTypeName());
    // mutate() gives this row its own copy of the background state, so the stroke colour set below
    // does not change other rows inflated from the same drawable.
    GradientDrawable drawable = (GradientDrawable) viewHolder.buyerStatusView
        .getBackground().mutate();
    // An empty apply type hides the badge and skips all stroke and colour work.
    if (buyerStatus.equals("")) {
      viewHolder.buyerStatusView.setVisibility(View.GONE);
    } else {
      viewHolder.buyerStatusView.setVisibility(View.VISIBLE);
      // Blue is set first as the default text colour. The switch below then sets both stroke and
      // text colour for every apply type, including unlisted ones.
      viewHolder.buyerStatusView.setTextColor(context.getResources()
          .getColor(R.color.blue));

      viewHolder.buyerStatusView.setText(buyerStatus);

      // Each case sets a 1-pixel stroke and matching text colour from a resource. For example, 退房
      // gets black_3 for both and an unlisted type such as 预约 gets blue.
      switch (buyerStatus) {
        case "认购":
          drawable.setStroke(1, context.getResources()
              .getColor(R.color.deep_orange));
          viewHolder.buyerStatusView.setTextColor(context.getResources()
              .getColor(R.color.deep_orange));
          break;
        case "认筹":
          drawable.setStroke(1, context.getResources().getColor(R.color.orange));
          viewHolder.buyerStatusView.setTextColor(context.getResources()
              .getColor(R.color.orange));
          break;
        case "退筹":
        case "退房":
        case "退租":
        case "退认购":
          drawable.setStroke(1, context.getResources()
              .getColor(R.color.black_3));
          viewHolder.buyerStatusView.setTextColor(context.getResources()
              .getColor(R.color.black_3));
          break;
        case "认购变更":
        case "租赁变更":
        case "成交变更":
        case "变更":
          drawable.setStroke(1, context.getResources().getColor(R.color.blue));
          viewHolder.buyerStatusView.setTextColor(context.getResources()
              .getColor(R.color.blue));
          break;
        case "成交":
          drawable.setStroke(1, context.getResources().getColor(R.color.red));
          viewHolder.buyerStatusView.setTextColor(context.getResources()
              .getColor(R.color.red));
          break;
        case "租赁":
          drawable.setStroke(1, context.getResources().getColor(R.color.green));
          viewHolder.buyerStatusView.setTextColor(context.getResources()
              .getColor(R.color.green));
          break;
        case "带看":
          drawable.setStroke(1,
              context.getResources().getColor(R.color.deep_blue));
          viewHolder.buyerStatusView.setTextColor(context.getResources()
              .getColor(R.color.deep_blue));
          break;
        case "到访":
          drawable.setStroke(1, context.getResources().getColor(R.color.green));
          viewHolder.buyerStatusView.setTextColor(context.getResources()
              .getColor(R.color.green));
          break;
        default:
          drawable.setStroke(1, context.getResources().getColor(R.color.blue));
          viewHolder.buyerStatusView.setTextColor(context.getResources()
              .getColor(R.color.blue));
          break;
      }
      // Puts the mutated drawable back as the badge background so the new stroke is shown.
      viewHolder.buyerStatusView.setBackgroundDrawable(drawable);
    }

    // 设置经纪人审核状态
    String dealStatusValue = StringUtil
        .nullToEmpty(brokerAudit.getF_AuditResult());
    // The audit result text is drawn in the colour chosen by dealStatusTextColor. For example, 已通过
    // gives #74c348 and an empty result gives #666666.
    viewHolder.dealStatusView.setText(dealStatusValue);
    viewHolder.dealStatusView.setTextColor(Color.parseColor(dealStatusTextColor(dealStatusValue)));
    return view;
  }

  /**
   * 经纪人审核状态文字颜色
   */
  private String dealStatusTextColor(String result) {
    // Maps an audit result to a hex colour string for Color.parseColor. The comparisons call
    // equals on the literals, so a null result falls through to the final branch. Every path
    // assigns a colour, so the method never returns an empty string.
    String color = "";
    if ("认购".equals(result) || "认筹".equals(result)) {
      color = "#ff7802";
    } else if ("退筹".equals(result) || "退房".equals(result)
        || "退租".equals(result) || "退认购".equals(result)) {
      color = "#0079c2";
    } else if ("认购变更".equals(result) || "变更中".equals(result)
            || "认购变更".equals(result) || "成交变更".equals(result)
            || "租赁变更".equals(result)) {
      color = "#0079c2";
    } else if ("通过".equals(result) || "已通过".equals(result)) {
      color = "#74c348";
    } else if ("成交".equals(result)) {
      color = "#ff4343";
    } else if ("租赁".equals(result)) {
      color = "#74c348";
    } else if ("不通过".equals(result) || "撤销".equals(result)
            || "已拒绝".equals(result) || "已撤销".equals(result)
            || "申请驳回".equals(result)) {
      color = "#f64c48";
    } else if ("到账".equals(result) || "延期".equals(result)
            || "退款".equals(result)) {
      color = "#ff7802";
    } else {
      color = "#666666";
    }
    return color;
  }

  /**
   * ViewHolder
   */
  public static class BrokerAuditViewHolder {
    /**
     * Rows are looked up once in the constructor and reused through the row's tag on every later
     * binding.
     */
    TextView auditStatusView;
    TextView nameView;
    TextView sexView;
    TextView buyerStatusView;
    TextView phoneView;
    TextView dealStatusView;
    TextView createTimeView;
    View dividerView;
    RelativeLayout sortTitleLayout;

    public BrokerAuditViewHolder(View view) {
      // The ids must exist in item_tops_broker_list for the casts to succeed when a row is first
      // inflated.
      sortTitleLayout = (RelativeLayout) view.findViewById(R.id.rl_sort_title);
      auditStatusView = (TextView) view.findViewById(R.id.tv_audit_status);
      nameView = (TextView) view.findViewById(R.id.tv_name);
      sexView = (TextView) view.findViewById(R.id.tv_sex);
      buyerStatusView = (TextView) view.findViewById(R.id.tv_buyer_status);
      phoneView = (TextView) view.findViewById(R.id.tv_phone);
      dealStatusView = (TextView) view.findViewById(R.id.tv_deal_status);
      createTimeView = (TextView) view.findViewById(R.id.tv_create_time);
      dividerView = view.findViewById(R.id.line_1);
    }

  }

}
