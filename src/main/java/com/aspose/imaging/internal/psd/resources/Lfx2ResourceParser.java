/*
 * Recognises a record by two big-endian words at its start and builds a LayerEffects from its
 * descriptor payload. readBlock reads the declared payload into a byte array and checks two
 * version words at offsets 12 and 16. It then parses the descriptor either straight from the
 * container or from a memory stream over that array, as directParse selects. readEffectEntries
 * feeds every item to the LayerEffects and to EffectFactory, and from structured items it derives
 * blend mode, opacity, color and the enabled flag. The raw payload is kept on the result, and the
 * container ends just past the payload.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.Color;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.effects2.EffectFactory;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.DescriptorKey;
import com.aspose.imaging.internal.psdresources.DescriptorReader;
import com.aspose.imaging.internal.psdresources.LayerEffects;
import com.aspose.imaging.internal.serialized.ByteArrayValue;
import com.aspose.imaging.internal.serialized.DoubleValue;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.serialized.RawValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * The resource record reader for type '8BIM' and id 'lfx2'.
 */
public class Lfx2ResourceParser implements RecordReader {
    /**
     * Selects the parse path in readBlock; both paths start at the first descriptor byte and store
     * the same raw payload.
     */
    private boolean directParse = true;

    /**
     * True if do not use memory stream.
     */
    public boolean getDirectParse() {
        return this.directParse;
    }

    public void setDirectParse(boolean value) {
        this.directParse = value;
    }

