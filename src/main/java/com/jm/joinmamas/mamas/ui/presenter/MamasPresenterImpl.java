/*
 * Connects the shared MamasModel to a MamasView. It subscribes to the model's toolbar subject
 * once, at construction, and forwards each emission to whichever view is attached. Because the
 * subject does not replay, attach pushes the current page and counts directly. Page selection
 * writes to the model first, which emits to the view, then records a switch event and sends an
 * analytics event. The subscription lasts across attach and detach cycles and is released only in
 * destroy.
 */
package com.jm.joinmamas.mamas.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.analytics.JmGoogleAnalytics;
import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.analytics.recomendation.events.Event;
import com.jm.joinmamas.analytics.recomendation.events.payloads.MamasSwitch;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.mamas.model.MamasToolbarModel;
import com.jm.joinmamas.mamas.ui.view.MamasView;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import rx.Subscription;

public class MamasPresenterImpl implements MamasPresenter {

  private MamasModel model;
  private final EventLogFileManager eventLogFileManager;
  private MamasView view;
  private Subscription subscription;
  private final ProfileModelGetter profileModelGetter;

  public MamasPresenterImpl(MamasModel model,
      ProfileModelGetter profileModelGetter,
      EventLogFileManager eventLogFileManager) {
    this.model = model;
    // Subscribing before any view exists is fine, because showToolbarModel drops emissions while
    // no view is attached.
    subscription = model.getMatchingMamasCountSubject().subscribe(mamasToolbarModel -> {
      showToolbarModel(mamasToolbarModel);
    });
    this.profileModelGetter = profileModelGetter;
    this.eventLogFileManager = eventLogFileManager;
  }

  private void showToolbarModel(MamasToolbarModel mamasToolbarModel) {
    if (view != null) {
      view.updateResultCount(mamasToolbarModel);
    }
  }

  @Override
  public void init(Bundle arguments, Bundle savedInstanceState) {

    // A null saved state means a fresh start, so the screen event is not sent again when state is
    // restored.
    if (savedInstanceState == null) {
      new JmEvent().setScreen("matching").send();
    }
  }

  @Override
  public void attachView(MamasView view) {
    this.view = view;
    this.view.setCurrentPage(model.getCurrentPage());
    this.view.updateResultCount(model.getMamasToolbarModel());
  }

  @Override
  public void saveState(Bundle savedInstanceState) {

  }

  @Override
  public void detachView() {
    view = null;
  }

  @Override
  public void destroy() {
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  @Override
  public void selectPage(int currentPage) {
    model.setCurrentPage(currentPage);
    // Logging and analytics errors are swallowed so they cannot stop this method after the page is
    // already stored in the model.
    try {
      logPageSwitch(currentPage);
      // Page 0 gives "list"; any other number, not only 1, gives the map source.
      String source = currentPage == MamasModel.LIST_PAGE_NUMBER ? "list"
          : JmGoogleAnalytics.mapSource;
      new JmEvent()
          .setCategory(source)
          .setAction(JmGoogleAnalytics.openSource)
          .setLabel(JmGoogleAnalytics.MatchingOpenSource.SWITCHER.getValue())
          .send();
    } catch (Exception e) {
      //NOP
    }
  }

  private void logPageSwitch(int page) {
    String userId = profileModelGetter.getProfileSimple().getId();
    eventLogFileManager
        .record(
            new Event<>(new MamasSwitch(userId, page == MamasModel.LIST_PAGE_NUMBER ? "list" : "map")
            ));
  }
}
