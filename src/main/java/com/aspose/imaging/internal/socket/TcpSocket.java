/*
 * Implements a TCP socket over java.nio channels, reporting most outcomes through a one-element
 * err array of numeric codes rather than exceptions. A new instance is a client: a SocketChannel
 * and the Socket it owns. bind records a concrete localAddress, and listen then closes the client
 * pair and replaces it with a ServerSocketChannel bound to that address, so most methods branch on
 * whether serverSocket is non-null. poll and register switch a channel to non-blocking for a
 * Selector, and poll restores the earlier mode afterwards. startTls layers an SSL socket over the
 * connected plain socket and returns it wrapped; the begin/end asynchronous methods start nothing
 * and return null or 0.
 */
package com.aspose.imaging.internal.socket;

import com.aspose.imaging.internal.Exceptions.ApplicationException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes2.ByteArrayHelper;
import com.aspose.imaging.internal.conversion.ArraySegment;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.net.AddressResolver;
import com.aspose.imaging.internal.net.EndPoint;
import com.aspose.imaging.internal.net.HostEntry;
import com.aspose.imaging.internal.net.NetworkAddress;
import com.aspose.imaging.internal.net.SocketBuffer;
import com.aspose.imaging.internal.sockets.LingerOption;
import com.aspose.imaging.internal.sockets.SocketState;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.collections.Generic.IGenericList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.Channels;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

class TcpSocket implements NativeSocket
{
    /**
     * Non-null only after a successful listen; its presence selects the server branch in most
     * methods.
     */
    private ServerSocket serverSocket;
    /**
     * The Socket owned by channel; set to null by close and by listen.
     */
    private Socket socket;
    private ServerSocketChannel serverChannel;
    private SocketChannel channel;
    /**
     * Mode last set through setBlocking on the client side; receive and send read it to decide on
     * WouldBlock, and poll's temporary switch to non-blocking does not change it.
     */
    private boolean blocking = true;
    /**
     * Concrete address chosen in bind; listen rebinds the server socket to it and getLocalEndpoint
     * prefers it over asking the socket.
     */
    private InetSocketAddress localAddress;
    
    public TcpSocket()
    {
        // Opens an unconnected channel; an IOException is wrapped in a RuntimeException because a
        // constructor has no err array to report through.
        try
        {
            this.channel = SocketChannel.open();
        }
        catch (IOException ex)
        {
            throw new RuntimeException(ex);
        }
        this.socket = channel.socket();
    }
    
    /**
     * Wraps a channel that is already connected, as accept does; the blocking field starts at true
     * whatever mode the channel is in.
     */
    public TcpSocket(SocketChannel channel)
    {
        this.channel = channel;
        this.socket = this.channel.socket();
    }
    
    @Override
    public int hashCode()
    {
        // Hashes the toString text of whichever socket is active, so the value can change once the
        // socket connects or listen swaps in the server socket, and is -1 after close.
        if (this.socket == null && this.serverSocket == null)
        {
            return -1;
        }

        if (this.serverSocket != null)
        {
            return this.serverSocket.toString().hashCode();
        }

        return this.socket.toString().hashCode();
    }

    @Override
    public int available2(int[] err)
    {
        // Gives the byte count readable without blocking, or 0 when there is no connected socket;
        // a failing stream is reported as ConnectionReset with 0 bytes.
        err[0] = 0/*SocketError.Success*/;
        int res = 0;
        if (this.socket == null || !this.socket.isConnected())
        {
            return res;
        }

        try
        {
            res = this.socket.getInputStream().available();
        }
        catch (Exception e)
        {
            err[0] = 10054/*SocketError.ConnectionReset*/;
            res = 0;
        }
        return res;
    }
    
    @Override
    public boolean canRead()
    {
        // Always false, as is canWrite.
        return false;
    }

    @Override
    public boolean canWrite()
    {
        return false;
    }

    @Override
    public void setBlocking(boolean isBlocking, int[] err)
    {
        // On a listening socket only the server channel's mode changes and the blocking field
        // keeps its old value; on a client both the channel and the field change.
        err[0] = 0/*SocketError.Success*/;
        if (this.socket == null && this.serverSocket == null)
        {
            err[0] = 10022/*SocketError.InvalidArgument*/;
            return;
        }

        try
        {
            if (this.serverSocket != null)
            {
                this.serverChannel.configureBlocking(isBlocking);
            }
            else
            {
                this.channel.configureBlocking(isBlocking);
                this.blocking = isBlocking;
            }
        }
        catch (Exception ex)
        {
            // configureBlocking can throw, for example when asked for blocking mode while the
            // channel is registered with a selector; that maps to InvalidArgument.
            err[0] = 10022/*SocketError.InvalidArgument*/;
        }
    }
    
    @Override
    public IAsyncResult beginAccept(SocketState acceptedSocket, int receiveSize, AsyncCallback callback, Object asyncState)
    {
        // This and the other begin methods start no operation and return null.
        return null;
    }

    @Override
    public IAsyncResult beginReceive(byte[] buffer, int offset, int size, int flags, int[] err, AsyncCallback callback, Object asyncState)
    {
        return null;
    }

