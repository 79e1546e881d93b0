/*
 * Supplies the networking objects the app injects: the API base URL, two OkHttp clients, the
 * header interceptors they share, a Gson instance and a VersionManager. Each request through
 * either client passes the version interceptor, then the auth interceptor, then one that sets a
 * client header. So every request carries accept-version and client headers and, once a token is
 * stored, x-access-token and Content-Type. The main client adds debug-only body logging, a 30
 * second connect timeout, Stetho inspection and an authenticator; the non_logging client has none
 * of these. Gson reads and writes dates as UTC text and picks Firebase model subclasses from a
 * type field.
 */
package com.jm.joinmamas.api;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jm.joinmamas.BuildConfig;
import com.jm.joinmamas.api.utils.ValidatorAuthenticator;
import com.jm.joinmamas.base.version.VersionManager;
import com.jm.joinmamas.firebase.model.FirebaseBaseModel;
import com.jm.joinmamas.firebase.model.FirebaseBestMatchUserModel;
import com.jm.joinmamas.firebase.model.FirebaseNewEventModel;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

import dagger.Provides;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

@dagger.Module
public class BaseNetworkModule {

    @Provides
    @Singleton
    HttpUrl provideHttpUrl() {
        HttpUrl endpoint = new ReadableRetrofitUrl().get();
        return endpoint;
    }

    @Provides
    @Singleton
    OkHttpClient provideHttpClient(@Named("auth") Interceptor authInterceptor,
                                   @Named("version") Interceptor versionInterceptor) {

        Interceptor clientHeader = (chain) -> addClientHeader(chain);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so version, auth and client
        // headers are set first, and the logger added after them sees the finished headers.
        builder.addInterceptor(versionInterceptor);
        builder.addInterceptor(authInterceptor);
        builder.addInterceptor(clientHeader);

        // BODY level logs headers and full bodies of every request and response sent through this
        // client, so only a debug build logs them.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);

        // 30 second timeout
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        // Stetho sits among the network interceptors, so it sees the request as actually sent,
        // after redirects and the headers OkHttp adds itself.
        builder.addNetworkInterceptor(new StethoInterceptor());

        // OkHttp calls ValidatorAuthenticator when a response comes back 401; whether the request
        // is retried is decided there.
        builder.authenticator(new ValidatorAuthenticator());

        return builder.build();
    }

    /**
     * header() replaces any client value already on the request, so the header appears once, as
     * app_android/1.11.
     */
    private Response addClientHeader(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("client", getHeaderClientValue())
                .build());
    }

    /**
     * Client with no logging, Stetho, authenticator or custom timeout; ImageModule hands it to
     * Picasso, so image downloads stay out of the debug log yet carry the same three headers.
     */
    @Provides
    @Named("non_logging")
    @Singleton
    OkHttpClient provideNonLoggingHttpClient(@Named("auth") Interceptor authInterceptor,
                                             @Named("version") Interceptor versionInterceptor) {

        Interceptor clientHeader = (chain) -> addClientHeaderNonLogging(chain);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(versionInterceptor);
        builder.addInterceptor(authInterceptor);
        builder.addInterceptor(clientHeader);
        return builder.build();
    }

    private Response addClientHeaderNonLogging(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("client", getHeaderClientValue())
                .build());
    }

    /**
     * %1$s and %2$s take the first and second arguments, giving "app_android/1.11".
     */
    private String getHeaderClientValue() {
        return String.format("%1$s/%2$s", "app_android", "1.11");
    }

    /**
     * Not scoped, so each injection gets a new lambda; each one reads its TokenStorage on every
     * request, so a token stored after a client is built is used on the next call.
     */
    @Provides
    @Named("auth")
    Interceptor provideAuthInterceptor(TokenStorage tokenStorage) {
        return (chain) -> addAuthHeader(tokenStorage, chain);
    }

    private static Response addAuthHeader(TokenStorage tokenStorage, Interceptor.Chain chain
    ) throws IOException {

        // With a token, both headers are set with header(), replacing any the caller set; without
        // one the request goes on unchanged and gets no Content-Type from here.
        if (tokenStorage.hasToken()) {
            return chain.proceed(chain.request().newBuilder()
                    .header("x-access-token", tokenStorage.getToken())
                    .header("Content-Type", EndpointContract.contentType.get())
                    .build());
        }

        return chain.proceed(chain.request());
    }

    @Provides
    @Named("version")
    Interceptor provideVersionInterceptor(VersionManager versionManager) {
        return (chain) -> addVersionHeader(chain);
    }

    /**
     * addHeader appends rather than replaces, so a request that already has accept-version ends up
     * with two; the value sent is "1".
     */
    private static Response addVersionHeader(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("accept-version", String.valueOf(1L))
                .build());
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // The factory reads the JSON field "type" to choose the class: "new_user_best_match" gives
        // FirebaseBestMatchUserModel and "new_event_nearby" gives FirebaseNewEventModel, and the
        // same labels are written back when serializing.
        RuntimeTypeAdapterFactory<FirebaseBaseModel> firebaseTypeAdapterFactory
                = RuntimeTypeAdapterFactory.of(FirebaseBaseModel.class, "type")
                .registerSubtype(FirebaseBestMatchUserModel.class, "new_user_best_match")
                .registerSubtype(FirebaseNewEventModel.class, "new_event_nearby");

        // Dates use ISO-8601 with milliseconds and a trailing Z, so they are read and written in UTC.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new UtcDateAdapter())
                .serializeNulls()
                .registerTypeAdapterFactory(firebaseTypeAdapterFactory)
                .create();
    }

    @Provides
    @Singleton
    VersionManager provideVersionManager() {
        return new VersionManager();
    }

    /**
     * Reads and writes java.util.Date as text whose time part looks like 10:00:00.000Z, where Z is
     * a literal letter rather than a parsed offset.
     */
    private static final class UtcDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
        /**
         * SimpleDateFormat keeps mutable state, so this single instance is guarded by synchronized
         * on both methods.
         */
        private final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        UtcDateAdapter() {
            // Without this, the literal Z would be printed next to device local time.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
            return new JsonPrimitive(format.format(date));
        }

        @Override
        public synchronized Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            try {
                // Text without milliseconds, such as T10:00:00Z, or with +02:00 in place of Z,
                // does not match the pattern and ends as a JsonSyntaxException carrying the raw
                // string.
                return format.parse(json.getAsString());
            } catch (ParseException e) {
                throw new JsonSyntaxException(json.getAsString(), e);
            }
        }
    }

}
