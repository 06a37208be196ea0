/*
 * Share invitation dialog for bargaining. The constructor loads the avatar and goods images with
 * GlideLoader and fills in the name and content text. It sends the close, help and join views to
 * one listener. Help maps to onAffirm and join to onJoin. Every click ends by dismissing.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.shechipin.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrilio.helper.glide.GlideLoader;

public abstract class BargainingShareDialog extends BaseDialog implements View.OnClickListener {

    private RoundedImageView my_avatar_img;
    private ImageView iv_close;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_help;
    private TextView tv_join;
    private ImageView iv_goods;

    public BargainingShareDialog(Context context, String name, String avatar, String shareImg, String content) {
        super(context);
        setContentView(R.layout.dialog_bargaining_share);
        my_avatar_img = (RoundedImageView) findViewById(R.id.my_avatar_img);
        iv_close = findViewById(R.id.iv_close);
        tv_name = findViewById(R.id.tv_name);
        tv_content = findViewById(R.id.tv_content);
        tv_help = findViewById(R.id.tv_help);
        tv_join = findViewById(R.id.tv_join);
        iv_goods = (ImageView) findViewById(R.id.iv_goods);

        // Each image load passes its own default mipmap resource: one for the avatar and one for
        // the goods picture.
        GlideLoader.getInstance().load(context, avatar, my_avatar_img, R.mipmap.my_default_avatar);
        GlideLoader.getInstance().load(context, shareImg, iv_goods, R.mipmap.glide_170_170);
        tv_name.setText(name);
        tv_content.setText(content);
        iv_close.setOnClickListener(this);
        tv_help.setOnClickListener(this);
        tv_join.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Close matches no case and so only dismisses; help and join dismiss after their callback.
        switch (v.getId()) {
            case R.id.tv_help:
                onAffirm();
                break;
            case R.id.tv_join:
                onJoin();
                break;
        }
        dismiss();
    }

    public abstract void onJoin();

    public abstract void onAffirm();
}
