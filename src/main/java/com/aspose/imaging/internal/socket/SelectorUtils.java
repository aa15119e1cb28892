/*
 * Creates socket handles for the supported address family, socket type and protocol combinations,
 * and runs one select over a group of sockets with a java.nio Selector. selectSockets registers
 * each socket's NativeSocket handle with a fresh selector, waits once, and rewrites socketList[0]
 * with the ready sockets. It then calls closeSelector to cancel the keys, reset blocking mode and
 * close the selector. Status goes back through error[0], where 0 means success.
 */
package com.aspose.imaging.internal.socket;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.network.Socket;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

public class SelectorUtils {

    /**
     * Matches the three numbers against exactly two accepted combinations. Anything else, for
     * example a stream type with the UDP protocol, returns null with error[0] set.
     */
    public static NativeSocket createSocketHandle(int addressFamily, int socketType, int protocol, int[] error) {

        // IPv4 stream socket over TCP (-1 and 0 accepted as "unspecified")
        if (addressFamily == 2 && (socketType == 1 || socketType == -1) && (protocol == 6 || protocol == -1 || protocol == 0)) {
        }
        else {
            // IPv4 datagram socket over UDP
            if (addressFamily == 2 && socketType == 2 && protocol == 17) {
            }
            else {
                // socket type not supported
                error[0] = 10044;
                return null;
            }
            error[0] = 0;
            return new UdpSocketImpl();
        }
        error[0] = 0;
        return new TcpSocket();
    }

    public static void selectSockets(Socket[][] socketList, int microsecond_timeout, int[] error) {
        error[0] = 0;
        Selector selector = null;
        try {

            selector = Selector.open();
        }
        catch (IOException e) { error[0] = 0; }

        // index counts the null slots seen so far and is passed to registerSelector with each real
        // socket. A null entry is skipped without being registered.
        int index = 0;
        int leng = socketList[0].length;
        for (int i = 0; i < leng; i++) {
            if (socketList[0][i] == null)
                index++;
            else {
                NativeSocket sock = socketList[0][i].getHandle();
                if (sock == null)
                    throw new ArgumentNullException("GHSocket handle is null");
                else {
                    sock.registerSelector(selector, index, socketList[0][i], error);
                    if (error[0] != 0) {
                        error[0] = 0;
                        socketList[0] = null;
                        closeSelector(selector);
                        return;
                    }
                }
            }
        }

        // The input array is dropped here so that socketList[0] stays null when nothing is ready
        // or the select fails.
        socketList[0] = null;

        long timeout = ValueConverter.toLong(1, 9);   //default is 1 millisecond
        // Timeouts above 999 microseconds are converted to whole milliseconds by integer division,
        // so 2500 becomes 2. Values from 0 to 999 keep the default.
        if (microsecond_timeout < 0)
            timeout = ValueConverter.toLong(0, 9);
        else if (microsecond_timeout > 999)
            timeout = ValueConverter.toLong(microsecond_timeout / 1000, 9); //miliseconds

        int value = 0;
        try {
            value = selector.select(timeout);
        }
        catch (Exception e) {
            // invalid argument
            error[0] = 10022;
        }
        if (value > 0) {
            try {
                // result layout: readable sockets, null, writable sockets, null, failed connects
                socketList[0] = new Socket[value + 2];
                Socket[] writeSet = new Socket[value];
                Socket[] readSet = new Socket[value];
                int rindex = 0, windex = 0, eindex = 0;
                for (SelectionKey key : selector.selectedKeys()) {
                    if (key.isAcceptable() || key.isReadable()) {
                        socketList[0][rindex] = (Socket) key.attachment();
                        rindex++;
                    }
                    if (key.isWritable()) {
                        writeSet[windex] = (Socket) key.attachment();
                        windex++;
                    }
                    if (key.isConnectable()) {
                        Socket h = (Socket) key.attachment();
                        // A connectable key whose handle reports ready goes with the writable
                        // sockets. Otherwise it is collected in readSet, which becomes the third,
                        // failed-connect group.
                        if (h.getHandle().isReady()) {
                            writeSet[windex] = h;
                            windex++;
                        }
                        else {
                            readSet[eindex] = h;
                            eindex++;
                        }
                    }

                }
                // The null separators let the caller split the flat array into its three groups
                // without separate counts.
                socketList[0][rindex] = null;
                rindex++;
                for (int j = 0; j < windex; j++) {
                    socketList[0][rindex] = writeSet[j];
                    rindex++;
                }
                socketList[0][rindex] = null;
                rindex++;
                for (int j = 0; j < eindex; j++) {
                    socketList[0][rindex] = readSet[j];
                    rindex++;
                }
            }
            catch (Exception e) {
                error[0] = 10022;
            }
        }
        closeSelector(selector);
    }

    /**
     * Exceptions from setBlocking and from closing are swallowed, so every key is still cancelled
     * and the selector is still closed.
     */
    static void closeSelector(Selector selector) {
        for (SelectionKey key : selector.keys()) {
            Socket h = (Socket) key.attachment();
            key.cancel();
            try {
                // restore blocking mode that selector registration turned off
                if (h.isBlocking()) {
                    h.setBlocking(true);
                }
            }
            catch (RuntimeException e) {
            }
        }
        try {
            selector.close();
        }
        catch (Exception e) {
        }
    }

}
