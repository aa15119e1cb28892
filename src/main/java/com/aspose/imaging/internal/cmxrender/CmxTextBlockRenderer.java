/*
 * Draws a text block one character at a time at the per-character locations stored in the spec.
 * This happens inside a group built from the spec matrix with Y flipped. The union of the measured
 * character boxes is reported as the object's bounds.
 */
package com.aspose.imaging.internal.cmxrender;

import com.aspose.imaging.Font;
import com.aspose.imaging.Graphics;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.extensions.RectangleExtensions;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxTextBlockSpec;
import com.aspose.imaging.internal.cmxreader2.MatrixUtils;
import com.aspose.imaging.internal.cmx.render.CmxRenderContext;
import com.aspose.imaging.internal.cmx.render.SpecRenderer;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.fonts2.FontFactory;

public class CmxTextBlockRenderer extends SpecRenderer<CmxTextBlockSpec> {

    public CmxTextBlockRenderer(CmxTextBlockSpec reflect) {
        super(reflect);
    }

    @Override
    public void render(CmxRenderContext ctx) {
        Matrix2 affineMatrix = MatrixUtils.toAffine(this.spec.getMatrix());
        //inverse Y in relative text space
        affineMatrix.scale(1f, -1f, 0);

        ctx.pushGroup(affineMatrix);

        com.aspose.imaging.Font imagingFont = this.spec.getFont();
        // The context font is created from the spec font's name, size and style, while the
        // measuring below still uses the spec font itself.
        ctx.setFont(FontFactory.getInstance().createFont(
                imagingFont.getName(),
                imagingFont.getSize(),
                imagingFont.getStyle()));

        RectangleF boundsAny = RectangleF.getEmpty();

        String rawStr = this.spec.getText();
        int charCounter = rawStr.length();
        PointF[] relativeCharLocations = this.spec.getCharLocations();

        // Character locations are indexed by text position, so the location array must be at least
        // as long as the text.
        for (int i = 0; i < charCounter; i++) {
            char ch = this.spec.getText().charAt(i);
            // Ignorable and combining characters are neither drawn nor counted in the bounds, and
            // their locations are skipped.
            if (CharUtils.isIgnorable(ch) || CharUtils.isCombining(ch)) {
                continue;
            }

            String s = StringUtils2.substring(this.spec.getText(), i, 1);

            // The clone's Y is negated, not the stored location, which matches the Y flip applied
            // to the group.
            PointF charRelativePos = relativeCharLocations[i].Clone();
            charRelativePos.setY(-charRelativePos.getY());
            ctx.drawText(s, charRelativePos);

            SizeF measureString = Graphics.measureString(imagingFont, s);

            // The first drawn character seeds the bounds, and later ones are unioned in and copied
            // back; if nothing is drawn, the empty rectangle is reported.
            if (boundsAny.isEmpty()) {
                boundsAny = new RectangleF(charRelativePos, measureString);
            } else {
                RectangleExtensions.unionWith(boundsAny, new RectangleF(charRelativePos, measureString))
                        .CloneTo(boundsAny);
            }
        }


        ctx.renderObject(boundsAny);
        ctx.applyStyles();
    }
}
