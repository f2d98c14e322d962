package com.vallavel.video.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnera.sphone.global.MyR;

/**
 * In-call view of the main screen. HDLMainACtivity's buttons take the snapshot and hang up.
 */
public class HDLCallingFragment extends Fragment {

	private View mView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the layout only and keeps it in mView. No listeners are set here.
		mView = inflater.inflate(MyR.GetValueByKey("R.layout.hdl_calling_fragment"), container, false);
		return mView;
	}
}
