/*
 * Marker view type for the logout presenter. It adds no methods of its own.
 */
package com.jm.joinmamas.auth.logout;

import unnamed.MvpView;

public interface LogoutView extends MvpView {
}
