/*
 * Date input dialog: wraps the platform DatePickerDialog, starts from a Date given in the
 * arguments and reports the chosen date to a DatePickedListener. onCreate takes the date from
 * saved state if there is any, otherwise from the arguments. onCreateDialog splits it into year,
 * month and day, adds a title if the arguments hold ARGUMENT_TITLE, and replaces both buttons. OK
 * reads the picker and goes through onDateSet. The current date is saved under the same key the
 * arguments use.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog for date input.
 * use {@link #newInstance(Date)} to create fragment
 * use {@link #setListener(DatePickedListener)} set listener for picked date.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Not saved with the fragment, yet onDateSet calls it without a null check, so it must be set
     * before OK is pressed, including after recreation.
     */
    private DatePickedListener listener;
    private Date date;

    public static DatePickerFragment newInstance(Date value) {
        DatePickerFragment dialog = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARGUMENT_DATE", value);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(DatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readDate(savedInstanceState);
    }

    /**
     * Restore state of dialog or read date from arguments
     */
    private void readDate(Bundle savedInstanceState) {
        // Saved state wins, so the date picked most recently survives recreation instead of the
        // original argument.
        if (savedInstanceState != null) {
            this.date = (Date) savedInstanceState.getSerializable("ARGUMENT_DATE");
        } else {
            this.date = (Date) getArguments().getSerializable("ARGUMENT_DATE");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        /* Split stored date into year, month and day */
        final Calendar calendar = Calendar.getInstance();
        // date must be non-null here; the calendar uses the default time zone and locale.
        calendar.setTime(date);
        int yy = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so March is passed on
        // unchanged as 2.
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, yy, mm, dd);
        // Set up custom title
        if (getArguments().containsKey("ARGUMENT_TITLE")) {
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            final TextView customTitleView = new TextView(getActivity());
            customTitleView.setLayoutParams(layoutParams);
            // setPadding takes pixels, while the text size on the next line is given in dp (24).
            customTitleView.setPadding(10, 10, 10, 10);
            customTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            customTitleView.setText(getArguments().getInt("ARGUMENT_TITLE"));
            customTitleView.setTextColor(Color.parseColor("#000000"));
            dialog.setCustomTitle(customTitleView);
        }
        // Add buttons
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DatePicker datePicker = dialog.getDatePicker();
                // OK reads the picker values itself and passes them through onDateSet, so the
                // listener is notified before the dialog is dismissed.
                onDateSet(dialog.getDatePicker(), datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                dismiss();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel only dismisses: the listener is not called and date stays as it was.
                dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ARGUMENT_DATE", date);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month and day are replaced, so the time of day in the result is the moment of
        // picking; e.g. 2024, 2, 15 gives 15 March at the current time.
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        date = cal.getTime();
        // Each OK press notifies the listener once with the new date, which onSaveInstanceState
        // then keeps.
        listener.onDatePicked(date);
    }
}
