package app.common;

import app.lmt.LmtAdapter;

import com.zalmevel.mblnepal.utils.LMTBottomSheetList;

/**
 * Gives LmtAdapter's rows the sheet they belong to.
 */
public class BottomSheetListHolder implements LmtAdapter.LmtAdapterListener {

    public final LMTBottomSheetList list;

    public BottomSheetListHolder(LMTBottomSheetList list) {
        this.list = list;
    }
}
