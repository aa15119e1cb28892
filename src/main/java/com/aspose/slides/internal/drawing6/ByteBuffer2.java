/*
 * Converts a java.awt Shape into two parallel arrays: one point per stored coordinate pair and one
 * type byte per point. It can also deep-copy that pair of arrays. The Shape constructor walks the
 * shape's PathIterator and writes one type byte for each point it emits. It then flags closing
 * segments and the PathShape's close indexes with extra bits, and trims both arrays to the counts
 * used. The accessors hand out and accept the arrays themselves, so callers share them with this
 * object.
 */
package com.aspose.slides.internal.drawing6;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.geom.PathShape;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.DeepCloneable;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public final class ByteBuffer2 implements DeepCloneable {
    /**
     * Points and types line up by index, so types[i] describes points[i]; the Shape constructor
     * advances both counts together, so both arrays end the same length.
     */
    private PointF2[] pathPoints;
    private byte[] pathTypes;

    public PointF2[] getPoints() {
        return pathPoints;
    }

    public void setPoints(PointF2[] value) {
        pathPoints = value;
    }

    public byte[] getPointTypes() {
        return pathTypes;
    }

    public void setPointTypes(byte[] value) {
        pathTypes = value;
    }

    public ByteBuffer2() {
    }

    /**
     * A PathShape is used as is and its close indexes are applied after the walk; any other Shape
     * is wrapped in a new PathShape with no close indexes.
     */
    public ByteBuffer2(Shape shape) {
        HashSet<Integer> closeIndexes;
        PathShape pathShape;
        if (shape instanceof PathShape) {
            pathShape = (PathShape) shape;
            closeIndexes = pathShape.getCloseIndexes();
        } else {
            pathShape = new PathShape(shape);
            closeIndexes = new HashSet<Integer>();
        }

        // Arrays start at 20 slots, and each growth adds the current length but at most 500 slots.
        // So 20 becomes 40, then 80, and an array of 600 grows to 1100.
        int DEFAULT_CAPACITY = 0x14;
        int MAX_EXTEND_LENGTH = 0x1f4;

        byte[] types = new byte[DEFAULT_CAPACITY];
        float[] coords = new float[6];

        PointF2[] points = new PointF2[DEFAULT_CAPACITY];
        int tCount = 0, pCount = 0;

        PathIterator pathIterator = pathShape.getPathIterator(null);
        while (!pathIterator.isDone()) {
            byte type;
            type = (byte) pathIterator.currentSegment(coords);

            // Growth runs before a segment is written, and the margin of 3 covers the widest
            // segment (a cubic adds three types), so the writes below stay in bounds.
            if (tCount + 3 >= types.length) {
                int tExtLength = types.length;
                if(tExtLength > MAX_EXTEND_LENGTH) {
                    tExtLength = MAX_EXTEND_LENGTH;
                }
				
                types = Arrays.copyOf(types, types.length + tExtLength);
            }

            // Points use a wider margin of 6 even though a segment adds at most three points;
            // otherwise they grow by the same rule as types.
            if(pCount + 6 >= points.length) {
                int pExtLength = points.length;
                if(pExtLength > MAX_EXTEND_LENGTH) {
                    pExtLength = MAX_EXTEND_LENGTH;
                }
				
                points = Arrays.copyOf(points, points.length + pExtLength);
            }

            // Segment codes follow PathIterator: 0 move, 1 line, 2 quadratic, 3 cubic, 4 close.
            // Each stored point repeats its segment's code, so a cubic yields three entries of
            // type 3.
            switch (type) {
                case 0:
                    types[tCount++] = type;
                    points[pCount++] = new PointF2(coords[0], coords[1]);
                    break;

                case 1:
                    types[tCount++] = type;
                    points[pCount++] = new PointF2(coords[0], coords[1]);
                    break;

                case 2:
                    types[tCount++] = type;
                    types[tCount++] = type;
                    points[pCount++] = new PointF2(coords[0], coords[1]);
                    points[pCount++] = new PointF2(coords[2], coords[3]);
                    break;

                case 3:
                    types[tCount++] = type;
                    types[tCount++] = type;
                    types[tCount++] = type;
                    points[pCount++] = new PointF2(coords[0], coords[1]);
                    points[pCount++] = new PointF2(coords[2], coords[3]);
                    points[pCount++] = new PointF2(coords[4], coords[5]);

                    break;

                case 4:
                    // close segment: flag the last stored point
                    types[tCount - 1] |= 0x80;
                    break;

                default:
                    break;
            }
            pathIterator.next();
        }

        // Close indexes are point positions; each gets bit 0x20 ORed in after the walk, on top of
        // any 0x80 close flag.
        for (Iterator it = closeIndexes.iterator(); it.hasNext(); ) {
            int idx = (Integer) it.next();
            types[idx] |= 0x20;
        }

        // Trimming to the counts drops unused growth slots; a path with no segments yields two
        // empty arrays.
        setPointTypes(Arrays.copyOf(types, tCount));
        setPoints(Arrays.copyOf(points, pCount));
    }

    @Override
    public Object deepClone() {
        // When either source array is null the fresh instance is returned with both arrays null;
        // when either is empty, both arrays come back empty.
        ByteBuffer2 ret = new ByteBuffer2();

        if (pathTypes == null || pathPoints == null) {
            return ret;
        }
		
        if (pathTypes.length == 0 || pathPoints.length == 0) {
            ret.setPoints(new PointF2[]{});
            ret.setPointTypes(new byte[]{});
        } else {
            // Otherwise the types are copied byte for byte and each point is rebuilt from its
            // coordinates, so the clone shares no point objects with the source.
            byte[] types = new byte[pathTypes.length];
            ArrayHolder.copyBytes(pathTypes, 0, types, 0, pathTypes.length);

            PointF2[] points = new PointF2[pathPoints.length];
            for (int i = 0; i < pathPoints.length; i++) {
                points[i] = new PointF2(pathPoints[i].getX(), pathPoints[i].getY());
            }

            ret.setPoints(points);
            ret.setPointTypes(types);
        }


        return ret;
    }
}
