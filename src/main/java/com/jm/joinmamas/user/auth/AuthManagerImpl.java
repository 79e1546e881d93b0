/*
 * Runs provider login and logout and keeps the token store and both profile holders in step with
 * the result. Login sends the token to the backend picked by type, saves the session token, the
 * type and the profile in parallel, and for new users may store the device language. It then
 * reloads the profile and pushes true to the status stream. Logout undoes this in order and pushes
 * false, while isAuthorized and getToken read only the token store.
 */
package com.jm.joinmamas.user.auth;

import com.jm.joinmamas.api.TokenStorage;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.user.auth.api.AuthService;
import com.jm.joinmamas.user.auth.api.entity.AuthResponse;
import com.jm.joinmamas.user.auth.api.entity.User;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.subjects.PublishSubject;

import rx.functions.Action1;
import rx.Completable;
import rx.Observable;
import rx.subjects.SerializedSubject;

public class AuthManagerImpl implements AuthManager{

    final private TokenStorage tokenStorage;
    private final LogoutFactory logoutFactory;
    private final AuthService authService;
    private final LogManager logManager;

    /**
     * PublishSubject serialized so that onNext calls from different threads are delivered one at a
     * time. It replays nothing, so a subscriber sees only changes made after it subscribes and
     * should read isAuthorized for the current state.
     */
    private SerializedSubject<Boolean, Boolean> authStatusSubject;
    private final ProfileManager profileManager;
    final ProfileEditor profileEditor;

    public AuthManagerImpl(AuthService authService, TokenStorage tokenStorage, LogoutFactory logoutFactory,
                           ProfileManager profileManager, ProfileEditor profileEditor, LogManager logManager) {
        this.tokenStorage = tokenStorage;
        this.logoutFactory = logoutFactory;
        this.authService = authService;
        this.profileManager = profileManager;
        this.profileEditor = profileEditor;
        authStatusSubject = PublishSubject.<Boolean>create().toSerialized();
        this.logManager = logManager;
    }

    @Override
    public Observable<AuthResponse> login(Auth auth, boolean needSetLang) {
        // requestAuth runs while the chain is being built, so an unknown type throws
        // IllegalStateException right here instead of arriving as onError.
        return authenticate(auth, auth.getType(), needSetLang);
    }

    private Observable<AuthResponse> authenticate(final Auth auth, final int authType,
                                                  final boolean needSetLang) {
        return requestAuth(auth)
                .flatMap((AuthResponse authResponse) -> handleAuthResponse(authType, needSetLang,
                        authResponse));
    }

    private Observable handleAuthResponse(int authType, boolean needSetLang,
                                          AuthResponse authResponse) {
        // zip waits for one item from each save before going on, and the combined Object only
        // signals that both finished. If either save fails, the chain errors and notifyLoggedIn
        // never runs.
        return Observable.zip(saveSession(authResponse.getUser(), authType),
                profileManager.saveProfile(authResponse.getUser()),
                (Void session, User profileUser) -> new Object())
            .flatMap((Object result) -> completeAuth(needSetLang, authResponse, result))
            .doOnCompleted(this::notifyLoggedIn);
    }

    // Only new users get the device language stored; everyone ends with a profile reload
    private Observable completeAuth(boolean needSetLang, final AuthResponse authResponse,
                                    @SuppressWarnings("unused") Object result) {
        // Example: needSetLang is true but getNewUser is false, so the filter drops the item, the
        // stream ends empty, and switchIfEmpty reloads the profile and emits authResponse.
        return Observable.just(needSetLang)
             .filter((Boolean needLang) -> needSetLang && authResponse.getNewUser())
            .flatMap(needSetLang2 -> updateLanguageAndProfile(authResponse, needSetLang2))
             .switchIfEmpty(profileEditor.loadProfile().andThen(Observable.just(authResponse)));
    }

    private Observable updateLanguageAndProfile(final AuthResponse authResponse,
                                               @SuppressWarnings("unused") Boolean needSetLang) {
        ArrayList<String> languages = new ArrayList<String>() {
            {
                String string = Locale.getDefault().getLanguage();
                add(string);
            }
        };
        profileEditor.setLanguages(languages);
        // onErrorResumeNext covers both the save and the reload after it. Either failure falls
        // back to a plain profile reload, so a language save error never fails the login.
        return profileEditor.save()
            .andThen(profileEditor.loadProfile().andThen(Observable.just(authResponse)))
                .onErrorResumeNext((Throwable saveError) -> recoverFromError(authResponse, saveError));
    }

    private Observable recoverFromError(final AuthResponse authResponse, @SuppressWarnings("unused") Throwable saveError) {
        return profileEditor.loadProfile().andThen(Observable.just(authResponse));
    }

    private void notifyLoggedIn() {
        authStatusSubject.onNext(true);
    }

    // Type 1 is Facebook, type 2 is VKontakte
    private Observable<AuthResponse> requestAuth(Auth auth) {
        if (auth.getType() == 1){
            return (authService.loginFacebook(auth.getToken(), auth.getMail()));
        }
        else if (auth.getType() == 2){
            return (authService.loginVkontakte(auth.getToken(), auth.getMail()));
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean isAuthorized() {
        // Being logged in depends only on a stored token; the profile is not checked.
        return tokenStorage.hasToken();
    }

    private synchronized Observable<Void> saveSession(User user, int type) {
        return Observable.fromCallable((Callable<Void>) () -> storeUserCredentials(user, type));
    }

    private Void storeUserCredentials(User user, int type) throws Exception{
        // The type stored here is what logout later passes to LogoutFactory, so both must use the
        // same codes.
        tokenStorage.setToken(user.getAccessToken());
        tokenStorage.setType(type);
        return null;
    }

    @Override
    public Completable logout() {

        // With no stored token, nothing is cleared and no false is pushed to the status stream.
        if (isAuthorized()) {

            // getByType runs now, not on subscribe, so an unknown stored type throws
            // IllegalArgumentException at once. The steps run in order and stop at the first
            // error, so if provider logout fails the token and profiles stay in place.
            return (logoutFactory.getByType(tokenStorage.getType()).logout())
                    .andThen(Completable.fromAction(tokenStorage::clean))
                    .andThen(profileManager.clearProfile())
                    .andThen(profileEditor.clearProfile())
                    .doOnCompleted(this::notifyLoggedOut).doOnError((Action1<Throwable>) this::logLogoutError);
        } else {
            return Completable.complete();
        }
    }

    private void notifyLoggedOut() {
        authStatusSubject.onNext(false);
    }

    private void logLogoutError(Throwable error) {
        logManager.log("[LOGOUT]");
        logManager.logError(error);
    }

    @Override
    public Observable<Boolean> getAuthStatusObservable() {
        return authStatusSubject.asObservable();
    }

    @Override
    public String getToken() {
        return tokenStorage.getToken();
    }

}
