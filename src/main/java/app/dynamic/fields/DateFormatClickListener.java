/*
 * Lets the user pick a date for a Date row: a bottom sheet asks for AD or BS, then the matching
 * picker opens. The pick is written twice: dateInput gets a readable form with a named month, and
 * the hidden fieldInput gets a tagged form such as "AD:05-03-2024" or "BS:05-03-2080". Sheet
 * labels come from dbManager with English fallbacks. The AD dialog is kept in adapter.datePicker,
 * one field shared by every row.
 */
package app.dynamic.fields;

import androidx.appcompat.app.AppCompatActivity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.DatePicker;

import com.zalmevel.mblnepal.utils.LMTBottomSheetList;

import app.common.IndexedClickListener;
import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class DateFormatClickListener implements View.OnClickListener {

    public final DynamicFieldsAdapter adapter;
    public final DynamicFieldsAdapter.DynamicViewHolder holder;

    public DateFormatClickListener(DynamicFieldsAdapter adapter, DynamicFieldsAdapter.DynamicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> type = new ArrayList<>();
        // Index 0 is AD and index 1 is BS; onItemSelected maps positions by this order.
        type.add(adapter.dbManager.getLanguages("dateEnglish", "AD"));
        type.add(adapter.dbManager.getLanguages("dateNepali", "BS"));
        LMTBottomSheetList sheetList = new LMTBottomSheetList("",
                adapter.dbManager.getLanguages("dateTypeTitle", "Select date format"), type,
                adapter.dbManager.getLanguages("cancel", "Cancel"),
                false,
                true,
                new IndexedClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // 0: AD (Gregorian) picker, 1: BS (Nepali) picker
                        switch (position) {
                            case 0:
                                // Reset to today so the AD picker opens on the current date.
                                adapter.selectedDate = Calendar.getInstance();
                                adapter.datePicker = new DatePickerDialog(v.getRootView().getContext(), new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                        Calendar selectedDate = Calendar.getInstance();
                                        selectedDate.set(year, month, dayOfMonth);

                                        String day = String.valueOf(dayOfMonth);
                                        String mo = String.valueOf(month + 1);


                                        // Same padding as the BS branch: day 7, month index 10
                                        // gives "07" and "11".
                                        if (dayOfMonth < 10)
                                            day = TextUtil.concatStringInt("0", dayOfMonth);
                                        if (month < 9)
                                            mo = TextUtil.concatStringInt("0", month + 1);

                                        // Readable form is padded day, a space, the month name
                                        // from formatAdMonth for the two-digit month, a space, and
                                        // the year.
                                        holder.dateInput.setText(TextUtil.newBuilderWithTwo(day," ").append(AmountFormatter.formatAdMonth(mo)).append(" ").append(year).toString());
                                        // Order matters: dateInput's FieldTextWatcher first stores
                                        // the readable form, then this setText fires fieldInput's
                                        // AmountTextWatcher, which overwrites the model value, so
                                        // the field ends up holding the tagged "AD:dd-mm-yyyy"
                                        // string.
                                        holder.fieldInput.setText("AD:" + day + "-" + mo + "-" + year);
                                    }
                                }, adapter.selectedDate.get(Calendar.YEAR), adapter.selectedDate.get(Calendar.MONTH), adapter.selectedDate.get(Calendar.DAY_OF_MONTH));

                                // Limits follow the type name, ignoring case: date of birth and
                                // date of issue cannot be later than now, date of expiry cannot be
                                // earlier; any other name has no limit.
                                if (adapter.fields.get(holder.getAdapterPosition()).getTypeName().equalsIgnoreCase("date of birth"))
                                    adapter.datePicker.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                                else if (adapter.fields.get(holder.getAdapterPosition()).getTypeName().equalsIgnoreCase("date of issue"))
                                    adapter.datePicker.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                                else if (adapter.fields.get(holder.getAdapterPosition()).getTypeName().equalsIgnoreCase("date of expiry"))
                                    adapter.datePicker.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
                                // Spinner mode replaces the calendar view, and the window
                                // background is set to white before the dialog is shown.
                                adapter.datePicker.getDatePicker().setCalendarViewShown(false);
                                adapter.datePicker.getDatePicker().setSpinnersShown(true);
                                adapter.datePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                adapter.datePicker.show();
                                break;
                            case 1:
                                // Reset to now, though the BS picker is created without it.
                                adapter.selectedDate = Calendar.getInstance();
                                new com.hornet.dateconverter.DatePicker.DatePickerDialog();
                                com.hornet.dateconverter.DatePicker.DatePickerDialog calendarDatePickerDialogFragment = com.hornet.dateconverter.DatePicker.DatePickerDialog.newInstance(new com.hornet.dateconverter.DatePicker.DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(com.hornet.dateconverter.DatePicker.DatePickerDialog calendarDatePickerDialogFragment, int year, int month, int day) {
                                        Calendar selectedDate = Calendar.getInstance();
                                        selectedDate.set(year, month, day);

                                        String days = String.valueOf(day);
                                        String mo = String.valueOf(month + 1);


                                        if (day < 10)
                                            days = TextUtil.concatStringInt("0", day);
                                        if (month < 9)
                                            mo = TextUtil.concatStringInt("0", month + 1);
                                        // Same layout as the AD branch, with the month name taken
                                        // from formatBsMonth.
                                        holder.dateInput.setText(TextUtil.newBuilderWithTwo(days," ").append(AmountFormatter.formatBsMonth(mo)).append(" ").append(year).toString().toString());
                                        // Written after dateInput for the same reason as the AD
                                        // branch, so the model value keeps the "BS:dd-mm-yyyy"
                                        // form.
                                        holder.fieldInput.setText("BS:" + days + "-" + mo + "-" + year);
                                    }
                                });
                                // adapter.context must be a AppCompatActivity here; unlike the sheet
                                // below, there is no fallback cast.
                                calendarDatePickerDialogFragment.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), "");
                                break;
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
        // The sheet is shown with context cast to AppCompatActivity first, then to c.o.d.e_2. If both
        // throw, the errors are only printed and no sheet appears.
        try {
            sheetList.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), "Date Sheet");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sheetList.show(((androidx.fragment.app.FragmentActivity) adapter.context).getSupportFragmentManager(), "Date Sheet");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
