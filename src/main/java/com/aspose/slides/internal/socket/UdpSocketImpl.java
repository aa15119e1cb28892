package com.aspose.slides.internal.socket;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.arrays.ByteArrays;
import com.aspose.slides.internal.net.EndPoint;
import com.aspose.slides.internal.net.IPEndPoint;
import com.aspose.slides.internal.net.ReceiveState;
import com.aspose.slides.internal.netsupport.AsyncHandle;
import com.aspose.slides.internal.runtime.TypeChecks;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;

/*
UDP (User Datagram Protocol)
*/
class UdpSocketImpl implements SocketImpl {
    private DatagramSocket datagramSocket;
    private DatagramChannel datagramChannel;
    private InetSocketAddress localEndPoint;

    /**
     * The datagram channel opens immediately, so datagramSocket is non-null until close; a failure
     * throws unchecked.
     */
    public UdpSocketImpl() {
        try {
            this.datagramChannel = DatagramChannel.open();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        this.datagramSocket = datagramChannel.socket();
    }

    @Override
    public int hashCode() {
        if (this.datagramSocket == null)
            return -1;
        return this.datagramSocket.toString().hashCode();
    }

    /**
     * @param blocking true - set blocking mode,
     *                 false - set nonblocking mode
     * @param error    Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     */
    @Override
    public void setBlocking(boolean blocking, int[] error) {
        error[0] = 0;
        if (this.datagramSocket == null) {
            error[0] = 10022;
            return;
        }
        try {
            this.datagramChannel.configureBlocking(blocking);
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
        // A bound or connected datagram socket cannot be rebound, so both are refused before any
        // work.
        if ((this.datagramSocket == null) || this.datagramSocket.isBound() || this.datagramSocket.isConnected()) {
            error[0] = 10022;
            return;
        }
        try {
            // A temporary socket resolves the actual local address and port first
            Socket s = new Socket();
            s.bind(new InetSocketAddress(java.net.InetAddress.getByName(ip.getAddress().toString()), ip.getPort()));
            this.localEndPoint = (InetSocketAddress) s.getLocalSocketAddress();
            s.close();
            this.datagramSocket.bind(this.localEndPoint);
        } catch (Exception ex) {
            ex.printStackTrace();
            error[0] = 10048;
        }
    }

    /**
     * @param error Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     */
    @Override
    public void close(int[] error) {
        error[0] = 0;
        if (this.datagramSocket != null) {
            try {
                this.datagramSocket.close();
            } catch (Exception ex) {
                error[0] = 10022;
            }
            try {
                this.datagramChannel.close();
            } catch (Exception ex) {
                error[0] = 10022;
            }
            this.datagramSocket = null;
            this.datagramChannel = null;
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
        if (this.datagramSocket == null) {
            error[0] = 10022;
            return;
        }
        // Both the socket and its channel are checked, and either one being connected counts as
        // already connected.
        if (this.datagramSocket.isConnected() || this.datagramChannel.isConnected()) {
            error[0] = 10056;
            return;
        }
        try {
            // For UDP, connect only fixes the peer address and sends nothing, so it completes
            // without a pending state.
            this.datagramChannel.connect(new InetSocketAddress(java.net.InetAddress.getByName(ip.getAddress().toString()), ip.getPort()));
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
            error[0] = 10061;
        }
    }

    /**
     * @param checkRead  Select mode: 0 - read, 1 - write, 2 - error.
     * @param timeout    Specify the time-out value, in microseconds. A -1 value indicates an infinite time-out.
     * @param userObject Handle attached to the selection key.
     * @param error      Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     * @return true when the selector reports the channel ready in read or write mode, or in error mode when the channel cannot be registered; otherwise false.
     */
    @Override
    public boolean poll(int checkRead, int timeout, final AsyncHandle userObject, int[] error) {
        error[0] = 0;
        Selector selector = null;
        try {
            selector = Selector.open();
        } catch (IOException e) {
            error[0] = 0;
        }
        // Error mode uses write interest too; UDP has no pending connect to watch.
        boolean wasBlocking = this.datagramChannel.isBlocking();
        this.register(selector, (checkRead == 0) ? 0 : 1, userObject, error);
        if (error[0] != 0) {
            error[0] = 0;
            SocketFactory.closeSelector(selector);
            this.restoreBlocking(wasBlocking);
            return (checkRead == 2);
        }
        boolean result = false;
        // Microseconds are converted to milliseconds the same way as for TCP: below 1000 becomes 1
        // ms, negative means wait forever.
        long timeout_sec = TypeChecks.convertNumber(1, 9);
        if (timeout < 0) {
            timeout_sec = TypeChecks.convertNumber(0, 9);
        } else if (timeout > 999) {
            timeout_sec = TypeChecks.convertNumber(timeout / 1000, 9);
        }
        int keys = 0;
        try {
            // Read and write modes report readiness when the selector finds a ready key; error
            // mode has no pending connect to watch and stays false.
            keys = selector.select(timeout_sec);
            result = keys > 0 && checkRead != 2;
        } catch (Exception e) {
            error[0] = 10022;
        }
        // Closing the selector cancels the key and completes the waiting handle.
        SocketFactory.closeSelector(selector);
        this.restoreBlocking(wasBlocking);
        return result;
    }

    private void restoreBlocking(boolean wasBlocking) {
        try {
            this.datagramChannel.configureBlocking(wasBlocking);
        } catch (Exception e) {
        }
    }

    /**
     * Switches the channel to non-blocking mode as a side effect, since selectors require
     * non-blocking channels; poll restores the earlier mode afterwards.
     */
    public void register(Selector selector, int checkRead, final AsyncHandle userObject, int[] error) {
        error[0] = 0;
        try {
            int registerFlags = SelectionKey.OP_READ;
            if (checkRead > 0)
                registerFlags = SelectionKey.OP_WRITE;
            if (this.datagramChannel.isBlocking())
                this.datagramChannel.configureBlocking(false);
            this.datagramChannel.register(selector, registerFlags, userObject);
        } catch (Exception e) {
            error[0] = 10022;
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
        if (this.datagramSocket == null) {
            error[0] = 10057;
            return received;
        }
        try {
            // Only a connected channel can receive here, so an unconnected socket fails even if
            // packets are waiting for its bound port.
            if (!this.datagramChannel.isConnected()) {
                error[0] = 10057;
                return received;
            }


            // The packet covers buffer[index..index+size); a longer datagram is truncated to size
            // bytes.
            if (this.datagramChannel.isBlocking()) {
                DatagramPacket packet = new DatagramPacket(buffer, index, size);
                this.datagramChannel.socket().receive(packet);
                received = packet.getLength();
            } else {
                received = this.datagramChannel.read(ByteBuffer.wrap(buffer, index, size));
            }
            if (received < 0)
                received = 0;
        } catch (Exception e) {
            received = 0;
            error[0] = 10054;
        }
        // Zero bytes on a non-blocking channel is reported as would-block, overriding any reset
        // code set above.
        if ((received == 0) && !this.datagramChannel.isBlocking())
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
        if (this.datagramSocket == null) {
            error[0] = 10057;
            return sent;
        }
        try {
            if (!this.datagramChannel.isConnected()) {
                error[0] = 10057;
                return sent;
            }
            ByteBuffer buf = ByteBuffer.wrap(ByteArrays.asBytes(buffer), index, size);
            sent = this.datagramChannel.write(buf);
            if (sent < 0)
                sent = 0;
        } catch (Exception e) {
            sent = 0;
            error[0] = 10054;
        }
        if ((sent == 0) && !this.datagramChannel.isBlocking())
            error[0] = 10035;
        return sent;
    }

    /**
     * @param buffer   Buffer that holds the data to send.
     * @param index    Position in the buffer at which the data starts.
     * @param size     Number of bytes to send.
     * @param flags    Not used.
     * @param remoteEP The end point of the remote host; the channel connects to it first if not yet connected.
     * @param error    Stores the error code. If the function succeeds, code is equal to 0. Otherwise, code is a socket error code.
     * @return number of bytes sent.
     */
    @Override
    public int send(byte[] buffer, int index, int size, int flags, EndPoint remoteEP, int[] error) {
        // A channel connected to another peer is disconnected first, then connected to remoteEP;
        // a connect error is returned as is.
        if (this.datagramChannel.isConnected()) {
            boolean same = false;
            try {
                IPEndPoint ip = TypeChecks.asType(remoteEP, IPEndPoint.class);
                same = new InetSocketAddress(java.net.InetAddress.getByName(ip.getAddress().toString()), ip.getPort())
                        .equals(this.datagramChannel.getRemoteAddress());
            } catch (Exception e) {
                same = false;
            }
            if (!same) {
                try {
                    this.datagramChannel.disconnect();
                } catch (IOException e) {
                    error[0] = 10022;
                    return 0;
                }
            }
        }
        if (!this.datagramChannel.isConnected()) {
            this.connect(remoteEP, error);
            if (error[0] != 0)
                return 0;
        }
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

        if (pOptValArr != null) {
            error[0] = -1;
            throw new NotImplementedException();
        }

        if (this.datagramSocket == null) {
            error[0] = 10022;
            return;
        }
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
            // At level 17 option 1 is accepted with success but nothing is applied; every other
            // option reports an invalid argument.
            case 17:
                if (pOpt != 1)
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
            // Only reuse-address, buffer sizes and timeout are supported for datagrams; other
            // option numbers give an invalid-argument code.
            switch (pOpt) {
                case 4:
                    if (pOptVal != null)
                        boolValue = TypeChecks.unbox(pOptVal, int.class) != 0;
                    else boolValue = pOptLen != 0;
                    this.datagramSocket.setReuseAddress(boolValue);
                    break;
                case 4097:
                    intValue = pOptLen;
                    if (pOptVal != null)
                        intValue = TypeChecks.unbox(pOptVal, int.class);
                    this.datagramSocket.setSendBufferSize(intValue);
                    break;
                case 4098:
                    intValue = pOptLen;
                    if (pOptVal != null)
                        intValue = TypeChecks.unbox(pOptVal, int.class);
                    this.datagramSocket.setReceiveBufferSize(intValue);
                    break;
                case 4102:
                    intValue = pOptLen;
                    if (pOptVal != null)
                        intValue = TypeChecks.unbox(pOptVal, int.class);
                    this.datagramSocket.setSoTimeout(intValue);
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
