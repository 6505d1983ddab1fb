/*
 * Lists trades in three tabs (Ticket, Purchase and Deal), each a TradeListFragment created once in
 * initData with the "valid_trade" flag from the intent; the "trade_type" extra picks the starting
 * tab. Search mode hides the tab content, shows the search layout and places a new search-mode
 * TradeListFragment into frame_search for the current tab's type. A popup listing the tab names is
 * built in initViews and shown by showPopup. A response with what 800 reloads every attached tab
 * fragment from page 1.
 */
package com.kakao.topsales.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.fragment.TradeListFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.manager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易管理
 *
 */
public class ActivityTradeManagement extends TopsalesBaseActivity{

  private HeadBar headBar;
  private ViewPager viewPager;
  private PagerSlidingTabStrip tabStrip;

  private LinearLayout searchLayout;
  private EditText searchEdit;
  private RelativeLayout cancelSearchLayout;
  private RelativeLayout contentLayout;
  FrameLayout searchFrame;

  PopupWindow popupWindow;

  private TradeFragmentAdapter pagerAdapter;
  /**
   * Built once in initData; the pager adapter serves these same instances.
   */
  private ArrayList<Fragment> fragments;
  /**
   * Index into tradeTypes; it stays 0 when the "trade_type" extra matches none of the three types.
   */
  int currentIndex;
  /**
   * Holds the fragment placed in the search frame, replaced on each showSearchFragment call.
   */
  TradeListFragment currentFragment;

  /**
   * This order fixes the tab order and the title of each tab.
   */
  private TradeType[] tradeTypes = {TradeType.Ticket, TradeType.Purchase, TradeType.Deal};

  // search
  String keyword = "";
  private boolean validTrade = false;

  /********************************* 加载分割线 ************************************/
  private void initPopup() {
    // The view is inflated with no parent, so the PopupWindow supplies its size.
    View popupView = getLayoutInflater().inflate(R.layout.pop_trade_add, null, false);
    ListView lvPop = (ListView) popupView.findViewById(R.id.lv_pop);

    ArrayAdapter<String> adapter =
            new ArrayAdapter<String>(context, R.layout.item_trade_pop, R.id.title,
                    getTabNames());
    lvPop.setAdapter(adapter);

    lvPop.setOnItemClickListener(new TradeManagementItemClickListener(this));

    TextView tvTriangle = (TextView) popupView.findViewById(R.id.tv_triangle);
    RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) tvTriangle.getLayoutParams();
    // The triangle's left margin is set to 62dp while its other margins are kept.
    layoutParams.setMargins(ScreenUtils.dpToPx(62.0F), layoutParams.topMargin, layoutParams.rightMargin,
            layoutParams.bottomMargin);
    tvTriangle.setLayoutParams(layoutParams);

