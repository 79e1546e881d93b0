package com.jm.joinmamas.auth.facebook.model;

/**
 * Declares no members, so an instance carries no data.
 */
public class FragmentProvider {
}
