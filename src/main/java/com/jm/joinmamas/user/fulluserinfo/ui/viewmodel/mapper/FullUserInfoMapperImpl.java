/*
 * Implements FullUserInfoMapper, which declares nothing, so this class has no members.
 */
package com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.mapper;

public class FullUserInfoMapperImpl implements FullUserInfoMapper {


}
