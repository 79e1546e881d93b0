/*
 * Mapper type for the hobbies selector; it declares no methods.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.mapper;

public interface HobbiesSelectorMapper {
}
