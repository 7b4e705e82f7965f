/*
 * Passes a choice from the bottom-sheet list to the new-contact form. The chosen position picks an
 * agent from the fragment's agentList, writes that agent's name into edAgent and records the
 * position in selectedAgentIndex.
 */
package app.send.cashpickup.addnew;

import com.zalmevel.mblnepal.api.responsePojo.AgentListPojo;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.addNew.SendMoneyForCashPickUpNewContactFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;

public class AgentSelectListener implements LMTBottomSheetListSelector.SelectorListener {

    public final SendMoneyForCashPickUpNewContactFragment fragment;

    public AgentSelectListener(SendMoneyForCashPickUpNewContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        // The position must be a valid index into agentList.getData(), so the list from
        // AgentListCallback has to be loaded before a selection is made.
        fragment.edAgent.setText(((AgentListPojo.DataBean) fragment.agentList.getData().get(position)).getAgentName());
        fragment.selectedAgentIndex = position;
    }
}
