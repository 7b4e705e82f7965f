/*
 * Builds a form from a list of DynamicViewsModel entries, one RecyclerView row per field, choosing
 * an input mode from each field's keyboard value: typed text or number, a tap-to-pick date box, or
 * a list chooser. Each bind resets the recycled row, sets hints, filters and IME action, attaches
 * click listeners for date and chooser modes, and then attaches fresh text watchers that write
 * edits back into fields at that position. The constructor reads the user's details from
 * preferences for the currency symbol and opens a DBManager for translated labels. Context, lists,
 * listener and picker state are public and read directly by the listener and watcher classes.
 */
package app.dynamic.fields;

import com.google.gson.Gson;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.R;
import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.model.DynamicViewsModel;
import com.zalmevel.mblnepal.model.UserDetails;

import app.common.SharedPrefsHelper;
import app.utilities.callbacks.details.PositionListener;
import app.util.text.TextUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class DynamicFieldsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Held by reference and changed in place: watchers and pickers set values on its entries, so
     * the caller's list reflects the user's input.
     */
    public ArrayList<DynamicViewsModel> fields;
    // also read as items
    public ArrayList<DynamicViewsModel> items;
    public SharedPrefsHelper prefs;
    public UserDetails userDetails;
    /**
     * Reset to now by the date listeners each time a picker opens.
     */
    public Calendar selectedDate;
    /**
     * Last AD dialog built by DateFormatClickListener; replaced on each AD pick from any row.
     */
    public DatePickerDialog datePicker;
    public DBManager dbManager;
    public PositionListener listener;

    public DynamicFieldsAdapter(Context context, ArrayList<DynamicViewsModel> fields, PositionListener listener) {
        this.context = context;
        this.fields = fields;
        this.items = fields;
        // Preferences file named by the app_name string; userDetails and isMerchantLogged are read
        // from it.
        this.prefs = new SharedPrefsHelper(context, context.getString(R.string.app_name));
        this.listener = listener;
        // Both watchers read the currency symbol from this object on every edit.
        userDetails = new Gson().fromJson(prefs.prefs.getString("userDetails", ""), UserDetails.class);

        // A failure while creating or opening the database is only printed, and
        // DateFormatClickListener still reads its labels through dbManager.
        try {
            dbManager = new DBManager(context);
            dbManager.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View v = TextUtil.inflateLayout(parent, com.zalmevel.mblnepal.R.layout.recycler_item_dynamic_view,parent, false);
        return new DynamicViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        DynamicViewHolder holder = (DynamicViewHolder) holder1;
        // A recycled row first drops the watchers of the field it showed before, so they neither
        // clear that field below nor copy this field's input into it.
        holder.fieldInput.removeTextChangedListener(holder.fieldWatcher);
        holder.dateInput.removeTextChangedListener(holder.dateWatcher);
        // Cleared while no watcher is attached, so this does not wipe the model value; the row
        // starts empty even when its model already holds a value.
        holder.fieldInput.setText("");
        holder.dateInput.setText("");
        holder.fieldInput.setHint(fields.get(position).getTypeName());
        holder.dateInput.setHint(fields.get(position).getTypeName());
        holder.spinnerInput.setHint(fields.get(position).getTypeName());
        holder.hintView.setText(fields.get(position).getTypeName());

        // All three input areas are hidden and the hint made invisible first; each branch below
        // shows only its own.
        holder.spinnerLayout.setVisibility(View.GONE);
        holder.dateInput.setVisibility(View.GONE);
        holder.fieldInput.setVisibility(View.GONE);
        holder.hintView.setVisibility(View.INVISIBLE);

        // Next only when a following field exists and it is typed input; the last field, or one
        // before a Date, nepaliDate or Spinner field, gets Done. With keyboards Text, Number,
        // Date, row 0 gets Next and rows 1 and 2 get Done.
        if (fields.size() > position + 1 && !fields.get(position + 1).getKeyboard().equalsIgnoreCase("Date") && !fields.get(position + 1).getKeyboard().equalsIgnoreCase("nepaliDate") && !fields.get(position + 1).getKeyboard().equalsIgnoreCase("Spinner")) {
            holder.fieldInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else
            holder.fieldInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Hint colour follows the merchant flag in preferences.
        if (prefs.prefs.getBoolean("isMerchantLogged", false))
            holder.hintView.setTextColor(context.getColor(com.zalmevel.mblnepal.R.color.colorPrimaryMerchant));
        else
            holder.hintView.setTextColor(context.getColor(com.zalmevel.mblnepal.R.color.colorPrimary));

        // Keyboard values are matched ignoring case; any value not listed, including an empty one,
        // falls to the final else and is handled as text.
        if (fields.get(position).getKeyboard().equalsIgnoreCase("Number")) {
            Log.e("f", TextUtil.newBuilderWith("onBindViewHolder: ").append(fields.get(position).getTypeName()).toString());
            // Numbers may contain a decimal point and are capped at 16 characters.
            holder.fieldInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            InputFilter[] FilterArray1 = new InputFilter[1];
            FilterArray1[0] = new InputFilter.LengthFilter(16);
            holder.fieldInput.setFilters(FilterArray1);
            holder.fieldInput.setEnabled(true);
            holder.fieldInput.setFocusable(true);
            holder.dateInput.setVisibility(View.GONE);
            holder.fieldInput.setVisibility(View.VISIBLE);
            if (TextUtil.getTextLength(holder.fieldInput) > 0)
                holder.hintView.setVisibility(View.VISIBLE);
        } else if (fields.get(position).getKeyboard().equalsIgnoreCase("Text")) {
            Log.e("f", TextUtil.newBuilderWith("onBindViewHolder: ").append(fields.get(position).getTypeName()).toString());
            holder.fieldInput.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] FilterArray1 = new InputFilter[1];
            // Text input is capped at 50 characters.
            FilterArray1[0] = new InputFilter.LengthFilter(50);
            holder.fieldInput.setFilters(FilterArray1);
            holder.fieldInput.setFocusable(true);
            holder.fieldInput.setEnabled(true);
            holder.dateInput.setVisibility(View.GONE);
            holder.fieldInput.setVisibility(View.VISIBLE);
            if (TextUtil.getTextLength(holder.fieldInput) > 0)
                holder.hintView.setVisibility(View.VISIBLE);
        } else if (fields.get(position).getKeyboard().equalsIgnoreCase("String")) {
            Log.e("f", TextUtil.newBuilderWith("onBindViewHolder: ").append(fields.get(position).getTypeName()).toString());
            // String is handled exactly as Text.
            holder.fieldInput.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] FilterArray1 = new InputFilter[1];
            FilterArray1[0] = new InputFilter.LengthFilter(50);
            holder.fieldInput.setFilters(FilterArray1);
            holder.fieldInput.setFocusable(true);
            holder.fieldInput.setEnabled(true);
            holder.dateInput.setVisibility(View.GONE);
            holder.fieldInput.setVisibility(View.VISIBLE);
            if (TextUtil.getTextLength(holder.fieldInput) > 0)
                holder.hintView.setVisibility(View.VISIBLE);
        } else if (fields.get(position).getKeyboard().equalsIgnoreCase("Date")) {
            Log.e("f", TextUtil.newBuilderWith("onBindViewHolder: ").append(fields.get(position).getTypeName()).toString());
            // The date box is not focusable, so taps open DateFormatClickListener instead of the
            // keyboard; the empty filter array removes the 10-character cap a nepaliDate bind may
            // have left on this recycled row.
            holder.dateInput.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.dateInput.setFocusable(false);
            holder.dateInput.setFilters(new InputFilter[0]);
            holder.dateInput.setEnabled(true);
            holder.dateInput.setVisibility(View.VISIBLE);
            holder.fieldInput.setVisibility(View.GONE);
            if (TextUtil.getTextLength(holder.dateInput) > 0)
                holder.hintView.setVisibility(View.VISIBLE);

            holder.dateInput.setOnClickListener(new DateFormatClickListener(DynamicFieldsAdapter.this,holder));
        } else if (fields.get(position).getKeyboard().equalsIgnoreCase("nepaliDate")) {
            try {
                Log.e("f", "onBindViewHolder: " + fields.get(position).getTypeName());
                holder.dateInput.setInputType(InputType.TYPE_CLASS_TEXT);
                // Capped at 10 characters, the length of a dd-mm-yyyy string such as "05-03-2080".
                holder.dateInput.setMaxEms(10);
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(10);
                holder.dateInput.setFilters(FilterArray);
                holder.dateInput.setFocusable(false);
                holder.dateInput.setEnabled(true);
                holder.dateInput.setVisibility(View.VISIBLE);
                holder.fieldInput.setVisibility(View.GONE);
                holder.dateInput.setOnClickListener(new DateClickListener(DynamicFieldsAdapter.this,holder));
            } catch (Exception e) {
                // Any failure is only printed, leaving the row partly set up.
                e.printStackTrace();
            }
        } else if (fields.get(position).getKeyboard().equalsIgnoreCase("Spinner")) {
            // Spinner rows show only spinnerLayout; spinnerInput's text is not reset here.
            holder.spinnerLayout.setVisibility(View.VISIBLE);
            holder.spinnerInput.setOnClickListener(new SpinnerClickListener(DynamicFieldsAdapter.this, position, holder));
        } else {
            Log.e("f", TextUtil.newBuilderWith("onBindViewHolder: ").append(fields.get(position).getTypeName()).toString());
            holder.fieldInput.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] FilterArray1 = new InputFilter[1];
            FilterArray1[0] = new InputFilter.LengthFilter(50);
            holder.fieldInput.setFilters(FilterArray1);
            holder.fieldInput.setEnabled(true);
            holder.fieldInput.setFocusable(true);
            holder.dateInput.setVisibility(View.GONE);
            holder.fieldInput.setVisibility(View.VISIBLE);
            if (TextUtil.getTextLength(holder.fieldInput) > 0)
                holder.hintView.setVisibility(View.VISIBLE);
        }

        // A new flag on each bind, so watchers from an earlier bind of this row do not share it.
        boolean[] amountChecked = new boolean[]{false};
        // Watchers are added after every setText and setFilters call above, so binding fires none
        // of them; they are kept on the holder so the next bind can remove them, and each captures
        // this position.
        holder.fieldInput.addTextChangedListener(holder.fieldWatcher = new AmountTextWatcher(DynamicFieldsAdapter.this,position,holder,amountChecked));
        // Both watchers are attached whatever the mode, so picker output written into dateInput is
        // stored too.
        holder.dateInput.addTextChangedListener(holder.dateWatcher = new FieldTextWatcher(DynamicFieldsAdapter.this,position,holder));
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    /**
     * Holds one row's views, found once when the row is inflated, plus the watchers of its latest
     * bind.
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder {

        public EditText fieldInput, spinnerInput, dateInput;
        public TextView hintView;
        public LinearLayout spinnerLayout;
        // the watchers the last bind added to fieldInput and dateInput
        public android.text.TextWatcher fieldWatcher, dateWatcher;

        public DynamicViewHolder(View v) {
            super(v);
            fieldInput = v.findViewById(com.zalmevel.mblnepal.R.id.edField);
            spinnerInput = v.findViewById(com.zalmevel.mblnepal.R.id.edSpinner);
            spinnerLayout = v.findViewById(com.zalmevel.mblnepal.R.id.llSpinner);
            dateInput = v.findViewById(com.zalmevel.mblnepal.R.id.edDate);
            hintView = v.findViewById(com.zalmevel.mblnepal.R.id.tvFieldHint);
        }
    }
}
