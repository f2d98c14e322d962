package com.vallavel.video.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ixnera.sphone.global.MyR;
import com.sipphone.sdk.SipCoreManager;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;

/**
 * Incoming call view. The answer button blinks while IsGlitter is set and accepts the call that is
 * ringing in. HDLMainACtivity then switches to the in-call view when the streams run.
 */
public class HDLCallFragment extends Fragment implements View.OnClickListener {

	/**
	 * Static, so HDLMainACtivity can start and stop the blinking without a reference to the
	 * fragment.
	 */
	public static boolean IsGlitter = false;
	/**
	 * Milliseconds per blink step, so one shown-and-hidden cycle takes 1000 ms.
	 */
	private static final int GLITTER_PERIOD = 500;

	private View mView;
	private ImageButton mAnswerBtn;
	private final Handler mHandler = new Handler();

	/**
	 * Runs every GLITTER_PERIOD while the fragment is resumed: the button alternates between shown
	 * and hidden while IsGlitter is set, and stays shown otherwise.
	 */
	private final Runnable mGlitter = new Runnable() {
		@Override
		public void run() {
			if (IsGlitter) {
				mAnswerBtn.setVisibility(mAnswerBtn.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
			} else {
				mAnswerBtn.setVisibility(View.VISIBLE);
			}
			// The runnable reposts itself. Only the removeCallbacks in onPause stops the loop.
			mHandler.postDelayed(this, GLITTER_PERIOD);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(MyR.GetValueByKey("R.layout.hdl_call_fragment"), container, false);
		mAnswerBtn = (ImageButton) mView.findViewById(MyR.GetValueByKey("R.id.answer_btn"));
		mAnswerBtn.setOnClickListener(this);
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first step comes one period after resuming. Each onResume starts exactly one loop,
		// and the matching onPause removes it.
		mHandler.postDelayed(mGlitter, GLITTER_PERIOD);
	}

	@Override
	public void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mGlitter);
		// Leaves the button shown, so it is not stuck hidden when the fragment resumes.
		mAnswerBtn.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(mAnswerBtn)) {
			LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
			// Without a core there is no call to answer.
			if (lc == null) {
				return;
			}
			// Accepts only the first call in IncomingReceived. With nothing ringing in, the tap
			// does nothing.
			for (LinphoneCall call : lc.getCalls()) {
				if (call.getState() == LinphoneCall.State.IncomingReceived) {
					lc.acceptCall(call);
					break;
				}
			}
		}
	}
}
