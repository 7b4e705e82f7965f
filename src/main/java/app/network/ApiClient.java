/*
 * Builds Retrofit instances for the app's API from a shared base address, with a lenient Gson
 * converter and an OkHttp client whose timeouts are all 60 seconds. Neither builder method caches
 * anything, so each call makes a new OkHttpClient and a new Retrofit. The remaining constants are
 * fixed page addresses used elsewhere.
 */
package app.network;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiService and holds the server and page addresses.
 * BASE_URL is a setting: the system property "app.baseUrl" points it at another server (the
 * tests and the start use the backend stand-in on 127.0.0.1).
 */
public class ApiClient {

    /**
     * Read once when the class loads; it can be reassigned later, but only clients built after the
     * change use the new value. Retrofit rejects a base URL whose path does not end in "/".
     */
    public static String BASE_URL = System.getProperty("app.baseUrl", "https://api.example/MobileAPI/");

    public static final String customerTermsUrl = "https://www.company.example/nepal/terms/";
    public static final String customerPrivacyUrl = "https://www.company.example/nepal/privacy/";
    public static final String customerFaqUrl = "https://www.company.example/nepal/faq/";
    public static final String customerSupportUrl = "https://www.company.example/nepal/support/";
    public static final String merchantTermsUrl = "https://www.company.example/nepal/merchant/terms/";
    public static final String merchantPrivacyUrl = "https://www.company.example/nepal/merchant/privacy/";
    public static final String merchantFaqUrl = "https://www.company.example/nepal/merchant/faq/";
    public static final String referUrl = "https://www.company.example/nepal/refer/";
    public static final String knowMoreUrl = "https://www.company.example/nepal/Knowmore/";
    public static final String euroCupKnowMore = "https://www.company.example/nepal/eurocup/";

    /**
     * Connect, read and write each get their own 60-second limit, so one slow phase alone can fail
     * a call.
     */
    public static Retrofit createRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // A lenient Gson accepts some malformed JSON, such as unquoted names, instead of failing
        // the parse.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build();
    }

    /**
     * Same as createRetrofit: every call builds a fresh client.
     */
    public static Retrofit getClient() {
        return createRetrofit();
    }
}
