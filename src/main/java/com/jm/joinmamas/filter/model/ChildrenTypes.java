/*
 * Int codes for the children filter mode, stored in FilterModel.currentChildrenType.
 */
package com.jm.joinmamas.filter.model;

public interface ChildrenTypes {
    int TRIMESTERS = 0;
    int AGES = 1;
    int BOTH = 2;
}
