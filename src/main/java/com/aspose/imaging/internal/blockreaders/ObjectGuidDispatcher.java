/*
 * Reads an object record (a GUID, a byte length and that many data bytes) into a DataRegister. It
 * then parses the data with the reader chosen by the GUID string's position in KnownGuids. Parsing
 * runs on a separate MemoryStream over the data, so a reader that uses fewer bytes than the length
 * cannot shift the main stream, which has already moved past the block. The parsed structure is
 * stored with setTable before the register replaces slot 0.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.emfplus2.ColorMatrixReader;
import com.aspose.imaging.internal.emfplus2.ColorQuadReader;
import com.aspose.imaging.internal.emfplus2.ColorTripleReader;
import com.aspose.imaging.internal.emfplus2.DeviceColorReader;
import com.aspose.imaging.internal.emfplus2.DimensionReader;
import com.aspose.imaging.internal.emfplus2.HueSaturationLightnessReader;
import com.aspose.imaging.internal.emfplus2.LevelsReader;
import com.aspose.imaging.internal.emfplus2.ObjectFlagReader;
import com.aspose.imaging.internal.emfplus2.PointReader;
import com.aspose.imaging.internal.emfplus2.RedEyeCorrectionReader;
import com.aspose.imaging.internal.emfplus2.SizeReader;
import com.aspose.imaging.internal.exceptions.UnknownGuidException;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.DataRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.records5.Struct;
import com.aspose.imaging.internal.identifiers.Guid;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.io.ByteArrayOutputStream;

public class ObjectGuidDispatcher extends RecordHandler {
    /**
     * Size of the portions in which object data is read from the stream.
     */
    private static final int DATA_CHUNK_SIZE = 65536;
    /**
     * Known object GUIDs; the index of a GUID selects the reader of its data.
     */
    private final static StringIndexMap KnownGuids = new StringIndexMap("{633C80A4-1843-482B-9EF2-BE2834C5FDD4}",
            "{D3A1DBE1-8EC4-4C17-9F4C-EA97AD1C343D}",
            "{537E597D-251E-48DA-9664-29CA496B70F8}",
            "{DD6A0022-58E4-4A67-9D9B-D48EB881A53D}",
            "{A7CE72A9-0F7F-40D7-B3CC-D0C02D5C3212}",
            "{718F2615-7933-40E3-A511-5F68FE14DD74}",
            "{8B2DD6C3-EB07-4D87-A5F0-7108E26A9C5F}",
            "{99C354EC-2A31-4F3A-8C34-17A803B33A25}",
            "{74D29D05-69A4-4266-9549-3CC52836B632}",
            "{63CBF3EE-C526-402C-8F71-62C540BF5142}",
            "{1077AF00-2848-4441-9489-44AD4C2D7A2C}");
    
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final DataRegister register = new DataRegister(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        // The GUID is built from an int, two shorts and eight bytes, in the usual four-part GUID
        // layout; the length int follows directly.
        register.setGuid(new Guid(eyBuffer.readInt(), eyBuffer.readShort(), eyBuffer.readShort(), eyBuffer.readEightBytes()));
        register.setLength(eyBuffer.readInt());
        // The whole block is read before the GUID is checked, so the main stream is past the data
        // even when the GUID is unknown.
        register.setData(readData(eyBuffer, register.getLength()));

        Struct result = null;
        // читаем данные в соответствии с форматом

        final DataInput dataBuffer = new DataInput(new MemoryStream(register.getData()));

        try {
            // Cases 0 to 10 follow the order of KnownGuids, so reordering that list changes which
            // reader each GUID gets; any other index reaches the default branch.
            switch (KnownGuids.indexOf(register.getBuffer().toString())) {
                case 0:
                    result = ObjectFlagReader.readFlag(dataBuffer);
                    break;

                case 1:
                    result = DimensionReader.readDimension(dataBuffer);
                    break;

                case 2:
                    result = DeviceColorReader.readDeviceColor(dataBuffer);
                    break;

                case 3:
                    result = ColorTripleReader.readColorTriple(dataBuffer);
                    break;

                case 4:
                    result = ColorQuadReader.readColorQuad(dataBuffer);
                    break;

                case 5:
                    result = ColorMatrixReader.readColorMatrix(dataBuffer);
                    break;

                case 6:
                    result = HueSaturationLightnessReader.readHueSaturationLightness(dataBuffer);
                    break;

                case 7:
                    result = LevelsReader.readLevels(dataBuffer);
                    break;

                case 8:
                    result = RedEyeCorrectionReader.readRedEyeCorrection(dataBuffer);
                    break;

                case 9:
                    result = SizeReader.readSize(dataBuffer);
                    break;

                case 10:
                    result = PointReader.readPoint(dataBuffer);
                    break;

                default:
                    // Throwing here skips the store below, so slot 0 keeps its previous register
                    // when the GUID is unknown.
                    throw new UnknownGuidException(StringUtils.concat(new Object[]{"Unknown ObjectGuid: ", register.getBuffer()}));
            }
        }
        finally {
            // Running in finally, this disposes the data reader both after a successful parse and
            // after the exception above.
            if (dataBuffer != null) {
                dataBuffer.dispose();
            }
        }
        // сохраняем данные в регистре
        register.setTable(result);
        registers[0] = register;

        return true;
    }

    /**
     * Returns length bytes, read in one call when length is at most DATA_CHUNK_SIZE and otherwise
     * in chunks of that size gathered in a ByteArrayOutputStream. For example, 150000 bytes are
     * requested as 65536, 65536 and 18928. A chunk shorter than requested ends the loop, and the
     * bytes gathered so far are returned, so the result can be shorter than length.
     */
    private static byte[] readData(DataInput input, int length) {
        if (length <= DATA_CHUNK_SIZE) {
            return input.readBytes(length);
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream(DATA_CHUNK_SIZE);
        int remaining = length;
        while (remaining > 0) {
            final int requested = Math.min(remaining, DATA_CHUNK_SIZE);
            final byte[] chunk = input.readBytes(requested);
            out.write(chunk, 0, chunk.length);
            // The short chunk has already been written, so its partial data stays in the result.
            if (chunk.length < requested) {
                break;
            }
            remaining -= chunk.length;
        }
        return out.toByteArray();
    }
}
