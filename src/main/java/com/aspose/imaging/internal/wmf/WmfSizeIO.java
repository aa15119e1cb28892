package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.Size;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * This class represents the WMF size I/O.
 */
public final class WmfSizeIO {
    /**
     * Reads the size.
     *
     * @param reader The data input.
     * @return the size
     */
    public static Size readSize(DataInput reader) {
        // Java evaluates arguments left to right, so the first 16-bit value read is the width and
        // the second is the height. writeSize writes them in the same order.
        return new Size(reader.readInt16(), reader.readInt16());
    }

    /**
     * Writes the size.
     *
     * @param writer The output writer.
     * @param sz     The size.
     */
    public static void writeSize(BinaryStreamWriter writer, Size sz) {
        writer.writeInt16(sz.getWidth());
        writer.writeInt16(sz.getHeight());
    }

    /**
     * Not instantiable; all members are static.
     */
    private WmfSizeIO() {
    }
}
