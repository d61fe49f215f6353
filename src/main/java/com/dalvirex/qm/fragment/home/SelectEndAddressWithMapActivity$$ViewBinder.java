/*
 * Binds three views of the address-on-map layout into fields of the target activity and wires
 * clicks. The back arrow and the locate icon each get a debouncing listener that forwards to the
 * target's single onClick, which then tells them apart by view id. Each view is required, so a
 * layout missing one of these ids fails at bind time. unbind clears the three fields again.
 */
package com.dalvirex.qm.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class SelectEndAddressWithMapActivity$$ViewBinder<T extends SelectEndAddressWithMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_endaddress_withmap_goback, "field 'selectEndaddressWithmapGoback' and method 'onClick'");
    target.selectEndaddressWithmapGoback = finder.castView(view, R.id.select_endaddress_withmap_goback, "field 'selectEndaddressWithmapGoback'");
    // The same View reference is reused, so this listener lands on the back arrow found just
    // above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_endaddress_withmap_edit, "field 'searchEndaddressWithmapEdit'");
    target.searchEndaddressWithmapEdit = finder.castView(view, R.id.search_endaddress_withmap_edit, "field 'searchEndaddressWithmapEdit'");
    view = finder.findRequiredView(source, R.id.select_img_locate, "field 'selectImgLocate' and method 'onClick'");
    target.selectImgLocate = finder.castView(view, R.id.select_img_locate, "field 'selectImgLocate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.selectEndaddressWithmapGoback = null;
    target.searchEndaddressWithmapEdit = null;
    target.selectImgLocate = null;
  }
}
