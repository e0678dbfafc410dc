/*
 * Shows picked media paths as a grid with one extra trailing tile for adding more. Each real item
 * loads through Glide, gets a close icon, and gets a video marker if its path ends in "mp4". The
 * trailing add tile hides itself once the list reaches maxCount. Close taps go to the registered
 * listener with the item's index in mDataList.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemClickListener;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;

public class ImageAdapter extends BaseAdapter<String> {

    private OnItemClickListener onItemClickListener;
    /**
     * Limit that hides the add tile; defaults to 9 until setMaxCount changes it.
     */
    private int maxCount = 9;

    public ImageAdapter(Context context) {
        super(context);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // One extra position is always reported, for the add tile that follows the real items, so
        // an empty list still shows a single add tile.
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        ImageView ivItemImg = holder.getView(R.id.ivItemImg);
        ImageView ivItemImgClose = holder.getView(R.id.ivItemImgClose);
        ImageView ivVideo = holder.getView(R.id.ivVideo);

        // The position just past the last real item is the add tile. Its close and video icons are
        // hidden and it shows the add_image resource.
        if (position == mDataList.size()) {
            ivVideo.setVisibility(View.GONE);
            ivItemImgClose.setVisibility(View.GONE);
            ivItemImg.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.add_image));
            // When the list already holds maxCount items, the add tile sits at index maxCount and
            // is hidden. For example, with 9 paths and the default maxCount of 9, position 9 is
            // hidden.
            if (position == maxCount) {
                ivItemImg.setVisibility(View.GONE);
            } else {
                ivItemImg.setVisibility(View.VISIBLE);
            }
        } else {
            // Only paths ending in "mp4" show the video marker; all other paths are treated as
            // images.
            ivVideo.setVisibility(mDataList.get(position).endsWith("mp4") ? View.VISIBLE : View.GONE);
            ivItemImgClose.setVisibility(View.VISIBLE);
            ivItemImg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mDataList.get(position)).into(ivItemImg);

        }
        // The listener is set on every row, but the add tile's close icon is GONE, so only real
        // items can report a close. Their position matches their index in mDataList.
        ivItemImgClose.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(v, position);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_img;
    }
}
