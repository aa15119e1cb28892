package com.aspose.slides.internal.socket;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.arrays.ByteArrays;
import com.aspose.slides.internal.net.EndPoint;
import com.aspose.slides.internal.net.IPEndPoint;
import com.aspose.slides.internal.net.ReceiveState;
import com.aspose.slides.internal.netsupport.AsyncHandle;
import com.aspose.slides.internal.netsupport.LingerOption;
import com.aspose.slides.internal.runtime.TypeChecks;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.Channels;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;

/*
TCP (Transmission Control Protocol)
*/

class TcpSocketImpl implements SocketImpl {
    /**
     * Only one of serverSocket and socket is expected to be non-null; every method checks
     * serverSocket first, so a listening instance ignores the client fields.
     */
    private ServerSocket serverSocket;
    private Socket socket;
    private ServerSocketChannel serverChannel;
    private SocketChannel socketChannel;
    private InetSocketAddress localEndPoint;


    /**
     * Opens a client channel right away, so socket is non-null until close; an open failure
     * surfaces as an unchecked RuntimeException rather than an error code.
     */
    public TcpSocketImpl() {
        try {
            this.socketChannel = SocketChannel.open();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        this.socket = socketChannel.socket();
    }

    /**
     * Hash follows the socket's string form, so it changes once the socket binds or connects, and
     * becomes -1 after close nulls both sockets.
     */
    @Override
    public int hashCode() {
        if ((this.socket == null) && (this.serverSocket == null))
            return -1;
        if (this.serverSocket != null)
            return this.serverSocket.toString().hashCode();
        return this.socket.toString().hashCode();
    }

    /**
     * @param blocking true - set blocking mode,
     *                 false - set nonblocking mode
     * @param error    Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     */
    @Override
    public void setBlocking(boolean blocking, int[] error) {
        // Every error-code method clears error[0] first, so callers can reuse one array across
        // calls without stale codes.
        error[0] = 0;
        if ((this.socket == null) && (this.serverSocket == null)) {
            error[0] = 10022;
            return;
        }
        try {
            if (this.serverSocket != null)
                this.serverChannel.configureBlocking(blocking);
            else
                this.socketChannel.configureBlocking(blocking);
        } catch (Exception ex) {
            error[0] = 10022;
        }
    }

    /**
     * @param localEP The local end point to bind to.
     * @param error   Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     */
    @Override
    public void bind(EndPoint localEP, int[] error) {
        error[0] = 0;
        IPEndPoint ip = TypeChecks.asType(localEP, IPEndPoint.class);
        if (ip == null) {
            error[0] = 10044;
            return;
        }
        // Binding is refused on a closed, already bound, connected or connecting socket, because
        // the underlying socket cannot be rebound once any of these holds.
        if ((this.socket == null) || this.socket.isBound() || this.socket.isConnected() || this.socketChannel.isConnectionPending()) {
            error[0] = 10022;
            return;
        }
        try {
            // A temporary socket resolves the actual local address and port first
            Socket s = new Socket();
            // Binding the throwaway socket turns a port of 0 into a concrete ephemeral port; for
            // example, asking for port 0 may yield 54321, which is then stored in localEndPoint
            // and reused.
            s.bind(new InetSocketAddress(java.net.InetAddress.getByName(ip.getAddress().toString()), ip.getPort()));
            this.localEndPoint = (InetSocketAddress) s.getLocalSocketAddress();
            // The temporary socket must release the port before the real socket binds to the same
            // address.
            s.close();
            this.socket.bind(this.localEndPoint);
        } catch (Exception ex) {
            // Any failure, from name lookup or either bind, is reported with the same single code.
            error[0] = 10048;
        }
    }

    /**
     * @param error Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     */
    @Override
    public void close(int[] error) {
        error[0] = 0;
        // Both the socket and its channel are closed even if the first close fails; the last
        // failure wins in error[0].
        if (this.serverSocket != null) {
            try {
                this.serverSocket.close();
            } catch (Exception ex) {
                error[0] = 10022;
            }
            try {
                this.serverChannel.close();
            } catch (Exception ex) {
                error[0] = 10022;
            }

            // Nulling the fields marks the instance closed; later calls see null and return their
            // not-open codes.
            this.serverSocket = null;
            this.serverChannel = null;
        } else if (this.socket != null) {
            try {
                this.socket.close();
            } catch (Exception ex) {
                error[0] = 10022;
            }
            try {
                this.socketChannel.close();
            } catch (Exception ex) {
                error[0] = 10022;
            }

            this.socket = null;
            this.socketChannel = null;
        }
    }

    /**
     * @param remoteEP The end point of the remote host.
     * @param error    Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     */
    @Override
    public void connect(EndPoint remoteEP, int[] error) {
        error[0] = 0;
        IPEndPoint ip = TypeChecks.asType(remoteEP, IPEndPoint.class);
        if (ip == null) {
            error[0] = 10044;
            return;
        }
        if (this.socket == null) {
            error[0] = 10022;
            return;
        }
        // A connected socket and one still connecting are both rejected before the channel is
        // asked, so the channel's own exceptions are mostly a fallback.
        if (this.socket.isConnected() || this.socketChannel.isConnectionPending()) {
            error[0] = 10056;
            return;
        }
        try {
            // In non-blocking mode connect returns false while the handshake is still running;
            // that is reported as a would-block code, not a failure, and poll or receive/send
            // later complete it.
            if (!this.socketChannel.connect(new InetSocketAddress(java.net.InetAddress.getByName(ip.getAddress().toString()), ip.getPort())))
                error[0] = 10035;
        } catch (AlreadyConnectedException e) {
            error[0] = 10056;
        } catch (ConnectionPendingException e) {
            error[0] = 10036;
        } catch (UnresolvedAddressException e) {
            error[0] = 10039;
        } catch (UnsupportedAddressTypeException e) {
            error[0] = 10041;
        } catch (AsynchronousCloseException e) {
            error[0] = 10004;
        } catch (Exception e) {
            // Any other I/O failure during connect is reported as a refused connection.
            error[0] = 10061;
        }
    }

    /**
     * @param checkRead  Select mode: 0 - read, 1 - write, 2 - error.
     * @param timeout    Specify the time-out value, in microseconds. A -1 value indicates an infinite time-out.
     * @param userObject Handle attached to the selection key.
     * @param error      Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     * @return whether the socket is ready for the requested mode; in error mode, whether a pending connect failed.
     */
    @Override
    public boolean poll(int checkRead, int timeout, final AsyncHandle userObject, int[] error) {
        error[0] = 0;
        // Error mode only has meaning while a connect is pending; otherwise there is nothing to
        // report and it returns false without opening a selector.
        if ((checkRead == 2) && !this.socketChannel.isConnectionPending())
            return false;
        Selector selector = null;
        try {
            selector = Selector.open();
        } catch (IOException e) {
            // If the selector cannot be opened, selector stays null and register then fails, which
            // takes the early-return path below.
            error[0] = 0;
        }
        // Read mode registers for reading or accepting; write and error modes both register as
        // mode 1, so error mode watches connect completion.
        boolean wasBlocking = (this.serverSocket != null) ? this.serverChannel.isBlocking() : this.socketChannel.isBlocking();
        this.register(selector, (checkRead == 0) ? 0 : 1, userObject, error);
        if (error[0] != 0) {
            error[0] = 0;
            SocketFactory.closeSelector(selector);
            this.restoreBlocking(wasBlocking);
            // When registration fails, error mode reports true (treated as an error condition) and
            // the other modes report not ready; the error code is cleared either way.
            return (checkRead == 2);
        }
        boolean result = false;
        // Timeout is given in microseconds but the selector takes milliseconds; sub-millisecond
        // values become a 1 ms wait, negative becomes 0 (wait forever), and larger values are
        // divided by 1000, e.g. 2500000 becomes 2500 ms.
        long timeout_sec = TypeChecks.convertNumber(1, 9);
        if (timeout < 0) {
            timeout_sec = TypeChecks.convertNumber(0, 9);
        } else if (timeout > 999) {
            timeout_sec = TypeChecks.convertNumber(timeout / 1000, 9);
        }
        int keys = 0;
        try {
            keys = selector.select(timeout_sec);
        } catch (Exception e) {
            error[0] = 10022;
        }
        if (keys > 0) {
            // A ready key on a connecting channel means the connect finished or failed;
            // finishConnect tells which, and a thrown exception counts as failure.
            if ((this.socket != null) && this.socketChannel.isConnectionPending()) {
                boolean connected = false;
                try {
                    connected = this.socketChannel.finishConnect();
                } catch (Exception e) {
                }
                if (connected) {
                    // A completed connect makes read/write modes ready and error mode false; a
                    // failed connect does the reverse.
                    result = (checkRead != 2);
                } else {
                    result = (checkRead == 2);
                }
            } else
                result = true;
        }
        // Closing the selector also cancels its key and completes the waiting handle, so each poll
        // leaves no registration behind.
        SocketFactory.closeSelector(selector);
        this.restoreBlocking(wasBlocking);
        return result;
    }

    private void restoreBlocking(boolean wasBlocking) {
        try {
            if (this.serverSocket != null)
                this.serverChannel.configureBlocking(wasBlocking);
            else if (this.socketChannel != null)
                this.socketChannel.configureBlocking(wasBlocking);
        } catch (Exception e) {
        }
    }

    /**
     * Puts the channel into non-blocking mode as a side effect, since a selector only accepts
     * non-blocking channels; poll restores the caller's blocking setting afterwards.
     */
    public void register(Selector selector, int checkRead, final AsyncHandle userObject, int[] error) {
        error[0] = 0;

        if (this.serverSocket != null) {
            // A listening socket can only be polled for incoming connections; any other mode
            // registers nothing and reports success.
            if (checkRead != 0)
                return;
            try {
                if (this.serverChannel.isBlocking())
                    this.serverChannel.configureBlocking(false);

                this.serverChannel.register(selector, SelectionKey.OP_ACCEPT, userObject);
            } catch (Exception e) {
                error[0] = 10022;
            }
        } else {
            try {
                int registerFlags = SelectionKey.OP_READ;
                // Write interest on a connecting channel is replaced by connect interest, so poll
                // wakes when the handshake ends.
                if (checkRead > 0)
                    if (this.socketChannel.isConnectionPending())
                        registerFlags = SelectionKey.OP_CONNECT;
                    else
                        registerFlags = SelectionKey.OP_WRITE;
                if (this.socketChannel.isBlocking())
                    this.socketChannel.configureBlocking(false);
                this.socketChannel.register(selector, registerFlags, userObject);
            } catch (Exception e) {
                error[0] = 10022;
            }
        }
    }

    /**
     * @param buffer Buffer that receives the data.
     * @param index  Position in the buffer at which to store the data.
     * @param size   Number of bytes to receive.
     * @param flags  Not used.
     * @param error  Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     * @return number of bytes received.
     */
    @Override
    public int receive(byte[] buffer, int index, int size, int flags, int[] error) {
        error[0] = 0;

        int received = 0;
        if (this.socket == null) {
            error[0] = 10057;
            return received;
        }
        try {
            // A pending non-blocking connect is finished here first; if it has not completed yet,
            // the call fails instead of waiting.
            if (this.socketChannel.isConnectionPending()) {
                if (!this.socketChannel.finishConnect()) {
                    error[0] = 10022;
                    return 0;
                }
            } else if (!this.socketChannel.isConnected()) {
                error[0] = 10057;
                return received;
            }

            ByteBuffer buf = ByteBuffer.wrap(ByteArrays.asBytes(buffer), index, size);
            // A blocking socket reads through its input stream, so the receive timeout applies; a
            // non-blocking one reads through the channel itself. End of stream gives -1, which is
            // reported as 0 bytes with success.
            ReadableByteChannel rbc = this.socketChannel.isBlocking()
                    ? Channels.newChannel(this.socketChannel.socket().getInputStream()) : this.socketChannel;
            received = rbc.read(buf);
            if (received < 0)
                return 0;
        } catch (Exception e) {
            received = 0;
            error[0] = 10054;
        }
        // Zero bytes on a non-blocking socket is reported as would-block, which overrides a reset
        // code; end of stream has already returned above.
        if ((received == 0) && !this.socketChannel.isBlocking())
            error[0] = 10035;
        return received;
    }

    /**
     * @param buffer Buffer that receives the data.
     * @param index  Position in the buffer at which to store the data.
     * @param size   Number of bytes to receive.
     * @param flags  Not used.
     * @param error  Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     * @return number of bytes received.
     */
    @Override
    public int receive(byte[] buffer, int index, int size, int flags, ReceiveState[] immediateModeState, int[] error) {
        return this.receive(buffer, index, size, flags, error);
    }

    /**
     * @param buffer Buffer that holds the data to send.
     * @param index  Position in the buffer at which the data starts.
     * @param size   Number of bytes to send.
     * @param flags  Not used.
     * @param error  Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     * @return number of bytes sent.
     */
    @Override
    public int send(byte[] buffer, int index, int size, int flags, int[] error) {
        error[0] = 0;

        int sent = 0;
        if (this.socket == null) {
            error[0] = 10057;
            return sent;
        }
        try {
            if (this.socketChannel.isConnectionPending()) {
                if (!this.socketChannel.finishConnect()) {
                    error[0] = 10022;
                    return 0;
                }
            } else if (!this.socketChannel.isConnected()) {
                error[0] = 10057;
                return sent;
            }
            // The buffer wraps only index..index+size, so at most size bytes are written; a
            // non-blocking write may send fewer.
            ByteBuffer buf = ByteBuffer.wrap(ByteArrays.asBytes(buffer), index, size);
            sent = this.socketChannel.write(buf);
            if (sent < 0)
                sent = 0;
        } catch (Exception e) {
            sent = 0;
            error[0] = 10054;
        }
        if ((sent == 0) && !this.socketChannel.isBlocking())
            error[0] = 10035;
        return sent;
    }

    /**
     * @param buffer   Buffer that holds the data to send.
     * @param index    Position in the buffer at which the data starts.
     * @param size     Number of bytes to send.
     * @param flags    Not used.
     * @param remoteEP The end point of the remote host; not used by a connected TCP socket.
     * @param error    Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     * @return number of bytes sent.
     */
    @Override
    public int send(byte[] buffer, int index, int size, int flags, EndPoint remoteEP, int[] error) {
        return this.send(buffer, index, size, flags, error);
    }

    /**
     * @param level      Option level.
     * @param pOpt       Option name.
     * @param pOptVal    Option value, or null to use pOptLen as the value.
     * @param pOptValArr Option value as a byte array; not supported.
     * @param pOptLen    Value used when pOptVal is null.
     * @param error      Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     */
    @Override
    public void setOption(int level, int pOpt, final Object pOptVal, final byte[] pOptValArr, int pOptLen, int[] error) {
        error[0] = 0;

        // Byte-array option values are rejected by throwing, after setting error[0] to -1 so the
        // code is visible to callers that catch it.
        if (pOptValArr != null) {
            error[0] = -1;
            throw new NotImplementedException();
        }
        if ((this.socket == null) && (this.serverSocket == null)) {
            error[0] = 10022;
            return;
        }
        // Level filtering runs first: level 41 is always rejected, levels 6 and 0 allow only
        // option 1, and level 17 never reaches the option switch. Unknown levels pass through.
        switch (level) {
            case 41:
                error[0] = 10042;
                return;
            case 6:
                if (pOpt != 1) {
                    error[0] = 10022;
                    return;
                }
                break;
            case 17:
                if (pOpt == 1) {
                    error[0] = 10042;
                } else
                    error[0] = 10022;
                return;
            case 0:
                if (pOpt != 1) {
                    error[0] = 10042;
                    return;
                }
                break;
        }
        try {
            boolean boolValue = false;
            int intValue = 0;
            switch (pOpt) {
                case 1:
                    // Flag options take the boxed value as an int when present, otherwise pOptLen;
                    // any non-zero value means on.
                    if (pOptVal != null)
                        boolValue = TypeChecks.unbox(pOptVal, int.class) != 0;
                    else boolValue = pOptLen != 0;
                    this.socket.setTcpNoDelay(boolValue);
                    break;
                case 4:
                    if (pOptVal != null)
                        boolValue = TypeChecks.unbox(pOptVal, int.class) != 0;
                    else boolValue = pOptLen != 0;
                    // Reuse-address, receive buffer and timeout apply to the listening socket when
                    // one exists; other options always use the client socket.
                    if (this.serverSocket != null)
                        this.serverSocket.setReuseAddress(boolValue);
                    else
                        this.socket.setReuseAddress(boolValue);
                    break;
                case 8:
                    if (pOptVal != null)
                        boolValue = TypeChecks.unbox(pOptVal, int.class) != 0;
                    else boolValue = pOptLen != 0;
                    this.socket.setKeepAlive(boolValue);
                    break;
                case 128:
                    LingerOption L = TypeChecks.asType(pOptVal, LingerOption.class);
                    if (L != null)
                        this.socket.setSoLinger(L.isEnabled(), L.getLingerTime());
                    else error[0] = 10022;
                    break;
                // A negative option number switches lingering off regardless of the supplied
                // value.
                case -129:
                    this.socket.setSoLinger(false, 0);
                    break;
                case 256:
                    if (pOptVal != null)
                        boolValue = TypeChecks.unbox(pOptVal, int.class) != 0;
                    else boolValue = pOptLen != 0;
                    this.socket.setOOBInline(boolValue);
                    break;
                case 4097:
                    intValue = pOptLen;
                    if (pOptVal != null)
                        intValue = TypeChecks.unbox(pOptVal, int.class);
                    this.socket.setSendBufferSize(intValue);
                    break;
                case 4098:
                    intValue = pOptLen;
                    if (pOptVal != null)
                        intValue = TypeChecks.unbox(pOptVal, int.class);
                    if (this.serverSocket != null)
                        this.serverSocket.setReceiveBufferSize(intValue);
                    else
                        this.socket.setReceiveBufferSize(intValue);
                    break;
                case 4102:
                    intValue = pOptLen;
                    if (pOptVal != null)
                        intValue = TypeChecks.unbox(pOptVal, int.class);
                    if (this.serverSocket != null)
                        this.serverSocket.setSoTimeout(intValue);
                    else
                        this.socket.setSoTimeout(intValue);
                    break;
                default:
                    error[0] = 10022;
                    break;
            }
        } catch (Exception ex) {
            error[0] = 10022;
        }
    }
}
