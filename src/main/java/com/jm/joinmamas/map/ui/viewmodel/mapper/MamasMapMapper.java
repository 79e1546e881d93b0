/*
 * Contract for turning a paired matching response into the map view model.
 */
package com.jm.joinmamas.map.ui.viewmodel.mapper;

import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewModel;

public interface MamasMapMapper {
    MamasMapViewModel map(MatchingMapResponseDto curLocResponse);
}
