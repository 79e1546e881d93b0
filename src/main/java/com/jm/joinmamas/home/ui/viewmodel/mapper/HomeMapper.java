/*
 * Declares the conversion of a home API response into the HomeViewModel that the home screen
 * shows.
 */
package com.jm.joinmamas.home.ui.viewmodel.mapper;

import com.jm.joinmamas.home.api.HomeResponse;
import com.jm.joinmamas.home.ui.viewmodel.HomeViewModel;

public interface HomeMapper {
    HomeViewModel toViewModel(HomeResponse homeResponse);
}
