/*
 * Wires StoreRecordDialog's list and OK views by looking them up by id under a root view and
 * assigning them to the dialog's package-visible fields. unbind nulls those fields again.
 */
package com.lc.shechipin.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class StoreRecordDialog_ViewBinding implements Unbinder {
  private StoreRecordDialog target;

  public StoreRecordDialog_ViewBinding(StoreRecordDialog target) {
    // Uses the window's decor view as the lookup root, so it finds views only after the dialog's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreRecordDialog_ViewBinding(StoreRecordDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // text names the field in that failure message.
    target.rv_store_record = Utils.findRequiredViewAsType(source, R.id.rv_store_record, "field 'rv_store_record'", RecyclerView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreRecordDialog target = this.target;
    // Clearing target makes unbind usable once: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_store_record = null;
    target.tv_ok = null;
  }
}
