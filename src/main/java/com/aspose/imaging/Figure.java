/*
 * Keeps an ordered list of shapes and a closed flag, and turns them into bounds and one flat run
 * of segments. Bounds come from taking each shape's own bounds and merging them with
 * GeometryUtils.union. getSegments walks the shapes in order and adds connecting line segments
 * between neighbouring open ordered shapes. It uses findNextSegmentCursor to find the next shape
 * with segments, wrapping from the end back to the start. reverse and transform pass each shape in
 * turn and leave the list itself in place, except that reverse also flips the list order.
 */
package com.aspose.imaging;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.GeometryUtils;
import com.aspose.imaging.shapesegments.LineSegment;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Represents a figure of the <see cref="T:GraphicsPath" />. A figure contains only lines and curves.
 */
@SerializableAttribute()
public class Figure extends ObjectWithBounds {
	/**
	 * The shapes.
	 */
	private final List<Shape> shapes = new List<Shape>();

	/**
	 * The closed.
	 */
	private boolean closed;

	/**
	 * Gets the shapes.
	 */
	public Shape[] getShapes() {
		return shapes.toArray(new Shape[]{});
	}

	/**
	 * Gets the bounding rectangle
	 */
	@Override
	public RectangleF getBounds() {
		RectangleF[] result = new RectangleF[shapes.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = shapes.get_Item(i).getBounds();
		}
		return GeometryUtils.union(result);
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	/**
	 * Returns all the segments in the figure
	 */
	public ShapeSegment[] getSegments() {
		// startOpenShapeIndex marks the first open ordered shape of the current run, and
		// lastOpenShapeIndex marks any later one; -1 means none.
		List<ShapeSegment> segments = new List<ShapeSegment>();
		int startOpenShapeIndex = -1;
		int lastOpenShapeIndex = -1;
		for (int i = 0, cnt = shapes.size(); i < cnt; i++) {
			Shape currentShape = shapes.get_Item(i);
			if (!currentShape.hasSegments()) {
				continue;
			}

			ShapeSegment[] path = currentShape.getSegments();
			segments.addRange(path);

			// Only ordered shapes that are open get joined; any other shape adds just its own
			// segments.
			IOrderedShape orderedShape = ValueConverter.tryCast(currentShape, IOrderedShape.class);
			if (orderedShape != null && !orderedShape.isClosed()) {
				if (startOpenShapeIndex < 0) {
					startOpenShapeIndex = i;
				} else {
					lastOpenShapeIndex = i;
				}

				boolean isLastShape = false;
				boolean isJoined = false;

				ShapeCursor cursor = findNextSegmentCursor(i);
				if (cursor.getShape() != null) {
					IOrderedShape nextOrderredShape = ValueConverter.tryCast(cursor.getShape(), IOrderedShape.class);
					// A join needs the next shape to also be open and ordered, and either to lie
					// ahead, or, in a closed figure, to be the run's first shape after wrapping.
					// Example, closed, open shapes A and B: at i=0 the cursor is 1, so A.end joins
					// B.start; at i=1 the cursor wraps to 0, which equals startOpenShapeIndex, so
					// B.end joins A.start.
					if (nextOrderredShape != null && !nextOrderredShape.isClosed() && (cursor.getIndex() > i || (cursor.getIndex() < i && cursor.getIndex() == startOpenShapeIndex && closed))) {
						segments.addItem(new LineSegment(orderedShape.getEndPoint(), nextOrderredShape.getStartPoint()));
						isJoined = true;
					} else {
						// The run of open shapes ends here; a closed figure links the end of its
						// last open shape back to the start of its first. The indices are then
						// reset so a later run starts fresh.
						if (closed && startOpenShapeIndex >= 0 && lastOpenShapeIndex > 0) {
							segments.addItem(new LineSegment(((IOrderedShape) shapes.get_Item(lastOpenShapeIndex)).getEndPoint(), ((IOrderedShape) shapes.get_Item(startOpenShapeIndex)).getStartPoint()));
							isJoined = true;
						}
						startOpenShapeIndex = lastOpenShapeIndex = -1;
					}

					// Setting i to cursor-1 lets the loop's increment land on the next shape with
					// segments; the shapes in between have none.
					if (cursor.getIndex() > i) {
						i = cursor.getIndex() - 1;
					} else {
						// The cursor wrapped to an index at or before i, so every later shape
						// lacks segments.
						isLastShape = true;
					}
				} else {
					isLastShape = true;
				}

				// When no join was added in a closed figure, the shape's own path is closed if its
				// first start point differs from its last end point.
				if (closed && !isJoined && path.length > 0 && PointF.op_Inequality(path[0].getStartPoint(), path[path.length - 1].getEndPoint())) {
					segments.addItem(new LineSegment(path[path.length - 1].getEndPoint(), path[0].getStartPoint()));
				}

				if (isLastShape) {
					break;
				}
			}
		}

		return segments.toArray(new ShapeSegment[]{});
	}

	/**
	 * New shape
	 */
	public void addShape(Shape shape) {
		this.shapes.addItem(shape);
	}

	/**
	 * New shape
	 *
	 * @param newShapes The new shapes to add
	 */
	public void addShapes(Shape[] newShapes) {
		this.shapes.addRange(ArrayFactory.<Shape>asEnumerable(newShapes));
	}

	/**
	 * Remove Shape
	 */
	public void removeShape(Shape shape) {
		this.shapes.removeItem(shape);
	}

	/**
	 * Remove shapes
	 */
	public void removeShapes(Shape[] shape) {
		for (Shape s : shape) {
			this.shapes.removeItem(s);
		}
	}

	/**
	 * Reverses order of shapes in path and reverses all shapes too
	 */
	public void reverse() {
		Iterator iterator = this.shapes.iterator();
		try {
			while (iterator.hasNext()) {
				// Each ordered shape is reversed before the list is, so the figure is traced
				// backwards from its end.
				IOrderedShape orderedShape = ValueConverter.tryCast((Shape) iterator.next(), IOrderedShape.class);
				if (orderedShape != null) {
					orderedShape.reverse();
				}
			}
		} finally {
			// The iterator is disposed only when it implements IDisposable.
			if (ValueConverter.is(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		this.shapes.reverse();
	}

	/**
	 * Gets the transformed bounds.
	 *
	 * @param matrix The matrix.
	 * @return The rectangle f.
	 */
	@Override
	public RectangleF getBounds(Matrix matrix) {
		RectangleF[] result = new RectangleF[shapes.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = shapes.get_Item(i).getBounds(matrix);
		}
		return GeometryUtils.union(result);
	}

	/**
	 * Gets transformed and flated Shape's bounds
	 */
	@Override
	public RectangleF getBounds(Matrix matrix, Pen pen) {
		RectangleF[] result = new RectangleF[shapes.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = shapes.get_Item(i).getBounds(matrix, pen);
		}
		return GeometryUtils.union(result);
	}

	/**
	 * Affine transforms
	 */
	@Override
	public void transform(Matrix matrix) {
		Iterator iterator = shapes.iterator();
		try {
			while (iterator.hasNext()) {
				((Shape) iterator.next()).transform(matrix);
			}
		} finally {
			if (ValueConverter.is(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * The find next segment cursor.
	 *
	 * @param index The index.
	 * @return The Figure.ShapeCursor.
	 */
	private ShapeCursor findNextSegmentCursor(int index) {
		// Searches circularly from index+1 for a shape with segments. On coming back to index, it
		// stops with no shape set. With one shape, for example, the index goes 1, wraps to 0,
		// equals index, and the cursor returns with a null shape.
		ShapeCursor cursor = new ShapeCursor();
		cursor.setIndex(index);
		do {
			cursor.setIndex(cursor.getIndex() + 1);
			if (cursor.getIndex() == shapes.size()) {
				cursor.setIndex(0);
			}

			if (cursor.getIndex() == index) {
				break;
			}

			Shape currentShape = shapes.get_Item(cursor.getIndex());
			if (currentShape.hasSegments()) {
				cursor.setShape(currentShape);
			}
		} while (cursor.getShape() == null);
		return cursor;
	}

	/**
	 * The shape cursor.
	 */
	private static class ShapeCursor {
		/**
		 * The shape.
		 */
		private Shape shape;

		/**
		 * The index.
		 */
		private int index;

		/**
		 * Gets the shape.
		 */
		public Shape getShape() {
			return shape;
		}

		/**
		 * Sets the shape.
		 * @param value The value.
		 */
		public void setShape(Shape value) {
			shape = value;
		}

		/**
		 * Gets the index.
		 */
		public int getIndex() {
			return index;
		}

		/**
		 * Sets the index.
		 * @param value The value.
		 */
		public void setIndex(int value) {
			index = value;
		}
	}
}
