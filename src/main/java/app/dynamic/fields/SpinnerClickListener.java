/*
 * Opens a bottom sheet listing the option names of a Spinner field and applies the user's choice.
 * A pick shows the option's name in spinnerInput, records its index, and stores the option's
 * value, not its name, as the field's model value, then passes the index to the adapter's
 * listener.
 */
package app.dynamic.fields;

import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.zalmevel.mblnepal.model.DynamicViewsModel;
import com.zalmevel.mblnepal.model.LMTBottomSheetSelectorModel;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;

import java.util.ArrayList;

public class SpinnerClickListener implements View.OnClickListener {

    public final DynamicFieldsAdapter adapter;
    public final int position;
    public final DynamicFieldsAdapter.DynamicViewHolder holder;

    public SpinnerClickListener(DynamicFieldsAdapter adapter, int position, DynamicFieldsAdapter.DynamicViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A null or empty option list makes the tap do nothing, so no sheet opens.
        if (adapter.fields.get(position).getFieldValueBean() != null && adapter.fields.get(position).getFieldValueBean().size() > 0) {
            ArrayList<LMTBottomSheetSelectorModel> filte = new ArrayList<>();
            for (int i = 0; i < adapter.fields.get(position).getFieldValueBean().size(); i++) {
                LMTBottomSheetSelectorModel model = new LMTBottomSheetSelectorModel();
                model.setName(adapter.fields.get(position).getFieldValueBean().get(i).getName());
                // Each entry carries its index in the option list.
                model.setPosition(i);
                filte.add(model);
            }
            LMTBottomSheetListSelector sheetList = new LMTBottomSheetListSelector(adapter.fields.get(position).getTypeName(), filte, new LMTBottomSheetListSelector.SelectorListener() {
                @Override
                public void onItemSelected(int pos) {
                    holder.hintView.setVisibility(View.VISIBLE);
                    // Name and value are separate: the option at index 2 shows its name here,
                    // while the model gets its value below.
                    holder.spinnerInput.setText(adapter.fields.get(position).getFieldValueBean().get(pos).getName());
                    adapter.fields.get(position).setSelectedSpinnerPosition(pos);
                    DynamicViewsModel model = adapter.fields.get(position);
                    model.setValue(adapter.fields.get(position).getFieldValueBean().get(pos).getValue());
                    // Only the option index is passed, not the field's position in the form.
                    adapter.listener.onPositionSelected(pos);
                }
            });
            // adapter.context must be an AppCompatActivity or this cast throws.
            sheetList.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), "Select Biller");
        }
    }
}
