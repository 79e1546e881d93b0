/*
 * Converts between interest-name lists and strings of '0' and '1', where each position stands for
 * one interest.
 */
package com.jm.joinmamas.user.usercard.ui.viewmodel.mapper;

import com.jm.joinmamas.filter.model.CheckboxItemDto;

import java.util.List;

public interface InterestsMapper {
    InterestsDto mapInterests(String current, String profileData, String profilesFilter );
    List<String> parseBitString(String unmapped);
    String toBitString ( List<CheckboxItemDto> items);
}
