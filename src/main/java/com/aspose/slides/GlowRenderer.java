/*
 * Paints a soft glow behind a shape through a bitmap. A constructor copies the glow colour and
 * radius out of either glow type. drawGlow clones the outline and draws its line and/or fill on a
 * buffer padded by line width plus radius. It then recolours the pixels, blurs the alpha channel
 * twice, and draws the buffer back at the padded offset. getGlowPath reports bounds enlarged by
 * the same radius.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;

class GlowRenderer {
    private com.aspose.slides.internal.fs.ArgbColor glowColor;
    private double radius;

    /**
     * Requires the colour to be a ColorFormat; its colour holder is copied into glowColor.
     */
    public GlowRenderer(IGlow glowEffectiveData) {
        this.glowColor = new com.aspose.slides.internal.fs.ArgbColor();
        if (glowEffectiveData == null) {
            throw new ArgumentNullException("glowEffectiveData is null.");
        }
        ((ColorFormat) glowEffectiveData.getColor()).getColorHolder().copyTo(this.glowColor);
        radius = glowEffectiveData.getRadius();
    }

    public GlowRenderer(IGlowEffectiveData glowEffectiveData) {
        this.glowColor = new com.aspose.slides.internal.fs.ArgbColor();
        if (glowEffectiveData == null) {
            throw new ArgumentNullException("glowEffectiveData is null.");
        }
        ((GlowEffectiveData)glowEffectiveData).getColorData().copyTo(this.glowColor);
        radius = glowEffectiveData.getRadius();
    }

    public final void drawGlow(GraphicsRenderer g, com.aspose.slides.internal.drawing6.Geometry shapePath, FillRenderer fill, ArrowheadBuilder line) {
        // A fill or line counts only if it is present with a non-zero fill type. Fill type 1 is
        // also dropped when its fore colour's unsigned colour type is 0 or 1.
        boolean drawFill = ((fill != null) && (fill.getFillType() != 0));
        if (drawFill && (fill.getFillType() == 1)) {
            if ((fill.getForeColor2().getColorType() & 0xFF) <= 1)
                drawFill = false;
        }
        boolean drawLine = ((line != null) && (line.hasLine()) && (line.getLineFill().getFillType() != 0));
        if (drawLine && (line.getLineFill().getFillType() == 1)) {
            if ((line.getLineFill().getForeColor2().getColorType() & 0xFF) <= 1)
                drawLine = false;
        }
        // Nothing is allocated when neither part would be drawn.
        if (!drawFill && !drawLine)
            return;

        com.aspose.slides.internal.fs.Bitmap shadowBuffer = null;
        com.aspose.slides.internal.fs.ArgbColor color;

        com.aspose.slides.internal.drawing6.Geometry sp = shapePath;
        try {
            // Works on a deep clone because the translation below mutates the path; the finally
            // block disposes it.
            sp = com.aspose.slides.internal.runtime.TypeChecks.castTo(shapePath.deepClone(), com.aspose.slides.internal.drawing6.Geometry.class);
            float sz = 0;

            if ((line != null) && line.hasLine())
                sz = (float) line.getLineWidth();

            com.aspose.slides.internal.fs.FloatRectangle b = sp.getPathInfo().getBounds();
            double r = radius;

            color = glowColor.copy();

            {
                // The buffer adds sz + r on every side: bounds 100 wide with a 2-unit line and
                // radius 10 give 100 + 4 + 20 = 124 pixels.
                shadowBuffer = new com.aspose.slides.internal.fs.Bitmap(
                        com.aspose.slides.internal.runtime.TypeChecks.toRoundedInt(b.getWidth() + 2.0F * sz + 2.0 * r, 14), com.aspose.slides.internal.runtime.TypeChecks.toRoundedInt(b.getHeight() + 2.0F * sz + 2.0 * r, 14));
                if (g.getCanvas() != null) {
                    shadowBuffer.setResolution(g.getCanvas().getDpiX(), g.getCanvas().getDpiY());
                }

                // Buffer origin in page space: with bounds x 50, line width 2 and radius 10, x is
                // 50 - 12 = 38, so the translated shape starts 12 pixels inside the buffer.
                com.aspose.slides.internal.graphics.PointF offset = new com.aspose.slides.internal.graphics.PointF((float) ((double) b.getX() - ((double) sz + r)), (float) ((double) b.getY() - ((double) sz + r)));

                com.aspose.slides.internal.drawing6.Matrix2 trans = new com.aspose.slides.internal.drawing6.Matrix2();
                trans.translate6(-offset.getX(), -offset.getY());
                sp.transform(trans);

                com.aspose.slides.internal.fs.GraphicsContext vg = GraphicsUtil.createContext(shadowBuffer, g);
                try {
                    vg.setPaint3(com.aspose.slides.internal.fs.ArgbColor.fromArgb(0).copy());

                    if (drawLine) {
                        com.aspose.slides.internal.fs.PenSettings pen = line.getPenSettings();
                        try {
                            pen.setColor(color.copy());
                            vg.drawString(pen, sp);
                        } finally {
                            if (pen != null)
                                pen.dispose();
                        }
                    }
                    if (drawFill) {
                        com.aspose.slides.internal.fs.TransformedPaint tp = new ShadowBitmapFactory(fill).getCanvas();
                        try {
                            com.aspose.slides.internal.drawing6.Matrix2 fillTransform = GraphicsUtil.computeTransform(tp);
                            // The fill paint's own transform is combined with the same
                            // translation, so its pattern stays aligned with the moved path.
                            fillTransform.multiply(trans, 1);
                            GraphicsUtil.applyTransform(tp, fillTransform);

                            vg.drawStringResource(tp, sp);
                        } finally {
                            if (tp != null)
                                tp.dispose();
                        }
                    }
                } finally {
                    if (vg != null)
                        vg.dispose();
                }

                byte[] data = GraphicsUtil.getPixels(shadowBuffer);
                int[] alpha = new int[data.length];
                int t = 0;

                byte colorAlpha = color.getAlpha();
                byte colorB = color.getBlue();
                byte colorG = color.getGreen();
                byte colorR = color.getRed();

                // Pixels are four bytes in blue, green, red, alpha order. Every colour channel
                // becomes the glow colour, fully opaque pixels take the glow alpha, and each
                // pixel's alpha goes into one entry of alpha.
                for (int i = 0; i < data.length; i += 4) {
                    data[i] = colorB;
                    data[i + 1] = colorG;
                    data[i + 2] = colorR;
                    if ((data[i + 3] & 0xFF) == 255) {
                        data[i + 3] = colorAlpha;
                    }

                    alpha[t++] = data[i + 3] & 0xFF;
                }

                float bc1x = 5.3F;//Blur cycle 1
                float bc2x = 6.0F;
                int nc = 3;//numberOfBlurCycles
                int[] blurBuf = new int[alpha.length];

                // The first blur uses r / 5.3 over three cycles, about 1.89 for r = 10.
                StackBlurFilter.blur(alpha, blurBuf, shadowBuffer.getWidth(), shadowBuffer.getHeight(), r / bc1x, nc);

                int alpha8 = color.getAlpha() & 0xFF;
                // Any pixel the first blur reached becomes solid glow alpha, widening the shape
                // into a flat halo. The second blur of r / 6.0, about 1.67 for r = 10, then
                // softens its edge.
                for (int i = 0; i < blurBuf.length; i++) {
                    if (blurBuf[i] != 0)
                        blurBuf[i] = alpha8;
                }

                StackBlurFilter.blur(blurBuf, alpha, shadowBuffer.getWidth(), shadowBuffer.getHeight(), r / bc2x, nc);

                t = 0;
                // Writes the blurred alpha back into every fourth byte and keeps the recoloured
                // channels.
                for (int i = 3; i < data.length; i += 4) {
                    data[i] = (byte) alpha[t++];
                }

                GraphicsUtil.setPixels(shadowBuffer, data);

                drawImage(g, shadowBuffer, offset.getX(), offset.getY());
            }
        } finally {
            if (shadowBuffer != null)
                shadowBuffer.dispose();
            if (sp != null)
                sp.dispose();
        }
    }

    public final com.aspose.slides.internal.fs.FloatRectangle getGlowPath(com.aspose.slides.internal.drawing6.Geometry shapePath, GraphicsRenderer g) {
        if (shapePath == null)
            throw new ArgumentNullException("shapePath is null");

        com.aspose.slides.internal.fs.FloatRectangle b = shapePath.getPathInfo().getBounds();

        // Uses half the radius as the inflate size on both axes, 5 for radius 10.
        b.inflateBySize(new com.aspose.slides.internal.fs.SizeF2((float) radius / 2, (float) radius / 2));

        return b;
    }

    private void drawImage(GraphicsRenderer g, com.aspose.slides.internal.fs.Bitmap shadowBuffer, float x, float y) {
        com.aspose.slides.internal.io.MemoryStream2 ms = new com.aspose.slides.internal.io.MemoryStream2();
        try {
            // drawImageBounds takes a PPImage built from bytes, so the buffer is first encoded
            // into the stream. It is placed at the padded offset at its own pixel size.
            shadowBuffer.save(ms, com.aspose.slides.internal.imaging.ImageFormat.getMemoryBmp());
            g.drawImageBounds(new PPImage(ms.toArray()), new com.aspose.slides.internal.fs.FloatRectangle(x, y, (float) shadowBuffer.getWidth(), (float) shadowBuffer.getHeight()), new ImageRenderOptions());
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }
}
