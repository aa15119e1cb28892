/*
 * Stores a curve as a list of control points per channel and turns them into 256-entry lookup
 * tables by straight-line or spline interpolation. A channel is active when its list has any
 * points. addPoint seeds an empty channel with the end points (0,0) and (255,255) and keeps points
 * sorted by x, while removePoint clears a channel that drops below two points. encodeBody writes a
 * version, the channel mask, and each active channel's count and points. encodeRecord writes the
 * "Crv " tag, the record size, the active count and, per channel, its index, count and points.
 * Every point is stored as y then x, as big-endian shorts.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.Point;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.Comparer;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.system.collections.Generic.List;

public final class PointCurve extends CurveData {
    /**
     * Bytes per encoded point: two for y and two for x.
     */
    private static final int pointBytes = 4;
    private static final short formatVersion = 0x0001;
    /**
     * Written as the record's second field, and also used as the per-point size in encodeBody and
     * as the per-channel header size in getStoredSize.
     */
    private static final short pointRecordSize = 0x0004;

    private List<List<Point>> curves = new List<List<Point>>();

    public PointCurve(int channelCount) {
        super(channelCount);
        for (int i = 0; i < channelCount; i++) {
            curves.addItem(new List<Point>());
        }
    }

    @Override
    public int getDataSize() {
        // Six header bytes, plus for each active channel a count short and four bytes per point;
        // one channel with three points gives 6 + 2 + 12 = 20.
        int size = 6;
        int count = curves.size();
        for (int i = 0; i < count; i++) {
            if (hasData(i)) {
                size += curves.get_Item(i).size() * pointBytes + 2;
            }
        }
        return size;
    }

    @Override
    public int getStoredSize() {
        // Ten header bytes, then for each active channel four bytes of index and count plus four
        // per point; one channel with three points gives 10 + 4 + 12 = 26.
        int size = 10 + countActiveCurves() * pointRecordSize;
        int count = curves.size();
        for (int i = 0; i < count; i++) {
            if (hasData(i)) {
                size += curves.get_Item(i).size() * pointBytes;
            }
        }
        return size;
    }

    public final void setPoint(int channelNum, int pointNum, byte x, byte y) {
        // Unlike addPoint, this replaces in place with no re-sort and no duplicate-x check.
        curves.get_Item(channelNum).set_Item(pointNum, new Point(x & 0xFF, y & 0xFF));
    }

    public final void addPoint(int channelNum, byte x, byte y) {
        List<Point> list = curves.get_Item(channelNum);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Points are unique by x, so a second point with an x already in the list is rejected.
            if (list.get_Item(i).getX() == (x & 0xFF)) {
                throw new PsdDecodeException("The point you trying to add already exists");
            }
        }

        // An empty channel first gets the end points (0,0) and (255,255), so its first addPoint
        // leaves three points.
        if (size == 0) {
            list.addItem(new Point(0, 0));
            list.addItem(new Point(255, 255));
        }

        list.addItem(new Point(x & 0xFF, y & 0xFF));
        // Keeps the list ordered by x after every insertion.
        sortPoints(channelNum);
    }

    public final Point getPoint(int channelNum, int pointNum) {
        return curves.get_Item(channelNum).get_Item(pointNum);
    }

    public final int getPointCount(int channelNum) {
        return curves.get_Item(channelNum).size();
    }

    public final void removePoint(int channelNum, int pointNum) {
        List<Point> list = curves.get_Item(channelNum);
        list.removeAt(pointNum);
        // A curve left with one point is emptied, which makes the channel inactive for the mask
        // and both encodings.
        if (list.size() < 2) {
            list.clear();
        }
    }

    @Override
    public byte[] encodeBody() {
        byte[] result = new byte[getDataSize()];
        int arrayOffset = 0;

        BigEndianReader.writeShort(formatVersion, result, arrayOffset);
        arrayOffset += 2;
        BigEndianReader.writeInt(getChannelMask(), result, arrayOffset);
        arrayOffset += 4;

        int offset = 0;
        int curveCount = curves.size();
        for (int channelNum = 0; channelNum < curveCount; channelNum++) {
            if (hasData(channelNum)) {
                List<Point> points = curves.get_Item(channelNum);
                // Counts are written as shorts.
                short pointCount = (short) points.size();
                int pointsLength = 2 + pointCount * pointRecordSize;

                BigEndianReader.writeShort(pointCount, result, arrayOffset + offset);
                byte[] rawPoints = encodePoints(points);
                System.arraycopy(rawPoints, 0, result, arrayOffset + offset + 2, rawPoints.length);
                // offset counts bytes after the six-byte header, moving past the 2-byte count and
                // the channel's points.
                offset += pointsLength;
            }
        }

        return result;
    }

    @Override
    public byte[] encodeRecord() {
        byte[] type = AsciiEncoding2.getEncoding("Latin1").getBytes("Crv ");
        int typeLengthFieldSize = 4;
        // Channel portions begin at byte 10, after the tag, the record size and the active count.
        int offset = type.length + 2 + typeLengthFieldSize;
        byte[] result = new byte[getStoredSize()];

        System.arraycopy(type, 0, result, 0, type.length);
        byte[] recordSize = BigEndianReader.shortToBytes(pointRecordSize);
        System.arraycopy(recordSize, 0, result, type.length, recordSize.length);
        byte[] activeCurvesLength = BigEndianReader.intToBytes(countActiveCurves());
        System.arraycopy(activeCurvesLength, 0, result, type.length + recordSize.length, activeCurvesLength.length);

        int relativeOffset = 0;
        int count = curves.size();
        for (short channelIndex = 0; channelIndex < count; channelIndex++) {
            if (hasData(channelIndex)) {
                List<Point> points = curves.get_Item(channelIndex);
                short pointCount = (short) points.size();
                // Each portion is an index short, a count short and four bytes per point.
                byte[] portion = new byte[4 + pointCount * 4];

                byte[] rawChannel = BigEndianReader.shortToBytes(channelIndex);
                System.arraycopy(rawChannel, 0, portion, 0, rawChannel.length);
                byte[] rawPoints = BigEndianReader.shortToBytes(pointCount);
                System.arraycopy(rawPoints, 0, portion, 2, rawPoints.length);

                byte[] curve = encodePoints(points);
                System.arraycopy(curve, 0, portion, 4, curve.length);

                System.arraycopy(portion, 0, result, offset + relativeOffset, portion.length);
                relativeOffset += portion.length;
            }
        }

        return result;
    }

    @Override
    public byte[][] getTables() {
        // Channels with fewer than two points keep their identity table.
        byte[][] tables = CurveData.createIdentityTables(getChannelCount());

        final SplineInterpolator interpolator = new SplineInterpolator();

        for (int channelNum = 0; channelNum < getChannelCount(); channelNum++) {
            int pointCount = curves.get_Item(channelNum).size();
            Point[] origKnots = curves.get_Item(channelNum).toArray(new Point[0]);
            Point[] knots = new Point[origKnots.length];

            // Knots are mirrored around (255, 255) and taken in reverse order.
            for (int i = origKnots.length - 1; i >= 0; i--) {
                // Example: knots (0,0), (128,200), (255,255) become (0,0), (127,55), (255,255).
                knots[origKnots.length - (1 + i)] = new Point(255 - origKnots[i].getX(), 255 - origKnots[i].getY());
            }

            if (pointCount >= 2) {
                byte[] tab = new byte[256];
                // Two knots use the straight-line interpolate below; three or more go through the
                // spline.
                if (pointCount == 2) {
                    for (int i = 0; i < 256; i++) {
                        tab[i] = interpolate(knots[0], knots[1], i);
                    }
                    tables[channelNum] = tab;
                } else {
                    interpolator.buildSpline(knots);
                    for (int i = 0; i < 256; i++) {
                        // Spline values are clamped to 0..255 before the byte conversion.
                        tab[i] = Base64Encoder.toByte(Double.valueOf(MathUtils.max(0.0, MathUtils.min(255.0, interpolator.interpolate(i)))));
                    }
                    tables[channelNum] = tab;
                }
            }
        }

        return tables;
    }

    /**
     * Example: knots (0,0) and (255,128) at x 100 give 128 * 100 / 255 = 50 by integer division.
     */
    private static byte interpolate(Point top, Point bottom, int middleX) {
        // The rise is multiplied by the x distance before the integer division by the run. Knots
        // (0,0) and (255,255) give slope 1, and the result is capped at the second knot's y.
        return (byte) MathUtils.max(0, MathUtils.min(bottom.getY(), top.getY() + (bottom.getY() - top.getY()) * (middleX - top.getX()) / (bottom.getX() - top.getX())));
    }

    @Override
    public void decode(byte[] data) {
        int offset = 2;
        // Two leading bytes are skipped, then four are needed for the channel mask.
        ensureAvailable(data, offset, 4);
        int channelCodes = BigEndianReader.readInt(data, offset);
        offset += 4;

        int count = getChannelCount();
        for (int channelNum = 0; channelNum < count; channelNum++) {
            if (CurveData.isChannelSet(channelCodes, channelNum)) {
                ensureAvailable(data, offset, 2);
                short pointCount = BigEndianReader.readShort(data, offset);
                // A negative count, which a signed short can hold, is rejected before it sizes the
                // read.
                if (pointCount < 0) {
                    throw new PsdDecodeException("Invalid curve point count");
                }

                // Checks that the count short and all of its points fit before any point is read.
                ensureAvailable(data, offset, 2 + pointCount * 4);
                for (int i = 0; i < pointCount; i++) {
                    // Points are read y first, then x, matching encodePoints.
                    short y = BigEndianReader.readShort(data, offset + 2 + i * 4);
                    short x = BigEndianReader.readShort(data, offset + 2 + i * 4 + 2);
                    // Decoded points are appended to any already in the list, without sorting or a
                    // duplicate check.
                    curves.get_Item(channelNum).addItem(new Point(x, y));
                }
                offset += 2 + pointCount * 4;
            }
        }
    }

    private static void ensureAvailable(byte[] data, int offset, int length) {
        // Written as offset > length - len, so the check needs no addition that could overflow.
        if (offset < 0 || length < 0 || offset > data.length - length) {
            throw new PsdDecodeException("Curve data is too short");
        }
    }

    @Override
    protected boolean hasData(int curveNum) {
        return curves.get_Item(curveNum).size() > 0;
    }

    @Override
    protected int getCurveCount() {
        return curves.size();
    }

    private static byte[] encodePoints(List<Point> points) {
        int count = points.size();
        byte[] ret = new byte[count * pointBytes];

        for (int pointNum = 0; pointNum < count; pointNum++) {
            BigEndianReader.writeShort((short) points.get_Item(pointNum).getY(), ret, pointNum * pointBytes);
            BigEndianReader.writeShort((short) points.get_Item(pointNum).getX(), ret, pointNum * pointBytes + 2);
        }

        return ret;
    }

    private int countActiveCurves() {
        int count = 0;
        int size = getCurveCount();
        for (int curveNum = 0; curveNum < size; curveNum++) {
            if (hasData(curveNum)) {
                count++;
            }
        }

        return count;
    }

    private void sortPoints(int channelNum) {
        curves.get_Item(channelNum).sort(new Comparer<Point>() {
            @Override
            public int compare(Point a, Point b) {
                return comparePoints(a, b);
            }
        });
    }

    private static int comparePoints(Point a, Point b) {
        // Orders by x only, so points with equal x compare as equal.
        return a.getX() - b.getX();
    }
}
