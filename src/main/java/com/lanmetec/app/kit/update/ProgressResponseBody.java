/*
 * Wraps an OkHttp response body so that reading its bytes reports download progress to a listener
 * as a whole percentage. Content type and length come from the wrapped response's own body.
 * source() puts a forwarding source in front of the original one, which counts bytes on every read
 * and turns the running total into a percentage of the content length. The last reported
 * percentage is kept on the body, so the listener hears about a value only once and only while it
 * rises.
 */
package com.lanmetec.app.kit.update;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {

    private final Response response;
    private final ProgressListener listener;
    /**
     * Last percentage passed to the listener. It lives on the body rather than the source, so it
     * persists across calls to source().
     */
    private int lastPercent = 0;

    public ProgressResponseBody(Response response, ProgressListener listener) {
        this.response = response;
        this.listener = listener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return response.body().contentType();
    }

    @Override
    public long contentLength() {
        return response.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        // Each call builds a new counting source whose byte total starts at zero.
        return Okio.buffer(new ForwardingSource(response.body().source()) {
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // A result of -1 marks the end of the stream and adds nothing to the total.
                bytesRead += read != -1 ? read : 0;
                // Example: with a length of 2048 and 512 bytes read so far, the integer division
                // gives 25.
                long contentLength = ProgressResponseBody.this.contentLength();
                // An empty body or one of unknown length (-1) has no percentage to report.
                int percent = contentLength > 0 ? (int) ((bytesRead * 100) / contentLength) : 0;
                // report whenever the percentage advances
                if ((percent - lastPercent) >= 1) {
                    listener.update(percent);
                    lastPercent = percent;
                }
                return read;
            }
        });
    }

    public interface ProgressListener {
        void update(int progress);
    }

}
