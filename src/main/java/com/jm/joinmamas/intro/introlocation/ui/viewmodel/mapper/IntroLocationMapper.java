/*
 * Declares the intro location mapper type, which has no methods.
 */
package com.jm.joinmamas.intro.introlocation.ui.viewmodel.mapper;

public interface IntroLocationMapper {
}