    /**
     * Checks that the stream can be read as a record by this reader.
     *
     * @param streamContainer The stream container.
     * @param length The expected record length.
     * @return True if stream can be read.
     */
	@Override
    public boolean canRead(StreamContainer streamContainer, int length) {
        boolean result = false;
        byte[] buffer = new byte[8];
        if (streamContainer.read(buffer) == 8) {
            int type = BigEndianReader.readInt32(buffer, 0);
            int id = BigEndianReader.readInt32(buffer, 4);

            result = type == 0x3842494d && 0x6c667832 == id;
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
    public ResourceBlock readBlock(StreamContainer streamContainer, int length) {
        // Jumps to absolute offset 8, past the type and id words that canRead consumed, where the
        // payload size word sits.
        streamContainer.seek(8, 0);

        byte[] buffer = StringCodec.readBytes(streamContainer, 4);

        int size = BigEndianReader.readInt32(buffer, 0);

        // Offset 12, the first payload byte; the final seek is computed from it.
        long position = streamContainer.getPosition();

        // Reading the whole payload moves the stream to its end, so the seek below rewinds to the
        // payload start to check the version words.
        buffer = StringCodec.readBytes(streamContainer, size);

        streamContainer.seek(12, 0);

        // The first payload word must be 0 and the second 16; either mismatch throws before any
        // effects are parsed.
        int version = BigEndianReader.readInt32(StringCodec.readBytes(streamContainer, 4), 0);
        if (version != 0)
        {
            throw new PsdImageException("Wrong effects version specified for lfx2 resource");
        }

        version = BigEndianReader.readInt32(StringCodec.readBytes(streamContainer, 4), 0);
        if (version != 16)
        {
            throw new PsdImageException("Wrong descriptor version specified for lfx2 resource");
        }
        LayerEffects effects = new LayerEffects();

        // On the direct path the container already sits at offset 20, the first descriptor byte
        // after both version words.
        if (directParse)
        {
            // parse without creating memory stream
            String[] argResourceName = new String[1];
            // Single-slot arrays act as out parameters: readEffectEntries writes name and class id
            // into slot 0 and adds items to the LayerEffects in slot 0, which it never replaces.
            DescriptorKey[] argClassId = new DescriptorKey[1];
            LayerEffects[] argEffects = new LayerEffects[1];
            argEffects[0] = effects;
            Lfx2ResourceParser.readEffectEntries(streamContainer, argResourceName, argClassId, argEffects);
            effects = argEffects[0];
        }
        else
        {
            // first read chunk to byte array and then deserialize object
            MemoryStream ms = new MemoryStream(buffer);
            // The nested finally blocks close the container and then dispose the memory stream
            // even when parsing throws.
            try
            {
                StreamContainer sc = new StreamContainer(ms, true);
                try
                {
                    // The buffer begins at the first version word, so offset 8 here is offset 20
                    // in the container.
                    sc.seek(8, 0);
                    // parse using memory stream
                    String[] argResourceName = new String[1];
                    DescriptorKey[] argClassId = new DescriptorKey[1];
                    LayerEffects[] argEffects = new LayerEffects[1];
                    argEffects[0] = effects;
                    Lfx2ResourceParser.readEffectEntries(sc, argResourceName, argClassId, argEffects);
                    effects = argEffects[0];
                }
                finally
                {
                    sc.close();
                }
            }
            finally
            {
                ms.dispose();
            }
        }

        // The raw data is the full payload, both version words included.
        effects.setRawData(buffer);
        // Lands after the payload from its declared length, whichever path ran and however much it
        // consumed; position 12 with a 200-byte payload gives 212.
        streamContainer.seek(position + buffer.length, 0);
        return effects;
    }

    /**
     * Color channel names select red, green and blue by their positions 0, 1 and 2 in this map.
     */
    public static final StringIndexMap descriptorKeys = new StringIndexMap(
                    "",
                    "",
                    "");

    private static void readEffectEntries(StreamContainer streamContainer, String[] resourceName, DescriptorKey[] classId, LayerEffects[] effects) {
        resourceName[0] = StringCodec.readUnicodeString(streamContainer);
        classId[0] = new DescriptorKey(StringCodec.readClassId(streamContainer));

        // Every item is added and passed to EffectFactory before any type check, so all items
        // reach the result.
        int itemsCount = BigEndianReader.readInt32(StringCodec.readBytes(streamContainer, 4), 0);
        for (int index = 0; index < itemsCount; index++) {
            DescriptorItem item = DescriptorReader.readItem(streamContainer.getBaseStream());
            effects[0].addItem(item);

            EffectFactory.createEffect(item, effects[0]);

            // Sub-items add to matchedCount on three kinds of match: a blend-mode enum whose type
            // name matches, an opacity value keyed "Opct", or a structure whose key matches and
            // that holds all three channels. The effects are enabled only when the count is
            // exactly three, so a repeated match also disables them.
            if (ValueConverter.isInstance2(item, StructuredValue.class)) {
                StructuredValue color = (StructuredValue) item;

                int matchedCount = 0;

                for (DescriptorItem subItem : color.getItems()) {
                    if (ValueConverter.isInstance2(subItem, EnumValue.class)) {
                        EnumValue blendMode = (EnumValue) subItem;
                        if (StringUtils2.isEqual(blendMode.getTypeRef().getName(), "")) {
                            effects[0].setBlendMode(EffectDescriptors.toBlendModeCode(blendMode));
                            matchedCount++;
                        }
                    }

                    // These checks are separate ifs, so each sub-item is tested against all three
                    // and a later match overwrites an earlier setting.
                    if (subItem instanceof IntegerDoubleValue) {
                        IntegerDoubleValue opct = (IntegerDoubleValue) subItem;
                        if (StringUtils2.isEqual(opct.getKey().getName(), "Opct")) {
                            // Opacity is stored as a fraction: 75 becomes 0.75.
                            effects[0].setOpacity(opct.getDoubleValue() / 100);
                            matchedCount++;
                        }
                    }

                    if (subItem instanceof StructuredValue) {
                        StructuredValue xyz = (StructuredValue) subItem;
                        if (StringUtils2.isEqual(xyz.getKey().getName(), "")) {
                            // -1 marks a channel not yet seen; the color is set, with alpha 255,
                            // only once all three channels are assigned.
                            int r = -1;
                            int g = -1;
                            int b = -1;

                            // Read color
                            for (DescriptorItem rgb : xyz.getItems()) {
                                if (ValueConverter.isInstance2(rgb, DoubleValue.class)) {
                                    DoubleValue item2 = (DoubleValue) rgb;
                                    switch (descriptorKeys.indexOf(item2.getKey().getName())) {
                                        case 0:
                                            r = ValueConverter.toInt(item2.getValue());
                                            break;
                                        case 1:
                                            g = ValueConverter.toInt(item2.getValue());
                                            break;
                                        case 2:
                                            b = ValueConverter.toInt(item2.getValue());
                                            break;
                                    }
                                }
                            }

                            if (r != -1 && g != -1 && b != -1) {
                                effects[0].setColor(Color.fromArgb(255, r, g, b));
                                matchedCount++;
                            }
                        }
                    }
                }

                effects[0].setEnabled(matchedCount == 3);
            }

            // When no item could be read, the class id and the four-byte value type are read
            // directly so the stream moves past this value; an unhandled type reads nothing more.
            if (item == null) {
                DescriptorKey type = new DescriptorKey(StringCodec.readClassId(streamContainer));
                int valueType = BigEndianReader.readInt32(StringCodec.readBytes(streamContainer, 4), 0);
                // The length-prefixed type reads exactly its stated size. The nested type recurses
                // into the same LayerEffects and discards its name and class id. The last type
                // reads one byte.
                if (valueType == 0x74647461) {
                    // 'tdta': raw data with a length prefix
                    int size = BigEndianReader.readInt32(StringCodec.readBytes(streamContainer, 4), 0);
                    ByteArrayValue value = new ByteArrayValue(type);
                    value.setData(StringCodec.readBytes(streamContainer, size));
                } else if (valueType == 0x4f626a63) {
                    // 'Objc': nested descriptor
                    readEffectEntries(streamContainer, new String[1], new DescriptorKey[1], effects);
                } else if (valueType == 0x626f6f6c) {
                    // 'bool': single byte
                    RawValue value = new RawValue(type, valueType);
                    int size = 1;
                    value.setData(StringCodec.readBytes(streamContainer, size));
                }
            }
        }
    }
}
