/*
 * Lists the temporary door passwords for one device and lets the user add or delete them. onResume
 * posts a list request through HttpsPostThread; mHandler parses the reply into a
 * VisitorRecordPage, and ShowTmpPasswordList rebuilds mLinearLayout from it. Each delete button
 * carries a MyObject tag: OnClick posts the delete, answered on mHandler_del, and drops the row at
 * once without waiting for the reply. The add-user button posts an apply request answered on
 * mUserPwdHandler, whose result dialog reloads the list when confirmed; the add-temporary button
 * swaps in HDLDoorbellTmpPwdAddFragment. Id and Name come from the fragment arguments and are
 * shared by every request and row.
 */
package com.vallavel.video.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnera.sphone.global.Global;
import com.ixnera.sphone.global.MyR;
import com.vallavel.util.HttpsPostThread;
import com.vallavel.util.MyJson;
import com.vallavel.video.manager.VisitorRecordPage;
import com.vallavel.widget.LoadingDialog;
import com.vallavel.widget.SlidingLinearLayout;
import com.vallavel.widget.TmpPwdDialog;
import com.vallavel.widget.UserAddPwdDialog;

import java.util.Calendar;
import java.util.Date;

public class HDLTmpPasswordFragment extends Fragment implements OnClickListener {
	private final String TAG = "HDLTmpPasswordFragment";
	private View mView;
	private ImageButton BackBtn;
	private LinearLayout mLinearLayout;
	/**
	 * Id is sent as ReqDto.DeviceLocalDirectory in the list and apply requests and is handed on to
	 * the add fragment; Name is written as the door name on every row.
	 */
	private String Id, Name;

	/**
	 * onCreateView reads both values back under the keys "id" and "name", so instances are built
	 * through this method.
	 */
	public static Fragment newInstance(String id,String name) {
		HDLTmpPasswordFragment f = new HDLTmpPasswordFragment();
		Bundle args = new Bundle();
		args.putString("id", id);
		args.putString("name", name);
		f.setArguments(args);
		return f;
	}

	/**
	 * Back navigation replaces the container content with a new HDLDoorIntercomDoorbell instead of
	 * popping a back stack.
	 */
	private void CloseTmpPasswordFragment() {
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.replace(
				MyR.GetValueByKey("R.id.content"),
				new HDLDoorIntercomDoorbell());
		transaction.commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Id = getArguments().getString("id");
		Name = getArguments().getString("name");
		mView = inflater.inflate(
				MyR.GetValueByKey("R.layout.hdl_fragment_tmp_password"),
				container, false);
		// The row list is found inside the inflated layout under the key R.id.content, which is
		// the same key used as the activity's fragment container. Every row that
		// ShowTmpPasswordList adds goes into this layout.
		mLinearLayout = (LinearLayout) mView.findViewById(MyR
				.GetValueByKey("R.id.content"));
		BackBtn = (ImageButton) mView
				.findViewById(MyR.GetValueByKey("R.id.back_btn"));
		BackBtn.setOnClickListener(this);
		return mView;
	}

	/**
	 * Created on the first onResume and reused on later ones; mHandler dismisses it after each
	 * list reply.
	 */
	private LoadingDialog mDialog;

	/**
	 * Receives replies to delete requests. Any what other than 200 is a failure, and the obj text
	 * is toasted. By then OnClick has already removed or hidden the row, so a failure only gives
	 * feedback and does not put the row back.
	 */
	private Handler mHandler_del = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String mString = (String) msg.obj;
			if (msg.what != 200) {
				// The reply can arrive after the fragment has left its activity, so the toast is
				// skipped when there is none.
				if (HDLTmpPasswordFragment.this.getActivity() != null) {
					Toast.makeText(HDLTmpPasswordFragment.this.getActivity(),
							"" + mString, Toast.LENGTH_SHORT).show();
				}
				return;
			}
			try {
				VisitorRecordPage data = (VisitorRecordPage) MyJson.Deserialization(
						mString, VisitorRecordPage.class);
				// Here the reply is parsed only for StateCode and ErrorInfo; a delete that is not
				// Success shows the delete_failed text.
				if (data.StateCode.equals("Success")) {
					Log.i(TAG, "post result Success");
				} else {
					Log.e(TAG, "post data error=" + data.ErrorInfo);
					Toast.makeText(
							HDLTmpPasswordFragment.this.getActivity(),
							getActivity().getResources().getString(
									MyR.GetValueByKey("R.string.delete_failed")),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Log.e(TAG, "mHandle error=" + e.getMessage());
			}
		}
	};

