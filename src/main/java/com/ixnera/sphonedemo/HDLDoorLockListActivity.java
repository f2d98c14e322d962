/*
 * Shows the door locks of the logged-in household as a list and lets the user trigger a remote
 * unlock on one of them. Each onResume posts a key-package request on an HttpsPostThread with the
 * global login access token and shows a loading dialog. The reply reaches mHandler, which
 * deserializes it into a VisitorRecord, passes a successful one to KeyCaseAdapter.Refresh and
 * dismisses the dialog. Tapping a row asks for confirmation, then the adapter posts that row's
 * LocalDirectory to the unlock endpoint and reports the outcome through mPostHandler. On KitKat
 * and later the window also hides the navigation buttons and draws a colored view behind a
 * translucent status bar.
 */
package com.ixnera.sphonedemo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnera.sphone.global.Global;
import com.ixnera.sphone.global.MyR;
import com.vallavel.util.HttpsPostThread;
import com.vallavel.util.MyJson;
import com.vallavel.video.fragment.HDLActionBar;
import com.vallavel.video.manager.VisitorRecord;
import com.vallavel.widget.LoadingDialog;

import java.util.Calendar;

/**
 * @Description: 门锁列表页面
 */
public class HDLDoorLockListActivity extends Activity{
	private final String TAG="DoorListActivity";
	private ListView mListView;
	private KeyCaseAdapter mKeyCaseAdapter;
	/**
	 * Handles key-package replies. A what of 200 is parsed as a JSON body, and any other value
	 * shows msg.obj as a toast. The dialog is dismissed in both branches, so a failed request
	 * still clears the loading indicator.
	 */
	private Handler mHandler= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String responeser=(String)msg.obj;
			if(msg.what!=200){
				Toast.makeText(HDLDoorLockListActivity.this, responeser+"", Toast.LENGTH_SHORT).show();
			}else {
				try {
					VisitorRecord mVisitorRecord=(VisitorRecord)MyJson.Deserialization(responeser, VisitorRecord.class);
					// StateCode must be exactly "Success" for the list to change. Any other code,
					// or a parse exception, is only logged, and the previously shown list stays in
					// place.
					if(mVisitorRecord.StateCode.equals("Success")){
						mKeyCaseAdapter.Refresh(mVisitorRecord);
						Log.i(TAG,"post result Success");
					}else {
						Log.e(TAG, "post data error="+mVisitorRecord.ErrorInfo);
					}
				} catch (Exception e) {
					Log.e(TAG, "mHandle error="+e.getMessage());
				}
			} 
			if(mDialog!=null){
				mDialog.dismiss();
			}
			
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout, view, string and color ids are looked up by string key through MyR rather than
		// through generated R fields.
		setContentView(MyR.GetValueByKey("R.layout.hdl_activity_door_list"));
		mListView=(ListView)findViewById(MyR.GetValueByKey("R.id.door_lock_list"));
		// The adapter starts with a null record, so the list shows zero rows until the first
		// successful key-package reply.
		mKeyCaseAdapter =new KeyCaseAdapter(this,null);
		mListView.setAdapter(mKeyCaseAdapter);
	}
	
	
	/**
	 * Builds the body by string concatenation, e.g.
	 * {"RequestVersion":"1.0","ReqDto.LoginAccessToken":"<token>"}. It passes 200 as the key and
	 * mHandler as the target for the reply.
	 */
	private void PostGetRemoteUnlock(){
		try {
			String requestVersion="\"RequestVersion\":\"1.0\"";
			String reqDtoLoginAccessToken="\"ReqDto.LoginAccessToken\":\""+Global.LoginAccessToken+"\"";
			String postString="{"+requestVersion+","+reqDtoLoginAccessToken+"}";
			String uri="https://api.doorlock.example/FeerView/Households/GetKeyPackage";
			int key=200;
			HttpsPostThread mHttpsPostThread=new HttpsPostThread(mHandler, uri, postString, key);
			mHttpsPostThread.start();
		} catch (Exception e) {
			e.getMessage();
		}
		
	}


	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the loading dialog from outliving the activity's
		// window.
		if(mDialog!=null){
			mDialog.dismiss();
		}
		super.onDestroy();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			hideVirtualButtons();
			setStatuBarUpper();
		}
		HDLActionBar.SetTitle(HDLDoorLockListActivity.this, getResources().getString(MyR.GetValueByKey("R.string.door_lock_list")));
		// The list is re-requested on every resume, so returning to this screen reloads it.
		// mHandler is bound to the main looper, so the reply cannot be handled before onResume
		// returns. The dialog is therefore always shown before the reply dismisses it, and an
		// existing dialog is reused instead of a new one being stacked.
		PostGetRemoteUnlock();
		if(mDialog!=null){
			mDialog.show();
		}else {
			mDialog=new LoadingDialog(HDLDoorLockListActivity.this, getResources().getString(MyR.GetValueByKey("R.string.loading")));
			mDialog.setCanceledOnTouchOutside(true);
			mDialog.show();
		}
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setStatuBarUpper() {
		setStatusBarUpperAPI19();
	}
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private int getStatusBarHeight() {
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		return getResources().getDimensionPixelSize(resourceId);
	}

	/**
	 * Lays the window under a translucent status bar and pushes the layout root down by the bar's
	 * height. It then puts a view of that height, colored like the action bar, at index 0 of the
	 * content frame. On later resumes that view is already at index 0, so it is only recolored and
	 * no second one is added.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setStatusBarUpperAPI19() {
		Window mWindow = getWindow();
		ViewGroup mContentView = (ViewGroup) mWindow
				.findViewById(Window.ID_ANDROID_CONTENT);
		mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		int mstatusHeight = getStatusBarHeight();
		View mChildView = mContentView.getChildAt(0);
		if (mChildView != null) {
			FrameLayout.LayoutParams mLp = (FrameLayout.LayoutParams) mChildView
					.getLayoutParams();
			// The margin grows only while it is below the bar height and the child is not itself
			// the bar view. Example: with a 0 top margin and a 72 px bar, the margin becomes 72.
			// On the next resume 72 < 72 fails, so the layout is not shifted twice.
			if (mLp != null && mLp.topMargin < mstatusHeight
					&& mLp.height != mstatusHeight) {
				ViewCompat.setFitsSystemWindows(mChildView, false);
				mLp.topMargin += mstatusHeight;
				mChildView.setLayoutParams(mLp);
			}
		}
		// Index 0 is read again: once the bar view has been inserted, it sits there and is
		// recognized by its height.
		View statusBarView = mContentView.getChildAt(0);
		if (statusBarView != null
				&& statusBarView.getLayoutParams() != null
				&& statusBarView.getLayoutParams().height == mstatusHeight) {
			statusBarView
					.setBackgroundColor(getResources().getColor(MyR.GetValueByKey("R.color.color_action_bar")));
			return;
		}
		statusBarView = new View(HDLDoorLockListActivity.this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, mstatusHeight);
		statusBarView.setBackgroundColor(getResources().getColor(MyR.GetValueByKey("R.color.color_action_bar")));
		mContentView.addView(statusBarView, 0, lp);
	}
	/**
	 * Maps the ResponseData list of the latest VisitorRecord to rows showing DeviceName. Refresh
	 * replaces the whole record, and each row keeps its position for the unlock dialog.
	 */
	class KeyCaseAdapter extends  BaseAdapter{
		private VisitorRecord mDoorLock;
		private Context mContext;
		private LayoutInflater mInflater;
		public KeyCaseAdapter(Context context,VisitorRecord door){
			mContext=context;
			mDoorLock=door;
			mInflater=LayoutInflater.from(mContext);
		}
		/**
		 * Posts an empty message to the adapter's own handler instead of notifying directly, so
		 * notifyDataSetChanged runs on a later main-loop turn after the caller returns.
		 */
		public void Refresh(VisitorRecord door){
			mDoorLock=door;
			handler.sendEmptyMessage(0);
		}
		@Override
		public int getCount() {
			// A null record means nothing has loaded yet, which gives zero rows. getItem and
			// getView use the same guard.
			if (mDoorLock==null) {
				return 0;
			}
			return mDoorLock.ResponseData.size();
		}
		@Override
		public Object getItem(int arg0) {
			if (mDoorLock==null) {
				return null;
			}
			return mDoorLock.ResponseData.get(arg0);
		}
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			if (mDoorLock==null) {
				return null;
			}	
			// A recycled row carries the ViewHoder it was given as its tag when inflated, so only
			// newly inflated rows pay for the findViewById lookups.
			ViewHoder mViewHoder=null;
			if(convertView!=null){
				try {
					mViewHoder=(ViewHoder)convertView.getTag();
				} catch (Exception e) {
					e.getMessage();
					return convertView;
				}
				
			}else{
				try {
					convertView=mInflater.inflate(MyR.GetValueByKey("R.layout.hdl_activity_door_list_itme"), arg2, false);
					mViewHoder=new ViewHoder();
					mViewHoder.keyName=(TextView)convertView.findViewById(MyR.GetValueByKey("R.id.lock_name"));
					mViewHoder.keyPicture=(ImageView)convertView.findViewById(MyR.GetValueByKey("R.id.lock_image"));
					mViewHoder.mRelativeLayout=(RelativeLayout)convertView.findViewById(MyR.GetValueByKey("R.id.lock_itme"));
					convertView.setTag(mViewHoder);
				} catch (Exception e) {
					e.getMessage();
					return convertView;
				}
			}
			try {
			mViewHoder.keyName.setText(mDoorLock.ResponseData.get(position).DeviceName);
			// The position is read from the tag when the user confirms, so a recycled row acts on
			// the position it was last bound to.
			mViewHoder.mRelativeLayout.setTag(position);
			// Colors the name orange on press and white on release. Returning false lets the event
			// go on to the click listener below.
			mViewHoder.mRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent arg1) {
					try {
						RelativeLayout mLayout=(RelativeLayout)view;
						if(arg1.getAction()==MotionEvent.ACTION_DOWN){
							 TextView textView=(TextView)mLayout.findViewById(MyR.GetValueByKey("R.id.lock_name"));
							 textView.setTextColor(mContext.getResources().getColor(MyR.GetValueByKey("R.color.orange")));
						}else if(arg1.getAction()==MotionEvent.ACTION_UP){
							 TextView textView=(TextView)mLayout.findViewById(MyR.GetValueByKey("R.id.lock_name"));
							 textView.setTextColor(mContext.getResources().getColor(MyR.GetValueByKey("R.color.wihte")));
						}
					} catch (Exception e) {
						e.getMessage();
					}
					return false;
				}
			});
			mViewHoder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {

					AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
					String notice=mContext.getResources().getString(MyR.GetValueByKey("R.string.unlock_"));
					String tips=mContext.getResources().getString(MyR.GetValueByKey("R.string.tips"));
					String postive=mContext.getResources().getString(MyR.GetValueByKey("R.string.confirm"));
					String neutral=mContext.getResources().getString(MyR.GetValueByKey("R.string.cancel"));
					builder.setMessage(notice);
					builder.setTitle(tips);
					builder.setPositiveButton(postive, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							//获取设备同步码
							int position=(Integer) view.getTag();
							// The tapped entry's LocalDirectory is sent as ReqDto.DeviceDirectory
							// to identify the lock.
							String mLocalDirectory=mDoorLock.ResponseData.get(position).LocalDirectory;
							//执行远程开门
							postRemoteUnlock(mLocalDirectory);
						}
					});
					builder.setNegativeButton(neutral, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							dialog.dismiss();
						}
					});
					AlertDialog dialog=builder.create();
					dialog.show();
				
				}
			});
			} catch (Exception e) {
				e.getMessage();
			}
			
			return convertView;
		}
		/**
		 * Sends a body such as
		 * {"RequestVersion":"1.0","ReqDto.LoginAccessToken":"<token>","ReqDto.DeviceDirectory":"<dir>"}.
		 * The reply goes to mPostHandler rather than mHandler, so an unlock never reloads the list
		 * or touches the loading dialog.
		 */
		private void postRemoteUnlock(String localDirectory){
			try {
				//设置请求协议版本
				String version="\"RequestVersion\":\"1.0\"";
				String reqDtoLoginAccessToken="\"ReqDto.LoginAccessToken\":\""+Global.LoginAccessToken+"\"";
				String reqDtoDeviceDirectory="\"ReqDto.DeviceDirectory\":\""+localDirectory+"\"";
				String postString="{"+version+","+reqDtoLoginAccessToken+","+reqDtoDeviceDirectory+"}";
				String uri="https://api.doorlock.example/FeerView/Households/RemoteUnlock";
				int key=200;
				HttpsPostThread mHttpsPostThread=new HttpsPostThread(mPostHandler, uri, postString, key);
				mHttpsPostThread.start();
			} catch (Exception e) {
				e.getMessage();
			}
		}
		/**
		 * Reports unlock results. A non-200 what shows the "failed" string followed by msg.obj. A
		 * parsed "Success" shows a long success toast, and any other state code or parse error is
		 * only logged.
		 */
		private Handler mPostHandler= new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String responeser=(String)msg.obj;
				if(msg.what!=200){
					Toast.makeText(HDLDoorLockListActivity.this, 
							mContext.getResources().getString(MyR.GetValueByKey("R.string.failed"))+responeser, 
							Toast.LENGTH_SHORT).show();
				}else {
					try {
						VisitorRecord mVisitorRecord=(VisitorRecord)MyJson.Deserialization(responeser, VisitorRecord.class);
						if(mVisitorRecord.StateCode.equals("Success")){
							Toast.makeText(HDLDoorLockListActivity.this, 
									mContext.getResources().getString(MyR.GetValueByKey("R.string.succeeded")),
									Toast.LENGTH_LONG).show();
						}else {
							Log.e(TAG, "post data error="+mVisitorRecord.ErrorInfo);
						}
					} catch (Exception e) {
						Log.e(TAG, "mHandle error="+e.getMessage());
					}

				} 
				
			}

		};
		/**
		 * Runs the deferred notifyDataSetChanged for Refresh. It is created together with the
		 * adapter in onCreate, so it delivers on the main thread.
		 */
		private Handler handler= new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				notifyDataSetChanged();
				Log.i(TAG, "notifyDataSetChanged() time="+Calendar.getInstance().getTimeInMillis());
			}

		};
	}
	/**
	 * Holds one row's child views and is stored as that row's tag.
	 */
	static class ViewHoder{
		TextView keyName;
		ImageView keyPicture;
		RelativeLayout mRelativeLayout;
	}
	/**
	 * Created on the first onResume and reused afterwards. mHandler and onDestroy dismiss it, and
	 * a touch outside it cancels it.
	 */
	private LoadingDialog mDialog;
	/**
	 * Reapplies navigation hiding each time window focus changes, in addition to the call in
	 * onResume.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hideVirtualButtons();
		}
	}
	/**
	 * With IMMERSIVE_STICKY, a swipe shows the navigation bar only briefly, and it hides again
	 * without a callback.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void hideVirtualButtons() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
