/*
 * Renders a rectangle spec given by its centre, size, corner radius and angle, drawing it as a
 * rounded rectangle and rotating it about its centre when the angle is non-zero.
 */
package com.aspose.imaging.internal.cmxrender;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRectangleSpec;
import com.aspose.imaging.internal.cmx.render.CmxRenderContext;
import com.aspose.imaging.internal.cmx.render.SpecRenderer;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.io.AngleUtils;

public class CmxRectangleRenderer extends SpecRenderer<CmxRectangleSpec> {

    public CmxRectangleRenderer(CmxRectangleSpec reflect) {
        super(reflect);
    }

    @Override
    public void render(CmxRenderContext ctx) {
        // Converts the centre-based geometry to a top-left origin; for example, centre (50, 40)
        // and size 20x10 give the rect (40, 35, 20, 10).
        RectangleF rect = new RectangleF(
                this.spec.getCenterX() - this.spec.getWidth() / 2,
                this.spec.getCenterY() - this.spec.getHeight() / 2,
                this.spec.getWidth(), this.spec.getHeight());

        // A zero or negative radius gives an empty corner size.
        SizeF sizeF = spec.getRadius() > 0 ? new SizeF(spec.getRadius(), spec.getRadius()) : SizeF.getEmpty();

        // The unrotated rectangle is reported even when the shape is drawn rotated.
        ctx.renderObject(rect);
        if (this.spec.getAngle() == 0) {
            ctx.drawRoundedRect(rect, sizeF);
        } else {
            Matrix2 matrix2 = new Matrix2();
            matrix2.rotateAround((float) AngleUtils.toRadians(this.spec.getAngle()),
                    new PathPoint(this.spec.getCenterX(), this.spec.getCenterY()), 1);

            ctx.pushGroup(matrix2);
            ctx.drawRoundedRect(rect, sizeF);
            ctx.applyStyles();
        }
    }
}
