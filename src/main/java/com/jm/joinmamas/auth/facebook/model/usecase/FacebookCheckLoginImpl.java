package com.jm.joinmamas.auth.facebook.model.usecase;

/**
 * Declares no members, so an instance carries no data.
 */
public class FacebookCheckLoginImpl {
}
