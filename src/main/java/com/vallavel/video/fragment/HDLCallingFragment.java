package com.vallavel.video.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import com.ixnera.sphone.global.MyR;

/**
 * In-call view: shows how long the call has been running. HDLMainACtivity's buttons take the
 * snapshot and hang up.
 */
public class HDLCallingFragment extends Fragment {

	private View mView;
	private Chronometer mCallTimer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(MyR.GetValueByKey("R.layout.hdl_calling_fragment"), container, false);
		mCallTimer = (Chronometer) mView.findViewById(MyR.GetValueByKey("R.id.call_timer"));
		// The fragment is created when the streams start, so the timer counts from now.
		mCallTimer.setBase(SystemClock.elapsedRealtime());
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		mCallTimer.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		mCallTimer.stop();
	}
}
