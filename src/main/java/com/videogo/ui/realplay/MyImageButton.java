/*
 * Builds a button-like vertical LinearLayout that stacks an image above a text label, is clickable
 * and focusable, and uses the platform's default button background. Its setters pass values
 * straight to the two child views.
 */
package com.videogo.ui.realplay;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyImageButton extends LinearLayout {

	private ImageView mButtonImage = null;
	private TextView mButtonText = null;

	public MyImageButton(Context context, int iconId, int stringId) {
		super(context);
		mButtonImage = new ImageView(context);
		mButtonText = new TextView(context);
		// The child views must exist before these setters run, since each setter writes to a
		// child.
		setImageResource(iconId);
		mButtonImage.setPadding(0, 0, 0, 0);
		setText(stringId);
		setTextColor(Color.BLACK); 
		mButtonText.setPadding(0, 0, 0, 0);
		setClickable(true);
		setFocusable(true);
		setBackgroundResource(android.R.drawable.btn_default); 
		setOrientation(LinearLayout.VERTICAL);
		// Adding the image first places it above the text in the vertical layout.
		addView(mButtonImage);
		addView(mButtonText);
	}

	public void setImageResource(int iconId) { 
		mButtonImage.setImageResource(iconId); 
	}

	public void setText(int stringId) { 
		mButtonText.setText(stringId);
	}

	public void setText(CharSequence text) {
		mButtonText.setText(text);
	}

	public void setTextColor(int color) {
		mButtonText.setTextColor(color);
	}
}
