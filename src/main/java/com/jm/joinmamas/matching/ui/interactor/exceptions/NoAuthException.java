/*
 * Unchecked marker exception with no fields, raised when the user isn't authorized.
 */
package com.jm.joinmamas.matching.ui.interactor.exceptions;

public class NoAuthException extends RuntimeException {}
