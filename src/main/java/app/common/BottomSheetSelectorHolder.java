package app.common;

import app.lmt.SelectorAdapter;

import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;

/**
 * Gives SelectorAdapter's rows the sheet they belong to.
 */
public class BottomSheetSelectorHolder implements SelectorAdapter.SelectorListener {

    public final LMTBottomSheetListSelector selector;

    public BottomSheetSelectorHolder(LMTBottomSheetListSelector selector) {
        this.selector = selector;
    }
}
