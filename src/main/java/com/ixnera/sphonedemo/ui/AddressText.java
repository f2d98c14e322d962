package com.ixnera.sphonedemo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.sipphone.sdk.AddressType;

/**
 * The address to call: the text is the SIP address, and the displayed name is the name shown for
 * it. SipCoreManager.newOutgoingCall takes it as is.
 */
public class AddressText extends EditText implements AddressType {

	/**
	 * Stays null until setDisplayedName is called, and getDisplayedName returns it as is.
	 */
	private String mDisplayedName;

	/**
	 * The two-argument constructor is what XML inflation calls.
	 */
	public AddressText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setDisplayedName(String displayedName) {
		mDisplayedName = displayedName;
	}

	@Override
	public String getDisplayedName() {
		return mDisplayedName;
	}
}
