/*
 * Binds LoginEmailFragment's views and callbacks to a root view and undoes that binding on unbind.
 * The constructor looks up each required view in source and stores it in the fragment's fields. It
 * attaches click, editor-action, focus and text listeners that forward to fragment methods, and
 * keeps each view that carries a listener in this object's own fields. unbind may run once after
 * construction: it nulls the fragment's view fields, detaches every listener it attached, and
 * drops its own references.
 */
package com.velnemex.features.start.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.InputErrorTextView;
import com.velnemex.features.commons.views.inputViews.PasswordInputView;
import com.velnemex.features.commons.views.inputViews.TextInputView;
import com.velnemex.sparrow.atoms.VelnemexButton;

public class LoginEmailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private LoginEmailFragment target;

  /**
   * The view fields below are kept only so unbind can detach the listeners set on them.
   */
  private View view2131362606;

  private View view2131362605;

  private View view2131362592;

  private View view2131362202;

  private View view2131362200;

  private View view2131362496;

  private View view2131361897;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view2131361897TextWatcher;

  private View view2131362167;

  private TextWatcher view2131362167TextWatcher;

  public LoginEmailFragment_ViewBinding(final LoginEmailFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if source has no view with that id, and the AsType form also
    // throws if the view is not of the given class. A layout missing any of these views therefore
    // fails here rather than later on a null field, and the quoted text names the field in that
    // error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.onboarding_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mEmailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'mEmailField'", TextInputView.class);
    target.mPasswordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'mPasswordField'", PasswordInputView.class);
    // One lookup serves both the mSubmitButton field and the connectClicked handler, and castView
    // checks the type before the field is set.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'connectClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.submit_button, "field 'mSubmitButton'", VelnemexButton.class);
    view2131362606 = view;
    // DebouncingOnClickListener drops clicks on any debounced view that arrive before its posted
    // re-enable runs, so a fast double tap calls connectClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fr, "field 'mFrLoginButton' and method 'connectUserWithDefaultFR'");
    target.mFrLoginButton = Utils.castView(view, R.id.login_fr, "field 'mFrLoginButton'", VelnemexButton.class);
    view2131362605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectUserWithDefaultFR();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_uk, "field 'mUkLoginButton' and method 'connectUserWithDefaultUK'");
    target.mUkLoginButton = Utils.castView(view, R.id.login_uk, "field 'mUkLoginButton'", VelnemexButton.class);
    view2131362592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectUserWithDefaultUK();
      }
    });
    // mFastConnectView is bound as a plain View, so no type check is made.
    target.mFastConnectView = Utils.findRequiredView(source, R.id.fast_connect, "field 'mFastConnectView'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mBannerError = Utils.findRequiredViewAsType(source, R.id.input_error_view, "field 'mBannerError'", InputErrorTextView.class);
    // This view is only a click target, and no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.forgot_password_text_view, "method 'forgottenPasswordClicked'");
    view2131362202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgottenPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_be_fr, "method 'connectUserWithDefaultBEFR'");
    view2131362200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectUserWithDefaultBEFR();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_be_nl, "method 'connectUserWithDefaultBENL'");
    view2131362496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectUserWithDefaultBENL();
      }
    });
    // The password edit text gets three listeners. It is looked up as a plain View and cast to
    // TextView for the editor-action and watcher calls, which throws ClassCastException if the
    // layout uses another view type.
    view = Utils.findRequiredView(source, R.id.password_edit_text, "method 'keyboardEnterPressed', method 'passwordFocusChanged', and method 'passwordChanged'");
    view2131361897 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The returned value tells TextView whether the action was consumed; false lets it apply
        // its default handling.
        return target.keyboardEnterPressed();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // p1 is true when the field gains focus and false when it loses it.
        target.passwordFocusChanged(p1);
      }
    });
    view2131361897TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, on every change before afterTextChanged runs. castParam
        // casts the CharSequence to Editable and throws if it is another type.
        target.passwordChanged(Utils.castParam(p0, "onTextChanged", 0, "passwordChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361897TextWatcher);
    // Unlike the password field, the email edit text gets no editor-action listener.
    view = Utils.findRequiredView(source, R.id.email_edit_text, "method 'emailFocusChanged' and method 'emailChanged'");
    view2131362167 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.emailFocusChanged(p1);
      }
    });
    view2131362167TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.emailChanged(Utils.castParam(p0, "onTextChanged", 0, "emailChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362167TextWatcher);
  }

  @Override
  public void unbind() {
    LoginEmailFragment target = this.target;
    // Clearing target first makes any later unbind throw here instead of touching fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its views once they are no longer shown.
    target.mScrollView = null;
    target.mTitleTextView = null;
    target.mEmailField = null;
    target.mPasswordField = null;
    target.mSubmitButton = null;
    target.mFrLoginButton = null;
    target.mUkLoginButton = null;
    target.mFastConnectView = null;
    target.mIcon = null;
    target.mBannerError = null;

    // Listeners are detached as well as references dropped, because each anonymous listener
    // captures the fragment and would keep it reachable through the views.
    view2131362606.setOnClickListener(null);
    view2131362606 = null;
    view2131362605.setOnClickListener(null);
    view2131362605 = null;
    view2131362592.setOnClickListener(null);
    view2131362592 = null;
    view2131362202.setOnClickListener(null);
    view2131362202 = null;
    view2131362200.setOnClickListener(null);
    view2131362200 = null;
    view2131362496.setOnClickListener(null);
    view2131362496 = null;
    ((TextView) view2131361897).setOnEditorActionListener(null);
    view2131361897.setOnFocusChangeListener(null);
    ((TextView) view2131361897).removeTextChangedListener(view2131361897TextWatcher);
    // The watcher field is cleared only after removal, since removal needs that instance.
    view2131361897TextWatcher = null;
    view2131361897 = null;
    view2131362167.setOnFocusChangeListener(null);
    ((TextView) view2131362167).removeTextChangedListener(view2131362167TextWatcher);
    view2131362167TextWatcher = null;
    view2131362167 = null;
  }
}
