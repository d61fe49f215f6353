/*
 * Connects the end-station screen's fields to its layout views: bind looks up each id in the
 * source through the finder, casts the view to the field's type and stores it on the target, and
 * unbind sets the same six fields back to null. The go-back and search images also get click
 * listeners that forward to target.onClick, where the view id decides what happens. bind must run
 * before the target reads these fields, and after unbind they are null again.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

/**
 * Assigns the activity's package-private fields directly. Each description string names the field,
 * and also the method where a listener is attached, for the error raised when a required view is
 * absent.
 */
public class FanchengSelectEndStationActivity$$ViewBinder<T extends com.dalvirex.qm.activity.FanchengSelectEndStationActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        // Every lookup is followed by castView to the field's declared type, so a layout view of
        // the wrong widget class fails at bind time rather than at first use.
        view = finder.findRequiredView(source,
                R.id.fanCheng_select_endStation_listView,
                "field 'fanchengSelectEndStationListView'");
        target.fanchengSelectEndStationListView = finder.castView(view,
                R.id.fanCheng_select_endStation_listView,
                "field 'fanchengSelectEndStationListView'");

        view = finder.findRequiredView(source,
                R.id.fanCheng_select_endStation_suggestListView,
                "field 'suggestListView'");
        target.suggestListView = finder.castView(view,
                R.id.fanCheng_select_endStation_suggestListView,
                "field 'suggestListView'");

        view = finder.findRequiredView(source, R.id.select_listView,
                "field 'select_listView'");
        target.select_listView = finder.castView(view,
                R.id.select_listView, "field 'select_listView'");

        view = finder.findRequiredView(source,
                R.id.fanCheng_select_endStation_imgGoBack,
                "field 'fanChengSelectEndStationImgGoBack' and method 'onClick'");
        target.fanChengSelectEndStationImgGoBack = finder.castView(view,
                R.id.fanCheng_select_endStation_imgGoBack,
                "field 'fanChengSelectEndStationImgGoBack'");
        // The listener goes on the same view object just stored in the field.
        // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source,
                R.id.fanCheng_select_endStation_editKeywords,
                "field 'fanChengSelectEndStationEditKeywords'");
        target.fanChengSelectEndStationEditKeywords = finder.castView(view,
                R.id.fanCheng_select_endStation_editKeywords,
                "field 'fanChengSelectEndStationEditKeywords'");

        view = finder
                .findRequiredView(source,
                        R.id.fanCheng_select_endStation_imgSearch,
                        "field 'fanChengSelectEndStationImgSearch' and method 'onClick'");
        target.fanChengSelectEndStationImgSearch = finder.castView(view,
                R.id.fanCheng_select_endStation_imgSearch,
                "field 'fanChengSelectEndStationImgSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity no longer holds references to its
        // views.
        target.fanchengSelectEndStationListView = null;
        target.suggestListView = null;
        target.select_listView = null;
        target.fanChengSelectEndStationImgGoBack = null;
        target.fanChengSelectEndStationEditKeywords = null;
        target.fanChengSelectEndStationImgSearch = null;
    }
}
