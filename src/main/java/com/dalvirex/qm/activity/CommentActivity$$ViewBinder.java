/*
 * Connects CommentActivity's nine view fields to the views with matching ids in the source that
 * the Finder searches, and clears those fields again. bind must run before the activity uses any
 * of these fields. unbind sets every one of them to null, so the activity holds no views
 * afterwards.
 */
package com.dalvirex.qm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvirex.qm.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is absent, so each of
    // these ids must exist in the bound layout; castView then casts the view to the field's
    // declared type.
    view = (View) finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack'");
    target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
    view = (View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = (View) finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
    target.commonTxtRight = finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'");
    view = (View) finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
    target.commonImgRight = finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
    view = (View) finder.findRequiredView(source, R.id.comment_edit, "field 'commentEdit'");
    target.commentEdit = finder.castView(view, R.id.comment_edit, "field 'commentEdit'");
    // The flow group bound here is the same view that CommentActivity looks up again as
    // radioGroup.
    view = (View) finder.findRequiredView(source, R.id.comment_flowRadioGroup, "field 'commentFlowRadioGroup'");
    target.commentFlowRadioGroup = finder.castView(view, R.id.comment_flowRadioGroup, "field 'commentFlowRadioGroup'");
    view = (View) finder.findRequiredView(source, R.id.comment_txt_push, "field 'commentTxtPush'");
    target.commentTxtPush = finder.castView(view, R.id.comment_txt_push, "field 'commentTxtPush'");
    view = (View) finder.findRequiredView(source, R.id.comment_ratingBar, "field 'commentRatingBar'");
    target.commentRatingBar = finder.castView(view, R.id.comment_ratingBar, "field 'commentRatingBar'");
    view = (View) finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.comment_count, "field 'commentCount'");
  }

  /**
   * Resets the same nine fields that bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.commonImgRight = null;
    target.commentEdit = null;
    target.commentFlowRadioGroup = null;
    target.commentTxtPush = null;
    target.commentRatingBar = null;
    target.commentCount = null;
  }
}
