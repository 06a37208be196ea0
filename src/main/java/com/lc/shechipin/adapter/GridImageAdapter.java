/*
 * Shows picked images followed by an add cell in a RecyclerView grid. While fewer than selectMax
 * images are picked, getItemCount adds one cell after them and getItemViewType marks that last
 * position as the add cell. Clicking the add cell calls onAddPicClickListener, clicking a picture
 * calls OnItemClickListener, and a picture's delete badge removes it from the list and redraws.
 */
package com.lc.shechipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lc.shechipin.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片九宫格：已选图片（可删除）后面跟一个“添加”格子，选满 selectMax 张后不再显示添加格子。
 * The list given to setList is used as is (not copied), so deleting here also removes the item
 * from the caller's list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private Context context;
    private int itemLayout;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    // 圆角，dp；0 为直角
    private int roundRadius;
    // 格子边长，dp；0 为布局中的大小
    private int imageSize;
    // 格子下边距，dp；-1 为布局中的边距
    private int bottomMargin = -1;
    // 添加格子的图片；0 为布局中的图片
    private int normalImage;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击添加格子
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 点击已选图片
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this(context, mOnAddPicClickListener, R.layout.item_grid_image);
    }

    /**
     * Subclasses pass their own item layout; it must contain iv_grid_image and iv_grid_delete.
     */
    protected GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, int itemLayout) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.itemLayout = itemLayout;
    }

    public void setList(List<LocalMedia> list) {
        // Nothing is redrawn here; the caller notifies the adapter after setting or changing the
        // list.
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setRoundTransform(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * imageSize and bottomMargin are read only in onCreateViewHolder, so set them before cells are
     * created; roundRadius and normalImage are read on every bind.
     */
    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setNormalImage(int normalImage) {
        this.normalImage = normalImage;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 pictures give 4 cells, the fourth being the add cell; 9 pictures
        // give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only while the add cell is shown, so a picture is never
        // marked as the add cell.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        // Inflating against the parent gives RecyclerView layout params, which extend
        // MarginLayoutParams, so the cast holds.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (imageSize > 0) {
            params.width = ConvertUtils.dp2px(imageSize);
            params.height = ConvertUtils.dp2px(imageSize);
        }
        if (bottomMargin >= 0) {
            params.bottomMargin = ConvertUtils.dp2px(bottomMargin);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // A recycled picture cell may still have a load pending into this view.
            Glide.with(context).clear(holder.image);
            // normalImage is a resource id; 0 or less falls back to the default add picture.
            if (normalImage > 0) {
                holder.image.setImageResource(normalImage);
            } else {
                holder.image.setImageResource(R.mipmap.feedback_add_pic);
            }
            // INVISIBLE keeps the add cell's layout the same as a picture cell, and clearing the
            // listener stops a recycled picture's delete handler from acting here.
            holder.delete.setVisibility(View.INVISIBLE);
            holder.delete.setOnClickListener(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }

        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image;
        // roundRadius 4 rounds them by dp2px(4) px.
        RequestOptions options = roundRadius > 0
                ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(roundRadius)))
                : new RequestOptions().centerCrop();
        Glide.with(context).load(list.get(position).getPath()).apply(options).into(holder.image);

        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since earlier deletions shift cells after
                // they were bound.
                int index = holder.getAdapterPosition();
                // Ignores clicks on a cell that is being removed or whose position is past the end
                // of the list.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // The add cell may come back, so the whole grid is redrawn.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Passes the current adapter position, not the position at bind time.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_grid_image);
            delete = itemView.findViewById(R.id.iv_grid_delete);
        }
    }
}
