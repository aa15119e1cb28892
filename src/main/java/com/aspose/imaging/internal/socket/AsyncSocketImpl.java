/*
 * Adapts asynchronous socket channels to the NativeSocket contract, reporting most failures as an
 * integer code written into a one-element err array rather than as exceptions. An instance holds a
 * client channel, or, once listen runs, a server listener that replaces it; close releases
 * whichever one is present. Each begin method starts a channel operation and returns a result
 * object from the nested AsyncResult family. Its completion handler fills in that result, marks it
 * completed and, on success, invokes the caller's callback. The matching end method waits on the
 * result's handle, rethrows any stored error and returns the recorded values. The
 * SocketOperation-based methods instead report through the operation's own error code and complete
 * call, and segment lists are flattened into one array before the channel sees them.
 */
package com.aspose.imaging.internal.socket;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.Net.Sockets.SocketException;
import com.aspose.imaging.internal.async.AsyncOperation;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.core.AsyncTarget;
import com.aspose.imaging.internal.core.ByteSegment;
import com.aspose.imaging.internal.net.EndPoint;
import com.aspose.imaging.internal.net.HostEntry;
import com.aspose.imaging.internal.net.HostResolver;
import com.aspose.imaging.internal.net.NetworkAddress;
import com.aspose.imaging.internal.net.SocketBuffer;
import com.aspose.imaging.internal.socketapi.DataBuffer;
import com.aspose.imaging.internal.socketapi.SocketOperation;
import com.aspose.imaging.internal.tasks.AsyncAction;
import com.aspose.imaging.internal.tasks.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.Threading.ManualResetEvent;
import com.aspose.imaging.system.Threading.WaitHandle;
import com.aspose.imaging.system.collections.Generic.IGenericList;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.NotYetBoundException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;

public class AsyncSocketImpl implements NativeSocket {

    /**
     * Non-null only after listen has opened a server channel; close, getLocalEndPoint and
     * isConnected check it before the channel field.
     */
    private AsyncServerSocketChannel listener;
    /**
     * Package-visible client channel; set to null by close or listen, after which the
     * channel-based methods report an error code or fail.
     */
    AsyncSocketChannel channel;
    
    /**
     * Opens a new channel right away and wraps any IOException in an unchecked exception, so a
     * successfully constructed instance always starts with a non-null channel.
     */
    public AsyncSocketImpl() {
        try {
            channel = AsyncSocketChannel.open();
        } catch (IOException ex) {
            throw new RuntimeException("Cannot open AsynchronousSocketChannel", ex);
        }
    }
    
    /**
     * Wraps a channel that is already open, as accept and the accept completion handler do for
     * each accepted connection.
     */
    public AsyncSocketImpl(AsyncSocketChannel channel) {
        this.channel = channel;
    }

    private void replaceChannel(AsyncSocketChannel channel) {
        // close releases the listener if one exists, otherwise the current channel; its error code
        // goes into a throwaway array and is discarded, so the new channel is stored even when
        // closing failed.
        close(new int[1]);
        this.channel = channel;
    }

    @Override
    public int getAvailable(int[] err) {
        return 0;
    }
    
    @Override
    public void setBlocking(boolean nonblocking, int[] err) {}

    @Override
    public EndPoint getLocalEndPoint(int[] err) {
        err[0] = 0;

        InetSocketAddress endPoint = null;
        try {
            if (listener != null)
                endPoint = listener.getLocalAddress();
            else if (channel != null)
                endPoint = channel.getRemoteAddress();
        } catch (ClosedChannelException ex) {
            // A closed channel sets an error code, but endPoint stays null, so the method still
            // returns null below.
            err[0] = 10057;
        } catch (IOException ex) {
            // Any other I/O failure yields null with err left at 0, so callers cannot tell it from
            // having no address.
            endPoint = null;
        }

        // A missing address or a port of zero or less gives null without touching err.
        if (endPoint == null || endPoint.getAddress() == null || endPoint.getPort() <= 0)
            return null;
        // The address itself is resolved, not its host name, and the first address of the entry is
        // paired with the original port.
        HostEntry host = HostResolver.getHostEntry(endPoint.getAddress().getHostAddress());
        return new NetworkAddress(host.getAddresses()[0], endPoint.getPort());
    }

