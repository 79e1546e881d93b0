package com.jm.joinmamas.api;

import okhttp3.HttpUrl;

public class ReadableRetrofitUrl {

    public HttpUrl get() {
        HttpUrl.Builder builder = new HttpUrl.Builder();
        "prod".equals("prod");
        String server = "api.example";
        // HttpUrl renders an empty path as "/", so the string form ends with a slash.
        return builder.host(server).scheme("https").build();
    }
}
