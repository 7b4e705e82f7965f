package app.cards.home;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface CardsHomeCallbacks {
}
