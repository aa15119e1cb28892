package com.aspose.imaging;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.DeepCloner;
import com.aspose.imaging.internal.helpers.GeometryUtils;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Represents a series of connected line segments and curves.
 */
@SerializableAttribute()
public final class GraphicsPath extends ObjectWithBounds {
    /**
     * The list is created once and never reassigned; reset and the remove methods empty it in
     * place.
     */
    private final List<Figure> figures = new List<Figure>();
    /**
     * Defaults to 0, which is FillMode.Alternate, so the no-argument constructor and reset agree.
     */
    private int fillMode;

    /**
     * Initializes a new instance of the GraphicsPath class using default fill mode.
     */
    public GraphicsPath() {
    }

    /**
     * Initializes a new instance of the GraphicsPath class using default fill mode.
     *
     * @param figures   The Figure objects to initialize.
     */
    public GraphicsPath(Figure[] figures) {
        // A fill mode of 0 is FillMode.Alternate.
        this(figures, 0);
    }

    /**
     * Initializes a new instance of the GraphicsPath class and specifies a fill mode for the GraphicsPath.
     *
     * @param figures   The Figure objects to initialize.
     * @param fillMode  A FillMode enumeration element that specifies how the interiors of
     *                  shapes in this GraphicsPath are filled.
     */
    public GraphicsPath(Figure[] figures, int fillMode) {
        // An empty array is accepted and gives a path with no figures.
        if (figures == null) {
            throw new ArgumentNullException("figures");
        }

        // The Figure objects themselves are stored, so later changes to them through the caller
        // also show in this path.
        this.figures.addRange(ArrayFactory.toList(figures));
        this.fillMode = fillMode;
    }

    /**
     * Initializes a new instance of the GraphicsPath class and specifies a fill mode for the GraphicsPath.
     *
     * @param fillMode A FillMode enumeration element that specifies how the interiors of
     *                  shapes in this GraphicsPath are filled.
     */
    public GraphicsPath(int fillMode) {
        // Any int is stored; it is not checked against the FillMode values.
        this.fillMode = fillMode;
    }

    /**
     * Gets or sets a FillMode enumeration that determines how the interiors of shapes in this GraphicsPath object are filled.
     *
     * @return A FillMode enumeration that determines how the interiors of shapes in this GraphicsPath object are filled.
     */
    public int getFillMode() {
        return fillMode;
    }

    /**
     * Gets or sets a FillMode enumeration that determines how the interiors of shapes in this GraphicsPath object are filled.
     *
     * @param value A FillMode enumeration that determines how the interiors of shapes in this GraphicsPath object are filled.
     */
    public void setFillMode(int value) {
        fillMode = value;
    }

	/**
	 * Get the figures array.
	 * 
	 * @return     The array of the figures, that form this path.
	 */
	public Figure[] getFigures() {
        return figures.toArray(new Figure[] {  });
    }

    /**
     * Gets the bounding rectangle of this {@code GraphicsPath} object.
     *
     * @return A rectangle structure that represents the bounding rectangle for this {@code GraphicsPath} object.
     */
    @Override
    public RectangleF getBounds() {
        // With no figures, an empty array is passed to GeometryUtils.union.
        int count = figures.size();
        RectangleF[] plottedBounds = new RectangleF[count];
        for (int i = 0; i < count; ++i) {
            plottedBounds[i] = figures.get_Item(i).getBounds();
        }

        return GeometryUtils.union(plottedBounds);
    }

    /**
     * Resets the path.
     */
    public void reset() {
        figures.clear();
        // Restores the same state as a path built with the no-argument constructor.
        fillMode = FillMode.Alternate;
    }

