/*
 * Turns a java.awt Shape into two parallel arrays: points and one type byte per point. The
 * constructor walks the shape's PathIterator and stores each segment's coordinate pairs, using the
 * segment kind (0 to 3) as the type of each point. It ORs 0x80 into the point that closes a
 * subpath and 0x20 into each marker index that a MarkedShape supplies; a plain shape is wrapped
 * and gets no markers. deepClone copies both arrays and every point, so the clone shares no
 * PathPoint with this object.
 */
package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.geometry.MarkedShape;
import com.aspose.imaging.internal.graphics.PathPoint;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public final class PathData implements DeepCloneable {

	private PathPoint[] points;
	private byte[] pointTypes;

	public PathData() {
	}

	public PathData(Shape shape) {

		MarkedShape tempPath;
		HashSet<Integer> pathMarkers;
		if (shape instanceof MarkedShape) {
			tempPath = (MarkedShape) shape;
			pathMarkers = tempPath.getMarkers();
		} else {
			tempPath = new MarkedShape(shape);
			pathMarkers = new HashSet<Integer>();
		}

		// Buffers start at 20 slots and each growth step adds their current length, capped at 500.
		// For example 20→40→80→160→320→640→1140.
		int startBufferCapacity = 20;
		int initialBufferCapacity = startBufferCapacity;
		int recomendedMaximumAdditionalCapacity = 500;
		byte types[] = new byte[initialBufferCapacity];
		float coords[] = new float[6];
		PathPoint points[] = new PathPoint[initialBufferCapacity];
		int typeCount = 0;
		int pointCount = 0;

		PathIterator iterator = tempPath.getPathIterator(null);
		while (!iterator.isDone()) {
			int type = iterator.currentSegment(coords);
			// Resize if needed.
			if (typeCount + 3 >= types.length) {
				int additionalCapacity = types.length;
				if (additionalCapacity > recomendedMaximumAdditionalCapacity)
					additionalCapacity = recomendedMaximumAdditionalCapacity;

				types = Arrays.copyOf(types, types.length + additionalCapacity);
			}
			// Expand points array if needed.
			if (pointCount + 6 >= points.length) {
				int additionalCapacity = points.length;
				if (additionalCapacity > recomendedMaximumAdditionalCapacity)
					additionalCapacity = recomendedMaximumAdditionalCapacity;
				points = Arrays.copyOf(points, points.length
						+ additionalCapacity);
			}
			// Copying input.
			switch ((byte) type) {
			// Move and line add one point, quad two and cubic three, and every point of a segment
			// gets that segment's type.
			case PathIterator.SEG_MOVETO:
				types[typeCount++] = (byte) type;
				points[pointCount++] = new PathPoint(coords[0], coords[1]);
				break;
			case PathIterator.SEG_LINETO:
				types[typeCount++] = (byte) type;
				points[pointCount++] = new PathPoint(coords[0], coords[1]);
				break;
			case PathIterator.SEG_QUADTO:
				types[typeCount++] = (byte) type;
				types[typeCount++] = (byte) type;
				points[pointCount++] = new PathPoint(coords[0], coords[1]);
				points[pointCount++] = new PathPoint(coords[2], coords[3]);
				break;
			case PathIterator.SEG_CUBICTO:
				types[typeCount++] = (byte) type;
				types[typeCount++] = (byte) type;
				types[typeCount++] = (byte) type;
				points[pointCount++] = new PathPoint(coords[0], coords[1]);
				points[pointCount++] = new PathPoint(coords[2], coords[3]);
				points[pointCount++] = new PathPoint(coords[4], coords[5]);
				break;
			// A close adds no point of its own.
			case PathIterator.SEG_CLOSE:
				// Flag the last point as closing the subpath.
				types[typeCount - 1] = (byte) (types[typeCount - 1] | 0x80);
				break;
			}
			iterator.next();
		}
		// Flag the path marker points.
		for (Iterator<Integer> markerIterator = pathMarkers.iterator(); markerIterator.hasNext();) {
			Integer i = markerIterator.next();
			types[i] = (byte) (types[i] | 0x20);
		}

		// Trims the growth buffers to the entries actually written.
		setPointTypes(Arrays.copyOf(types, typeCount));
		setPoints(Arrays.copyOf(points, pointCount));
	}

	public PathPoint[] getPoints() {
		return points;
	}

	public void setPoints(PathPoint[] points) {
		this.points = points;
	}

	public byte[] getPointTypes() {
		return pointTypes;
	}

	public void setPointTypes(byte[] pointTypes) {
		this.pointTypes = pointTypes;
	}

	@Override
	public Object deepClone() {
		// If either array is null, the clone is returned with both arrays null; if either is
		// empty, both of the clone's arrays are empty.
		PathData clone = new PathData();
		if (pointTypes == null || points == null) return clone;

		if (pointTypes.length == 0 || points.length == 0) {
			clone.setPoints(new PathPoint[] {});
			clone.setPointTypes(new byte[] {});
			return clone;
		}

		byte[] types = new byte[pointTypes.length];
		System.arraycopy(pointTypes, 0, types, 0, pointTypes.length);
		PathPoint[] points = new PathPoint[this.points.length];
		for (int i = 0; i < this.points.length; i++) {
			points[i] = new PathPoint(this.points[i].getX(), this.points[i].getY());
		}
		clone.setPoints(points);
		clone.setPointTypes(types);

		return clone;
	}
}
