/*
 * Binds the comment-list screen's views to fields of a MineCommentActivity target and clears them
 * again. bind finds each view by id through the ButterKnife Finder and casts it to the field's
 * type. For the back image it also attaches a click listener that calls target.onClick(). unbind
 * nulls the same five fields, so the target keeps no view references after unbinding.
 */
package com.dalvirex.qm.fragment.my.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class MineCommentActivity$$ViewBinder<T extends com.dalvirex.qm.fragment.my.comment.MineCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats the id as mandatory, and ButterKnife puts this description string in
    // the error it raises when the id is absent from source.
    view = finder.findRequiredView(source, R.id.commentList_img_back, "field 'commentListImgBack' and method 'onClick'");
    target.commentListImgBack = finder.castView(view, R.id.commentList_img_back, "field 'commentListImgBack'");
    // DebouncingOnClickListener ignores clicks that arrive right after a handled one, so a double
    // tap on back calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.commentList_radioBtn_first, "field 'commentListRadioBtnFirst'");
    target.commentListRadioBtnFirst = finder.castView(view, R.id.commentList_radioBtn_first, "field 'commentListRadioBtnFirst'");
    view = finder.findRequiredView(source, R.id.commentList_radioBtn_second, "field 'commentListRadioBtnSecond'");
    target.commentListRadioBtnSecond = finder.castView(view, R.id.commentList_radioBtn_second, "field 'commentListRadioBtnSecond'");
    view = finder.findRequiredView(source, R.id.commentList_radioGroup, "field 'commentListRadioGroup'");
    target.commentListRadioGroup = finder.castView(view, R.id.commentList_radioGroup, "field 'commentListRadioGroup'");
    // The field name keeps the "commenList" spelling because it must match the field declared in
    // the activity exactly.
    view = finder.findRequiredView(source, R.id.commentList_linear_container, "field 'commenListLinearContainer'");
    target.commenListLinearContainer = finder.castView(view, R.id.commentList_linear_container, "field 'commenListLinearContainer'");
  }

  /**
   * Only the field references are cleared here; the click listener set in bind stays on the view
   * itself.
   */
  @Override
  public void unbind(T target) {
    target.commentListImgBack = null;
    target.commentListRadioBtnFirst = null;
    target.commentListRadioBtnSecond = null;
    target.commentListRadioGroup = null;
    target.commenListLinearContainer = null;
  }
}
