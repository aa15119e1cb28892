/*
 * Reads and writes an image object whose payload may arrive over several records. On the first
 * chunk, when no object exists yet, it reads the version and data type header, then passes the
 * rest to the bitmap or metafile codec chosen by that type. On later chunks it reuses the existing
 * object and its partial image data. Writing emits the header and delegates to the same codecs; an
 * unknown type skips its data on read and sets a status code on write.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emfplus.consts.EmfPlusImageDataType;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBaseImageData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBitmap;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusImage;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusMetafile;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class ImageCodec
{
    public static EmfPlusImage readImage(
            EmfPlusImage obj,
            int recordSize,
            int positionInRecord,
            DataInput reader,
            GraphicsObjectTable objectTableRef)
    {
        EmfPlusImage res;
        EmfPlusBaseImageData baseObj = null;
        // dataSize is the number of bytes left for this call; remainingDataSize starts from
        // positionInRecord and is forwarded as the sub-codec's position argument.
        int dataSize = recordSize, remainingDataSize = positionInRecord;
        if (obj == null)
        {
            res = new EmfPlusImage();
            res.setVersion(GraphicsVersionCodec.readGraphicsVersion(reader));
            res.setType(reader.readInt32());
            // The version and type take 8 bytes, so both counts shrink by 8; for example, a
            // 100-byte chunk leaves 92 for the image data.
            dataSize -= 8;
            remainingDataSize -= 8;
        }
        else
        {
            res = obj;
            baseObj = res.getImageData();
            // Continuation chunks carry no header, so the whole chunk is treated as data.
            remainingDataSize = dataSize;
        }
        switch (res.getType())
        {
            case EmfPlusImageDataType.Bitmap:
                baseObj = BitmapCodec.readBitmap(
                        (EmfPlusBitmap) baseObj, dataSize, remainingDataSize, reader, objectTableRef);
                break;
            case EmfPlusImageDataType.Metafile:
                baseObj = MetafileCodec.readMetafile(
                        (EmfPlusMetafile) baseObj, dataSize, remainingDataSize, reader, objectTableRef);
                break;
            case EmfPlusImageDataType.Unknown:
                // skip the data relative to the current position
                reader.getStream().seek(dataSize, 1);
                baseObj = null;
                break;
            default:
                // Any type other than the three known ones stops reading with an exception.
                throw new EmfException(StringUtils2.concat(new String[]{"Unknown image data type: ",
                        com.aspose.imaging.system.Enum.getName(EmfPlusImageDataType.class, res.getType())}));
        }
        res.setImageData(baseObj);
        return res;
    }

    public static void writeImage(
            EmfPlusImage image,
            BinaryStreamWriter writer,
            RecordStatus recordStatus)
    {
        GraphicsVersionCodec.writeGraphicsVersion(image.getVersion(), writer);
        writer.writeInt32(image.getType());
        switch (image.getType())
        {
            case EmfPlusImageDataType.Bitmap:
                BitmapCodec.writeBitmap((EmfPlusBitmap) image.getImageData(), writer, recordStatus);
                break;
            case EmfPlusImageDataType.Metafile:
                MetafileCodec.writeMetafile((EmfPlusMetafile) image.getImageData(), writer, recordStatus);
                break;
            case EmfPlusImageDataType.Unknown:
                // No payload is written for an unknown type; code 2 is left in the status for the
                // caller to act on.
                recordStatus.code = 2;
                break;
            default:
                throw new EmfException(StringUtils2.concat(new String[]{"Unknown image data type: ",
                        com.aspose.imaging.system.Enum.getName(EmfPlusImageDataType.class, image.getType())}));
        }
    }

    private ImageCodec()
    {
    }
}
