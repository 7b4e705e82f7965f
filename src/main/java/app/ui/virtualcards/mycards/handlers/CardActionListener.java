/*
 * Lets card screens ask their host to refresh, or to load an amount passed as text.
 */
package app.ui.virtualcards.mycards.handlers;

public interface CardActionListener {
    void onRefresh();
    void loadMoney(String amount);
}
