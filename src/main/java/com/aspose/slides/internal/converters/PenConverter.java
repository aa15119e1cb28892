/*
 * Builds PenSettings from an EMF+ pen record. The brush is converted first through BrushConverter,
 * then the scale is set. Optional properties follow, each guarded by one bit of a mask. Custom
 * caps go through toCustomLineCap, which dispatches on the cap type to either a geometry-based cap
 * or an arrow cap.
 */
package com.aspose.slides.internal.converters;

import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.drawing6.AdjustableArrowCap;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.PathPair;
import com.aspose.slides.internal.emfplus.EmfPlusCustomLineCap;
import com.aspose.slides.internal.emfplus.EmfPlusDrawState;
import com.aspose.slides.internal.emfplus.EmfPlusFrame;
import com.aspose.slides.internal.emfplus.EmfPlusMatrix;
import com.aspose.slides.internal.emfplus.EmfPlusReservedField;
import com.aspose.slides.internal.emfplus.EmfPlusStrokeState;
import com.aspose.slides.internal.numerics.ColorMath;

public class PenConverter {
    public static PenSettings toPen(EmfPlusReservedField field) {
        PenSettings pen = new PenSettings(BrushConverter.convertBrush(field.getDetail()));
        EmfPlusFrame frame = field.getFrame();
        float scale = frame.getScale();
        // The stored scale is passed through ColorMath.scaleFixed together with the frame flags
        // and the constant 2 before it is set on the pen.
        pen.setScale((float)ColorMath.scaleFixed(frame.getFlags(), 2, scale));
        EmfPlusMatrix matrix = frame.getMatrix();

        // Optional properties are read only when a matrix is present. Each bit of the mask is
        // checked on its own. For example, a mask of 10 sets bits 2 and 8, so only opacity and
        // anti-aliasing are applied. Bits above 4096 are ignored.
        if (matrix != null) {
            int mask = frame.getPointCount();

            if ((mask & 1) > 0) {
                pen.setTransform(CommonConverter.toMatrix(matrix.getElements()));
            }
            if ((mask & 2) > 0) {
                pen.setOpacity(matrix.getOpacity());
            }
            if ((mask & 4) > 0) {
                pen.setGamma(matrix.getGamma());
            }
            if ((mask & 8) > 0) {
                pen.setAntiAlias(matrix.getFlags());
            }
            if ((mask & 16) > 0) {
                pen.setDashPattern(matrix.getDashPattern());
            }
            if ((mask & 32) > 0) {
                pen.setDashOffset(matrix.getDashOffset());
            }
            if ((mask & 64) > 0) {
                pen.setMiterLimit(matrix.getMiterLimit());
            }
            if ((mask & 128) > 0) {
                pen.setDashStyle(matrix.getDashStyle());
            }
            if ((mask & 256) > 0) {
                // When bit 256 is set, the compound array holder is dereferenced without a null
                // check.
                pen.setCompoundArray(matrix.getCompoundArray().getValues());
            }
            if ((mask & 512) > 0) {
                pen.setStartCap(matrix.getStartCap());
            }
            if ((mask & 1024) > 0) {
                pen.setLineJoin(matrix.getLineJoinData().getValues());
            }
            if ((mask & 2048) > 0) {
                // Bits 2048 and 4096 each read their cap through a reference object, and that
                // object is not checked for null.
                pen.setCustomStartCap(toCustomLineCap(matrix.getStartCapRef().getCustomLineCap()));
            }
            if ((mask & 4096) > 0) {
                pen.setCustomEndCap(toCustomLineCap(matrix.getEndCapRef().getCustomLineCap()));
            }
        }

        return pen;
    }

    private static PathPair toCustomLineCap(EmfPlusCustomLineCap cap) {
        // Type 0 builds a geometry-based cap and type 1 builds an arrow cap. Any other type throws
        // IllegalArgumentException with the type in the message.
        switch (cap.getType()) {
            case 0:
                return toCustomLineCapBase((EmfPlusStrokeState)cap.getData());
            case 1:
                return PenConverter.toLineCapShape((EmfPlusDrawState)cap.getData());
            default:
                break;
        }
        throw new IllegalArgumentException("Unexpected type of CustomLineCap: " + cap.getType());
    }	

    private static PathPair toCustomLineCapBase(EmfPlusStrokeState state) {
        // The fill and stroke geometries are each null when the path offset or the matching
        // reference is missing. The stroke side converts the alternate block, not the main block.
        Geometry fillGeometry = state.getPathOffset() != null 
            && state.getPathOffset().getFillRef() != null ?
            PaletteConverter.toPalette(state.getPathOffset().getFillRef().getBlock()) : null;
        
        Geometry strokeGeometry = state.getPathOffset() != null 
            && state.getPathOffset().getLineRef() != null ?
            PaletteConverter.toPalette(state.getPathOffset().getLineRef().getAlternateBlock()) : null;

        PathPair pair = new PathPair(fillGeometry, strokeGeometry);
        // The start Y value sets the mode, the speed sets the tolerance, and the color index sets
        // the fill mode.
        pair.setMode(state.getStartY());
        pair.setTolerance(state.getSpeed());
        pair.setOrigin(state.getFlags(), state.getMode());
        pair.setFillMode(state.getColorIndex());
        pair.setStrokeWidth(state.getWeight());
        
        return pair;
    }

    private static AdjustableArrowCap toLineCapShape(EmfPlusDrawState state) {
        // The arrow cap is built from the pen width, the miter limit and the anti-alias flag. The
        // remaining values are copied in afterwards.
        AdjustableArrowCap cap = new AdjustableArrowCap(state.getPenWidth(), 
            state.getMiterLimit(), state.isAntiAlias());
        cap.setMiddleInset(state.getDashOffset());
        cap.setStyle(state.getBrushType(), state.getHatchStyle());
        cap.setWrapMode(state.getWrapMode());
        cap.setBaseCap(state.getGamma());
        cap.setBaseCap(state.getGamma());

        return cap;
    }
}
