/*
 * Interface with no methods; FullUserInfoMapperImpl implements it.
 */
package com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.mapper;

public interface FullUserInfoMapper {

}
