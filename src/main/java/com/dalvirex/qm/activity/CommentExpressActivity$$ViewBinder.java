/*
 * Binds the eight view fields of CommentExpressActivity to their layout views by id. It routes
 * clicks on the back image and on the submit text to the activity's onClick, and unbind clears the
 * same fields. bind looks up every view through the finder against the given source, so it needs
 * the activity's layout to be in place first.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class CommentExpressActivity$$ViewBinder<T extends CommentExpressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through findRequiredView and then castView. The quoted description names the
   * field, and the method where there is one, so a missing id or a wrong view type fails with a
   * message that points at them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack' and method 'onClick'");
    target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the back image reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
    target.commonTxtRight = finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'");
    view = finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
    target.commonImgRight = finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
    view = finder.findRequiredView(source, R.id.comment_edit, "field 'commentEdit'");
    target.commentEdit = finder.castView(view, R.id.comment_edit, "field 'commentEdit'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.comment_count, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.comment_ratingBar, "field 'commentRatingBar'");
    target.commentRatingBar = finder.castView(view, R.id.comment_ratingBar, "field 'commentRatingBar'");
    // The submit view gets the same debounced listener. onClick also disables it, and together
    // these keep a burst of taps from sending the review more than once.
    view = finder.findRequiredView(source, R.id.comment_txt_push, "field 'commentTxtPush' and method 'onClick'");
    target.commentTxtPush = finder.castView(view, R.id.comment_txt_push, "field 'commentTxtPush'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every bound field to null so the activity stops holding the views; the click listeners
   * attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.commonImgRight = null;
    target.commentEdit = null;
    target.commentCount = null;
    target.commentRatingBar = null;
    target.commentTxtPush = null;
  }
}
