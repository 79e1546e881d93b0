/*
 * Supplies the bindings that need an Android Context, all marked @Singleton, so each one is
 * created once per component from the single JmApp passed to the constructor.
 */
package com.jm.joinmamas;

import android.app.Application;
import android.content.Context;

import com.jm.joinmamas.base.manager.connection.AndroidConnectionChangeNotifier;
import com.jm.joinmamas.base.manager.connection.ConnectionChangeNotifier;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.base.manager.log.LogManagerImpl;
import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.session.SessionManager;
import com.jm.joinmamas.session.SessionManagerImpl;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapperImpl;
import com.jm.joinmamas.utils.JmAgeFormatter;
import com.jm.joinmamas.utils.PathManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application-wide bindings that need the application itself; JmApp hands it in.
 */
@Module
public class AppModule {

  /**
   * Both the Application and the Context bindings return this same object, so code asking for
   * either type gets the JmApp instance.
   */
  private final JmApp application;

  public AppModule(JmApp application) {
    this.application = application;
  }

  @Provides
  @Singleton
  Application provideApplication() {
    return application;
  }

  @Provides
  @Singleton
  Context provideApplicationContext() {
    return application;
  }

  @Provides
  @Singleton
  ConnectionChangeNotifier provideConnectionChangeNotifier(Context context) {
    // The connection, path, log and formatter objects each take the application Context, never an
    // activity's. Keeping them for the component's lifetime therefore holds no screen alive.
    return new AndroidConnectionChangeNotifier(context);
  }

  @Provides
  @Singleton
  PathManager providePathManager(Context context) {
    return new PathManager(context);
  }

  @Provides
  @Singleton
  LogManager provideLogManager(Context context) {
    return new LogManagerImpl(context);
  }

  /**
   * The filter interests; position i stands for the i-th bit of a profile's interests string.
   */
  @Provides
  @Singleton
  InterestsMapper provideUserCardMapper(Context context) {
    // Reordering or inserting entries in this array shifts the meaning of interest bits already
    // stored in profiles.
    return new InterestsMapperImpl(context.getResources().getStringArray(R.array.filter_interests));
  }

  @Provides
  @Singleton
  JmAgeFormatter provideJmAgeUtils(Context context) {
    return new JmAgeFormatter(context);
  }

  @Provides
  @Singleton
  IceBreakerFormatter provideIceBreakerFormatter(Context context) {
    return new IceBreakerFormatter(context);
  }

  @Provides
  @Singleton
  SessionManager provideSessionManager(Application application, StorageService storageService) {
    // StorageService is not bound in this module; another module of the same component must bind
    // it for this binding to resolve.
    return new SessionManagerImpl(application, storageService);
  }
}
