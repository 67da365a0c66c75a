/*
 * Models an incoming HTTP body as a content type, a declared length and an okio source that all
 * reading goes through. byteStream and close both call source(). The factories wrap either a byte
 * array or an existing source in an anonymous subclass that returns the values it was given.
 */
package net.cytalix;

import java.io.Closeable;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 响应体抽象基类。
 */
public abstract class ResponseBody implements Closeable {

    /**
     * 返回响应体的 MIME 类型。
     */
    public abstract MediaType contentType();

    /**
     * 返回响应体长度（字节）。
     */
    public abstract long contentLength();

    /**
     * 返回响应体内容的流。
     */
    public final InputStream byteStream() {
        return source().inputStream();
    }

    /**
     * 返回响应体内容的 Source。
     */
    public abstract BufferedSource source();

    /**
     * 关闭此响应体的 Source。
     */
    @Override public void close() {
        // closeQuietly swallows any exception thrown while closing the source.
        Util.closeQuietly(source());
    }

    /**
     * 从字节数组创建响应体。
     */
    public static ResponseBody create(MediaType contentType, byte[] content) {
        Buffer buffer = new Buffer();
        // The bytes are copied into an okio Buffer, and the declared length is the array length,
        // e.g. 5 for a 5-byte array.
        buffer.write(content);
        return create(contentType, content.length, buffer);
    }

    /**
     * 从 BufferedSource 创建响应体。
     */
    public static ResponseBody create(MediaType contentType, long contentLength, BufferedSource source) {
        if (source == null) throw new NullPointerException("source == null");
        return new ResponseBody() {
            @Override public MediaType contentType() {
                return contentType;
            }

            @Override public long contentLength() {
                // The length is returned exactly as passed and is not checked against what the
                // source holds.
                return contentLength;
            }

            @Override public BufferedSource source() {
                return source;
            }
        };
    }
}
