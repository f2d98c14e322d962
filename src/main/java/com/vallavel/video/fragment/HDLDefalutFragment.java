package com.vallavel.video.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnera.sphone.global.MyR;

/**
 * Idle view of the main screen, shown when no call or monitoring is going on.
 */
public class HDLDefalutFragment extends Fragment {

	private View mView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the layout only and keeps it in mView. No listeners are set here.
		mView = inflater.inflate(MyR.GetValueByKey("R.layout.hdl_default_fragment"), container, false);
		return mView;
	}
}
