package com.lanmetec.app.data.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService for the address in the system property "lanmetec.api.url" (default the
 * stand-in server on this machine), and builds it again when that property changes.
 */
public class ApiClient {
    public static final String URL_PROPERTY = "lanmetec.api.url";
    public static final String DEFAULT_URL = "http://localhost:8866/";

    private static ApiService service;
    private static String serviceUrl;

    public static synchronized ApiService getService() {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        if (service == null || !url.equals(serviceUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = retrofit.create(ApiService.class);
            serviceUrl = url;
        }
        return service;
    }
}
