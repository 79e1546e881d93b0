/*
 * Declares the profile-location mapper contract, which has no methods.
 */
package com.jm.joinmamas.user.profilelocation.ui.viewmodel.mapper;

public interface ProfileLocationMapper {

}