    @Override
    public IAsyncResult beginReceiveBuffers(IGenericList<ArraySegment<Byte>> bufferSegments, int flags, int[] err, AsyncCallback callback, Object asyncState)
    {
        return null;
    }

    @Override
    public IAsyncResult beginSend(byte[] buffer, int offset, int size, int flags, int[] err, AsyncCallback callback, Object asyncState)
    {
        return null;
    }

    @Override
    public IAsyncResult beginSendBuffers(IGenericList<ArraySegment<Byte>> bufferSegments, int flags, int[] err, AsyncCallback callback, Object asyncState)
    {
        return null;
    }

    @Override
    public EndPoint getLocalEndpoint(int[] err)
    {
        err[0] = 0/*SocketError.Success*/;
        // Returns null with err still Success when no address with a non-negative port is known.
        InetSocketAddress ipEndPoint = null;
        try
        {
            // The address recorded by bind wins, so after listen the endpoint still reports the
            // port bind chose.
            if (this.localAddress != null)
            {
                ipEndPoint = this.localAddress;
            }
            else
            {
                if (this.serverSocket != null)
                {
                    ipEndPoint = (InetSocketAddress) this.serverSocket.getLocalSocketAddress();
                }
                else
                {
                    ipEndPoint = (InetSocketAddress) this.socket.getLocalSocketAddress();
                }
            }
        }
        catch (Exception e)
        {
            ipEndPoint = null;
        }

        if (ipEndPoint == null || ipEndPoint.getAddress() == null || ipEndPoint.getPort() < 0)
        {
            return null;
        }

        // The textual form of the IP is resolved through AddressResolver, and the first entry of
        // its address list is paired with the port.
        HostEntry hostEntry = AddressResolver.resolve(ipEndPoint.getAddress().getHostAddress());
        NetworkAddress remoteAddress = new NetworkAddress(hostEntry.getAddressList()[0], ipEndPoint.getPort());

        return remoteAddress;
    } 

    @Override
    public EndPoint getRemoteEndpoint(int[] err)
    {
        // Only a bound client socket is examined; a listening or unbound instance returns null
        // while err stays Success.
        err[0] = 0/*SocketError.Success*/;
        InetSocketAddress ipEndPoint = null;
        if (this.socket != null && this.socket.isBound())
        {
            try
            {
                // getRemoteSocketAddress gives null on a socket that is not connected, which the
                // check below turns into NotConnected.
                ipEndPoint = (InetSocketAddress) this.socket.getRemoteSocketAddress();
            }
            catch (Exception e)
            {
                ipEndPoint = null;
            }

            if (ipEndPoint == null || ipEndPoint.getAddress() == null || ipEndPoint.getPort() <= 0)
            {
                err[0] = 10057/*SocketError.NotConnected*/;
                return null;
            }

            HostEntry hostEntry = AddressResolver.resolve(ipEndPoint.getAddress().getHostAddress());
            NetworkAddress remoteAddress = new NetworkAddress(hostEntry.getAddressList()[0], ipEndPoint.getPort());
            return remoteAddress;
        }

        return null;
    }

