/*
 * Declares an empty interface that has no methods and no behaviour.
 */
package app.home.requestMoney;

public interface QrRequestMarker {}
