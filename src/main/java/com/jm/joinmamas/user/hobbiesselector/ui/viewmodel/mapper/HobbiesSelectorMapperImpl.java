/*
 * Implements HobbiesSelectorMapper, which declares nothing, so this class adds no behaviour.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.mapper;

public class HobbiesSelectorMapperImpl implements HobbiesSelectorMapper {
}