    @Override
    public void setOption(int optionLevel, int optionName, Object optionValue, byte[] optionValueBytes, int optionLength, int[] err)
    {
        // The option is set from optionValue converted to int when that is non-null, otherwise
        // from optionLength; for example NoDelay with a null value and optionLength 1 turns
        // NoDelay on.
        err[0] = 0/*SocketError.Success*/;

        // The byte-array form is not supported: err becomes -1 and NotImplementedException is
        // thrown.
        if (optionValueBytes != null)
        {
            err[0] = -1;
            throw new NotImplementedException();
        }

        if ((this.socket == null) && (this.serverSocket == null))
        {
            err[0] = 10022/*SocketError.InvalidArgument*/;
            return;
        }

        // The level is checked first: IP passes only name 1, IPv6 is always rejected, Udp always
        // returns an error, Tcp passes only NoDelay, and any other level reaches the name switch
        // unchecked.
        switch (/*(SocketOptionLevel)*/optionLevel)
        {
            case 0/*SocketOptionLevel.IP*/:
                switch (/*(SocketOptionName)*/optionName)
                {
                    case 1:
                        break;
                    default:
                        err[0] = 10042/*SocketError.ProtocolOption*/;
                        return;
                }

                break;
            case 41/*SocketOptionLevel.IPv6*/:
                err[0] = 10042/*SocketError.ProtocolOption*/;
                return;
            case 17/*SocketOptionLevel.Udp*/:
                switch (/*(SocketOptionName)*/optionName)
                {
                    case 1/*SocketOptionName.NoDelay*/:
                        err[0] = 10042/*SocketError.ProtocolOption*/;
                        break;
                    default:
                        err[0] = 10022/*SocketError.InvalidArgument*/;
                        break;
                }
                return;
            case 6/*SocketOptionLevel.Tcp*/:
                switch (/*(SocketOptionName)*/optionName)
                {
                    case 1/*SocketOptionName.NoDelay*/:
                        break;
                    default:
                        err[0] = 10022/*SocketError.InvalidArgument*/;
                        return;
                }

                break;
        }

        try
        {
            boolean boolValue = false;
            int intValue;
            // Options are then chosen by name alone, so name 1 reaching here from the IP level is
            // also applied as NoDelay.
            switch (/*(SocketOptionName)*/optionName)
            {
                case -129/*SocketOptionName.DontLinger*/:
                    // On a listening socket, options that use this.socket find it null; the
                    // resulting exception ends in InvalidArgument, so only ReuseAddress,
                    // ReceiveBuffer and ReceiveTimeout take effect there.
                    this.socket.setSoLinger(false, 0);
                    break;
                case 1/*SocketOptionName.NoDelay*/:
                    if (optionValue != null)
                    {
                        boolValue = ((int)ValueConverter.requireNonNull(optionValue, int.class) != 0);
                    }
                    else
                    {
                        boolValue = optionLength != 0;
                    }

                    this.socket.setTcpNoDelay(boolValue);
                    break;

                case 4/*SocketOptionName.ReuseAddress*/:
                    if (optionValue != null)
                    {
                        boolValue = (int)ValueConverter.requireNonNull(optionValue, int.class) != 0;
                    }
                    else
                    {
                        boolValue = optionLength != 0;
                    }

                    if (this.serverSocket != null)
                    {
                        this.serverSocket.setReuseAddress(boolValue);
                    }
                    else
                    {
                        this.socket.setReuseAddress(boolValue);
                    }

                    break;

                case 8/*SocketOptionName.KeepAlive*/:
                    if (optionValue != null)
                    {
                        boolValue = (int)ValueConverter.requireNonNull(optionValue, int.class) != 0;
                    }
                    else
                    {
                        boolValue = optionLength != 0;
                    }

                    this.socket.setKeepAlive(boolValue);
                    break;
                case 256/*SocketOptionName.OutOfBandInline*/:
                    if (optionValue != null)
                    {
                        boolValue = (int)ValueConverter.requireNonNull(optionValue, int.class) != 0;
                    }
                    else
                    {
                        boolValue = optionLength != 0;
                    }

                    this.socket.setOOBInline(boolValue);
                    break;
                case 4097/*SocketOptionName.SendBuffer*/:
                    // Integer options default to optionLength; for example a null value with
                    // optionLength 8192 sets an 8192-byte send buffer.
                    intValue = optionLength;
                    if (optionValue != null)
                    {
                        intValue = (int)ValueConverter.requireNonNull(optionValue, int.class);
                    }

                    this.socket.setSendBufferSize(intValue);
                    break;

                case 4098/*SocketOptionName.ReceiveBuffer*/:
                    intValue = optionLength;
                    if (optionValue != null)
                    {
                        intValue = (int)ValueConverter.requireNonNull(optionValue, int.class);
                    }

                    if (this.serverSocket != null)
                    {
                        this.serverSocket.setReceiveBufferSize(intValue);
                    }
                    else
                    {
                        this.socket.setReceiveBufferSize(intValue);
                    }
                    break;

                case 4102/*SocketOptionName.ReceiveTimeout*/:
                    // The timeout is in milliseconds, and 0 means no timeout for java.net sockets.
                    intValue = optionLength;
                    if (optionValue != null)
                    {
                        intValue = (int)ValueConverter.requireNonNull(optionValue, int.class);
                    }

                    if (this.serverSocket != null)
                    {
                        this.serverSocket.setSoTimeout(intValue);
                    }
                    else
                    {
                        this.socket.setSoTimeout(intValue);
                    }
                    break;

                case 128/*SocketOptionName.Linger*/:
                    // Linger needs a LingerOption value; any other value casts to null and gives
                    // InvalidArgument.
                    LingerOption lingerOption = ValueConverter.<LingerOption>tryCast(optionValue, LingerOption.class);
                    if (lingerOption != null)
                    {
                        this.socket.setSoLinger(lingerOption.isEnabled(), lingerOption.getSeconds());
                    }
                    else
                    {
                        err[0] = 10022/*SocketError.InvalidArgument*/;
                    }

                    break;

                default:
                    err[0] = 10022/*SocketError.InvalidArgument*/;
                    break;
            }
        }
        catch (Exception e)
        {
            // Any exception from the socket calls, including a value the socket refuses, is
            // reported as InvalidArgument.
            err[0] = 10022/*SocketError.InvalidArgument*/;
            optionValue = null;
        }
    }

