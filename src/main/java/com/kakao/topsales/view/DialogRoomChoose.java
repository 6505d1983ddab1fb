/*
 * Dialog asking for a building number, unit and room, with cancel and confirm buttons. Both
 * buttons send the three current texts to the listener given in the constructor. The listener
 * tells the buttons apart by the clicked view, and the dialog never dismisses itself. The layout
 * is inflated in onCreate, so the fields are only set after the dialog is first shown.
 */
package com.kakao.topsales.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.kakao.topsales.R;

/**
 * 楼栋，房间选择
 */
public class DialogRoomChoose extends Dialog implements View.OnClickListener{
	private Context context;
	/**
	 * Public so callers can read or prefill them, but they stay null until onCreate has run.
	 */
	public EditText buildingNo,buildingUnit,room;
	private Button cancel, confirm;
	
	private RoomDialogListener listener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_roomchoose);
		initView();
	}
	
	private void initView() {
		buildingNo = (EditText) findViewById(R.id.etx_roomdialog_bulidingno);
		buildingUnit = (EditText) findViewById(R.id.etx_roomdialog_buildingunit);
		room = (EditText) findViewById(R.id.etx_roomdialog_room);
		cancel = (Button) findViewById(R.id.btn_roomdialog_cancel);
		confirm = (Button) findViewById(R.id.btn_roomdialog_confirm);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}
	
	public DialogRoomChoose(Context context, int theme, RoomDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		String buildingno = buildingNo.getText().toString();
		String buildingunit = buildingUnit.getText().toString();
		String buildingroom = room.getText().toString();
		// The texts go out as typed, with empty fields as ""; the constructor does not check the
		// listener, so a null one throws here on the first click.
		listener.onClick(this, v, buildingno, buildingunit, buildingroom);
	}
	
	public interface RoomDialogListener{
		public void onClick(DialogRoomChoose dialog, View v, String buildingNo, String buildingUnit, String room);
	}
	
	

}
