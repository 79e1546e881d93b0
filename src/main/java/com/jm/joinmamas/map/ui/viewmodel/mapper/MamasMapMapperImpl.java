/*
 * Builds one map view model from both location responses. Users from the current-location response
 * come first and are tagged CURRENT. Users from the home-location response follow and are tagged
 * HOME. The total shown is taken from a single response.
 */
package com.jm.joinmamas.map.ui.viewmodel.mapper;

import com.jm.joinmamas.base.domain.UserMapper;
import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewModel;
import com.jm.joinmamas.matching.api.entity.UserData;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.user.model.profile.LocationType;

import java.util.ArrayList;
import java.util.List;

public class MamasMapMapperImpl implements MamasMapMapper {

    /**
     * Created per mapper instance and used for every user conversion.
     */
    private UserMapper userMapper = new UserMapper();

    @Override
    public MamasMapViewModel map(MatchingMapResponseDto curLocResponse) {
        MamasMapViewModel viewModel = new MamasMapViewModel();
        List<UserViewModel> users = new ArrayList<>();
        users.addAll(mapUsers(curLocResponse.getCurLocResponse().getUsers(), LocationType.CURRENT));
        // With a home response, the total comes from the home response, not the sum. For example,
        // 3 current users and 2 home users with a home total of 40 give a 5-entry list whose first
        // three are CURRENT, and a total of 40.
        if (curLocResponse.getHomeLocResponse() != null) {
            viewModel.setTotal(curLocResponse.getHomeLocResponse().getTotal());
            users.addAll(mapUsers(curLocResponse.getHomeLocResponse().getUsers(), LocationType.HOME));
        } else {
            if (curLocResponse.getCurLocResponse() != null)
                viewModel.setTotal(curLocResponse.getCurLocResponse().getTotal());
            users.addAll(new ArrayList<>());
        }
        viewModel.setUsers(users);
        return viewModel;
    }

    /**
     * Keeps the input order and maps each UserData to one view model. An empty input gives an
     * empty list.
     */
    private List<UserViewModel> mapUsers(List<UserData> users, LocationType type) {
        List<UserViewModel> userViewModels = new ArrayList<>();
        for (UserData data : users) {
            userViewModels.add(userMapper.toViewModel(data, type));
        }
        return userViewModels;
    }

}
