/*
 * Contract for any source that supplies a list of checkbox items.
 */
package com.jm.joinmamas.filter.model.abs;

import java.util.List;

public interface CheckboxConfig {

    List<CheckboxItem> getSortedById();

}