	/**
	 * Clears the list and rebuilds it. A single title layout holds both add buttons and an
	 * embedded user-password row (user_linearLayout). Only the first entry is checked for
	 * IsUserPwd: if it is set, that entry fills the embedded row; otherwise the embedded row is
	 * hidden and the entry gets its own item row. Later entries always get item rows. With three
	 * entries, a first user entry gives 3 children (title plus 2 items); otherwise there are 4.
	 */
	private void ShowTmpPasswordList(VisitorRecordPage data) {
		if (mLinearLayout == null) {
			return;
		}
		mLinearLayout.removeAllViews();
		try {
			// With no entries the title is still inflated so that both add buttons stay reachable;
			// its user row is hidden and nothing else is added.
			if (data.ResponseData.PageData == null
					|| data.ResponseData.PageData.size() == 0) {
				// Inflating with the list as root attaches the new view as the last child, so
				// getChildAt(getChildCount() - 1) fetches it.
				getActivity()
						.getLayoutInflater()
						.inflate(
								MyR.GetValueByKey("R.layout.hdl_fragment_pwd_user_item_title"),
								mLinearLayout);
				((SlidingLinearLayout)mLinearLayout.getChildAt(mLinearLayout.getChildCount() - 1)
						.findViewById(MyR.GetValueByKey("R.id.user_linearLayout"))).setVisibility(View.GONE);
				ImageButton addUserTmpPwd = (ImageButton) mLinearLayout
						.getChildAt(mLinearLayout.getChildCount() - 1)
						.findViewById(
								MyR.GetValueByKey("R.id.imageButton_user_title_add"));
				// One listener, OnClick_Add, serves both add buttons; the string stored under the
				// R.string.obj key tells them apart.
				addUserTmpPwd.setTag(
						MyR.GetValueByKey("R.string.obj"),"imgBtnAddUser");
				addUserTmpPwd.setOnClickListener(OnClick_Add);

				ImageButton addTmpPwd = (ImageButton) mLinearLayout
						.getChildAt(mLinearLayout.getChildCount() - 1)
						.findViewById(
								MyR.GetValueByKey("R.id.imageButton_tmp_title_add"));
				addTmpPwd.setTag(
						MyR.GetValueByKey("R.string.obj"),"imgBtnAddTmp");
				addTmpPwd.setOnClickListener(OnClick_Add);
				return ;
			}
			for (int i = 0; i < data.ResponseData.PageData.size(); i++) {
				VisitorRecordPage.ResponseDataClass.PageDataClass pdc = data.ResponseData.PageData.get(i);
				HDLTmpPasswordFragment.MyObject uView = new HDLTmpPasswordFragment.MyObject();
				if (i == 0) {
					getActivity()
							.getLayoutInflater()
							.inflate(
									MyR.GetValueByKey("R.layout.hdl_fragment_pwd_user_item_title"),
									mLinearLayout);
					if (pdc.IsUserPwd) {
						View mView = mLinearLayout.getChildAt(mLinearLayout.getChildCount() - 1);
						ImageButton addUserTmpPwd = (ImageButton) mView
								.findViewById(MyR.GetValueByKey("R.id.imageButton_user_title_add"));
						addUserTmpPwd.setTag(
								MyR.GetValueByKey("R.string.obj"),"imgBtnAddUser");
						addUserTmpPwd.setOnClickListener(OnClick_Add);

						ImageButton addTmpPwd = (ImageButton) mView
								.findViewById(MyR.GetValueByKey("R.id.imageButton_tmp_title_add"));
						addTmpPwd.setTag(MyR.GetValueByKey("R.string.obj"),"imgBtnAddTmp");
						addTmpPwd.setOnClickListener(OnClick_Add);

						// The delete target is user_pwd_layout inside the title, not the whole
						// title child, so deleting the user password hides only that row and keeps
						// the add buttons.
						LinearLayout layout = (LinearLayout) mView.findViewById(
								MyR.GetValueByKey("R.id.user_pwd_layout"));
						TextView pwdText = (TextView) mView
								.findViewById(MyR.GetValueByKey("R.id.password_txt"));
						TextView countText = (TextView) mView
								.findViewById(MyR.GetValueByKey("R.id.password_count_txt"));
						// The user-password row shows only the code and door name; the count and
						// remaining-time texts are hidden.
						countText.setVisibility(View.GONE);
						TextView address = (TextView) mView
								.findViewById(MyR.GetValueByKey("R.id.outDoor_name"));
						TextView time = (TextView) mView
								.findViewById(MyR.GetValueByKey("R.id.time"));
						time.setVisibility(View.GONE);
						Button btn = (Button) mView.findViewById(
								MyR.GetValueByKey("R.id.textView_delete"));
						uView.ID = pdc.UnlockSecretCodeID;
						uView.mView = layout;
						uView.isUserPwd = true;
						btn.setTag(uView);
						btn.setOnClickListener(OnClick);
						pwdText.setText(""+pdc.SecretCode);
						// Shows used and allowed unlocks: UnlockCounter 2 and MaxAvailableTimes 5
						// give "(2/5)".
						countText.setText("(" + pdc.UnlockCounter + "/"+ pdc.MaxAvailableTimes + ")");
						address.setText(Name);
						time.setText(times(pdc.ValidStartTime,pdc.ValidEndTime));
					}else{
						((SlidingLinearLayout)mLinearLayout.getChildAt(mLinearLayout.getChildCount() - 1)
								.findViewById(MyR.GetValueByKey("R.id.user_linearLayout"))).setVisibility(View.GONE);
						ImageButton addUserTmpPwd = (ImageButton) mLinearLayout
								.getChildAt(mLinearLayout.getChildCount() - 1)
								.findViewById(MyR.GetValueByKey("R.id.imageButton_user_title_add"));
						addUserTmpPwd.setTag(
								MyR.GetValueByKey("R.string.obj"),"imgBtnAddUser");
						addUserTmpPwd.setOnClickListener(OnClick_Add);

						ImageButton addTmpPwd = (ImageButton) mLinearLayout
								.getChildAt(mLinearLayout.getChildCount() - 1)
								.findViewById(MyR.GetValueByKey("R.id.imageButton_tmp_title_add"));
						addTmpPwd.setTag(
								MyR.GetValueByKey("R.string.obj"),"imgBtnAddTmp");
						addTmpPwd.setOnClickListener(OnClick_Add);

						// When the first entry is not the user password, its item row follows the
						// title, just as the later entries do.
						getActivity()
								.getLayoutInflater()
								.inflate(
										MyR.GetValueByKey("R.layout.hdl_fragment_tmp_password_itme"),
										mLinearLayout);
						View mView = mLinearLayout
								.getChildAt(mLinearLayout.getChildCount() - 1);
						TextView pwdText = (TextView) mView.findViewById(
								MyR.GetValueByKey("R.id.password_txt"));
						TextView countText = (TextView) mView
								.findViewById(MyR.GetValueByKey("R.id.password_count_txt"));
						TextView address = (TextView) mView
								.findViewById(MyR.GetValueByKey("R.id.outDoor_name"));
						TextView time = (TextView) mView
								.findViewById(MyR.GetValueByKey("R.id.time"));
						Button btn = (Button) mView.findViewById(
								MyR.GetValueByKey("R.id.textView_delete"));
						uView.ID = pdc.UnlockSecretCodeID;
						uView.mView = mView;
						uView.isUserPwd = false;
						btn.setTag(uView);
						btn.setOnClickListener(OnClick);
						pwdText.setText(""+pdc.SecretCode);
						countText.setText("(" + pdc.UnlockCounter + "/"	+ pdc.MaxAvailableTimes + ")");
						address.setText(Name);
						time.setText(times(pdc.ValidStartTime,pdc.ValidEndTime));
					}
				} else {
					getActivity()
							.getLayoutInflater()
							.inflate(
									MyR.GetValueByKey("R.layout.hdl_fragment_tmp_password_itme"),
									mLinearLayout);
					View mView = mLinearLayout
							.getChildAt(mLinearLayout.getChildCount() - 1);
					TextView pwdText = (TextView) mView.findViewById(
							MyR.GetValueByKey("R.id.password_txt"));
					TextView countText = (TextView) mView
							.findViewById(MyR.GetValueByKey("R.id.password_count_txt"));
					TextView address = (TextView) mView
							.findViewById(MyR.GetValueByKey("R.id.outDoor_name"));
					TextView time = (TextView) mView
							.findViewById(MyR.GetValueByKey("R.id.time"));
					Button btn = (Button) mView.findViewById(
							MyR.GetValueByKey("R.id.textView_delete"));
					uView.ID = pdc.UnlockSecretCodeID;
					uView.mView = mView;
					uView.isUserPwd = false;
					btn.setTag(uView);
					btn.setOnClickListener(OnClick);
					pwdText.setText(""+pdc.SecretCode);
					countText.setText("(" + pdc.UnlockCounter + "/"	+ pdc.MaxAvailableTimes + ")");
					address.setText(Name);
					time.setText(times(pdc.ValidStartTime,pdc.ValidEndTime));
				}
			}
		} catch (Exception e) {
			// Rows added before an exception stay in the list; nothing is shown or logged.
			e.getMessage();
		}
	}

