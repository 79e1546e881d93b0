/*
 * Builds view models from matching search responses. mapResponse maps the user list through
 * mapUsers and copies the response total. mapUsers fills one UserViewModel per entry and pads the
 * interests string to the number of interest names. It also turns each hobby id into a named
 * Hobby, flagged when the current user shares it.
 */
package com.jm.joinmamas.matching.ui.viewmodel.mapper;

import com.jm.joinmamas.matching.api.entity.Children;
import com.jm.joinmamas.matching.api.entity.Hobby;
import com.jm.joinmamas.matching.api.entity.HobbyStorage;
import com.jm.joinmamas.matching.api.entity.MatchingResponse;
import com.jm.joinmamas.matching.api.entity.User;
import com.jm.joinmamas.matching.api.entity.UserData;
import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewModel;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.user.model.profile.LocationType;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.user.usercard.ui.viewmodel.ChildViewModel;
import com.jm.joinmamas.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchingMapperImpl implements MatchingMapper {

    private String[] interestNames;

    /**
     * Only the array's length is used, as the width to which each user's interests string is
     * padded.
     */
    public MatchingMapperImpl(String[] interestNames) {
        this.interestNames = interestNames;
    }


    @Override
    public MatchingViewModel mapResponse(MatchingResponse response, List<Integer> hobbies) {
        MatchingViewModel model = new MatchingViewModel();

        model.setUsers(mapUsers(response.getUsers(), hobbies));
        model.setTotalCount(response.getTotal());

        return model;
    }

    @Override
    public List<UserViewModel> mapUsers(List<UserData> users, List<Integer> hobbiesMatchedWithCurrentUserId) {
        List<UserViewModel> userViewModels = new ArrayList<>();
        // The output keeps the order of the input list, with one view model per entry.
        for (UserData data : users) {
            UserViewModel viewModel = new UserViewModel();
            viewModel.setId(data.getUser().getId());
            viewModel.setName(data.getUser().getFirstName());
            viewModel.setSurname(data.getUser().getLastName());
            viewModel.setAbout(data.getUser().getInterestsString());
            // Entries without search info get a distance of 0.
            if (data.getSearchInfo() != null) {
                viewModel.setDistance(data.getSearchInfo().getDistance());
            } else {
                viewModel.setDistance(0d);
            }

            viewModel.setLastOnlineDate(data.getUser().getLastSeenDate());
            viewModel.setBirthDate(data.getUser().getBirthDate());
            viewModel.setInterests(StringUtils.padToLength(data.getUser().getInterests(), interestNames.length));
            viewModel.setMatchingHobbies(mapHobbies(data.getUser(), hobbiesMatchedWithCurrentUserId));
            viewModel.setHobbies(data.getUser().getHobbies());
            viewModel.setNetworks(data.getUser().getNetworks());
            viewModel.setEstimatedBirthDate(data.getUser().getEstimatedBirthDate());
            viewModel.setLocation(data.getUser().getLocation());
            viewModel.setCurrentLocation(data.getUser().getCurrentLocation());
            // The list searches by the mums' current locations (matching_type cur_loc_strict).
            viewModel.setLocationType(LocationType.CURRENT);
            Photo p = data.getUser().getPhoto();
            if (p != null) {
                viewModel.setPhoto(p);
            } else {
                viewModel.setPhoto(null);
            }

            for (Children child : data.getUser().getChildren()) {
                // A child photo id of -1 is treated like a missing photo, so the child view model
                // gets null in both cases.
                Integer photoId = child.getPhoto() == null ? null : child.getPhoto().getId();
                if(photoId != null && photoId == -1){
                    photoId = null;
                }
                viewModel.addChild(new ChildViewModel(photoId, child.getFirstName(), child.getBirthDate(), child.getGender()));
            }
            userViewModels.add(viewModel);
        }
        return userViewModels;
    }

    /**
     * Keeps the user's hobby order and drops ids for which HobbyStorage has no name. Each kept
     * hobby is marked as matching when its id is in the given list; the int is boxed to Integer
     * for contains. For example, ids [3, 7] with matched list [7] give hobby 3 unmarked and hobby
     * 7 marked, provided both have names.
     */
    private ArrayList<Hobby> mapHobbies(User user, List<Integer> hobbiesMatchedWithCurrentUserId) {
        ArrayList<Hobby> hobbies = new ArrayList<Hobby>();
        int[]hobbiesID = user.getHobbies();
        for(int i=0; i<hobbiesID.length; i++){
            String hobbyName = HobbyStorage.getHobbyName(hobbiesID[i]);
            if(hobbyName != null){
                hobbies.add(new Hobby(hobbyName, hobbiesMatchedWithCurrentUserId.contains(hobbiesID[i])));
            }
        }
        return hobbies;
    }

}
