package app.net.progress;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import rx.Observable;

import app.progress.Progress;
import app.download.ProgressBus;

/**
 * Reading through source() posts Progress events to ProgressBus. Content type and length come straight from
 * the delegate.
 */
public class ProgressResponseBody extends ResponseBody {

    public final ResponseBody delegate;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
    }

    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            public long totalBytesRead = 0;
            public long lastUpdateTime = 0;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read that returns -1 adds nothing to the total.
                totalBytesRead += (bytesRead == -1) ? 0 : bytesRead;
                // Posts are spaced at least 500 ms apart. If the total reaches contentLength() inside that
                // window, the final count is posted after a 500 ms delay so it is still reported.
                if (System.currentTimeMillis() - lastUpdateTime > 500) {
                    ProgressBus.post(new Progress(totalBytesRead, ProgressResponseBody.this.contentLength()));
                    lastUpdateTime = System.currentTimeMillis();
                } else if (totalBytesRead == ProgressResponseBody.this.contentLength()) {
                    // Report the completed download once more after a short delay
                    Observable
                            .just(totalBytesRead)
                            .delay(500L, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.io())
                            .subscribe(tick -> ProgressBus.post(new Progress(totalBytesRead, ProgressResponseBody.this.contentLength())));
                }
                return bytesRead;
            }

        };
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public BufferedSource source() {
        // Created once, so every read uses the same wrapped source and its counters keep adding
        // up.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

}
