package com.aspose.imaging.internal.socket;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.nio.channels.ClosedChannelException;
import java.util.concurrent.Future;

/**
 * Asynchronous server socket channel
 */
public class AsyncServerSocketChannel {

    /**
     * Open server socket channel
     */
    public static AsyncServerSocketChannel open() throws IOException {
        // Every method of this class throws NotImplementedException, so none of them can be called
        // successfully.
        throw new NotImplementedException();
    }

    /**
     * Get local address
     *
     * @return local socket address
     * @throws IOException
     */
    public InetSocketAddress getLocalAddress() throws IOException {
        throw new NotImplementedException();
    }

    /**
     * Always throws NotImplementedException; no Future is ever returned.
     */
    public Future<AsyncSocketChannel> accept() {
        throw new NotImplementedException();
    }

    /**
     * Close server socket channel
     *
     * @throws IOException
     */
    public void close() throws IOException {
        throw new NotImplementedException();
    }

    /**
     * Bind server socket channel to the given address with specified accept queue length
     *
     * @param remoteAddress address to bind to
     * @param queueLength   accept queue length
     * @throws ClosedChannelException
     * @throws UnknownHostException
     * @throws IOException
     */
    public void bind(SocketAddress remoteAddress, int queueLength) throws ClosedChannelException, UnknownHostException, IOException {
        throw new NotImplementedException();
    }

    /**
     * Always throws NotImplementedException, so the completion handler is never called.
     */
    public void beginAccept(Object attachment, CompletionHandler<AsyncSocketChannel, Object> completion) {
        throw new NotImplementedException();
    }
}
