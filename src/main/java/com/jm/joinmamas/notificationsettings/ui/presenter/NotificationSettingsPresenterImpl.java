/*
 * Drives the GDPR and notification settings screen. init builds checkbox models from the
 * GdprManager values, overlaid by whatever the screen already shows, and pushes them to the
 * attached view. updateCheckbox changes one model in place and recomputes whether the next action
 * is enabled. saveSettings writes every checkbox back to GdprManager, then either uploads in the
 * background and closes on success, or closes at once. attachView must run before init,
 * updateCheckbox or saveSettings, because they call the view without a null check.
 */
package com.jm.joinmamas.notificationsettings.ui.presenter;

import android.content.Context;
import android.os.Bundle;

import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.base.GdprItemState;
import com.jm.joinmamas.auth.main.AuthPresenter;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.gdpr.model.NotificationType;
import com.jm.joinmamas.gdpr.model.SettingsNotification;
import com.jm.joinmamas.gdpr.ui.view.GdprCheckboxItem;
import com.jm.joinmamas.notificationsettings.ui.view.NotificationSettingsActivity;
import com.jm.joinmamas.notificationsettings.ui.view.NotificationSettingsView;
import com.jm.joinmamas.notificationsettings.ui.viewmodel.NotificationSettingsViewModel;
import com.jm.joinmamas.notificationsettings.ui.viewmodel.mapper.NotificationSettingsMapper;
import com.jm.joinmamas.utils.error.HandleError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;

