/*
 * Holds the default page size, 20, for matching user searches.
 */
package com.jm.joinmamas.matching.model;

public interface MatchingConfig {
    Integer defaultPageSize = 20;
}
