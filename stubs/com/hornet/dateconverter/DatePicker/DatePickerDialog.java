package com.hornet.dateconverter.DatePicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the Nepali date picker of com.hornet.dateconverter, which no registry here
 * serves; written from the app's callers, with only the members they use. It shows a plain
 * android.widget.DatePicker on today and reports the picked date to the listener when OK is
 * pressed. The date is Gregorian (month zero-based): converting it to Bikram Sambat is the real
 * library's work and is not done here.
 */
public class DatePickerDialog extends DialogFragment {

    /** Told the picked date when the user confirms. */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int month, int day);
    }

    private OnDateSetListener listener;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker picker = new DatePicker(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onDateSet(this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
