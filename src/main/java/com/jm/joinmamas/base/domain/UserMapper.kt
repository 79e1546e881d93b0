/*
 * Builds a UserViewModel from a UserData and a LocationType by copying the user's fields onto a
 * fresh instance, then adding one ChildViewModel per child.
 */
package com.jm.joinmamas.base.domain

import com.jm.joinmamas.matching.api.entity.UserData
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel
import com.jm.joinmamas.user.model.profile.LocationType
import com.jm.joinmamas.user.usercard.ui.viewmodel.ChildViewModel

class UserMapper {

    fun toViewModel(userData: UserData, locationType: LocationType): UserViewModel {
        val viewModel = UserViewModel()
        with(viewModel) {
            id = userData.user.id
            name = userData.user.firstName
            surname = userData.user.lastName
            about = userData.user.interestsString
            // Null whenever the user data carries no search info, so the view model must tolerate
            // a missing distance.
            distance = userData.searchInfo?.distance
            lastOnlineDate = userData.user.lastSeenDate
            birthDate = userData.user.birthDate
            hobbies = userData.user.hobbies
            networks = userData.user.networks
            estimatedBirthDate = userData.user.estimatedBirthDate
            location = userData.user.location
            currentLocation = userData.user.currentLocation
            this.locationType = locationType
            val userPhoto = userData.user.photo
            if (userPhoto != null) {
                photo = userPhoto
            } else {
                photo = null
            }
            userData.user.children.forEach {
                // A child without a photo object already yields null here; the next line also maps
                // an id of -1 to null, so ChildViewModel receives null in both cases.
                val id = it.photo?.id
                // -1 marks a child without a photo
                val childPhotoId = if (id == -1) null else id
                // Children are added in list order, and an empty children list adds none.
                addChild(ChildViewModel(childPhotoId, it.firstName, it.birthDate, it.gender))
            }
        }
        return viewModel
    }
}
