/*
 * Connects a PaymentBacsFragment's sort-code and account-number edit texts to sortCodeChanged and
 * accountNumberChanged through text watchers. No views are stored in the fragment. Each view is
 * kept here with its watcher, so that unbind can remove the exact listener instance it added.
 */
package com.velnemex.features.preferences.fragments.paymentMode;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;

public final class PaymentBacsFragment_ViewBinding implements Unbinder {
  private PaymentBacsFragment target;

  private View view7f0a039e;

  /**
   * removeTextChangedListener needs the same watcher instance that was added, so it is held here
   * rather than created inline.
   */
  private TextWatcher view7f0a039eTextWatcher;

  private View view7f0a0399;

  private TextWatcher view7f0a0399TextWatcher;

  public PaymentBacsFragment_ViewBinding(final PaymentBacsFragment target, View source) {
    this.target = target;

    View view;
    // Each view is cast to TextView both when the watcher is added and when it is removed, so the
    // id must name a TextView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.paymentBacsSortCodeEditText, "method 'sortCodeChanged'");
    view7f0a039e = view;
    view7f0a039eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, on each change of the text. The text is cast to Editable,
        // which fails with a message naming both methods if it is not an Editable.
        target.sortCodeChanged(Utils.castParam(p0, "onTextChanged", 0, "sortCodeChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a039eTextWatcher);
    view = Utils.findRequiredView(source, R.id.paymentBacsAccountNumberEditText, "method 'accountNumberChanged'");
    view7f0a0399 = view;
    view7f0a0399TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.accountNumberChanged(Utils.castParam(p0, "onTextChanged", 0, "accountNumberChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0399TextWatcher);
  }

  @Override
  public void unbind() {
    // unbind clears no fragment fields, so target serves only as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) view7f0a039e).removeTextChangedListener(view7f0a039eTextWatcher);
    // Dropping the watcher and view references after removal lets a later mistaken use fail fast
    // rather than touch a stale view.
    view7f0a039eTextWatcher = null;
    view7f0a039e = null;
    ((TextView) view7f0a0399).removeTextChangedListener(view7f0a0399TextWatcher);
    view7f0a0399TextWatcher = null;
    view7f0a0399 = null;
  }
}
