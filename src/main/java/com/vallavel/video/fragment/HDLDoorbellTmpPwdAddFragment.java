/*
 * Shows a form for requesting a temporary password for one device, prefilled with a start time of
 * now, an end time one day later and a use count of 3. The time fields open date pickers that
 * write the chosen time back into them, and a tap on the OK text or its row posts the form as JSON
 * on a background thread. The reply returns through mHandler. On success a dialog shows the
 * returned secret code. Confirming that dialog, like pressing the back button, replaces this form
 * with the password list for the same device.
 */
package com.vallavel.video.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnera.sphone.global.Global;
import com.ixnera.sphone.global.MyR;
import com.vallavel.util.HttpsPostThread;
import com.vallavel.util.MyJson;
import com.vallavel.video.manager.VisitorRecordPage;
import com.vallavel.widget.CustomDatePicker;
import com.vallavel.widget.TmpPwdDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HDLDoorbellTmpPwdAddFragment extends Fragment implements
		View.OnClickListener, View.OnTouchListener  {

	private final String TAG = HDLDoorbellTmpPwdAddFragment.class.getSimpleName();
	private View mView;
	private ImageButton mBackBtn;
	private EditText mEditTextStartTime;
	private EditText mEditTextEndTime;
	private EditText mEditTextMaxCount;
	/**
	 * Device id and name read from the arguments; the id is sent as the device directory, and both
	 * are handed back to the password list on close.
	 */
	private String Id, Name;
	private LinearLayout mOKLinearLayout;
	private TextView mOkTextView;
	/**
	 * Built in initDatePicker each time the view is created; each picker writes its picked time
	 * straight into its own field.
	 */
	private CustomDatePicker mStartCustomDatePicker;
	private CustomDatePicker mEndCustomDatePicker;
	
	/**
	 * The keys stored here are the ones onCreateView reads back, so the fragment must be created
	 * this way to have its arguments.
	 */
	public static Fragment newInstance(String id, String name) {
		
		Fragment fragment = new HDLDoorbellTmpPwdAddFragment();
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("name", name);
		fragment.setArguments(bundle);
		return fragment;
	}
    
	/**
	 * Replaces the whole content container with a new password list for the same device instead of
	 * popping back, so the list fragment is created afresh each time this form closes.
	 */
	private void CloseTmpPwdAddFragment() {
		FragmentManager fm = getFragmentManager();
		Fragment fragment = HDLTmpPasswordFragment.newInstance(Id, Name);
		FragmentTransaction fragmentTransaction =  fm.beginTransaction();  
		fragmentTransaction.replace(MyR.GetValueByKey("R.id.content"), fragment);  
		fragmentTransaction.commit(); 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Id = getArguments().getString("id");
		Name = getArguments().getString("name");
		mView = inflater.inflate(MyR.GetValueByKey("R.layout.hdl_fragment_tmp_pwd_add"), container, false);
		mBackBtn = (ImageButton) mView.findViewById(MyR.GetValueByKey("R.id.back_btn"));
		mOKLinearLayout = (LinearLayout) mView.findViewById(MyR.GetValueByKey("R.id.ok_LinearLayout"));
		mEditTextStartTime = (EditText) mView.findViewById(MyR.GetValueByKey("R.id.editText_start_time"));
		mEditTextEndTime = (EditText) mView.findViewById(MyR.GetValueByKey("R.id.editText_end_time"));
		mEditTextMaxCount = (EditText) mView.findViewById(MyR.GetValueByKey("R.id.max_count"));
		mOkTextView = (TextView) mView.findViewById(MyR.GetValueByKey("R.id.ok_text"));
		
		mBackBtn.setOnClickListener(this);
		mOkTextView.setOnTouchListener(this);
		mOkTextView.setOnClickListener(this);
		mOKLinearLayout.setOnClickListener(this);
		mOKLinearLayout.setOnTouchListener(this);
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
		Calendar today = Calendar.getInstance();  
		mEditTextStartTime.setText(sdf.format(today.getTime()));  		
		// Calendar.add rolls over month and year ends, so on the last day of a month the default
		// end time falls on the first of the next month.
		today.add(Calendar.DAY_OF_MONTH, 1);
		mEditTextEndTime.setText(sdf.format(today.getTime())); 
		// Default use count; if the field is emptied, postApplyTempPwd sends 1 instead.
		mEditTextMaxCount.setText("3"); 
		
		initDatePicker();
		
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initDatePicker() {

		// Both pickers share the same range, from the fixed lower bound up to a year from the
		// minute this runs, so future validity times can be picked.
		String sBeforeDate = "2018-01-01 00:00";
		Calendar lastDate = Calendar.getInstance();
		lastDate.add(Calendar.YEAR, 1);
		// A fixed locale keeps the digits of the upper bound the same whatever the device language
		// is.
		String sLastTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(lastDate.getTime());
		mStartCustomDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) {
				
				mEditTextStartTime.setText(time);
			}
		}, sBeforeDate, sLastTime);
		mStartCustomDatePicker.showSpecificTime(true);
		mStartCustomDatePicker.setIsLoop(true);
		
		mEndCustomDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) {
				
				mEditTextEndTime.setText(time);
			}
		}, sBeforeDate, sLastTime);
		mEndCustomDatePicker.showSpecificTime(true);
		mEndCustomDatePicker.setIsLoop(true);
	}

	/**
	 * Both the OK text and its row are registered, so a tap on either posts the request; each
	 * picker is opened with its field's current text.
	 */
	@Override
	public void onClick(View v) {
		
		if(v.equals(mEditTextStartTime)) {
			mStartCustomDatePicker.show(mEditTextStartTime.getText().toString());
		} else if(v.equals(mEditTextEndTime)) {
			mEndCustomDatePicker.show(mEditTextEndTime.getText().toString());
		} else if(v.equals(mBackBtn)) {
			CloseTmpPwdAddFragment();
		} else if(v.equals(mOKLinearLayout)||v.equals(mOkTextView)) {
			postApplyTempPwd();
		}
	}
	
	/**
	 * Used for both success and error replies; whatever it shows, confirming closes the dialog and
	 * leaves this form for the password list.
	 */
	private void ShowDialog(String ttitle, String message) {
		
		final TmpPwdDialog dialog;
    	dialog = new TmpPwdDialog(this.getContext());
    	dialog.setTitle(ttitle);
		dialog.setMeesge(message);
		dialog.setOKButton(this.getActivity().getResources().getString(MyR.GetValueByKey("R.string.video_ok")));
		dialog.setClickListener(new TmpPwdDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				
				dialog.dismiss();
				CloseTmpPwdAddFragment();
			}
			
		});
		dialog.show();
    }
	
	/**
	 * Builds the request body by joining strings: the times and the device id go in as quoted
	 * strings, and the count goes in as a bare number. For example, a count field of "5" yields
	 * "ReqDto.MaxAvailableTimes":5 and an empty field yields 1, while "abc" or " 5" fails the
	 * parse, shows a toast and posts nothing.
	 */
	private void postApplyTempPwd() {
		String TimesStr = mEditTextMaxCount.getText().toString();
		if(TimesStr.equals("")) {
			TimesStr = "1";
		}

		String sLoginAccessToken = "\"ReqDto.LoginAccessToken\":\"" + Global.LoginAccessToken +"\"";
		String sDeviceLocalDirectory = "\"ReqDto.DeviceLocalDirectory\":\"" + Id +"\"";
		String sStartTime = "\"ReqDto.ValidStartTime\":\"" + mEditTextStartTime.getText().toString() +"\"";
		String sEndTime = "\"ReqDto.ValidEndTime\":\"" + mEditTextEndTime.getText().toString() +"\"";
		// A count that is not a whole number in the int range is shown as a toast and not sent.
		String sTimesStr;
		try {
			sTimesStr = "\"ReqDto.MaxAvailableTimes\":" + Integer.parseInt(TimesStr);
		} catch (NumberFormatException e) {
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		String postConetent = "{" 
		+ "\"RequestVersion\":\"1.0\"," 
		+ sLoginAccessToken+"," 
		+ sDeviceLocalDirectory+"," 
		+ sStartTime+"," 
		+ sEndTime+"," 
		+ sTimesStr 
		+ "}";
		// The thread posts off the UI thread and this method returns at once; the reply arrives in
		// mHandler, where 200 is the code treated as a reply to parse.
		HttpsPostThread postThread = new HttpsPostThread(mHandler,	
		"https://api.doorbell.example/FeerView/Households/ApplyTempPwd",
		postConetent, 200);
		postThread.start();
	}

	/**
	 * Colours the OK text orange while pressed and white on release; returning false lets the view
	 * go on to raise the click that posts the request.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(v.equals(mOKLinearLayout)||v.equals(mOkTextView)) {
				mOkTextView.setTextColor(getResources().getColor(MyR.GetValueByKey("R.color.orange")));
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if(v.equals(mOKLinearLayout)||v.equals(mOkTextView)) {
				mOkTextView.setTextColor(getResources().getColor(MyR.GetValueByKey("R.color.wihte")));
			}
		}
		return false;
	}
	
	/**
	 * Created with no looper argument, so it runs on the looper of the thread that builds the
	 * fragment. A 200 message carries the JSON reply; any other code carries text that is shown as
	 * a toast.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message mMessage) {
			String result = (String) mMessage.obj;
			switch (mMessage.what) {
			case 200: 
				try {					
					// Any failure here, from unparsable JSON to a missing field, is only logged,
					// so the user sees nothing.
					VisitorRecordPage myData = (VisitorRecordPage)MyJson.Deserialization(result, VisitorRecordPage.class);
					if(myData.StateCode.equals("Success")) {
						// The dialog's message is the secret code from the reply.
						ShowDialog(HDLDoorbellTmpPwdAddFragment.this.getActivity().getResources().
			    				getString(MyR.GetValueByKey("R.string.succeeded")) ,
			    				myData.ResponseData.SecretCode);
						Log.i(TAG, "post result Success");
	
					}
					else {						
						ShowDialog("Error" ,myData.ErrorInfo);
						Log.e(TAG, "post data error="+myData.ErrorInfo);
					}			
				}catch(Exception ex) {
					Log.e(TAG, "mHandle error="+ex.getMessage());
				}
				break;
			default:
				// A fragment left before the reply has no activity to show the toast in.
				if (HDLDoorbellTmpPwdAddFragment.this.getActivity() != null) {
					Toast.makeText(HDLDoorbellTmpPwdAddFragment.this.getActivity(), result+"" , Toast.LENGTH_SHORT).show();
				}
				break;
			}
		
		}
	};
	
}