    /**
     * Reverses the order of points in the path.
     */
    public void reverse() {
        // The points in each figure are reversed first. The figure order is reversed after the
        // loop, so the whole path runs from its end to its start.
        Iterator iterator = figures.iterator();
        try {
            while (iterator.hasNext()) {
                ((Figure) iterator.next()).reverse();
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable. Running this in finally
            // means a Figure that throws still releases it.
            if (ValueConverter.isDisposable(iterator, com.aspose.imaging.system.IDisposable.class)) {
                ((com.aspose.imaging.system.IDisposable) iterator).dispose();
            }
        }

        figures.reverse();
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object.
     *
     * @param x     The x-coordinate of the point to test.
     * @param y     The y-coordinate of the point to test.
     * @return      True if the point is contained within this GraphicsPath object; otherwise, false.
     */
    public boolean isVisible(float x, float y) {
        return isVisible(new PointF(x, y));
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object.
     *
     * @param point     The PointF object to test.
     * @return          True if the point is contained within this GraphicsPath object; otherwise, false.
     */
    public boolean isVisible(PointF point) {
        throw new NotImplementedException();
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object.
     *
     * @param x     The x-coordinate of the point to test.
     * @param y     The y-coordinate of the point to test.
     * @return      True if the point is contained within this GraphicsPath object; otherwise, false.
     */
    public boolean isVisible(int x, int y) {
        return isVisible(new PointF(x, y));
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object.
     *
     * @param point     The Point object to test.
     * @return          True if the point is contained within this GraphicsPath object; otherwise, false.
     */
    public boolean isVisible(Point point) {
        return isVisible(Point.to_PointF(point));
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object when drawn
     * using the specified Graphics object.
     *
     * @param x         The x-coordinate of the point to test.
     * @param y         The y-coordinate of the point to test.
     * @param graphics  The Graphics object  drawn to.
     * @return          True if the point is contained within this GraphicsPath object when drawn
     *                  with the specified Graphics object; otherwise, false.
     */
    public boolean isVisible(float x, float y, Graphics graphics) {
        return isVisible(new PointF(x, y), graphics);
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object when drawn
     * using the specified Graphics object.
     *
     * @param point     The PointF object to test.
     * @param graphics  The Graphics object  drawn to.
     * @return          True if the point is contained within this GraphicsPath object when drawn
     *                  with the specified Graphics object; otherwise, false.
     */
    public boolean isVisible(PointF point, Graphics graphics) {
        throw new NotImplementedException();
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object when drawn
     * using the specified Graphics object.
     *
     * @param x         The x-coordinate of the point to test.
     * @param y         The y-coordinate of the point to test.
     * @param graphics  The Graphics object  drawn to.
     * @return          True if the point is contained within this GraphicsPath object when drawn
     *                  with the specified Graphics object; otherwise, false.
     */
    public boolean isVisible(int x, int y, Graphics graphics) {
        return isVisible(new PointF(x, y), graphics);
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object when drawn
     * using the specified Graphics object.
     *
     * @param point     The Point object to test.
     * @param graphics  The Graphics object  drawn to.
     * @return          True if the point is contained within this GraphicsPath object when drawn
     *                  with the specified Graphics object; otherwise, false.
     */
    public boolean isVisible(Point point, Graphics graphics) {
        return isVisible(Point.to_PointF(point), graphics);
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object.
     *
     * @param x     The x-coordinate of the point to test.
     * @param y     The y-coordinate of the point to test.
     * @param pen   A Pen object that determines the width of the outline to test for this GraphicsPath object.
     * @return      True if the point is contained within this GraphicsPath object; otherwise, false.
     */
    public boolean isOutlineVisible(float x, float y, Pen pen) {
        return isOutlineVisible(new PointF(x, y), pen);
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object.
     *
     * @param point     The PointF object to test.
     * @param pen       A Pen object that determines the width of the outline to test for this GraphicsPath object.
     * @return          True if the point is contained within this GraphicsPath object;
     *                  otherwise, false.
     */
    public boolean isOutlineVisible(PointF point, Pen pen) {
        throw new NotImplementedException();
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object when drawn
     * using the specified Graphics object.
     *
     * @param x         The x-coordinate of the point to test.
     * @param y         The y-coordinate of the point to test.
     * @param pen       A Pen object that determines the width of the outline to test for
     *                  this GraphicsPath object.
     * @param graphics  The Graphics object  drawn to.
     * @return          True if the point is contained within this GraphicsPath object when
     *                  drawn with the specified Graphics object; otherwise, false.
     */
    public boolean isOutlineVisible(float x, float y, Pen pen, Graphics graphics) {
        return isOutlineVisible(new PointF(x, y), pen, graphics);
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object when drawn
     * using the specified Graphics object.
     *
     * @param point     The PointF object to test.
     * @param pen       A Pen object that determines the width of the outline to test for
     *                  this GraphicsPath object.
     * @param graphics  The Graphics object  drawn to.
     * @return          True if the point is contained within this GraphicsPath object when
     *                  drawn with the specified Graphics object; otherwise, false.
     */
    public boolean isOutlineVisible(PointF point, Pen pen, Graphics graphics) {
        throw new NotImplementedException();
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object.
     *
     * @param x     The x-coordinate of the point to test.
     * @param y     The y-coordinate of the point to test.
     * @param pen   A Pen object that determines the width of the outline to test for this GraphicsPath object.
     * @return      True if the point is contained within this GraphicsPath object;
     *              otherwise, false.
     */
    public boolean isOutlineVisible(int x, int y, Pen pen) {
        return isOutlineVisible(new PointF(x, y), pen);
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object.
     *
     * @param point     The Point object to test.
     * @param pen       A Pen object that determines the width of the outline to test for this GraphicsPath object.
     * @return          True if the point is contained within this GraphicsPath object;
     *                  otherwise, false.
     */
    public boolean isOutlineVisible(Point point, Pen pen) {
        return isOutlineVisible(Point.to_PointF(point), pen);
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object when drawn
     * using the specified Graphics object.
     *
     * @param x         The x-coordinate of the point to test.
     * @param y         The y-coordinate of the point to test.
     * @param pen       A Pen object that determines the width of the outline to test for
     *                  this GraphicsPath object.
     * @param graphics  The Graphics object  drawn to.
     * @return          True if the point is contained within this GraphicsPath object when
     *                  drawn with the specified Graphics object; otherwise, false.
     */
    public boolean isOutlineVisible(int x, int y, Pen pen, Graphics graphics) {
        return isOutlineVisible(new PointF(x, y), pen, graphics);
    }

    /**
     * Indicates whether the specified point is contained within this GraphicsPath object when drawn
     * using the specified Graphics object.
     *
     * @param point     The Point object to test.
     * @param pen       A Pen object that determines the width of the outline to test for
     *                  this GraphicsPath object.
     * @param graphics  The Graphics object  drawn to.
     * @return          True if the point is contained within this GraphicsPath object when
     *                  drawn with the specified Graphics object; otherwise, false.
     */
    public boolean isOutlineVisible(Point point, Pen pen, Graphics graphics) {
        return isOutlineVisible(Point.to_PointF(point), pen, graphics);
    }

    /**
     * Converts each curve in this GraphicsPath object into a sequence of connected line segments.
     */
    public void flatten() {
        throw new NotImplementedException();
    }

    /**
     * Applies the specified transform matrix to this GraphicsPath object and
     * flattens each curve in it.
     *
     * @param matrix    A Matrix object that represents the transformation to apply
     *                  before flattening the path. Pass null for no transformation.
     */
    public void flatten(Matrix matrix) {
        throw new NotImplementedException();
    }

    /**
     * Applies the specified transform matrix to this GraphicsPath object and
     * flattens each curve in it.
     *
     * @param matrix    A Matrix object that represents the transformation to apply
     *                  before flattening the path. Pass null for no transformation.
     * @param flatness  A value from 0 through 1, inclusive, specifying the maximum
     *                  error between the path and its flattened approximation.
     *                  A flatness of 0.25 indicates that no point on the flattened
     *                  path should deviate by more than a quarter of a pixel from
     *                  the original curve.
     */
    public void flatten(Matrix matrix, float flatness) {
        throw new NotImplementedException();
    }

    /**
     * Replaces this GraphicsPath object with the specified region.
     *
     * @param pen The Pen object to be replaced. Set to null if this GraphicsPath object is not to be replaced.
     */
    public void widen(Pen pen) {
        throw new NotImplementedException();
    }

    /**
     * Replaces this GraphicsPath object with the specified region.
     *
     * @param pen The Pen object to be replaced. Set to null if this GraphicsPath object is not to be replaced.
     * @param matrix The Matrix object to be replaced. Set to null if this GraphicsPath object is not to be replaced.
     */
    public void widen(Pen pen, Matrix matrix) {
        throw new NotImplementedException();
    }

    /**
     * Replaces this GraphicsPath object with the specified region.
     *
     * @param pen The Pen object to be replaced. Set to null if this GraphicsPath object is not to be replaced.
     * @param matrix The Matrix object to be replaced. Set to null if this GraphicsPath object is not to be replaced.
     * @param flatness A value from 0 through 1, inclusive, specifying the maximum
     *                 error between the path and its flattened approximation.
     *                 A flatness of 0.25 indicates that no point on the flattened
     *                 path should deviate by more than a quarter of a pixel from
     *                 the original curve.
     */
    public void widen(Pen pen, Matrix matrix, float flatness) {
        throw new NotImplementedException();
    }

    /**
     * Applies a warp transform, defined by a rectangle and a parallelogram, to this GraphicsPath
     * with the Bilinear warp mode and a default flatness value.
     *
     * @param destPoints Pointer to an array of three points that define a parallelogram.
     * @param srcRect Pointer to a Rectangle structure that defines the rectangle
     *                that is transformed to the parallelogram defined by destPoints.
     */
    public void warp(PointF[] destPoints, RectangleF srcRect) {
        throw new NotImplementedException();
    }

    /**
     * Applies a warp transform, defined by a rectangle and a parallelogram, to this GraphicsPath
     * with the Bilinear warp mode and a default flatness value.
     *
     * @param destPoints Pointer to an array of three points that define a parallelogram.
     * @param srcRect Pointer to a Rectangle structure that defines the rectangle
     *                that is transformed to the parallelogram defined by destPoints.
     * @param matrix  A Matrix object that represents a transformation to apply
     *                to the path before it is warped. Pass NULL for no transformation.
     */
    public void warp(PointF[] destPoints, RectangleF srcRect, Matrix matrix) {
        throw new NotImplementedException();
    }

    /**
     * Applies a warp transform, defined by a rectangle and a parallelogram, to this GraphicsPath.
     *
     * @param destPoints Pointer to an array of three points that define a parallelogram.
     * @param srcRect Pointer to a Rectangle structure that defines the rectangle
     *                that is transformed to the parallelogram defined by destPoints.
     * @param matrix  A Matrix object that represents a transformation to apply
     *                to the path before it is warped. Pass NULL for no transformation.
     * @param warpMode A WarpMode enumeration that specifies the type of warp transform to apply.
     */
    public void warp(PointF[] destPoints, RectangleF srcRect, Matrix matrix, int warpMode) {
        throw new NotImplementedException();
    }

    /**
     * Applies a warp transform, defined by a rectangle and a parallelogram, to this GraphicsPath.
     *
     * @param destPoints Pointer to an array of three points that define a parallelogram.
     * @param srcRect Pointer to a Rectangle structure that defines the rectangle
     *                that is transformed to the parallelogram defined by destPoints.
     * @param matrix  A Matrix object that represents a transformation to apply
     *                to the path before it is warped. Pass NULL for no transformation.
     * @param warpMode A WarpMode enumeration that specifies the type of warp transform to apply.
     * @param flatness Value that specifies how accurate the warp is. Lower values
     *                 produce more accurate warps but may execute more slowly.
     *                 The default value is 0.25.
     */
    public void warp(PointF[] destPoints, RectangleF srcRect, Matrix matrix, int warpMode, float flatness) {
        throw new NotImplementedException();
    }

    /**
     * Adds a figure to this path.
     *
     * @param figure Figure to add to this path.
     */
    public void addFigure(Figure figure) {
        // Only single additions are checked for null here; addFigures checks the array itself.
        if (figure == null) {
            throw new ArgumentNullException("figure");
        }

        figures.addItem(figure);
    }

    /**
     * Adds an array of figures to this path.
     *
     * @param figures Array of figures to add to this path.
     */
    public void addFigures(Figure[] figures) {
        if (figures == null) {
            throw new ArgumentNullException("figures");
        }

        this.figures.addRange(ArrayFactory.toList(figures));
    }

    /**
     * Removes a figure from this path.
     *
     * @param figure Figure to remove from this path.
     */
    public void removeFigure(Figure figure) {
        if (figure == null) {
            throw new ArgumentNullException("figure");
        }

        // Figures are removed by removeItem on the shared list, so they must be the same objects
        // that were added.
        figures.removeItem(figure);
    }

    /**
     * Removes an array of figures from this path.
     *
     * @param figures Array of figures to remove from this path.
     */
    public void removeFigures(Figure[] figures) {
        if (figures == null) {
            throw new ArgumentNullException("figures");
        }

        // Each element is removed separately, in array order.
        for (Figure figure : figures) {
            this.figures.removeItem(figure);
        }
    }

    /**
     * Appends a GraphicsPath object to this path.
     *
     * @param path The GraphicsPath object to add.
     */
    public void addPath(GraphicsPath path) {
        addPath(path, false);
    }

    /**
     * Appends a GraphicsPath object to this path.
     *
     * @param path The GraphicsPath object to add.
     * @param connect Value that specifies whether the first figure in the added path
     *                is part of the last figure of this instance. If the value of
     *                connect is true, the beginning of the added path is connected
     *                to the last point in this instance. If the value is false,
     *                the added path is a separate figure from this instance.
     */
    public void addPath(GraphicsPath path, boolean connect) {
        if (path == null) {
            throw new ArgumentNullException("addingPath");
        }

        // An empty source path leaves this path unchanged, even when connect is true.
        if (path.figures.isEmpty()) {
            return;
        }

        List.Enumerator enumerator = path.figures.iterator();
        // Connecting needs a last figure to join onto. When this path is empty, all figures are
        // appended as separate figures.
        if (connect && !figures.isEmpty()) {
            Figure currentFigure = path.figures.get_Item(0);
            // The shapes of the first source figure are merged into this path's last figure, and
            // that source figure is not added itself.
            figures.get_Item(figures.size() - 1).addShapes(currentFigure.getShapes());
            // This skips the first source figure because its shapes were already merged above.
            if (enumerator.hasNext()) {
                enumerator.next();
            }
        }

        // The remaining Figure objects are added by reference, so the source and this path share
        // them.
        while (enumerator.hasNext()) {
            figures.addItem((Figure) enumerator.next());
        }
    }

    /**
     * Gets the bounding rectangle of this {@code GraphicsPath} object.
     *
     * @param transformMatrix   The {@code Imaging.Matrix} object which defining a transformation.
     *
     * @return A rectangle structure that represents the bounding rectangle for this {@code GraphicsPath} object.
     */
    @Override
    public RectangleF getBounds(Matrix transformMatrix) {
        // Each figure is measured under the matrix and the results are combined. With no figures
        // the array is empty.
        int count = figures.size();
        RectangleF[] bounds = new RectangleF[count];
        for (int i = 0; i < count; ++i) {
            bounds[i] = figures.get_Item(i).getBounds(transformMatrix);
        }

        return GeometryUtils.union(bounds);
    }

    /**
     * Gets the bounding rectangle of this {@code GraphicsPath} object, using the specified {@code Imaging.Matrix} object.
     *
     * @param transformMatrix   The {@code Imaging.Matrix} object which defining a transformation.
     * @param pen               The pen, which used to create this {@code GraphicsPath} object initially.
     *
     * @return A rectangle structure that represents the bounding rectangle for this {@code GraphicsPath} object.
     */
    @Override
    public RectangleF getBounds(Matrix transformMatrix, Pen pen) {
        // Same as the matrix-only form, but the pen is passed through to each figure.
        int count = figures.size();
        RectangleF[] bounds = new RectangleF[count];
        for (int i = 0; i < count; ++i) {
            bounds[i] = figures.get_Item(i).getBounds(transformMatrix, pen);
        }

        return GeometryUtils.union(bounds);
    }

    /**
     * Deep clone
     *
     * @return Clone of object
     */
    public GraphicsPath deepClone() {
        return (GraphicsPath) DeepCloner.deepClone(this);
    }

    /**
     * Transforms each point in the path by applying specified matrix.
     *
     * @param matrix The matrix to be used for point transformation.
     */
    @Override
    public void transform(Matrix matrix) {
        // Each figure is transformed in place. The iterator is disposed in finally, as in reverse.
        Iterator iterator = figures.iterator();
        try {
            while (iterator.hasNext()) {
                ((Figure) iterator.next()).transform(matrix);
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, com.aspose.imaging.system.IDisposable.class)) {
                ((com.aspose.imaging.system.IDisposable) iterator).dispose();
            }
        }
    }
}
