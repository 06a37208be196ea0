/*
 * Shows a media gallery in which each entry is either a video or a picture. If
 * TextUtil.isNull(video_url) is false, the row shows a MyJzvdStd player with a snapshot poster and
 * hides the PhotoView. Otherwise it shows img_url in the PhotoView and hides the player.
 */
package com.lc.shechipin.adapter.basequick;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.VideoBannerItem;
import com.lc.shechipin.utils.TextUtil;
import com.lc.shechipin.view.MyJzvdStd;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class VideoPhotoAdapter extends BaseQuickAdapter<VideoBannerItem, BaseViewHolder> {
    private Context context;

    public VideoPhotoAdapter(Context context, List<VideoBannerItem> data) {
        super(R.layout.item_video_photo_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBannerItem item) {
        PhotoView photoView = holder.getView(R.id.item_photoView);
        MyJzvdStd itemVideoView = holder.getView(R.id.item_jzvdStd_video);
        if (!TextUtil.isNull(item.video_url)) {
            // Each branch sets both views' visibility because a reused row may last have shown the
            // other kind of media.
            photoView.setVisibility(View.GONE);
            itemVideoView.setVisibility(View.VISIBLE);
            // TOOL_BAR_EXIST is assigned through the class, so it is static. Setting it here
            // affects every MyJzvdStd instance, not just this row.
            MyJzvdStd.TOOL_BAR_EXIST = false;
            itemVideoView.setUp(item.video_url, "", 0);
            // The poster is loaded into the player's posterImageView from video_snapshot, so a
            // separate image is needed for the still frame.
            GlideLoader.getInstance().load(context, item.video_snapshot, itemVideoView.posterImageView);
        } else {
            photoView.setVisibility(View.VISIBLE);
            itemVideoView.setVisibility(View.GONE);
            GlideLoader.getInstance().load(context, item.img_url, photoView);
        }
    }

}
