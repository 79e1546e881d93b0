/*
 * Builds a subclass's checkbox list once, in the constructor, and returns that same list unchanged
 * from every getSortedById call.
 */
package com.jm.joinmamas.filter.model.abs;

import java.util.List;

public abstract class AbsCheckboxConfig implements CheckboxConfig {

    private List<CheckboxItem> items;

    public AbsCheckboxConfig() {
        items = createItems();
    }

    @Override
    public List<CheckboxItem> getSortedById() {
        return items;
    }

    protected abstract List<CheckboxItem> createItems();

}
