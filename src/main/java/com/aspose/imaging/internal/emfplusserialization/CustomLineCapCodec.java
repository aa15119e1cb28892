/*
 * Reads and writes a custom line cap as a graphics version, an Int32 type, then data that depends
 * on the type. Type 0 uses the general cap data codec and type 1 uses the arrow codec. Any other
 * type is accepted without error and carries no payload: reading leaves the cap data null, and
 * writing stops after the type. The end cap and start cap codecs both delegate their nested cap to
 * this class.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCustomBaseLineCap;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCustomLineCap;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCustomLineCapArrowData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCustomLineCapData;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Reading and serialization of a custom line cap for an EMF+ pen.
 */
public final class CustomLineCapCodec {

    /**
     * Read EmfPlusCustomLineCap,
     *
     * @param reader DataInput of metafile stream
     * @return EmfPlusCustomLineCap
     */
    public static EmfPlusCustomLineCap readCustomLineCap(DataInput reader) {
        EmfPlusCustomLineCap result = new EmfPlusCustomLineCap();
        result.setVersion(GraphicsVersionCodec.readGraphicsVersion(reader));
        result.setType(reader.readInt32());
        // The field starts as null, so an unknown type code leaves no cap data set.
        EmfPlusCustomBaseLineCap customLineCapData = null;
        switch (result.getType()) {
            case 0:
                customLineCapData = CustomLineCapDataCodec.readCustomLineCapData(reader);
                break;
            case 1:
                customLineCapData = CustomLineCapArrowDataCodec.readCustomLineCapArrowData(reader);
                break;
            // Unknown types are not rejected here, and the reader advances no further than the
            // type field.
            default:
                break;
        }
        result.setCustomLineCapData(customLineCapData);
        return result;
    }

    /**
     * Serialize EmfPlusCustomLineCap into metafile stream.
     *
     * @param obj    EmfPlusCustomLineCap
     * @param writer BinaryStreamWriter
     */
    public static void writeCustomLineCap(EmfPlusCustomLineCap obj, BinaryStreamWriter writer) {
        GraphicsVersionCodec.writeGraphicsVersion(obj.getVersion(), writer);
        writer.writeInt32(obj.getType());
        // The dispatch mirrors readCustomLineCap, so the stored type code must match the class of
        // the cap data.
        switch (obj.getType()) {
            case 0:
                CustomLineCapDataCodec.writeCustomLineCapData(ValueConverter.tryCast(obj.getCustomLineCapData(), EmfPlusCustomLineCapData.class), writer);
                break;
            case 1:
                CustomLineCapArrowDataCodec.writeCustomLineCapArrowData(ValueConverter.tryCast(obj.getCustomLineCapData(), EmfPlusCustomLineCapArrowData.class), writer);
                break;
            // For an unknown type, only the version and the type are written.
            default:
                break;
        }
    }

    private CustomLineCapCodec() {
    }

}
