/*
 * Implements the intro mapper type and, having no methods, adds no behavior.
 */
package com.jm.joinmamas.intro.ui.viewmodel.mapper;

public class IntroMapperImpl implements IntroMapper {
}
