package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.binaryio.BinaryConverter;
import com.aspose.imaging.internal.recordbase.RectangleRecord;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

/**
 * Base functionality of all types of arcs.
 * 
 */
public abstract class AbstractArcRecord extends RectangleRecord {
	Point startPoint;
	Point endPoint;

	public AbstractArcRecord() {
	}

	protected AbstractArcRecord(Rectangle bounds, Point startPoint, Point endPoint) {
		super(bounds);
		this.startPoint = startPoint;
		this.endPoint = endPoint;
	}

	@Override
	public void read(byte[] buffer, int pos, int size) throws ImageException2, IOException {
		// The end point comes before the start point, and each point is stored y first, then x.
		// writeData uses the same order.
		endPoint = new Point(BinaryConverter.readShort(buffer, pos + 2), BinaryConverter.readShort(buffer, pos));
		pos += 4;
		startPoint = new Point(BinaryConverter.readShort(buffer, pos + 2), BinaryConverter.readShort(buffer, pos));
		pos += 4;
		// The bounding rectangle starts 8 bytes into the payload, after the two points.
		super.read(buffer, pos, size);
	}

	@Override
	public int getPayloadSize() {
		// Adds two 4-byte points to the rectangle's payload.
		return super.getPayloadSize() + 8;
	}

	@Override
	public int writeData(byte[] buffer, int offset) {
		BinaryConverter.writeReversedPoint(buffer, offset, this.endPoint);
		offset += 4;
		BinaryConverter.writeReversedPoint(buffer, offset, this.startPoint);
		offset += 4;
		return super.writeData(buffer, offset);
	}

	/**
	 * Creates Arc2D.
	 * 
	 * @param start2EndDirection
	 *            direction of drawing - 2 gives a negative extent, any other
	 *            value a positive one<br>
	 * 
	 * 
	 * @param arcType
	 *            one of {@link Arc2D}.PIE, {@link Arc2D}.CHORD,
	 *            {@link Arc2D}.OPEN
	 * @return Generated Arc2D
	 */
	protected final Arc2D.Float createArc(int start2EndDirection, int arcType) {
		// Both angles are in degrees in [0, 360), counted counterclockwise with screen y pointing
		// down.
		float startAngle = angleOf(startPoint);
		float endAngle = angleOf(endPoint);
		// For example, with start 350 and end 10: direction 2 turns end into -350 for an extent of
		// -700, and any other direction turns end into 370 for an extent of 20.
		if (start2EndDirection == 2) {
			// 2 means the arc is swept with a negative extent
			if (endAngle > startAngle) {
				endAngle -= 360f;
			}
		} else {
			if (endAngle < startAngle) {
				endAngle += 360f;
			}
		}
		float extent = endAngle - startAngle;

		// Start and end angles that coincide give a full ellipse
		if (Math.abs(extent) < 0.00001) {
			extent = 360;
		}
		return new Arc2D.Float(this.bounds, startAngle, extent, arcType);
	}

	private final float angleOf(Point p) {
		double centerX = bounds.getCenterX();
		double centerY = bounds.getCenterY();
		double a = p.x - centerX;
		double b = p.y - centerY;
		// normalized a,b
		double c = Math.sqrt(a * a + b * b);
		a /= c;
		b /= c;
		// atan2 is negated because y grows downward. For example, (0, -1) gives 90.
		float angle = (float) (-Math.atan2(b, a) * 180f / Math.PI);
		if (angle < 0) {
			angle += 360;
		}
		return angle;
	}
}