	/**
	 * Builds the remaining-validity text. Both server values go through Global.getStrTime and must
	 * parse as "yyyy-MM-dd HH:mm:ss"; a parse failure returns "". The count runs from the later of
	 * start and now up to the end. Past the end, the Expired string is returned instead.
	 */
	private String times(String sta,String end){
		String start = Global.getStrTime(sta);
		String stop = Global.getStrTime(end);
		java.text.SimpleDateFormat d = new java.text.SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		try {
			Date begin = d.parse(start);
			Date end1 = new Date(System.currentTimeMillis());
			// Once the start has passed, counting begins from now. A start still in the future is
			// kept, so a password that is not yet valid shows its whole span.
			if (end1.getTime() > begin.getTime()) {
				begin = end1;
			}
			Date endDate = d.parse(stop);
			if (begin.getTime() > endDate.getTime()) {
				return getActivity().getResources().getString(MyR.GetValueByKey("R.string.Expired"));
			}
			long between = (endDate.getTime() - begin.getTime());

			// Integer division truncates each unit. For 98,400,000 ms: day = 1, hour = 27 - 24 =
			// 3, min = 1640 - 1440 - 180 = 20, so seconds are dropped and the text reads prefix, 1
			// day, 3 hours, 20 minutes.
			long day = between / (24 * 60 * 60 * 1000);
			long hour = (between / (60 * 60 * 1000) - day * 24);
			long min = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);
			String str = getActivity().getResources().getString(MyR.GetValueByKey("R.string.time_remaining"));
			// A zero day count is left out, and the text then starts straight with the hours.
			if (day != 0)
				str += day + getActivity().getResources().getString(MyR.GetValueByKey("R.string.day"));
			// minutes are only shown together with a non-zero hour count
			if (hour != 0)
				str += hour + getActivity().getResources().getString(MyR.GetValueByKey("R.string.huors"))
						+ (min == 0 ? "" : min + getActivity().getResources().getString(MyR.GetValueByKey("R.string.minute")));
			return str;
		} catch (Exception e) {
			return "";
		}
	}

	// Tag of a delete button: isUserPwd is true for the user password row, which is hidden instead of removed
	class MyObject{
		/**
		 * ID is the UnlockSecretCodeID sent in the delete request; mView is the view that OnClick
		 * removes from the list or hides.
		 */
		public int ID;
		public View mView;
		public boolean isUserPwd;
	}

	/**
	 * Handles every delete button. It posts the delete first and then updates the list without
	 * waiting for the reply. The user-password row is hidden because it lives inside the title
	 * with the add buttons; other rows are removed from mLinearLayout. Any exception, for example
	 * a missing tag, is toasted.
	 */
	private OnClickListener OnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				HDLTmpPasswordFragment.MyObject uView = (HDLTmpPasswordFragment.MyObject)v.getTag();
				String sId = String.valueOf(uView.ID);
				PostDeleteDoorBellTempPwd(sId);
				View mView = uView.mView;
				if(uView.isUserPwd){
					mView.setVisibility(View.GONE);
				}else {
					mLinearLayout.removeView(mView);
				}
			} catch (Exception e) {
				Toast.makeText(HDLTmpPasswordFragment.this.getActivity(), e
						.getMessage().toString(), Toast.LENGTH_SHORT).show();
			}

		}
	};

	/**
	 * Receives list replies. On a 200 reply whose StateCode is Success the list is rebuilt; errors
	 * are toasted or logged and leave the current rows in place.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String mString = (String) msg.obj;
			if (msg.what != 200) {
				if (HDLTmpPasswordFragment.this.getActivity() != null) {
					Toast.makeText(HDLTmpPasswordFragment.this.getActivity(),
							"" + mString, Toast.LENGTH_SHORT).show();
				}
			} else {
				try {
					VisitorRecordPage data = (VisitorRecordPage) MyJson.Deserialization(mString, VisitorRecordPage.class);
					if (data.StateCode.equals("Success")) {
						HDLTmpPasswordFragment.this.ShowTmpPasswordList(data);
						Log.i(TAG, "post result Success");
					} else {
						Log.e(TAG, "post data error=" + data.ErrorInfo);
					}
				} catch (Exception e) {
					Log.e(TAG, "mHandle error=" + e.getMessage());
				}
			}
			// This runs after the error branch, the non-Success branch and a parse exception
			// alike, so the loading dialog opened in onResume closes in all three cases.
			if (mDialog != null) {
				mDialog.dismiss();
			}
		}
	};
	/**
	 * Receives replies to the apply request. Both Success and an error StateCode open ShowDialog,
	 * whose OK reloads the list. A parse failure is only logged, so no dialog opens and no reload
	 * happens.
	 */
	private Handler mUserPwdHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String mString = (String) msg.obj;
			if (msg.what != 200) {
				if (HDLTmpPasswordFragment.this.getActivity() != null) {
					Toast.makeText(HDLTmpPasswordFragment.this.getActivity(), mString, Toast.LENGTH_SHORT).show();
				}
			} else {
				try {
					VisitorRecordPage data = (VisitorRecordPage) MyJson.Deserialization(mString, VisitorRecordPage.class);
					if (data.StateCode.equals("Success")) {
						ShowDialog("",HDLTmpPasswordFragment.this.getActivity().getResources().getString(MyR.GetValueByKey("R.string.succeeded")));
						Log.i(TAG, "post result Success");
					} else {
						ShowDialog("Error",data.ErrorInfo);
						Log.e(TAG, "post data error=" + data.ErrorInfo);
					}
				} catch (Exception e) {
					Log.e(TAG, "mHandle error=" + e.getMessage());
				}
			}
		}
	};

	private OnClickListener OnClick_Add = new OnClickListener() {

		@Override
		public void onClick(View v) {
			String tag = v.getTag(MyR.GetValueByKey("R.string.obj")).toString();
			if(tag.equals("imgBtnAddUser")){
				// The dialog hands the entered password to postApplyTempPwd and closes; cancel
				// only closes it.
				final UserAddPwdDialog userAddPwdDialog = new UserAddPwdDialog(HDLTmpPasswordFragment.this.getContext());
				userAddPwdDialog.setClickListener(new UserAddPwdDialog.ClickListenerInterface() {
					@Override
					public void SureClick(String pwd) {
						postApplyTempPwd(pwd);
						userAddPwdDialog.dismiss();
					}

					@Override
					public void CancelClick() {
						userAddPwdDialog.dismiss();
					}
				});
				userAddPwdDialog.show();
			}else if(tag.equals("imgBtnAddTmp")){
				// Replaces this fragment in the content container with the add screen, tagged
				// "Tmp_Pwd", and passes on Id and Name.
				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				transaction.replace(MyR.GetValueByKey("R.id.content"), HDLDoorbellTmpPwdAddFragment.newInstance(Id,Name),"Tmp_Pwd");
				transaction.commit();
			}
		}
	};

	/**
	 * Builds the JSON body by string concatenation: RequestVersion 1.0, the login token and Id.
	 * The thread started here sends it, and the reply goes to mHandler.
	 */
	private void PostGetDoorBellTempPwd() {
		String sURL = "https://api.intercom-service.example/FeerView/Households/GetHouseholdsDoorTempPwdPagination";
		String sLoginAccessToken = "\"ReqDto.LoginAccessToken\":\""	+ Global.LoginAccessToken + "\"";
		String sDeviceLocalDirectory = "\"ReqDto.DeviceLocalDirectory\":\""	+ Id + "\"";
		String sPostData = "{\"RequestVersion\":\"1.0\"," + sLoginAccessToken
				+ "," + sDeviceLocalDirectory + "}";
		HttpsPostThread threadPost = new HttpsPostThread(mHandler, sURL,
				sPostData, 200);
		threadPost.start();
	}
	/**
	 * The title is "" on success and "Error" otherwise. Confirming dismisses the dialog and
	 * reloads the list, so a newly applied password shows up.
	 */
	private void ShowDialog(String title, String mes){
		final TmpPwdDialog tmpPwdDialog = new TmpPwdDialog(HDLTmpPasswordFragment.this.getContext());
		tmpPwdDialog.setTitle(title);
		tmpPwdDialog.setMeesge(mes);
		tmpPwdDialog.setOKButton(getActivity().getResources().getString(MyR.GetValueByKey("R.string.video_ok")));
		tmpPwdDialog.setClickListener(new TmpPwdDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				tmpPwdDialog.dismiss();
				PostGetDoorBellTempPwd();
			}
		});
		tmpPwdDialog.show();
	}
	/**
	 * Applies a user password that is valid from now until 1000 years later, with
	 * MaxAvailableTimes set to the largest int (2147483647) and IsApplyUserTempPwd set to true.
	 * Both times are formatted as "yyyy-MM-dd HH:mm:ss" from fresh Calendar instances. The reply
	 * goes to mUserPwdHandler.
	 */
	private void  postApplyTempPwd(String pwd){
		String sURL = "https://api.intercom-service.example/FeerView/Households/ApplyTempPwd";
		java.text.SimpleDateFormat d = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		String timeStart = d.format(calendar.getTime());
		calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR,1000);
		String timeEnd =d.format(calendar.getTime());
		String LoginAccessToken = "\"ReqDto.LoginAccessToken\":\"" + Global.LoginAccessToken + "\"";
		String DeviceLocalDirectory = "\"ReqDto.DeviceLocalDirectory\":\""+ Id + "\"";
		String ValidStartTime = "\"ReqDto.ValidStartTime\":\"" + timeStart + "\"";
		String ValidEndTime = "\"ReqDto.ValidEndTime\":\"" + timeEnd + "\"";
		String MaxAvailableTimes = "\"ReqDto.MaxAvailableTimes\":\"" +  Integer.MAX_VALUE + "\"";
		String IsApplyUserTempPwd = "\"ReqDto.IsApplyUserTempPwd\":\"" +  "true" + "\"";
		String Password = "\"ReqDto.Password\":\"" +  pwd + "\"";
		String sPostData = "{\"RequestVersion\":\"1.0\","+LoginAccessToken+","+DeviceLocalDirectory+","+ValidStartTime+","+ValidEndTime+","+MaxAvailableTimes+","+IsApplyUserTempPwd+","+Password+"}";
		HttpsPostThread threadPost = new HttpsPostThread(mUserPwdHandler, sURL,
				sPostData, 200);
		threadPost.start();

	}

	/**
	 * Sends the login token and the row's UnlockSecretCodeID; the reply goes to mHandler_del.
	 */
	private void PostDeleteDoorBellTempPwd(String UnlockSecretCodeID) {
		String sURL = "https://api.intercom-service.example/FeerView/Households/DeletedSingleTempPwd";
		String sLoginAccessToken = "\"ReqDto.LoginAccessToken\":\""	+ Global.LoginAccessToken + "\"";
		String sUnlockSecretCodeID = "\"ReqDto.UnlockSecretCodeID\":\""	+ UnlockSecretCodeID + "\"";
		String sPostData = "{\"RequestVersion\":\"1.0\"," + sLoginAccessToken
				+ "," + sUnlockSecretCodeID + "}";
		HttpsPostThread threadPost = new HttpsPostThread(mHandler_del, sURL,sPostData, 200);
		threadPost.start();
	}

	/**
	 * Reloads the list on every resume. The request starts before the loading dialog is shown, and
	 * the dialog is created only once. Touching outside the dialog closes it, but the request
	 * keeps running.
	 */
	@Override
	public void onResume() {
		super.onResume();
		PostGetDoorBellTempPwd();
		if (mDialog != null) {
			mDialog.show();
		} else {
			mDialog = new LoadingDialog(getContext(),
					getResources().getString(MyR.GetValueByKey("R.string.loading")));
			mDialog.setCanceledOnTouchOutside(true);
			mDialog.show();
		}
	}
	/**
	 * Only BackBtn registers this fragment as its listener; the row and add buttons use their own
	 * listeners.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(BackBtn)) {
			CloseTmpPasswordFragment();
		}
	}
}
