/*
 * Shows a dialog with a title, a message and one confirm button, resolving its style, layout, view
 * ids and strings through MyR.GetValueByKey. Title, message and button text are stored by setters
 * and copied into the views only in onCreate, so they must be set before the dialog is first
 * shown. Tapping the button or its surrounding layout calls the registered doConfirm; the shown
 * code never dismisses the dialog.
 */
package com.vallavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnera.sphone.global.MyR;

public class TmpPwdDialog extends Dialog{

    private Context context;
    private String title;
    private String Msg;
    private String confirmButtonText = "OK";
    private ClickListenerInterface onClickListener;

    public TmpPwdDialog(Context context) {
        super(context, MyR.GetValueByKey("R.style.video_dialog"));
        this.context = context;

        Resources res = getContext().getResources();
        // Default title from resources, replaced if setTitle is called before showing.
        title = res.getString(MyR.GetValueByKey("R.string.temporary_password"));
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence); calls
     * with a String bind here and only change the text put into the custom title view.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setOKButton(String confirmButtonText) {
        this.confirmButtonText = confirmButtonText;
    }

    public void setMeesge(String msg){
        this.Msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(MyR.GetValueByKey("R.layout.hdl_tmp_pwd_dialog"), null);
        setContentView(view);

        TextView tvTitle = (TextView) view.findViewById(MyR.GetValueByKey("R.id.title_txt"));
        TextView tvMsg = (TextView) view.findViewById(MyR.GetValueByKey("R.id.tmp_pwd_txt"));
        TextView tvOK = (TextView) view.findViewById(MyR.GetValueByKey("R.id.ok_txt"));
        LinearLayout llOK = (LinearLayout) view.findViewById(MyR.GetValueByKey("R.id.ok_layout"));

        // 定义文本内容
        tvTitle.setText(title);
        // Msg stays null unless setMeesge was called, in which case the view shows no text.
        tvMsg.setText(Msg);
        // 定义按钮文本
        tvOK.setText(confirmButtonText);
        // Both the layout and the text inside it get a listener, so the tap is handled whichever
        // one receives it.
        llOK.setOnClickListener(new clickListener());
        tvOK.setOnClickListener(new clickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is truncated to whole pixels: a 1080 px screen gives 864 px.
        lp.width = (int) (d.widthPixels *0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    public interface ClickListenerInterface {
        void doConfirm();
    }

    public void setClickListener(ClickListenerInterface onClickListener) {
        this.onClickListener = onClickListener;
    }

    private class clickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if (v.getId() == MyR.GetValueByKey("R.id.ok_layout")) {
                // onClickListener must be set with setClickListener before the button is tapped,
                // or this throws NullPointerException.
                onClickListener.doConfirm();
            } else if (v.getId() == MyR.GetValueByKey("R.id.ok_txt")){
                onClickListener.doConfirm();
            }
        }
    }

}
