package com.aspose.imaging.internal.security;

import com.aspose.imaging.system.io.Stream;

/**
 * Base class for streams that wrap another stream.
 **/
public abstract class WrappedStream extends Stream {
    private Stream baseStream;
    private boolean leaveOpen;

    /**
     * When leaveOpen is false, disposing this wrapper closes parent; a wrapper with leaveOpen true
     * does not own parent.
     */
    protected WrappedStream(Stream parent, boolean leaveOpen) {
        baseStream = parent;
        this.leaveOpen = leaveOpen;
    }

    protected Stream getBaseStream() {
        return baseStream;
    }

    public abstract boolean isBlocking();

    public abstract boolean isAuthenticated();

    public abstract boolean isEncrypted();

    public abstract boolean isSigned();

    public abstract boolean isMutuallyAuthenticated();

    /**
     * Gets a value indicating whether the wrapped stream is left open when this stream is disposed.
     **/
    public boolean isLeaveOpen() {
        return leaveOpen;
    }

    @Override
    protected void dispose(boolean disposing) {
        // Clearing baseStream after the first dispose makes later calls no-ops, so the wrapped
        // stream is closed at most once.
        if (disposing && baseStream != null) {
            if (!leaveOpen) {
                baseStream.close();
            }

            // After disposal getBaseStream returns null, and delegating members will fail with
            // NullPointerException.
            baseStream = null;
        }
    }
}