    @Override
    public void getOption(int optionLevel, int optionName, Object[] optionValue, int[] err)
    {
        // Cleared first so that every early return and failure leaves a null value.
        optionValue[0] = null;
        err[0] = 0/*SocketError.Success*/;

        if ((this.socket == null) && (this.serverSocket == null))
        {
            err[0] = 10022/*SocketError.InvalidArgument*/;
            return;
        }

        // Level and name are validated exactly as in setOption, with the same error codes.
        switch (/*(SocketOptionLevel)*/optionLevel)
        {
            case 0/*SocketOptionLevel.IP*/:
                switch (/*(SocketOptionName)*/optionName)
                {
                    case 1:
                        break;
                    default:
                        err[0] = 10042/*SocketError.ProtocolOption*/;
                        return;
                }

                break;
            case 41/*SocketOptionLevel.IPv6*/:
                err[0] = 10042/*SocketError.ProtocolOption*/;
                return;
            case 17/*SocketOptionLevel.Udp*/:
                switch (/*(SocketOptionName)*/optionName)
                {
                    case 1/*SocketOptionName.NoDelay*/:
                        err[0] = 10042/*SocketError.ProtocolOption*/;
                        break;
                    default:
                        err[0] = 10022/*SocketError.InvalidArgument*/;
                        break;
                }
                return;
            case 6/*SocketOptionLevel.Tcp*/:
                switch (/*(SocketOptionName)*/optionName)
                {
                    case 1/*SocketOptionName.NoDelay*/:
                        break;
                    default:
                        err[0] = 10022/*SocketError.InvalidArgument*/;
                        return;
                }

                break;
        }

        try
        {
            boolean optVal = false;
            int optValInt = 0;
            switch (/*(SocketOptionName)*/optionName)
            {
                case -129/*SocketOptionName.DontLinger*/:
                    // getSoLinger returns -1 when linger is off, so DontLinger reads 1 in that
                    // case and 0 otherwise.
                    optValInt = this.socket.getSoLinger();
                    if (optValInt == -1)
                    {
                        optionValue[0] = 1;
                    }
                    else
                    {
                        optionValue[0] = 0;
                    }
                    break;

                case 1/*SocketOptionName.NoDelay*/:
                    // Boolean options are returned as Integer 1 or 0 to match the int form
                    // setOption accepts.
                    optionValue[0] = this.socket.getTcpNoDelay() ? 1 : 0;
                    break;

                case 4/*SocketOptionName.ReuseAddress*/:
                    if (this.serverSocket != null)
                    {
                        optVal = this.serverSocket.getReuseAddress();
                    }
                    else
                    {
                        optVal = this.socket.getReuseAddress();
                    }

                    optionValue[0] = optVal ? 1 : 0;
                    break;

                case 8/*SocketOptionName.KeepAlive*/:
                    optionValue[0] = this.socket.getKeepAlive() ? 1 : 0;
                    break;
                case 256/*SocketOptionName.OutOfBandInline*/:
                    optionValue[0] = this.socket.getOOBInline() ? 1 : 0;
                    break;
                case 4097/*SocketOptionName.SendBuffer*/:
                    optionValue[0] = this.socket.getSendBufferSize();
                    break;
                case 4098/*SocketOptionName.ReceiveBuffer*/:
                    if (this.serverSocket != null)
                    {
                        optValInt = this.serverSocket.getReceiveBufferSize();
                    }
                    else
                    {
                        optValInt = this.socket.getReceiveBufferSize();
                    }
                    optionValue[0] = optValInt;
                    break;
                case 4102/*SocketOptionName.ReceiveTimeout*/:
                    if (this.serverSocket != null)
                    {
                        optValInt = this.serverSocket.getSoTimeout();
                    }
                    else
                    {
                        optValInt = this.socket.getSoTimeout();
                    }
                    optionValue[0] = optValInt;
                    break;

                case 128/*SocketOptionName.Linger*/:
                    // -1 (linger off) maps to 0 seconds, giving LingerOption(false, 0); 5 seconds
                    // gives (true, 5), and an enabled linger of 0 seconds is also reported as
                    // disabled.
                    int seconds = this.socket.getSoLinger();
                    if (seconds == -1)
                    {
                        seconds = 0;
                    }
                    optionValue[0] = new LingerOption(seconds != 0, seconds);
                    break;
                default:
                    err[0] = 10022/*SocketError.InvalidArgument*/;
                    break;
            }
        }
        catch (Exception e)
        {
            err[0] = 10022/*SocketError.InvalidArgument*/;
            optionValue[0] = null;
        }
    }

    @Override
    public void ioControl(int ioControlCode, int inValue, byte[][] optionOutValue, int[] err)
    {
        // Both ioControl forms set err to -1 and throw NotImplementedException.
        err[0] = -1;
        throw new NotImplementedException();
    }

    @Override
    public int ioControlBytes(int ioControlCode, byte[] optionInValue, byte[] optionOutValue, int[] err)
    {
        err[0] = -1;
        throw new NotImplementedException();
    }

    @Override
    public void bind(EndPoint localEndpoint, int[] err)
    {
        // Only a NetworkAddress endpoint is accepted, and the socket must not be bound, connected
        // or mid-connect.
        err[0] = 0/*SocketError.Success*/;

        NetworkAddress netEndPoint = ValueConverter.tryCast(localEndpoint, NetworkAddress.class);

        if (netEndPoint == null)
        {
            err[0] = 10044;
            return;
        }

        if ((this.socket == null) || this.socket.isBound() || this.socket.isConnected() || this.channel.isConnectionPending())
        {
            err[0] = 10022/*SocketError.InvalidArgument*/;
            return;
        }

        try
        {
            // A throwaway socket binds first so the concrete address, including the port the
            // system picks when 0 is asked for, can be read and kept in localAddress before the
            // real socket binds to that same address.
            Socket tempSocket = new Socket();
            tempSocket.bind(new InetSocketAddress(InetAddress.getByName(netEndPoint.getAddress().toString()), netEndPoint.getPort()));
            this.localAddress = (InetSocketAddress) tempSocket.getLocalSocketAddress();
            tempSocket.close();
            this.socket.bind(this.localAddress);
        }
        catch (Exception e)
        {
            // Every failure here, including name resolution, is reported as AddressAlreadyInUse.
            err[0] = 10048/*SocketError.AddressAlreadyInUse*/;
        }
    }

