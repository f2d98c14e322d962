/*
 * Shows one button per scene in a list, with a drawable resource id from one list as its
 * background and a label from a parallel list as its text. getView inflates a row only when no
 * recycled view is given and otherwise reuses the holder stored in the view's tag. It writes the
 * row position into the button's tag, and one shared click handler reads it back to report the
 * scene index to the registered listener. Layout and view ids are looked up by key through
 * CommonList.
 */
package com.videogo.ui.realplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vallavel.on.CommonList;
import com.vallavel.on.MonitorData;

import java.util.List;

public class HorizontalScrollViewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<MonitorData> mMonitorDataList = null;
	/**
	 * sceneDatas alone sets the row count, and sceneName is read at the same index, so the name
	 * list must be at least as long.
	 */
	private List<Integer> sceneDatas;
	private List<String> sceneName;
	/**
	 * Stays null until setOnClickListener is called, and clicks are then ignored.
	 */
	private OnClickListener mListener;
	
	public void setOnClickListener(OnClickListener mListener)
	{
		this.mListener=mListener;
	}
	public HorizontalScrollViewAdapter(Context context, List<Integer> img,List<String> name)
	{
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.sceneDatas = img;
		this.sceneName=name;
	}

	public int getCount() {
		return sceneDatas.size();
	}

	public Object getItem(int position) {
		return sceneDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();

			// Resource ids are resolved by name at runtime
			convertView = mInflater.inflate(CommonList.GetValueByKey("R.layout.horizontal_scrollv_iew_small_item"), parent,
					false);
			mHolder.mImg = (Button) convertView
					.findViewById(CommonList
							.GetValueByKey("R.id.id_index_gallery_item_image"));
			// Attached once at inflation, so recycled views keep the same handler.
			mHolder.mImg.setOnClickListener(mOnClickListener);

			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();

		}
		
		// Set on every bind, because a recycled button may still carry the position of the row it
		// showed before.
		mHolder.mImg.setTag(position);
		mHolder.mImg.setBackgroundResource(sceneDatas.get(position));
		mHolder.mImg.setText(sceneName.get(position));
		

		return convertView;
	}
	
	public interface OnClickListener{
		 void onSceneClick(BaseAdapter baseAdapter,View view, int pos);  
	}

	private class ViewHolder {
		Button mImg;
	}
    private View.OnClickListener mOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			if(mListener!=null)
			{
				// The Integer position written in getView.
				int pos = (Integer) view.getTag();
				if (view.getId() == CommonList.GetValueByKey("R.id.id_index_gallery_item_image"))
				{
					mListener.onSceneClick(HorizontalScrollViewAdapter.this, view, pos);
				}
			}
		}
	};
   
    private LinearLayout findViewById(int resId) {
    	return null;
    	
    }
}
