/*
 * Passes each data block unchanged to a BlockStreamWriter over the given stream. The rectangle and
 * positions are ignored, so bytes land in the order process is called. getState records the writer
 * through ObjectState, and the stream only when it is Stateful; setState puts both back so writing
 * can resume from an earlier point. close ends the sequence by disposing the writer and then
 * flushing and disposing the stream.
 */
package com.aspose.imaging.internal.pngwriter;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.state.ObjectState;
import com.aspose.imaging.internal.streams.BlockStreamWriter;
import com.aspose.imaging.internal.metadata.Stateful;
import com.aspose.imaging.system.io.Stream;

public class StreamRawDataLoader implements IPartialRawDataLoader, Stateful
{
    private final BlockStreamWriter writer;
    private final Stream stream;

    public StreamRawDataLoader(Stream stream, int blockSize)
    {
        this.writer = new BlockStreamWriter(stream, 0, blockSize, true);
        this.stream = stream;
    }

    /**
     * The writer is disposed while the stream is still open; for a ChunkedStream, the flush that
     * follows emits the last partial chunk.
     */
    public void close()
    {
        this.writer.dispose();
        this.stream.flush();
        this.stream.dispose();
    }

    @Override
    public void process(Rectangle rectangle, byte[] data, Point source, Point destination)
    {
        this.writer.write(data, 0, data.length);
    }

    @Override
    public void process(Rectangle rectangle, byte[] data, Point source, Point destination, LoadOptions loadOptions)
    {
        throw new NotSupportedException();
    }

    private static class StreamWriterState
    {
        private Object streamState;

        public final Object getStreamState()
        {
            return this.streamState;
        }

        public final void setStreamState(Object value)
        {
            this.streamState = value;
        }

        private ObjectState writerState;

        public final ObjectState getWriterState()
        {
            return this.writerState;
        }

        public final void setWriterState(ObjectState value)
        {
            this.writerState = value;
        }
    }

    @Override
    public final Object getState()
    {
        final StreamWriterState state = new StreamWriterState();
        // A stream that is not Stateful is stored as null, and only the writer can be restored
        // later.
        state.setStreamState(this.stream instanceof Stateful ? ((Stateful)this.stream).getState() : null);
        state.setWriterState(ObjectState.capture(this.writer));
        return state;
    }

    @Override
    public final void setState(Object value)
    {
        final StreamWriterState state = ValueConverter.tryCast(value, StreamWriterState.class);
        if (state == null) return;
        if (this.stream instanceof Stateful)
        {
            ((Stateful)this.stream).setState(state.getStreamState());
        }

        // The stream is restored before the writer; a value that is not a StreamWriterState
        // returned earlier.
        state.getWriterState().apply(this.writer);
    }
}
