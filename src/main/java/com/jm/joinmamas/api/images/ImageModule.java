/*
 * Builds one Picasso that downloads through the non_logging OkHttpClient and keeps decoded images
 * in an LruCache sized from the Context, then wraps it with the API base URL in a
 * PicassoImageProvider. Image requests thus carry the same version, auth and client headers as API
 * calls but are not logged.
 */
package com.jm.joinmamas.api.images;

import android.content.Context;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import com.jakewharton.picasso.OkHttp3Downloader;
import okhttp3.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.LruCache;

@dagger.Module
public class ImageModule {

    @Provides
    @Singleton
    Picasso providePicasso(Context context,
                           @Named("non_logging") OkHttpClient client) {

        LruCache cache = new LruCache(context);
        Picasso.Builder picasso_builder = new Picasso.Builder(context);

        picasso_builder.downloader(new OkHttp3Downloader(client))
                       .memoryCache(cache);
        return picasso_builder.build();
    }

    @Provides
    @Singleton
    ImageProvider provideImageProvider(Picasso manager,
                                       HttpUrl retrofitUrl) {
        return new PicassoImageProvider(manager, retrofitUrl);
    }

}
