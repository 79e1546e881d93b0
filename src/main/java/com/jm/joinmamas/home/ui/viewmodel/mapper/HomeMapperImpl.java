/*
 * Builds a HomeViewModel from a HomeResponse and mixes in profile data from ProfileModelGetter.
 * MatchingMapper converts the user entries, taking the profile's hobbies as an extra input.
 */
package com.jm.joinmamas.home.ui.viewmodel.mapper;

import com.jm.joinmamas.home.api.HomeResponse;
import com.jm.joinmamas.home.ui.viewmodel.HomeViewModel;
import com.jm.joinmamas.matching.ui.viewmodel.mapper.MatchingMapper;
import com.jm.joinmamas.user.model.profile.BasicProfileInfo;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

public class HomeMapperImpl implements HomeMapper {
    private final MatchingMapper matchingMapper;
    private final ProfileModelGetter profileModelGetter;

    public HomeMapperImpl(MatchingMapper matchingMapper, ProfileModelGetter profileModelGetter) {
        this.matchingMapper = matchingMapper;
        this.profileModelGetter = profileModelGetter;
    }

    @Override
    public HomeViewModel toViewModel(HomeResponse homeResponse) {
        HomeViewModel homeViewModel = new HomeViewModel();
        BasicProfileInfo profileInfo = profileModelGetter.getProfileSimple().getProfileInfo();
        homeViewModel.setUserName(profileInfo.getFirstName());
        homeViewModel.setNewCount(homeResponse.getUsersCount().getUsersCount());
        homeViewModel.setNearbyCount(homeResponse.getMatchingResponse().getTotal());
        homeViewModel.setUsers(matchingMapper.mapUsers(homeResponse.getMatchingResponse().getUsers(), profileInfo.getHobbies()));
        return homeViewModel;
    }
}
