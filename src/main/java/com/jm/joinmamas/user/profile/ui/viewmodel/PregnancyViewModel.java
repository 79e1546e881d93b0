/*
 * Holds an expected delivery date together with a pregnant flag. The factory and setDeliveryDate
 * derive the flag from whether the date is non-null.
 */
package com.jm.joinmamas.user.profile.ui.viewmodel;

import java.io.Serializable;
import java.util.Date;

public class PregnancyViewModel implements Serializable {
  private Date deliveryDate;
  private boolean isPregnant;

  public static PregnancyViewModel from(Date date) {
    return new PregnancyViewModel(date, (date != null));
  }

  public PregnancyViewModel(Date deliveryDate, boolean isPregnant) {
    this.deliveryDate = deliveryDate;
    this.isPregnant = isPregnant;
  }

  public Date getDeliveryDate() {
    return deliveryDate;
  }

  public void setDeliveryDate(Date deliveryDate) {
    this.deliveryDate = deliveryDate;
    isPregnant = (deliveryDate != null);
  }

  public boolean isPregnant() {
    return isPregnant;
  }

  /**
   * Only the flag changes here and the date is left as it is, so the flag and the date can
   * disagree, for example true with a null date.
   */
  public void setPregnant(boolean pregnant) {
    isPregnant = pregnant;
  }
}
