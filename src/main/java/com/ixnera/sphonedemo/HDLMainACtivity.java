/*
 * Runs the main intercom screen: it wires the lock, notice and monitor buttons, attaches a SIP
 * core listener, and swaps the fragment shown in hdl_content according to the shared
 * Global.CurrentFragment value. The listener's call-state callbacks set Global.CurrentFragment,
 * isCalling and isMonitoring, then call iniShowState, which reads that value back to pick a
 * fragment and toggle the camera and image frames. onResume redraws the current state and starts
 * an HTTPS post whose result reaches mHandler, which stores the doorbell list later fed to the
 * monitor picker dialog. Button clicks branch on the same Global flags, so during a call the lock
 * button takes a snapshot and the monitor button hangs up.
 */
package com.ixnera.sphonedemo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnera.sphone.global.Global;
import com.ixnera.sphone.global.MyR;
import com.vallavel.util.HttpsPostThread;
import com.vallavel.util.MyJson;
import com.vallavel.video.fragment.HDLActionBar;
import com.vallavel.video.fragment.HDLCallFragment;
import com.vallavel.video.fragment.HDLCallingFragment;
import com.vallavel.video.fragment.HDLDefalutFragment;
import com.vallavel.video.fragment.HDLMonitoringFragment;
import com.vallavel.video.manager.VisitorRecord;
import com.vallavel.widget.DoorbellListDialog;
import com.sipphone.sdk.BluetoothManager;
import com.sipphone.sdk.SipCoreManager;
import com.sipphone.sdk.SipCoreUtils;
import com.sipphone.sdk.access.WebKeyCaseApi;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.linphone.core.LinphoneAuthInfo;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.core.Reason;

/**
 * Acts as both click and touch listener for the same views; onTouch only swaps pressed icons and
 * returns false, so the click handler still runs afterwards.
 */
