/*
 * Declares an empty mapper contract for the profile saver view model, with no methods.
 */
package com.jm.joinmamas.user.profilesaver.ui.viewmodel.mapper;

public interface ProfileSaverMapper {
}