    @Override
    public EndPoint getRemoteEndPoint(int[] err) {
        err[0] = 0;

        InetSocketAddress endPoint = null;
        if (channel != null) {
            try {
                endPoint = channel.getLocalAddress();
            } catch (ClosedChannelException ex) {
                err[0] = 10057;
            } catch (IOException ex) {
                endPoint = null;
            }
        }

        // A missing address or non-positive port is reported as an error here, in addition to the
        // null result.
        if (endPoint == null || endPoint.getAddress() == null || endPoint.getPort() <= 0) {
            err[0] = 10057;
            return null;
        }
        HostEntry host = HostResolver.getHostEntry(endPoint.getAddress().getHostAddress());
        return new NetworkAddress(host.getAddresses()[0], endPoint.getPort());
    }

    @Override
    public NativeSocket accept(int[] err) {
        err[0] = 0;
        // Misuse is thrown as an exception rather than written to err, since no listener exists to
        // accept on.
        if (listener == null)
            throw new InvalidOperationException("You must call Bind and Listen before calling Accept.");

        try {
            // get() blocks until a connection arrives, so this accept is synchronous even though
            // the listener is asynchronous.
            AsyncSocketChannel accepted = listener.accept().get();
            if (accepted == null) {
                err[0] = 10035;
                return null;
            }
            return new AsyncSocketImpl(accepted);
        } catch (Exception ex) {
            // Every failure, whatever its type, is turned into a code by mapAcceptError, which
            // falls back to 10061 for anything it does not name.
            err[0] = mapAcceptError(ex);
        }
        return null;
    }

    @Override
    public void connect(EndPoint remoteEP, int[] err) {
        err[0] = 0;
        
        // Endpoint types other than NetworkAddress are rejected before the channel is checked, so
        // a wrong type gives this code even on a closed instance.
        NetworkAddress address = ValueConverter.tryCast(remoteEP, NetworkAddress.class);
        if (address == null) {
            err[0] = 10044;
            return;
        }
        if (channel == null) {
            err[0] = 10022;
            return;
        }

        try {
            // The host is turned into text and resolved with InetAddress.getByName, which may do a
            // name lookup and raise UnknownHostException before any connect attempt.
            channel.connect(new InetSocketAddress(
                    InetAddress.getByName(address.getHost().toString()), address.getPort()));
        } catch (ConnectionPendingException ex) {
            err[0] = 10037;
        } catch (ClosedSocketException ex) {
            err[0] = 10022;
        } catch (UnsupportedAddressTypeException ex) {
            err[0] = 10049;
        } catch (ClosedChannelException ex) {
            err[0] = 10058;
        } catch (UnknownHostException ex) {
            err[0] = 11001;
        } catch (IOException ex) {
            // Reached only by IOExceptions not caught above; ClosedChannelException and
            // UnknownHostException are IOExceptions too, so they must be caught earlier to get
            // their own codes.
            err[0] = 10048;
        }
    }

    @Override
    public void close(int[] err) {
        // Only one branch runs per call: when a listener exists the channel field is left as it
        // is.
        err[0] = 0;
        if (listener != null) {
            try {
                listener.close();
            } catch (IOException ex) {
                err[0] = 10022;
            }
            // The field is cleared even if close threw, so a second call does not retry a failed
            // close.
            listener = null;
        } else if (channel != null) {
            try {
                channel.close();
            } catch (IOException ex) {
                err[0] = 10022;
            }
            // Clearing the channel makes later channel-based calls take their null-channel paths.
            channel = null;
        }
    }

    @Override
    public void bind(EndPoint localEP, int[] err) {}

    @Override
    public void getOption(int level, int name, Object[] value, int[] err) {}

    @Override
    public void getOptionBytes(int level, int name, byte[][] value, int[] err) {}

    @Override
    public int ioControl(int name, byte[] value, byte[] result, int[] err) {
        return 0;
    }

    @Override
    public void listen(int backlog, int[] err) {
        // listen turns this client instance into a listener, so it needs the channel that is about
        // to be replaced.
        err[0] = 0;
        if (channel == null) {
            err[0] = 10022;
            return;
        }

        InetSocketAddress endPoint = null;
        try {
            // The address is read before the channel is closed, because a closed channel can no
            // longer be queried; a failure here escapes as an unchecked exception, not as a code.
            endPoint = channel.getRemoteAddress();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }

        try {
            // Close errors are ignored and the channel is dropped regardless, so after this point
            // the instance never goes back to client mode.
            channel.close();
        } catch (IOException ignore) { }
        channel = null;

        try {
            // The listener is stored before bind, so if bind fails the instance still holds an
            // opened, unbound listener that close will release.
            listener = AsyncServerSocketChannel.open();
            listener.bind(endPoint, backlog);
        } catch (ConnectionPendingException ex) {
            err[0] = 10037;
        } catch (ClosedSocketException ex) {
            err[0] = 10022;
        } catch (UnsupportedAddressTypeException ex) {
            err[0] = 10049;
        } catch (ClosedChannelException ex) {
            err[0] = 10058;
        } catch (UnknownHostException ex) {
            err[0] = 11001;
        } catch (IOException ex) {
            // Catch order matters as in connect: the generic IOException branch must follow its
            // subclasses.
            err[0] = 10048;
        }
    }

