/*
 * Bottom sheet offering album, camera or cancel for a new avatar; the layout is set in onCreate
 * and each of the three entries leads to onClick, which calls the matching subclass method or none
 * for cancel before closing.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lc.shechipin.R;

/**
 * 修改头像：从相册选择 / 拍照。Subclasses decide what each entry does; every click closes the
 * dialog after the callback.
 */
public abstract class HeaderDialog extends BaseDialog implements View.OnClickListener {

    public HeaderDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the click listeners are attached, since findViewById looks
        // in it.
        setContentView(R.layout.dialog_header);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_header_album).setOnClickListener(this);
        findViewById(R.id.tv_header_camera).setOnClickListener(this);
        findViewById(R.id.tv_header_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_album:
                onAlbum();
                break;
            case R.id.tv_header_camera:
                onCamera();
                break;
            // Cancel, or any other clicked view, only falls through to dismiss.
            default:
                break;
        }
        dismiss();
    }

    protected abstract void onAlbum();

    protected abstract void onCamera();
}
