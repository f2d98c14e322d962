/*
 * Shows the community notice list and styles this screen's window. Each resume hides the
 * navigation bar, makes the status bar translucent with a coloured strip, sets the title and posts
 * a JSON request for page 1 of the notices on a background thread. The reply comes back through
 * mHandler on the main thread, is deserialized, and ShowNotice rebuilds mLinearLayout with one
 * inflated row per notice. getDateToString is a standalone helper that turns a "/Date(millis)/"
 * style string into formatted text.
 */
package com.ixnera.sphonedemo;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnera.sphone.global.Global;
import com.ixnera.sphone.global.MyR;
import com.vallavel.util.HttpsPostThread;
import com.vallavel.util.MyJson;
import com.vallavel.video.fragment.HDLActionBar;
import com.vallavel.video.manager.VisitorRecordPage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HDLNoticeActivity extends Activity {

	private final String TAG = HDLNoticeActivity.class.getSimpleName();
	/**
	 * Holds one inflated row per notice; ShowNotice empties it first, so repeated resumes replace
	 * the rows instead of piling them up.
	 */
	private LinearLayout mLinearLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MyR.GetValueByKey("R.layout.hdl_activity_notice"));

		mLinearLayout = findViewById(MyR.GetValueByKey("R.id.notice_layout"));

	}

	/**
	 * LoginAccessToken=用户登录获取的token
	 * RequestVersion=1.0
	 * 请求第1页，每页10条
	 */
	private void postGetCommunityNotify() {
		// The body is built by hand, giving
		// {"RequestVersion":"1.0","ReqDto.LoginAccessToken":"…","ReqDto.PageSetting.Page":1,"ReqDto.PageSetting.PageSize":10}.
		// The page fields are concatenated ints, so they stay unquoted JSON numbers.
		String AccessToken = "\"ReqDto.LoginAccessToken\":\"" + Global.LoginAccessToken + "\"";
		String RequestVersion = "\"RequestVersion\":\"" + "1.0" + "\"";

		String Page = "\"ReqDto.PageSetting.Page\":" + 1;
		String PageSize = "\"ReqDto.PageSetting.PageSize\":" + 10;

		String JsonString = "{" + RequestVersion + "," + AccessToken + "," + Page + "," + PageSize + "}";

		// The thread reports back through mHandler, whose case 200 is the only one parsed as a
		// notice page; any other message code is shown as a toast.
		new HttpsPostThread(mHandler, "https://api.intercom.example/FeerView/Households/GetCommunityNotifyPagination", JsonString, 200).start();
	}

	/**
	 * 时间戳转换成时间
	 * 
	 * @param strTime
	 * @param strDateFormat
	 */
	public static String getDateToString(String strTime, String strDateFormat) {
		// Removing "/", "(", ")" and "Date" reduces "/Date(1500000000000)/" to "1500000000000",
		// read as milliseconds since the epoch. Any other leftover text, such as an offset in
		// "/Date(1500000000000+0800)/", makes Long.valueOf throw NumberFormatException.
		strTime = strTime.replace("/", "");
		strTime = strTime.replace("(", "");
		strTime = strTime.replace(")", "");
		strTime = strTime.replace("Date", "");
		long a = Long.valueOf(strTime);

		Date d = new Date(a);
		// The pattern is applied in the device's default locale and time zone.
		SimpleDateFormat sf = new SimpleDateFormat(strDateFormat);
		return sf.format(d);
	}

	/*
	 * post data to http/https server result.
	 */
	private Handler mHandler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	        String json = (String) msg.obj;
	        int code = msg.what;
	        switch (code) {
	            case 200: {
	                try {

							// A parse failure or a missing StateCode or ResponseData ends in the
							// catch below and is only logged, so the list keeps its previous rows.
							VisitorRecordPage OBJ = (VisitorRecordPage)MyJson. Deserialization(json, VisitorRecordPage.class);
							if (OBJ.StateCode.equals("Success")) {
								ShowNotice(OBJ);
								Log.i(TAG, "post result Success");
							} else {
								Log.e(TAG, "post data error=" + OBJ.ErrorInfo);
							}
						

	                } catch (Exception e) {
	                    Log.e(TAG, "mHandle error=" + e.getMessage());
	                }
	                break;
	            }
	            default: {
	                // For any non-200 code the raw payload text is shown to the user as it
	                // arrives.
	                Toast.makeText(HDLNoticeActivity.this, json, Toast.LENGTH_SHORT).show();
	                break;
	            }
	        }
	    }
	};

	private void ShowNotice (VisitorRecordPage OBJ) {
		
		mLinearLayout.removeAllViews();
		for (VisitorRecordPage.ResponseDataClass.PageDataClass data : OBJ.ResponseData.PageData) {
			
			// Inflating with a root attaches the row to mLinearLayout and returns the container,
			// not the row. The new row is therefore fetched as the last child before its three
			// text views are looked up.
			getLayoutInflater().inflate(MyR.GetValueByKey("R.layout.hdl_activity_notice_itme"), mLinearLayout);
			TextView title_txt=(TextView)mLinearLayout.getChildAt(mLinearLayout.getChildCount() - 1).findViewById( MyR.GetValueByKey("R.id.notice_title_txt"));
			TextView time_txt=(TextView)mLinearLayout.getChildAt(mLinearLayout.getChildCount() - 1).findViewById( MyR.GetValueByKey("R.id.notice_time_txt"));
			TextView txt=(TextView)mLinearLayout.getChildAt(mLinearLayout.getChildCount() - 1).findViewById( MyR.GetValueByKey("R.id.notice_txt"));
			 title_txt.setText(data.Title);
			
			 time_txt.setText(Global.getStrTime(data.CreatedOnUtc));
	        txt.setText(data.Content);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the status bar setup repeats. Its guards make later calls only
		// recolour the existing strip instead of adding another.
		hideVirtualButtons();
		setStatuBarUpper();
		/* set action bar title. */
		HDLActionBar.SetTitle(this, this.getResources().getString(MyR.GetValueByKey("R.string.community_announcement")));
		
		// The list is refetched on every return to the screen.
		postGetCommunityNotify();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The system can bring the navigation bar back when focus changes, so it is hidden again
		// here.
		hideVirtualButtons();
	}

	private void setStatuBarUpper() {
		// The translucent status flag needs API 19 (KitKat). Below that the window is left as is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setStatusBarUpperAPI19();
		}
	}

	/*
	 * 安卓4.4以上简单的做法，直接使状态栏透明化，
	 * 然后将显示区域整体向上偏移
	 * 状态栏高度
	 * 这里假设我们的最顶部总是ActionBar
	 */
	private void setStatusBarUpperAPI19() {
		Window window = getWindow();

		ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
		// The status bar becomes translucent, so the content draws under it. The steps below push
		// the content down and paint a strip in the freed space.
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		int statusbarHieght = getStatusBarHeight();
		//平移内容
		View parentView = contentFrameLayout.getChildAt(0);
		if (parentView != null) {

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parentView.getLayoutParams();
			// With a status bar of 72 px and a top margin of 0, the margin becomes 72. The check
			// is skipped when the margin is already large enough, or when child 0 is the strip
			// itself, whose height equals the status bar's.
			if (lp != null && lp.topMargin < statusbarHieght && lp.height != statusbarHieght) {
				//不预留系统空间
				ViewCompat.setFitsSystemWindows(parentView, false);
				lp.topMargin += statusbarHieght;
				parentView.setLayoutParams(lp);
			}
		}
		// 若状态栏背景已添加则只设置颜色，否则添加
		View statusBarTintView = contentFrameLayout.getChildAt(0);
		if (statusBarTintView != null && statusBarTintView.getLayoutParams() != null
				&& statusBarTintView.getLayoutParams().height == statusbarHieght) {
			statusBarTintView.setBackgroundColor(getResources().getColor(MyR.GetValueByKey("R.color.color_action_bar")));
		} else {
			statusBarTintView = new View(this);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusbarHieght);
			statusBarTintView.setBackgroundColor(getResources().getColor(MyR.GetValueByKey("R.color.color_action_bar")));
			contentFrameLayout.addView(statusBarTintView, 0, lp);
		}
	}

	//获取通知栏高度
	private int getStatusBarHeight() {
		Resources resources = getResources();
		// getIdentifier returns 0 if the system has no such dimension, and
		// getDimensionPixelSize(0) then throws Resources.NotFoundException.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}

	//隐藏虚拟按键
	private void hideVirtualButtons() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Sticky immersive mode lets a swipe show the navigation bar for a short time, after
			// which it hides again by itself.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

}
