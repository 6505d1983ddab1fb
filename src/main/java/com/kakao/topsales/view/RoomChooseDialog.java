/*
 * Dialog with three text fields, for a building number, a unit and a room, plus cancel and confirm
 * buttons. Views are looked up in onCreate after the layout is set, so the public EditText fields
 * stay null until the dialog has been created. Both buttons report to the same RoomChooseListener
 * with the clicked view and the current field texts, and the dialog never dismisses itself.
 */
package com.kakao.topsales.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.kakao.topsales.R;

public class RoomChooseDialog extends Dialog implements
		android.view.View.OnClickListener {

	public EditText buildingNoInput, buildingUnitInput, roomNoInput;

	private Button cancelButton, confirmButton;

	/**
	 * Must not be null, because onClick calls it without a check.
	 */
	private RoomChooseListener listener;

	private Context context;

	public RoomChooseDialog(Context context, int themeResId,
			RoomChooseListener listener) {
		super(context, themeResId);
		this.context = context;
		this.listener = listener;
	}

	private void initViews() {
		this.buildingNoInput = (EditText) this
				.findViewById(R.id.etx_roomdialog_bulidingno);
		this.buildingUnitInput = (EditText) this
				.findViewById(R.id.etx_roomdialog_buildingunit);
		this.roomNoInput = (EditText) this.findViewById(R.id.etx_roomdialog_room);
		this.cancelButton = (Button) this
				.findViewById(R.id.btn_roomdialog_cancel);
		this.confirmButton = (Button) this
				.findViewById(R.id.btn_roomdialog_confirm);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Cancel and confirm both read the three fields; the listener tells the two buttons apart
		// by v.
		String buildingNo = buildingNoInput.getText().toString();
		String buildingUnit = buildingUnitInput.getText().toString();
		String roomNo = roomNoInput.getText().toString();
		listener.onRoomChosen(this, v, buildingNo, buildingUnit, roomNo);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_roomchoose);
        initViews();
    }

	public interface RoomChooseListener {

		/**
		 * @param buildingNo 楼栋号
		 * @param buildingUnit 单元
		 * @param roomNo 房间号
		 */
		public void onRoomChosen(RoomChooseDialog dialog, View v,
                                 String buildingNo, String buildingUnit, String roomNo);
	}
}
