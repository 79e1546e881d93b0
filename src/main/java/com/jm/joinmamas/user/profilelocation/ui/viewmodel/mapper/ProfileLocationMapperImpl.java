/*
 * Implements the empty profile-location mapper contract and adds no behaviour.
 */
package com.jm.joinmamas.user.profilelocation.ui.viewmodel.mapper;

public class ProfileLocationMapperImpl implements ProfileLocationMapper {
}
