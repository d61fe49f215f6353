/*
 * Binds the five views of MineInvoiceFragment by id into its fields and routes clicks on the apply
 * text to the fragment's onClick(). unbind clears those fields again.
 */
package com.dalvirex.qm.fragment.my.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class MineInvoiceFragment$$ViewBinder<T extends MineInvoiceFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.mine_invoice_edit_head, "field 'mineInvoiceEditHead'");
    target.mineInvoiceEditHead = finder.castView(view, R.id.mine_invoice_edit_head, "field 'mineInvoiceEditHead'");
    view = finder.findRequiredView(source, R.id.mine_invoice_edit_content, "field 'mineInvoiceEditContent'");
    target.mineInvoiceEditContent = finder.castView(view, R.id.mine_invoice_edit_content, "field 'mineInvoiceEditContent'");
    view = finder.findRequiredView(source, R.id.mine_invoice_edit_amount, "field 'mineInvoiceEditAmount'");
    target.mineInvoiceEditAmount = finder.castView(view, R.id.mine_invoice_edit_amount, "field 'mineInvoiceEditAmount'");
    view = finder.findRequiredView(source, R.id.mine_invoice_edit_adderss, "field 'mineInvoiceEditAdderss'");
    target.mineInvoiceEditAdderss = finder.castView(view, R.id.mine_invoice_edit_adderss, "field 'mineInvoiceEditAdderss'");
    view = finder.findRequiredView(source, R.id.mine_invoice_txt_apply, "field 'mineInvoiceTxtApply' and method 'onClick'");
    target.mineInvoiceTxtApply = finder.castView(view, R.id.mine_invoice_txt_apply, "field 'mineInvoiceTxtApply'");
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs, so a fast double
    // tap reaches target.onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mineInvoiceEditHead = null;
    target.mineInvoiceEditContent = null;
    target.mineInvoiceEditAmount = null;
    target.mineInvoiceEditAdderss = null;
    target.mineInvoiceTxtApply = null;
  }
}
