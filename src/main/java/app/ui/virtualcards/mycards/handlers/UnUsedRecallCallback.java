package app.ui.virtualcards.mycards.handlers;

import android.view.View;
import android.widget.TextView;

import app.common.IndexedClickListener;
import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;

import com.zalmevel.mblnepal.api.responsePojo.RecallPelvanixPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * After an unused card is recalled, keeps it in the list with a zero balance and switches its
 * actions from recall to archive.
 */
public class UnUsedRecallCallback implements d_2<RecallPelvanixPojo> {
    public final UnUsedCardsFragment fragment;

    public UnUsedRecallCallback(UnUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(b_2<RecallPelvanixPojo> call, n_2<RecallPelvanixPojo> response) {
        if (response.b() && response.b != null) {
            String strResponse = new j_2().f(response.b);

            if (fragment.handleApiResponse(strResponse, true, true)) {
                // The card stays in the list; only its available actions change.
                fragment.llRecall.setVisibility(View.GONE);
                fragment.llArchive.setVisibility(View.VISIBLE);
                // selectedIndex must be a valid position here, because the size check below comes
                // after this get.
                fragment.cardsPojo.getData().get(fragment.selectedIndex).setCurrentBalance(0.00d);
                // This is placeholder text. It is replaced below whenever the list has cards,
                // which is always true once the get above has succeeded.
                fragment.tvAvailableBalance.setText(fragment.userDetails.getCurrencySymbol() + " 0");
                fragment.adapter.notifyDataSetChanged();
                if (fragment.cardsPojo.getData().size() > 0) {
                    fragment.selectedCard = fragment.cardsPojo.getData().get(fragment.selectedIndex);
                    TextView tvAvailableBalance = fragment.tvAvailableBalance;
                    StringBuilder builder = new StringBuilder();
                    tvAvailableBalance.setText(builder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(fragment.userDetails, builder, " ")
                            .append(fragment.selectedCard.getCurrentBalance()).append("").toString())).toString());
                    // A numeric owner is shown with a leading "+"; any other value is shown as it
                    // is.
                    if (fragment.isNumeric(fragment.selectedCard.getCardOwner())) {
                        fragment.tvPelvanixLinkedValue.setText(TextUtil.newBuilderWith("+").append(fragment.selectedCard.getCardOwner()).toString());
                    } else {
                        fragment.tvPelvanixLinkedValue.setText(fragment.selectedCard.getCardOwner());
                    }

                    // Stored without spaces, the same form used for the card number in a recall
                    // request.
                    HomeActivity.selectedCardNumber = ("" + fragment.selectedCard.getCardNumber()).replaceAll(" ", "");

                }

                LMTPopup lmtPopup = new LMTPopup("popupSuccess", fragment.dbManager.getLanguages("success", "Success"),
                        fragment.dbManager.getLanguages("recallSuccessMessage", "You have successfully recalled your PelvaNix."),
                        fragment.dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100,

                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int position) {

                            }

                            @Override
                            public void onSecondaryClick(int position) {

                            }
                        });
                // The popup buttons do nothing; the popup only confirms the recall.
                lmtPopup.z1(com.zalmevel.mblnepal.R().k(), "");
            }
        } else if (response.a.d == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }

        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override
    public void onFailure(b_2<RecallPelvanixPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        if (!h_2.S(fragment.d0()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
