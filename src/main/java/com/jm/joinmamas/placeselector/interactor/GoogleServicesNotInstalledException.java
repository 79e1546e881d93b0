/*
 * An empty unchecked Error subclass, so it needs no throws clause.
 */
package com.jm.joinmamas.placeselector.interactor;

public class GoogleServicesNotInstalledException extends Error {
}
