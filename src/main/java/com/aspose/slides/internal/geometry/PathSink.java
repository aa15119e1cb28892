package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fonts.LinePoint;
import com.aspose.slides.internal.font.Matrix2D;
import com.aspose.slides.internal.fonts.MovePoint;
import com.aspose.slides.internal.fonts.PathListener;

/**
 * Sink which receive path data from typeface
 */
final class PathSink implements PathListener {
    private final PathBounds bounds;

    // Point which keep current position
    private PointF2 current;

    /**
     * inner constructor
     */
    public PathSink(PathBounds bounds) {
        current = new PointF2();
        this.bounds = bounds;
    }

    /// <summary>
    /// Moves path to position
    /// </summary>
    /// <param name="to">To value</param>
    @Override
    public final void moveTo(MovePoint to) {
        // A move starts a new figure, so the bounds tracker drops its open-figure state before the
        // start point changes.
        bounds.resetFigure();

        current.setX((float) to.getX());
        current.setY((float) to.getY());
    }

    /// <summary>
    /// Draws line to specified point
    /// </summary>
    /// <param name="to">To point</param>
    @Override
    public final void lineTo(LinePoint to) {
        float px = (float) to.getX();
        float py = (float) to.getY();

        // Segments are reported from the previous end point, so current must be updated after each
        // line or curve.
        this.bounds.lineTo(this.current.getX(), this.current.getY(), px, py);

        this.current.setX(px);
        this.current.setY(py);
    }

    /// <summary>
    /// Draws curve through specified points
    /// </summary>
    /// <param name="curve">Curve matrix</param>
    @Override
    public final void curveTo(Matrix2D curve) {
        // update current figure
        float px = (float) curve.getDx();
        float py = (float) curve.getDy();

        // The curve matrix carries the two control points in M11/M12 and M21/M22 and the end point
        // in Dx/Dy.
        this.bounds.curveTo(this.current.getX(), this.current.getY(), (float) curve.getM11(), (float) curve.getM12(),
                (float) curve.getM21(), (float) curve.getM22(), px, py);

        this.current.setX(px);
        this.current.setY(py);
    }

    /// <summary>
    /// Finilize current path
    /// </summary>
    @Override
    public final void end() {
        this.bounds.resetFigure();
    }
}
