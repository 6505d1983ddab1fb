/*
 * Responds to taps on message list rows by opening each item's target through the owning
 * NoticeFragment.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.MsgNews;

/**
 * Click listener handling message item navigation
 */
class MsgNewsItemClickListener implements AdapterView.OnItemClickListener {

  final NoticeFragment owner;

  MsgNewsItemClickListener(NoticeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    MsgNews news = (MsgNews) parent.getAdapter().getItem(position);
    if (news == null) return;
    // Only items with status 0 are stored as the current item and marked read before navigation.
    // Items with any other status skip straight to opening their target.
    if (news.getF_Status() == 0) {
      owner.currentNews = news;
      owner.markNewsRead(news);
    }
    owner.openNewsTarget(news);
  }
}