    @Override
    public boolean poll(int microSeconds, int selectMode, DataBuffer spinWait, int[] err) {
        return false;
    }

    @Override
    public int send(byte[] buffer, int offset, int size, int socketFlags, int[] err) {
        return 0;
    }

    @Override
    public int send(byte[] buffer, int offset, int size, int socketFlags,
            SocketBuffer[] bufferList, int[] err) {
        return 0;
    }

    @Override
    public int receive(byte[] buffer, int offset, int size, int socketFlags, int[] err) {
        return 0;
    }

    @Override
    public int receiveFrom(byte[] buffer, int offset, int size, int socketFlags,
            EndPoint remoteEP, int[] err) {
        return 0;
    }

    @Override
    public void getSocketOption(int level, int optname, Object value, byte[] bytes,
            int contentSize, int[] err) {}

    @Override
    public void shutdown(int how, int[] err) {}

    @Override
    public void registerSelector(Selector selectorInstance, int socketOperationId, DataBuffer methodImpl, int[] err) {}

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public NativeSocket wrap(EndPoint remoteEP) {
        return null;
    }

    @Override
    public boolean isConnected() {
        // A client channel counts as connected when it reports a remote address; with only a
        // listener, a bound local address counts instead; any I/O failure means false.
        if (channel != null) {
            try {
                SocketAddress address = channel.getRemoteAddress();
                return address != null;
            } catch (IOException ex) { return false; }
        } else if (listener != null) {
            try {
                SocketAddress address = listener.getLocalAddress();
                return address != null;
            } catch (IOException ex) { return false; }
        }
        return false;
    }

    @Override
    public boolean isListening() {
        // True only while a listener exists and reports a local address.
        if (listener != null) {
            try {
                SocketAddress address = listener.getLocalAddress();
                return address != null;
            } catch (IOException ex) { return false; }
        }
        return false;
    }

    public void acceptAsync(int[] err, final SocketOperation op) {
        // The listener is not null-checked here; without one, the NullPointerException falls to
        // the last catch and becomes 10061.
        err[0] = 0;
        try {
            // Completion goes to a KClosure built from this socket and op; failures raised while
            // starting the accept are mapped to codes below.
            listener.beginAccept(null, new KClosure(this, op));
        } catch (InvalidStateException ex) {
            err[0] = 10037;
       } catch (NotYetBoundException ex) {
           err[0] = 10022;
       } catch (ConnectException ex) {
           err[0] = 995;
       } catch (Exception ex) {
           err[0] = 10061;
       }
    }
    
    public IAsyncResult beginAccept(final int[] err, final AsyncCallback callback, Object state) {
        err[0] = 0;
        // Unlike acceptAsync, a missing listener is thrown as an exception instead of being
        // reported in err.
        if (listener == null)
            throw new InvalidOperationException("You must call Bind and Listen before calling Accept.");

        try {
            final AsyncAcceptResult acceptResult = new AsyncAcceptResult(state);
            listener.beginAccept(null, new CompletionHandler<AsyncSocketChannel, Object>() {
                @Override
                public void completed(AsyncSocketChannel result, Object attachment) {
                    // The accepted socket is stored before completed is set, so a thread woken by
                    // the wait handle in endAccept already sees it.
                    acceptResult.setAcceptedSocket(new AsyncSocketImpl(result));
                    acceptResult.setCompleted(true);
                    callback.invoke(acceptResult);
                }

                @Override
                public void failed(Throwable thw, Object attachment) {
                    // setError also marks the result completed, so a waiting endAccept wakes and
                    // rethrows this error through throwIfFailed.
                    acceptResult.setError(thw);
                }
            });
            return acceptResult;
        } catch (InvalidStateException ex) {
            err[0] = 10037;
       } catch (NotYetBoundException ex) {
           err[0] = 10022;
       } catch (ConnectException ex) {
           err[0] = 995;
       } catch (Exception ex) {
           err[0] = 10061;
       }
       // On a startup failure the caller gets null with the reason in err, and no callback will
       // run.
       return null;
    }

