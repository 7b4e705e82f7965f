/*
 * Callback the presenter reports to: one method carries the entries, version and token, the other
 * signals failure.
 */
package com.zalmevel.mblnepal.language;

import com.zalmevel.mblnepal.model.LanguageModel;

import java.util.List;

public interface Language_view {
    void onLanguageResult(List<LanguageModel> languageModelList, String versionNumber, String accessToken);
    void onLanguageFailed();
}
