/*
 * Defines an outgoing HTTP body as a content type, an optional byte length and a writeTo method
 * that streams bytes into an okio sink. The static factories wrap a byte array, or a slice of one,
 * in an anonymous subclass.
 */
package net.cytalix;

import okhttp3.MediaType;
import okhttp3.internal.Util;

import java.io.IOException;

import okio.BufferedSink;

/**
 * 请求体抽象基类。
 */
public abstract class RequestBody {

    /**
     * 返回请求体的 MIME 类型。
     */
    public abstract MediaType contentType();

    /**
     * 返回请求长度（字节），未知时返回 -1。
     */
    public long contentLength() {
        // -1 marks the length as unknown; subclasses override this when the size is known.
        return -1;
    }

    /**
     * 写入请求内容到 Sink。
     */
    public abstract void writeTo(BufferedSink sink) throws IOException;

    /**
     * 以字节数组创建请求体。
     */
    public static RequestBody create(MediaType contentType, byte[] content) {
        return create(contentType, content, 0, content.length);
    }

    /**
     * 以字节数组指定范围创建请求体。
     */
    public static RequestBody create(MediaType contentType, byte[] content, int offset, int byteCount) {
        if (content == null) throw new NullPointerException("content == null");
        // okhttp rejects a slice that falls outside the array, e.g. offset 8 with count 4 on a
        // 10-byte array.
        Util.checkOffsetAndCount(content.length, offset, byteCount);
        return new RequestBody() {
            @Override public MediaType contentType() {
                return contentType;
            }

            @Override public long contentLength() {
                // The reported length is the slice size, not the array length. The array is
                // captured by reference, so changes made to it before writeTo alter what is sent.
                return byteCount;
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content, offset, byteCount);
            }
        };
    }
}
