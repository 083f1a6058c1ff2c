/*
 * Binds RegisterPasswordFragment's next button and text field on top of the base register
 * bindings. A click calls nextClicked, the keyboard action calls keyboardEnterPressed, and each
 * text change calls handlePasswordChanged with the field's Editable. unbind detaches these
 * listeners and then calls the base unbind, and a second call throws.
 */
package com.velnemex.features.start.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnemex.R;

/**
 * Declared final, so no further binding class can extend this one.
 */
public final class RegisterPasswordFragment_ViewBinding extends BaseRegisterFragment_ViewBinding {
  private RegisterPasswordFragment target;

  private View view2131362321;

  private View view2131362077;

  private TextWatcher view2131362077TextWatcher;

  public RegisterPasswordFragment_ViewBinding(final RegisterPasswordFragment target, View source) {
    // Base views are bound first, before this class adds its own listeners.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_button, "method 'nextClicked'");
    view2131362321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClicked();
      }
    });
    // The view is cast to TextView for both listeners, and a layout using another view type fails
    // with ClassCastException.
    view = Utils.findRequiredView(source, R.id.field_edit_text, "method 'keyboardEnterPressed' and method 'handlePasswordChanged'");
    view2131362077 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The returned value reports whether the editor action was consumed.
        return target.keyboardEnterPressed();
      }
    });
    view2131362077TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Called on each text change; castParam throws if the text is not an Editable.
        target.handlePasswordChanged(Utils.castParam(p0, "onTextChanged", 0, "handlePasswordChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362077TextWatcher);
  }

  @Override
  public void unbind() {
    RegisterPasswordFragment target = this.target;
    // target is cleared before anything else, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362321.setOnClickListener(null);
    view2131362321 = null;
    ((TextView) view2131362077).setOnEditorActionListener(null);
    ((TextView) view2131362077).removeTextChangedListener(view2131362077TextWatcher);
    view2131362077TextWatcher = null;
    view2131362077 = null;

    // The base class clears its bindings last, after this class's listeners are detached.
    super.unbind();
  }
}
