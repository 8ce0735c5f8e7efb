/*
 * Shows LightSourceMode entries in a RecyclerView, each row an icon and a mode name, with one row
 * highlighted as selected. The highlighted index is stored in mSelectPosition. A tap saves the
 * row's adapter position, passes it to the OnItemClickListener, then rebinds every row so only the
 * matching row is marked selected. The mType value chosen at construction decides whether the
 * names are visible.
 */
package com.vellenia.lsgled.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellenia.lsgled.R;
import com.vellenia.lsgled.entity.LightSourceMode;

import java.util.List;

public class LightSourceModeAdapter extends RecyclerView.Adapter<LightSourceModeAdapter.ViewHolder> {


    private Context mContext;
    private List<LightSourceMode> mSourceModes;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Starts at 0, so the first row is highlighted before any tap; getSelectPosition returns it to
     * callers.
     */
    private int mSelectPosition;
    /**
     *  灯光类型，为 1 时不显示模式名称
     */
    private int mType ;
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView mImageView;
        private TextView mTextView;
        public ViewHolder(View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.iv_mode_icon);
            mTextView = itemView.findViewById(R.id.tv_mode_name);

        }
    }

    public LightSourceModeAdapter(Context context , List<LightSourceMode> sourceModes,int type ){
        mContext = context;
        mSourceModes = sourceModes;
        mType = type;
    }
    public LightSourceModeAdapter(Context context , List<LightSourceMode> sourceModes , int type, OnItemClickListener onItemClickListener){
        mContext = context;
        mSourceModes = sourceModes;
        mOnItemClickListener = onItemClickListener;
        mType = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_item_light_source_mode,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);

        // Attached once per holder; it reads getAdapterPosition at tap time instead of a bound
        // index. The selection changes only when a listener is set; without a listener, taps do
        // nothing.
        viewHolder.itemView.setOnClickListener(v->{

            if(mOnItemClickListener != null){
                mSelectPosition = viewHolder.getAdapterPosition();
                mOnItemClickListener.onItemClick(mSelectPosition);
                // A full refresh rebinds both the old and the new selected rows. For example,
                // tapping row 2 while row 0 is selected sets mSelectPosition to 2, and the rebind
                // clears row 0 and highlights row 2.
                notifyDataSetChanged();
            }
        });
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        LightSourceMode sourceMode = mSourceModes.get(position);

        if(mType == 1){
            holder.mTextView.setVisibility(View.GONE);
        }else {
            holder.mTextView.setVisibility(View.VISIBLE);
        }

        holder.mTextView.setText(sourceMode.getModeName());

        // The icon and the name get the same flag: true only at mSelectPosition, false elsewhere.
        // Setting false explicitly also clears state left on a recycled holder.
        holder.mImageView.setSelected(position == mSelectPosition);
        holder.mTextView.setSelected(position == mSelectPosition);
    }

    @Override
    public int getItemCount() {
        return mSourceModes.size();
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }
}
