/*
 * Converts a CmxImageFill to a binary stream and back. write emits a presence flag, then the image
 * array and procedure through serializers looked up in SerializerFactory, then a fixed run of
 * floats, one int and two booleans. read consumes them in the same order. The stream carries no
 * field tags, so any field added, removed or moved in one method must be mirrored in the other, or
 * every later value is misread.
 */
package com.aspose.imaging.internal.cmxserialization;

import com.aspose.imaging.fileformats.cmx.objectmodel.CmxProcedure;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxImageFill;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.serialization.SerializerFactory;

public class CmxImageFillSerializer implements Serializer {
    @Override
    public final void write(Object value, BinaryStreamWriter streamWriter) {
        // The flag lets read return null after a single boolean; a null fill writes nothing else.
        streamWriter.writeBoolean(value != null);
        if (value == null) {
            return;
        }

        // write fields
        CmxImageFill imageFill = (CmxImageFill) value;

        // Nested values go through factory serializers, so
        // CmxSerializerRegistry.registerSerializers must have run first; CmxProcedure maps there
        // to the shared CmxObjectSerializer.
        SerializerFactory.getSerializer(ValueConverter.typeOf(CmxRasterImage[].class)).write(imageFill.getImages(), streamWriter);
        SerializerFactory.getSerializer(ValueConverter.typeOf(CmxProcedure.class)).write(imageFill.getProcedure(), streamWriter);
        streamWriter.writeSingle(imageFill.getTileOffsetX());
        streamWriter.writeSingle(imageFill.getTileOffsetY());
        streamWriter.writeSingle(imageFill.getRcpOffset());
        // The offset type is the only int among the floats, and read expects it at exactly this
        // position.
        streamWriter.writeInt32(imageFill.getOffsetType());
        streamWriter.writeSingle(imageFill.getPatternWidth());
        streamWriter.writeSingle(imageFill.getPatternHeight());
        streamWriter.writeBoolean(imageFill.isRelative());
        streamWriter.writeBoolean(imageFill.getRotate180());
    }

    @Override
    public final Object read(DataInput streamReader) {
        // check is object exists
        if (!streamReader.readBoolean()) {
            return null;
        }

        // read fields
        CmxRasterImage[] images = ValueConverter.safeCast(SerializerFactory.getSerializer(ValueConverter.typeOf(CmxRasterImage[].class)).read(streamReader), CmxRasterImage[].class);
        CmxProcedure procedure = ((CmxProcedure) SerializerFactory.getSerializer(ValueConverter.typeOf(CmxProcedure.class)).read(streamReader));
        float tileOffsetX = streamReader.readSingle();
        float tileOffsetY = streamReader.readSingle();
        float rcpOffset = streamReader.readSingle();
        int offsetType = streamReader.readInt32();
        float patternWidth = streamReader.readSingle();
        float patternHeight = streamReader.readSingle();
        boolean relative = streamReader.readBoolean();
        boolean rotate180 = streamReader.readBoolean();

        // create object
        CmxImageFill imageFill = new CmxImageFill();

        // initialize fields
        imageFill.setImages(images);
        // Setters run only after every field has been read, so a read that fails partway returns
        // no half-filled fill.
        imageFill.setProcedure(procedure);
        imageFill.setTileOffsetX(tileOffsetX);
        imageFill.setTileOffsetY(tileOffsetY);
        imageFill.setRcpOffset(rcpOffset);
        imageFill.setOffsetType(offsetType);
        imageFill.setPatternWidth(patternWidth);
        imageFill.setPatternHeight(patternHeight);
        imageFill.setRelative(relative);
        imageFill.setRotate180(rotate180);

        return imageFill;
    }
}
