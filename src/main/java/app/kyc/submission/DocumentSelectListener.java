/*
 * Reacts to a document chosen in the picker of KycUploadDocumentActivity. It shows the document
 * name, records the position, reveals the bottom layout and rebuilds frontFields from that
 * document's field definitions. It then attaches a new DynamicFieldsAdapter over that list to the
 * document RecyclerView. The position indexes documentsWithFields, so DocumentsCallback must have
 * stored that list first.
 */
package app.kyc.submission;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmevel.mblnepal.model.DynamicViewsModel;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycUploadDocumentActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector.SelectorListener;

import app.dynamic.fields.DynamicFieldsAdapter;

/**
 * SelectorListener for the document picker of KycUploadDocumentActivity;
 * shows the dynamic fields of the chosen document.
 */
public class DocumentSelectListener implements SelectorListener {

    public final KycUploadDocumentActivity activity;

    public DocumentSelectListener(KycUploadDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.edDocument.setText(activity.documentsWithFields.getData().get(position).getDocumentName());
        // The same position is stored as both selectedSide and selectedDocumentPosition; the loop
        // below reads the list through selectedSide.
        activity.selectedSide = position;
        activity.selectedDocumentPosition = position;
        activity.llBottom.setVisibility(View.VISIBLE);
        // Clearing first stops fields of a previously chosen document from staying in the list.
        activity.frontFields.clear();
        for (int i = 0; i < activity.documentsWithFields.getData().get
                (activity.selectedSide).getFields().size(); i++) {
            // The keyboard match ignores case, so a field whose keyboard is MOBILE or amount gets
            // Number, while any other value, such as Text, is copied unchanged.
            DynamicViewsModel dynamicFieldModel = new DynamicViewsModel();
            // Mobile and amount fields use the numeric keyboard
            dynamicFieldModel.setKeyboard(activity.documentsWithFields.getData().get(activity.selectedSide).getFields().get(i).getKeyboard().equalsIgnoreCase("Mobile number") ||
                    activity.documentsWithFields.getData().get(activity.selectedSide).getFields().get(i).getKeyboard().equalsIgnoreCase("Mobile") ||
                    activity.documentsWithFields.getData().get(activity.selectedSide).getFields().get(i).getKeyboard().equalsIgnoreCase("Amount") ||
                    activity.documentsWithFields.getData().get(activity.selectedSide).getFields().get(i).getKeyboard().equalsIgnoreCase("Mobilenumber") ? "Number"
                    : activity.documentsWithFields.getData().get(activity.selectedSide).getFields().get(i).getKeyboard());
            dynamicFieldModel.setValue("");
            // The type name fills both the type name and the field name, while value and input
            // format start empty.
            dynamicFieldModel.setTypeName(activity.documentsWithFields.getData().get(activity.selectedSide).getFields().get(i).getTypeName());
            dynamicFieldModel.setFieldName(activity.documentsWithFields.getData().get(activity.selectedSide).getFields().get(i).getTypeName());
            dynamicFieldModel.setInputFormat("");
            activity.frontFields.add(dynamicFieldModel);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
        activity.recyclerDynamicDocument.setLayoutManager(layoutManager);
        activity.recyclerDynamicDocument.setNestedScrollingEnabled(false);
        // Field clicks go to NoOpFieldListener and are ignored.
        activity.documentAdapter = new DynamicFieldsAdapter(activity,
                activity.frontFields, new NoOpFieldListener(activity));
        activity.recyclerDynamicDocument.setAdapter(activity.documentAdapter);
        // After this line, documentAdapter and dynamicFieldsAdapter point to the same adapter.
        activity.dynamicFieldsAdapter = activity.documentAdapter;
        activity.recyclerDynamicDocument.setVisibility(View.VISIBLE);
    }
}
