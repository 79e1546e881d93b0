/*
 * Names the checkbox groups FilterModel keeps states for; INTERESTS is the only one.
 */
package com.jm.joinmamas.filter.model;

public enum CheckboxGroupType {
    INTERESTS
}
