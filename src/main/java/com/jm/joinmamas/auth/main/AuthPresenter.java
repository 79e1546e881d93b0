package com.jm.joinmamas.auth.main;

import com.jm.joinmamas.auth.base.AuthResult;

import unnamed.MvpPresenter;

/**
 * Interface defines contract for implementing class
 * <b>attachView(AuthView view)</b> method MUST be called before any other calls in order to establish communication between
 * {@link AuthView} and {@link AuthPresenter} interface implementation.
 */
public interface AuthPresenter extends MvpPresenter<AuthView> {
    /**
     * Call of this method indicates intent to log in with VKontakte with provided data.
     * <p>This method will call corresponding methods provided in view according to request progress
     * and result.
     *
     * @param data auth result to log in with.
     * @throws NullPointerException when provided data is null or invalid.
     */
    void loginVkontakte(AuthResult data);

    /**
     * Same contract as loginVkontakte. The view must be attached first, and a null result or a null
     * token throws NullPointerException before any request starts.
     */
    void loginFacebook(AuthResult data);
}
