package com.aspose.imaging.internal.socket;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;

/**
 * Asynchronous socket channel
 */
public class AsyncSocketChannel {

    /**
     * Open ready for out-connections socket channel
     *
     * @return Socket channel
     * @throws IOException
     */
    public static AsyncSocketChannel open() throws IOException {
        // Every method of this class throws NotImplementedException, including open. No instance
        // can be obtained through it.
        throw new NotImplementedException();
    }

    /**
     * Return remote socket address
     *
     * @return remote socket address
     * @throws ClosedChannelException
     * @throws IOException
     */
    public InetSocketAddress getRemoteAddress() throws ClosedChannelException, IOException {
        throw new NotImplementedException();
    }

    /**
     * Return local socket address
     *
     * @return local socket address
     * @throws ClosedChannelException
     * @throws IOException
     */
    public InetSocketAddress getLocalAddress() throws ClosedChannelException, IOException {
        throw new NotImplementedException();
    }

    /**
     * Blocking sycnhronous connect
     *
     * @param remoteAddress socket address to connect with
     * @throws IOException
     */
    public void connect(InetSocketAddress remoteAddress) throws IOException {
        throw new NotImplementedException();
    }

    /**
     * Close socket channel
     *
     * @throws IOException
     */
    public void close() throws IOException {
        throw new NotImplementedException();
    }

    /**
     * Asynchronous connect from socket channel
     *
     * @param remoteAddress   connect address
     * @param attachment      attached field
     * @param callback        callback
     * @throws ConnectException
     * @throws IOException
     */
    public void beginConnect(InetSocketAddress remoteAddress, Object attachment, CompletionHandler<Void, Object> callback) throws ConnectException, IOException {
        // Always throws NotImplementedException; no connection is attempted and the callback is
        // never called.
        throw new NotImplementedException();
    }

    /**
     * Asynchronous read socket channel
     *
     * @param buffer      buffer to read into
     * @param attachment  attached field
     * @param callback    callback
     */
    public void beginRead(ByteBuffer buffer, Object attachment, CompletionHandler<Integer, Object> callback) throws ReceiveException {
        // Always throws NotImplementedException; nothing is read and the callback is never called.
        throw new NotImplementedException();
    }

    /**
     * Asynchronous write to socket channel
     *
     * @param buffer      buffer to write
     * @param attachment  attached field
     * @param callback    callback
     */
    public void beginWrite(ByteBuffer buffer, Object attachment, CompletionHandler<Integer, Object> callback) throws SendException {
        // Always throws NotImplementedException; nothing is written and the callback is never
        // called.
        throw new NotImplementedException();
    }
}
