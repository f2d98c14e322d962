/*
 * Dialog that lists one checkbox row per device in a VisitorRecord and lets the user confirm one
 * of them. init builds the rows, with the first row checked and coloured orange. Ticking a box
 * calls setState, which clears every other row and stores the chosen position in index. Confirm
 * passes index to SureClick and cancel calls CancelClick, so setClickListener must be called
 * before either button is tapped.
 */
package com.vallavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnera.sphone.global.MyR;
import com.vallavel.video.manager.VisitorRecord;

public class DoorbellListDialog extends Dialog {

	private Context context;
	private View mView;
	private LinearLayout mLinearLayout;
	private VisitorRecord mVisitorRecord;
	/**
	 * Defaults to 0 to match the first row, which is preselected.
	 */
	private int index = 0;

	public DoorbellListDialog(Context context, VisitorRecord mRecord) {
		super(context, MyR.GetValueByKey("R.style.video_dialog"));
		this.context = context;
		this.mVisitorRecord = mRecord;
	}

	public interface ClickListenerInterface {

		public void SureClick(int index);

		public void CancelClick();

	}

	private ClickListenerInterface mClickListener;

	public void setClickListener(ClickListenerInterface mListener) {
		mClickListener = mListener;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		mView = LayoutInflater.from(context).inflate(MyR.GetValueByKey("R.layout.hdl_dialog_doorbell_list"), null);
		setContentView(mView);
		mLinearLayout = (LinearLayout) mView.findViewById(MyR.GetValueByKey("R.id.content"));
		mLinearLayout.removeAllViews();
		
		try {
			for (int i = 0; i < mVisitorRecord.ResponseData.size(); i++) {
				// Inflating with mLinearLayout as root attaches the row and returns the parent, so
				// the new row is fetched as the last child.
				getLayoutInflater().inflate(MyR.GetValueByKey("R.layout.hdl_dialog_doorbell_list_item"), mLinearLayout);
				View itemView = mLinearLayout.getChildAt(mLinearLayout.getChildCount() - 1);
				TextView text = (TextView) itemView.findViewById(MyR.GetValueByKey("R.id.textView_item"));
				CheckBox mCheckBox = (CheckBox) itemView.findViewById(MyR.GetValueByKey("R.id.check_box_item"));
				// The tag carries the row position that onCheckedClick reads back for setState.
				mCheckBox.setTag(i);
				text.setText(mVisitorRecord.ResponseData.get(i).DeviceName);
				if (i == 0) {
					mCheckBox.setChecked(true);
					text.setTextColor(context.getResources().getColor(MyR.GetValueByKey("R.color.orange")));
				} else {
					mCheckBox.setChecked(false);
					text.setTextColor(context.getResources().getColor(MyR.GetValueByKey("R.color.black")));
				}
				mCheckBox.setOnClickListener(onCheckedClick);
			}
		} catch (Exception e) {
			e.getMessage();
		}

		TextView cance = (TextView) mView.findViewById(MyR.GetValueByKey("R.id.txt_cancel"));
		TextView sure = (TextView) mView.findViewById(MyR.GetValueByKey("R.id.txt_sure"));
		cance.setOnClickListener(OnClick);
		sure.setOnClickListener(OnClick);
		cance.setOnTouchListener(OnTouch);
		sure.setOnTouchListener(OnTouch);
		Window mWindow = getWindow();
		WindowManager.LayoutParams mParams = mWindow.getAttributes();
		// The dialog takes 80% of the screen width; on a 1080 px wide screen, (int)(1080 * 0.8) =
		// 864 px.
		mParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
		mWindow.setAttributes(mParams);
	}

	private View.OnClickListener onCheckedClick = new View.OnClickListener() {

		public void onClick(View v) {
			boolean isChecked = ((CheckBox) v).isChecked();
			setState((Integer) v.getTag(), isChecked);
		}
	};

	/**
	 * Keeps at most one row checked. Ticking row 2 sets index to 2, turns its text orange, and
	 * unchecks the other rows and turns them black. Unticking row 2 sets index back to 0 with
	 * every box left unchecked, so confirm then reports the first device.
	 */
	private void setState(int tag, boolean isChecked) {
		for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
			if (tag == i) {
				TextView item = (TextView) mLinearLayout.getChildAt(i).findViewById(MyR.GetValueByKey("R.id.textView_item"));
				if (isChecked) {
					index = i;
					item.setTextColor(context.getResources().getColor(MyR.GetValueByKey("R.color.orange")));
				} else {
					index = 0;
					item.setTextColor(context.getResources().getColor(MyR.GetValueByKey("R.color.black")));
				}
			} else {
				TextView item = (TextView) mLinearLayout.getChildAt(i).findViewById(MyR.GetValueByKey("R.id.textView_item"));
				item.setTextColor(context.getResources().getColor(MyR.GetValueByKey("R.color.black")));
				CheckBox mCheckBox = (CheckBox) mLinearLayout.getChildAt(i).findViewById(MyR.GetValueByKey("R.id.check_box_item"));
				mCheckBox.setChecked(false);
			}
		}
		Log.i("aaaa", "index=" + index);
	}

	private View.OnClickListener OnClick = new View.OnClickListener() {

		public void onClick(View v) {
			// The ids come from MyR lookups at run time, so each one is compared in turn.
			if (v.getId() == MyR.GetValueByKey("R.id.txt_cancel")) {
				mClickListener.CancelClick();
			} else if (v.getId() == MyR.GetValueByKey("R.id.txt_sure")) {
				mClickListener.SureClick(index);
			}
		}
	};

	/**
	 * Gives the buttons press feedback: orange while held down, then the colour resource named
	 * wihte on release.
	 */
	private View.OnTouchListener OnTouch = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			TextView textView = (TextView) v;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				textView.setTextColor(context.getResources().getColor(MyR.GetValueByKey("R.color.orange")));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				textView.setTextColor(context.getResources().getColor(MyR.GetValueByKey("R.color.wihte")));
			}
			// Returning false leaves the event unconsumed, so OnClick still receives the click.
			return false;
		}
	};
}
