/*
 * Reads and writes a path object in this order: a header, then the point count and flags, then the
 * points in one of three encodings chosen by flag bits, then one type byte per point, with
 * optional padding to a 4-byte boundary. readPath and writePath visit the same fields in the same
 * order and choose encodings from the same bits, so a change to one must be mirrored in the other.
 * Point decoding is handed to CompressedPointFCodec, Int16PointFCodec or PointFCodec.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.emf.emfplus.consts.EmfPlusPathPointFlags;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBasePointType;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPath;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPathPointType;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPathPointTypeRle;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.support.TraceWriter;

public final class EmfPlusPathCodec {
    /**
     * tag is the byte budget for the whole path. If the declared points cannot fit in it, the path
     * is returned with only version and flags set, and no points or types.
     */
    public static EmfPlusPath readPath(DataInput input, boolean scanBeyond16, int tag) {
        EmfPlusPath obj = new EmfPlusPath();
        PointF[] pathPoints;
        EmfPlusBasePointType[] pathPointTypes;
        // Number of header bytes counted as already used when the point data is compared against
        // tag.
        int size = 12;
        obj.setVersion(GraphicsVersionCodec.readGraphicsVersion(input));
        int pathPointCount = input.readInt();
        obj.setPathPointFlags(input.readShort());
        input.readShort(); // reserved
        // A negative count returns early, before any array is sized from it.
        if (pathPointCount < 0) {
            return obj;
        }
        // Any flag bit outside mask 0x1a is only reported to the trace; reading continues
        // normally.
        if ((obj.getPathPointFlags() & ~0x1a) > 0) {
            TraceWriter.writeLine(StringUtils2.concat(new String[]{"Damage EmfPlusPath flags = ",
                    com.aspose.imaging.system.Enum.getName(EmfPlusPathPointFlags.class, obj.getPathPointFlags())}));
        }

        if ((obj.getPathPointFlags() & 0x800) > 0) {
            // Widened to long so that a huge count cannot overflow. Compressed points need at
            // least 2 bytes each, so 100 points need a tag of at least 212.
            if ((long) pathPointCount * 2 + size > tag) {
                return obj;
            }
            pathPoints = CompressedPointFCodec.readCompressedPointFArray(pathPointCount, input);
        } else if ((obj.getPathPointFlags() & 0x4000) > 0) {
            // Int16 points take 4 bytes each, so 100 points need a tag of at least 412.
            if ((long) pathPointCount * 4 + size > tag) {
                return obj;
            }
            pathPoints = Int16PointFCodec.readInt16PointFArray(pathPointCount, input);
        } else {
            // Float points take 8 bytes each, so 100 points need a tag of at least 812.
            if ((long) pathPointCount * 8 + size > tag) {
                return obj;
            }
            pathPoints = PointFCodec.readPointFArray(pathPointCount, input);
        }
        obj.setPathPoints(pathPoints);

        // Bit 0x1000 selects run-length type objects, otherwise plain ones. Either way each point
        // contributes one byte, kept as an unsigned value from 0 to 255.
        if ((obj.getPathPointFlags() & 0x1000) > 0) {
            pathPointTypes = new EmfPlusPathPointTypeRle[pathPointCount];
            for (int index = 0; index < pathPointTypes.length; index++) {
                EmfPlusPathPointTypeRle item = new EmfPlusPathPointTypeRle();
                item.setData(input.readByte() & 0xff);
                pathPointTypes[index] = item;
            }
        } else {
            pathPointTypes = new EmfPlusPathPointType[pathPointCount];
            for (int index = 0; index < pathPointTypes.length; index++) {
                EmfPlusPathPointType item = new EmfPlusPathPointType();
                item.setData(input.readByte() & 0xff);
                pathPointTypes[index] = item;
            }
        }

        // skip to the next 4-byte boundary
        if (scanBeyond16) {
            // Moves by 4 - skip bytes: position 37 gives skip 1 and a 3-byte move to 40. An
            // already aligned position does not move.
            int skip = (int) (input.getStream().getPosition() % 4);
            if (skip > 0) {
                input.getStream().seek(4 - skip, 1);
            }
        }
        obj.setPathPointTypes(pathPointTypes);
        return obj;
    }

    /**
     * The count written comes from the points array, so getPathPoints must be non-null. The flags
     * stored on obj decide the encoding and must agree with how the points and types were built.
     */
    public static void writePath(EmfPlusPath obj, BinaryStreamWriter writer, boolean scanBeyond16) {
        GraphicsVersionCodec.writeGraphicsVersion(obj.getVersion(), writer);
        writer.writeInt(obj.getPathPoints().length);
        writer.writeShort(obj.getPathPointFlags());
        writer.writeShort((short) 0);

        short flags = obj.getPathPointFlags();
        if ((flags & ~0x1a) > 0) {
            TraceWriter.writeLine(StringUtils2.concat(new String[]{"Damage EmfPlusPath flags = ",
                    com.aspose.imaging.system.Enum.getName(EmfPlusPathPointFlags.class, flags)}));
        }

        if ((flags & 0x800) > 0) {
            CompressedPointFCodec.writeCompressedPointFArray(obj.getPathPoints(), writer);
        } else if ((flags & 0x4000) > 0) {
            Int16PointFCodec.writeInt16PointFArray(obj.getPathPoints(), writer);
        } else {
            PointFCodec.writePointFArray(obj.getPathPoints(), writer);
        }

        if ((flags & 0x1000) > 0) {
            // The type array is cast to the class matching bit 0x1000, the same choice readPath
            // makes when building it.
            EmfPlusPathPointTypeRle[] pathPointTypes = ValueConverter.tryCast(obj.getPathPointTypes(), EmfPlusPathPointTypeRle[].class);
            for (EmfPlusPathPointTypeRle item : pathPointTypes) {
                writer.writeByte((byte) item.getData());
            }
        } else {
            EmfPlusPathPointType[] pathPointTypes = ValueConverter.tryCast(obj.getPathPointTypes(), EmfPlusPathPointType[].class);
            for (EmfPlusPathPointType item : pathPointTypes) {
                writer.writeByte((byte) item.getData());
            }
        }

        // pad to the next 4-byte boundary
        if (scanBeyond16) {
            // Zero bytes fill up to the next 4-byte boundary, mirroring the skip in readPath.
            int skip = (int) (writer.getStream().getPosition() % 4);
            if (skip > 0) {
                writer.writeBytes(new byte[4 - skip]);
            }
        }

    }

    private EmfPlusPathCodec() {
    }
}
