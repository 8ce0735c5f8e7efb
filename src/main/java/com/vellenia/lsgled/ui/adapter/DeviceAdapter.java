/*
 * Shows a list of DeviceInfo items as rows, each with the device alias and a selection indicator.
 * Row views are inflated once and then reused through a ViewHolder stored in the view tag. Each
 * bind copies the item's current state onto the row, so edits to the shared list appear once the
 * owning widget redraws.
 */
package com.vellenia.lsgled.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellenia.lsgled.R;
import com.vellenia.lsgled.database.DeviceInfo;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {



    private Context mContext;
    /**
     * Kept by reference rather than copied, so when callers change this list, the change shows on
     * the next redraw.
     */
    private List<DeviceInfo> mDeviceInfoList;

    public DeviceAdapter(Context context , List<DeviceInfo> deviceInfoList){
        mContext = context;
        mDeviceInfoList = deviceInfoList;

    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device,parent,false);
            viewHolder.mDeviceName = convertView.findViewById(R.id.tv_device_name);
            viewHolder.mISelectStatus = convertView.findViewById(R.id.iv_select_status);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mDeviceName.setText(deviceInfo.getAlias());


        // The selected flag is set on every bind, true or false, so a recycled row never keeps the
        // previous device's state.
        viewHolder.mISelectStatus.setSelected(deviceInfo.isSelect());

        return convertView;

    }
    
    class ViewHolder{
        private TextView mDeviceName;
        private ImageView mISelectStatus;


    }
}
