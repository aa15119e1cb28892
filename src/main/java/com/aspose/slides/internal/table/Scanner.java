/*
 * Pairs an EncodedBlock with a nested builder that produces a Scanner over it. ScannerBuilder
 * holds an input buffer or a cached block. build picks that data, asks the subclass for a Scanner
 * through createScanner, lets applyEntry adjust the result, then drops both references. When the
 * scanning flag is set, the subclass instead supplies fresh data through hasMore, readNext and
 * consume.
 */
package com.aspose.slides.internal.table;

import com.aspose.slides.internal.fontdata.ByteBuffer2;
import com.aspose.slides.internal.fontdata.EncodedBlock;
import com.aspose.slides.internal.io.BufferedStream;

public abstract class Scanner {
    protected EncodedBlock source;

    public Scanner(EncodedBlock source) {
        this.source = source;
    }

    public final EncodedBlock getSource() {
        return source;
    }

    /**
     * The key is the block's own value as reported by getValue.
     */
    public final int getKey() {
        return source.getValue();
    }

    public final int resolve(BufferedStream stream) {
        return source.resolve(stream);
    }

    public abstract static class ScannerBuilder {
        private ByteBuffer2 input;
        private EncodedBlock cached;
        private boolean scanning;
        private boolean done;
        private boolean started;


        protected ScannerBuilder(ByteBuffer2 input) {
            this.input = input;
        }

        /**
         * Replacing the input discards any cached block. When start is true, the builder is marked
         * started and begin runs after the new input is in place.
         */
        private void setInput(ByteBuffer2 input, boolean start) {
            this.input = input;
            this.cached = null;

            if (start) {
                this.started = true;
                this.begin();
            }

        }

        public abstract int consume(ByteBuffer2 data);

        public abstract boolean hasMore();

        public abstract int readNext();

        public Scanner build() {
            Scanner result = null;
            // The data comes from the cached block if there is one, otherwise from input.
            EncodedBlock current = this.getCurrent();
            // In scanning mode the stored data is ignored: a buffer made by ByteBuffer2.of from
            // readNext's result is filled by consume and used instead. If hasMore reports nothing
            // left, null is returned.
            if (this.scanning) {
                if (!this.hasMore()) return null;

                ByteBuffer2 data = ByteBuffer2.of(this.readNext());
                this.consume(data);
                current = data;
            }

            // With no data the result stays null and applyEntry is not called.
            if (current != null) {
                result = this.createScanner(current);
                this.applyEntry(result);
            }

            // Both references are cleared after building, so a later build without scanning finds
            // no data and returns null.
            this.cached = null;
            this.input = null;

            return result;
        }

        public final boolean isReady() {
            return true;
        }

        protected abstract void begin();

        protected final EncodedBlock getCurrent() {
            // input, typed ByteBuffer2, is returned as an EncodedBlock, and cached takes
            // precedence over it.
            return (EncodedBlock) (this.cached != null ? this.cached : this.input);
        }

        // Lazily copies the cached block into a fresh writable buffer.
        protected final ByteBuffer2 getOrCreateInput() {
            // A buffer is created only when input is absent. Its size argument is
            // cached.getValue(), or 0 without a cache. setInput with start false then clears
            // cached without marking the builder started or calling begin.
            if (this.input == null) {
                ByteBuffer2 newInput = ByteBuffer2.of(this.cached == null ? 0 : this.cached.getValue());
                if (this.cached != null) this.cached.writeTo(newInput);
                this.setInput(newInput, false);
            }

            return this.input;
        }

        /**
         * True once setInput has started the builder, or while it is scanning or done.
         */
        public final boolean isActive() {
            return this.isStarted() || this.isEnded();
        }

        protected final boolean isStarted() {
            return this.started;
        }

        protected final boolean isEnded() {
            return this.isScanning() || this.isDone();
        }

        protected final boolean isScanning() {
            return this.scanning;
        }

        protected final boolean isDone() {
            return this.done;
        }

        /**
         * Returns the value the flag had before this call.
         */
        protected final boolean setScanning(boolean value) {
            boolean prev = this.scanning;
            this.scanning = value;
            return prev;
        }

        protected abstract Scanner createScanner(EncodedBlock block);

        /**
         * Hook for subclasses to fill in the built Scanner; the default leaves it unchanged.
         */
        protected void applyEntry(Scanner result) {
        }
    }
}
