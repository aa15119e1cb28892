/*
 * Decodes and encodes an EMF+ bitmap object: a 20-byte header of five int32 fields (width, height,
 * stride, pixel format, type), followed by either raw pixel data or a compressed image. Reading
 * can span several records. The first call reads the header and starts a PartialBuffer sized for
 * the whole payload. Later calls with the same bitmap add chunks to the buffer kept in the object
 * table's auxiliary map under the selected object. Once the buffer is full, its bytes are decoded
 * by type and any map entry is removed.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emfplus.consts.EmfPlusBitmapDataType;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBaseBitmapData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBitmap;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCompressedImage;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.buffer.PartialBuffer;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.MemoryStream;

public final class BitmapCodec
{
    /**
     * input is null for the first chunk, and is the bitmap from that first call for each
     * continuation; objectSize is the byte count this record supplies, and dataSize is the full
     * object size across all records, header included.
     */
    public static EmfPlusBitmap readBitmap(EmfPlusBitmap input, int objectSize, int dataSize, DataInput reader,
                                           GraphicsObjectTable context)
    {
        // Continuations carry no header, so all of objectSize is payload.
        int dataSizeLeft = objectSize;
        PartialBuffer buffer = null;
        IntKeyedMap partialObjects = context != null ? context.getAuxiliaryObjects() : null;
        EmfPlusBitmap result;
        boolean continuation = false;
        if (input == null)
        {
            result = new EmfPlusBitmap();
            result.setWidth(reader.readInt32());
            result.setHeight(reader.readInt32());
            result.setStride(reader.readInt32());
            result.setPixelFormat(reader.readInt32());
            result.setType(reader.readInt32());
            // The header takes 20 bytes, so both this record's remaining bytes and the payload
            // capacity drop by 20; with objectSize 100 and dataSize 300, 80 bytes go into a
            // 280-byte buffer now.
            dataSizeLeft = objectSize - 20;
            buffer = new PartialBuffer(dataSize - 20);
        }
        else
        {
            result = input;
            if (context == null)
            {
                throw new ArgumentNullException("context");
            }

            if (partialObjects == null)
            {
                throw new ArgumentNullException("partialsObjects");
            }

            // A continuation needs the buffer saved by an earlier call under the same selected
            // object, which is why context and its map must both be present.
            buffer = (PartialBuffer) partialObjects.get(context.getSelectedObject());
            continuation = true;
        }

        long start = reader.getBaseStream().getPosition();
        // Returns true once the buffer holds its full capacity; the position check below requires
        // this call to advance the stream by exactly dataSizeLeft bytes.
        boolean isFilled = buffer.consumeChunk(dataSizeLeft, reader);
        if (isFilled)
        {
            EmfPlusBaseBitmapData bitmapData = null;
            switch (result.getType())
            {
                case 0: // pixel data
                    bitmapData = new BitmapDataReader(result).readPixelData(new MemoryStream(buffer.getData()));
                    break;
                case 1: // compressed image
                    bitmapData = CompressedImageCodec.readCompressedImage(buffer.getData());
                    break;
                default:
                    throw new EmfException(StringUtils2.concat(new String[] {"Unknown bitmap data type: ",
                            EmfPlusBitmapDataType.getName(EmfPlusBitmapDataType.class, result.getType())}));
            }

            result.setBitmapData(bitmapData);
            // Only a continuation has a map entry to drop; a bitmap completed in its first record
            // was never stored.
            if (continuation)
            {
                partialObjects.remove(context.getSelectedObject());
            }
        }
        else if (partialObjects != null)
        {
            // Save loaded buffer to continue data filling in the next read operation.
            partialObjects.set(context.getSelectedObject(), buffer);
        }

        // Make sure that we read data exactly from object bounds.
        if (start + dataSizeLeft != reader.getBaseStream().getPosition())
        {
            throw new EmfException("Read more bytes than the object size.");
        }

        // With no context, a bitmap whose data did not fit in this record comes back without
        // bitmap data, because its partial buffer is not kept.
        return result;
    }

    /**
     * Writes the header in the order readBitmap reads it; for type 1 the bitmap's data is cast to
     * EmfPlusCompressedImage, so it must be one.
     */
    public static void writeBitmap(EmfPlusBitmap bitmap, BinaryStreamWriter writer, RecordStatus status)
    {
        writer.writeInt32(bitmap.getWidth());
        writer.writeInt32(bitmap.getHeight());
        writer.writeInt32(bitmap.getStride());
        writer.writeInt32(bitmap.getPixelFormat());
        writer.writeInt32(bitmap.getType());
        switch (bitmap.getType())
        {
            case 0:
                // Pixel data is not written; only the status code reports it.
                status.code = 2;
                break;
            case 1:
                CompressedImageCodec.writeCompressedImage((EmfPlusCompressedImage) bitmap.getBitmapData(), writer);
                break;
            default:
                throw new EmfException(StringUtils2.concat(new String[] {"Unknown bitmap data type: ",
                        EmfPlusBitmapDataType.getName(EmfPlusBitmapDataType.class, bitmap.getType())}));
        }
    }

    private BitmapCodec()
    {

    }
}
