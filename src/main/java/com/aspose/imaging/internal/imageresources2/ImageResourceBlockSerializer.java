/*
 * Turns image resource blocks into one byte array and back. Writing runs each block, in
 * enumeration order, through a b_2 writer over an in-memory stream, laying out signature, id, name
 * and data with ImageResourceIo. Parsing reads blocks from a MemoryStream over the array, one
 * after another, until the position reaches the length. serializeBlock wraps one block and reuses
 * the list path. Each stream, reader, writer and iterator is disposed in a finally block, so it is
 * released even when a block fails.
 */
package com.aspose.imaging.internal.imageresources2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.g;
import com.aspose.imaging.internal.file.a_2;
import com.aspose.imaging.internal.file.b_2;
import com.aspose.imaging.internal.enums.d_2;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

import java.util.Iterator;

public final class ImageResourceBlockSerializer {
    private ImageResourceBlockSerializer() {
    }

    public static byte[] serializeBlocks(IGenericEnumerable<ImageResourceBlock> blocks) {
        if (blocks == null) {
            throw new ArgumentNullException("blocks");
        }
        byte[] data;
        MemoryStream stream = new MemoryStream();
        try {
            b_2 writer = new b_2(stream);
            try {
                Iterator<ImageResourceBlock> iterator = blocks.iterator();
                try {
                    while (iterator.hasNext()) {
                        writeBlock(writer, iterator.next());
                    }
                } finally {
                    // The iterator is disposed only when it is an IDisposable, and this runs even
                    // if writeBlock throws partway through.
                    if (d_2.a(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
                // The bytes are taken after every block is written and before the writer and
                // stream are disposed.
                data = stream.toArray();
            } finally {
                writer.dispose();
            }
        } finally {
            stream.dispose();
        }
        return data;
    }

    public static byte[] serializeBlock(ImageResourceBlock block) {
        if (block == null) {
            throw new ArgumentNullException("block");
        }
        // A one-element array goes through serializeBlocks, so a single block gets the same byte
        // layout as a block inside a list.
        return serializeBlocks(g.a(new ImageResourceBlock[]{block}));
    }

    public static List<ImageResourceBlock> parseBlocks(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException("bytes");
        }

        List<ImageResourceBlock> blocks;
        MemoryStream stream = new MemoryStream(data);
        try {
            a_2 reader = new a_2(stream);
            try {
                blocks = readBlocks(reader);
            } finally {
                reader.dispose();
            }
        } finally {
            stream.dispose();
        }
        return blocks;
    }

    private static void writeBlock(b_2 writer, ImageResourceBlock block) {
        // These four writes give the order that readBlock reads back; reordering them breaks
        // parsing of the output.
        ImageResourceIo.writeSignature(writer);
        ImageResourceIo.writeResourceId(writer, block.getResourceId());
        ImageResourceIo.writeResourceName(writer, block.getResourceName());
        ImageResourceIo.writeResourceData(writer, block.getResourceData());
    }

    private static List<ImageResourceBlock> readBlocks(a_2 reader) {
        List<ImageResourceBlock> blocks = new List<ImageResourceBlock>();
        // An empty array yields an empty list. Bytes left after the last block are read as another
        // block, starting with the signature check.
        while (reader.t().getPosition() < reader.t().getLength()) {
            blocks.addItem(readBlock(reader));
        }
        return blocks;
    }

    private static ImageResourceBlock readBlock(a_2 reader) {
        ImageResourceIo.checkSignature(reader);
        // Java evaluates these arguments left to right, which matches the stored order of id, then
        // name, then data. The constructor then rejects ids outside 1000..10000.
        return new ImageResourceBlock(
                ImageResourceIo.readResourceId(reader),
                ImageResourceIo.readResourceName(reader),
                ImageResourceIo.readResourceData(reader));
    }
}
