/*
 * Shows a welcome screen to a user who is not signed in, built from a WelcomeOffer and a promo
 * code passed as fragment arguments. The offer is stored in the arguments as a JSON string and
 * parsed back in onViewCreated, where an AnonymousWelcomePresenter is created and told the view
 * exists; onDestroyView tells it the view is gone. Register and login clicks go to the presenter,
 * which calls back into the view to render content, show the not-eligible popup or navigate.
 * Registration and login run as activity-for-result flows whose result codes return to the
 * presenter, while the other navigation is handed to the host activity through PromoCodeListener.
 */
package com.velnemex.features.start.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velnemex.R;
import com.velnemex.core.models.entities.user.WelcomeOffer;
import com.velnemex.extensions.GsonExtensionKt;
import com.velnemex.features.commons.fragments.BaseFragment;
import com.velnemex.features.commons.views.alert.ButtonAlert;
import com.velnemex.features.commons.views.alert.ButtonAlertResult;
import com.velnemex.ui.feature.authentication.login.LoginActivity;
import com.velnemex.ui.feature.authentication.register.RegisterActivity;
import com.velnemex.features.start.listeners.PromoCodeListener;
import com.velnemex.features.start.presenters.AnonymousWelcomePresenter;
import com.velnemex.features.start.presenters.IAnonymousWelcomeView;
import com.velnemex.helpers.AlertErrorHelper;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import rx_activity_result2.RxActivityResult;

public class AnonymousWelcomeFragment extends BaseFragment implements IAnonymousWelcomeView
{
    /**
     * The offer is kept under ARG_WELCOME_OFFER as JSON text rather than as an object, and the
     * promo code as a plain string.
     */
    private static final String ARG_WELCOME_OFFER = "welcome_offer";
    private static final String ARG_PROMO_CODE = "promo_code";

    public static final String NAME = "ANONYMOUS_WELCOME_FRAGMENT";

    @BindView(R.id.headline)
    TextView mHeadline;
    @BindView(R.id.anonymous_welcome_image)
    ImageView mImageView;
    @BindView(R.id.anonymous_welcome_message)
    TextView mMessageTextView;
    @BindView(R.id.anonymous_welcome_instructions)
    TextView mInstructionsTextView;
    @BindView(R.id.anonymous_welcome_joke)
    TextView mJokeTextView;
    /**
     * Set only when the host context implements PromoCodeListener; the navigation methods and the
     * popup call it without a null check, so they require such a host.
     */
    private PromoCodeListener mListener;
    private AnonymousWelcomePresenter mPresenter;

    /**
     * Serializes the offer with the shared default Gson so it fits in the Bundle as a string;
     * onViewCreated parses it back with the same Gson into a WelcomeOffer.
     */
    public static AnonymousWelcomeFragment newInstance(WelcomeOffer welcomeOffer, String promoCode)
    {
        AnonymousWelcomeFragment frag = new AnonymousWelcomeFragment();
        Bundle args = frag.getCurrentArguments();
        args.putString(ARG_WELCOME_OFFER, GsonExtensionKt.getDefaultGson().toJson(welcomeOffer));
        args.putString(ARG_PROMO_CODE, promoCode);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof PromoCodeListener)
        {
            mListener = (PromoCodeListener) context;
        }
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_anonymous_welcome;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // mJokeTextView must already be bound when super.onCreateView returns; passing its current
        // typeface keeps the font family and only adds italic.
        mJokeTextView.setTypeface(mJokeTextView.getTypeface(), Typeface.ITALIC);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built on every view creation from the stored arguments, so a
        // recreated view gets a fresh presenter with the same offer and promo code.
        mPresenter = new AnonymousWelcomePresenter(this, GsonExtensionKt.getDefaultGson().fromJson(getArguments().getString(ARG_WELCOME_OFFER), WelcomeOffer.class), getArguments().getString(ARG_PROMO_CODE));
        mPresenter.onViewCreated();
    }

    @Override
    public void onDestroyView()
    {
        // The presenter is told before the base class tears the view down, while the bound views
        // still exist.
        mPresenter.onViewDestroyed();
        super.onDestroyView();
    }


    @OnClick(R.id.anonymous_welcome_register)
    void registerClicked()
    {
        mPresenter.onRegistrationClicked();
    }

    @OnClick(R.id.anonymous_welcome_login)
    void loginClicked()
    {
        mPresenter.onLoginClicked();
    }

    @Override
    public void showContent(Data data)
    {
        // Headline, instructions and joke are set every time, even to null; the image is loaded
        // and the message replaced only when present, so a missing one leaves what the layout
        // already shows.
        mHeadline.setText(data.headline);

        if (data.imageUrl != null)
        {
            // RESOURCE caches the decoded image on disk, and Glide.with(this) ties the request to
            // this fragment's lifecycle; the image cross-fades in when ready.
            RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(this)
                    .load(data.imageUrl)
                    .apply(myOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mImageView);
        }
        if (data.message != null)
        {
            mMessageTextView.setText(data.message);
        }

        mInstructionsTextView.setText(data.instructions);
        mJokeTextView.setText(data.joke);
    }

    @Override
    public Completable showNotEligiblePopUp(String message)
    {
        // Without an attached activity there is no fragment manager for the alert, so a
        // Completable that completes at once is returned and no popup appears.
        if (getActivity() != null)
        {
            return ButtonAlert.show(getActivity().getSupportFragmentManager(),
                    null,
                    null,
                    null,
                    message,
                    getString(R.string.welcome_popup_not_eligible_ok_button),
                    getString(R.string.welcome_popup_not_eligible_knowmore_button),
                    null)
                    .doOnSuccess(result ->
                    {
                        // Only a POSITIVE answer opens the welcome code help center; ignoreElement
                        // then turns the alert result into a Completable that completes once the
                        // user has answered.
                        if (result == ButtonAlertResult.POSITIVE)
                        {
                            mListener.goToWelcomeCodeHelpCenter();
                        }
                    }).ignoreElement();
        }
        return Completable.complete();
    }

    @Override
    public void goToRegistration()
    {
        Intent intent = RegisterActivity.Companion.newIntent(getActivity());
        // RxActivityResult starts the register activity and emits its result here; the result code
        // goes to the presenter and a stream error shows the error alert. The subscription is
        // added to the fragment's composite disposable.
        Disposable disposable = RxActivityResult.on(this)
                .startIntent(intent)
                .subscribe(result -> mPresenter.onRegisterResult(result.resultCode()),
                        this::showErrorState);
        getCompositeDisposable().add(disposable);
    }

    @Override
    public void goToLogin()
    {
        // Same result flow as goToRegistration, with the login activity's result code routed to
        // onLoginResult.
        Intent intent = LoginActivity.Companion.newIntent(getActivity(), false, false);
        Disposable disposable = RxActivityResult.on(this)
                .startIntent(intent)
                .subscribe(result -> mPresenter.onLoginResult(result.resultCode()),
                        this::showErrorState);
        getCompositeDisposable().add(disposable);
    }

    @Override
    public void goToNode(long predefinedNodeId)
    {
        mListener.goToNode(predefinedNodeId);
    }

    @Override
    public void goToBack()
    {
        mListener.goToBack();
    }

    @Override
    public void goToHome()
    {
        mListener.goToHome();
    }

    @Override
    public void showErrorState(Throwable throwable)
    {
        // The alert's click listener calls goToBack, so acknowledging any error reported here
        // leaves this screen.
        AlertErrorHelper.INSTANCE
                .showErrorAlert(getActivity(), throwable, null, (dialogInterface, i) -> {
                    goToBack();
                });
    }
}
