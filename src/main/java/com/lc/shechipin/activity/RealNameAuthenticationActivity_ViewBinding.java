/*
 * Wires RealNameAuthenticationActivity's submit text, three photo slots and two input fields from
 * a view tree. All four clickable views forward to onViewClicked(View), which tells them apart by
 * id. unbind clears the fields and listeners and may run only once.
 */
package com.lc.shechipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationActivity target;

  /**
   * Each clickable view is held in its own field so unbind can remove its listener.
   */
  private View view2131297536;

  private View view2131296722;

  private View view2131296723;

  private View view2131296724;

  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere on the screen.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView then castView throws, naming the field, if the submit view is missing or
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_authentication_submit, "field 'tvAuthenticationSubmit' and method 'onViewClicked'");
    target.tvAuthenticationSubmit = Utils.castView(view, R.id.tv_authentication_submit, "field 'tvAuthenticationSubmit'", TextView.class);
    view2131297536 = view;
    // Debounced so rapid taps count once; the clicked view is passed on so the activity can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The front-photo slot is bound the same way and also forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.idcard_img1, "field 'idcardImg1' and method 'onViewClicked'");
    target.idcardImg1 = Utils.castView(view, R.id.idcard_img1, "field 'idcardImg1'", ImageView.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back-photo slot is bound the same way and also forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.idcard_img2, "field 'idcardImg2' and method 'onViewClicked'");
    target.idcardImg2 = Utils.castView(view, R.id.idcard_img2, "field 'idcardImg2'", ImageView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The hand-held-photo slot is bound the same way and also forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.idcard_img3, "field 'idcardImg3' and method 'onViewClicked'");
    target.idcardImg3 = Utils.castView(view, R.id.idcard_img3, "field 'idcardImg3'", ImageView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two input fields are only looked up and get no click listener.
    target.realNameEt = Utils.findRequiredViewAsType(source, R.id.real_name_et, "field 'realNameEt'", EditText.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'idCardEt'", EditText.class);
  }

  @Override
  public void unbind() {
    RealNameAuthenticationActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds these views.
    target.tvAuthenticationSubmit = null;
    target.idcardImg1 = null;
    target.idcardImg2 = null;
    target.idcardImg3 = null;
    target.realNameEt = null;
    target.idCardEt = null;

    // Removes each click listener before dropping the stored view.
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
  }
}
