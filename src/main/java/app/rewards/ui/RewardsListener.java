/*
 * Declares an interface with no methods, constants or nested types.
 */
package app.rewards.ui;

public interface RewardsListener {
}
