/*
 * Shows the signed-in household's unlock records in an expandable list, fetched from a server over
 * HTTPS. Creating the view builds the list and its adapter, then sends one JSON request for page 1
 * with up to 100 records on a background HttpsPostThread and shows a loading dialog. The reply
 * comes back on mHandler. A reply with code 200 is parsed into a VisitorRecordPage and handed to
 * the adapter when its StateCode is "Success"; any other code is shown as a toast. The dialog is
 * dismissed after every reply.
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

public class HDLUnlockRecordFragment extends Fragment {

	private View mView;
	private ExpandableListView mExpandableListView;
	private MyRecoedAdapert myAdapter;
	private LoadingDialog mDialog;
	
	private final int PageSize = 100;
	private int Page = 1;
	private final String RequestVersion = "1.0";
	private final String TAG = "HDLOpenLockFragment";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(MyR.GetValueByKey("R.layout.hdl_fragment_call_recoed"), container, false);
		iniView();
		// The request goes out before the dialog exists. mHandler delivers replies on the thread
		// that created it, so dismiss cannot run while this call is still running on that thread.
		iniData();
		return mView;
	}
	
	private void iniView(){
		mExpandableListView = (ExpandableListView) mView.findViewById(MyR.GetValueByKey("R.id.mExpandableListView"));
		myAdapter = new MyRecoedAdapert(getActivity());
		mExpandableListView.setAdapter(myAdapter);
	}
	
	private void iniData(){
		postOpenLockRecord();
		if (null != mDialog) {
			mDialog.show();
		}else {
			mDialog = new LoadingDialog(getContext(), getResources().getString(MyR.GetValueByKey("R.string.loading")));
			mDialog.setCanceledOnTouchOutside(true);
			mDialog.show();
		}
	}
	
	private Handler mHandler = new Handler(){ 
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply body arrives as the message's obj.
            String result = (String) msg.obj;
            // 200 is the same code passed to HttpsPostThread below.
            if (msg.what == 200) {
            	// deal with json and notify
            	try {
					VisitorRecordPage mVisitorRecord = (VisitorRecordPage) MyJson.
							Deserialization(result, VisitorRecordPage.class);
					// A body that cannot be parsed, or one with no StateCode, throws here and is
					// only logged by the catch.
					if (mVisitorRecord.StateCode.equals("Success")) {
						myAdapter.Refresh(mVisitorRecord);
						Log.i(TAG, "post result Success");
					}else{
						Log.e(TAG, "post data error=" + mVisitorRecord.ErrorInfo); 
					}
				} catch (Exception e) {
					Log.e(TAG, "mHandle error=" + e.getMessage());
				}
            }else{
            	// The + "" turns a null result into the text "null" instead of failing. A fragment
            	// left before the reply has no activity to show the toast in.
            	if (getActivity() != null) {
            		Toast.makeText(getActivity(), result+"", Toast.LENGTH_SHORT).show();
            	}
            }
            // Runs for every reply, success or not, so the loading dialog never outlives the
            // request.
            if (null != mDialog) {
				mDialog.dismiss();
			}
       }
	};
	
	private void postOpenLockRecord(){
		// The JSON body is built by hand with every value quoted, e.g.
		// {"RequestVersion":"1.0","ReqDto.LoginAccessToken":"<token>","ReqDto.PageSetting.Page":"1","ReqDto.PageSetting.PageSize":"100"}.
		String sLoginAccessToken = "\"ReqDto.LoginAccessToken\":"+"\"" + Global.LoginAccessToken+"\"";
		String sPage = "\"ReqDto.PageSetting.Page\":"+"\"" + Page +"\"";
		String postContent = "{\"RequestVersion\":" + "\"" + RequestVersion +"\","+sLoginAccessToken+","+sPage+",\"ReqDto.PageSetting.PageSize\":"+"\""+PageSize+"\"}";
		// post the request; the result arrives in mHandler
        Thread mThread = new HttpsPostThread(mHandler, "https://api.doorphone.example/FeerView/Households/GetAllUnlockRecordPagination", postContent, 200);
        mThread.start();
	}
}