    @Override
    public void connect(EndPoint remoteEndpoint, int[] err)
    {
        // Refuses a socket that is already connected or mid-connect with IsConnected before
        // starting a new attempt.
        err[0] = 0/*SocketError.Success*/;
        NetworkAddress netEndPoint = ValueConverter.tryCast(remoteEndpoint, NetworkAddress.class);
        if (netEndPoint == null)
        {
            err[0] = 10044;
            return;
        }
        if (this.socket == null)
        {
            err[0] = 10022/*SocketError.InvalidArgument*/;
            return;
        }

        if ((this.socket.isConnected() || this.channel.isConnectionPending()))
        {
            err[0] = 10056/*SocketError.IsConnected*/;
            return;
        }

        try
        {
            // A non-blocking channel returns false while the connection is still in progress; the
            // caller then completes it through poll, finishConnect, receive or send.
            if (!this.channel.connect(new InetSocketAddress(InetAddress.getByName(netEndPoint.getAddress().toString()), netEndPoint.getPort())))
            {
                err[0] = 10035/*SocketError.WouldBlock*/;
            }
        }
        catch (java.nio.channels.AlreadyConnectedException e)
        {
            err[0] = 10056/*SocketError.IsConnected*/;
        }
        catch (ConnectionPendingException e)
        {
            err[0] = 10036/*SocketError.InProgress*/;
        }
        catch (UnresolvedAddressException e)
        {
            err[0] = 10039;
        }
        catch (UnsupportedAddressTypeException e)
        {
            err[0] = 10041;
        }
        catch (AsynchronousCloseException e)
        {
            err[0] = 10004/*SocketError.Interrupted*/;
        }
        catch (Exception e)
        {
            // Any exception without its own mapping above, such as an IOException from the peer,
            // is reported as ConnectionRefused.
            err[0] = 10061/*SocketError.ConnectionRefused*/;
        }
    }

    @Override
    public void close(int[] err)
    {
        // Closes the server pair if listening, otherwise the client pair; a second call finds both
        // null and does nothing with Success.
        err[0] = 0/*SocketError.Success*/;
        if (this.serverSocket != null)
        {
            try
            {
                // Each close sits in its own try so a failure on the socket still closes the
                // channel; err then keeps InvalidArgument.
                this.serverSocket.close();
            }
            catch (Exception e)
            {
                err[0] = 10022/*SocketError.InvalidArgument*/;
            }
            try
            {
                this.serverChannel.close();
            }
            catch (Exception e)
            {
                err[0] = 10022/*SocketError.InvalidArgument*/;
            }
            // The fields are cleared so every later call sees a closed socket.
            this.serverSocket = null;
            this.serverChannel = null;
        }
        else if (this.socket != null)
        {
            try
            {
                this.socket.close();
            }
            catch (Exception e)
            {
                err[0] = 10022/*SocketError.InvalidArgument*/;
            }
            try
            {
                this.channel.close();
            }
            catch (Exception e)
            {
                err[0] = 10022/*SocketError.InvalidArgument*/;
            }
            this.socket = null;
            this.channel = null;
        }
    }

    @Override
    public void shutdown(int how, int[] err)
    {
        // Only a connected client can be shut down; a how value other than 0, 1 or 2 does nothing
        // and reports Success.
        err[0] = 0/*SocketError.Success*/;
        if ((this.serverSocket != null) || (this.socket == null) || !this.socket.isConnected())
        {
            err[0] = 10057/*SocketError.NotConnected*/;
            return;
        }

        try
        {
            switch (how)
            {
                case 0/*SocketShutdown.Receive*/:
                    this.socket.shutdownInput();
                    break;
                case 1/*SocketShutdown.Send*/:
                    this.socket.shutdownOutput();
                    break;
                case 2/*SocketShutdown.Both*/:
                    this.socket.shutdownInput();
                    this.socket.shutdownOutput();
                    break;
            }
        }
        catch (Exception ex)
        {
            err[0] = 10022/*SocketError.InvalidArgument*/;
        }
    }

    @Override
    public void listen(int backlog, int[] err)
    {
        // Requires a client that bind has already bound and that is not connected or mid-connect.
        err[0] = 0/*SocketError.Success*/;
        if ((this.socket == null) || !this.socket.isBound())
        {
            err[0] = 10022/*SocketError.InvalidArgument*/;
            return;
        }

        if ((this.socket.isConnected() || this.channel.isConnectionPending()))
        {
            err[0] = 10056/*SocketError.IsConnected*/;
            return;
        }

        // The blocking mode and reuse flag are read before the client pair is closed, because the
        // server channel created below starts with its own defaults.
        boolean blocking = this.channel.isBlocking();
        boolean reuseAddress = false;
        try
        {
            reuseAddress = this.socket.getReuseAddress();
        }
        catch (SocketException ex)
        {
        }
        try
        {
            // The client socket is closed before the server binds, so the port held by bind is
            // free; close failures are ignored.
            this.socket.close();
        }
        catch (Exception ex)
        {
        }
        try
        {
            this.channel.close();
        }
        catch (Exception ex)
        {
        }
        this.socket = null;
        this.channel = null;

        try
        {
            this.serverChannel = ServerSocketChannel.open();
            this.serverSocket = this.serverChannel.socket();
            // Binds to the address recorded by bind with the given backlog, so bind must come
            // first; any failure here is reported as AddressAlreadyInUse.
            this.serverSocket.bind(this.localAddress, backlog);
            this.serverChannel.configureBlocking(blocking);
            this.serverSocket.setReuseAddress(reuseAddress);
        }
        catch (Exception e)
        {
            err[0] = 10048/*SocketError.AddressAlreadyInUse*/;
        }
    }