import rx.schedulers.Schedulers;
import unnamed.Acceptor;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NotificationSettingsPresenterImpl implements Acceptor<NotificationSettingsViewModel>,
  NotificationSettingsPresenter {

  private static final String TAG = AuthPresenter.class.getSimpleName();
  private NotificationSettingsView view;
  private HandleError<NotificationSettingsView.NotificationSettingsError> errorHandler;
  /**
   * Set by init and replaced through accept; the other methods here read currentViewModel instead.
   */
  private NotificationSettingsViewModel viewModel;
  /**
   * The model currently shown. Checkbox changes mutate its items in place, and buildItems and
   * getGdprViewState read it.
   */
  private NotificationSettingsViewModel currentViewModel;
  private NotificationSettingsMapper mapper;
  private GdprManager gdprManager;
  /**
   * When true, saveSettings uploads through GdprManager before closing; only init changes it, and
   * only from a saved state.
   */
  private boolean uploadResults = false;
  /**
   * Selects which groups are shown: OPTIONAL_ONLY drops the tos and pp items, and COMPULSORY_ONLY
   * drops the analytics and marketing items.
   */
  private NotificationSettingsActivity.DisplayItems displayItems = NotificationSettingsActivity.DisplayItems.COMPULSORY_ONLY;
  private final Context context;
  /**
   * Holds the upload subscription so that destroy can clear it.
   */
  private CompositeSubscription disposables = new CompositeSubscription();

  public NotificationSettingsPresenterImpl(NotificationSettingsMapper mapper,
                                           GdprManager gdprManager, Context context) {
    this.mapper = mapper;
    this.context = context;
    this.gdprManager = gdprManager;
  }

  @Override
  public void init(Bundle savedInstanceState, Bundle args) {
    // Only a restored state changes the upload flag and the displayed groups; a first launch keeps
    // the field defaults.
    if (savedInstanceState != null) {
      uploadResults = savedInstanceState.getBoolean("UPLOAD_RESULTS", false);
      displayItems = (NotificationSettingsActivity.DisplayItems) savedInstanceState.getSerializable("DISPLAY_ITEMS");
    }

    // buildItems sees currentViewModel as it is before this assignment. The next-button state is
    // then computed from the items just built.
    List<GdprCheckboxItem.Model> items = buildItems(true);
    currentViewModel = new NotificationSettingsViewModel(items, GdprItemState.VISIBLE_DISABLE_NEXT);
    viewModel = new NotificationSettingsViewModel(items, getGdprViewState());
    // After this line both fields refer to the same model, so in-place checkbox changes show
    // through either one.
    currentViewModel = viewModel;
    view.setData(currentViewModel);
    view.showContent();
  }

  @Override
  public void saveState(Bundle outState) {

  }

  @Override
  public void destroy() {
    this.disposables.clear();
  }

  @Override
  public void attachView(NotificationSettingsView view) {
    this.view = view;
    errorHandler = HandleError.with(view,
      NotificationSettingsView.NotificationSettingsError.class).build();
  }

  @Override
  public void detachView() {
    this.view = null;
  }

  @Override
  public void accept(NotificationSettingsViewModel model) {
    // A null model is ignored and the previous one is kept.
    this.viewModel = (model == null) ? this.viewModel : model;
  }

  @Override
  public void updateCheckbox(String id, Boolean value, Object tag) {
    // The exact ids tos, pp and analytics match their item case-insensitively. Any other id is
    // routed by substring, so MARKETING_email updates the first item whose id contains _email. An
    // id that matches nothing changes no item, but the view is still refreshed.
    switch (id) {
      case "tos": {
        for (GdprCheckboxItem.Model model : currentViewModel.getGdprItems()) {
          if (model.getId().equalsIgnoreCase("tos")) {
            model.setChecked(value);
            break;
          }
        }
        break;
      }

      case "pp": {
        for (GdprCheckboxItem.Model model : currentViewModel.getGdprItems()) {
          if (model.getId().equalsIgnoreCase("pp")) {
            model.setChecked(value);
            break;
          }
        }
        break;
      }

      case "analytics": {
        for (GdprCheckboxItem.Model model : currentViewModel.getGdprItems()) {
          if (model.getId().equalsIgnoreCase("analytics")) {
            model.setChecked(value);
            break;
          }
        }
        break;
      }

      default: {

        if (id.contains("_email")) {
          for (GdprCheckboxItem.Model model : currentViewModel.getGdprItems()) {
            if (model.getId().contains("_email")) {
              model.setChecked(value);
              break;
            }
          }
        } else if (id.contains("_push")) {
          for (GdprCheckboxItem.Model model : currentViewModel.getGdprItems()) {
            if (model.getId().contains("_push")) {
              model.setChecked(value);
              break;
            }
          }
        }
      }
    }

    // The new model wraps the same, now mutated, item list, so the next-button state reflects this
    // change.
    this.currentViewModel = new NotificationSettingsViewModel(currentViewModel.getGdprItems(), getGdprViewState());
    this.view.setData(currentViewModel);
    this.view.showContent();
  }

  @Override
  public void saveSettings() {

    // Both marketing flags stay false when no marketing item is shown, as under COMPULSORY_ONLY;
    // that mode also skips the notification update below.
    boolean email = false;
    boolean push = false;

    for (GdprCheckboxItem.Model model : currentViewModel.getGdprItems()) {
      if (model.getId().equalsIgnoreCase("tos")) {
        this.gdprManager.setToSAccepted(model.isChecked());
      } else if (model.getId().equalsIgnoreCase("pp")) {
        this.gdprManager.setPrivacyPolicyAccepted(model.isChecked());
      } else if (model.getId().equalsIgnoreCase("analytics")) {
        this.gdprManager.setAnalyticsEnabled(model.isChecked());
      } else if (model.getId().contains("_push")) {
        push = model.isChecked();
      } else if (model.getId().contains("_email")) {
        email = model.isChecked();
      }
    }

    // Marketing preferences are written only when marketing items were on screen, so a
    // compulsory-only screen leaves the stored notification untouched.
    if (!displayItems.equals(NotificationSettingsActivity.DisplayItems.COMPULSORY_ONLY)) {
      this.gdprManager.updateNotification(new SettingsNotification(NotificationType.MARKETING, email, push));
    }

    this.currentViewModel = new NotificationSettingsViewModel(currentViewModel.getGdprItems(), getGdprViewState());
    this.view.setData(this.currentViewModel);
    this.view.showContent();

    // The upload is subscribed on the io scheduler and observed on the main thread. Loading shows
    // on subscribe and hides after either outcome. Only success closes the screen; errors go to
    // errorHandler and the screen stays open.
    if (uploadResults) {
      disposables.add(gdprManager.uploadUpdates()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(result -> NotificationSettingsPresenterImpl.this.onUploadStarted(result))
        .doAfterTerminate(() -> NotificationSettingsPresenterImpl.this.hideLoading())
        .subscribe(() -> NotificationSettingsPresenterImpl.this.showNextStep(), t -> NotificationSettingsPresenterImpl.this.handleError(t)));
    } else {
      // Without an upload the changes already written to GdprManager are final, so the screen
      // closes immediately.
      view.closeScreen();
    }
  }

  private void onUploadStarted(Subscription result) {
    view.showLoading();
  }

  private void hideLoading() {
    view.onContentLoaded();
  }

  private void showNextStep() {
    view.closeScreen();
  }

  private void handleError(Throwable t) {
    errorHandler.handle(t);
  }

  @Override
  public void onBackPressed() {
    // A screen showing only optional items just closes; every other mode sends the user to the
    // home screen.
    if (displayItems.equals(NotificationSettingsActivity.DisplayItems.OPTIONAL_ONLY)) {
      view.closeScreen();
    } else {
      view.goToHomeScreen();
    }
  }

  /**
   * Builds the models in display order: tos and pp unless OPTIONAL_ONLY, then analytics and the
   * marketing pair unless COMPULSORY_ONLY. Stored GdprManager values are read only when
   * initialLoad is true; otherwise each flag starts false. A missing MARKETING notification leaves
   * push and email false.
   */
  private List<GdprCheckboxItem.Model> buildItems(boolean initialLoad) {
    boolean tos = false;
    boolean policy = false;
    boolean analytics = false;
    boolean push = false;
    boolean email = false;

    if (initialLoad) {
      tos = gdprManager.isToSAccepted();
      policy = gdprManager.isPrivacyPolicyAccepted();
      analytics = gdprManager.isAnalyticsEnabled();
      SettingsNotification marketingSettings = gdprManager.findNotification(NotificationType.MARKETING);

      if (marketingSettings != null) {
        push = marketingSettings.getPush();
        email = marketingSettings.getEmail();
      }

    }

    // Values already shown on screen take precedence over the stored ones
    if (currentViewModel != null) {
      for (GdprCheckboxItem.Model model : currentViewModel.getGdprItems()) {
        if (model.getId().equalsIgnoreCase("tos")) {
          tos = model.isChecked();
        } else if (model.getId().equalsIgnoreCase("pp")) {
          policy = model.isChecked();
        } else if (model.getId().equalsIgnoreCase("analytics")) {
          analytics = model.isChecked();
        } else if (model.getId().contains("_push")) {
          push = model.isChecked();
        } else if (model.getId().contains("_email")) {
          email = model.isChecked();
        }
      }
    }

    List<GdprCheckboxItem.Model> modelList = new ArrayList<>();
    if (!displayItems.equals(NotificationSettingsActivity.DisplayItems.OPTIONAL_ONLY)) {
      modelList.add(new GdprCheckboxItem.Model("tos",
          context.getString(R.string.gdpr_tos_description),
          new Pair<Integer, Integer>(R.string.gdpr_tos_href_pattern, R.string.terms_and_conditions),
          context.getString(R.string.gdpr_tos_button),
          tos));
      modelList.add(new GdprCheckboxItem.Model("pp",
          context.getString(R.string.gdpr_pp_description),
          new Pair<Integer, Integer>(R.string.gdpr_pp_href_pattern, R.string.privacy_policy),
          context.getString(R.string.gdpr_pp_button),
          policy));
    }

    if (!displayItems.equals(NotificationSettingsActivity.DisplayItems.COMPULSORY_ONLY)) {
      modelList.add(new GdprCheckboxItem.Model("analytics",
          context.getString(R.string.gdpr_analytics_description),
          null,
          context.getString(R.string.gdpr_analytics_button),
          analytics));
      // The marketing items are rebuilt from the merged email and push flags, so on-screen values
      // win over the stored notification here too.
      modelList.addAll(buildMarketingItems(new SettingsNotification(NotificationType.MARKETING, email, push)));
    }

    return modelList;
  }

  /**
   * Only the MARKETING type yields items: a push item, then an email item. Their ids are the
   * type's string form plus _push or _email, which is what updateCheckbox and saveSettings match
   * on. Any other type gives an empty list.
   */
  private Collection<? extends GdprCheckboxItem.Model> buildMarketingItems(SettingsNotification notification) {
    List<GdprCheckboxItem.Model> list = new ArrayList<>();

    switch (notification.getType()) {
      case MARKETING: {
        list.add(new GdprCheckboxItem.Model(notification.getType() + "_push",
          context.getString(R.string.gdpr_marketing_push_description),
          null,
          context.getString(R.string.gdpr_marketing_push_button),
          notification.getPush(),
          notification));
        list.add(new GdprCheckboxItem.Model(notification.getType() + "_email",
          context.getString(R.string.gdpr_marketing_email_description),
          null,
          context.getString(R.string.gdpr_marketing_email_button),
          notification.getEmail(),
          notification));
      }
    }

    return list;
  }

  /**
   * Enables next when both tos and pp are checked in currentViewModel, or whenever the mode is
   * OPTIONAL_ONLY. For example, tos checked and pp unchecked under COMPULSORY_ONLY gives
   * VISIBLE_DISABLE_NEXT. With no current model, both flags count as unchecked.
   */
  private GdprItemState getGdprViewState() {
    boolean tos = false;
    boolean policy = false;

    if (currentViewModel != null) {
      for (GdprCheckboxItem.Model model : currentViewModel.getGdprItems()) {
        if (model.getId().equalsIgnoreCase("tos")) {
          tos = model.isChecked();
        } else if (model.getId().equalsIgnoreCase("pp")) {
          policy = model.isChecked();
        }
      }
    }

    // The ternary binds loosest, so the whole OR expression is the condition, and OPTIONAL_ONLY
    // alone is enough to enable next.
    return (tos && policy && !this.displayItems.equals(NotificationSettingsActivity.DisplayItems.OPTIONAL_ONLY)) ||
      this.displayItems.equals(NotificationSettingsActivity.DisplayItems.OPTIONAL_ONLY) ? GdprItemState.VISIBLE_ENABLE_NEXT: GdprItemState.VISIBLE_DISABLE_NEXT;
  }
}
