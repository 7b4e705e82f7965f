/*
 * Reacts to a pick in the subcategory bottom sheet by recording the position and showing that
 * subcategory's name in edCategory.
 */
package app.kyc.business.callbacks;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding.FillBusinessKycActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;

public class BusinessSubCategorySelectListener implements LMTBottomSheetListSelector.SelectorListener {

    private final FillBusinessKycActivity activity;

    public BusinessSubCategorySelectListener(FillBusinessKycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Reads selectedSubCategory, which a category pick clears to null and
        // BusinessSubCategoriesCallback refills, so that reply must have been accepted before this
        // fires.
        activity.subCategoryPosition = position;
        activity.edCategory.setText(
                activity.selectedSubCategory.getData()
                        .get(position)
                        .getSubCategoryName()
        );
    }
}
