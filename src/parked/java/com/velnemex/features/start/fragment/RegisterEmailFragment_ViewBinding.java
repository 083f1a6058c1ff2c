/*
 * Binds RegisterEmailFragment's next button and text field on top of the base register bindings. A
 * click calls nextClicked, the keyboard action calls keyboardEnterPressed, and each text change
 * calls handleEmailChanged with the field's Editable. unbind detaches these listeners, then lets
 * the base class clear its own part; it may run once.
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

public class RegisterEmailFragment_ViewBinding extends BaseRegisterFragment_ViewBinding {
  private RegisterEmailFragment target;

  private View view2131362321;

  private View view2131362077;

  private TextWatcher view2131362077TextWatcher;

  public RegisterEmailFragment_ViewBinding(final RegisterEmailFragment target, View source) {
    // Base views are bound first, so the fragment's inherited fields are set before these
    // listeners exist.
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
    // The view is cast to TextView for both listeners, so a layout using another view type fails
    // with ClassCastException.
    view = Utils.findRequiredView(source, R.id.field_edit_text, "method 'keyboardEnterPressed' and method 'handleEmailChanged'");
    view2131362077 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // false from keyboardEnterPressed leaves the editor action to TextView's default handling.
        return target.keyboardEnterPressed();
      }
    });
    view2131362077TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Runs on every change. castParam throws if the text is not an Editable.
        target.handleEmailChanged(Utils.castParam(p0, "onTextChanged", 0, "handleEmailChanged", 0, Editable.class));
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
    RegisterEmailFragment target = this.target;
    // A second call throws here, before super.unbind would run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362321.setOnClickListener(null);
    view2131362321 = null;
    ((TextView) view2131362077).setOnEditorActionListener(null);
    ((TextView) view2131362077).removeTextChangedListener(view2131362077TextWatcher);
    view2131362077TextWatcher = null;
    view2131362077 = null;

    // The base bindings are cleared only after this class has detached its own listeners.
    super.unbind();
  }
}
