/*
 * Builds a TCP or UDP socket implementation from an address family, socket type and protocol, and
 * reports the outcome through a one-element error array. It also tears down the selectors that the
 * implementations' poll methods open, completing any waiting handles attached to their keys.
 */
package com.aspose.slides.internal.socket;

import com.aspose.slides.internal.netsupport.AsyncHandle;

import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Iterator;

public class SocketFactory {
    public static SocketImpl create(int addressFamily, int socketType, int protocolType, int[] error) {
        // IPv4 stream socket (type 1 or -1) over TCP (protocol 6, -1 or 0)
        if ((addressFamily == 2) &&
                ((socketType == 1) || (socketType == -1)) &&
                ((protocolType == 6) || (protocolType == -1) || (protocolType == 0))) {
            error[0] = 0;
            return new TcpSocketImpl();
        } else if ((addressFamily == 2) && (socketType == 2) && (protocolType == 17)) {
            // IPv4 datagram socket over UDP
            error[0] = 0;
            return new UdpSocketImpl();
        }
        // Any other combination returns null with a nonzero code, so callers must check error[0]
        // first.
        error[0] = 10044;
        return null;
    }

    static void closeSelector(Selector selector) {
        // Keys are copied before closing, because a closed selector's key set can no longer be
        // read.
        Iterator iterator = new ArrayList(selector.keys()).iterator();
        try {
            selector.close();
        } catch (Exception e) {
        }
        while (iterator.hasNext()) {
            SelectionKey key = (SelectionKey) iterator.next();
            AsyncHandle handle = (AsyncHandle) key.attachment();
            key.cancel();
            try {
                // A waiting handle is marked completed; runtime failures are ignored so the
                // remaining keys are still cancelled.
                if (handle.isWaiting()) handle.setCompleted(true);
            } catch (RuntimeException e) {
            }
        }
        // Closing an already closed selector has no effect.
        try {
            selector.close();
        } catch (Exception e) {
        }
    }
}
