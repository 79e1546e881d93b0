/*
 * Unchecked marker exception with no fields, raised when location permission is missing.
 */
package com.jm.joinmamas.matching.repository.location.exceptions;

public class LocationPermissionRequiredException extends RuntimeException {}
