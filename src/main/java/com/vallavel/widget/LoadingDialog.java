/*
 * Shows a loading dialog with one line of text, using a style, layout and view id found through
 * MyR by key names.
 */
package com.vallavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnera.sphone.global.MyR;

public class LoadingDialog extends Dialog {

    private Context mContext;
    private String mLoadingText;

    public LoadingDialog(Context context) {
        super(context, MyR.GetValueByKey("R.style.video_dialog"));
        this.mContext = context;
    }
    public LoadingDialog(Context context, String text) {
        super(context, MyR.GetValueByKey("R.style.video_dialog"));
        this.mContext = context;
        this.mLoadingText = text;
    }

    /**
     * The text is only read in onCreate, which runs when the dialog is first shown, so a later
     * call does not change text already on screen.
     */
    public void setLoadingText(String loadingText) {
        mLoadingText = loadingText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(MyR.GetValueByKey("R.layout.loading_dialog"), null);
        setContentView(view);
        TextView txtTextView = (TextView)view.findViewById(MyR.GetValueByKey("R.id.loading_txt"));
        txtTextView.setText(mLoadingText);
    }
}
