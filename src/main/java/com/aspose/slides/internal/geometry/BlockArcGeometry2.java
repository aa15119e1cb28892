/*
 * Builds a preset outline from fixed coordinates in a 43200 by 43200 grid, so no adjustment value
 * changes its shape; only the text bounds follow the format's real width and height. buildGeometry
 * emits one closed segment made of a chained run of eleven cubicTo calls. It then emits a second
 * segment with mode 5 holding eleven separate moveTo and cubicTo pairs. createPoint scales any
 * point by 1.52 on both axes.
 */
package com.aspose.slides.internal.geometry;

public class BlockArcGeometry2 extends PresetGeometry {
    public BlockArcGeometry2(TextWarpFormat format) {
        super(format);
    }

    @Override
	public GeometryPath buildGeometry() {
        // Each text bound scales the format's width or height by a fixed numerator over 21600
        // through mulDiv, so text placement tracks the shape's size while the outline grid below
        // stays fixed.
        double textLeft = this.mulDiv(this.getFormat().getSize().getWidth(), 2977.0D, 21600.0D);
        double textTop = this.mulDiv(this.getFormat().getSize().getHeight(), 3262.0D, 21600.0D);
        double textRight = this.mulDiv(this.getFormat().getSize().getWidth(), 17087.0D, 21600.0D);
        double textBottom = this.mulDiv(this.getFormat().getSize().getHeight(), 17337.0D, 21600.0D);
        // results are not used
        this.mulDiv(this.getFormat().getSize().getWidth(), 67.0D, 21600.0D);
        this.mulDiv(this.getFormat().getSize().getHeight(), 21577.0D, 21600.0D);
        this.mulDiv(this.getFormat().getSize().getWidth(), 21582.0D, 21600.0D);
        this.mulDiv(this.getFormat().getSize().getHeight(), 1235.0D, 21600.0D);
        GeometryPath path = new GeometryPath(this.getFormat());
        // The segment is given the 43200 grid rather than the shape size, so the literal
        // coordinates that follow are read in that space; it is closed, so the chain starting at
        // (3900, 14370) forms one outline.
        path.addSegment(43200.0D, 43200.0D, 0, false, true);
        path.moveTo(3900.0D, 14370.0D);
        path.cubicTo(9190.0D, 6753.0D, -1.1429249E7D, 7426832.0D);
        path.cubicTo(7267.0D, 5333.0D, -8646143.0D, 5396714.0D);
        path.cubicTo(5945.0D, 4365.0D, -8748475.0D, 5983381.0D);
        path.cubicTo(6595.0D, 4857.0D, -7859164.0D, 7034504.0D);
        path.cubicTo(7273.0D, 5333.0D, -4722533.0D, 6541615.0D);
        path.cubicTo(9220.0D, 6775.0D, -2776035.0D, 7816140.0D);
        path.cubicTo(7867.0D, 5785.0D, 37501.0D, 6842000.0D);
        path.cubicTo(9215.0D, 6752.0D, 1347096.0D, 6910353.0D);
        path.cubicTo(10543.0D, 7720.0D, 3974558.0D, 4542661.0D);
        path.cubicTo(5918.0D, 4360.0D, -1.6496525E7D, 8804134.0D);
        path.cubicTo(5945.0D, 4345.0D, -1.480971E7D, 9151131.0D);
        path.close();
        // The second segment reuses the same grid with mode 5 and has no close call; each moveTo
        // starts a fresh stroke, so its eleven cubicTo pieces are not joined to one another.
        path.addSegment(43200.0D, 43200.0D, 5, false, true);
        path.moveTo(4693.0D, 26177.0D);
        path.cubicTo(5945.0D, 4345.0D, 5204520.0D, 1585770.0D);
        path.moveTo(6928.0D, 34899.0D);
        path.cubicTo(5918.0D, 4360.0D, 4416628.0D, 686848.0D);
        path.moveTo(16478.0D, 39090.0D);
        path.cubicTo(9215.0D, 6752.0D, 8257449.0D, 844866.0D);
        path.moveTo(28827.0D, 34751.0D);
        path.cubicTo(9215.0D, 6752.0D, 387196.0D, 959901.0D);
        path.moveTo(34129.0D, 22954.0D);
        path.cubicTo(7867.0D, 5785.0D, -4217541.0D, 4255042.0D);
        path.moveTo(41798.0D, 15354.0D);
        path.cubicTo(7273.0D, 5333.0D, 1819082.0D, 1665090.0D);
        path.moveTo(38324.0D, 5426.0D);
        path.cubicTo(6595.0D, 4857.0D, -824660.0D, 891534.0D);
        path.moveTo(29078.0D, 3952.0D);
        path.cubicTo(6595.0D, 4857.0D, -8950887.0D, 1091722.0D);
        path.moveTo(22141.0D, 4720.0D);
        path.cubicTo(5945.0D, 4365.0D, -9809656.0D, 1061181.0D);
        path.moveTo(14000.0D, 5192.0D);
        path.cubicTo(9190.0D, 6753.0D, -4002417.0D, 739161.0D);
        path.moveTo(4127.0D, 15789.0D);
        path.cubicTo(9190.0D, 6753.0D, 9459261.0D, 711490.0D);
        path.setTextBounds(new ShapeBounds(textLeft, textTop, textRight, textBottom));
        return path;
    }

    /**
     * Both coordinates get the same factor; for x = 10 and y = 20 the result holds about 15.2 and
     * 30.4, the float inputs being widened to double before the multiplication.
     */
    @Override
	public Size2 createPoint(float x, float y) {
        return new Size2(x * 1.52D, y * 1.52D);
    }

    /**
     * No adjustment values are registered, which matches buildGeometry reading none.
     */
    @Override
	protected void addDefaults(GeometryDefaults.AdjustmentValues values) {
    }
}
