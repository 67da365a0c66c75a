/*
 * Wraps one Ion request built in a fixed order. with() picks the context or fragment, load()
 * starts the request, and the setters change that request. A terminal call then sends it, either
 * asJsonObject() for JSON or image().into() for a bitmap loaded into a view. The setters and
 * terminal calls all use the request made by load(), so they must come after it.
 */
package lib.http.client;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;

/**
 * One HTTP request, built step by step and handed to Ion, which sends it and delivers the result
 * through the returned future's callback (on the main thread, and only while the context or
 * fragment it was made with is alive).
 */
public class HttpClient {

    private final LoadBuilder<Builders.Any.B> loader;
    /**
     * This is null until load() is called.
     */
    private Builders.Any.B request;

    private HttpClient(LoadBuilder<Builders.Any.B> loader) {
        this.loader = loader;
    }

    public static HttpClient with(Context context) {
        return new HttpClient(Ion.with(context));
    }

    public static HttpClient with(Fragment fragment) {
        return new HttpClient(Ion.with(fragment));
    }

    public HttpClient load(String method, String url) {
        // Each load starts a new request, so settings made on an earlier one do not carry over.
        request = loader.load(method, url);
        return this;
    }

    /**
     * A GET of the URL, e.g. an image for {@link #image()}.
     */
    public HttpClient load(String url) {
        request = loader.load(url);
        return this;
    }

    public HttpClient setTimeout(int milliseconds) {
        request.setTimeout(milliseconds);
        return this;
    }

    /**
     * Logs the request and response under the tag at the given android.util.Log level and above.
     */
    public HttpClient setLogging(String tag, int level) {
        request.setLogging(tag, level);
        return this;
    }

    public HttpClient setHeader(String name, String value) {
        request.setHeader(name, value);
        return this;
    }

    /**
     * Appends name=value to the URL's query.
     */
    public HttpClient addQuery(String name, String value) {
        request.addQuery(name, value);
        return this;
    }

    /**
     * Adds a form field; the body is sent as application/x-www-form-urlencoded.
     */
    public HttpClient setBodyParameter(String name, String value) {
        // Sets a form body. setBody sets a JSON body on the same request instead, so only one of
        // the two should be used.
        request.setBodyParameter(name, value);
        return this;
    }

    /**
     * Sends the object as the JSON body.
     */
    public HttpClient setBody(JsonObject body) {
        request.setJsonObjectBody(body);
        return this;
    }

    /**
     * Sends the request; the future's setCallback gets (exception, json), exactly one of them null.
     */
    public ResponseFuture<JsonObject> asJsonObject() {
        // The request is sent from this call; setting a callback on the returned future receives
        // the result.
        return request.asJsonObject();
    }

    /**
     * Loads the response as a bitmap into an ImageView.
     */
    public ImageRequest image() {
        // Switches the request to bitmap loading. Query, header and timeout settings made before
        // this call still apply.
        return new ImageRequest(request.withBitmap());
    }

    /**
     * Image options: drawables shown while loading and on failure, and the size to decode to.
     */
    public static class ImageRequest {

        private final Builders.Any.BF<? extends Builders.Any.BF<?>> bitmap;
        /**
         * A value of 0 means the size was not set. Both width and height start at 0.
         */
        private int width;
        private int height;

        ImageRequest(Builders.Any.BF<? extends Builders.Any.BF<?>> bitmap) {
            this.bitmap = bitmap;
        }

        public ImageRequest placeholder(int resId) {
            bitmap.placeholder(resId);
            return this;
        }

        public ImageRequest error(int resId) {
            bitmap.error(resId);
            return this;
        }

        public ImageRequest width(int width) {
            this.width = width;
            return this;
        }

        public ImageRequest height(int height) {
            this.height = height;
            return this;
        }

        public void into(ImageView imageView) {
            // The resize is applied only if at least one side was given, and both values are
            // passed as they are, including a 0.
            if (width > 0 || height > 0) {
                bitmap.resize(width, height);
            }
            // This call starts the load and puts the result into the view.
            bitmap.intoImageView(imageView);
        }
    }
}
