/*
 * Drives a doorbell monitoring screen from the device number and name passed to newInstance.
 * onCreateView reads the voice-call stream's current and maximum volume and seeds the seek bar
 * with them. The plus and minus buttons step the bar by one, and the bar's listener writes every
 * change back as the stream volume. The mic button toggles mute through the SIP core, and
 * onDestroy ends all calls only when the activity itself is finishing. Touch handlers swap button
 * images for pressed states and still let the clicks go through.
 */
package com.vallavel.video.fragment;

import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ixnera.sphone.global.MyR;
import com.ixnera.sphonedemo.ui.AddressText;
import com.sipphone.sdk.SipCoreManager;

import org.linphone.core.LinphoneCore;

/**
 * Live view of a doorbell device over SIP. An outgoing call is placed when the fragment resumes
 * with no call in progress, and the voice-call stream volume is driven by a seek bar.
 */
public class HDLMonitoringFragment extends Fragment implements
		View.OnClickListener, View.OnTouchListener  {

	private View mView;
	/**
	 * The number dialled on resume and the name shown for the call, both taken from the arguments.
	 */
	private String DeviceNumber, DeviceName;
	
	private ImageButton mMicBtn, mScreenshotBtn, mVolumeDropBtn, mVolumeAddBtn;
	private SeekBar mVolumeProgress;
	
	private Context mContext;
	private AudioManager mAudioManager;
    /**
     * Read once in onCreateView to set the seek bar's range and starting position.
     */
    private int VolumeCurrent, VolumeMax;
    /**
     * Local mute flag; it starts false and is flipped on each mic tap that finds a SIP core.
     */
    private boolean isMicMuted;
	
	/**
	 * The id is stored under "number", the key onCreateView reads for the dialled number.
	 */
	public static Fragment newInstance(String id, String name) {
		
		Fragment fragment = new HDLMonitoringFragment();
		Bundle bundle = new Bundle();
		bundle.putString("number", id);
		bundle.putString("name", name);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		DeviceNumber = getArguments().getString("number");
		DeviceName = getArguments().getString("name");
		mContext = this.getActivity();
		
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		VolumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		VolumeCurrent = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

		mView = inflater.inflate(MyR.GetValueByKey("R.layout.hdl_monitoring_fragment"), container, false);

		mMicBtn = (ImageButton) mView.findViewById(MyR.GetValueByKey("R.id.mic_btn"));
		mMicBtn.setOnClickListener(this);
		mMicBtn.setOnTouchListener(this);
		mScreenshotBtn = (ImageButton) mView.findViewById(MyR.GetValueByKey("R.id.screenshot_btn"));
		mScreenshotBtn.setOnClickListener(this);
		mScreenshotBtn.setOnTouchListener(this);
		mVolumeDropBtn = (ImageButton) mView.findViewById(MyR.GetValueByKey("R.id.volume_drop"));
		mVolumeDropBtn.setOnClickListener(this);
		mVolumeDropBtn.setOnTouchListener(this);
		mVolumeAddBtn = (ImageButton) mView.findViewById(MyR.GetValueByKey("R.id.volume_add"));
		mVolumeAddBtn.setOnClickListener(this);
		mVolumeAddBtn.setOnTouchListener(this);
		mVolumeProgress =  (SeekBar) mView.findViewById(MyR.GetValueByKey("R.id.volume_progress"));	
		// The bar runs from 0 to the stream's maximum, so its progress is used directly as the
		// volume index. With a maximum of 5 and a current volume of 3, the bar starts at 3 of 5.
		mVolumeProgress.setMax(VolumeMax);
		mVolumeProgress.setProgress(VolumeCurrent);
		mVolumeProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);

		return mView;
	}
	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {  
        @Override
		public void onStopTrackingTouch(SeekBar seekBar) {
        }  
        @Override
		public void onStartTrackingTouch(SeekBar seekBar) {
        }  
        @Override
		public void onProgressChanged(SeekBar seekBar, int progress,  
                boolean fromUser) { 
           seekBar.setProgress(progress);
           // Fires for user drags and for the buttons' setProgress alike; flag 0 sets the volume
           // without showing the system volume panel or playing a sound.
           mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);  
        }  
    }; 

	@Override
	public void onResume() {
		super.onResume();

		// A resume places the call unless one is already in progress, such as the call placed on
		// an earlier resume. Failures show only a toast.
		LinphoneCore lc = SipCoreManager.getLc();
		if (lc != null && lc.getCallsNb() > 0) {
			return;
		}
		try {
			// The address text only carries the name and number into newOutgoingCall.
			AddressText mAddressText = new AddressText(mContext, null);
			mAddressText.setDisplayedName(DeviceName);
			mAddressText.setText(DeviceNumber);
			SipCoreManager.getInstance().newOutgoingCall(mAddressText);			
		} catch (Exception e) {
			Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Leaving the main screen ends the call; a call answered into the in-call view goes on.
		LinphoneCore lc = SipCoreManager.getLc();
		if (lc != null && getActivity().isFinishing()) {
			lc.terminateAllCalls();
		}
	}

	
	/**
	 * Does nothing, and leaves the flag unchanged, when no SIP core exists. The icon follows the
	 * mute state the core reports back: mic when muted and mic_1 when not. This runs after onTouch
	 * has set the release image, so its choice is the one that stays shown.
	 */
	private void toggleMicro() {
		LinphoneCore lc = SipCoreManager.getLc();
		if (lc == null) {
			return;
		}

		isMicMuted = !isMicMuted;
		lc.muteMic(isMicMuted);
		if (lc.isMicMuted()) {
			mMicBtn.setImageResource(MyR.GetValueByKey("R.drawable.mic"));
		} else {
			mMicBtn.setImageResource(MyR.GetValueByKey("R.drawable.mic_1"));
		}
	}
	
	@Override
	public void onClick(View v) {
		
		if(v.equals(mMicBtn)) {
			toggleMicro();
			
		} else if(v.equals(mScreenshotBtn)) {
			// screenshot has no action
			
		} else if(v.equals(mVolumeDropBtn)) {
			// SeekBar clamps progress to its range, so minus at 0 and plus at the maximum change
			// nothing; any real change goes through the listener to the stream volume.
			mVolumeProgress.setProgress(mVolumeProgress.getProgress()-1);
			
		} else if(v.equals(mVolumeAddBtn)) {
			mVolumeProgress.setProgress(mVolumeProgress.getProgress()+1);
		}
	}

	/**
	 * Returning false leaves the event to the view, which then raises the click handled in
	 * onClick.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(v.equals(mMicBtn)) {
				mMicBtn.setImageResource(MyR.GetValueByKey("R.drawable.mic_1"));
			} else if(v.equals(mScreenshotBtn)) {
				// screenshot keeps its image while pressed
			} else if(v.equals(mVolumeAddBtn)) {
				mVolumeAddBtn.setImageResource(MyR.GetValueByKey("R.drawable.volume_add_1_icon"));
			} else if(v.equals(mVolumeDropBtn)) {
				mVolumeDropBtn.setImageResource(MyR.GetValueByKey("R.drawable.volume_drop_1_icon"));
			} 
			
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if(v.equals(mMicBtn)) {
				mMicBtn.setImageResource(MyR.GetValueByKey("R.drawable.mic"));
			} else if(v.equals(mScreenshotBtn)) {
				mScreenshotBtn.setImageResource(MyR.GetValueByKey("R.drawable.screenshot_icon"));
			} else if(v.equals(mVolumeAddBtn)) {
				mVolumeAddBtn.setImageResource(MyR.GetValueByKey("R.drawable.volume_add_icon"));
			} else if(v.equals(mVolumeDropBtn)) {
				mVolumeDropBtn.setImageResource(MyR.GetValueByKey("R.drawable.volume_drop_icon"));
			} 
		}
		return false;
	}
	
}