@SuppressLint("Override")
@SuppressWarnings("deprecation")
public class HDLMainACtivity extends Activity implements View.OnClickListener,
		View.OnTouchListener{
	private static final String TAG = "HDLMainActivity";
	/**
	 * The camera and image frames are toggled as a pair, with one VISIBLE and the other GONE.
	 */
	private FrameLayout mCameraFrameLayout, mImageFrameLayout;
	/**
	 * Public static copy of the camera_layout id, resolved through MyR in onCreate.
	 */
	public static int mCameraLayout_id;
	
	/**
	 * Static so the icons can be swapped from any instance; onTouch, iniShowState and the monitor
	 * dialog all change their images.
	 */
	public static ImageButton mLockListBtn,mNoticeBtn,mMonitorListBtn;
	private LinearLayout mLockListLayout,mNoticeLayout,mMonitorListLayout;
	private FragmentManager mFragmentManager;
	private Fragment mCallFragment,mCallingFragment,mMonitoringFragment,mDefFragment;
	private LinphoneCoreListenerBase mListener;
	String title;
	private AlertDialog dialog;
	/**
	 * Gates the registration-failure branch; that branch runs only while this is true and resets
	 * it to false.
	 */
	private boolean newProxyConfig;
	private VisitorRecord mDoorbellList;
	private final String[] permissions = 
			new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.RECORD_AUDIO,
						Manifest.permission.CAMERA,
						Manifest.permission.PROCESS_OUTGOING_CALLS,
						Manifest.permission.GET_ACCOUNTS
						};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG,"onCreate()");		
		// Layouts, ids, strings and drawables are resolved by string key through MyR rather than
		// through generated R constants.
		setContentView(MyR.GetValueByKey("R.layout.hdl_main_activity"));
		title = getResources().getString(MyR.GetValueByKey("R.string.hdl_main_title"));
		HDLActionBar.SetTitle(this, title);
		hideVirtualButtons();
		setStatuBarUpper();
		mCameraFrameLayout = (FrameLayout) findViewById(MyR.GetValueByKey("R.id.camera_layout"));
		mCameraLayout_id = MyR.GetValueByKey("R.id.camera_layout");
		mImageFrameLayout = (FrameLayout) findViewById(MyR.GetValueByKey("R.id.image_layout"));
		mLockListBtn = (ImageButton) findViewById(MyR.GetValueByKey("R.id.lock_list_btn"));
		mLockListBtn.setOnClickListener(this);
		mLockListBtn.setOnTouchListener(this);
		mLockListLayout = (LinearLayout) findViewById(MyR.GetValueByKey("R.id.lock_list_layout"));
		mLockListLayout.setOnClickListener(this);
		mLockListLayout.setOnTouchListener(this);
		mNoticeLayout = (LinearLayout) findViewById(MyR.GetValueByKey("R.id.notice_layout"));
		mNoticeLayout.setOnTouchListener(this);
		mNoticeLayout.setOnClickListener(this);
		mNoticeBtn = (ImageButton) findViewById(MyR.GetValueByKey("R.id.notice_btn"));
		mNoticeBtn.setOnTouchListener(this);
		mNoticeBtn.setOnClickListener(this);
		mMonitorListLayout = (LinearLayout) findViewById(MyR.GetValueByKey("R.id.monitor_list_layout"));
		mMonitorListLayout.setOnTouchListener(this);
		mMonitorListLayout.setOnClickListener(this);
		mMonitorListBtn = (ImageButton) findViewById(MyR.GetValueByKey("R.id.monitor_list_btn"));
		mMonitorListBtn.setOnClickListener(this);
		mMonitorListBtn.setOnTouchListener(this);
		// Assigned before the core check so that onDestroy removes exactly the instance that was
		// added.
		mListener = mLinphoneCoreListenerBase;
		LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
		// Without a core the activity stays open with its buttons wired but with no listener, no
		// video fragment and no WebKeyCaseApi; onResume still runs iniShowState.
		if(lc == null){
			Log.i(TAG,"lc=null");
			Toast.makeText(this, getResources().getString(MyR.GetValueByKey("R.string.network_error")), Toast.LENGTH_SHORT).show();
			return;
		}
		lc.addListener(mListener);
		Log.i(TAG, "HDLMainActivity_lc.getCalls().length="+lc.getCalls().length);
		iniVideoUI();
		// Created only on the success path, so it stays null when the core was missing.
		mWebKeyCaseApi = new WebKeyCaseApi(this);
	}
	
	public void bindVideoFragment(CallVideoFragment fragment) {
	}
	private void iniVideoUI(){	
		// The video fragment is added only when the inflated layout contains camera_layout.
		if (findViewById(MyR.GetValueByKey("R.id.camera_layout")) != null) {
			if(SipCoreManager.getLc().getCallsNb() > 0){
				LinphoneCall call = SipCoreManager.getLc().getCalls()[0];
				SipCoreUtils.isCallEstablished(call);
			}
			Fragment fragment = null;
			if (isVideoEnabled(SipCoreManager.getLc().getCurrentCall())) {			
				fragment = new CallVideoFragment();
			} else {
				fragment = new CallVideoFragment();	
			}
			// Audio is sent to a Bluetooth headset, when one is available, before the video
			// fragment is attached.
			if (BluetoothManager.getInstance().isBluetoothHeadsetAvailable()) {
				BluetoothManager.getInstance().routeAudioToBluetooth();
			}
			// The launching intent's extras become the fragment's arguments;
			// commitAllowingStateLoss lets the add go through even after the instance state has
			// been saved.
			fragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction()
					.add(MyR.GetValueByKey("R.id.camera_layout"), fragment)
					.commitAllowingStateLoss();
		}
	}
	/**
	 * Returns false for a null call; otherwise it reads the video flag from a copy of the call's
	 * current parameters.
	 */
	private boolean isVideoEnabled(LinphoneCall call) {
		if (call != null) {
			return call.getCurrentParamsCopy().getVideoEnabled();
		}
		return false;
	}
	
	/**
	 * Each call creates a new fragment and replaces whatever is in hdl_content. Values 0 to 3 pick
	 * idle, incoming call, monitoring or in-call, and any other value falls back to the idle
	 * layout. Cases 2 and 3 leave the camera and image frames as they were. A call state that
	 * arrives while the screen is stopped still commits; onResume shows the state again.
	 */
	private void iniShowState(){
		// The fragment manager is fetched once and cached for later redraws.
		if(mFragmentManager == null){
			mFragmentManager = getFragmentManager();
		}
		FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
		// Only the idle and incoming-call cases reset the monitor button to video_icon; the
		// fallback case leaves the icon unchanged.
		switch (Global.CurrentFragment) {
		case Global.DEFAULT_FRAGMENT:
			mCameraFrameLayout.setVisibility(View.GONE);
			mImageFrameLayout.setVisibility(View.VISIBLE);
			mMonitorListBtn.setImageResource(MyR.GetValueByKey("R.drawable.video_icon"));
			mDefFragment = new HDLDefalutFragment();
			fragmentTransaction.replace(MyR.GetValueByKey("R.id.hdl_content"), mDefFragment);
			fragmentTransaction.commitAllowingStateLoss();
			break;
		case Global.CALL_FRAGMENT:
			mMonitorListBtn.setImageResource(MyR.GetValueByKey("R.drawable.video_icon"));
			mCameraFrameLayout.setVisibility(View.VISIBLE);
			mImageFrameLayout.setVisibility(View.GONE);						
			mCallFragment = new HDLCallFragment();
			fragmentTransaction.replace(MyR.GetValueByKey("R.id.hdl_content"), mCallFragment);
			fragmentTransaction.commitAllowingStateLoss();
			break;
		case Global.MONITORING_FRAGMENT:
			mMonitoringFragment = new HDLMonitoringFragment(); 
			fragmentTransaction.replace(MyR.GetValueByKey("R.id.hdl_content"), mMonitoringFragment);
			fragmentTransaction.commitAllowingStateLoss();		
			break;
		case Global.CALLING_FRAGMRNT:	
			mCallingFragment = new HDLCallingFragment();
			fragmentTransaction.replace(MyR.GetValueByKey("R.id.hdl_content"), mCallingFragment);
			fragmentTransaction.commitAllowingStateLoss();
			break;
		default:
			mCameraFrameLayout.setVisibility(View.GONE);
			mImageFrameLayout.setVisibility(View.VISIBLE);
			mDefFragment = new HDLDefalutFragment();
			fragmentTransaction.replace(MyR.GetValueByKey("R.id.hdl_content"), mDefFragment);
			fragmentTransaction.commitAllowingStateLoss();
			break;
		}
	}
	/**
	 * Inflates the custom toast layout, sets its text and shows it centred on both axes for the
	 * given duration.
	 */
	public void displayCustomToast(final String message, final int duration){
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(MyR.GetValueByKey("R.layout.toast"), (ViewGroup) findViewById(MyR.GetValueByKey("R.id.toastRoot")));
		TextView toastMessage = (TextView) layout.findViewById(MyR.GetValueByKey("R.id.toastMessage"));
		toastMessage.setText(message);
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(duration);
		toast.setView(layout);
		toast.show();
	}
	private void hideVirtualButtons() {

		// The immersive-sticky flags need API 19. They are applied again on every focus change and
		// resume, so the navigation bar is hidden once more after the window regains focus.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
	@SuppressLint("NewApi")
	private void setStatuBarUpper() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setStatusBarUpperAPI19();
		}
	}
	/**
	 * Makes the status bar translucent, then shifts the first content child down by the bar height
	 * and puts a coloured view of that height at index 0. For example, with a 63px bar and a
	 * content topMargin of 0, the margin becomes 63 and a 63px view is inserted. On a second pass,
	 * child 0 is that bar: its height equals the bar height, so the margin step is skipped and the
	 * view is only recoloured, and no second bar is stacked.
	 */
	private void setStatusBarUpperAPI19() {
		Window win = this.getWindow();
		ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
		win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		int statusBarHeight = getStatusBarHeight();
		View contentView = decorView.getChildAt(0);
		if (contentView != null) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView
					.getLayoutParams();
			if (lp != null && lp.topMargin < statusBarHeight
					&& lp.height != statusBarHeight) {
				ViewCompat.setFitsSystemWindows(contentView, false);
				lp.topMargin += statusBarHeight;
				contentView.setLayoutParams(lp);
			}
		}
		View statusBarView = decorView.getChildAt(0);
		if (statusBarView != null && statusBarView.getLayoutParams() != null
				&& statusBarView.getLayoutParams().height == statusBarHeight) {
			statusBarView.setBackgroundColor(this.getResources().getColor(MyR.GetValueByKey("R.color.color_action_bar")));
			return;
		}
		statusBarView = new View(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, statusBarHeight);
		statusBarView.setBackgroundColor(this.getResources().getColor(MyR.GetValueByKey("R.color.color_action_bar")));
		decorView.addView(statusBarView, 0, lp);
	}
	/**
	 * Looks up the framework dimen by name; if the lookup yields id 0, getDimensionPixelSize
	 * throws Resources.NotFoundException.
	 */
	private int getStatusBarHeight() {
		Resources resources = getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen",
				"android");
		return resources.getDimensionPixelSize(resourceId);
	}

		
	/**
	 * Detaches the call listener only while the core still exists; once the core is gone the
	 * removal is skipped.
	 */
	protected void onDestroy() {
		LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
		if (lc != null) {
			lc.removeListener(mListener);
		}
		super.onDestroy();
	};
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		hideVirtualButtons();
	}
	/**
	 * Global.isFront records whether this screen is in the foreground.
	 */
	protected void onPause() {
		super.onPause();	
		Global.isFront = false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		Global.isFront = true;
		// Each resume redraws the fragment for the current call state and re-requests the doorbell
		// list, so the list is refreshed every time the screen returns.
		iniShowState();
		postGetDoorbellList();
		hideVirtualButtons();
	}
	protected void onRestart() {
		super.onRestart();
	}
	protected void onStart() {
		super.onStart();
	};
	protected void onStop() {
		super.onStop();
	};
	public void onClick(View v) {
		// The lock button does two jobs: while a call is active it takes a snapshot, otherwise it
		// opens the door-lock list.
		if(v.equals(mLockListBtn) || v.equals(mLockListLayout)){
			if (Global.isCalling) {
				String timeStamp;
				// The pattern "yyyy-MM-dd HH-mm-ss" with spaces and dashes removed yields a name
				// of the form "/yyyyMMddHHmmss.jpg", which has 14 digits and is appended to the
				// external storage root path.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH-mm-ss");
				timeStamp = "/"
						+ sdf.format(new Date(System.currentTimeMillis()));
				timeStamp = timeStamp.replace(" ", "");
				timeStamp = timeStamp.replace("-", "");
				timeStamp += ".jpg";
				String path = Environment.getExternalStorageDirectory().getPath();
				// The snapshot is always taken from the first call in the core's call array.
				SipCoreManager.getLc().getCalls()[0].takeSnapshot(path + timeStamp);
			} else {
				Intent intent = new Intent(this,HDLDoorLockListActivity.class);
				startActivity(intent);
			}
		}else if(v.equals(mNoticeBtn) || v.equals(mNoticeLayout)){
			// The notice button does nothing while a call is active.
			if(!Global.isCalling){
				Intent notice_intent = new Intent(this,HDLNoticeActivity.class);
				startActivity(notice_intent);
			}
		}else if(v.equals(mMonitorListBtn) || v.equals(mMonitorListLayout)){
			// Pressing the monitor button during a call or monitoring session ends it and redraws
			// the idle state at once, without waiting for the CallEnd callback.
			if(Global.isCalling || Global.isMonitoring){
				hangUp();
				Global.CurrentFragment = Global.DEFAULT_FRAGMENT;
				iniShowState();
			}else{
				// mDoorbellList is whatever the last successful doorbell-list response left. It stays
				// null until the handler has deserialized one.
				final DoorbellListDialog dialog = new DoorbellListDialog(this,mDoorbellList);
				dialog.setClickListener(new DoorbellListDialog.ClickListenerInterface() {
					public void SureClick(int pos) {
						dialog.dismiss();
						// isMonitoring is set before the fragment is built, so later callState
						// updates title the screen with the remote user name.
						Global.isMonitoring = true;
						try{
							mMonitorListBtn.setImageResource(MyR.GetValueByKey("R.drawable.video_1_icon"));
							String monitoringlocal = mDoorbellList.ResponseData.get(pos).DeviceLocalDirectory;
							String monitoringname = mDoorbellList.ResponseData.get(pos).DeviceName;
							// Builds the SIP URI from the device's local directory; a directory of
							// "0101" gives "sip:D0101@intercomc".
							String sipEndpoint = "sip:D"+ monitoringlocal + "@intercomc";
							mCameraFrameLayout.setVisibility(View.VISIBLE);
							mImageFrameLayout.setVisibility(View.GONE);
							FragmentTransaction fragmentTransation = getFragmentManager().beginTransaction();	
							fragmentTransation.replace(MyR.GetValueByKey("R.id.hdl_content"), HDLMonitoringFragment.newInstance(sipEndpoint,monitoringname));
							// Uses a plain commit because it runs from a dialog click while the
							// activity is in the foreground.
							fragmentTransation.commit();
						}catch(Exception e){
						}
					}

					public void CancelClick() {
						dialog.dismiss();
					}
				});
				dialog.show();			
			}
		}
	}
	//点击效果
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(v.equals(mLockListBtn) || v.equals(mLockListLayout)){
				if (Global.isCalling) {
					mLockListBtn.setImageResource(MyR.GetValueByKey("R.drawable.screenshot_select_icon"));
				} else {
					mLockListBtn.setImageResource(MyR.GetValueByKey("R.drawable.lock_select_icon"));
				}	
			}else if(v.equals(mNoticeBtn) || v.equals(mNoticeLayout)){
				if(!Global.isCalling){
					mNoticeBtn.setImageResource(MyR.GetValueByKey("R.drawable.notice_select_icon"));
				}
			}
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			if(v.equals(mLockListBtn) || v.equals(mLockListLayout)){
				if (Global.isCalling) {
					mLockListBtn.setImageResource(MyR.GetValueByKey("R.drawable.screenshot_icon"));
				} else {
					mLockListBtn.setImageResource(MyR.GetValueByKey("R.drawable.lock_icon"));
				}
			}else if(v.equals(mNoticeBtn) || v.equals(mNoticeLayout)){
				mNoticeBtn.setImageResource(MyR.GetValueByKey("R.drawable.notice_icon"));
			}
		}
		return false;
	}
	
	/**
	 * Back finishes this activity directly.
	 */
	public void onBackPressed() {
		this.finish();
	}
	/**
	 * Drives the screen from SIP events: each handled call state writes Global.CurrentFragment and
	 * the call flags, then redraws through iniShowState.
	 */
	private LinphoneCoreListenerBase mLinphoneCoreListenerBase = new LinphoneCoreListenerBase(){
        @Override
        public void callState(LinphoneCore lc, final LinphoneCall call, LinphoneCall.State state,final String message) {
            Log.i("HDL","HDLMainActivity callState = "+state);
            // An incoming call shows the call fragment with its glitter flag on. The title uses
            // the remote user name while monitoring and the display name otherwise.
            if (state == LinphoneCall.State.IncomingReceived) {
                Global.CurrentFragment = Global.CALL_FRAGMENT;
                iniShowState();
                HDLCallFragment.IsGlitter = true;
                Global.isCalling = true;
                if(Global.isMonitoring){
                    HDLActionBar.SetTitle(HDLMainACtivity.this, call.getRemoteAddress().getUserName());
                }else{
                    HDLActionBar.SetTitle(HDLMainACtivity.this, call.getRemoteAddress().getDisplayName());
                }
            } else if (state == LinphoneCall.State.OutgoingInit || state == LinphoneCall.State.OutgoingProgress) {
                // Outgoing setup states return early, leaving every flag and the layout unchanged.
                return;
            } else if (state == LinphoneCall.State.CallEnd || state == LinphoneCall.State.Error || state == LinphoneCall.State.CallReleased) {
                // end reasons are queried but not reported to the user
                if (message != null) {
                    if (call.getErrorInfo().getReason() == Reason.Declined) {
                    } else if (call.getReason() == Reason.NotFound) {
                    } else if (call.getReason() == Reason.Media) {
                    }
                }
                // End, error and release all reset the screen to idle, clear the calling and
                // monitoring flags and restore the title saved in onCreate.
                Global.CurrentFragment = Global.DEFAULT_FRAGMENT;
                iniShowState();
                HDLCallFragment.IsGlitter = false;
                Global.isCalling = false;
                Global.isMonitoring = false;
                HDLActionBar.SetTitle(HDLMainACtivity.this, title);
            } else if (state == LinphoneCall.State.StreamsRunning) {
                // Once media streams run, the in-call fragment replaces the incoming-call one and
                // the glitter flag is switched off.
                Global.CurrentFragment = Global.CALLING_FRAGMRNT;
                iniShowState();
                HDLCallFragment.IsGlitter = false;
                Global.isCalling = true;
                if(Global.isMonitoring){
                    HDLActionBar.SetTitle(HDLMainACtivity.this, call.getRemoteAddress().getUserName());
                }else{
                    HDLActionBar.SetTitle(HDLMainACtivity.this, call.getRemoteAddress().getDisplayName());
                } 
            }
        }
        @Override
        public void registrationState(LinphoneCore lc, LinphoneProxyConfig proxy, LinphoneCore.RegistrationState state,String smessage) {
            // When a registration is cleared, any auth info matching the proxy's identity, realm
            // and domain is removed from the core.
            if (state.equals(LinphoneCore.RegistrationState.RegistrationCleared)) {
                if (lc != null) {
                    LinphoneAuthInfo authInfo = lc.findAuthInfo(proxy.getIdentity(), proxy.getRealm(), proxy.getDomain());
                    if (authInfo != null)
                        lc.removeAuthInfo(authInfo);
                }
            }
            if (state.equals(LinphoneCore.RegistrationState.RegistrationFailed) && newProxyConfig) {
                newProxyConfig = false;
                // failure reasons are queried but not reported to the user
                if (proxy.getError() == Reason.BadCredentials) {
                }
                if (proxy.getError() == Reason.Unauthorized) {
                }
                if (proxy.getError() == Reason.IOError) {
                }
            }
        }
    };
    /**
     * Ends the current call if there is one, otherwise a running conference, otherwise every call.
     */
    private void hangUp() {
		LinphoneCore lc = SipCoreManager.getLc();
		LinphoneCall currentCall = lc.getCurrentCall();
		if (currentCall != null) {
			lc.terminateCall(currentCall);
		} else if (lc.isInConference()) {
			lc.terminateConference();
		} else {
			lc.terminateAllCalls();
		}
	}
    /**
     * Built during construction on the main thread, so handleMessage runs on the UI thread. A what
     * of 200 means obj holds the response JSON; any other what shows obj as a toast.
     */
    private Handler mHandler = new Handler(){
    	public void handleMessage(Message msg) { 		
    		String value = (String)msg.obj;
    		if(msg.what != 200){
    			Toast.makeText(HDLMainACtivity.this, value, Toast.LENGTH_SHORT).show();
    		}else{
    			try {
					// On success mDoorbellList is replaced by the new response. A StateCode other than
					// "Success" is only logged, and the deserialized record is still kept.
					mDoorbellList = (VisitorRecord) MyJson.Deserialization(value,
							VisitorRecord.class);
					// A null StateCode or a failed deserialization throws here, and the exception
					// is caught and logged.
					if (mDoorbellList.StateCode.equals("Success")) {
						Log.i(TAG, "post result Success");

					} else {
						Log.e(TAG,"post data error=" + mDoorbellList.ErrorInfo);
					}
				} catch (Exception e) {
					Log.e(TAG,"mHandle error=" + e.getMessage());
				}    			
    		}
    	}
    };
    private void postGetDoorbellList(){
    	// Builds the body by string concatenation, in the form
    	// {"RequestVersion":"1.0","ReqDto.LoginAccessToken":"<token>"}.
    	String StrLoginAccessToken = "\"ReqDto.LoginAccessToken\":\"" + Global.LoginAccessToken + "\"";
		String pstDoorbellList = "{\"RequestVersion\":\"1.0\"," + StrLoginAccessToken + "}";
		String pstDoorbellListUrl = "https://api.doorphone.example/FeerView/Households/GetHouseholdsDoor";
		// The post runs on its own thread and reports back through mHandler, using the 200 passed
		// here.
		new HttpsPostThread(mHandler, pstDoorbellListUrl, pstDoorbellList, 200).start();
    }
    /**
     * Assigned only at the end of onCreate, after the core check succeeds.
     */
    WebKeyCaseApi mWebKeyCaseApi;
}
