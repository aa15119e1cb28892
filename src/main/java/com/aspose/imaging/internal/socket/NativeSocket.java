/*
 * Declares the native socket operations behind Socket: synchronous send, receive, connect, bind,
 * listen and accept; option-style message calls; address queries; selector registration; and
 * Begin/End pairs for asynchronous accept, send and receive. Most operations take a one-element
 * int array and write a status code into error[0] instead of throwing, and SelectorUtils treats a
 * nonzero error[0] as failure. Instances come from SelectorUtils.createSocketHandle, which picks a
 * TCP or UDP implementation.
 */
package com.aspose.imaging.internal.socket;

import com.aspose.imaging.internal.conversion.Vector2;
import com.aspose.imaging.internal.net.EndPoint;
import com.aspose.imaging.internal.net.SocketAddress;
import com.aspose.imaging.internal.network.Socket;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.collections.Generic.IGenericList;

import java.nio.channels.Selector;

public interface NativeSocket {
    // Int methods
    int getPendingCount(int[] error);
    int sendBytes(byte[] buf, int offset, int size, int err, int[] error);
    int receiveBuffers(byte[] in, int inLenOfBytes, int offset, int size, SocketAddress[] outBuf, int[] error);
    int receiveBytes(byte[] buf, int offset, int size, int err, int[] error);
    int receiveFrom(byte[] buf, int offset, int count, int err, EndPoint addr, int[] error);
    int ioControl(int controlCode, byte[] in, byte[] out, int[] error);
    // boolean methods
    boolean registerKey(int ignored, int index, Socket socket, int[] error);
    boolean isBlocking();
    boolean isConnected();
    /**
     * selectSockets checks this for a connectable key. True puts the socket in the writable group,
     * and false puts it in the failed-connect group.
     */
    boolean isReady();

    // void methods
    void setBlocking(boolean mode, int[] error);
    void sendTo(int level, int option_name, Object buf, byte[] buff, int leng, int[] error);
    void sendMessage(int level, int option_name, Object[] buf, int[] error);
    void receiveMessage(int level, int option_name, byte[][] buf, int[] error);
    void connect(EndPoint address, int[] error);
    void close(int[] error);
    void bind(EndPoint address, int[] error);
    void listen(int backlog, int[] error);
    /**
     * selectSockets calls this for each non-null socket and later casts every selected key's
     * attachment back to Socket, so implementations must attach the socket argument to the key
     * they register. A nonzero error[0] makes selectSockets abandon the whole selection.
     */
    void registerSelector(Selector selector, int I, Socket socket, int[] error);
    void shutdown(int flags, int[] error);

    //NativeSocket methods
    NativeSocket accept(int[] error);
    NativeSocket bindToAddress(EndPoint address);

    // Address methods
    EndPoint getLocalAddress(int[] error);
    EndPoint getRemoteAddress(int[] error);

    // IAsyncResult methods
    IAsyncResult beginAccept(Socket cb, int receive_size, AsyncCallback callback, Object state);

    Socket endAccept(byte[][] buf, int[] error, IAsyncResult iar);

    /**
     * Each begin call returns the IAsyncResult that the matching end call takes back to collect
     * the byte count and error[0].
     */
    IAsyncResult beginSend(byte[] buf, int offset, int size, int err, int[] error,
                           AsyncCallback callback, Object state);

    IAsyncResult beginSendBuffers(IGenericList<Vector2<Byte>> buffers, int flag, int[] error,
                           AsyncCallback callback, Object state);

    int endSend(IAsyncResult iar, int[] error);

    IAsyncResult beginReceive(byte[] buf, int offset, int size, int err, int[] error,
                                     AsyncCallback callback, Object state);

    IAsyncResult beginReceiveBuffers(IGenericList<Vector2<Byte>> buffers, int flag, int[] error,
                                     AsyncCallback callback, Object state);
    int endReceive(IAsyncResult iar, int[] error);

}
