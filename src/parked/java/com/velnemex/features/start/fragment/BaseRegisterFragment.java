/*
 * Shared base for registration step fragments built on one layout: a scroll view with an optional
 * title, icon, input field, action button and joke text. initUiComponents fills whichever of those
 * views exist from StaticData, scrolls the field into view when it has focus while the keyboard is
 * open, and reports every scroll offset to the host RegisterListener. onDestroyView removes that
 * scroll listener and reports an offset of 0. Errors go to the host listener, while goToNextPage
 * and nextClicked here only hide the loading state or the keyboard.
 */
package com.velnemex.features.start.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.velnemex.R;
import com.velnemex.extensions.KeyboardExtensionKt;
import com.velnemex.features.commons.fragments.BaseFragment;
import com.velnemex.features.commons.views.InputErrorTextView;
import com.velnemex.features.commons.views.inputViews.TextInputView;
import com.velnemex.features.start.listener.RegisterListener;
import com.velnemex.features.start.presenters.IBaseRegisterView;
import com.velnemex.features.start.presenters.IRegisterView;
import com.velnemex.sparrow.atoms.VelnemexButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public abstract class BaseRegisterFragment extends BaseFragment implements IBaseRegisterView
{
    protected static final String REGISTER_DATA_KEY = "register_data_key";

    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.next_button)
    VelnemexButton mActionButton;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.title)
    TextView mTitleTextView;
    @BindView(R.id.field)
    TextInputView mFieldTextInputView;
    @BindView(R.id.requirements_container)
    LinearLayout mRequirementsLinearLayout;
    @BindView(R.id.joke)
    TextView mJokeTextView;
    @BindView(R.id.input_error_view)
    InputErrorTextView mErrorView;

    /**
     * Set only if the host implements RegisterListener; the scroll, destroy and error paths call
     * it without a null check, so they require such a host.
     */
    protected RegisterListener mListener;
    /**
     * Held so onDestroyView can remove the same listener instance initUiComponents added.
     */
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof RegisterListener)
        {
            mListener = (RegisterListener) context;
        }
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_register;
    }

    @Override
    public void onDestroyView()
    {
        // Removes the listener added by initUiComponents, so that call must have happened first.
        mScrollView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        // Reports an offset of 0 to the host once this page's view is going away.
        mListener.viewScrolled(0);
        super.onDestroyView();
    }

    @Override
    public void initUiComponents(StaticData staticData)
    {
        // Every view except the scroll view is optional in the binding, so each block checks the
        // view exists; the title shows only when StaticData provides one.
        if (mTitleTextView != null && staticData.title != null)
        {
            mTitleTextView.setText(staticData.title);
            mTitleTextView.setVisibility(View.VISIBLE);
        }
        // An icon value of 0 or less means no icon, so the view keeps its layout visibility.
        if (mIcon != null && staticData.icon > 0)
        {
            mIcon.setImageResource(staticData.icon);
            mIcon.setVisibility(View.VISIBLE);
        }
        if (mFieldTextInputView != null)
        {
            if (staticData.hint != null)
            {
                mFieldTextInputView.setHint(staticData.hint);
            }
            // The input type is applied every time; the hint and initial value only when they are
            // not null.
            mFieldTextInputView.setInputType(staticData.inputType);
            if (staticData.initInputValue != null)
            {
                mFieldTextInputView.getEditText().setText(staticData.initInputValue);
            }

            // combineLatest emits once both the focus and keyboard streams have emitted, then on
            // every change of either; the filter lets through only moments when the field has
            // focus and the keyboard is open.
            Disposable disposable = Observable.combineLatest(RxView.focusChanges(mFieldTextInputView.getEditText()),
                    KeyboardExtensionKt.isKeyboardOpenObservable(this),
                    (hasFocus, isKeyboardOpened) -> hasFocus && isKeyboardOpened)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .filter((result) -> result)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(keyboardOpen ->
                    {
                        // smoothScrollBy is relative to the current position: with the field's top
                        // at 600 px in its parent and spacing_mini at 8 px, the view scrolls 592
                        // px further down from wherever it is.
                        mScrollView.smoothScrollBy(0, mFieldTextInputView.getTop() - getResources().getDimensionPixelOffset(R.dimen.spacing_mini));
                    }, Throwable::printStackTrace);

            // Kept in the fragment's composite disposable with its other subscriptions.
            getCompositeDisposable().add(disposable);
        }
        if (mActionButton != null && staticData.buttonText != null)
        {
            mActionButton.setText(staticData.buttonText);
            mActionButton.setVisibility(View.VISIBLE);
        }
        if (mJokeTextView != null && staticData.joke != null)
        {
            mJokeTextView.setText(staticData.joke);
            mJokeTextView.setTypeface(mJokeTextView.getTypeface(), Typeface.ITALIC);
            mJokeTextView.setVisibility(View.VISIBLE);
        }
        // Each scroll change sends the scroll view's current getScrollY() to the host, for example
        // 240 after scrolling 240 px down.
        mOnScrollChangedListener = () ->
        {
            int scrollY = mScrollView.getScrollY();
            mListener.viewScrolled(scrollY);
        };
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
    }

    @Override
    public void goToNextPage(IRegisterView.Data data)
    {
        // Only stops the loading indicator; the data is not used at this level.
        hideLoadingState();
    }

    @Override
    public void nextClicked()
    {
        // Hiding the keyboard is all the base does on next.
        hideSoftKeyboard();
    }

    @Override
    public void showErrorState(Throwable throwable)
    {
        // Both overloads forward to the host, this one with a null subtitle.
        mListener.showError(throwable, null);
    }

    @Override
    public void showErrorState(Throwable throwable, String subTitle)
    {
        mListener.showError(throwable, subTitle);
    }
}
