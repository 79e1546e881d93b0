/*
 * Implements the intro location mapper type and, having no methods, adds no behavior.
 */
package com.jm.joinmamas.intro.introlocation.ui.viewmodel.mapper;

public class IntroLocationMapperImpl implements IntroLocationMapper {
}
