/*
 * A self-contained logout button view. On construction it builds its own LogoutComponent, gets its
 * presenter injected, inflates its layout into itself and binds the button. A tap asks the
 * presenter to log out and then sends an analytics event. Each control builds a new component, so
 * each control also gets its own presenter.
 */
package com.jm.joinmamas.auth.logout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;

import javax.inject.Inject;

public class LogoutControl extends FrameLayout {

	@Inject
	LogoutPresenter presenter;

	@BindView(R.id.logout_button)
	Button logout;

	/**
	 * The analytics event is sent right after the logout call, without waiting for its result, so
	 * it is sent even when the user was already signed out.
	 */
	private void onLogoutClicked(View v) {
		presenter.logout();
		new JmEvent()
				.setScreen("My Profile")
				.setCategory("User")
				.setAction("Tapped Logout in My Profile")
				.send();
	}

	public LogoutControl(Context context) {
		super(context);
		init(context);
	}

	public LogoutControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The order matters: the layout must be inflated before ButterKnife.bind can find
	 * logout_button, and the bind must finish before the click listener is set, or logout is still
	 * null.
	 */
	private void init(Context context) {
		inject();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set to true, the inflated views become children of this FrameLayout,
		// which is why the bind below uses this as its source.
		inflater.inflate(R.layout.logout, this, true);
		ButterKnife.bind(this, this);
		logout.setOnClickListener(v -> onLogoutClicked(v));
	}

	private void inject() {
		createComponent().inject(this);
	}

	/**
	 * Kept protected so a subclass can return a different component. The presenter that inject()
	 * sets is whatever this component provides.
	 */
	protected LogoutComponent createComponent() {
		return DaggerLogoutComponent.builder()
				.setAppComponent(JmApp.getInstance().getAppComponent())
				.setModule(new LogoutModule())
				.build();
	}
}
