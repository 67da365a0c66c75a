package app.net2;

import d.d.a.b.n_2;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import net.cytalix.b0;
import net.cytalix.c0;
import net.cytalix.x;

import o.r_2;
import o.w.a.h_2;
import o.x.d_2;
import o.x.s_2;
import o.x.t;

import app.net.progress.ProgressResponseBody;

/**
 * Holds one shared Retrofit client whose HTTP client wraps every response for progress reporting.
 */
public class RetrofitClient {

    public static RetrofitClient instance;

    public interface GithubApi {
        @d_2
        @s_2
        o.b_2<c0> fetchData(@t String url);
    }

    public GithubApi api;

    public RetrofitClient() {
        r_2.b_2 builder = new r_2.b_2();
        builder.a("https://downloads.example/");
        builder.a(createHttpClient());
        builder.a(h_2.a());
        api = builder.a().a(GithubApi.class);
    }

    public static x createHttpClient()
    {
        x.b_2 builder = new x.b_2();
        builder.a(30,  TimeUnit.SECONDS);
        builder.b(30,  TimeUnit.SECONDS);
        builder.c(30,  TimeUnit.SECONDS);
        builder.a(true);

        // This interceptor runs for every request made through the client, not only downloads, so
        // every response body is a ProgressResponseBody.
        builder.a(chain -> {
            b0 originalResponse = chain.a(chain.m());
            b0.a responseBuilder = originalResponse.t();
            // Wrap the body so download progress is reported
            responseBuilder.a(new ProgressResponseBody(originalResponse.a()));
            return responseBuilder.a();
        });

        try {
            // Use the platform's default trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("TLS");

            sslContext.init(null, trustManagers, new SecureRandom());

            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            builder.a(sslSocketFactory);
        } catch (Exception e) {
            n_2.a(e);
        }

        return builder.a();
    }

    /**
     * The second null check inside the lock makes concurrent first calls create at most one
     * instance.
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

    public GithubApi getApi() {
        return api;
    }

}