    @Override
    public SocketState endAccept(byte[][] buffer, int[] bytesTransferred, IAsyncResult asyncResult)
    {
        // This and the other end methods return null or 0 and leave err untouched.
        return null;
    }

    @Override
    public int endReceive(IAsyncResult asyncResult, int[] err)
    {
        return 0;
    }

    @Override
    public int endSend(IAsyncResult asyncResult, int[] err)
    {
        return 0;
    }

    @Override
    public boolean poll(int pollModule, int microSeconds, SocketState stateObject, int[] err)
    {
        // pollModule 0 asks for readability, 1 for writability and 2 for an error, which counts
        // only while a connect is pending.
        err[0] = 0/*SocketError.Success*/;

        if (((pollModule == 2/*SelectMode.SelectError*/) && !this.channel.isConnectionPending()))
        {
            return false;
        }

        // A fresh selector is used each call and closed before returning.
        Selector selector = null;
        try
        {
            selector = Selector.open();
        }
        catch (IOException ex)
        {
            err[0] = 0/*SocketError.Success*/;
        }

        // 0 registers for reading/accepting, any other value for writing/connecting
        int interestOps = (pollModule == 0/*SelectMode.SelectRead*/) ? 0 : 1;
        // register forces the channel to non-blocking, so the mode seen here is restored on every
        // path that follows.
        boolean wasBlocking = (this.serverChannel != null) ? this.serverChannel.isBlocking() : this.channel.isBlocking();
        this.register(selector, interestOps, stateObject, err);
        if (err[0] != 0/*SocketError.Success*/)
        {
            // A registration failure is not reported; the error mode answers true and the others
            // false.
            err[0] = 0;
            SelectorUtils.closeSelector(selector);
            this.restoreBlocking(wasBlocking);
            return (pollModule == 2/*SelectMode.SelectError*/);
        }

        boolean result = false;
        // Microseconds become milliseconds: 2500 gives 2, any value from 0 to 999 gives 1, and a
        // negative value gives 0, which makes select wait until a channel is ready.
        long timeout = ValueConverter.toLong(Integer.valueOf(1), 9);
        if (microSeconds < 0)
        {
            timeout = ValueConverter.toLong(Integer.valueOf(0), 9);
        }
        else if (microSeconds > 999)
        {
            timeout = ValueConverter.toLong(Integer.valueOf(microSeconds / 1000), 9);
        }

        int nReadyChannels = 0;
        try
        {
            nReadyChannels = selector.select(timeout);
        }
        catch (Exception e)
        {
            err[0] = 10022/*SocketError.InvalidArgument*/;
        }

        // With a pending connect, readiness only means the attempt ended; finishConnect tells
        // success, which answers read or write polls, from failure, which answers the error poll.
        if (nReadyChannels > 0)
        {
            if ((this.socket != null) && this.channel.isConnectionPending())
            {
                boolean finishedConnect = false;
                try
                {
                    finishedConnect = this.channel.finishConnect();
                }
                catch (Exception e)
                {
                }
                if (finishedConnect)
                {
                    result = pollModule != 2/*SelectMode.SelectError*/;
                }
                else
                {
                    result = pollModule == 2/*SelectMode.SelectError*/;
                }
            }
            else
            {
                // Any other ready key answers true, whichever mode was asked.
                result = true;
            }
        }

        SelectorUtils.closeSelector(selector);
        this.restoreBlocking(wasBlocking);

        return result;
    }

