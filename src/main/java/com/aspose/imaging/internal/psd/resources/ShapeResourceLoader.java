/*
 * Parses a type-tool record into a TypeToolObjectSetting by walking fixed-size chunks in order.
 * The chunks are a 54-byte header with transform and entry count, per-entry layer info, a count of
 * 26-byte face records, a 28-byte bounds block with a point count, 4 bytes per character, and a
 * trailing tail. All later reads depend on the exact byte counts before them. The tail length is
 * derived from the record length minus the bytes already consumed.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.CharacterRecord;
import com.aspose.imaging.internal.psdresources.FontFaceRecord;
import com.aspose.imaging.internal.psdresources.LayerInfoEntry;
import com.aspose.imaging.internal.psdresources.TypeToolObjectSetting;

/**
 *
 * Shape resource loader
 */
public class ShapeResourceLoader implements RecordReader {
    /**
     * An int16 version, six doubles, an int16 warp version and an int16 entry count: 2 + 48 + 2 +
     * 2 = 54 bytes.
     */
    public static final int HEADER_SIZE = 54;
    public static final int ENTRY_SIZE = 6;
    public static final int LENGTH_SIZE = 10;
    /**
     * Size of one face record, read per entry in the face-record loop.
     */
    public static final int PATH_SIZE = 26;
    /**
     * An int16 engine version, six int32 bounds and anchor values, and an int16 point count: 2 +
     * 24 + 2 = 28 bytes.
     */
    public static final int SHAPE_SIZE = 28;
    public static final int COUNT_SIZE = 12;
    public static final int NAME_SIZE = 11;

    /**
     * Checks whether the resource can be loaded from the current stream.
     *
     * @param stream  The resource stream.
     * @param channels Not used.
     * @return <c>true</c> if the resource can be loaded.
     */
    @Override
    public boolean canRead(StreamContainer stream, int channels) {
        boolean canReadRecord = false;

        byte[] sizeBytes = new byte[8];
        if (stream.read(sizeBytes) == 8) {
            int type = BigEndianReader.readInt(sizeBytes, 0);
            int recordId = BigEndianReader.readInt(sizeBytes, 4);
            canReadRecord = (type == 943868237) && (1954108264 == recordId);
        }
        return canReadRecord;
    }

