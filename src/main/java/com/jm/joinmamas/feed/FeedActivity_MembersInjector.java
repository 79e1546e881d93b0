package com.jm.joinmamas.feed;

import com.jm.joinmamas.bottombar.BottomBarDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FeedActivity.bottomBarDelegate; used by DaggerFeedMainComponent.inject.
 */
public final class FeedActivity_MembersInjector implements MembersInjector<FeedActivity> {
  private final Provider<BottomBarDelegate> bottomBarDelegateProvider;

  public FeedActivity_MembersInjector(Provider<BottomBarDelegate> bottomBarDelegateProvider) {
    // Checked only when assertions are enabled.
    assert bottomBarDelegateProvider != null;
    this.bottomBarDelegateProvider = bottomBarDelegateProvider;
  }

  public static MembersInjector<FeedActivity> create(
      Provider<BottomBarDelegate> bottomBarDelegateProvider) {
    return new FeedActivity_MembersInjector(bottomBarDelegateProvider);
  }

  /**
   * Injects dependencies into the fields of an instance of {@link FeedActivity}.
   *
   * @param instance the {@link FeedActivity} which should have its fields injected
   * @throws NullPointerException if the instance is null
   */
  @Override
  public void injectMembers(FeedActivity instance) {
    // A null activity is rejected before the provider is asked for a delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any delegate already in the field.
    instance.bottomBarDelegate = bottomBarDelegateProvider.get();
  }
}
