package unnamed;

import java.util.Date;

/**
 * Listener for {@link DatePickerFragment}
 */
public interface DatePickedListener {

    /**
     * Called when date has been picked
     *
     * @param date - new date
     */
    void onDatePicked(Date date);
}
