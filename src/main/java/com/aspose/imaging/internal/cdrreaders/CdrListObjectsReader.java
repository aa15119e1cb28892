/*
 * Parses a list-object block whose header gives, as coordinate-sized integers, the child data
 * size, an entry count, and the offsets of an offset table and a code table, all relative to the
 * block start. Each code selects how the data at its paired offset is read: outline, fill and
 * style IDs, opacity, page size, a transform in old versions, or a nested child whose reader is
 * found through CdrObjectMapper and run recursively. New children go into the most recent child
 * when that is a container, otherwise into the list itself. Finally the collected IDs are stored
 * and the stream moves past the child data.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrListObjects;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrObjectContainer;
import com.aspose.imaging.fileformats.cdr.objects.CdrTransforms;
import com.aspose.imaging.internal.cdrmap.CdrObjectMapper;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Cdr reader implementation for CdrListObject objects.
 */
public class CdrListObjectsReader extends CdrObjectReader
{
    /**
     * Reads a CdrListObjects object.
     *
     * @param dataReader Data reader.
     * @param reader     Cdr reader.
     * @param obj        Cdr object which properties should be set by the method.
     * @param block      Current block info.
     */
    @Override
    public void read(final CdrDataReader dataReader, final CdrReader reader,
                     com.aspose.imaging.fileformats.cdr.objects.CdrObject obj, int block)
    {
        CdrListObjects listObj = ValueConverter.tryCast(obj, CdrListObjects.class);
        if (listObj == null)
            return;
        // All table offsets and the final jump are relative to this start position.
        final long pos = dataReader.getStream().getPosition();
        final long streamLen = dataReader.getStream().getLength();

        // Nothing is read when the stream is already at its end.
        if (pos >= streamLen)
            return;
        // The block size is clamped to the bytes left after pos, e.g. pos 100 in a 150-byte stream
        // with block 80 gives block 50.
        if (block > streamLen || (streamLen - block) < pos)
            block = (int) (streamLen - pos);
        int childSize = dataReader.readInteger(reader.getCoordSize());
        int numOffsets = dataReader.readInteger(reader.getCoordSize());
        int indexTableOffset = dataReader.readInteger(reader.getCoordSize());

        // A table starting at or beyond the block end stops the read with nothing stored.
        if (indexTableOffset >= block)
            return;
        int codeTableOffset = dataReader.readInteger(reader.getCoordSize());
        if (codeTableOffset >= block)
            return;
        // The count is capped at 4 bytes per offset between the index table and the block end,
        // e.g. block 50 with the index table at 30 allows 5 entries.
        if (numOffsets > (block - indexTableOffset) / 4)
            numOffsets = (block - indexTableOffset) / 4;
        // An ID of 38 sets the load-to-last-child flag; the same ID is the type used when code 30
        // creates a child.
        int id = dataReader.readInteger(reader.getCoordSize());
        if (id == 38)
            listObj.setLoadToLastChild(true);

        int[] offsets = new int[numOffsets];
        int[] codes = new int[numOffsets];
        int index = 0;

        // After this loop index equals numOffsets, which the next loop counts back down to 0.
        dataReader.getStream().seek(pos + indexTableOffset, 0);

        while (index < numOffsets)
        {
            offsets[index++] = dataReader.readInteger(reader.getCoordSize());
        }
        dataReader.getStream().seek(pos + codeTableOffset, 0);

        // Codes are stored in reverse order.
        while (index > 0)
        {
            // The first code read goes into the last slot, and each later one into the slot before
            // it.
            codes[--index] = dataReader.readInteger(reader.getCoordSize());
        }
        int fillId = 0, outLineId = 0, styleId = 0;

        // currentObject tracks the latest child read; later children are added to it when it is a
        // container.
        com.aspose.imaging.fileformats.cdr.objects.CdrObject currentObject = listObj;

        for (int i = 0; i < codes.length; i++)
        {
            // Each entry is read from its own absolute position, so entries need not be stored one
            // after another or in order.
            dataReader.getStream().seek(pos + offsets[i], 0);
            CdrObjectContainer container = currentObject instanceof CdrObjectContainer ? (CdrObjectContainer) currentObject : listObj;

            switch (codes[i])
            {
                // Before version 400 codes 10 and 20 are only traced, and the outline and fill IDs
                // stay 0.
                case 10:
                    if (reader.getVersion() < 400)
                    {
                        TraceWriter.writeMessage("WaldoFill");
                        break;
                    }
                    outLineId = dataReader.readInt32();
                    break;
                case 20:
                    if (reader.getVersion() < 400)
                    {
                        TraceWriter.writeMessage("WaldoFill");
                        break;
                    }
                    fillId = dataReader.readInt32();
                    break;
                case 30:
                {
                    // The result becomes currentObject even when it is null, in which case later
                    // children fall back to listObj.
                    currentObject = readChildObject(dataReader, reader,
                            container, childSize, id);
                    break;
                }
                // Code 100 is read only below version 400; readTransform checks the version again
                // itself.
                case 100:
                    if (reader.getVersion() < 400)
                    {
                        readTransform(dataReader, reader, listObj);
                    }
                    break;
                case 200:
                    styleId = dataReader.readInteger(reader.getCoordSize());
                    break;
                case 8000:
                    if (reader.getVersion() < 1300)
                    {
                        dataReader.getStream().seek(10, 1);
                    }
                    else
                    {
                        dataReader.getStream().seek(14, 1);
                    }
                    listObj.setOpacity(dataReader.readInt16() / 1000.0);
                    break;
                case 11000:
                {
                    // Code 11000 creates a child of type 11000 rather than using the header ID.
                    currentObject = readChildObject(dataReader, reader,
                            container, childSize, 11000);
                    break;
                }
                case 19130:
                {
                    listObj.setPageWidth(dataReader.readDoubleCoordinate(reader.getCoordSize()));
                    listObj.setPageHeight(dataReader.readDoubleCoordinate(reader.getCoordSize()));
                    break;
                }
            }
        }
        // IDs are applied once after all entries, so with repeated codes the last value read wins.
        applyStyleIds(fillId, outLineId, styleId, (CdrListObjects) obj);
        // Jumping to pos plus childSize leaves the stream after the child data, however far the
        // entries were read.
        dataReader.getStream().seek(pos + childSize, 0);
    }

