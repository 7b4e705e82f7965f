package app.dynamic.fields;

import android.view.View;

import app.util.text.TextUtil;

import java.util.Calendar;

/**
 * Handles taps on "nepaliDate" fields. It opens the same picker as the BS branch and writes plain
 * "dd-mm-yyyy" to dateInput, with no prefix and nothing in fieldInput.
 */
public class DateClickListener implements View.OnClickListener {

    public final DynamicFieldsAdapter adapter;
    public final DynamicFieldsAdapter.DynamicViewHolder holder;

    public DateClickListener(DynamicFieldsAdapter adapter, DynamicFieldsAdapter.DynamicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedDate = Calendar.getInstance();
        new f.h.a.b.b_2();
        f.h.a.b.b_2 calendarDatePickerDialogFragment = f.h.a.b.b_2.E1(new f.h.a.b.b_2.d_2() {
            @Override
            public void a(f.h.a.b.b_2 calendarDatePickerDialogFragment, int year, int month, int day) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, month, day);
                String days = String.valueOf(day);
                String mo = String.valueOf(month + 1);


                if (day < 10)
                    days = TextUtil.concatStringInt("0", day);
                // The month is zero-based, so month < 9 pads displayed months 1 to 9; for example,
                // month 0 gives "01".
                if (month < 9)
                    mo = TextUtil.concatStringInt("0", month + 1);
                holder.dateInput.setText(days + "-" + mo + "-" + year);
            }
        });
        // adapter.context must be a c.b.k.d_2; a ClassCastException is not caught here.
        calendarDatePickerDialogFragment.z1(((c.b.k.d_2) adapter.context).k(), "");
    }
}
