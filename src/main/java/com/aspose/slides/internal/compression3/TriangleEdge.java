/*
 * Holds the buffers and counters of a deflate stream around a DeflateState. The constructor and
 * deflateWithLevel each replace the state with a new DeflateState initialized from this object and
 * the current level. deflate and end delegate to that state, and end drops it, so both throw until
 * a state is created again. read copies waiting input from window into a caller buffer, updating
 * the Adler-32 sum when the state needs one, and flushPending moves bytes from the state's pending
 * buffer into output.
 */
package com.aspose.slides.internal.compression3;

import com.aspose.slides.internal.zlib.Adler32;
import com.aspose.slides.ms.System.StringUtil;

final class TriangleEdge {

    private long adler;

    public final long getAdler() {
        return adler;
    }

    public final void setAdler(long value) {
        adler = value;
    }

    private int level = 6;

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int value) {
        level = value;
    }

    public byte[] window;

    public int windowOffset;

    public int available;

    public long totalOut;

    public byte[] output;

    public int outputOffset;

    public int pendingCount;

    public long totalIn;

    DeflateState state;

    public int windowBits = 15;

    public int strategy = 0;

    /**
     * Throws if DeflateState.init returns nonzero.
     */
    public TriangleEdge() {
        if ((initialize()) != 0) {
            throw new com.aspose.slides.internal.errors.StateException("Cannot initialize for deflate.");
        }
    }

    private int initialize() {
        return (deflateInternal(true));
    }

    /**
     * Sets the level, then discards the current state for a new one; the return value is the
     * result of init.
     */
    public final int deflateWithLevel(int level, boolean flush) {
        this.setLevel(level);
        return (deflateInternal(flush));
    }

    private int deflateInternal(boolean flush) {
        state = new DeflateState();
        state.setFlush(flush);
        return (state.init(this, this.getLevel()));
    }

    public final int deflate(boolean flush) {
        if (state == null) {
            throw new com.aspose.slides.internal.errors.StateException("No Deflate State!");
        }
        return state.deflate(flush);
    }

    public final int end() {
        if (state == null) {
            throw new com.aspose.slides.internal.errors.StateException("No Deflate State!");
        }
        int ret = state.end();
        state = null;
        return (ret);
    }

    final void flushPending() {
        int len = state.getPendingCount();
        // Copies the smaller of the state's pending count and the limit in pendingCount.
        if (len > pendingCount)
            len = pendingCount;

        if (len == 0)
            return;

        // Both arrays must hold the whole range to copy; otherwise StateException reports the
        // pending sizes.
        if (state.getPending().length <= state.getPendingStart() || output.length <= outputOffset
                || state.getPending().length < (state.getPendingStart() + len)
                || output.length < (outputOffset + len)) {
            throw new com.aspose.slides.internal.errors.StateException(
                    StringUtil.format("Invalid State. (pending.Length={0}, pendingCount={1})",
                            state.getPending().length, state.getPendingCount()));
        }

        System.arraycopy(state.getPending(), state.getPendingStart(), output, outputOffset, len);
        outputOffset += len;
        totalIn += len;
        pendingCount -= len;
        state.setPendingCount(state.getPendingCount() - len);
        // Once pending is empty its start resets to 0, so new bytes begin at the front of the
        // array; otherwise it moves past the copied bytes.
        if (state.getPendingCount() == 0) {
            state.setPendingStart(0);
        } else {
            state.setPendingStart(state.getPendingStart() + len);
        }
    }

    final int read(byte[] buffer, int offset, int len) {
        // Takes at most len of the available bytes, returning 0 when none are left.
        int byteCount = available;
        if (byteCount > len)
            byteCount = len;

        if (byteCount == 0)
            return 0;

        available -= byteCount;

        // The checksum covers exactly the bytes handed out, before windowOffset moves past them;
        // the masks keep it an unsigned 32-bit value.
        if (state.needsChecksum()) {
            this.setAdler(Adler32.update(this.getAdler() & 0xffffffffL, window, windowOffset, byteCount)
                    & 0xffffffffL);
        }

        System.arraycopy(window, windowOffset, buffer, offset, byteCount);

        windowOffset += byteCount;
        totalOut += byteCount;

        return byteCount;
    }
}
