/*
 * Maps strings of '0' and '1' onto the names in the constructor array, where position i names
 * interests[i]. mapInterests finds positions two strings both mark with '1', parseBitString lists
 * what one string marks, and toBitString builds such a string from checkbox states. The array
 * order therefore has to match the checkbox order and every stored string.
 */
package com.jm.joinmamas.user.usercard.ui.viewmodel.mapper;

import com.jm.joinmamas.filter.model.CheckboxItemDto;
import com.jm.joinmamas.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InterestsMapperImpl implements InterestsMapper {

    private final String[] interests;

    public InterestsMapperImpl(String[] interests){
        this.interests = interests;
    }

    /**
     * First compares current with profilesFilter, and only if that finds nothing compares it with
     * profileData. A position counts when both strings hold '1'. A first-pass hit is stored as
     * source 2, a second-pass hit as source 1, and otherwise the source stays 0. Example:
     * interests [A, B, C, D], current "1101" and profilesFilter "0111" give [B, D] with source 2.
     */
    @Override
    public InterestsDto mapInterests(String current, String profileData, String profilesFilter) {
        InterestsDto data  = new InterestsDto();
        List<String> mappedInterests = new ArrayList<>();

        try {

            // Only current and profileData are checked here. A null profilesFilter throws on the
            // next lines, and the catch then returns data with source 0.
            if ( StringUtils.isEmpty( current ) || StringUtils.isEmpty(profileData) ) {
                return data;
            }

            char currentChars[]             = current.toCharArray();
            char similarProfileFilterChar[] = profileData.toCharArray();
            char similarProfityChar[]       = profilesFilter.toCharArray();
            for(int i = 0; i < currentChars.length; i++ ) {
                char currentChar = currentChars[i];
                // IndexOutOfBounds protection
                if( similarProfityChar.length <= i || interests.length <= i ) {
                    break;
                }
                if( currentChar == similarProfityChar[i] && currentChar == '1' ) {
                    mappedInterests.add( interests[i] );
                }
            }

            if (mappedInterests.isEmpty())
            {
                for(int i = 0; i < currentChars.length; i++ ) {
                    char currentChar = currentChars[i];
                    // IndexOutOfBounds protection
                    if( similarProfileFilterChar.length <= i || interests.length <= i ) {
                        break;
                    }
                    if( currentChar == similarProfileFilterChar[i] && currentChar == '1' ) {
                        mappedInterests.add( interests[i] );
                    }
                }
                if (!mappedInterests.isEmpty())
                {
                    data.setProfilesData(mappedInterests);
                }
            }
            else
            {
                data.setProfileFilterData(mappedInterests);
            }
        }
        catch (Exception e) {
            return data;
        }
        return data;
    }

    /**
     * Adds interests[i] for each '1' at position i, so "0101" over [A, B, C, D] gives [B, D]. A
     * '1' past the end of the array throws, and the catch returns the names collected up to that
     * point.
     */
    @Override
    public List<String> parseBitString( String unmapped) {
        List<String> mappedInterests = new ArrayList<>();
        try {
            if (StringUtils.isEmpty(unmapped))
                return mappedInterests;

            char[] unmappedChars = unmapped.toCharArray();

            for( int i = 0; i < unmappedChars.length; i++ ) {
                char unmappedChar = unmappedChars[i];
                if (unmappedChar == '1')
                    mappedInterests.add(interests[ i ]);
            }
        }
        catch (Exception e) {
            return mappedInterests;
        }
        return mappedInterests;
    }

    /**
     * Writes one character per item, in list order. If no item is checked the result is the empty
     * string rather than all zeros; unchecked, checked, unchecked gives "010".
     */
    @Override
    public String toBitString(List<CheckboxItemDto> items) {
        StringBuilder builder = new StringBuilder("");
        boolean hasChecked = false;
        for(CheckboxItemDto item: items) {
            if(item.isChecked()) {
                builder.append("1");
                hasChecked = true;
            }
            else{
                builder.append("0");
            }
        }
        return (hasChecked) ? builder.toString() : "";
    }
}
