/*
 * Expandable-list adapter for paged visitor records: each entry of
 * CurrentRecord.ResponseData.PageData is a group labelled by its Date, and each string in its
 * TimeStr list is a child. Refresh stages a new page in TmpRecord and posts a message; the handler
 * then merges that page into CurrentRecord through iniData and calls notifyDataSetChanged, so the
 * merge and redraw run on the handler's thread. Pages accumulate: merged data is appended, never
 * replaced. Layout and view ids are looked up by their name string through MyR.
 */
package com.vallavel.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnera.sphone.global.MyR;
import com.vallavel.video.manager.VisitorRecordPage;

import java.util.Calendar;

public class MyRecoedAdapert extends BaseExpandableListAdapter {
    private final String TAG = "MyRecoedAdapert";
    private Context context;

    /**
     * Accumulated data shown by the list; created empty on the first iniData call.
     */
    private VisitorRecordPage CurrentRecord;
    /**
     * Page waiting to be merged; null when nothing is pending.
     */
    private VisitorRecordPage TmpRecord;

    public MyRecoedAdapert(Context context) {
        this.context = context;
        TmpRecord = null;
        iniData();
    }

    class GroupHolder {
        public ImageView img;
        public TextView txt_1;
        public TextView txt_2;
    }

    class ItemHolder {
        public ImageView img;
        public TextView txt_1;
        public TextView txt_2;
    }


    /**
     * Appends every PageData entry of TmpRecord to CurrentRecord and adds the page sizes, then
     * clears TmpRecord. Example: 10 shown entries with PageSize 10 plus a staged page of 5 with
     * PageSize 5 give 15 entries and PageSize 15.
     */
    private void iniData() {

        if (CurrentRecord == null) {
            CurrentRecord = new VisitorRecordPage();
        }

        if (TmpRecord == null)
            return;

        for (int i = 0; i < TmpRecord.ResponseData.PageData.size(); ++i) {
            CurrentRecord.ResponseData.PageData.add(TmpRecord.ResponseData.PageData.get(i));
        }

        CurrentRecord.ResponseData.PageSize += TmpRecord.ResponseData.PageSize;

        // Clearing stops a later message from appending the same page twice.
        TmpRecord = null;
    }




    public void Refresh(VisitorRecordPage Record) {
        // If Refresh runs again before the message is handled, the newer record replaces the
        // staged one and only it is merged.
        TmpRecord = Record;
        handler.sendEmptyMessage(0);
    }
    /**
     * Created without an explicit Looper, so it handles messages on the thread that constructed
     * the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            iniData();
            notifyDataSetChanged();
            Log.i(TAG, "notifyDataSetChanged() time=" + Calendar.getInstance().getTimeInMillis());
        }
    };


    //获取组的个数

    @Override
    public int getGroupCount() {
        Log.i(TAG, "getGroupCount()");
        try {
            // The catch turns a missing ResponseData or PageData into zero groups.
            return CurrentRecord.ResponseData.PageData.size();
        }catch (Exception ex)
        {
            Log.e(TAG, "MyExpandableListViewAdapter.getGroupCount() error=" + ex.getMessage());
        }
        return 0;
    }
    //获取指定组中的子元素个数
    @Override
    public int getChildrenCount(int groupPosition) {
        Log.i(TAG, "getChildrenCount()");

        try {
            return CurrentRecord.ResponseData.PageData.get(groupPosition).TimeStr.size();
        }catch (Exception ex)
        {
            Log.e(TAG, "MyExpandableListViewAdapter.getChildrenCount() error=" + ex.getMessage());
        }
        return 0;
    }

    //获取指定组中的数据
    @Override
    public Object getGroup(int groupPosition) {
        Log.i(TAG, "getGroup()");
        try {
        return CurrentRecord.ResponseData.PageData.get(groupPosition);
        }catch (Exception ex)
        {
            Log.e(TAG, "MyExpandableListViewAdapter.getGroup() error=" + ex.getMessage());
        }
        return null;
    }


    //获取指定组中的指定子元素数据。
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Log.i(TAG, "getChild()");
        // Unlike the count methods this has no catch, so an invalid position throws to the caller.
        return CurrentRecord.ResponseData.PageData.get(groupPosition).TimeStr.get(childPosition);
    }


    //获取组的ID
    @Override
    public long getGroupId(int groupPosition) {
        Log.i(TAG, "getGroupId()");
        // Group and child ids are simply their positions.
        return groupPosition;
    }


    //获取指定组中的指定子元素ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        Log.i(TAG, "getChildId()");
        return childPosition;
    }

    //ID是否稳定
    @Override
    public boolean hasStableIds() {
        Log.i(TAG, "hasStableIds()");
        return true;
    }


    //返回组布局
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        Log.i(TAG, "getGroupView()");

        GroupHolder holder;
        // A recycled view carries its GroupHolder in its tag, so child views are looked up only on
        // first inflation.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(MyR.GetValueByKey("R.layout.hdl_activity_record_group"), null);

            holder = new GroupHolder();
            holder.txt_1 = (TextView) convertView.findViewById(MyR.GetValueByKey("R.id.record_group_date_txt"));
            holder.img = (ImageView) convertView.findViewById(MyR.GetValueByKey("R.id.record_group_state_img"));

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // The arrow icon follows the expanded state: closed drawable when collapsed, open drawable
        // when expanded.
        if (!isExpanded) {

            holder.img.setBackgroundResource(MyR.GetValueByKey("R.drawable.record_group_close"));

        } else {
            holder.img.setBackgroundResource(MyR.GetValueByKey("R.drawable.record_group_open"));
        }

        holder.txt_1.setText(CurrentRecord.ResponseData.PageData.get(groupPosition).Date);

        return convertView;
    }

    //子项GetView
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        Log.i(TAG, "getChildView()");

        ItemHolder holder=null;
        try {

            // The layout depends on the child's place in its group: a lone child gets the
            // only-item layout; otherwise the last child gets the end layout, the first the
            // first-item layout and the rest the middle layout. Example: with 3 children,
            // positions 0, 1 and 2 get first, middle and end. convertView is always replaced, so
            // child views are not recycled.
            if (getChildrenCount(groupPosition) == 1) {
                convertView = LayoutInflater.from(context).inflate(MyR.GetValueByKey("R.layout.hdl_activity_record_only_item"), parent, false);
                //只有一项时
            } else {

                if (childPosition == getChildrenCount(groupPosition) - 1) {

                    convertView = LayoutInflater.from(context).inflate(MyR.GetValueByKey("R.layout.hdl_activity_record_end_item"), parent, false);
                    //最后一项时
                } else if (childPosition == 0) {
                    convertView = LayoutInflater.from(context).inflate(MyR.GetValueByKey("R.layout.hdl_activity_record_first_item"), parent, false);
                    //第一项时
                } else {

                    convertView = LayoutInflater.from(context).inflate(MyR.GetValueByKey("R.layout.hdl_activity_record_item"), null);

                    //中间项时
                }
            }

            // A new holder is stored as the tag on every call, since the view was just inflated.
            holder = new ItemHolder();
            holder.txt_1 = (TextView) convertView.findViewById(MyR.GetValueByKey("R.id.record_time_txt"));
            holder.txt_2 = (TextView) convertView.findViewById(MyR.GetValueByKey("R.id.record_remark_txt"));
            convertView.setTag(holder);

            holder.txt_1.setText(CurrentRecord.ResponseData.PageData.get(groupPosition).TimeStr.get(childPosition));
        }catch(Exception ex)
        {
           Log.e(TAG, "getChildView error="+ex.getMessage());
            holder.txt_1.setText("");
        }

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
