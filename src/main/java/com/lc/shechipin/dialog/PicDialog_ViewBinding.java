/*
 * Connects PicDialog's mRecyclerView field to the rv_pic view and disconnects it again. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.lc.shechipin.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class PicDialog_ViewBinding implements Unbinder {
  private PicDialog target;

  public PicDialog_ViewBinding(PicDialog target) {
    // Searches the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PicDialog_ViewBinding(PicDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
