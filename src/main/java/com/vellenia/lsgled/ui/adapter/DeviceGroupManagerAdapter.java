/*
 * Lists device groups as rows, each showing the group name, a connection-status icon and an edit
 * button that reports the tapped group to an OnEditClickListener. Rows are reused through a
 * ViewHolder kept in the view tag. Every bind re-attaches the click handler and rebuilds the
 * status icon from isConnecting and isConnected, so a recycled row never shows another group's
 * state.
 */
package com.vellenia.lsgled.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellenia.lsgled.R;
import com.vellenia.lsgled.database.DeviceGroup;

import java.util.List;

public class DeviceGroupManagerAdapter extends BaseAdapter {


    private static final String TAG = "DeviceGroupManagerAdapter";
    private Context mContext;
    private List<DeviceGroup> mDeviceGroupList;
    private OnEditClickListener mOnEditClickListener;


    /**
     * Callback for the edit button; it receives the row position and the group that the row held
     * when it was last bound.
     */
    public interface OnEditClickListener{
        void onEdit(int position , DeviceGroup deviceGroup);
    }
    public DeviceGroupManagerAdapter(Context context , List<DeviceGroup>  deviceGroupList ,OnEditClickListener onEditClickListener){
        mContext = context;
        mDeviceGroupList = deviceGroupList;
        mOnEditClickListener = onEditClickListener;

    }

    @Override
    public int getCount() {
        return mDeviceGroupList != null ? mDeviceGroupList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDeviceGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        DeviceGroup deviceGroup = mDeviceGroupList.get(position);

        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device_manager,parent,false);
            viewHolder.mDeviceStatus = convertView.findViewById(R.id.iv_conn_animation);
            viewHolder.mDeviceName = convertView.findViewById(R.id.tv_device_name);
            viewHolder.mISelectStatus = convertView.findViewById(R.id.iv_device_manager);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on each bind because the row may now belong to a different group;
        // the lambda captures this bind's position and group, so it reports the right item.
        viewHolder.mISelectStatus.setOnClickListener(v->{

            if(mOnEditClickListener != null){
                mOnEditClickListener.onEdit(position , deviceGroup);
            }

        });
        viewHolder.mDeviceName.setText(deviceGroup.getName());
        // The animated drawable is set again on every bind because the not-connecting branch below
        // replaces it. Without this, a recycled row would still hold that replacement when
        // getDrawable is cast to AnimationDrawable.
        viewHolder.mDeviceStatus.setImageResource(R.drawable.device_conn_status);

        AnimationDrawable  animationDrawable = (AnimationDrawable) viewHolder.mDeviceStatus.getDrawable();

        // While the group is connecting, the frame animation runs. Otherwise the animation is
        // stopped, the selector image takes its place, and the selected flag means connected.
        if(deviceGroup.isConnecting()){
            animationDrawable.start();
        }else {
            animationDrawable.stop();
            viewHolder.mDeviceStatus.setImageResource(R.drawable.selector_device_conn_status);
            viewHolder.mDeviceStatus.setSelected(deviceGroup.isConnected());
        }
        return convertView;
    }


    class ViewHolder{
        private TextView mDeviceName;
        private ImageView mDeviceStatus;
        private ImageView mISelectStatus;


    }
}
