/*
 * Shows RatingsDataBean entries as rows with a title, a numeric value and an on or off look. Each
 * bean's own isSelected flag decides the look, so selection state lives in the data rather than in
 * the adapter. The caller changes flags in its list and calls refreshList, which swaps the list
 * and rebinds every row. Taps are forwarded to the listener given at construction, together with
 * the bean and its position.
 */
package com.alrovel.recyclescale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.model.entity.RatingsDataBean;

import java.util.List;

public class RatingsAdapter extends RecyclerView.Adapter<RatingsAdapter.Holder> {

    private Context mContext;

    private List<RatingsDataBean> mList;

    private OnItemClickListener mOnItemClickListener;

    public RatingsAdapter(Context mContext, List<RatingsDataBean> mList, OnItemClickListener mOnItemClickListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Replaces the held list with the given one, then redraws all rows. The list must not be null,
     * because getItemCount reads its size.
     */
    public void refreshList(List<RatingsDataBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_ratings_item, null, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The bean is read once and captured by the click handler. A tap therefore reports the
        // bean bound here, even after the list is replaced, until the row is rebound.
        RatingsDataBean mRatingsDataBean = mList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(mRatingsDataBean, position);
            }
        });
        holder.tvRatingsIcon.setText(mRatingsDataBean.getTitle());
        holder.tvRatingsScore.setText(mRatingsDataBean.getNumerical());
        // The on state uses the _on shapes and the color_48CB7E score colour; the off state uses
        // the _off shapes and color_8C. Both branches set all three properties, so a recycled
        // holder never keeps the look of the row it showed before.
        if (mRatingsDataBean.isSelected()) {
            holder.container.setBackgroundDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_ratings_item_on));
            holder.tvRatingsIcon.setBackgroundDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_ratings_item_icon_on));
            holder.tvRatingsScore.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_48CB7E));
        } else {
            holder.container.setBackgroundDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_ratings_item_off));
            holder.tvRatingsIcon.setBackgroundDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_ratings_item_icon_off));
            holder.tvRatingsScore.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_8C));
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView tvRatingsIcon;
        private TextView tvRatingsScore;

        public Holder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            tvRatingsIcon = view.findViewById(R.id.tv_ratings_icon);
            tvRatingsScore = view.findViewById(R.id.tv_ratings_score);
        }
    }

    /**
     * Receives the tapped bean and its position; changing the selection and refreshing are left to
     * the implementer.
     */
    public interface OnItemClickListener {
        void onItemClick(RatingsDataBean dataBean, int position);
    }

}
