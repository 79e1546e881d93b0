/*
 * Holds the content type the auth interceptor sends; an interface field is implicitly public,
 * static and final.
 */
package com.jm.joinmamas.api;

import com.jm.joinmamas.user.auth.api.ContentType;

public interface EndpointContract {
    ContentType contentType = ContentType.JSON;
}
