/*
 * Connects the password-reset screen's widgets to the target fragment. bind finds each of six
 * views by ID in the source and stores it in the matching field, and routes clicks on the
 * verification-code and confirm texts to target.onClick. unbind clears the same six fields.
 */
package com.dalvirex.qm.fragment.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class LoginForgetFragment$$ViewBinder<T extends com.dalvirex.qm.fragment.login.LoginForgetFragment> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail with the quoted description if the ID is absent from the
    // layout or the view has another type, so layout and fields must stay in step.
    view = finder.findRequiredView(source, R.id.forget_edit_phone, "field 'forgetEditPhone'");
    target.forgetEditPhone = finder.castView(view, R.id.forget_edit_phone, "field 'forgetEditPhone'");
    view = finder.findRequiredView(source, R.id.forget_edit_verification, "field 'forgetEditVerification'");
    target.forgetEditVerification = finder.castView(view, R.id.forget_edit_verification, "field 'forgetEditVerification'");
    view = finder.findRequiredView(source, R.id.forget_txt_verification, "field 'forgetTxtVerification' and method 'onClick'");
    target.forgetTxtVerification = finder.castView(view, R.id.forget_txt_verification, "field 'forgetTxtVerification'");
    // The debouncing listener drops a click that arrives before the previous one has finished on
    // the main thread, so a quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_edit_pwd, "field 'forgetEditPwd'");
    target.forgetEditPwd = finder.castView(view, R.id.forget_edit_pwd, "field 'forgetEditPwd'");
    view = finder.findRequiredView(source, R.id.forget_edit_pwd_again, "field 'forgetEditPwdAgain'");
    target.forgetEditPwdAgain = finder.castView(view, R.id.forget_edit_pwd_again, "field 'forgetEditPwdAgain'");
    view = finder.findRequiredView(source, R.id.forget_txt_ok, "field 'forgetTxtOk' and method 'onClick'");
    target.forgetTxtOk = finder.castView(view, R.id.forget_txt_ok, "field 'forgetTxtOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.forgetEditPhone = null;
    target.forgetEditVerification = null;
    target.forgetTxtVerification = null;
    target.forgetEditPwd = null;
    target.forgetEditPwdAgain = null;
    target.forgetTxtOk = null;
  }
}
