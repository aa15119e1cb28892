/*
 * Recognises a record by two big-endian 32-bit words at its start and turns its descriptor payload
 * into a GradientResource. canRead consumes the first eight bytes from the current position and
 * compares them. readBlock does not rely on that position, because it seeks to absolute offset 8
 * itself. It then checks the descriptor version and lets readDescriptorEntries map each named item
 * onto a setter of the resource. Finally it moves the stream past the payload using the declared
 * size.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.effects2.Gradient;
import com.aspose.imaging.internal.effects2.ShadowOffset;
import com.aspose.imaging.internal.effects2.ShadowRenderer;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdeffects.ColorStop;
import com.aspose.imaging.internal.psdeffects.OpacityStop;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.DescriptorReader;
import com.aspose.imaging.internal.psdresources.GradientResource;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.serialized.StructuredValue;

public class GdFlResourceParser implements RecordReader {
    /**
     * Item names pick switch cases by their position in this map: "Algn" selects 2, "Ofst" 3,
     * "Angl" 4, "Type" 5 and "Grad" 6. A name that resolves to no case from 0 to 6 is kept as an
     * extra descriptor.
     */
    public static final StringIndexMap descriptorKeys = new StringIndexMap("", "", "Algn", "Ofst", "Angl", "Type", "Grad");

    /**
     * Checks that the stream can be read as a record by this reader.
     *
     * @param streamContainer The stream container.
     * @param length The expected record length.
     * @return True if stream can be read.
     */
    @Override
    public final boolean canRead(com.aspose.imaging.StreamContainer streamContainer, int length)
    {
        boolean result = false;
        byte[] buffer = new byte[8];
        // With fewer than eight readable bytes the result stays false and nothing is compared.
        if (streamContainer.read(buffer) == 8) {
            int type = BigEndianReader.readInt32(buffer, 0);
            int id = BigEndianReader.readInt32(buffer, 4);

            result = type == 0x3842494d && 0x4764466c == id;
        }

        return result;
    }

    /**
     * Reads record as the resource block with specific type.
     *
     * @param streamContainer The stream container.
     * @param length The expected record length.
     * @return ResourceBlock.
     */
    @Override
    public final ResourceBlock readBlock(com.aspose.imaging.StreamContainer streamContainer, int length) {
        // Skips the type and id words; the size word sits at offset 8 and the version word at
        // offset 12.
        streamContainer.seek(8, 0);

        byte[] buffer = StringCodec.readBytes(streamContainer, 8);
        int size = BigEndianReader.readInt32(buffer, 0);
        // The version is the first word counted by size, so it lies inside the payload that the
        // final seek skips.
        int version = BigEndianReader.readInt32(buffer, 4);

        if (version != 16) {
            throw new PsdImageException("Wrong descriptor version specified for GdFlResource");
        }
        GradientResource resource = new GradientResource();
        readDescriptorEntries(streamContainer, resource);
        // The end position comes from the declared size, not from how far parsing got, so unread
        // trailing bytes are skipped. It is computed as a long so a large size does not wrap. With
        // size 100 the stream lands at 8 + 4 + 100 = 112.
        streamContainer.seek(8 + 4L + size, 0);

        return resource;
    }

    private static void readDescriptorEntries(com.aspose.imaging.StreamContainer streamContainer, GradientResource resource) {
        // The descriptor's Unicode name and class id are read only to advance the stream; neither
        // is stored.
        StringCodec.readUnicodeString(streamContainer);
        StringCodec.readClassId(streamContainer);
        // The count is a big-endian 32-bit word; a count of zero or less leaves every setter
        // uncalled.
        int itemsCount = BigEndianReader.readInt32(StringCodec.readBytes(streamContainer, 4), 0);
        for (int index = 0; index < itemsCount; index++) {
            DescriptorItem item = DescriptorReader.readItem(streamContainer.getBaseStream());

            // Each cast assumes the item under that key has the matching value type; any other
            // type throws ClassCastException.
            switch (descriptorKeys.indexOf(item.getKey().getName())) {
            case 0:
                resource.setReverse(((BooleanValue) item).getValue());
                break;
            case 1:
                resource.setDither(((BooleanValue) item).getValue());
                break;
            case 2:
                resource.setAlign(((BooleanValue) item).getValue());
                break;
            case 3:
                resource.setMapping(ShadowOffset.fromDescriptor((StructuredValue) item));
                break;
            case 4:
                resource.setAngle(((IntegerDoubleValue) item).getDoubleValue());
                break;
            case 5:
                resource.setType(ShadowRenderer.toTypeCode(((EnumValue) item)));
                break;
            case 6: {
                Gradient gradient = com.aspose.imaging.internal.effects2.Gradient
                        .parse((StructuredValue) item);

                // Both arrays are sized from the gradient's lists and filled below by index in
                // list order, so the resource gets exactly as many stops as the gradient parsed.
                ColorStop[] colorStops = new ColorStop[gradient.getStops().size()];
                resource.setColorStops(colorStops);
                OpacityStop[] opacityStops = new OpacityStop[gradient.getTransparencyStops().size()];
                resource.setOpacityStops(opacityStops);

                for (int i = 0; i < colorStops.length; i++) {
                    colorStops[i] = gradient.getStops().get_Item(i);
                }
                for (int i = 0; i < opacityStops.length; i++) {
                    opacityStops[i] = gradient.getTransparencyStops().get_Item(i);
                }
                resource.setName(gradient.getName());
                resource.setInterval(gradient.getInterpolation());
            }
            break;
            default:
                resource.addExtraDescriptor(item);
                break;
            }
        }
    }
}