    @Override
    public IAsyncResult beginReceive(
        final DataBuffer buffer,
        final int errCode,
        final AsyncCallback callback,
        Object state) {

        try {
            final AsyncReceiveFromResult acceptResult = new AsyncReceiveFromResult(buffer, state);
            listener.beginAccept(null, new KClosure6(this, buffer, errCode, acceptResult, callback));
            return acceptResult;
        } catch (InvalidStateException ex) {
            // With no err array in this signature, startup failures are thrown as SocketException
            // carrying the code.
            throw new SocketException(10037);
        } catch (NotYetBoundException ex) {
            throw new SocketException(10022);
        } catch (ConnectException ex) {
            throw new SocketException(995);
        } catch (Exception ex) {
            throw new SocketException(10061);
        }
    }

    public NativeSocket endAccept(IAsyncResult iresult) {
        // endAccept takes either result type produced by this class and rejects anything else.
        if (iresult == null)
            throw new ArgumentNullException("result");

        AsyncReceiveFromResult result = ValueConverter.tryCast(iresult, AsyncReceiveFromResult.class);
        // A receive-from result is finished through endReceiveFrom with throwaway output arrays,
        // and the socket comes from the DataBuffer it returns.
        if (result != null)
            return endReceiveFrom(new byte[][] { new byte[0] }, new int[] { 0 }, result).getNativeSocket();
         
        AsyncAcceptResult acceptResult = ValueConverter.tryCast(iresult, AsyncAcceptResult.class);
        if (acceptResult == null)
            throw new ArgumentException("Invalid IAsyncResult", "result");
        
        // The handle is made lazily; if the operation finished first, it is created already
        // signalled, so waitOne returns at once.
        if (!iresult.isCompleted())
            iresult.getAsyncWaitHandle().waitOne();
        
        // A stored failure is rethrown here, so getAcceptedSocket is reached only after success.
        acceptResult.throwIfFailed();
        return acceptResult.getAcceptedSocket();
    }

    @Override
    public DataBuffer endReceiveFrom(byte[][] buffer, int[] size, IAsyncResult iresult) {
        if (iresult == null)
            throw new ArgumentNullException("result");

        AsyncReceiveFromResult result = ValueConverter.tryCast(iresult, AsyncReceiveFromResult.class);
        if (result == null)
            throw new ArgumentException("Invalid IAsyncResult", "result");

        if (!iresult.isCompleted())
            iresult.getAsyncWaitHandle().waitOne();
        
        result.throwIfFailed();
        // Results go back through one-element arrays: buffer[0] gets the received bytes and
        // size[0] their count.
        buffer[0] = result.getData();
        size[0] = result.getCount();
        return result.getEndpoint();
    }

    public void connectAsync(int[] err, final SocketOperation op) {
        err[0] = 0;
        try {
            EndPoint endPoint = op.getEndPoint();
            // If the endpoint is not a NetworkAddress, tryCast gives null and the next line's
            // NullPointerException is reported as 10061.
            NetworkAddress address = ValueConverter.tryCast(endPoint, NetworkAddress.class);
            channel.connect(new InetSocketAddress(
                    InetAddress.getByName(address.getHost().toString()), address.getPort()), null,
                    new CompletionHandler<Void, Object>() {
                @Override
                public void completed(Void result, Object attachment) {
                    // Both handlers complete op; a failure keeps no detail beyond the fixed code
                    // 10061.
                    op.setErrorCode(0);
                    op.complete(op);
                }

                @Override
                public void failed(Throwable thw, Object attachment) {
                    op.setErrorCode(10061);
                    op.complete(op);
                }
            });
        } catch (AlreadyConnectedException ex) {
            err[0] = 10056;
        } catch (ConnectionPendingException ex) {
            err[0] = 10037;
        } catch (UnresolvedAddressException ex) {
            err[0] = 10039;
        } catch (UnsupportedAddressTypeException ex) {
            err[0] = 10041;
        } catch (ConnectException ex) {
            err[0] = 995;
        } catch (SecurityException ex) {
            err[0] = 10013;
        } catch (Exception ex) {
            err[0] = 10061;
        }
    }
    
