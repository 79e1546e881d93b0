/*
 * Class in the filter package with no members.
 */
package com.jm.joinmamas.filter;

public class ProfileToFilterGenderMapper {

}
