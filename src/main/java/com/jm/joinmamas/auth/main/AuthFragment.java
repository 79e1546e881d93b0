/*
 * The login screen. Child VK and Facebook views report their results through listener callbacks,
 * and this fragment forwards those results to the component's presenter. The presenter reports
 * back through AuthView: progress is shown and hidden with an overlay, email errors open an email
 * dialog that retries with the same network, and on completion the host activity finishes with the
 * result code from the arguments. If onNewUser was called first, a create-profile choice is shown
 * instead. A host activity that implements Listener is told when loading starts and ends and when
 * auth fails.
 */
package com.jm.joinmamas.auth.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.facebook.ui.view.FacebookView;
import com.jm.joinmamas.auth.vkontakte.ui.VkView;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.notificationsettings.ui.view.NotificationSettingsActivity;
import com.jm.joinmamas.utils.SettingHelper;

import java.util.List;

import unnamed.EditDialogDelegate;
import unnamed.HasPresenter;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class AuthFragment extends AbsButterLceFragment<HasPresenter, AuthViewModel, AuthView.AuthError, AuthView> implements FacebookView.Listener, AuthView, VkView.Listener {

    private static final String KEY_RESULT_CODE = "KEY_RESULT_CODE";

    /**
     * Package-private because AuthActivity uses the same key both as its intent extra and when
     * reading the flag back.
     */
    static final String KEY_FORCE_AUTH = "KEY_FORCE_AUTH";

    /**
     * Optional callbacks for the host activity. They are only used if the activity implements this
     * interface.
     */
    public interface Listener {

        void onLoadingStarted();

        void onLoadingFinished();

        void onAuthFailed();
    }

    @BindView(R.id.auth_contianer_progress)
    ViewGroup containerProgress;

    @BindView(R.id.text_welcome)
    protected TextView welcomeText;

    @BindView(R.id.holder_create_profile)
    protected LinearLayout createProfileHolder;


    private EditDialogDelegate<AuthResult> emailDialog;

    private Listener listener;

    private boolean newUser = false;

    /**
     * The AuthResult passed to emailDialog.showDialog comes back here as item, so a retry keeps
     * the network the failed login used.
     */
    private EditDialogDelegate.EditDialogListener<AuthResult> emailCallback = new EditDialogDelegate.EditDialogListener<AuthResult>() {
        @Override
        public void onResult(DialogFragment dialog, AuthResult item) {
            // ignored
        }

        @Override
        public void onResult(DialogFragment dialog, String email, AuthResult item) {
            // Network type VK logs in with VKontakte and FB with Facebook, using the entered email.
            // Any other value throws.
            if (item.getNetworkType() == AuthResult.VK) {
                ((AuthComponent) getComponent())
                        .getPresenter()
                        .loginVkontakte(AuthResult.from(item, email));
            } else if (item.getNetworkType() == AuthResult.FB) {
                ((AuthComponent) getComponent())
                        .getPresenter()
                        .loginFacebook(AuthResult.from(item, email));
            } else {
                throw new IllegalStateException("provided network type is illegal");
            }
        }
    };

    /**
     * Read from the arguments in onCreate, with false as the default when the key is absent.
     */
    private boolean forceAuth = false;

    @Override
    public HasPresenter createComponent() {
        // The component is built in buildComponent().
        return buildComponent();
    }

    /**
     * Unlike finishWithResult, this records that a profile was requested before closing. The
     * result intent carries no extras, only the code from the arguments.
     */
    @OnClick(R.id.btn_intro_create_profile)
    protected void onIntroCreateProfileClick() {
        Intent resultIntent = new Intent();
        SettingHelper.setCreateProfileRequested(getContext(), true);
        getActivity().setResult(getArguments().getInt(KEY_RESULT_CODE), resultIntent);
        getActivity().finish();
    }

    public static AuthFragment newInstance(int resultCode) {
        return newInstance(resultCode, false);
    }

    /**
     * The result code and the force flag travel in the arguments, so they survive when the
     * fragment is recreated.
     */
    public static AuthFragment newInstance(int resultCode, boolean forceAuth) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RESULT_CODE, resultCode);
        bundle.putBoolean(KEY_FORCE_AUTH, forceAuth);
        AuthFragment fragment = new AuthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is made again on each onCreate, and restoreState then brings back any
        // dialog state saved in onSaveInstanceState.
        emailDialog = new EditDialogDelegate<>(
                "mail",
                emailCallback,
                R.string.dialog_email_title,
                R.string.dialog_email_subtitle_default,
                R.string.dialog_email_error_invalid,
                R.string.dialog_error_hint,
                R.string.btn_text_save,
                android.R.string.cancel,
                R.drawable.mail_baby);
        FragmentActivity activity = getActivity();
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        emailDialog.restoreState(savedInstanceState, (AppCompatActivity) activity);
        // If the host is not a Listener, listener stays null, and every use of it checks for that.
        if (activity instanceof Listener) {
            listener = (Listener) activity;
        }
        forceAuth = getArguments().getBoolean(KEY_FORCE_AUTH, false);
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        // Giving the overlay a click listener makes it clickable, so while it is visible it
        // absorbs taps that would otherwise reach the buttons underneath.
        view.findViewById(R.id.auth_contianer_progress).setOnClickListener(AuthFragment::ignoreClick);
        // From N onward, fromHtml takes a mode flag. Older versions only have the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            welcomeText.setText(Html.fromHtml(getString(R.string.auth_welcome_text), Html.FROM_HTML_MODE_LEGACY));
        } else {
            welcomeText.setText(Html.fromHtml(getString(R.string.auth_welcome_text)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the fragment is resumed, the dialog delegate gets a chance to show anything it kept
        // pending.
        emailDialog.showPending();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the state that restoreState reads back in onCreate.
        emailDialog.saveState(outState);
    }

    /**
     * createComponent returns whatever this builds, so overriding it changes the presenter the
     * whole fragment uses.
     */
    protected AuthComponent buildComponent() {
        return DaggerAuthComponent.builder()
                .appComponent(JmApp.componentOf(getContext()))
                .authModule(new AuthModule())
                .build();
    }

    @Override
    public int getContentResId() {
        return R.layout.auth;
    }

    /**
     * Progress is shown by loadIfNoData and hidden by onContentLoaded instead.
     */
    @Override
    public void showLoading() {
        // ignored
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handed to every child fragment, and super is not called.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A successful VK auth here logs in with VKontakte, while onSuccess logs in with Facebook.
     */
    @Override
    public void onAuthSuccess(AuthResult authResult) {
        ((AuthComponent) getComponent())
                .getPresenter()
                .loginVkontakte(authResult);
    }

    /**
     * Both child error callbacks map to GENERAL, which showError passes to the base class.
     */
    @Override
    public void onAuthError() {
        showError(AuthView.AuthError.GENERAL);
    }

    @Override
    public void onSuccess(AuthResult authResult) {
        ((AuthComponent) getComponent())
                .getPresenter()
                .loginFacebook(authResult);
    }

    @Override
    public void onError() {
        showError(AuthView.AuthError.GENERAL);
    }

    /**
     * Finishes right away unless onNewUser has set newUser. In that case the
     * create-profile holder is shown instead.
     */
    @Override
    public void onAuthCompleted() {
        if (newUser) {
            showCreateProfileChoice();
        } else {
            finishWithResult();
        }
    }

    /**
     * The activity stays open. The next step comes from the create-profile button, which runs
     * onIntroCreateProfileClick.
     */
    private void showCreateProfileChoice() {
        createProfileHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNewUser() {
        // Only ever set to true. It changes what the next onAuthCompleted does.
        newUser = true;
    }

    /**
     * Despite the name, this opens NotificationSettingsActivity with startActivity, not for a
     * result, so nothing comes back here.
     */
    @Override
    public void showGdprDialog() {
        final Intent intent = new Intent(getContext(), NotificationSettingsActivity.class);
        intent.putExtra("UPLOAD_RESULTS", false);
        intent.putExtra("DISPLAY_ITEMS", NotificationSettingsActivity.DisplayItems.COMPULSORY_ONLY);
        getActivity().startActivity(intent);
    }

    @Override
    public void showError(AuthError error) {
        // Only the two email errors are handled here. They open the email dialog so the user can
        // retry with an address.
        switch (error) {
            case ERROR_EMAIL_EMPTY:
                showEmailMissingDialog();
                break;
            case ERROR_EMAIL_TAKEN:
                showEmailTakenDialog();
                break;
            default:
                super.showError(error);
        }
    }

    @Override
    public void loadIfNoData() {
        // This shows the progress overlay for any load and notifies the optional listener.
        // onContentLoaded undoes both steps.
        if (listener != null) {
            listener.onLoadingStarted();
        }
        containerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onContentLoaded() {
        if (listener != null) {
            listener.onLoadingFinished();
        }
        containerProgress.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Both login children are removed in one transaction. The transaction is only begun once a
        // child is found, so nothing is committed if neither child exists.
        super.onDestroyView();
        //noinspection ConstantConditions
        Fragment facebookFragment = getChildFragmentManager().findFragmentById(R.id.auth_facebook);
        FragmentTransaction transaction = null;
        if (facebookFragment != null) {
            transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(facebookFragment);
        }
        //noinspection ConstantConditions
        Fragment vkFragment = getChildFragmentManager().findFragmentById(R.id.auth_vkontakte);
        if (vkFragment != null) {
            if (transaction == null) {
                transaction = getChildFragmentManager().beginTransaction();
            }
            transaction.remove(vkFragment);
        }
        if (transaction != null) {
            // Allowing state loss avoids the IllegalStateException a plain commit throws if this
            // runs after the state has been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The data field supplies the auth result of the failed login, which the dialog passes back to
     * emailCallback.
     */
    private void showEmailTakenDialog() {
        if (listener != null) {
            listener.onAuthFailed();
        }
        emailDialog.setSubtitleAndErrorRes(R.string.dialog_email_error_invalid, R.string.dialog_email_subtitle_already_taken);
        emailDialog.showDialog(data.getAuthResult());
    }

    /**
     * Email missing: same flow as showEmailTakenDialog, but with the default subtitle.
     */
    private void showEmailMissingDialog() {
        if (listener != null) {
            listener.onAuthFailed();
        }
        emailDialog.setSubtitleAndErrorRes(R.string.dialog_email_error_invalid, R.string.dialog_email_subtitle_default);
        emailDialog.showDialog(data.getAuthResult());
    }

    /**
     * The create-profile flag is cleared here and set in onIntroCreateProfileClick. The result
     * code is RESULT_OK when AuthActivity created this fragment.
     */
    private void finishWithResult() {
        Intent resultIntent = new Intent();
        SettingHelper.setCreateProfileRequested(getContext(), false);
        getActivity().setResult(getArguments().getInt(KEY_RESULT_CODE), resultIntent);
        getActivity().finish();
    }

    /**
     * Exists only so the overlay can have a click listener that does nothing.
     */
    private static void ignoreClick(View view) {
        // intentionally empty click handler

    }
}
