/*
 * Fetches the household's door devices over HTTPS when the view is made, shows their names in a
 * list, and opens the temporary password list of the tapped one. postGetDoorbellList posts a body
 * carrying Global.LoginAccessToken on an HttpsPostThread with key 200. The reply arrives on
 * mHandler, which parses it as a VisitorRecord, keeps it in mDoorbell and refills mNames in
 * ResponseData order. onItemClick then looks up the tapped row in mDoorbell by position.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixnera.sphone.global.Global;
import com.ixnera.sphone.global.MyR;
import com.vallavel.util.HttpsPostThread;
import com.vallavel.util.MyJson;
import com.vallavel.video.manager.VisitorRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the household's doorbells (GetHouseholdsDoor). Tapping one opens its temporary password
 * list in R.id.content.
 */
public class HDLDoorIntercomDoorbell extends Fragment implements AdapterView.OnItemClickListener {
	private final String TAG = HDLDoorIntercomDoorbell.class.getSimpleName();
	private View mView;
	private ListView mListView;
	private ArrayAdapter<String> mAdapter;
	/**
	 * Backing list of mAdapter, so it is cleared and refilled in place rather than replaced; entry
	 * i is ResponseData[i].DeviceName.
	 */
	private List<String> mNames = new ArrayList<>();
	private VisitorRecord mDoorbell;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(MyR.GetValueByKey("R.layout.hdl_fragment_door_intercom_doorbell"), container, false);
		mListView = (ListView) mView.findViewById(MyR.GetValueByKey("R.id.doorbell_list"));
		mAdapter = new ArrayAdapter<>(getActivity(), MyR.GetValueByKey("R.layout.hdl_fragment_door_intercom_doorbell_item"),
				MyR.GetValueByKey("R.id.doorbell_name"), mNames);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		// The request is sent again each time the view is created; its reply may arrive after the
		// fragment has left its activity.
		postGetDoorbellList();
		return mView;
	}

	/**
	 * Same body as the main screen's doorbell list request.
	 */
	private void postGetDoorbellList() {
		String sLoginAccessToken = "\"ReqDto.LoginAccessToken\":\"" + Global.LoginAccessToken + "\"";
		String sPostData = "{\"RequestVersion\":\"1.0\"," + sLoginAccessToken + "}";
		new HttpsPostThread(mHandler, "https://api.doorphone.example/FeerView/Households/GetHouseholdsDoor",
				sPostData, 200).start();
	}

	/**
	 * Built with the no-argument constructor, so it handles messages on the looper of the thread
	 * that constructs the fragment.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String value = (String) msg.obj;
			// Anything but the key 200 is an HTTP status or -1 from HttpsPostThread, with the
			// error text in obj.
			if (msg.what != 200) {
				if (getActivity() != null) {
					// value + "" turns a null obj into the text "null".
					Toast.makeText(getActivity(), value + "", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			// A reply that can't be parsed, or has no StateCode, only logs and leaves the list as
			// it was.
			try {
				VisitorRecord data = (VisitorRecord) MyJson.Deserialization(value, VisitorRecord.class);
				if (data.StateCode.equals("Success")) {
					mDoorbell = data;
					mNames.clear();
					for (VisitorRecord.ResponseDataClass door : data.ResponseData) {
						mNames.add(door.DeviceName);
					}
					mAdapter.notifyDataSetChanged();
					Log.i(TAG, "post result Success");
				} else {
					Log.e(TAG, "post data error=" + data.ErrorInfo);
				}
			} catch (Exception e) {
				Log.e(TAG, "mHandle error=" + e.getMessage());
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions match ResponseData indexes because mNames was built from it in the same order.
		VisitorRecord.ResponseDataClass door = mDoorbell.ResponseData.get(position);
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		// The transaction is not added to the back stack.
		transaction.replace(MyR.GetValueByKey("R.id.content"),
				HDLTmpPasswordFragment.newInstance(door.DeviceLocalDirectory, door.DeviceName));
		transaction.commit();
	}
}