    // The third argument makes the popup focusable.
    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
  }

  /**
   * 显示搜索
   */
  final void showSearch() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // Toggles the soft keyboard so it opens together with the search layout.
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);

    // 切换搜索布局
    contentLayout.setVisibility(View.GONE);
    searchLayout.setVisibility(View.VISIBLE);

    // setText fires the text watcher, so the field is cleared only when it holds text. This skips
    // a needless watcher call when it is already empty.
    if (searchEdit.getText().length() != 0) {
      searchEdit.setText("");
    }

    // 打开搜索fragment
    showSearchFragment();
  }

  private void showSearchFragment() {
    androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    // A new fragment is made each time, for the type of the tab in view, with the search flag set
    // to true.
    currentFragment = TradeListFragment.newInstance(tradeTypes[currentIndex], true, validTrade);

    // replace removes any earlier search fragment from the frame.
    transaction.replace(R.id.frame_search, currentFragment);
    transaction.commit();
  }

  @Override
  protected void initData() {
    validTrade = getIntent().getBooleanExtra("valid_trade", false);
    String tradeType = getIntent().getStringExtra("trade_type");

    TradeType type = TradeType.getTypeById(tradeType);
    // The loop has no break, but the three types are distinct, so at most one index matches.
    for (int i = 0; i < tradeTypes.length; i++) {
      if (tradeTypes[i] == type) {
        currentIndex = i;
      }
    }

    fragments = new ArrayList<>();
    for (int i = 0; i < tradeTypes.length; i++) {
      // The tab fragments are created with the search flag set to false.
      fragments.add(TradeListFragment.newInstance(tradeTypes[i], false, validTrade));
    }

    pagerAdapter = new TradeFragmentAdapter(getSupportFragmentManager());

    viewPager.setAdapter(pagerAdapter);
    tabStrip.setViewPager(viewPager);
    // The start tab is selected after the strip is bound, so the strip's indicator follows the
    // selection.
    viewPager.setCurrentItem(currentIndex);
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected void initViews() {
    headBar = (HeadBar) findViewById(R.id.header);
    viewPager = (ViewPager) findViewById(R.id.vp_content);
    tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tab);
    searchLayout = (LinearLayout) findViewById(R.id.ll_search);
    cancelSearchLayout = (RelativeLayout) findViewById(R.id.rl_cancel_search);
    searchEdit = (EditText) findViewById(R.id.et_search);
    contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
    searchFrame = (FrameLayout) findViewById(R.id.frame_search);

    tabStrip.setIndicatorColor(Color.parseColor("#0079c2"));
    tabStrip.setTextColor(Color.parseColor("#333333"));
    tabStrip.setSelectedTextColor(Color.parseColor("#0079c2"));
    // The text size is converted from 16sp to pixels.
    tabStrip.setTextSize(ScreenUtils.spToPx(16.0F));

    // The popup is built here, so popupWindow exists before showPopup can be called.
    initPopup();
  }

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_trade_management);
  }

  @Override
  protected void initListeners() {
    headBar.setBtnHeightAllSrc(R.drawable.ico_increase, new TradeManagementClick(this));
    headBar.setOtherBtn2Bg(R.drawable.icon_search, new TradeManagementRetryClick(this));
    // The cancel tap is handled by this activity's onClick.
    cancelSearchLayout.setOnClickListener(this);

    tabStrip.setOnPageChangeListener(new TradeManagementPageListener(this));

    searchEdit.addTextChangedListener(new SearchTextWatcher(this));
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.rl_cancel_search) {
      //取消

      //切换搜索布局
      searchLayout.setVisibility(View.GONE);
      contentLayout.setVisibility(View.VISIBLE);

      //隐藏输入法
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      // The keyboard is hidden using the search field's window token.
      imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * Serves the prebuilt fragments list rather than creating new ones; titles come from the names
   * of tradeTypes.
   */
  public class TradeFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public TradeFragmentAdapter(androidx.fragment.app.FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return tradeTypes[position].getName();
    }
  }


  /**
   * 获取对应tab数组
   *
   * @return
   */
  public List<String> getTabNames() {
    List<String> tabNames = new ArrayList<>();
    tabNames.add("认筹");
    tabNames.add("认购");
    tabNames.add("成交");

    return tabNames;
  }

  /**
   * reload all fragments data
   */
  public void refreshAllFragments(String buildingId) {
    // buildingId must be a numeric string, or parseInt throws NumberFormatException.
    int building = Integer.parseInt(buildingId);
    for (int i = 0; i < pagerAdapter.getCount(); i++) {
      // getItem returns the stored list element directly. isAdded skips fragments that are not
      // attached, so only attached tabs reload.
      TradeListFragment fragment = (TradeListFragment) pagerAdapter.getItem(i);
      if (fragment != null && fragment.isAdded()) {
        // The page is reset to 1 so each reload starts from the first page.
        fragment.page = 1;
        fragment.requestData();
      }
    }
  }

  @Override
  public void onResponse(BaseResponse response){
    // The data for what 800 must be a String.
    if (response.getWhat() == 800) {
      refreshAllFragments((String) response.getData());
    }
  }

  /**
   * 显示popup
   */
  void showPopup(View parent) {
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    // A non-null background, together with outside-touchable, lets a tap outside the popup dismiss
    // it.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());

    // The popup is anchored top-right: 10px in from the right, and down by the navigation bar
    // height plus 15dp.
    popupWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 10,
            ScreenUtils.getNavigationBarHeight(this) + ScreenUtils.dpToPx(15.0F));
  }

  /**
   * public intent method
   *
   * @param from
   */
  public static void start(Context from, TradeType type, boolean validTrade) {
    Intent intent = new Intent(from, ActivityTradeManagement.class);
    // The "trade_type" extra is left out when type is null; initData then keeps index 0 unless the
    // lookup matches a tab.
    if (type != null) {
      intent.putExtra("trade_type", type.getId());
    }
    intent.putExtra("valid_trade", validTrade);

    from.startActivity(intent);
  }
}
