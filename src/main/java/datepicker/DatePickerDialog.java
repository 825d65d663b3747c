/*
 * Wraps an Android DatePicker in an AlertDialog that opens on the given date. Pressing 确定 passes
 * the dialog itself to the registered listener, which then reads the date through the getters.
 * Those getters read the picker live, so they return whatever the user has scrolled to.
 */
package datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

/** A dialog with a date picker; 确定 hands the picked date to the listener. */
public class DatePickerDialog extends AlertDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog);
    }

    private final DatePicker picker;
    private OnDateSetListener listener;

    public DatePickerDialog(Context context, boolean cancelable, int year, int month, int day) {
        super(context);
        setCancelable(cancelable);
        picker = new DatePicker(context);
        // month is 0-based here, as DatePicker.updateDate expects, unlike the 1-based SolarDate.
        picker.updateDate(year, month, day);
        setView(picker);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            // With no listener set, 确定 only closes the dialog.
            if (listener != null) {
                listener.onDateSet(this);
            }
        });
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    public int getYear() {
        return picker.getYear();
    }

    /** 0-based. */
    public int getMonth() {
        return picker.getMonth();
    }

    public int getDay() {
        return picker.getDayOfMonth();
    }
}
