/*
 * Has no fields or methods, so it carries no state or behavior.
 */
package com.jm.joinmamas.api;

public class ErrorContract {
}
