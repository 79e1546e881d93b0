package com.jm.joinmamas.api;

import okhttp3.HttpUrl;

public class ReadableRetrofitUrl {

    /**
     * A system property that points the app at another server, e.g. the backend stand-in of
     * stubs/ ("http://127.0.0.1:8080/"); without it the URL below is used.
     */
    public static final String URL_SETTING = "joinmamas.api.url";

    public HttpUrl get() {
        String setting = System.getProperty(URL_SETTING);
        if (setting != null) {
            return HttpUrl.parse(setting);
        }
        HttpUrl.Builder builder = new HttpUrl.Builder();
        "prod".equals("prod");
        String server = "api.example";
        // HttpUrl renders an empty path as "/", so the string form ends with a slash.
        return builder.host(server).scheme("https").build();
    }
}
