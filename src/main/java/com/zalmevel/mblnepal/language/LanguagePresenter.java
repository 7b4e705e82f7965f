/*
 * Contract for requesting the language dictionary with an access token and a version; results
 * reach a Language_view.
 */
package com.zalmevel.mblnepal.language;

public interface LanguagePresenter {

     void doFetchLanguage(String accessToken, String languageVersion);
}
