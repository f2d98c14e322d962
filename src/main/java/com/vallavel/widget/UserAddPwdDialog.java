/*
 * Asks the user for a password in a dialog with Cancel and Sure buttons, looking up its style,
 * layout, ids and colours through MyR.GetValueByKey. The views are built in onCreate. Sure reads
 * the edit field at the moment of the click and hands the text to SureClick, while Cancel calls
 * CancelClick. Neither button dismisses the dialog, so the listener decides what happens next.
 */
package com.vallavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnera.sphone.global.MyR;

public class UserAddPwdDialog extends Dialog {

    private Context context;
    /**
     * Assigned in init, so it is null until onCreate has run.
     */
    private EditText etPwd;

    private String pwd;
    private ClickListenerInterface onClickListener;

    public UserAddPwdDialog(Context context) {
        super(context, MyR.GetValueByKey("R.style.video_dialog"));
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(MyR.GetValueByKey("R.layout.hdl_dialog_add_user_pwd"), null);
        setContentView(view);

        etPwd = (EditText) view.findViewById(MyR.GetValueByKey("R.id.edit_pwd"));
        TextView txtCancel = (TextView) view.findViewById(MyR.GetValueByKey("R.id.txt_cancel"));
        // Only Cancel gets the touch highlight; Sure keeps its own colours.
        txtCancel.setOnTouchListener(onTouch);
        TextView txtSure = (TextView) view.findViewById(MyR.GetValueByKey("R.id.txt_sure"));

        txtCancel.setOnClickListener(new clickListener());
        txtSure.setOnClickListener(new clickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is truncated to whole pixels: a 1080 px screen gives 864 px.
        lp.width = (int) (d.widthPixels *0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    private View.OnTouchListener onTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView txtView = (TextView) v;
            // Press turns the text orange and release turns it back; other actions leave the
            // colour unchanged.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                txtView.setTextColor(context.getResources().getColor(MyR.GetValueByKey("R.color.orange")));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                txtView.setTextColor(context.getResources().getColor(MyR.GetValueByKey("R.color.wihte")));
            }

            // Returning false leaves the event unconsumed, so the click listener set in init still
            // receives the tap.
            return false;
        }
    };

    public interface ClickListenerInterface {
        void CancelClick();
        void SureClick(String pwd);
    }

    public void setClickListener(ClickListenerInterface onClickListener) {
        this.onClickListener = onClickListener;
    }

    private class clickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if (v.getId() == MyR.GetValueByKey("R.id.txt_sure")) {
                // The text is passed as typed, which may be empty; no check is made here.
                pwd = etPwd.getText().toString();
                // A listener must be registered with setClickListener before either button is
                // tapped, or this throws NullPointerException.
                onClickListener.SureClick(pwd);
            } else if (v.getId() == MyR.GetValueByKey("R.id.txt_cancel")){
                onClickListener.CancelClick();
            }
        }
    }

}
