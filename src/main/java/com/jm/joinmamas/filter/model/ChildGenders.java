/*
 * Declares an empty interface with no constants or methods.
 */
package com.jm.joinmamas.filter.model;

public interface ChildGenders {
}
