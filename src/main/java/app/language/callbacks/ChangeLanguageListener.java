/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package app.language.callbacks;

public interface ChangeLanguageListener {
}
