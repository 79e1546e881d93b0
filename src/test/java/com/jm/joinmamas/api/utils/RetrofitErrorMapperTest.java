/*
 * Pins how RetrofitErrorMapper turns a Throwable into an error key string: a 401 is NO_AUTH, lost
 * connections are CONNECTION, a 505 is VERSION_OUTDATED, and anything else is the empty string.
 */
package com.jm.joinmamas.api.utils;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class RetrofitErrorMapperTest {

    private final RetrofitErrorMapper mapper = new RetrofitErrorMapper(new RetrofitErrorHelper());

    /**
     * Builds a Retrofit HttpException with the given status code and message and an empty
     * plain-text body; OkHttp's Response.Builder will not build without a request and a protocol,
     * so a loopback request and HTTP/1.1 are filled in.
     */
    private static HttpException http(int code, String message) {
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .code(code).message(message).protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://127.0.0.1/").build())
                .build();
        return new HttpException(Response.error(ResponseBody.create(MediaType.parse("text/plain"), ""), raw));
    }

    @Test
    public void anHttp401MeansNoAuth() {
        assertEquals("NO_AUTH", mapper.map(http(401, "Unauthorized")));
    }

    @Test
    public void lostConnectionsMapToConnection() {
        // An unknown host, a refused connection and a timeout all give the same key.
        assertEquals("CONNECTION", mapper.map(new UnknownHostException("api")));
        assertEquals("CONNECTION", mapper.map(new ConnectException("refused")));
        assertEquals("CONNECTION", mapper.map(new SocketTimeoutException("slow")));
    }

    @Test
    public void aMessageNaming505MeansTheVersionIsOutdated() {
        assertEquals("VERSION_OUTDATED", mapper.map(http(505, "HTTP Version Not Supported")));
    }

    @Test
    public void otherErrorsMapToNothing() {
        // A 500 and a bare IOException are neither auth, connection nor version errors, so both
        // map to the empty string.
        assertEquals("", mapper.map(http(500, "Server Error")));
        assertEquals("", mapper.map(new IOException()));
    }
}
