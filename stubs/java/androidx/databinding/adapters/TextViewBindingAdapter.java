/*
 * Stand-in for the data binding adapters (androidx.databinding:databinding-adapters), for builds
 * where they are not served: android:text, which leaves the view alone when the text is unchanged.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && !(text instanceof android.text.Spanned) && TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
