package app.cards.home;

/**
 * What the virtual cards home offers the screens it shows inside it.
 */
public interface CardsHomeCallbacks {
    /** Shows the intro card again (no card left). */
    void onCardsLoaded();

    /** A form was laid over the card list in the second container. */
    void onCardsUpdated();

    /** The form over the card list is closed; the list shows again. */
    void onCardsEmpty();
}
