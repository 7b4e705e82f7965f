/*
 * Declares a single no-argument completion hook, onComplete, for a caller to invoke when a flow
 * finishes.
 */
package app.otp.callback;

public interface OtpCompletionListener {
     void onComplete();
}
