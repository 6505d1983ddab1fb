/*
 * Two-list chooser screen. The left list uses LeftItemAdapter and sends taps to
 * CustomerChoiceItemClickListener. The right list uses ChanceItemAdapter and sends taps to
 * CustomerChoiceNoopItemClickListener. All setup happens in initView; the other hooks are empty.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.ChanceItemAdapter;
import com.kakao.topsales.adapter.LeftItemAdapter;
import com.telnono.main.baseplatform.response.BaseResponse;

public class CustomerChoice extends TopsalesBaseActivity {

	private LeftItemAdapter leftAdapter;
	private ChanceItemAdapter rightAdapter;
	private ListView rightListView;
	ListView leftListView;
	

	@Override
	protected void initView() {
		leftListView = (ListView) findViewById(R.id.left_listview);
		rightListView = (ListView) findViewById(R.id.right_listview);
		// Both adapters take this activity and are attached before the click listeners are set.
		leftAdapter = new LeftItemAdapter(this);
		rightAdapter = new ChanceItemAdapter(this);
		leftListView.setAdapter(leftAdapter);
		rightListView.setAdapter(rightAdapter);
		leftListView.setOnItemClickListener(new CustomerChoiceItemClickListener(this));
		rightListView.setOnItemClickListener(new CustomerChoiceNoopItemClickListener(this));
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.custoner_choice_activity);
	}

	@Override
	protected void initOther() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void onResponse(BaseResponse response) {

	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		return false;
	}

}