    public IAsyncResult beginConnect(EndPoint remoteEP, final int[] err, final AsyncCallback callback, Object state) {
        err[0] = 0;
        try {
            final AsyncResult connectResult = new AsyncResult(state);
            NetworkAddress address = ValueConverter.tryCast(remoteEP, NetworkAddress.class);
            // The handler below is registered before this method returns, so the result may
            // already be completed by the time the caller gets it.
            channel.connect(new InetSocketAddress(
                    InetAddress.getByName(address.getHost().toString()), address.getPort()), null,
                    new CompletionHandler<Void, Object>() {
                @Override
                public void completed(Void result, Object attachment) {
                    // Completed is set before the callback runs, so endConnect called from inside
                    // the callback does not block.
                    connectResult.setCompleted(true);
                    callback.invoke(connectResult);
                }

                @Override
                public void failed(Throwable thw, Object attachment) {
                    // A failed connect still completes the result through setError, so endConnect
                    // wakes and rethrows it.
                    connectResult.setError(thw);
                }
            });
            return connectResult;
        } catch (AlreadyConnectedException ex) {
            err[0] = 10056;
        } catch (ConnectionPendingException ex) {
            err[0] = 10037;
        } catch (UnresolvedAddressException ex) {
            err[0] = 10039;
        } catch (UnsupportedAddressTypeException ex) {
            err[0] = 10041;
        } catch (ConnectException ex) {
            err[0] = 995;
        } catch (SecurityException ex) {
            err[0] = 10013;
        } catch (Exception ex) {
            err[0] = 10061;
        }
        return null;
    }

    public void endConnect(IAsyncResult iresult) {
        if (iresult == null)
            throw new ArgumentNullException("result");

        AsyncResult result = ValueConverter.tryCast(iresult, AsyncResult.class);
        if (result == null)
            throw new ArgumentException("Invalid IAsyncResult", "result");

        // Blocks until a handler has completed the result, then surfaces any failure as an
        // unchecked exception.
        if (!iresult.isCompleted())
            iresult.getAsyncWaitHandle().waitOne();

        result.throwIfFailed();
    }

    public IAsyncResult beginDisconnect(final int[] err, boolean reuseSocket, AsyncCallback callback, Object state) {
        err[0] = 0;
        // The close runs inside an action started by AsyncHelper, and err is captured by
        // reference, so its code may be written after this method has already returned.
        return AsyncHelper.beginAction(new AsyncAction(callback, callback, state) {
            @Override
            protected void execute() {
                AsyncSocketImpl.this.close(err);
            }
        });
    }

    public void endDisconnect(IAsyncResult iresult) {
        // Only results of type AsyncOperation are accepted, and their target is handed back to
        // AsyncHelper to finish the action.
        AsyncOperation op = ValueConverter.tryCast(iresult, AsyncOperation.class);
        if (op == null)
            throw new ArgumentException("Invalid IAsyncResult", "result");
        
        AsyncHelper.endAction((AsyncTarget) op.getTarget(), iresult);    
    }

    public void sendAsync(int[] err, final SocketOperation op) {
        err[0] = 0;
        try {
            final ByteBuffer buffer;
            // A single buffer is wrapped in place over offset and size; a segment list is first
            // copied into one new array.
            if (op.getBuffer() != null)
                buffer = ByteBuffer.wrap(op.getBuffer(), op.getOffset(), op.getSize());
            else
                buffer = ByteBuffer.wrap(flattenBuffers(op.getBufferList()));

            // One write is issued and whatever count it reports is passed on; nothing here loops
            // to send the rest of a partial write.
            channel.write(buffer, null, new CompletionHandler<Integer, Object>() {
               @Override
                public void completed(Integer result, Object attachment) {
                   // For a segment list the written count of bytes is copied back into the
                   // segments; for example, segments of 3 and 2 bytes with a reported count of 4
                   // get 3 bytes and then 1.
                   if (op.getBufferList() != null)
                       copyToBuffers(buffer.array(), result, op.getBufferList());
                   op.setBytesTransferred(result);
                   op.setErrorCode(0);
                   op.complete(op);
                }

                @Override
                public void failed(Throwable thw, Object attachment) {
                    op.setBytesTransferred(0);
                    op.setErrorCode(10061);
                    op.complete(op);
                }
            });
        } catch (IllegalArgumentException ex) {
            // IllegalArgumentException here comes from ByteBuffer.wrap when offset and size do not
            // fit the array.
            err[0] = 10022;
        } catch (SendPendingException ex) {
            err[0] = 10037;
        } catch (NotYetConnectedException ex) {
            err[0] = 10057;
        } catch (ConnectException ex) {
            err[0] = 995;
        } catch (Exception ex) {
            err[0] = 10061;
        }
    }

    public void sendAsyncAlias(int[] err, SocketOperation op) {
        sendAsync(err, op);
    }

