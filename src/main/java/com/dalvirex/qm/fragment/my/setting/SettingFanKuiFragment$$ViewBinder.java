/*
 * Binds the fragment's view fields and click handling to its layout. bind finds each required view
 * by id in source, casts it into the matching field of target, and gives the image and confirm
 * views a debouncing listener that forwards to target.onClick. unbind nulls all four fields, so
 * the fragment holds no view references afterwards.
 */
package com.dalvirex.qm.fragment.my.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class SettingFanKuiFragment$$ViewBinder<T extends SettingFanKuiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time, not at first use, when the layout lacks this id; the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.suggest_edit_content, "field 'suggestEditContent'");
    target.suggestEditContent = finder.castView(view, R.id.suggest_edit_content, "field 'suggestEditContent'");
    view = finder.findRequiredView(source, R.id.suggest_img_uploadImg, "field 'suggestImgUploadImg' and method 'onClick'");
    target.suggestImgUploadImg = finder.castView(view, R.id.suggest_img_uploadImg, "field 'suggestImgUploadImg'");
    // The debouncing listener drops repeat clicks that arrive in quick succession before passing
    // the view to the fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_edit_contact, "field 'suggestEditContact'");
    target.suggestEditContact = finder.castView(view, R.id.suggest_edit_contact, "field 'suggestEditContact'");
    view = finder.findRequiredView(source, R.id.suggset_btn_confirm, "field 'suggsetBtnConfirm' and method 'onClick'");
    target.suggsetBtnConfirm = finder.castView(view, R.id.suggset_btn_confirm, "field 'suggsetBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.suggestEditContent = null;
    target.suggestImgUploadImg = null;
    target.suggestEditContact = null;
    target.suggsetBtnConfirm = null;
  }
}
