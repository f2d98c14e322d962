/*
 * Sign-in form with user name, UUID, tenant code and server fields. onCreate loads the last saved
 * account from default shared preferences, then fills all four fields with fixed values. A click
 * saves the typed account, copies account and server into Global.mSipLoginInfo and opens
 * HDLMainACtivity. A long press closes the form.
 */
package com.ixnera.sphonedemo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnera.sphone.global.Global;
import com.ixnera.sphone.global.MyR;
import com.sipphone.sdk.SipCoreManager;

public class LoginActivity extends Activity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Text placed in the UUID field when the form opens.
     */
    private static final String UUID = "YOUR_UUID";

    private EditText mUsernamEditText;
    private EditText mUUIDEditText;
    private EditText mTenantCodeText;
    private EditText mServerText;
    private Button mLoginbButton;
    private SharedPreferences mPreferences;
    private String mUsername;
    private String mUUID;
    private String mTenantCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MyR.GetValueByKey("R.layout.login"));
        SipCoreManager.getLcIfManagerNotDestroyedOrNull();

        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The keys match the ones onClick writes. Empty strings are the defaults before any
        // sign-in.
        mUsername = mPreferences.getString("UserName", "");
        mUUID = mPreferences.getString("UUID", "");
        mTenantCode = mPreferences.getString("TenantCode", "");

        mUsernamEditText = findViewById(MyR.GetValueByKey("R.id.login_username"));
        mUsernamEditText.setText(mUsername);
        mUUIDEditText = findViewById(MyR.GetValueByKey("R.id.login_uuid"));
        mUUIDEditText.setText(mUUID);
        mTenantCodeText = findViewById(MyR.GetValueByKey("R.id.login_tenantcode"));
        mTenantCodeText.setText(mTenantCode);
        mServerText = findViewById(MyR.GetValueByKey("R.id.login_http_server"));

        // These run after the saved values are set, so the fields open with these fixed values in
        // place of the saved ones.
        mUsernamEditText.setText("123");
        mUUIDEditText.setText(UUID);
        mTenantCodeText.setText("YOUR_TENANT_CODE");
        mServerText.setText("203.0.113.10");

        mLoginbButton = findViewById(MyR.GetValueByKey("R.id.login_apply"));
        mLoginbButton.setOnClickListener(this);
        mLoginbButton.setOnLongClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // The typed account is stored under the keys onCreate reads, and the account and server
        // are handed to the sign-in info that the sign-in uses.
        mUsername = mUsernamEditText.getText().toString();
        mUUID = mUUIDEditText.getText().toString();
        mTenantCode = mTenantCodeText.getText().toString();
        // apply writes asynchronously. The next onCreate reads these values back from the same
        // preferences.
        mPreferences.edit().putString("UserName", mUsername).putString("UUID", mUUID)
                .putString("TenantCode", mTenantCode).apply();
        Global.mSipLoginInfo.setUserName(mUsername);
        Global.mSipLoginInfo.setUUID(mUUID);
        Global.mSipLoginInfo.setTenantCode(mTenantCode);
        Global.mSipLoginInfo.SetThttpServcer(mServerText.getText().toString());
        // Resets the shared fragment selection so the main screen opens on its default fragment.
        Global.CurrentFragment = Global.DEFAULT_FRAGMENT;
        Intent intent = new Intent();
        intent.setClass(this, HDLMainACtivity.class);
        startActivity(intent);

    }

    @Override
    public boolean onLongClick(View v) {
        finish();
        // Returning false leaves the long press unconsumed, so the click handler can still run
        // when the finger lifts.
        return false;
    }

}
