package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusFillPath;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Class of conversion stream to EmfPlusFillPath and Serialize EmfPlusFillPath to stream
 */
public final class FillPathCodec {
    /**
     * Read FillPath object
     * 
     * @param reader
     *            DataInput
     * @return EmfPlusFillPath
     */
    public static EmfPlusFillPath readFillPath(DataInput reader) {
        EmfPlusFillPath result = new EmfPlusFillPath();
        // The 32-bit size prefix is passed into readPath rather than skipped.
        result.setFillPath(EmfPlusPathCodec.readPath(reader, true, reader.readInt32()));
        return result;
    }

    /**
     * Serialize fill path
     * 
     * @param obj
     *            EmfPlusFillPath
     * @param writer
     *            BinaryStreamWriter
     */
    public static void writeFillPath(EmfPlusFillPath obj, BinaryStreamWriter writer) {
        final MemoryStream ms = new MemoryStream();
        // The path goes to a scratch buffer so its length can be written before it.
        try {
            final BinaryStreamWriter w = new BinaryStreamWriter(ms);
            try {
                EmfPlusPathCodec.writePath(obj.getFillPath(), w, true);
                // The length is taken from the buffer before its bytes are copied out. The cast to
                // int holds for buffers under 2 GiB.
                writer.writeInt32((int)ms.getLength());
                writer.writeBytes(ms.toArray());
            } finally {
                w.dispose();
            }
        } finally {
            ms.dispose();
        }
    }

    private FillPathCodec() {
    }
}
