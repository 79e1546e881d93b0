/*
 * Implements the profile saver mapper interface without adding any behavior.
 */
package com.jm.joinmamas.user.profilesaver.ui.viewmodel.mapper;

public class ProfileSaverMapperImpl implements ProfileSaverMapper {
}
