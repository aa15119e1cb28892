/*
 * Replays a glyph-drawing record as text shapes in the current output layer. playGlyphs first
 * turns the record's glyph values into a string. It uses them directly when bit 0 of the object id
 * is set, and otherwise looks each glyph index up in the matching registered font's table. It then
 * builds font metrics and a fill spec from the context and draws either the whole string at the
 * first glyph's position or one character per glyph position. drawGlyphRun makes a Group for each
 * run, combines its text transform with the context's, and adds it to the layer wrapped in a
 * Stroke2.
 */
package com.aspose.slides.internal.players;

import com.aspose.slides.internal.stream.StreamArrayReader;
import com.aspose.slides.internal.conversion.GraphicsConverter;
import com.aspose.slides.internal.conversion.TextTransforms;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.drawing.Point2;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.pen.ObjectSpec;
import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.internal.drawing2.DrawingPlayer;
import com.aspose.slides.internal.playback.GlyphRecordPlayer;
import com.aspose.slides.internal.graphics.DrawGlyphsRecord;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.StringUtil;

public class DrawGlyphsPlayer extends GlyphRecordPlayer {
    /**
     * Created with this player as its root and returned by getDrawingPlayer.
     */
    private final DrawingPlayer player = new PathDrawingPlayer(this);
    /**
     * Chooses one run for the whole string over one run per glyph; it starts false.
     */
    private boolean wholeString;

    @Override
    public DrawingPlayer getDrawingPlayer() {
        return player;
    }

    @Override
    protected void playGlyphs(DrawGlyphsRecord rec, RenderingContext context) {
        String ss = "";
        short[] glyphIndexes = rec.getGlyphIndices();

        // Bit 0 set: the record already holds character codes instead of glyph indices
        if ((rec.getObjectIdLong() & 0x01) == 0x01)
            ss = StreamArrayReader.shortsToString(glyphIndexes);
        else {
            // The font is found by the context font's family name and style, and each glyph index
            // is mapped back to its character code through that font's table reader.
            FontRecord ttf = FontRegistry.getInstance().findFontByName(context.getFont()
                    .getFamily().getName(), context.getFont().getStyle(), null);

            char[] charIndexes = new char[glyphIndexes.length];

            for (int i = 0; i < glyphIndexes.length; i++)
                charIndexes[i] = (char) ttf.getTableReader().findByGlyphIndex(glyphIndexes[i])
                        .getCode();

            ss = StringUtil.fromChars(charIndexes);
        }

        FontInfo fontInfo = context.getFont();
        FontMetrics2 fontMetrics = FontRegistry.getInstance().createFont(fontInfo.getName(),
                fontInfo.getEmSize(), fontInfo.getStyle());
        ObjectSpec spec = GraphicsConverter.toObjectSpec(context.getFill());

        // This offset is subtracted from every glyph's y position before the run is drawn.
        float fSpace = getVerticalOffset(context.getFont());

        if (this.wholeString) {
            PointF2 rF2 = rec.getGlyphs()[0].getPosition().copy();
            rF2.setY(rF2.getY() - fSpace);
            drawGlyphRun(fontMetrics, spec, rF2.copy(), ss,
                    rec.getObjectIdLong(), context);
        } else {
            // Runs over getGlyphPos() positions and takes the character at the same index of ss,
            // so ss must hold at least that many characters.
            for (int i = 0; i < rec.getGlyphPos(); i++) {
                PointF2 rF2 = rec.getGlyphs()[i]
                        .getPosition().copy();

                rF2.setY(rF2.getY() - fSpace);

                drawGlyphRun(fontMetrics, spec, rF2.copy(), CharUtil.charToString(ss.charAt(i)),
                        rec.getObjectIdLong(), context);
            }
        }
    }

    private void drawGlyphRun(FontMetrics2 fm, ObjectSpec spec, PointF2 p, String ss, long objectIdLong,
            RenderingContext context) {
        // Deep-copied so that multiplying in the text transform below leaves the context's own
        // transform unchanged.
        Matrix2 matrix = context.getTransform().deepCopy();

        SizeF2 size4 = new SizeF2();

        Group path = new Group(fm, spec, null, p.copy(),
                ss, size4.copy(), 0.0F);

        // The pen is built from Color2.EMPTY, while the colour of the text comes from the fill
        // spec passed to the Group.
        path.setPen(new Pen2(Color2.EMPTY));

        path.setRenderMode(4);

        // The text transform is built at the run's origin, whose float coordinates pass through
        // TypeChecks.unbox. It is multiplied into the copied context transform, and the product
        // becomes the group's render transform.
        matrix.multiply(GraphicsConverter.toTransformMatrix(TextTransforms.createTextTransform(
                Point2.toPointF(new Point2(TypeChecks.unbox(Float.valueOf(p.getX()), 13),
                        TypeChecks.unbox(Float.valueOf(p.getY()), 13))).copy(),
                new Matrix(), size4.copy(), fm, 6, 0.0F)));

        path.setRenderTransform(GraphicsConverter.toMatrix(matrix));

        // Each run is wrapped in its own new Stroke2 before it is added to the current layer.
        Stroke2 layerPath = new Stroke2();
        layerPath.add(path);

        ((Anchor) context.getCurrentLayer()).add(layerPath);
    }
}