    @Override
    public IAsyncResult beginSend(byte[] buffer, int offset, int size, int socketFlags,
        int[] err, final AsyncCallback callback, Object state) {

        try {
            ByteBuffer data = ByteBuffer.wrap(buffer, offset, size);
             // Sends reuse AsyncReceiveResult, so the byte count is stored through setReceived and
             // read back by endReceive.
             final AsyncReceiveResult sendResult = new AsyncReceiveResult(state);
             channel.write(data, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object attachment) {
                    sendResult.setReceived(result);
                    sendResult.setCompleted(true);
                    // The callback is invoked only on success; a failure only completes the result
                    // through setError.
                    callback.invoke(sendResult);
                }

                @Override
                public void failed(Throwable thw, Object attachment) {
                    sendResult.setError(thw);
                }
            });
             return sendResult;
        } catch (IllegalArgumentException ex) {
            err[0] = 10022;
        } catch (SendPendingException ex) {
            err[0] = 10037;
        } catch (NotYetConnectedException ex) {
            err[0] = 10057;
        } catch (ConnectException ex) {
            err[0] = 995;
        } catch (Exception ex) {
            err[0] = 10061;
        }
        return null;
    }

    @Override
    public IAsyncResult beginSend(
        IGenericList<ByteSegment<Byte>> buffers,
        int errorCodePtr,
        final int[] err,
        final AsyncCallback callback,
        Object state) {

        try {
            // The segments are flattened into one array so that a single write can send them all.
            byte[] buffer = flattenBuffers(buffers);
            final ByteBuffer data = ByteBuffer.wrap(buffer, 0, buffer.length);
            // The result keeps both the segments and the wrapped buffer, so setReceived can copy
            // the buffer's array back into the segments once the count is known.
            final AsyncReceiveResult sendResult = new AsyncReceiveResult(state, buffers, data);
            channel.write(data, null, new CompletionHandler<Integer, Object>() {
               @Override
               public void completed(Integer result, Object attachment) {
                   sendResult.setReceived(result);
                   sendResult.setCompleted(true);
                   callback.invoke(sendResult);
               }

               @Override
               public void failed(Throwable thw, Object attachment) {
                   sendResult.setError(thw);
               }
            });
            return sendResult;
        } catch (IllegalArgumentException ex) {
            err[0] = 10022;
        } catch (SendPendingException ex) {
            err[0] = 10037;
        } catch (NotYetConnectedException ex) {
            err[0] = 10057;
        } catch (ConnectException ex) {
            err[0] = 995;
        } catch (Exception ex) {
            err[0] = 10061;
        }
        return null;
    }

    @Override
    public int endReceive(IAsyncResult iresult, int[] errorCode) {
        if (iresult == null)
            throw new ArgumentNullException("result");

        AsyncReceiveResult result = ValueConverter.tryCast(iresult, AsyncReceiveResult.class);
        if (result == null)
            throw new ArgumentException("Invalid IAsyncResult", "result");

        if (!iresult.isCompleted())
            iresult.getAsyncWaitHandle().waitOne();

        result.throwIfFailed();
        // errorCode gets the status field, which nothing in this class changes from its initial 0,
        // so failures come only through throwIfFailed.
        errorCode[0] = result.getStatus();
        return result.getReceived();
    }

    public void receiveAsync(int[] err, final SocketOperation op) {
        err[0] = 0;
        try {
            ByteBuffer buffer = null;

            // As in sendAsync, either the caller's array slice or a flattened copy of the segment
            // list is handed to the channel.
            if (op.getBuffer() != null)
                buffer = ByteBuffer.wrap(op.getBuffer(), op.getOffset(), op.getSize());
            else {
                byte[] b = flattenBuffers(op.getBufferList());
                buffer = ByteBuffer.wrap(b, 0, b.length);
            }

            channel.read(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object attachment) {
                    // The count of bytes read is passed on as reported, including any
                    // end-of-stream value the channel gives.
                    op.setBytesTransferred(result);
                    op.setErrorCode(0);
                    op.complete(op);
                 }

                 @Override
                 public void failed(Throwable thw, Object attachment) {
                     op.setBytesTransferred(0);
                     op.setErrorCode(10061);
                     op.complete(op);
                 }
             });
            
        } catch (ReceiveException ex) {
            err[0] = 10037;
        } catch (NotYetConnectedException ex) {
            err[0] = 10057;
        } catch (ConnectException ex) {
            err[0] = 995;
        } catch (Exception ex) {
            err[0] = 10061;
        }
    }

    public void receiveAsyncAlias(int[] err, SocketOperation op) {
        receiveAsync(err, op);
    }

    @Override
    public IAsyncResult beginSendTo(byte[] buffer, int offset, int size, int socketFlags, int[] err,
            final AsyncCallback callback, Object state) {
         
        try {
            // The data is written over the connected channel, and the count is stored through
            // setSent for endSendTo.
            ByteBuffer data = ByteBuffer.wrap(buffer, offset, size);
            final AsyncSendResult sendResult = new AsyncSendResult(state);
            channel.write(data, null, new CompletionHandler<Integer, Object>() {
                 @Override
                 public void completed(Integer result, Object attachment) {
                     sendResult.setSent(result);
                     sendResult.setCompleted(true);
                     callback.invoke(sendResult);
                  }

                  @Override
                  public void failed(Throwable thw, Object attachment) {
                      sendResult.setError(thw);
                  }
             });
            return sendResult;
        } catch (ReceiveException ex) {
            err[0] = 10037;
        } catch (NotYetConnectedException ex) {
            err[0] = 10057;
        } catch (ConnectException ex) {
            err[0] = 995;
        } catch (Exception ex) {
            err[0] = 10061;
        }
        return null;
    }

    @Override
    public IAsyncResult beginSendTo(IGenericList<ByteSegment<Byte>> buffers, int errorCodePtr, final int[] err,
            final AsyncCallback callback, Object state) {

        try {
            // Segments are flattened into one array before the single write, as in beginSend.
            byte[] b = flattenBuffers(buffers);
            ByteBuffer data = ByteBuffer.wrap(b, 0, b.length);
            final AsyncSendResult sendResult = new AsyncSendResult(state);
            channel.write(data, null, new CompletionHandler<Integer, Object>() {
                 @Override
                 public void completed(Integer result, Object attachment) {
                     sendResult.setSent(result);
                     sendResult.setCompleted(true);
                     callback.invoke(sendResult);
                  }

                  @Override
                  public void failed(Throwable thw, Object attachment) {
                      sendResult.setError(thw);
                  }
             });
            return sendResult;
        } catch (ReceiveException ex) {
            err[0] = 10037;
        } catch (NotYetConnectedException ex) {
            err[0] = 10057;
        } catch (ConnectException ex) {
            err[0] = 995;
        } catch (Exception ex) {
            err[0] = 10061;
        }
        return null;
    }

    @Override
    public int endSendTo(IAsyncResult iresult, int[] errorCode) {
        if (iresult == null)
            throw new ArgumentNullException("result");

        AsyncSendResult result = ValueConverter.tryCast(iresult, AsyncSendResult.class);
        if (result == null)
            throw new ArgumentException("Invalid IAsyncResult", "result");

        if (!iresult.isCompleted())
            iresult.getAsyncWaitHandle().waitOne();

        result.throwIfFailed();
        // As with endReceive, the status copied out is the field's initial 0; errors arrive as
        // exceptions from throwIfFailed.
        errorCode[0] = result.getStatus();
        return  result.getSent();
    }

    private int mapAcceptError(Exception ex) {
        // Only two exception types get their own codes; every other failure maps to 10061.
        int err = 10061;
        if (ex instanceof InvalidStateException)
            err = 10037;
        else if (ex instanceof NotYetBoundException)
            err = 10022;
        return err;
    }
    
    private int mapSocketError(Exception ex) {
        // The branch order matters: ClosedChannelException and UnknownHostException are
        // IOExceptions, so they are tested before the generic IOException branch.
        int err = 10061;
        if (ex instanceof ConnectionPendingException)
            err = 10037;
        else if (ex instanceof ClosedSocketException)
            err = 10022;
        else if (ex instanceof UnsupportedAddressTypeException)
            err = 10049;
        else if (ex instanceof ClosedChannelException)
            err = 10058;
        else if (ex instanceof UnknownHostException)
            err = 11001;
        else if (ex instanceof IOException)
            err = 10048;
        return err;
    }

     private static byte[] flattenBuffers(IGenericList<ByteSegment<Byte>> buffers) {
        // The first pass sums the segment lengths so the result array can be sized exactly; an
        // empty list gives an empty array.
        int size = 0;
        for (ByteSegment<Byte> buffer: buffers)
            size += buffer.getLength();
        
        byte[] result = new byte[size];
        int dest = 0;
        // The second pass copies each segment's window in list order; for example, a segment at
        // offset 2 with length 3 followed by one at offset 0 with length 2 gives five bytes,
        // elements 2 to 4 and then 0 to 1.
        for (ByteSegment<Byte> buffer: buffers) {
            Byte[] data = buffer.getArray();
            int offset = buffer.getOffset();
            final int limit = offset + buffer.getLength();

            for (int i = offset; i < limit; i++)
                result[dest++] = data[i] == null ? 0 : data[i];
        }
        return result;
    }

    // Copies up to dataSize bytes back into the segments, in order.
    private static void copyToBuffers(byte[] data, int dataSize,
            IGenericList<ByteSegment<Byte>> buffers) {

        int copied = 0;
        for (ByteSegment<Byte> buffer: buffers) {
            final Byte[] array = buffer.getArray();
            final int offset = buffer.getOffset();
            final int limit = offset + buffer.getLength();

            // The limit is checked after each copy, so with dataSize 4 and segments of 3 and 2,
            // three bytes fill the first and one fills the second before returning.
            for (int i = offset; i < limit; i++) {
                array[i] = data[copied++];
                if (copied >= dataSize)
                    return;
            }
        }
    }

    // Accessor for replaceChannel used from outside this class.
    static void access$19300(AsyncSocketImpl socket, AsyncSocketChannel channel) {
        socket.replaceChannel(channel);
    }

    /**
     * Result of beginSendTo; adds the byte count written, which endSendTo returns.
     */
    private static class AsyncSendResult extends AsyncResult {
        private int sent;

        private AsyncSendResult(Object state) {
            super(state);
        }

        public int getSent() {
            return sent;
        }

        public void setSent(int value) {
            sent = value;
        }
    }

    /**
     * Result shared by both beginSend overloads; when built with segments, recording the count
     * also copies that many bytes back into them.
     */
    private static class AsyncReceiveResult extends AsyncResult {
        private int received;
        private IGenericList<ByteSegment<Byte>> buffers;
        private ByteBuffer buffer;

        private AsyncReceiveResult(Object state) {
            super(state);
        }

        private AsyncReceiveResult(Object state,
            IGenericList<ByteSegment<Byte>> buffers, ByteBuffer buffer) {
            super(state);
            this.buffers = buffers;
            this.buffer = buffer;
        }

        public int getReceived() {
            return received;
        }

        public void setReceived(int value) {
            received = value;
            // The copy happens inside the setter, so it is finished before setCompleted wakes any
            // waiter.
            if (buffers != null)
                copyToBuffers(buffer.array(), value, buffers);
        }
    }
    
    /**
     * Holds the received bytes, their count and the DataBuffer given at construction, which
     * endReceiveFrom returns as the endpoint.
     */
    static class AsyncReceiveFromResult extends AsyncResult {
        private byte[] data;
        private int count;
        private DataBuffer endpoint;
        
        private AsyncReceiveFromResult(DataBuffer endpoint, Object state) {
            super(state);
            this.endpoint = endpoint;
        }

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] value) {
            this.data = value;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int value) {
            count = value;
        }

        public DataBuffer getEndpoint() {
            return endpoint;
        }
    }

    /**
     * Holds the AsyncSocketImpl wrapping an accepted channel, filled in by beginAccept's
     * completion handler before completion is signalled.
     */
    private static class AsyncAcceptResult extends AsyncResult {
        private AsyncSocketImpl acceptedSocket;
        
        private AsyncAcceptResult(Object state) {
            super(state);
        }
  
        public void setAcceptedSocket(AsyncSocketImpl value) {
            acceptedSocket = value;    
        }
       
        public AsyncSocketImpl getAcceptedSocket() {
            return acceptedSocket; 
        }
    }

    /**
     * Base result: an async state, a completed flag, an optional stored error and a wait handle
     * made only when someone asks for it; it never reports synchronous completion.
     */
    private static class AsyncResult implements IAsyncResult {
        private Object asyncState;
        private WaitHandle waitHandle;
        private boolean completed = false;
        private Throwable error;
        private int status = 0;

        private AsyncResult(Object state) {
            asyncState = state;
        }

        @Override
        public Object getAsyncState() {
            return asyncState;
        }
        
        @Override
        public WaitHandle getAsyncWaitHandle() {
            // The handle is created under the lock and starts in the completed state, so a handle
            // first requested after completion is already signalled.
            synchronized (this) {
                if (waitHandle == null)
                    waitHandle = new ManualResetEvent(completed);
            }
            return waitHandle;
        }

        @Override
        public boolean getCompletedSynchronously() {
            return false;
        }

        @Override
        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean value) {
            // The flag is written before the lock is taken; the handle is then either created
            // later already set, or already exists and is set here, so no waiter can miss
            // completion.
            this.completed = value;
             synchronized (this) {
                 if (waitHandle != null && value)
                     ((ManualResetEvent) waitHandle).set();
             }
        }

       public void setError(Throwable value) {
            // The error is stored before completion is signalled, so a thread woken in an end
            // method sees it in throwIfFailed.
            error = value;
            setCompleted(true);
        }
       
        public void throwIfFailed() {
             if (error != null) {
                 // Unchecked exceptions are rethrown as they are; any other Throwable is wrapped
                 // in a RuntimeException.
                 if (error instanceof RuntimeException)
                     throw (RuntimeException)error;
                 throw new RuntimeException(error);
             }
        }
      
        public int getStatus() {
            return status;     
         }
    }

}
