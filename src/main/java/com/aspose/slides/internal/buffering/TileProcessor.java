/*
 * Base for processors that read a stream and own an OffsetStream state, which is disposed when the
 * processor is released. Before handing the source to the subclass's processStream, process may
 * run applyStep. It does so only when the source is the state's base stream and
 * needsPositionRestore returns false, and it puts the stream position back afterwards.
 */
package com.aspose.slides.internal.buffering;

public abstract class TileProcessor extends Disposable {
    protected void beforeStateChange(OffsetStream newState) {
    }

    private OffsetStream state;

    public OffsetStream getState() {
        return state;
    }

    public void setState(OffsetStream value) {

        if (value == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("value");
        }
        // beforeStateChange sees the new state before it is stored. The finally block stores the
        // new state even if that hook throws, and the exception still propagates.
        try {
            beforeStateChange(value);
        } finally {
            state = value;
        }
    }

    public abstract boolean needsPositionRestore();

    public abstract void applyStep();

    public void process(com.aspose.slides.internal.io.Stream2 source) {
        throwIfDisposed();
        // Saving and restoring the position keeps applyStep from moving the read point that
        // processStream then starts from.
        if (state != null && source == state.getBaseStream() && !needsPositionRestore()) {
            long position = source.getPosition();
            applyStep();
            source.setPosition(position);
        }
        processStream(source);
    }

    protected abstract void processStream(com.aspose.slides.internal.io.Stream2 source);

    @Override
    protected void releaseManaged() {
        // The state is nulled after disposal, so a second release does not dispose it again.
        if (state != null) {
            state.dispose();
            state = null;
        }
        super.releaseManaged();
    }
}
