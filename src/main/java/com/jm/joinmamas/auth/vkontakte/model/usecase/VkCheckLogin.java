/*
 * Declares an empty class with no state or behaviour.
 */
package com.jm.joinmamas.auth.vkontakte.model.usecase;

public class VkCheckLogin {
}