    /**
     * Puts the active channel back in the given mode, leaving the blocking field alone, and
     * ignores failures.
     */
    private void restoreBlocking(boolean wasBlocking)
    {
        try
        {
            if (this.serverChannel != null)
            {
                this.serverChannel.configureBlocking(wasBlocking);
            }
            else if (this.channel != null)
            {
                this.channel.configureBlocking(wasBlocking);
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public NativeSocket accept(int[] err)
    {
        // Calling this before listen throws rather than setting err.
        err[0] = 0/*SocketError.Success*/;
        if (this.serverSocket == null)
        {
            throw new InvalidOperationException("You must call Bind and Listen before calling Accept.");
        }

        try
        {
            SocketChannel acceptedChannel = this.serverChannel.accept();
            // A non-blocking server channel returns null when nothing is waiting, reported as
            // WouldBlock.
            if (acceptedChannel == null)
            {
                err[0] = 10035/*SocketError.WouldBlock*/;
                return null;
            }
            return new TcpSocket(acceptedChannel);
        }
        catch (AsynchronousCloseException e)
        {
            err[0] = 10004/*SocketError.Interrupted*/;
        }
        catch (Exception e)
        {
            err[0] = 10061/*SocketError.ConnectionRefused*/;
        }

        return null;
    }
    
    @Override
    public void register(Selector selector, int operations, SocketState attachment, int[] err)
    {
        // The channel must be non-blocking to register with a selector, so this switches it and
        // leaves it that way for the caller to restore.
        err[0] = 0/*SocketError.Success*/;
        if (this.serverSocket != null)
        {
            // A listening socket registers only for accept when operations is 0; other operations
            // return Success with nothing registered, so a write poll on it times out and answers
            // false.
            if (operations != 0)
            {
                return;
            }

            try
            {
                if (this.serverChannel.isBlocking())
                {
                    this.serverChannel.configureBlocking(false);
                }
                this.serverChannel.register(selector, SelectionKey.OP_ACCEPT, attachment);
            }
            catch (Exception ex)
            {
                err[0] = 10022/*SocketError.InvalidArgument*/;
            }
        }
        else
        {
            try
            {
                int toRegister = SelectionKey.OP_READ;
                // A positive operations value waits for connect completion while a connect is
                // pending, and for writability otherwise; 0 or a negative value waits for reading.
                if (operations > 0)
                {
                    if (this.channel.isConnectionPending())
                    {
                        toRegister = SelectionKey.OP_CONNECT;
                    }
                    else
                    {
                        toRegister = SelectionKey.OP_WRITE;
                    }
                }

                if (this.channel.isBlocking())
                {
                    this.channel.configureBlocking(false);
                }

                this.channel.register(selector, toRegister, attachment);
            }
            catch (Exception e)
            {
                err[0] = 10022/*SocketError.InvalidArgument*/;
            }
        }
    }
    
    @Override
    public boolean finishConnect()
    {
        // Returns true when no connect is pending, including after close, and false when
        // completing it throws.
        boolean finishedConnect = true;
        if ((this.socket != null) && this.channel.isConnectionPending())
        {
            try
            {
                finishedConnect = this.channel.finishConnect();
            }
            catch (Exception e)
            {
                finishedConnect = false;
            }
        }

        return finishedConnect;
    }

    @Override
    public int receive(byte[] buffer, int offset, int count, int flags, int[] err)
    {
        // A pending connect is completed first; if it has not finished yet the call reports
        // InvalidArgument and reads nothing.
        err[0] = 0/*SocketError.Success*/;

        int result = 0;

        if (this.socket == null)
        {
            err[0] = 10057/*SocketError.NotConnected*/;
            return result;
        }

        try
        {
            if (this.channel.isConnectionPending())
            {
                if (!this.channel.finishConnect())
                {
                    err[0] = 10022/*SocketError.InvalidArgument*/;
                    return 0;
                }
            }
            else if (!this.channel.isConnected())
            {
                err[0] = 10057/*SocketError.NotConnected*/;
                return result;
            }

            // Reads into buffer[offset, offset + count), returning the number of bytes read.
            ByteBuffer buf = ByteBuffer.wrap(ByteArrayHelper.identity(buffer), offset, count);
            // A non-blocking channel is read directly, as its socket stream would throw.
            result = (this.channel.isBlocking() ? Channels.newChannel(this.channel.socket().getInputStream()) : this.channel).read(buf);
            // End of stream (-1) returns 0 with Success before the WouldBlock check, whereas a
            // non-blocking read of 0 bytes reports WouldBlock.
            if (result < 0)
            {
                return 0;
            }
        }
        catch (Exception e)
        {
            err[0] = 10054/*SocketError.ConnectionReset*/;
            result = 0;
        }

        // This check also runs after the catch, so in non-blocking mode a failed read reports
        // WouldBlock instead of ConnectionReset.
        if ((result == 0) && !this.blocking)
        {
            err[0] = 10035/*SocketError.WouldBlock*/;
        }

        return result;
    }

    @Override
    public int receive(byte[] buffer, int offset, int count, int flags, SocketBuffer[] iovec, int[] err)
    {
        // iovec is not used; this forwards to the plain receive.
        return this.receive(buffer, offset, count, flags, err);
    }

    @Override
    public int send(byte[] buffer, int offset, int count, int flags, int[] err)
    {
        // Follows the same pending-connect and not-connected checks as receive.
        err[0] = 0/*SocketError.Success*/;

        int result = 0;

        if (this.socket == null)
        {
            err[0] = 10057/*SocketError.NotConnected*/;
            return result;
        }

        try
        {
            if (this.channel.isConnectionPending())
            {
                if (!this.channel.finishConnect())
                {
                    err[0] = 10022/*SocketError.InvalidArgument*/;
                    return 0;
                }
            }
            else if (!this.channel.isConnected())
            {
                err[0] = 10057/*SocketError.NotConnected*/;
                return result;
            }

            ByteBuffer buf = ByteBuffer.wrap(ByteArrayHelper.identity(buffer), offset, count);
            // A non-blocking write may send fewer than count bytes; the count actually written is
            // returned and the caller must resend the rest.
            result = this.channel.write(buf);
            if (result < 0)
            {
                result = 0;
            }
        }
        catch (Exception e)
        {
            err[0] = 10054/*SocketError.ConnectionReset*/;
            result = 0;
        }

        if ((result == 0) && !this.blocking)
        {
            err[0] = 10035/*SocketError.WouldBlock*/;
        }

        return result;
    }

    @Override
    public int send(byte[] buffer, int offset, int count, int flags, EndPoint remoteEndPoint, int[] err)
    {
        // remoteEndPoint is ignored because the connection already fixes the peer.
        return this.send(buffer, offset, count, flags, err);
    }

    private FileInputStream openCaCertsStream()
    {
        // Returns an open stream on lib/security/cacerts under java.home, or null when the
        // property is missing, the file is absent or opening fails.
        try
        {
            String java_home = System.getProperty("java.home");
            if (java_home == null)
            {
                return null;
            }
            String cakeystore = StringUtils2.join(new String[] { java_home, "/lib/security/cacerts" });
            File f = new File(cakeystore);
            if (!f.exists())
            {
                return null;
            }
            return new FileInputStream(f);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    private SSLSocketFactory createSslSocketFactory()
    {
        // Uses the file named by javax.net.ssl.keyStore when it exists, otherwise the cacerts file
        // from java.home.
        SSLSocketFactory factory = null;
        try
        {
            String keyStoreEnv = System.getProperty("javax.net.ssl.keyStore");
            FileInputStream keyStoreStream = null;
            if (keyStoreEnv != null)
            {
                File keyStoreFile = new File(keyStoreEnv);
                if (keyStoreFile.exists())
                {
                    keyStoreStream = new FileInputStream(keyStoreFile);
                }
                else
                {
                    keyStoreStream = openCaCertsStream();
                }
            }
            else
            {
                keyStoreStream = openCaCertsStream();
            }

            // The password comes from javax.net.ssl.keyStorePassword, with a fixed fallback when
            // the property is not set.
            String password = System.getProperty("javax.net.ssl.keyStorePassword");
            if (password == null)
            {
                password = "changeit";
            }

            char[] passphrase = StringUtils2.toCharArray(password);

            SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // One JKS store feeds both the key managers and the trust managers; with no stream an
            // empty store is loaded.
            KeyStore ks = KeyStore.getInstance("JKS");

            if (keyStoreStream != null)
            {
                ks.load(keyStoreStream, passphrase);
            }
            else
            {
                ks.load(null, null);
            }

            kmf.init(ks, passphrase);
            tmf.init(ks);

            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            factory = (SSLSocketFactory) context.getSocketFactory();
        }
        catch (Exception e)
        {
            // Any failure gives null, which startTls turns into an ApplicationException.
            factory = null;
        }

        return factory;
    }

    @Override
    public NativeSocket startTls(EndPoint remoteEndPoint)
    {
        // Only a blocking client socket can be upgraded; the other cases throw rather than set
        // err.
        if (this.socket == null)
        {
            throw new InvalidOperationException("The underlying socket is null");
        }

        if (!this.channel.isBlocking())
        {
            throw new NotImplementedException("The SSL Socket for non-blocking mode is not supported");
        }

        SSLSocketFactory ssfFactory = this.createSslSocketFactory();

        if (ssfFactory == null)
        {
            throw new ApplicationException("Can't get SSL Socket Factory");
        }

        // Receives the status from getRemoteEndpoint when no usable endpoint is passed in.
        int[] err = new int[1];
        {
            err[0] = 0;
        }

        NetworkAddress localEndPoint = null;
        NetworkAddress remoteEndPoint2 = ValueConverter.tryCast(remoteEndPoint, NetworkAddress.class);

        // Without a NetworkAddress argument the connected peer is used, and a lookup error leaves
        // no endpoint.
        if (remoteEndPoint2 == null)
        {
            remoteEndPoint2 = (NetworkAddress) this.getRemoteEndpoint(err);
            if (err[0] != 0/*SocketError.Success*/)
            {
                remoteEndPoint2 = null;
            }
        }

        Socket sslSocket = null;
        try
        {
            if (remoteEndPoint2 != null)
            {
                if (localEndPoint != null)
                {
                    sslSocket = ssfFactory.createSocket(InetAddress.getByName(remoteEndPoint2.getAddress().toString()), remoteEndPoint2.getPort(),
                            InetAddress.getByName(localEndPoint.getAddress().toString()), localEndPoint.getPort());
                }
                else
                {
                    // Layers TLS over the existing connection; passing false keeps the plain
                    // socket open when the SSL socket is closed.
                    sslSocket = ssfFactory.createSocket(this.socket, remoteEndPoint2.getAddress().toString(), remoteEndPoint2.getPort(), false);
                }

                if (sslSocket != null)
                {
                    String[] protocols = new String[] { "TLSv1", "SSLv3" };
                    ((SSLSocket) sslSocket).setUseClientMode(true);
                    // The handshake checks that the certificate names the host connected to.
                    SSLParameters sslParameters = ((SSLSocket) sslSocket).getSSLParameters();
                    sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                    ((SSLSocket) sslSocket).setSSLParameters(sslParameters);
                    ((SSLSocket) sslSocket).startHandshake();
                }
            }
            else
            {
                // With no remote endpoint an unconnected SSL socket is returned.
                sslSocket = ssfFactory.createSocket();
            }
        }
        catch (Exception e)
        {
            // Any failure, including a failed handshake, makes the method return null.
            sslSocket = null;
        }

        if (sslSocket != null)
        {
            return new SslSocketWrapper(sslSocket);
        }

        return null;
    }
}
