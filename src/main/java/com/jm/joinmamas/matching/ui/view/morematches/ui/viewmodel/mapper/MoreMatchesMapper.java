/*
 * Declares a mapper interface for more matches that has no methods, so it places no contract on
 * implementers.
 */
package com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.mapper;

public interface MoreMatchesMapper {

}
