/*
 * Converts matching search results into view models; the list of hobby ids shared with the current
 * user decides which hobbies are marked as matching.
 */
package com.jm.joinmamas.matching.ui.viewmodel.mapper;

import com.jm.joinmamas.matching.api.entity.MatchingResponse;
import com.jm.joinmamas.matching.api.entity.UserData;
import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewModel;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import java.util.List;

public interface MatchingMapper {

    MatchingViewModel mapResponse(MatchingResponse response, List<Integer> hobbiesMatchedWithCurrentUserId);

    List<UserViewModel> mapUsers(List<UserData> users, List<Integer> hobbiesMatchedWithCurrentUserId);
}
