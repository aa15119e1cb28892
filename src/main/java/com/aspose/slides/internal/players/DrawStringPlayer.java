/*
 * Replays a draw-string record as text shapes in the current layer. drawScaled splits the string
 * at line feeds and strips carriage returns and one trailing empty line. It truncates each
 * non-empty line to the layout bounds when their width is positive. It then asks Group for each
 * line's origin, from the line index and the line count, and adds one Group per line, rendered
 * with the context transform.
 */
package com.aspose.slides.internal.players;

import com.aspose.slides.internal.conversion.GraphicsConverter;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.pen.ObjectSpec;
import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.internal.drawing2.DrawingPlayer;
import com.aspose.slides.internal.drawing2.UnitScaledPlayer;
import com.aspose.slides.internal.graphics.DrawStringRecord;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.textformat.TextFormatter;
import com.aspose.slides.internal.truncation.TextTruncator;
import com.aspose.slides.ms.System.StringUtil;

public class DrawStringPlayer extends UnitScaledPlayer {
    private final DrawingPlayer player = new PathDrawingPlayer(this);

    @Override
    public DrawingPlayer getDrawingPlayer() {
        return player;
    }

    @Override
    protected void drawScaled(DrawStringRecord rec, FloatRectangle layoutBounds, FontInfo font,
                              StringFormat2 format, RenderingContext context) {
        FontMetrics2 fontMetrics = FontRegistry.getInstance().createFont(font.getName(), font.getEmSize(),
                font.getStyle());

        ObjectSpec spec = GraphicsConverter.toObjectSpec(context.getFill());

        Pen2 blank = new Pen2(Color2.EMPTY);
        String[] lines = StringUtil.split(rec.getStringData(), '\n');
        for (int i = 0; i < lines.length; i++) {
            // Splitting on '\n' alone leaves a '\r' at the end of CRLF lines, which is removed
            // here; for example "ab\r" becomes "ab".
            lines[i] = StringUtil.replace(lines[i], "\r", "");
        }

        // Drop the empty line left by a trailing line break
        if (lines.length > 0) {
            if (StringUtil.isNullOrEmpty(lines[lines.length - 1])) {
                // Only the final empty entry is dropped; empty lines earlier in the text stay and
                // still take a line slot.
                String[] withoutLast = new String[lines.length - 1];
                for (int i = 0; i < lines.length - 1; i++) {
                    withoutLast[i] = lines[i];
                }
                lines = withoutLast;
            }
        }


        for (int i = 0; i < lines.length; i++) {
            if (!StringUtil.isNullOrEmpty(lines[i])) {
                // Truncation is skipped when the width is zero or negative, so such bounds draw
                // the full line.
                if (layoutBounds.getWidth() > 0) {
                    TextFormatter stringBuilder = new TextFormatter(format);
                    // The formatter is disposed in finally, so it is released even when truncation
                    // throws.
                    try {
                        TextTruncator truncator = new TextTruncator(stringBuilder);

                        lines[i] = truncator.truncate(
                                lines[i], fontMetrics, layoutBounds.copy());

                    } finally {
                        if (stringBuilder != null) {
                            stringBuilder.dispose();
                        }
                    }
                }
            }

            // The index and the line count, taken after the trailing entry was dropped, together
            // place each line, empty ones included, relative to the others.
            PointF2 origin = Group.getLineOrigin(
                    lines[i], fontMetrics, layoutBounds.copy(),
                    format, i, lines.length).copy();

            Group path = new Group(fontMetrics, spec, blank,
                    origin.copy(), lines[i], SizeF2.EMPTY.copy(), 0.0F);

            path.setRenderTransform(GraphicsConverter.toMatrix(context.getTransform()));

            ((Anchor) context.getCurrentLayer()).add(path);
        }
    }
}
