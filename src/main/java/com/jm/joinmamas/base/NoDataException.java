package com.jm.joinmamas.base;

/**
 * Error class to be sent as onError() when chain receives empty viewModel which is of type {@link Emptyable} and reports
 * that it's empty.
 */
public class NoDataException extends RuntimeException {

}
