/*
 * Opens a BS date picker fragment when a nepaliDate row's date box is tapped, and writes the
 * chosen date into holder.dateInput as dd-mm-yyyy. That text change reaches the row's
 * FieldTextWatcher, which stores the string as the field's model value.
 */
package app.dynamic.fields;

import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.hornet.dateconverter.DatePicker.DatePickerDialog;

import app.util.text.TextUtil;

import java.util.Calendar;

public class DateClickListener implements View.OnClickListener {

    public final DynamicFieldsAdapter adapter;
    public final DynamicFieldsAdapter.DynamicViewHolder holder;

    public DateClickListener(DynamicFieldsAdapter adapter, DynamicFieldsAdapter.DynamicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Reset to now; this picker is created without it.
        adapter.selectedDate = Calendar.getInstance();
        new DatePickerDialog();
        DatePickerDialog calendarDatePickerDialogFragment = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog calendarDatePickerDialogFragment, int year, int month, int day) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, month, day);
                String days = String.valueOf(day);
                String mo = String.valueOf(month + 1);


                // Both parts are zero-padded to two digits: day 5, month index 2, year 2080 gives
                // "05-03-2080".
                if (day < 10)
                    days = TextUtil.concatStringInt("0", day);
                // month is zero-based, so index 8 shows as "09" and index 9 as "10" with no
                // padding.
                if (month < 9)
                    mo = TextUtil.concatStringInt("0", month + 1);
                holder.dateInput.setText(days + "-" + mo + "-" + year);
            }
        });
        // adapter.context must be a AppCompatActivity; a ClassCastException is not caught here.
        calendarDatePickerDialogFragment.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), "");
    }
}
