/*
 * Connects ImageViewActivity to its layout: the text and drag_image_viewer views are looked up in
 * source, cast and stored on the target, and a tap on the save view calls target.save through a
 * debouncing listener. Each lookup is required, so an absent id fails at bind time; unbind clears
 * both fields.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.library.PhotoView;
import com.dalvirex.qm.R;

public class ImageViewActivity$$ViewBinder<T extends ImageViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.drag_image_viewer, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.drag_image_viewer, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.imageView = null;
  }
}
