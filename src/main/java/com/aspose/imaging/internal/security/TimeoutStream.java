/*
 * Wraps another Stream, forwarding capability queries, length, position and flush to it while
 * keeping its own read and write timeout values. The timeouts are only stored in fields and
 * returned; nothing in this class passes them to the wrapped stream or uses them when forwarding.
 * The leaveOpen flag given to WrappedStream decides ownership: disposing with disposing true
 * closes the wrapped stream unless leaveOpen is set, and then drops the reference. After that,
 * each forwarding member calls through a null base stream and fails with NullPointerException.
 */
package com.aspose.imaging.internal.security;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.security2.Identity;
import com.aspose.imaging.internal.net.SocketHandle;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.io.Stream;

/**
 * Supplies a stream that has timeout properties.
 **/
public class TimeoutStream extends WrappedStream {
    /**
     * Plain stored value, 0 until set; no unit or range is checked here.
     */
    private int readTimeout;
    /**
     * Kept apart from readTimeout and, like it, set and read only through the accessors below,
     * with no checks.
     */
    private int writeTimeout;

    /**
     * leaveOpen is false, so the wrapped stream is closed on disposal.
     */
    public TimeoutStream(Stream stream) {
        super(stream, false);
    }

    /**
     * The caller chooses ownership here: true keeps the wrapped stream open when this one is
     * disposed.
     */
    public TimeoutStream(Stream stream, boolean leaveOpen) {
        super(stream, leaveOpen);
    }

    /**
     * Gets a value indicating whether the underlying stream supports reading.
     **/
    @Override
    public boolean canRead() {
        // Answers whatever the wrapped stream reports at call time, so the result can change if
        // the wrapped stream changes state.
        return getBaseStream().canRead();
    }

    /**
     * Gets a value indicating whether the underlying stream supports seeking.
     **/
    @Override
    public boolean canSeek() {
        return getBaseStream().canSeek();
    }

    @Override
    public boolean canTimeout() {
        throw new NotImplementedException();
    }

    /**
     * Gets a value indicating whether the underlying stream supports writing.
     **/
    @Override
    public boolean canWrite() {
        return getBaseStream().canWrite();
    }

    public int getAvailableBytes() {
        throw new NotImplementedException();
    }

    @Override
    public boolean isBlocking() {
        throw new NotImplementedException();
    }

    @Override
    public boolean isAuthenticated() {
        throw new NotImplementedException();
    }

    @Override
    public boolean isEncrypted() {
        throw new NotImplementedException();
    }

    @Override
    public boolean isSigned() {
        throw new NotImplementedException();
    }

    @Override
    public boolean isMutuallyAuthenticated() {
        throw new NotImplementedException();
    }

    /**
     * Gets the length in bytes of the underlying stream.
     **/
    @Override
    public long getLength() {
        return getBaseStream().getLength();
    }

    /**
     * Gets the position within the underlying stream.
     **/
    @Override
    public long getPosition() {
        return getBaseStream().getPosition();
    }

    /**
     * Sets the position within the underlying stream.
     **/
    @Override
    public void setPosition(long value) {
        // The value is passed straight down with no range check in this class.
        getBaseStream().setPosition(value);
    }

    @Override
    public int getReadTimeout() {
        // Returns the stored field, not any timeout the wrapped stream has of its own.
        return readTimeout;
    }

    @Override
    public void setReadTimeout(int value) {
        // Stores the value only; the wrapped stream is not told about it.
        readTimeout = value;
    }

    public Identity getContext() {
        throw new NotImplementedException();
    }

    @Override
    public int getWriteTimeout() {
        // Returns the stored field, independent of readTimeout and of the wrapped stream.
        return writeTimeout;
    }

    @Override
    public void setWriteTimeout(int value) {
        // Stores the value only; the wrapped stream's own settings are left as they were.
        writeTimeout = value;
    }

    public IAsyncResult beginOpen(AsyncCallback callback, Object state) {
        throw new NotImplementedException();
    }

    public IAsyncResult beginConnect(SocketHandle socket, String target, AsyncCallback callback, Object state) {
        throw new NotImplementedException();
    }

    public IAsyncResult beginConnectPort(SocketHandle socket, String destination, int port, int connectionLimit,
            AsyncCallback callback, Object state) {
        throw new NotImplementedException();
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        throw new NotImplementedException();
    }

    public IAsyncResult beginAuthenticate(AsyncCallback callback, Object state) {
        throw new NotImplementedException();
    }

    public IAsyncResult beginSend(SocketHandle cachePtr, int offset, int count, AsyncCallback callback, Object state) {
        throw new NotImplementedException();
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        throw new NotImplementedException();
    }

    public void flushBuffer() {
        throw new NotImplementedException();
    }

    public void connect(SocketHandle socket, String hostname) {
        throw new NotImplementedException();
    }

    public void connectPort(SocketHandle socket, String destination, int port, int timeout) {
        throw new NotImplementedException();
    }

    public void discardBuffer() {
        throw new NotImplementedException();
    }

    public void send(SocketHandle socket, int offset, int count) {
        throw new NotImplementedException();
    }

    /**
     * Disposal is passed on to WrappedStream.dispose, which honours leaveOpen.
     */
    @Override
    protected void dispose(boolean disposing) {
        // A second call does nothing further, because WrappedStream clears its reference on the
        // first disposing call and then skips the work when the reference is null.
        super.dispose(disposing);
    }

    public void endOpen(IAsyncResult asyncResult) {
        throw new NotImplementedException();
    }

    @Override
    public int endRead(IAsyncResult asyncResult) {
        throw new NotImplementedException();
    }

    public void endAuthenticate(IAsyncResult asyncResult) {
        throw new NotImplementedException();
    }

    @Override
    public void endWrite(IAsyncResult asyncResult) {
        throw new NotImplementedException();
    }

    /**
     * Flushes the underlying stream.
     **/
    @Override
    public void flush() {
        // Forwarded as is; this class holds no buffer of its own, so there is nothing local to
        // flush first.
        getBaseStream().flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new NotImplementedException();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotImplementedException();
    }

    @Override
    public void setLength(long value) {
        throw new NotImplementedException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotImplementedException();
    }
}
