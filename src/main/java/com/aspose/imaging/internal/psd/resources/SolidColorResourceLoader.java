/*
 * Loads a solid-color record into a SolidColorBlock. readBlock skips the 8-byte header and reads
 * the length and descriptor version; only version 0x10 continues. readDescriptorItems then stores
 * the descriptor name and class id. It converts any item whose key matches CLR_KEY into the
 * block's color.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.SolidColorBlock;
import com.aspose.imaging.internal.psdresources.TypeKey;
import com.aspose.imaging.internal.psdresources.ValueReader;
import com.aspose.imaging.internal.serialized.StructuredValue;

public class SolidColorResourceLoader implements RecordReader {
/**
 * Key text compared against each item's key name to find the color entry.
 */
public static final StringIndexMap CLR_KEY = new StringIndexMap("Clr ");

    /**
     * Each item is read from the base stream, so the container and base stream must share one
     * position. If several items match, the last one sets the color.
     */
    private static void readDescriptorItems(StreamContainer stream, SolidColorBlock ret) {
        String name = StringCodec.readPascalString(stream); // name of the descriptor
        int classId = StringCodec.readInt(stream);
        ret.setNameAndClassId(name, new TypeKey(classId));

        int versionsCount = BigEndianReader.readInt(StringCodec.readBytes(stream, 4), 0);

        for (int i = 0; i < versionsCount; i++) {
            DescriptorItem item = ValueReader.read(stream.getBaseStream());

            // A matching item is cast to StructuredValue, so a color key carrying any other value
            // type throws ClassCastException.
            if (CLR_KEY.indexOf(item.getKey().getName()) == 0) {
                ret.setColor(EffectDescriptors.toColor((StructuredValue) item));
            }
        }
    }

    @Override
    public final boolean canRead(StreamContainer stream, int version) {
        boolean canReadRecord = false;

        byte[] sizeBytes = new byte[8];
        if (stream.read(sizeBytes) == 8) {
            int type = BigEndianReader.readInt(sizeBytes, 0);
            int recordId = BigEndianReader.readInt(sizeBytes, 4);
            canReadRecord = (type == 943868237) && (1399800687 == recordId);
        }
        return canReadRecord;
    }

    @Override
    public final ResourceBlock readBlock(StreamContainer stream, int version) {
        SolidColorBlock result;

        stream.seek(8, 0);
        // Reads two ints at once: the length at offset 0 is ignored, and the version is at offset
        // 4.
        byte[] bytesFour = StringCodec.readBytes(stream, 8);
        int descriptorsVersion = BigEndianReader.readInt(bytesFour, 4);
        // Only version 0x10 (16) is accepted; anything else throws PsdImageException before the
        // descriptor is read.
        if (descriptorsVersion != 0x10) {
            throw new PsdImageException("Wrong descriptor version specified for SoCoResource");
        }


        result = new SolidColorBlock();
        readDescriptorItems(stream, result);

        return result;
    }
}
