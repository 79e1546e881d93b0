/*
 * Unchecked exception with no fields, signalling an unrecoverable location failure.
 */
package com.jm.joinmamas.matching.repository.location.exceptions;

public class FatalLocationException extends RuntimeException {}
