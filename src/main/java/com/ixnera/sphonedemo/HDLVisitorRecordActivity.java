/*
 * Shows a visit record screen with three tab-like text views: received calls, missed calls and
 * unlock records. Each tab swaps its own fragment into R.id.contentView. onCreate styles the
 * status bar, sets the action bar title, binds the tabs and opens the received-calls fragment with
 * that tab highlighted. A click first resets all three tabs to their default look through
 * iniTextViewDrawable, then highlights the clicked one and replaces the fragment. At any time only
 * one tab shows the orange, selected style.
 */
package com.ixnera.sphonedemo;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnera.sphone.global.MyR;
import com.vallavel.video.fragment.HDLActionBar;
import com.vallavel.video.fragment.HDLCallRecoedFragment;
import com.vallavel.video.fragment.HDLMissedCallsFragment;
import com.vallavel.video.fragment.HDLUnlockRecordFragment;

public class HDLVisitorRecordActivity extends FragmentActivity implements View.OnClickListener{

	private TextView mReceivedCalls_TextView;
	private TextView mMissedCalls_TextView;
	private TextView mUnlockRecord_TextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(MyR.GetValueByKey("R.layout.hdl_activity_record"));
		setStatuBarUpper();
		// Title is set before the views are bound. iniView must run before iniFrament, which
		// styles mReceivedCalls_TextView.
		iniData();
		iniView();
		iniFrament();
	}

	private void iniData() {

		/* set action bar title. */
		HDLActionBar.SetTitle(this, this.getResources().getString(MyR.GetValueByKey("R.string.visiting_record")));
	}
	
	/**
	 * Returns all three tabs to white text and their default backgrounds. Callers then restyle
	 * just the selected tab.
	 */
	private void iniTextViewDrawable() {
		
		mReceivedCalls_TextView.setTextColor(this.getResources().getColor(MyR.GetValueByKey("R.color.wihte")));
		mReceivedCalls_TextView.setBackgroundResource(MyR.GetValueByKey("R.drawable.hdl_received_calls_def_background"));
		mMissedCalls_TextView.setTextColor(this.getResources().getColor(MyR.GetValueByKey("R.color.wihte")));
		mMissedCalls_TextView.setBackgroundResource(MyR.GetValueByKey("R.drawable.hdl_missed_calls_def_background"));
		mUnlockRecord_TextView.setTextColor(this.getResources().getColor(MyR.GetValueByKey("R.color.wihte")));
		mUnlockRecord_TextView.setBackgroundResource(MyR.GetValueByKey("R.drawable.hdl_unlock_record_def_background"));
		
	}
	
	/**
	 * Opens the screen on received calls. Both the fragment and the highlight are set here,
	 * matching what a click on that tab does.
	 */
	private void iniFrament() {

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// replace keeps a single fragment in the container. No back stack entry is added, so Back
		// leaves the activity rather than stepping through tabs.
		transaction.replace(MyR.GetValueByKey("R.id.contentView"), new HDLCallRecoedFragment());//显示的fragment
		transaction.commit();
		mReceivedCalls_TextView.setTextColor(this.getResources().getColor(MyR.GetValueByKey("R.color.orange")));
		mReceivedCalls_TextView.setBackgroundResource(MyR.GetValueByKey("R.drawable.hdl_received_calls_select_background"));
	}
	
	private void iniView() {

		// The three fields are used by onClick to tell which tab was tapped, so they must be set
		// before any click can arrive.
		mReceivedCalls_TextView = findViewById(MyR.GetValueByKey("R.id.receivedCalls_txt"));
		mReceivedCalls_TextView.setOnClickListener(this);
		
		mMissedCalls_TextView = findViewById(MyR.GetValueByKey("R.id.missedCall_txt"));
		mMissedCalls_TextView.setOnClickListener(this);
		
		mUnlockRecord_TextView = findViewById(MyR.GetValueByKey("R.id.unlockRecord_txt"));
		mUnlockRecord_TextView.setOnClickListener(this);
		
		
		// Starts every tab in its default look before iniFrament highlights the first.
		iniTextViewDrawable();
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
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		int statusbarHieght = getStatusBarHeight();
		//平移内容
		View parentView = contentFrameLayout.getChildAt(0);
		if (parentView != null) {

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parentView.getLayoutParams();
			// For a 72 px status bar and a content root with a top margin of 0, the margin becomes
			// 72. A later call sees the 72 px strip as child 0 and skips this step.
			if (lp != null && lp.topMargin < statusbarHieght && lp.height != statusbarHieght) {
				//不预留系统空间
				ViewCompat.setFitsSystemWindows(parentView, false);
				lp.topMargin += statusbarHieght;
				parentView.setLayoutParams(lp);
			}
		}
		// 若状态栏背景已添加则只设置颜色，否则添加
		View statusBarTintView = contentFrameLayout.getChildAt(0);
		// On a first call this adds the strip, so the window keeps exactly one strip at index 0.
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

	//get status bar's height
	private int getStatusBarHeight() {
		Resources resources = getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		// Throws if the system has no status_bar_height dimension, because getIdentifier then
		// yields 0.
		return resources.getDimensionPixelSize(resourceId);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Hiding on resume and on focus change keeps the navigation bar away after dialogs or app
		// switches.
		hideVirtualButtons();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		hideVirtualButtons();
	}

	//hide the navigation bar.
	private void hideVirtualButtons() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		// Each branch repeats the same order: reset all tabs, highlight the tapped one, then
		// replace the fragment with a new instance. Tapping the current tab again still rebuilds
		// its fragment.
		if (v.equals(mReceivedCalls_TextView)) {
			iniTextViewDrawable();
			
			mReceivedCalls_TextView.setTextColor(this.getResources().getColor(MyR.GetValueByKey("R.color.orange")));
			mReceivedCalls_TextView.setBackgroundResource(MyR.GetValueByKey("R.drawable.hdl_received_calls_select_background"));

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(MyR.GetValueByKey("R.id.contentView"), new HDLCallRecoedFragment());//显示的fragment
			transaction.commit();
			
		} else if (v.equals(mMissedCalls_TextView)) {

			iniTextViewDrawable();
			
			mMissedCalls_TextView.setTextColor(this.getResources().getColor(MyR.GetValueByKey("R.color.orange")));
			mMissedCalls_TextView.setBackgroundResource(MyR.GetValueByKey("R.drawable.hdl_missed_calls_select_background"));

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(MyR.GetValueByKey("R.id.contentView"), new HDLMissedCallsFragment());//显示的fragment
			transaction.commit();
			
		} else if (v.equals(mUnlockRecord_TextView)) {

			iniTextViewDrawable();
			
			mUnlockRecord_TextView.setTextColor(this.getResources().getColor(MyR.GetValueByKey("R.color.orange")));
			mUnlockRecord_TextView.setBackgroundResource(MyR.GetValueByKey("R.drawable.hdl_unlock_record_select_background"));

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(MyR.GetValueByKey("R.id.contentView"), new HDLUnlockRecordFragment());//显示的fragment
			transaction.commit();
		}

	}

}
