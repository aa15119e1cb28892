/*
 * Identifies the next chunk by probing the stream against a fixed list of prototype chunks, and
 * returns a fresh instance of the first one whose type code matches, or null if none does. Probing
 * runs on a second PngDataStream around the same underlying stream, rewound before each probe and
 * again before returning. The returned chunk has read nothing yet, so the caller still calls its
 * read method.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.png2.PngDataStream;
import com.aspose.imaging.system.collections.Generic.List;

public class ChunkReader {
    /**
     * Fourteen prototypes, each with a distinct type code, so a stream type matches at most one of
     * them and the order only decides how many probes run before it.
     */
    private static final List<Chunk> registry = new List<Chunk>();

    static {
        registry.addItem(new ColorChunk());
        registry.addItem(new MetadataChunk());
        registry.addItem(new ImageDataChunk());
        registry.addItem(new ImageEndChunk());
        registry.addItem(new ChannelChunk());
        registry.addItem(new HeaderChunk());
        registry.addItem(new ChromaticityChunk());
        registry.addItem(new HistogramChunk());
        registry.addItem(new PaletteChunk());
        registry.addItem(new PhysicalDimensionsChunk());
        registry.addItem(new NullChunk());
        registry.addItem(new TextChunk());

        registry.addItem(new IgnoredChunk());
        registry.addItem(new DataBlockChunk());
    }

    public static Chunk readChunk(PngDataStream data) {
        Chunk found = null;
        PngDataStream tempData = new PngDataStream(data.getStream());
        try {
            for (int i = 0, curr = registry.size(); i < curr; i++) {
                // Rewinds before each probe, because matchesType advances the stream past the
                // length and type words.
                tempData.rewind();
                // A new instance per probe keeps the size and crc of one chunk from being shared
                // with any other read.
                Chunk chunk = newChunk(registry.get_Item(i));
                if (chunk.matchesType(tempData)){
                    found=chunk;
                    break;
                }
            }
            tempData.rewind();
            return found;
        }
        finally {
            if (tempData != null) {
                tempData.dispose();
            }
        }
    }

    private static Chunk newChunk(Chunk prototype) {
        try {
            // Each registered class needs a no-argument constructor reachable from this package;
            // any reflection failure surfaces as IllegalStateException.
            return prototype.getClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
