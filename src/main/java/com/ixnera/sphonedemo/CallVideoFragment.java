package com.ixnera.sphonedemo;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnera.sphone.global.MyR;

/**
 * The video view of the call, shown in HDLMainACtivity's camera layout. Once its view exists it
 * hands itself to the activity through bindVideoFragment.
 */
public class CallVideoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false, because the fragment manager adds the view to
		// container itself.
		return inflater.inflate(MyR.GetValueByKey("R.layout.hdl_call_video_fragment"), container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Binding waits for onStart, when the view exists. Under any other activity the fragment
		// only shows its layout.
		if (getActivity() instanceof HDLMainACtivity) {
			((HDLMainACtivity) getActivity()).bindVideoFragment(this);
		}
	}
}
