/*
 * Describes a laid-out run of glyphs addressed by index: their paths, outlines, points,
 * transforms, bounds and visibility, together with their char codes and metrics. The setters
 * change one glyph's point, transform or visibility. Implementations such as GlyphLayout then drop
 * cached paths and bounds so that the getters recompute them.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.Matrix;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.text.TextCursor;

public interface ITextLayout {
    ShapePath getOutline(int index);

    ShapePath getGlyphPath(int index);

    RectangleD getGlyphBounds(int index);

    PathPoint getGlyphPoint(int index);

    ITextMetrics getMetrics();

    int getCharCode(int index);

    int[] getCharCodes(int offset, int count, int[] dest);

    Matrix getTransform(int index);

    float[] getGlyphPoints(int offset, int count, float[] dest);

    ShapePath getStyledPath(int index);

    int getGlyphCount();

    ShapePath getFullPath();

    ShapePath getPathAt(float x, float y);

    RectangleD getContentBounds();

    RectangleD getBounds();

    RectangleD getPaintBounds(TextCursor range);

    /**
     * GlyphLayout also accepts index getGlyphCount() here, for the end point after the last glyph.
     */
    void setPoint(int index, PathPoint value);

    void setTransform(int index, Matrix value);

    void setVisible(int index, boolean value);

    boolean isVisible(int index);
}
