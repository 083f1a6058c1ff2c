/*
 * Connects a PaymentSepaFragment's IBAN edit text to two fragment methods: a text watcher forwards
 * each change to ibanChanged, and a touch listener defers to ibanTouched. unbind removes the
 * watcher by its stored instance and clears the touch listener.
 */
package com.velnemex.features.preferences.fragments.paymentMode;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;

public final class PaymentSepaFragment_ViewBinding implements Unbinder {
  private PaymentSepaFragment target;

  private View view7f0a03c3;

  /**
   * Stored because the watcher can be removed only by passing the same instance back.
   */
  private TextWatcher view7f0a03c3TextWatcher;

  public PaymentSepaFragment_ViewBinding(final PaymentSepaFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.paymentSepaIbanTextInputEditText, "method 'ibanChanged' and method 'ibanTouched'");
    view7f0a03c3 = view;
    view7f0a03c3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The changed text is cast to Editable before ibanChanged sees it, and the cast fails with
        // a message naming both methods otherwise.
        target.ibanChanged(Utils.castParam(p0, "onTextChanged", 0, "ibanChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a03c3TextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The result of ibanTouched goes back to the framework. True consumes the touch, so the
        // edit text's own touch handling is skipped.
        return target.ibanTouched();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) view7f0a03c3).removeTextChangedListener(view7f0a03c3TextWatcher);
    view7f0a03c3TextWatcher = null;
    // A view holds a single touch listener, so setting null removes it without needing the
    // instance.
    view7f0a03c3.setOnTouchListener(null);
    view7f0a03c3 = null;
  }
}