    /**
     * Reads a resource object.
     *
     * @param stream    The resource stream. The stream is set to the beginning of the resource block.
     * @param stringKey Not used.
     * @return The resource object.
     */
    @Override
    public ResourceBlock readBlock(StreamContainer stream, int stringKey) {
        // The data length follows the 8-byte signature and key
        int length = BigEndianReader.readInt(StringCodec.readBytes(stream, COUNT_SIZE), 8);
        // Taken after the 12 bytes holding the signature and length, so length counts only the
        // bytes that follow.
        long initialOffset = stream.getPosition();
        TypeToolObjectSetting ret = new TypeToolObjectSetting();
        byte[] bytes = StringCodec.readBytes(stream, HEADER_SIZE);
        ret.setVersion(BigEndianReader.readShort(bytes, 0)); // int16
        // transform - 6 double64
        double[] transform = new double[6];
        for (int i = 0; i < 6; i++) {
            transform[i] = BigEndianReader.readDouble(bytes, (i << 3) + 2);
        }
        ret.setTransform(transform);
        ret.setWarpVersion(BigEndianReader.readShort(bytes, 50)); // int16
        // A negative count from corrupt data makes the array allocation below throw
        // NegativeArraySizeException.
        short entriesCount = BigEndianReader.readShort(bytes, 52); // int16

        LayerInfoEntry[] fontEntries = new LayerInfoEntry[entriesCount];
        // Each entry consumes 6 bytes, then three layer ints, then 10 bytes. Removing any read
        // would shift every later field.
        for (int i = 0; i < entriesCount; i++) {
            byte[] bytes6 = StringCodec.readBytes(stream, ENTRY_SIZE);
            LayerInfoEntry font = new LayerInfoEntry();
            font.setVersion(BigEndianReader.readShort(bytes6, 0)); // int16
            font.setId(BigEndianReader.readInt(bytes6, 2)); // int32
            // Repeated setters replace earlier values, so id ends as this layer int, and top and
            // bottom end as the values from the 10-byte block.
            font.setId(StringCodec.readLayerInt(stream));
            font.setTop(StringCodec.readLayerInt(stream));
            font.setBottom(StringCodec.readLayerInt(stream));
            byte[] bytes4 = StringCodec.readBytes(stream, LENGTH_SIZE);
            font.setFlags(BigEndianReader.readShort(bytes4, 0)); // int16
            font.setTop(BigEndianReader.readInt(bytes4, 2)); // int32
            font.setBottom(BigEndianReader.readInt(bytes4, 6)); // int32
            fontEntries[i] = font;
        }
        ret.setFontEntries(fontEntries);
        byte[] bytes2 = StringCodec.readBytes(stream, 2);
        short size = BigEndianReader.readShort(bytes2, 0); // int16
        FontFaceRecord[] faceRecords = new FontFaceRecord[size];
        // Each face record is exactly PATH_SIZE bytes, and fields are picked from fixed offsets
        // within it.
        for (int i = 0; i < size; i++) {
            FontFaceRecord font = new FontFaceRecord();
            byte[] bytes3 = StringCodec.readBytes(stream, PATH_SIZE);
            // The unsigned 16-bit value is narrowed back to short, so ids above 32767 are stored
            // as negatives.
            font.setFontId((short) BigEndianReader.readUnsignedShort(bytes3, 0)); // uint16
            font.setStyleId(BigEndianReader.readShort(bytes3, 2)); // int16
            font.setSize(BigEndianReader.readInt(bytes3, 4)); // int32
            font.setXScale(BigEndianReader.readInt(bytes3, 8));
            font.setYScale(BigEndianReader.readInt(bytes3, 12));
            font.setBaseline(BigEndianReader.readInt(bytes3, 16));
            font.setTracking(BigEndianReader.readInt(bytes3, 20));
            // The bold byte sits at offset 24 and the italic byte is the last one, at 25. Any
            // nonzero value means true.
            font.setBold(((int) bytes3[24] & 0xFF) > 0);
            font.setItalic(((int) bytes3[bytes3.length - 1] & 0xFF) > 0);
            faceRecords[i] = font;
        }

        ret.setFaceRecords(faceRecords);
        byte[] bytes28 = StringCodec.readBytes(stream, SHAPE_SIZE);
        ret.setEngineVersion(BigEndianReader.readShort(bytes28, 0)); // int16
        ret.setLeftBound(BigEndianReader.readInt(bytes28, 2));
        ret.setTopBound(BigEndianReader.readInt(bytes28, 2 + 4));
        ret.setRightBound(BigEndianReader.readInt(bytes28, 2 + (4 * 2)));
        ret.setBottomBound(BigEndianReader.readInt(bytes28, 2 + (4 * 3)));
        ret.setAnchorX(BigEndianReader.readInt(bytes28, 2 + (4 * 4)));
        ret.setAnchorY(BigEndianReader.readInt(bytes28, 2 + (4 * 5)));
        // The count sits at offset 26, after the engine version and six ints: 2 + 6 * 4 = 26.
        short pointsCount = BigEndianReader.readShort(bytes28, 24 + 2); // int16

        // Four bytes between the bounds block and the character data are read and discarded to
        // keep alignment.
        StringCodec.readBytes(stream, 4);
        byte[] quads = StringCodec.readBytes(stream, 4L * pointsCount);
        CharacterRecord[] characters = new CharacterRecord[pointsCount];
        for (int pointNo = 0; pointNo < pointsCount; pointNo++) {
            CharacterRecord character = new CharacterRecord();
            // Each character takes 4 bytes, and only the first 2 are used. Example: pointNo 3
            // reads offset 12, masked to an unsigned 16-bit char.
            character.setCharacter((char) (BigEndianReader.readShort(quads, (pointNo * 4)) & 0xFFFF));
            characters[pointNo] = character;
        }
        ret.setCharacters(characters);
        // Remaining bytes = length minus what was read since initialOffset. Example: length 400
        // with 300 bytes consumed leaves a 100-byte tail.
        byte[] xtra10 = StringCodec.readBytes(stream, length - (int) (stream.getPosition() - initialOffset));
        ret.setFlags(BigEndianReader.readShort(xtra10, 0)); // int16
        // Single bytes at 25, 27, 29 and 31 are taken as 0 to 255. A tail shorter than 32 bytes
        // makes this indexing throw.
        ret.setXMin((short) ((int) xtra10[25] & 0xFF));
        ret.setYMin((short) ((int) xtra10[27] & 0xFF));
        ret.setXMax((short) ((int) xtra10[29] & 0xFF));
        ret.setYMax((short) ((int) xtra10[31] & 0xFF));
        ret.setRawData(xtra10);
        return ret;
    }
}
