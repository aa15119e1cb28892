/*
 * Reads an embedded bitmap chunk into a CdrBmp and registers it in the document's bitmap table
 * under the id read first. Below version 500 the bitmap is one block with a size field and is
 * stored raw. Later versions skip a header whose length depends on the version, then parse a
 * structured bitmap through readBitmap. From version 700 the header can point to a second block,
 * which is read the same way as a mask and stored in the mask table under the same id.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.coreexceptions.StreamReadException;
import com.aspose.imaging.fileformats.cdr.objects.CdrBmp;
import com.aspose.imaging.fileformats.cdr.objects.CdrDocument;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.imageloadoptions.CdrLoadOptions;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.cdrreader.IconReader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

public class BitmapHandler extends CdrObjectReader {
    @Override
    public void read(IconReader input, CdrReader sender, CdrObject input2, int chunkSize) {
        CdrBmp value = ValueConverter.tryCast(input2, CdrBmp.class);

        if (value == null) {
            return;
        }

        // The id is read with the coordinate width, 16 or 32 bits, before any version branch.
        int id = input.readSizedInt(sender.getCoordSize());
        Stream stream = input.getStream();
        CdrDocument document = sender.releaseResources();
        long nextBlockOffset = 0;

        if (sender.getVersion() < 500) {
            // Two marker bytes must match, otherwise the chunk is skipped. In that case the stream
            // has already moved past the bytes read.
            if ((input.readByte() & 0xFF) != 66) {
                return;
            }

            if ((input.readByte() & 0xFF) != 77) {
                return;
            }

            int size = input.readInt32();
            // Moves back over the two marker bytes and the four size bytes, so the stored data
            // starts at the marker.
            stream.seek(-6, 1/* SeekOrigin.Current */);

            // Rejects negative sizes and sizes past the chunk end, leaving the object
            // unregistered.
            if (size < 0 || size > input.getBytesLeft()) {
                return;
            }

            byte[] dataBytes = input.readBytes(size);

            // Only a full, non-empty read is stored. This branch returns without parsing the
            // bitmap structure.
            if ((dataBytes.length != 0) && (size == dataBytes.length)) {
                value.setData(dataBytes);
                value.setId(id);
                document.getBmps().add(id, value);
            }

            return;
        } else if (sender.getVersion() < 600) {
            stream.seek(14, 1);
        } else if (sender.getVersion() < 700) {
            stream.seek(46, 1);
        } else {
            stream.seek(4, 1);

            // Start of the header block. Both the size check and the mask offset are measured from
            // here.
            long header = stream.getPosition();

            stream.seek(12, 1);

            int size = input.readInt32();
            int mask = input.readInt32();

            stream.seek(12, 1);

            // The 12 + 4 + 4 + 12 bytes read since the header put the position at header + 32, so
            // a size field other than 32 fails this check. It throws only when load options exist
            // and recovery mode is 0; otherwise reading continues.
            if (stream.getPosition() != header + size) {
                CdrLoadOptions opts = sender.getLoadOptions();

                if (opts != null && opts.getDataRecoveryMode() == 0) {
                    throw new StreamReadException("Wrong stream position for reading bitmap data.");
                }
            }

            stream.seek(14, 1);

            // A positive mask field gives the absolute offset of the mask block. Example: header
            // 1000 and mask 5000 place the block at 6000.
            if (mask > 0) {
                nextBlockOffset = header + mask;
            }
        }

        // The main bitmap is read and registered before the stream moves to the mask block.
        readBitmap(input, value, false);
        value.setId(id);
        document.getBmps().add(id, value);

        if (nextBlockOffset > 0) {
            // Absolute seek, after which 14 bytes are skipped, as before the main bitmap.
            input.getStream().seek(nextBlockOffset, 0);
            input.getStream().seek(14, 1);
            CdrBmp maskBmp = new CdrBmp();
            readBitmap(input, maskBmp, true);
            maskBmp.setId(id);
            document.getBmpMasks().add(id, maskBmp);
        }
    }

    /**
     * Reads the fixed bitmap header, an optional palette and the pixel data, in that order. The
     * stream must sit at the color model field.
     */
    private static void readBitmap(IconReader input, CdrBmp bitmap, boolean isMask) {
        bitmap.setColorModel(input.readInt32());

        Stream stream = input.getStream();

        stream.seek(4, 1);
        bitmap.setWidth(input.readInt32());
        bitmap.setHeight(input.readInt32());
        stream.seek(4, 1);
        bitmap.setBpp(input.readInt32());
        bitmap.setBytesPerLine(input.readInt32());

        int dataSize = input.readInt32();
        stream.seek(32, 1/* SeekOrigin.Current */);

        // A palette exists only for depths below 24 bits with color models other than 5 and 6, and
        // never for masks.
        if ((bitmap.getBpp() < 24) && (bitmap.getColorModel() != 5) && (bitmap.getColorModel() != 6) && !isMask) {
            stream.seek(2, 1);

            int size = (int) (input.readInt16() & 0xFFFF);
            // Limit the palette size to what is left in the chunk

            if (size > input.getBytesLeft() / 3) {
                size = (int) (input.getBytesLeft() / 3);
            }

            int[] pal = new int[(int) (size & 0xFFFF)];
            bitmap.setPalette(pal);

            for (int i = 0; i < (int) (size & 0xFFFF); ++i) {
                int blue = (int) (input.readByte() & 0xFF);
                int green = (int) (input.readByte() & 0xFF);
                int red = (int) (input.readByte() & 0xFF);

                // Packs the stored bytes (blue, green, red) into one int with red highest.
                // Example: bytes 0x10, 0x20, 0x30 give 0x302010.
                int value = blue | (green << 8) | (red << 16);
                pal[i] = value;
            }
        }

        // Limit the data size to what is left in the chunk
        if (dataSize > input.getBytesLeft()) {
            dataSize = (int) input.getBytesLeft();
        }

        // A size of zero, whether read or clamped, leaves the bitmap without data while the header
        // fields stay set.
        if (dataSize <= 0) {
            return;
        }

        bitmap.setData(input.readBytes(dataSize));
    }
}
