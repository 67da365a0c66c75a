/*
 * Provides one shared Retrofit client for streaming downloads from arbitrary URLs. getInstance
 * creates it lazily, and its OkHttp client wraps every response body in ProgressResponseBody, so
 * reading any download reports progress. The TLS setup uses the platform's default trust managers
 * and, if that setup throws, reports the error and builds the client without it.
 */
package app.net;

import base.ErrorReporter;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import app.net.progress.ProgressResponseBody;

public class RetrofitClient {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built client to
     * other threads.
     */
    public static volatile RetrofitClient instance;

    public interface DownloadApi {
        @GET
        @Streaming
        retrofit2.Call<ResponseBody> fetchData(@Url String url);
    }

    public DownloadApi api;

    public RetrofitClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // fetchData passes an absolute URL through @Url, which replaces this base for each
        // request.
        builder.baseUrl("https://downloads.example/");
        builder.client(createHttpClient());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        api = builder.build().create(DownloadApi.class);
    }

    public static OkHttpClient createHttpClient()
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30,  TimeUnit.SECONDS);
        builder.readTimeout(30,  TimeUnit.SECONDS);
        builder.writeTimeout(30,  TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        // Runs for each response, so every body fetched through this client emits progress events.
        builder.addInterceptor(chain -> {
            Response originalResponse = chain.proceed(chain.request());
            Response.Builder responseBuilder = originalResponse.newBuilder();
            // Wrap the body so download progress is reported
            responseBuilder.body(new ProgressResponseBody(originalResponse.body()));
            return responseBuilder.build();
        });

        try {
            // Use the platform's default trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("TLS");

            sslContext.init(null, trustManagers, new SecureRandom());

            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            builder.sslSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return builder.build();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * clients.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            //Class lock (used on static methods)
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public DownloadApi getApi() {
        return api;
    }

}
