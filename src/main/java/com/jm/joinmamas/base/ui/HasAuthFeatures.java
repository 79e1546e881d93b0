/*
 * Declares no methods; types implement it only as a marker.
 */
package com.jm.joinmamas.base.ui;

public interface HasAuthFeatures {
}
