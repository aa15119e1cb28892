/*
 * Reads a metafile object whose bytes may be split over several records, and writes one as its
 * type, declared size and raw bytes. Partial buffers are kept in the object table's auxiliary map,
 * keyed by the selected object, so successive reads for the same object must happen while that
 * object is selected. When a buffer reports it is complete, its bytes are assigned and the map
 * entry is removed.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusMetafile;
import com.aspose.imaging.internal.buffer.PartialBuffer;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.Stream;

public final class MetafileCodec
{
    public static EmfPlusMetafile readMetafile(
            EmfPlusMetafile obj,
            int recordSize,
            int positionInRecord,
            DataInput reader,
            GraphicsObjectTable objectTableRef)
    {
        IntKeyedMap partialDataMap = objectTableRef.getAuxiliaryObjects();
        EmfPlusMetafile res;
        int dataSize = recordSize;
        PartialBuffer buffer;
        if (obj == null)
        {
            res = new EmfPlusMetafile();
            res.setType(reader.readInt32());
            res.setMetafileDataSize(reader.readInt32());
            dataSize -= 8;
            // The first chunk loses 8 bytes to type and size, so the buffer is built from
            // positionInRecord minus the same 8.
            buffer = new PartialBuffer(positionInRecord - 8);
        }
        else
        {
            res = obj;
            // Later chunks continue the buffer stored for the selected object by an earlier call.
            buffer = (PartialBuffer) partialDataMap.get(objectTableRef.getSelectedObject());
        }
        Stream stream = reader.getStream();
        long startingPosition = stream.getPosition();
        // consumeChunk takes this chunk from the reader; a true result means the data is complete.
        if (buffer.consumeChunk(dataSize, reader))
        {
            assignMetafileData(res, buffer.getData());
            partialDataMap.remove(objectTableRef.getSelectedObject());
        }
        else
        {
            // Incomplete data is kept so that the next chunk for this object can continue it.
            partialDataMap.put(objectTableRef.getSelectedObject(), buffer);
        }
        // The reader must have advanced exactly dataSize bytes; any other position throws.
        if (startingPosition + dataSize != stream.getPosition())
        {
            throw new EmfException("Read more bytes than the object size.");
        }
        return res;
    }

    public static void writeMetafile(
            EmfPlusMetafile data,
            BinaryStreamWriter writer,
            RecordStatus recordStatus)
    {
        writer.writeInt32(data.getType());
        // The declared size is written as stored, not recomputed from the byte array.
        writer.writeInt32(data.getMetafileDataSize());
        byte[] metafileData = data.getMetafileData();
        writer.write(metafileData, 0, metafileData.length);
    }

    /**
     * Assigns the metafile data.
     *
     * @param mf    The metafile.
     * @param value The metafile data.
     */
    private static void assignMetafileData(EmfPlusMetafile mf, byte[] value)
    {
        mf.setMetafileData(value);
    }

    private MetafileCodec()
    {
    }
}
