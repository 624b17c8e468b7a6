/*
 * Shows garbage categories in a RecyclerView grid, where each cell holds a title and an icon, and
 * tracks a single selected cell. onBindViewHolder fills a cell and attaches a click handler. The
 * handler first reports the tap to the registered OnItemClickListener, then stores the position in
 * selectedPosition, sets isOnClick and rebinds every row. Each bind compares its own position with
 * that shared state to choose the selected or default title colour, cell background and icon.
 * Icons are picked from bundled mipmaps by rubbish id. Ids that no case lists get a remote image
 * or a fixed mipmap instead.
 */
package com.alrovel.recyclescale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.model.entity.GarbageTypeBean;
import com.alrovel.recyclescale.model.utils.ImageLoaderManager;

import java.util.List;
import java.util.Map;

public class GarbageTypeAdapter extends RecyclerView.Adapter<GarbageTypeAdapter.Holder> {

    /**
     * Used both to inflate cells and to look up colours and drawables while binding.
     */
    private Context context;

    /**
     * Holds the caller's list by reference. getItemCount and every bind read it directly, and no
     * method here replaces it, so a caller that changes its contents must notify the adapter
     * itself.
     */
    private List<GarbageTypeBean.WeighIntegralVOSBean> mList;

    /**
     * Position of the last tapped cell. It starts at 0, but it only takes effect once isOnClick is
     * true.
     */
    private int selectedPosition;
    /**
     * Stays false until the first tap, so a freshly created grid shows every cell in the default
     * look, position 0 included.
     */
    private boolean isOnClick = false;
    private Map<Integer, Boolean> isCheck;

