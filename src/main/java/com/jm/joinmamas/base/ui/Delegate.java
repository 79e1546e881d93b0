/*
 * Empty interface implemented by NoopDelegate and, through it, ToolbarDelegate.
 */
package com.jm.joinmamas.base.ui;

public interface Delegate {
}
