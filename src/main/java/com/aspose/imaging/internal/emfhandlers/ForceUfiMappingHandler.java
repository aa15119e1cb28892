/*
 * Decodes the record that forces a universal font identifier mapping. It reads that identifier
 * through UniversalFontIdCodec into a typed record that replaces records[0]. Encoding writes no
 * bytes and only sets the status code to 2.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfForceUfiMapping;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfcodec.UniversalFontIdCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class ForceUfiMappingHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        EmfForceUfiMapping record = new EmfForceUfiMapping(records[0]);

        record.setUfi(UniversalFontIdCodec.readUniversalFontId(reader));

        records[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
        status.code = 2;
    }
}
