/*
 * Implements the empty more-matches mapper interface and adds no fields or methods of its own.
 */
package com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.mapper;

public class MoreMatchesMapperImpl implements MoreMatchesMapper {
}
