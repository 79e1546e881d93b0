/*
 * Unchecked marker exception with no fields, for a user lacking a location.
 */
package com.jm.joinmamas.matching.ui.interactor.exceptions;

public class UserHasNoLocationException extends RuntimeException {}
