/*
 * Fetches the language dictionary through Retrofit and reports to a Language_view. doFetchLanguage
 * enqueues the call. On a response it first stores the returned access token in shared
 * preferences, prefixed with "Bearer ". It then passes the list, the version number and the token
 * to onLanguageResult. Transport failures and unexpected exceptions end in onLanguageFailed.
 */
package com.zalmevel.mblnepal.language;

import android.content.Context;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.LanguageModel;

import app.network.ApiClient;
import app.network.ApiService;
import app.common.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguagePresenterImplementation implements LanguagePresenter {

    public ApiService apiInterface;
    public Context context;
    public Language_view language_view;
    public LanguageModel languageModel;
    public SharedPrefsHelper appPreferences;

    public LanguagePresenterImplementation(Language_view language_view, Context context) {
        this.language_view = language_view;
        this.context = context;
        // The service proxy is created once per presenter from the shared client.
        apiInterface = ApiClient.getClient().create(ApiService.class);
        languageModel = new LanguageModel();

        appPreferences = new SharedPrefsHelper(context, context.getString(R.string.app_name));
    }

    @Override
    public void doFetchLanguage(String accessToken, String languageVersion) {

        apiInterface.fetchLanguageDicitionary(accessToken,languageVersion).enqueue(new Callback<Response_lang>() {
            @Override
            public void onResponse(Call<Response_lang> call, Response<Response_lang> response) {

                try {
                    // body is null on a non-2xx response; getData then fails quietly, but
                    // body.getAccessToken below throws and the outer catch reports failure.
                    Response_lang body = response.body();

                    List<LanguageModel> languageModelList = new ArrayList<>();
                    try{
                        languageModelList = body.getData();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // commit writes synchronously, so the new token is stored before the view
                    // hears of the result.
                    appPreferences.editor.putString("userAccessToken", "Bearer " + body.getAccessToken());
                    appPreferences.editor.commit();
                    String versionNumber = "";
                    try{
                        // When intLanguageVersionNumber is missing, toString on null throws and
                        // the fallback reports version "1"; the fallback also runs if
                        // onLanguageResult itself throws, so the view can be called twice.
                        language_view.onLanguageResult(languageModelList,response.body().getIntLanguageVersionNumber().toString(),response.body().getAccessToken());
                    }catch (Exception e){
                        e.printStackTrace();
                        try{
                            versionNumber = "1";
                            language_view.onLanguageResult(languageModelList,versionNumber,response.body().getAccessToken());
                        }catch (Exception ex){
                            ex.printStackTrace();
                            language_view.onLanguageFailed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    language_view.onLanguageFailed();
                }
            }

            @Override
            public void onFailure(Call<Response_lang> call, Throwable t) {
                // Network errors and response parse errors arrive here rather than in onResponse.
                language_view.onLanguageFailed();
            }
        });
    }
}
