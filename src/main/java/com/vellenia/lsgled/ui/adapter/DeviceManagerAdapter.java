/*
 * Renders DeviceInfo rows in the item_device_manager layout: the device alias, a connection-status
 * icon, and an edit button whose selected state follows isSelect. Views are reused through a
 * ViewHolder kept in the view tag. Each bind resets the status drawable, re-attaches the edit
 * click handler and reapplies the selection, so recycled rows carry only the current device's
 * state. Edit taps go to the OnEditClickListener passed to the constructor.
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
import com.vellenia.lsgled.database.DeviceInfo;

import java.util.List;

public class DeviceManagerAdapter extends BaseAdapter {


    private static final String TAG = "DeviceManagerAdapter";
    private final Context mContext;
    private final List<DeviceInfo> mDeviceInfoList;
    /**
     * May be null; edit taps are then ignored.
     */
    private final OnEditClickListener mOnEditClickListener;


    public interface OnEditClickListener{
        void onEdit(int position ,DeviceInfo deviceInfo);
    }
    public DeviceManagerAdapter(Context context , List<DeviceInfo>  deviceInfoList ,OnEditClickListener onEditClickListener){
        mContext = context;
        mDeviceInfoList = deviceInfoList;
        mOnEditClickListener = onEditClickListener;

    }

    @Override
    public int getCount() {
        return mDeviceInfoList != null ? mDeviceInfoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDeviceInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        DeviceInfo deviceInfo = mDeviceInfoList.get(position);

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

        // Reset on every bind because the not-connecting branch swaps in the selector image. A
        // reused row would otherwise hand that selector to the AnimationDrawable cast.
        viewHolder.mDeviceStatus.setImageResource(R.drawable.device_conn_status);

        AnimationDrawable  animationDrawable = (AnimationDrawable) viewHolder.mDeviceStatus.getDrawable();


        // If isConning is true, the frame animation runs. If not, it stops, the static selector is
        // shown, and its selected flag mirrors isConnected.
        if(deviceInfo.isConning()){
            animationDrawable.start();
        }else {
            animationDrawable.stop();
            viewHolder.mDeviceStatus.setImageResource(R.drawable.selector_device_conn_status);
            viewHolder.mDeviceStatus.setSelected(deviceInfo.isConnected());
        }

        // Re-attached on each bind so the lambda captures this bind's position and device rather
        // than those of an earlier occupant of the row.
        viewHolder.mISelectStatus.setOnClickListener(v->{

             if(mOnEditClickListener != null){
                 mOnEditClickListener.onEdit(position , deviceInfo);
             }

        });


        viewHolder.mDeviceName.setText(deviceInfo.getAlias());


        // The edit button's selected flag is written on every bind, so a recycled row drops the
        // previous device's selection.
        viewHolder.mISelectStatus.setSelected(deviceInfo.isSelect());

        return convertView;

    }
    class ViewHolder{
        private TextView mDeviceName;
        private ImageView mDeviceStatus;
        private ImageView mISelectStatus;


    }

}
