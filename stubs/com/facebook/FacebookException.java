// Stand-in for the Facebook SDK (com.facebook): the error type of FacebookCallback.onError; the
// stand-in login never fails, so none is made.
package com.facebook;

public class FacebookException extends RuntimeException {

    private static final long serialVersionUID = 1L;
}