    /**
     * Reads a transform matrix.
     *
     * @param dataReader .  Data reader.
     * @param reader     Cdr reader.
     * @param listObj    Parent objects of objects which transform matrices are being read.
     */
    private void readTransform(final CdrDataReader dataReader,
                               final CdrReader reader, CdrListObjects listObj)
    {
        if (reader.getVersion() >= 400)
        {
            return;
        }
        CdrTransforms transformSet = new CdrTransforms();
        double m11, m12, m21, m22, dx, dy;

        if (reader.getVersion() >= 300)
        {
            // From version 300 the matrix starts at an offset stored 10 bytes into the entry,
            // measured from the entry start.
            final long blockPos = dataReader.getStream().getPosition();
            dataReader.getStream().seek(10, 1);
            final int matrixStart = dataReader.readInteger(reader.getCoordSize());
            dataReader.getStream().seek(blockPos + matrixStart, 0);
            m11 = dataReader.readFixed();
            m12 = dataReader.readFixed();
            // Translations are stored in thousandths, so 2500 becomes 2.5.
            dx = dataReader.readInt32() / 1000.0;
            m21 = dataReader.readFixed();
            m22 = dataReader.readFixed();
            dy = dataReader.readInt32() / 1000.0;
        }
        else
        {
            // Before 300 each translation is a base coordinate plus a fixed-point delta in
            // thousandths.
            final double baseX = dataReader.readDoubleCoordinate(reader.getCoordSize());
            final double baseY = dataReader.readDoubleCoordinate(reader.getCoordSize());
            m11 = dataReader.readFixed();
            m12 = dataReader.readFixed();
            dx = baseX + dataReader.readFixed() / 1000.0;
            m21 = dataReader.readFixed();
            m22 = dataReader.readFixed();
            dy = baseY + dataReader.readFixed() / 1000.0;
        }

        transformSet.setMatrices(new List<Matrix2>());
        transformSet.getMatrices().addItem(
                new Matrix2((float) m11,
                        (float) m12,
                        (float) m21,
                        (float) m22,
                        (float) dx,
                        (float) dy));
        // The transform set holds a single matrix and is added to listObj itself, not to the
        // current child container.
        listObj.addChildObject(transformSet);
    }

    /**
     * Assigns a style to objects.
     *
     * @param fillId    Fill ID.
     * @param outlineId Outline Id.
     * @param styleId   Style Id.
     * @param listObj   Parent object of objects to which the style should be applied.
     */
    private void applyStyleIds(int fillId, int outlineId, int styleId, CdrListObjects listObj)
    {
        // Values are written only when at least one ID is nonzero, so a list without any leaves
        // its stored IDs unchanged.
        if (fillId != 0 || outlineId != 0 || styleId != 0)
        {
            listObj.setFillId(fillId);
            listObj.setOutLineId(outlineId);
            listObj.setStyleId(styleId);
        }
    }

    /**
     * Reads an object.
     *
     * @param dataReader  Data reader.
     * @param reader      Cdr reader.
     * @param container   Parent objects.
     * @param objectSize  Current objects's size.
     * @param objectType  Current objects's type.
     * @return Child object.
     */
    private CdrObject readChildObject(final CdrDataReader dataReader,
                                      final CdrReader reader, CdrObjectContainer container,
                                      int objectSize, int objectType)
    {
        // The type code picks the concrete class; a null result means no child data is read.
        CdrObject newObj = reader.getObjectFactory().createObject(objectType);

        if (newObj != null)
        {
            // The child shares the container's document.
            newObj.setDocument(container.getDocument());
            CdrObjectReader cdrReader = CdrObjectMapper
                    .getMappedType(newObj);
            // A child with no mapped reader is not added, but it is still returned and becomes the
            // current object.
            if (cdrReader != null)
            {
                // The parent's child size is passed on as the child's block size.
                cdrReader.read(dataReader, reader, newObj, objectSize);
                container.addChildObject(newObj);
            }
        }
        return newObj;
    }
}
