/*
 * Builds eight separate closed three-point subpaths around the shape and a final closed curve, all
 * from the one adjustment "adj", fixed ratios over 32768 and 21600, and the shape size. Four
 * subpaths start at the edge midpoints. The other four start at points set by fixed size
 * fractions. The text box comes from valc and valn_c, which depend on adj but feed nothing else.
 */
package com.aspose.slides.internal.geometry;

public class OneAdjustShapeBuilder extends PresetGeometryBase {
    public OneAdjustShapeBuilder(ShapeContext shapeContext) {
        super(shapeContext);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj is held to 12500..46875, so the default of 25000 is used unchanged.
        double adjValue = clamp(12500.0, getAdjustValues().getValue("adj"), 46875.0);
        // val1 is the base for everything adj moves: the final curve and, through valcdta and
        // valn_cdta, the base points of every triangle.
        double val1 = offsetBy(50000.0, 0.0, adjValue);
        double valcosA = scaleProduct(val1, 30274.0, 32768.0);
        double valsinA = scaleProduct(val1, 12540.0, 32768.0);
        // results not used
        offsetBy(valcosA, 50000.0, 0.0);
        offsetBy(valsinA, 50000.0, 0.0);
        double valcdta = offsetBy(50000.0, 0.0, valcosA);
        double valn_cdta = offsetBy(50000.0, 0.0, valsinA);
        // halfAngle feeds only valc and valn_c, which set nothing but the text box.
        double halfAngle = scaleProduct(val1, 23170.0, 32768.0);
        double valc = offsetBy(50000.0, halfAngle, 0.0);
        double valn_c = offsetBy(50000.0, 0.0, halfAngle);
        // Every triangle guide below descends from sixtyTwoDegrees and seventeenDegrees. Each is
        // offset by 3662 or 12500 and paired with an offsetBy against 100000 that the path uses
        // for the opposite side, as x__62Degrees for the right triangle and x_sixtyTwoDegrees for
        // the left.
        double sixtyTwoDegrees = scaleProduct(valcdta, 3.0, 4.0);
        double seventeenDegrees = scaleProduct(valn_cdta, 3.0, 4.0);
        double yoffsetBelow62Degrees = offsetBy(sixtyTwoDegrees, 3662.0, 0.0);
        double yoffsetBelow17Degrees = offsetBy(seventeenDegrees, 3662.0, 0.0);
        double noneight_sinA = offsetBy(seventeenDegrees, 12500.0, 0.0);
        double _62Degrees = offsetBy(100000.0, 0.0, sixtyTwoDegrees);
        double _227Degrees = offsetBy(100000.0, 0.0, yoffsetBelow62Degrees);
        double _17Degrees = offsetBy(100000.0, 0.0, yoffsetBelow17Degrees);
        double _117Degrees = offsetBy(100000.0, 0.0, noneight_sinA);
        // These four guides are fixed fractions of the size and do not depend on adj.
        // x_threeDegrees comes from the height and serves as a y coordinate, while y_threeDegrees
        // comes from the width and serves as an x coordinate; together they place the tips of the
        // four non-midpoint triangles.
        double x_eighteenDegrees = scaleProduct(getShapeContext().getSize().getWidth(), 18436.0, 21600.0);
        double x_threeDegrees = scaleProduct(getShapeContext().getSize().getHeight(), 3163.0, 21600.0);
        double y_threeDegrees = scaleProduct(getShapeContext().getSize().getWidth(), 3163.0, 21600.0);
        double y_eighteenDegrees = scaleProduct(getShapeContext().getSize().getHeight(), 18436.0, 21600.0);
        double x_valcc = scaleProduct(getShapeContext().getSize().getWidth(), valc, 100000.0);
        double x_valn_cc = scaleProduct(getShapeContext().getSize().getWidth(), valn_c, 100000.0);
        double x_sixtyTwoDegrees = scaleProduct(getShapeContext().getSize().getWidth(), sixtyTwoDegrees, 100000.0);
        double x_yoffsetBelow62Degrees =
                scaleProduct(getShapeContext().getSize().getWidth(), yoffsetBelow62Degrees, 100000.0);
        double x_yoffsetBelow17Degrees =
                scaleProduct(getShapeContext().getSize().getWidth(), yoffsetBelow17Degrees, 100000.0);
        double x_noneight_sinA = scaleProduct(getShapeContext().getSize().getWidth(), noneight_sinA, 100000.0);
        double x__62Degrees = scaleProduct(getShapeContext().getSize().getWidth(), _62Degrees, 100000.0);
        double x__227Degrees = scaleProduct(getShapeContext().getSize().getWidth(), _227Degrees, 100000.0);
        double x__17Degrees = scaleProduct(getShapeContext().getSize().getWidth(), _17Degrees, 100000.0);
        double x__117Degrees = scaleProduct(getShapeContext().getSize().getWidth(), _117Degrees, 100000.0);
        // currentX, taken from adjValue, starts the final curve. currentY (from the width) and
        // y_val1 (from the height) are its first two arguments.
        double currentX = scaleProduct(getShapeContext().getSize().getWidth(), adjValue, 100000.0);
        double currentY = scaleProduct(getShapeContext().getSize().getWidth(), val1, 100000.0);
        double y_val1 = scaleProduct(getShapeContext().getSize().getHeight(), val1, 100000.0);
        double y_valc = scaleProduct(getShapeContext().getSize().getHeight(), valc, 100000.0);
        double y_valn_c = scaleProduct(getShapeContext().getSize().getHeight(), valn_c, 100000.0);
        double y_sixtyTwoDegrees = scaleProduct(getShapeContext().getSize().getHeight(), sixtyTwoDegrees, 100000.0);
        double y_yoffsetBelow62Degrees =
                scaleProduct(getShapeContext().getSize().getHeight(), yoffsetBelow62Degrees, 100000.0);
        double y_yoffsetBelow17Degrees =
                scaleProduct(getShapeContext().getSize().getHeight(), yoffsetBelow17Degrees, 100000.0);
        double y_noneight_sinA = scaleProduct(getShapeContext().getSize().getHeight(), noneight_sinA, 100000.0);
        double y__62Degrees = scaleProduct(getShapeContext().getSize().getHeight(), _62Degrees, 100000.0);
        double y__227Degrees = scaleProduct(getShapeContext().getSize().getHeight(), _227Degrees, 100000.0);
        double y__17Degrees = scaleProduct(getShapeContext().getSize().getHeight(), _17Degrees, 100000.0);
        double y__117Degrees = scaleProduct(getShapeContext().getSize().getHeight(), _117Degrees, 100000.0);
        GeometryPath path = new GeometryPath(getShapeContext());
        path.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 0, false,
                true);
        // Right triangle: the tip is at the right middle point, and the base lies on the vertical
        // line x__62Degrees between y__117Degrees and y_noneight_sinA.
        path.moveTo(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight() / 2.0);
        path.lineTo(x__62Degrees, y__117Degrees);
        path.lineTo(x__62Degrees, y_noneight_sinA);
        path.close();
        // The remaining seven triangles follow the same pattern, each started at its own tip and
        // closed on its own, so none is joined to another or to the final curve.
        path.moveTo(x_eighteenDegrees, x_threeDegrees);
        path.lineTo(x__227Degrees, y_yoffsetBelow17Degrees);
        path.lineTo(x__17Degrees, y_yoffsetBelow62Degrees);
        path.close();
        // Top triangle: the tip is at the top middle point, and the base lies on the horizontal
        // line y_sixtyTwoDegrees, matching how the right triangle uses x__62Degrees.
        path.moveTo(getShapeContext().getSize().getWidth() / 2.0, 0.0);
        path.lineTo(x__117Degrees, y_sixtyTwoDegrees);
        path.lineTo(x_noneight_sinA, y_sixtyTwoDegrees);
        path.close();
        path.moveTo(y_threeDegrees, x_threeDegrees);
        path.lineTo(x_yoffsetBelow17Degrees, y_yoffsetBelow62Degrees);
        path.lineTo(x_yoffsetBelow62Degrees, y_yoffsetBelow17Degrees);
        path.close();
        path.moveTo(0.0, getShapeContext().getSize().getHeight() / 2.0);
        path.lineTo(x_sixtyTwoDegrees, y_noneight_sinA);
        path.lineTo(x_sixtyTwoDegrees, y__117Degrees);
        path.close();
        path.moveTo(y_threeDegrees, y_eighteenDegrees);
        path.lineTo(x_yoffsetBelow62Degrees, y__17Degrees);
        path.lineTo(x_yoffsetBelow17Degrees, y__227Degrees);
        path.close();
        path.moveTo(getShapeContext().getSize().getWidth() / 2.0, getShapeContext().getSize().getHeight());
        path.lineTo(x_noneight_sinA, y__62Degrees);
        path.lineTo(x__117Degrees, y__62Degrees);
        path.close();
        path.moveTo(x_eighteenDegrees, y_eighteenDegrees);
        path.lineTo(x__17Degrees, y__227Degrees);
        path.lineTo(x__227Degrees, y__17Degrees);
        path.close();
        // The last subpath is one cubicTo started at (currentX, height/2) and closed at once. Its
        // last two arguments are constants, so adj changes only its start and its first two
        // arguments.
        path.moveTo(currentX, getShapeContext().getSize().getHeight() / 2.0);
        path.cubicTo(y_val1, currentY, 10800000.0, 21600000.0);
        path.close();
        // Only valn_c and valc set the text box, so it moves with adj but ignores the triangle
        // guides.
        path.setTextBounds(new GuideValues(x_valn_cc, y_valn_c, x_valcc, y_valc));
        return path;
    }

    @Override
    protected void putDefaultAdjustments(GeometryDefaults.AdjustmentValues values) {
        // Default adj is 25000, within the 12500..46875 clamp.
        values.addValue("adj", 25000.0);
    }
}
