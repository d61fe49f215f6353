/*
 * Connects the login screen's four widgets: bind finds each view by ID in the source, stores it in
 * the target's field and sends clicks on the login and forgot-password texts to target.onClick
 * through a debouncing listener; unbind nulls all four fields.
 */
package com.dalvirex.qm.fragment.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class LoginFragment$$ViewBinder<T extends com.dalvirex.qm.fragment.login.LoginFragment> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID or a view of another type fails with the quoted description.
    view = finder.findRequiredView(source, R.id.login_edit_phone, "field 'loginEditPhone'");
    target.loginEditPhone = finder.castView(view, R.id.login_edit_phone, "field 'loginEditPhone'");
    view = finder.findRequiredView(source, R.id.login_edit_pwd, "field 'loginEditPwd'");
    target.loginEditPwd = finder.castView(view, R.id.login_edit_pwd, "field 'loginEditPwd'");
    view = finder.findRequiredView(source, R.id.login_txt_log, "field 'loginTxtLog' and method 'onClick'");
    target.loginTxtLog = finder.castView(view, R.id.login_txt_log, "field 'loginTxtLog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_txt_forget, "field 'loginTxtForget' and method 'onClick'");
    target.loginTxtForget = finder.castView(view, R.id.login_txt_forget, "field 'loginTxtForget'");
    // Both texts share one onClick, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loginEditPhone = null;
    target.loginEditPwd = null;
    target.loginTxtLog = null;
    target.loginTxtForget = null;
  }
}
