/*
 * Picks which of the three registered readers (acTL, fcTL, fdAT) matches the chunk at the start of
 * the base stream. findChunkReader wraps the caller's base stream in a temporary DataStream and
 * seeks it to the beginning before each probe, because matchesType moves past the length and type
 * fields. It seeks to the beginning once more after the search and closes the wrapper in a finally
 * block.
 */
package com.aspose.imaging.internal.png3;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.png5.DataStream;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class PngChunkReader {
    /**
     * Probe order matters only for ties: the first reader whose type matches is returned, and null
     * is returned when none does.
     */
    private static final List<ChunkReader> READERS;

    static {
        READERS = new List<ChunkReader>();
        READERS.addItem(new AnimationControlChunkReader());
        READERS.addItem(new FrameControlChunkReader());
        READERS.addItem(new FrameDataChunkReader());
    }

    /**
     * Finds the chunk reader matching specified data stream (by its type ID).
     * @param stream The data stream.
     * @return Chunk reader matching stream or <c>null</c>.
     */
    public static ChunkReader findChunkReader(DataStream stream) {
        ChunkReader result = null;
        DataStream dataStream = new DataStream(stream.getBaseStream(), false);
        try {
            Iterator<ChunkReader> iterator = READERS.iterator();
            try {
                while (iterator.hasNext()) {
                    ChunkReader reader = iterator.next();
                    dataStream.seekBegin();
                    if (reader.matchesType(dataStream)) {
                        result = reader;
                        break;
                    }
                }
            } finally {
                // The iterator is disposed only when it implements IDisposable.
                if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
            dataStream.seekBegin();
        } finally {
            dataStream.close();
        }
        return result;
    }

    private PngChunkReader() {
    }
}
