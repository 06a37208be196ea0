/*
 * Shows a transparent loading dialog whose animated image is loaded from a mipmap resource each
 * time the dialog starts.
 */
package com.lc.shechipin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.lc.shechipin.R;
import com.fenrilio.helper.glide.GlideLoader;

/**
 * 加载的对话框
 */

public class LoadingDialog extends Dialog {
    private Context   context;
    private ImageView imageView;

    public LoadingDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_loading);
        this.context = context;
        imageView = (ImageView) findViewById(R.id.load_image);
        // The back key closes it, but a touch outside does not, so a stray tap cannot hide it
        // while loading.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }



    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading the GIF here instead of in the constructor runs it again on every show, because
        // onStart runs each time.
        GlideLoader.getInstance().loadImgGifId(context,R.mipmap.loading,imageView);
    }


}
