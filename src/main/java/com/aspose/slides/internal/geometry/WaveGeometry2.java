/*
 * Produces the same fixed grid outline that BlockArcGeometry2 builds, plus three circles of
 * growing size set along the line from a tail point toward the shape's edge. The tail comes from
 * adj1 and adj2 as offsets from the centre. From the tail the method finds the edge point, the gap
 * vector and its length, then spaces the circles along that vector. The circles and the fixed
 * outline are each emitted once in mode 0 and again in mode 5, and updateGuides receives the tail
 * offsets before the path is built.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class WaveGeometry2 extends PresetGeometry {
    public WaveGeometry2(TextWarpFormat format) {
        super(format);
    }

    @Override
	public GeometryPath buildGeometry() {
        // adj1 and adj2 are used without any pin, so the tail offset follows whatever values are
        // stored, including the negative default for adj1.
        double dxTail = this.mulDiv(this.getFormat().getSize().getWidth(), this.getAdjustments().get("adj1"), 100000.0D);
        double dyTail = this.mulDiv(this.getFormat().getSize().getHeight(), this.getAdjustments().get("adj2"), 100000.0D);
        double tailX = this.addSub(this.getFormat().getSize().getWidth() / 2.0D, dxTail, 0.0D);
        double tailY = this.addSub(this.getFormat().getSize().getHeight() / 2.0D, dyTail, 0.0D);
        // angleDx and angleDy come from the tail offset through sinAtan and cosAtan. They are then
        // fed into a second pair of calls with the half width and half height to give edgeDx and
        // edgeDy, the edge point's offset from the centre.
        double angleDx = this.sinAtan(this.getFormat().getSize().getHeight() / 2.0D, dxTail, dyTail);
        double angleDy = this.cosAtan(this.getFormat().getSize().getWidth() / 2.0D, dxTail, dyTail);
        double edgeDx = this.sinAtan(this.getFormat().getSize().getWidth() / 2.0D, angleDx, angleDy);
        double edgeDy = this.cosAtan(this.getFormat().getSize().getHeight() / 2.0D, angleDx, angleDy);
        double edgeX = this.addSub(this.getFormat().getSize().getWidth() / 2.0D, edgeDx, 0.0D);
        double edgeY = this.addSub(this.getFormat().getSize().getHeight() / 2.0D, edgeDy, 0.0D);
        // gapX and gapY run from the tail to the edge point, and gapLength, their distance, is the
        // divisor that turns each circle distance into x and y offsets along this direction.
        double gapX = this.addSub(edgeX, 0.0D, tailX);
        double gapY = this.addSub(edgeY, 0.0D, tailY);
        double gapLength = this.distance(gapX, gapY, 0.0D);
        // circleSpacing starts from gapLength less a 6600 share of the smaller dimension, passed
        // through mulDiv with 1 and 3. The second circle sits one spacing plus thirdRadius along
        // the gap, and the third sits a 4800 share plus two spacings along it.
        double circleSpacing = this.mulDiv(this.addSub(gapLength, 0.0D, this.mulDiv(MathHelper.min(this.getFormat().getSize().getHeight(), this.getFormat().getSize().getWidth()), 6600.0D, 21600.0D)), 1.0D, 3.0D);
        double thirdRadius = this.mulDiv(MathHelper.min(this.getFormat().getSize().getHeight(), this.getFormat().getSize().getWidth()), 1800.0D, 21600.0D);
        double secondDistance = this.addSub(circleSpacing, thirdRadius, 0.0D);
        double secondDx = this.mulDiv(secondDistance, gapX, gapLength);
        double secondDy = this.mulDiv(secondDistance, gapY, gapLength);
        double secondX = this.addSub(secondDx, tailX, 0.0D);
        double secondY = this.addSub(secondDy, tailY, 0.0D);
        double thirdDistance = this.mulDiv(MathHelper.min(this.getFormat().getSize().getHeight(), this.getFormat().getSize().getWidth()), 4800.0D, 21600.0D);
        thirdDistance = this.addSub(thirdDistance, this.mulDiv(circleSpacing, 2.0D, 1.0D), 0.0D);
        double thirdDx = this.mulDiv(thirdDistance, gapX, gapLength);
        double thirdDy = this.mulDiv(thirdDistance, gapY, gapLength);
        double thirdX = this.addSub(thirdDx, tailX, 0.0D);
        double thirdY = this.addSub(thirdDy, tailY, 0.0D);
        // The radii scale the smaller dimension by 600, 1200 and 1800 over 21600, for the circle
        // at the tail, the second circle and the third circle respectively.
        double secondRadius = this.mulDiv(MathHelper.min(this.getFormat().getSize().getHeight(), this.getFormat().getSize().getWidth()), 1200.0D, 21600.0D);
        double firstRadius = this.mulDiv(MathHelper.min(this.getFormat().getSize().getHeight(), this.getFormat().getSize().getWidth()), 600.0D, 21600.0D);
        // Each start x is a circle's centre x combined with its radius; each moveTo pairs it with
        // that circle's centre y, and the following cubicTo uses the same radius on both axes.
        double firstStartX = this.addSub(tailX, firstRadius, 0.0D);
        double secondStartX = this.addSub(secondX, secondRadius, 0.0D);
        double thirdStartX = this.addSub(thirdX, thirdRadius, 0.0D);
        double textLeft = this.mulDiv(this.getFormat().getSize().getWidth(), 2977.0D, 21600.0D);
        double textTop = this.mulDiv(this.getFormat().getSize().getHeight(), 3262.0D, 21600.0D);
        double textRight = this.mulDiv(this.getFormat().getSize().getWidth(), 17087.0D, 21600.0D);
        double textBottom = this.mulDiv(this.getFormat().getSize().getHeight(), 17337.0D, 21600.0D);
        // results are not used
        this.mulDiv(this.getFormat().getSize().getWidth(), 67.0D, 21600.0D);
        this.mulDiv(this.getFormat().getSize().getHeight(), 21577.0D, 21600.0D);
        this.mulDiv(this.getFormat().getSize().getWidth(), 21582.0D, 21600.0D);
        this.mulDiv(this.getFormat().getSize().getHeight(), 1235.0D, 21600.0D);
        // updateGuides receives the raw tail offsets, not any of the positions derived from them.
        this.updateGuides(dxTail, dyTail);
        GeometryPath path = new GeometryPath(this.getFormat());
        // Circles come first in closed mode-0 segments, then the fixed outline, then the circles
        // again in closed mode-5 segments, so the start and centre values must stay unchanged
        // between the two copies.
        path.addSegment(this.getFormat().getSize().getWidth(), this.getFormat().getSize().getHeight(), 0, false, true);
        path.moveTo(firstStartX, tailY);
        path.cubicTo(firstRadius, firstRadius, 0.0D, 2.16E7D);
        path.close();
        path.addSegment(this.getFormat().getSize().getWidth(), this.getFormat().getSize().getHeight(), 0, false, true);
        path.moveTo(secondStartX, secondY);
        path.cubicTo(secondRadius, secondRadius, 0.0D, 2.16E7D);
        path.close();
        path.addSegment(this.getFormat().getSize().getWidth(), this.getFormat().getSize().getHeight(), 0, false, true);
        path.moveTo(thirdStartX, thirdY);
        path.cubicTo(thirdRadius, thirdRadius, 0.0D, 2.16E7D);
        path.close();
        // This block repeats, coordinate for coordinate, the grid outline of
        // BlockArcGeometry2.buildGeometry, including its closed mode-0 segment and its eleven
        // mode-5 strokes.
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
        // Each circle again gets its own segment and close call, mirroring the mode-0 copies at
        // the start of the path.
        path.addSegment(this.getFormat().getSize().getWidth(), this.getFormat().getSize().getHeight(), 5, false, true);
        path.moveTo(firstStartX, tailY);
        path.cubicTo(firstRadius, firstRadius, 0.0D, 2.16E7D);
        path.close();
        path.addSegment(this.getFormat().getSize().getWidth(), this.getFormat().getSize().getHeight(), 5, false, true);
        path.moveTo(secondStartX, secondY);
        path.cubicTo(secondRadius, secondRadius, 0.0D, 2.16E7D);
        path.close();
        path.addSegment(this.getFormat().getSize().getWidth(), this.getFormat().getSize().getHeight(), 5, false, true);
        path.moveTo(thirdStartX, thirdY);
        path.cubicTo(thirdRadius, thirdRadius, 0.0D, 2.16E7D);
        path.close();
        path.setTextBounds(new ShapeBounds(textLeft, textTop, textRight, textBottom));
        return path;
    }

    /**
     * Uses the same 1.52 factor on both axes as BlockArcGeometry2.createPoint.
     */
    @Override
	public Size2 createPoint(float x, float y) {
        return new Size2(x * 1.52D, y * 1.52D);
    }

    /**
     * adj1 defaults to -20833 and adj2 to 62500; since buildGeometry applies no pin, these pass
     * straight into dxTail and dyTail.
     */
    @Override
	protected void addDefaults(GeometryDefaults.AdjustmentValues values) {
        values.set("adj1", -20833.0D);
        values.set("adj2", 62500.0D);
    }
}
