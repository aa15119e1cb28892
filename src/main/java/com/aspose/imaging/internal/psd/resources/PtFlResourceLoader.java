/*
 * Loads a pattern-fill record into a PtFlResource. After checking the record header and descriptor
 * version, each descriptor item is fed into a GradientSettings accumulator through
 * EffectDescriptors.readPatternItem. The resource is then built from the accumulated title, label,
 * size, enabled and linked flags and position. The stream is finally placed at the end of the
 * record by length alone, whatever the descriptor parser consumed.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.Point;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.psdeffects.GradientSettings;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.PtFlResource;
import com.aspose.imaging.internal.psdresources.ValueReader;

public class PtFlResourceLoader implements RecordReader {
@Override
    public final boolean canRead(StreamContainer stream, int version) {
        boolean canReadRecord = false;

        byte[] sizeBytes = new byte[8];
        if (stream.read(sizeBytes) == 8) {
            int type = BigEndianReader.readInt(sizeBytes, 0);
            int recordId = BigEndianReader.readInt(sizeBytes, 4);
            canReadRecord = (type == 943868237) && (1349797484 == recordId);
        }
        return canReadRecord;
    }

    @Override
    public final ResourceBlock readBlock(StreamContainer stream, int recordId) {
        PtFlResource result;
        stream.seek(8, 0);
        int descriptorsLength = BigEndianReader.readInt(StringCodec.readBytes(stream, 4), 0);
        int descriptorsVersion = BigEndianReader.readInt(StringCodec.readBytes(stream, 4), 0);
        // Only version 0x10 (16) is accepted; anything else throws PsdImageException before any
        // items are read.
        if (descriptorsVersion != 0x10) {
            throw new PsdImageException("Wrong descriptor version specified for PtFlResource");
        }

        result = readDescriptor(stream);

        // 8 header bytes, plus the 4-byte length field, plus descriptorsLength. Example: a length
        // of 100 puts the stream at 112. The 4-byte version is counted inside descriptorsLength.
        stream.seek(8 + descriptorsLength + 4L, 0);

        return result;
    }

    /**
     * The descriptor name and class id are read only to advance the stream and are then discarded.
     */
    private static PtFlResource readDescriptor(StreamContainer stream) {
        StringCodec.readPascalString(stream); // name of the descriptor
        StringCodec.readInt(stream); //class id of descriptor

        int itemsCount = BigEndianReader.readInt(StringCodec.readBytes(stream, 4), 0);
        GradientSettings settings = GradientSettings.create();

        // Items update the shared settings in order, so a key that appears twice keeps its last
        // value.
        for (int i = 0; i < itemsCount; i++) {
            DescriptorItem item = ValueReader.read(stream.getBaseStream()) ;
            EffectDescriptors.readPatternItem(settings, item);
        }

        PtFlResource resource = new PtFlResource(settings.getTitle(), settings.getLabel());
        resource.setSize(settings.getSize());
        resource.setEnabled(settings.getEnabled());
        resource.setLinked(settings.isLinked());
        // The position comes from the gradient X and Y values gathered in settings.
        resource.setPosition(new Point(settings.getGradientX(), settings.getGradientY()));

        return resource;
    }
}
