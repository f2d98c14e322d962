/*
 * Shows call records in an expandable list. Creating the view sets up the list adapter, posts a
 * request for page 1 of up to 100 records and shows a loading dialog. The reply comes back through
 * mHandler, which refreshes the adapter on success and dismisses the dialog whatever the outcome.
 * The endpoint path comes from recordPath, so a subclass can list other records by overriding it.
 */
package com.vallavel.video.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.ixnera.sphone.global.Global;
import com.ixnera.sphone.global.MyR;
import com.vallavel.util.HttpsPostThread;
import com.vallavel.util.MyJson;
import com.vallavel.util.MyRecoedAdapert;
import com.vallavel.video.manager.VisitorRecordPage;
import com.vallavel.widget.LoadingDialog;

public class HDLMissedCallsFragment extends Fragment  {
	private final String TAG = HDLMissedCallsFragment.class.getSimpleName();
	private View mView;
	private ExpandableListView mExpandableListView; 
	private MyRecoedAdapert myAdapter;
	private LoadingDialog mDialog;
    private int Page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(MyR.GetValueByKey("R.layout.hdl_fragment_call_recoed"), container, false);		
		iniView();
		iniData();
		return mView;
	}

	private void iniView() { 
		mExpandableListView = (ExpandableListView)  mView.findViewById(MyR.GetValueByKey("R.id.mExpandableListView"));
		myAdapter = new MyRecoedAdapert(getActivity()); 
		mExpandableListView.setAdapter(myAdapter);

	}
	
	
	/**
	 * mHandler handles the reply through its looper's queue. When that looper is this same UI
	 * thread, the reply waits until this method ends, so the dismiss in mHandler cannot come
	 * before the show.
	 */
	private void iniData() {
		postCallRecord();
		if(mDialog!=null) {
			mDialog.show();
		}else {
			mDialog = new LoadingDialog(getContext(),
					getResources().getString(MyR.GetValueByKey("R.string.loading")));
			mDialog.setCanceledOnTouchOutside(true);
			mDialog.show();
		}
	}
	
	/** The call records this fragment shows: the name of their path on the doorbell API. */
	protected String recordPath() {
		return "MissedHouseholdsCallRecord";
	}

	private void postCallRecord() {

		String sLoginAccessToken = "\"ReqDto.LoginAccessToken\":\"" + Global.LoginAccessToken +"\"";
		// Page and page size are both sent as quoted strings, with the size fixed at 100 records.
		String sPage = "\"ReqDto.PageSetting.Page\":\"" + Page +"\"";
		String postConetent = "{" 
				+ "\"RequestVersion\":\"1.0\"," 
				+ sLoginAccessToken+"," 
				+ sPage +"," 
				+ "\"ReqDto.PageSetting.PageSize\":\"100\""
								+ "}";
		HttpsPostThread postThread = new HttpsPostThread(mHandler,	
		"https://api.doorbell.example/FeerView/Households/" + recordPath(),
		postConetent, 200);
		postThread.start();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/*****************************************************http**************************************/
	
	private Handler mHandler = new Handler() {
		// A failed state or a parse error is only logged and leaves the list as it was; the
		// loading dialog is dismissed in every case.
		public void handleMessage(Message mMessage) {
			String result = (String) mMessage.obj;
			switch (mMessage.what) {
			case 200: 
				try {					
					VisitorRecordPage mData = (VisitorRecordPage)MyJson.Deserialization(result, VisitorRecordPage.class);
					if(mData.StateCode.equals("Success")) {
						myAdapter.Refresh(mData);
						Log.i(TAG, "post result Success");
	
					}
					else {						
						Log.e(TAG, "post data error="+mData.ErrorInfo);
					}			
				}catch(Exception ex) {
					Log.e(TAG, "mHandle error="+ex.getMessage());
				}
				break;
			default:
				// A fragment left before the reply has no activity to show the toast in.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), result+"" , Toast.LENGTH_SHORT).show();
				}
				break;
			}
			if (mDialog != null) {			
				mDialog.dismiss();
			}
		}
	};

}
