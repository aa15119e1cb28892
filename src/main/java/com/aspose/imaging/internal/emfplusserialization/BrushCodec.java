/*
 * Reads and writes an EMF+ brush object as a graphics version, an Int32 brush type, then a payload
 * that depends on the type. Both directions dispatch on the same type codes 0 to 4 to a per-type
 * codec (solid, hatch, texture, path gradient, linear gradient), so the two directions stay
 * symmetric. Any other type code throws EmfException, on read and on write alike. On write, the
 * texture and path-gradient codecs also receive the RecordStatus. On read, only the texture codec
 * is given the remaining payload size.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emfplus.consts.EmfPlusBrushType;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBaseBrushData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBrush;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusHatchBrushData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusLinearGradientBrushData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPathGradientBrushData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusSolidBrushData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusTextureBrushData;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * The class of conversion stream to EmfBrush, Serializing EmfBrush into stream
 */
public final class BrushCodec {

    /**
     * Reads the brush.
     * 
     * @param recordSize
     *            Record size
     * @param reader
     *            DataInput of metafile stream.
     * @return EmfPlusBrush
     */
    public static EmfPlusBrush readBrush(int recordSize, DataInput reader) {
        EmfPlusBrush result = new EmfPlusBrush();
        // The version is read before the type. This field order must match the write order in
        // writeBrush.
        result.setVersion(GraphicsVersionCodec.readGraphicsVersion(reader));
        result.setType(reader.readInt32());

        // The payload size is the record size minus the version and type fields, counted as 8
        // bytes together. For example, a recordSize of 100 leaves 92 bytes. Only the texture
        // reader uses this value.
        final int brushDataRecordSize = recordSize - 8;
        EmfPlusBaseBrushData brushData;
        switch (result.getType()) {
            case 0:
                brushData = SolidBrushDataCodec.readSolidBrushData(reader);
                break;
            case 1:
                brushData = HatchBrushCodec.readHatchBrush(reader);
                break;
            case 2:
                brushData = TextureBrushDataCodec.readTextureBrushData(brushDataRecordSize, reader);
                break;
            case 3:
                brushData = PathGradientBrushCodec.readPathGradientBrush(reader);
                break;
            case 4:
                brushData = LinearGradientBrushCodec.readLinearGradientBrush(reader);
                break;
            default:
                // The message names the unrecognised code through the EmfPlusBrushType constants.
                throw new EmfException(StringUtils2.concat(new String[]{"Unknown brush type: ",
                        com.aspose.imaging.system.Enum.getName(EmfPlusBrushType.class, result.getType())}));
        }
        // The payload is attached only after a known type has been read; an unknown type never
        // reaches this line.
        result.setBrushData(brushData);
        return result;
    }

    /**
     * Writes the brush to metafile stream.
     * 
     * @param brush
     *            EmfPlusBrush
     * @param writer
     *            BinaryStreamWriter
     * @param states
     *            RecordStatus
     */
    public static void writeBrush(EmfPlusBrush brush, BinaryStreamWriter writer, RecordStatus states) {
        GraphicsVersionCodec.writeGraphicsVersion(brush.getVersion(), writer);
        // The type goes out before the payload so that a reader can choose the matching payload
        // codec.
        writer.writeInt32(brush.getType());
        switch (brush.getType()) {
            case 0:
                // The type code selects the data class expected by tryCast, so the stored brush
                // data must be of the class that matches its type code.
                SolidBrushDataCodec.writeSolidBrushData(ValueConverter.tryCast(brush.getBrushData(), EmfPlusSolidBrushData.class), writer);
                break;
            case 1:
                HatchBrushCodec.writeHatchBrush(ValueConverter.tryCast(brush.getBrushData(), EmfPlusHatchBrushData.class), writer);
                break;
            case 2:
                TextureBrushDataCodec.writeTextureBrushData(ValueConverter.tryCast(brush.getBrushData(), EmfPlusTextureBrushData.class), writer, states);
                break;
            case 3:
                PathGradientBrushCodec.writePathGradientBrush(ValueConverter.tryCast(brush.getBrushData(), EmfPlusPathGradientBrushData.class), writer, states);
                break;
            case 4:
                LinearGradientBrushCodec.writeLinearGradientBrush(ValueConverter.tryCast(brush.getBrushData(), EmfPlusLinearGradientBrushData.class), writer);
                break;
            default:
                throw new EmfException(StringUtils2.concat(new String[]{"Unknown brush type: ",
                        com.aspose.imaging.system.Enum.getName(EmfPlusBrushType.class, brush.getType())}));
        }
    }

    /**
     * The private constructor keeps this holder of static methods from being instantiated.
     */
    private BrushCodec() {
    }
}
