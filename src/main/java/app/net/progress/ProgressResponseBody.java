package app.net.progress;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import net.cytalix.c0;
import net.cytalix.v;

import l.c_2;
import l.e_2;
import l.g_2;
import l.k_2;
import l.s_2;

import p.d_2;

import app.progress.Progress;
import app.download.RxBus2;

/**
 * Reading through p() posts Progress events to RxBus2. Content type and length come straight from
 * the delegate.
 */
public class ProgressResponseBody extends c0 {

    public final c0 delegate;
    public e_2 bufferedSource;

    public ProgressResponseBody(c0 delegate) {
        this.delegate = delegate;
    }

    public final s_2 wrapSource(s_2 source) {
        return new g_2(source) {

            public long totalBytesRead = 0;
            public long lastUpdateTime = 0;

            @Override
            public long a(@NonNull c_2 sink, long byteCount) {
                long bytesRead = super.a(sink, byteCount);
                // A read that returns -1 adds nothing to the total.
                totalBytesRead += (bytesRead == -1) ? 0 : bytesRead;
                // Posts are spaced at least 500 ms apart. If the total reaches b() inside that
                // window, the final count is posted after a 500 ms delay so it is still reported.
                if (System.currentTimeMillis() - lastUpdateTime > 500) {
                    RxBus2.post(new Progress(ProgressResponseBody.this.b(), totalBytesRead));
                    lastUpdateTime = System.currentTimeMillis();
                } else if (totalBytesRead == ProgressResponseBody.this.b()) {
                    // Report the completed download once more after a short delay
                    d_2
                            .a(Long.valueOf(totalBytesRead))
                            .a(500L, TimeUnit.MILLISECONDS, p.s.a.e())
                            .a((p.n.b_2<Long>) tick -> RxBus2.post(new Progress(ProgressResponseBody.this.b(), totalBytesRead)));
                }
                return bytesRead;
            }

        };
    }

    @Override
    public long b() {
        return delegate.b();
    }

    @Override
    public v o() {
        return delegate.o();
    }

    @Override
    public e_2 p() {
        // Created once, so every read uses the same wrapped source and its counters keep adding
        // up.
        if (bufferedSource == null) {
            bufferedSource = k_2.a(wrapSource(delegate.p()));
        }
        return bufferedSource;
    }

}