    /**
     * Must be set before any cell is tapped, because each tap calls it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Receives the tapped cell's view and its adapter position, before the selection fields change
     * and the grid redraws.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * No listener is taken here, so setOnItemClickListener has to be called before the grid can
     * handle taps.
     */
    public GarbageTypeAdapter(List<GarbageTypeBean.WeighIntegralVOSBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated without a parent, so the root's layout params from the XML are not
        // applied and the RecyclerView's layout manager supplies its defaults instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gridview_layout, null, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // The title is set on every bind because holders are recycled across positions.
        holder.tv.setText(mList.get(position).getTitle());
        // A new listener is attached on each bind, replacing the one left from whatever position
        // this holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the selection fields change, so inside it
                // selectedPosition still holds the previous tap.
                mOnItemClickListener.onItemClick(holder.itemView, position);
                    selectedPosition = position;
                    isOnClick = true;

                // Rebinds every row so the old selected cell reverts and the new one switches
                // look; notifying only the tapped item would leave the previous highlight in
                // place. For example, after taps on 2 and then 5, cell 2 is rebound with the
                // default look and cell 5 with the selected look.
                notifyDataSetChanged();
            }
        });

        // Both checks are needed. selectedPosition defaults to 0, so without isOnClick the first
        // cell would appear selected before any tap.
        if (selectedPosition == position && isOnClick) {
            // The selected look is a white title, the btn_bg_selected background and the _selected
            // variant of the category icon.
            holder.tv.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.ll.setBackgroundResource(R.mipmap.btn_bg_selected);
            // Maps rubbish ids to bundled icons, and several ids share one icon: 404 and 412, or
            // 415, 434, 479 and 483, for example. The else branch below holds the same list of ids
            // with the unselected icons, so an id added here needs a matching case there as well.
            switch (mList.get(position).getRubbishId()) {
                case 400:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_cylj_selected));
                    break;
                case 401:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_zxlj_selected));
                    break;
                case 402:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_jslj_selected));
                    break;
                case 403:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_sllj_selected));
                    break;
                case 404:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_bllj_selected));
                    break;
                case 405:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_qtlj_selected));
                    break;
                case 406:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_khslj_selected));
                    break;
                case 407:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_yhlj_selected));
                    break;
                case 408:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_zzlj_selected));
                    break;
                case 409:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_grlj_selected));
                    break;
                case 410:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_sslj_selected));
                    break;
                case 411:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_hxlj_selected));
                    break;
                case 412:
                    // Uses the same icon as 404.
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_bllj_selected));
                    break;
                case 413:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_dzlj_selected));
                    break;
                case 414:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_jzlj_selected));
                    break;
                case 415:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fzlj_selected));
                    break;
                case 416:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_slp_selected));
                    break;
                case 417:
                    // Uses the same icon as 413.
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_dzlj_selected));
                    break;
                case 418:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_glj_selected));
                    break;
                case 419:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_slj_selected));
                    break;
                case 420:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_yflj_selected));
                    break;
                case 422:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_qtkhsl_selected));
                    break;
                case 423:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_yllj_selected));
                    break;
                case 424:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_qtpl_selected));
                    break;
                case 425:
                    // Uses the same icon as 422.
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_qtkhsl_selected));
                    break;
                case 426:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_wflj_selected));
                    break;
                case 427:
                    // Uses the same icons as 410 (427) and 409 (428), and the one after them uses
                    // 401's icon (429).
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_sslj_selected));
                    break;
                case 428:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_grlj_selected));
                    break;
                case 429:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_zxlj_selected));
                    break;
                case 430:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fqkz_selected));
                    break;
                case 431:
                    // Both 431 and 432 reuse the icon of 419.
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_slj_selected));
                    break;
                case 432:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_slj_selected));
                    break;
                case 434:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fzlj_selected));
                    break;
                case 474:
                    // Uses the same icon as 426. The cases that follow also reuse earlier icons:
                    // 478 uses 402's, 482 uses 416's and 487 uses 420's.
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_wflj_selected));
                    break;
                case 478:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_jslj_selected));
                    break;
                case 479:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fzlj_selected));
                    break;
                case 480:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fbllj_selected));
                    break;
                case 481:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fhcl_selected));
                    break;
                case 482:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_slp_selected));
                    break;
                case 483:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fzlj_selected));
                    break;
                case 484:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fhcl_selected));
                    break;
                case 487:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_yflj_selected));
                    break;
                // Ids without a case fall here, for example 421, 433 or anything above 487. A
                // non-empty wxpicUrl is loaded into the icon view through ImageLoaderManager;
                // otherwise icon_slp_selected is used, the same icon as ids 416 and 482. A null
                // url counts as empty for TextUtils.isEmpty.
                default:
                    if (!TextUtils.isEmpty(mList.get(position).getWxpicUrl())) {
                        ImageLoaderManager.loadImage(context, mList.get(position).getWxpicUrl(), holder.iv);
                    } else {
                        holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_slp_selected));
                    }
                    break;
            }

        } else {
            // The default look is a black title, the btn_bg_default background and the plain icon.
            // This branch runs for every cell except the tapped one, and for all cells before the
            // first tap.
            holder.tv.setTextColor(context.getResources().getColor(R.color.colorBlack));
            holder.ll.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.btn_bg_default));
            // Covers the same ids as the selected table above, mapped to the unselected icons, so
            // switching between the two looks only changes the variant shown for a given id.
            switch (mList.get(position).getRubbishId()) {
                case 400:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_cylj));
                    break;
                case 401:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_zxlj));
                    break;
                case 402:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_jslj));
                    break;
                case 403:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_sllj));
                    break;
                case 404:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_bllj));
                    break;
                case 405:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_qtlj));
                    break;
                case 406:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_khslj));
                    break;
                case 407:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_yhlj));
                    break;
                case 408:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_zzlj));
                    break;
                case 409:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_grlj));
                    break;
                case 410:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_sslj));
                    break;
                case 411:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_hxlj));
                    break;
                case 412:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_bllj));
                    break;
                case 413:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_dzlj));
                    break;
                case 414:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_jzlj));
                    break;
                case 415:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fzlj));
                    break;
                case 416:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_slp));
                    break;
                case 417:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_dzlj));
                    break;
                case 418:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_glj));
                    break;
                case 419:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_slj));
                    break;
                case 420:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_yflj));
                    break;
                case 422:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_qtkhsl));
                    break;
                case 423:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_yllj));
                    break;
                case 424:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_qtpl));
                    break;
                case 425:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_qtkhsl));
                    break;
                case 426:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_wflj));
                    break;
                case 427:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_sslj));
                    break;
                case 428:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_grlj));
                    break;
                case 429:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_zxlj));
                    break;
                case 430:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fqkz));
                    break;
                case 431:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_slj));
                    break;
                case 432:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_slj));
                    break;
                case 434:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fzlj));
                    break;
                case 474:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_wflj));
                    break;
                case 478:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_jslj));
                    break;
                case 479:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fzlj));
                    break;
                case 480:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fbllj));
                    break;
                case 481:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fhcl));
                    break;
                case 482:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_slp));
                    break;
                case 483:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_fzlj));
                    break;
                case 484:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_ffjf));
                    break;
                case 487:
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_yflj));
                    break;
                // For unlisted ids with a non-empty wxpicUrl, both looks load the same remote
                // image, so the only difference between them is the title colour and the cell
                // background. Without a url, icon_slp is used.
                default:
                    if (!TextUtils.isEmpty(mList.get(position).getWxpicUrl())) {
                        ImageLoaderManager.loadImage(context, mList.get(position).getWxpicUrl(), holder.iv);
                    } else {
                        holder.iv.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_slp));
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list's current size; an empty list gives an empty grid.
        return mList.size();
    }

    /**
     * Caches the icon, title and cell container views of item_gridview_layout, so binding does not
     * search the view tree each time.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tv;
        private LinearLayout ll;

        public Holder(View view) {
            super(view);
            iv = view.findViewById(R.id.item_icon);
            tv = view.findViewById(R.id.item_title);
            ll = view.findViewById(R.id.item_grid_ll);
        }
    }
}
