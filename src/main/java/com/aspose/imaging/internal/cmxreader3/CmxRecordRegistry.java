/*
 * Maps 32-bit record signatures to record classes and creates a fresh record for each signature
 * read. CmxReader builds one registry per pass and calls createRecord for every candidate
 * signature; a null result tells it to start scanning for the next known record.
 */
package com.aspose.imaging.internal.cmxreader3;

import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.cmxrecords.CmxBoundsRecord;
import com.aspose.imaging.internal.cmxrecords.CmxBitmapRecord;
import com.aspose.imaging.internal.cmxrecords.CmxColorRecord;
import com.aspose.imaging.internal.cmxrecords.CmxHeaderRecord;
import com.aspose.imaging.internal.cmxrecords.CmxInfoRecord;
import com.aspose.imaging.internal.cmxrecords.CmxNameTableExtRecord;
import com.aspose.imaging.internal.cmxrecords.CmxNameTableRecord;
import com.aspose.imaging.internal.cmxrecords.CmxObjectRecord;
import com.aspose.imaging.internal.cmxrecords.CmxPathPointsRecord;
import com.aspose.imaging.internal.cmxrecords.CmxRasterImageRecord;
import com.aspose.imaging.internal.cmxrecords.CmxRecord;
import com.aspose.imaging.internal.cmxrecords.CmxSkipRecord;
import com.aspose.imaging.internal.cmxrecords.CmxSkipRecordB;
import com.aspose.imaging.internal.cmxrecords.CmxStyleRecord;
import com.aspose.imaging.internal.cmxrecords.CmxTransformRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class CmxRecordRegistry
{
    /**
     * Keyed by the signature int as read from the stream. The values are type infos that
     * InstanceActivator turns into instances.
     */
    private final Dictionary<Integer, ExceptionType> recordReaders;

    /**
     * Registers 14 signatures. The two skip classes are included so that their records are
     * recognized and stepped over by their data size instead of triggering a scan. A new record
     * type needs a line here with its signature and a class extending CmxRecord.
     */
    public CmxRecordRegistry()
    {
        recordReaders = new Dictionary<Integer, ExceptionType>();
        recordReaders.addItem(0x4D494455, ValueConverter.getTypeInfo(CmxObjectRecord.class));
        recordReaders.addItem(0x4D554854, ValueConverter.getTypeInfo(CmxColorRecord.class));
        recordReaders.addItem(0x59545343, ValueConverter.getTypeInfo(CmxSkipRecord.class));
        recordReaders.addItem(0x21544552, ValueConverter.getTypeInfo(CmxTransformRecord.class));
        recordReaders.addItem(0x53524352, ValueConverter.getTypeInfo(CmxBitmapRecord.class));
        recordReaders.addItem(0x52545441, ValueConverter.getTypeInfo(CmxStyleRecord.class));
        recordReaders.addItem(0x594C4F50, ValueConverter.getTypeInfo(CmxBoundsRecord.class));
        recordReaders.addItem(0x57415244, ValueConverter.getTypeInfo(CmxSkipRecordB.class));
        recordReaders.addItem(0x44504D42, ValueConverter.getTypeInfo(CmxRasterImageRecord.class));
        recordReaders.addItem(0x4154454D, ValueConverter.getTypeInfo(CmxHeaderRecord.class));
        recordReaders.addItem(0x65676170, ValueConverter.getTypeInfo(CmxInfoRecord.class));
        recordReaders.addItem(0x746E6F66, ValueConverter.getTypeInfo(CmxNameTableRecord.class));
        recordReaders.addItem(0x78746E66, ValueConverter.getTypeInfo(CmxNameTableExtRecord.class));
        recordReaders.addItem(0x57525241, ValueConverter.getTypeInfo(CmxPathPointsRecord.class));
    }

    /**
     * Returns null for an unregistered signature. Otherwise it builds a new instance with no
     * constructor arguments, so each registered class needs a no-argument constructor, and no data
     * size or flags carry over from one record to the next.
     */
    public final CmxRecord createRecord(int signature)
    {
        CmxRecord record = null;
        if (recordReaders.containsKey(signature))
        {
            record = (CmxRecord)InstanceActivator.createInstance(recordReaders.get_Item(signature), new Object[0]);
        }

        return record;
    }
}
