/*
 * Hosts one fragment, HDLDoorIntercomDoorbell, in the R.id.content container, under the same
 * translucent status bar and hidden navigation bar as the other screens. The status bar is styled
 * once in onCreate after the layout is set. Each resume hides the navigation bar and swaps in a
 * new instance of the fragment.
 */
package com.ixnera.sphonedemo;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixnera.sphone.global.MyR;
import com.vallavel.video.fragment.HDLDoorIntercomDoorbell;

public class HDLTmpPasswordActivity extends FragmentActivity{
	
    private static final String TAG = "HDLTmpPasswordActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MyR.GetValueByKey("R.layout.hdl_activity_tmp_password"));
		// Runs after setContentView, because the helper reads the inflated layout as child 0 of
		// android.R.id.content.
		setStatuBarUpper();
	}

	/*
	 * Set the status bar to be transparent, 
	 * and then the display area integrally to shift up 
	 * the height of the status bar, 
	 * here suppose that the top has always ActionBar.
	 */
	private void setStatuBarUpper() {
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
		// Same procedure as the notice screen: the content root's top margin grows by the status
		// bar height, and a strip of that height in the action bar colour is kept at index 0.
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		int statusbarHieght = getStatusBarHeight();
		//平移内容
		View parentView = contentFrameLayout.getChildAt(0);
		if (parentView != null) {

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parentView.getLayoutParams();
			// The guards stop a second call from shifting the content twice or from treating the
			// strip as content.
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

	//get status bar height.
	private int getStatusBarHeight() {
		Resources resources = getResources();
		// This is 0 when the dimension is not defined, which makes the next call throw.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}

	//hide virtual key.
	private void hideVirtualButtons() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}
	
	/**
	 * Replacing, rather than adding, keeps one fragment in the container. Each call still builds a
	 * new HDLDoorIntercomDoorbell, so state from the previous instance does not carry over.
	 */
	private void iniDefalutFragment() {

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace( MyR.GetValueByKey("R.id.content") , new HDLDoorIntercomDoorbell());
		transaction.commit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		hideVirtualButtons();
		Log.i(TAG, "onResume()");
		// Called on every resume, so coming back to this screen always starts a fresh fragment.
		iniDefalutFragment();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplies the hidden navigation bar after focus changes, since the system may show it
		// again.
		hideVirtualButtons();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
