/*
 * Applies an SVG element's "transform" attribute to already built geometry. The converter turns
 * the attribute text, together with a matrix derived from the available space, into a transform
 * that becomes a pen Matrix and is applied to a glyph path or a contour; any other element type is
 * left unchanged.
 */
package com.aspose.slides.internal.svgrender;

import com.aspose.slides.internal.compression.Matrices;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.bezier.Contour;
import com.aspose.slides.internal.bezier.Element2;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.ok.TransformConverter;
import com.aspose.slides.internal.svgdom.ElementBase;

public class TransformApplier {
    private final TransformConverter converter;

    public TransformApplier(TransformConverter converter) {
        this.converter = converter;
    }

    public final TransformConverter getConverter() {
        return converter;
    }

    public final void applyTransform(ElementBase elementForConvert, Element2 element, SizeF2 space) {
        // The conversion runs before the type checks, so it happens even when the target element
        // turns out to be neither kind and stays untouched.
        Matrix newMatrix = Matrices.toMatrix(converter.convertTransform(elementForConvert.attributes.getAttribute("transform"), space.toMatrix()));

        GlyphPath elementGlyphpath = TypeChecks.tryCast(element, GlyphPath.class);
        if (elementGlyphpath != null) {
            // A chained path receives the transform instead of the glyph path itself
            if (elementGlyphpath.nextPath() != null) {
                elementGlyphpath.nextPath().transform(newMatrix);
            } else {
                elementGlyphpath.transform(newMatrix);
            }
        } else {
            // Only reached when the element is not a glyph path, so a glyph path is never
            // transformed twice.
            Contour elementContour = TypeChecks.tryCast(element, Contour.class);
            if (elementContour != null) {
                elementContour.transform(newMatrix);
            }
        }
    }
}
