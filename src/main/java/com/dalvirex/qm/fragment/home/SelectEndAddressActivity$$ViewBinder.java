/*
 * Connects three views of the end-address screen to the activity's fields and forwards taps on the
 * back button to its onClick method. bind looks up each view by id in source, casts it to the
 * field's type and stores it on target. unbind sets the same three fields back to null, so bind
 * has to run before the fields are used.
 */
package com.dalvirex.qm.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class SelectEndAddressActivity$$ViewBinder<T extends com.dalvirex.qm.fragment.home.SelectEndAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is missing from source, and the quoted text names
   * the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_endaddress_edit, "field 'searchEndaddressEdit'");
    target.searchEndaddressEdit = finder.castView(view, R.id.search_endaddress_edit, "field 'searchEndaddressEdit'");
    view = finder.findRequiredView(source, R.id.search_endaddress_listview, "field 'searchEndaddressListview'");
    target.searchEndaddressListview = finder.castView(view, R.id.search_endaddress_listview, "field 'searchEndaddressListview'");
    view = finder.findRequiredView(source, R.id.select_endaddress_goback, "field 'selectEndaddressGoback' and method 'onClick'");
    target.selectEndaddressGoback = finder.castView(view, R.id.select_endaddress_goback, "field 'selectEndaddressGoback'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.searchEndaddressEdit = null;
    target.searchEndaddressListview = null;
    target.selectEndaddressGoback = null;
  }
}
