/*
 * Reacts to a pick in the category bottom sheet. It records the position, shows that category's
 * name and clears the dependent subcategory field and list. It then requests the subcategories for
 * the picked category, and the reply goes to BusinessSubCategoriesCallback, which refills
 * selectedSubCategory.
 */
package app.kyc.business.callbacks;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding.FillBusinessKycActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;

import util.network.NetworkUtils;

public class BusinessCategorySelectListener implements LMTBottomSheetListSelector.SelectorListener {

    private final FillBusinessKycActivity activity;

    public BusinessCategorySelectListener(FillBusinessKycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes into selectedCategory's data, so the categories must already be loaded
        // when the sheet fires this.
        activity.categoryPosition = position;
        activity.edBusiness.setText(
                activity.selectedCategory.getData()
                        .get(position)
                        .getCategoryName()
        );
        // Clears the old subcategory text and list, which belonged to the previously selected
        // category.
        activity.edCategory.setText("");
        activity.selectedSubCategory = null;

        // Without a network the subcategory list stays cleared and only the internet popup is
        // shown.
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.showInternetPopup();
        } else {
            activity.sessionManager.showProgress(false);
            // The category id is read back through categoryPosition, set above, and sent as a
            // string with the saved access token, which is an empty string when none is stored.
            activity.appService.fetchMerchantSubCategories(
                    activity.prefs.sharedPreferences.getString("userAccessToken", ""),
                    String.valueOf(
                            activity.selectedCategory.getData()
                                    .get(activity.categoryPosition)
                                    .getCategoryId()
                    )
            ).enqueue(new BusinessSubCategoriesCallback(activity));
        }
    }
}
