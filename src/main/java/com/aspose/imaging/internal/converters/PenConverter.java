/*
 * Builds a Pen2 from a pen record. The fill comes from BrushConverter.convertBrush, and the width
 * is converted from the record's unit by AffineFactory.convertUnits with target code 2. Each
 * optional setting is then applied only if optional data exists and its bit in the pen flags is
 * set. A custom start cap goes through a type switch that builds either a CustomCap from width,
 * height and fill state, or a StrokedPath from an adjustable arrow cap's optional fill and outline
 * paths.
 */
package com.aspose.imaging.internal.converters;

import com.aspose.imaging.internal.geometry.AffineFactory;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics2.CustomCap;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.StrokedPath;
import com.aspose.imaging.internal.records5.AdjustableArrowCap;
import com.aspose.imaging.internal.records5.Anchor;
import com.aspose.imaging.internal.records5.PenData;
import com.aspose.imaging.internal.records5.PenOptions;
import com.aspose.imaging.internal.records5.PenRecord;
import com.aspose.imaging.internal.records5.Transform;

public class PenConverter
{
    public static Pen2 convertPen(final PenRecord penRecord) {
        final Pen2 pen = new Pen2(BrushConverter.convertBrush(penRecord.getBrush()));
        final PenData data = penRecord.getPenData();
        final float width = data.getWidth();
        final float mitter = (float)AffineFactory.convertUnits(data.getUnit(), 2, width);
        pen.setWidth(mitter);
        final PenOptions options = data.getOptionalData();
        if (options != null) {
            // each flag bit marks one optional pen setting as present
            final int flags = data.getFlags();
            if ((flags & 0x1) > 0) {
                pen.setTransform(ConverterUtils.convertMatrix(options.getTransform()));
            }
            if ((flags & 0x2) > 0) {
                pen.setStartCap(options.getStartCap());
            }
            if ((flags & 0x4) > 0) {
                pen.setEndCap(options.getEndCap());
            }
            if ((flags & 0x8) > 0) {
                pen.setLineJoin(options.getLineJoin());
            }
            if ((flags & 0x10) > 0) {
                pen.setMiterLimit(options.getMiterLimit());
            }
            if ((flags & 0x20) > 0) {
                pen.setDashStyle(options.getLineStyle());
            }
            if ((flags & 0x40) > 0) {
                pen.setDashCap(options.getDashedLineCap());
            }
            if ((flags & 0x80) > 0) {
                pen.setDashOffset(options.getDashOffset());
            }
            if ((flags & 0x100) > 0) {
                pen.setDashPattern(options.getDashedLineData().getData());
            }
            if ((flags & 0x200) > 0) {
                pen.setAlignment(options.getPenAlignment());
            }
            if ((flags & 0x400) > 0) {
                pen.setCompoundArray(options.getCompoundLineData().getData());
            }
            if ((flags & 0x800) > 0) {
                pen.setCustomStartCap(convertCustomLineCap(options.getCustomStartCap().getCap()));
            }
            if ((flags & 0x1000) > 0) {
                pen.setCustomEndCap(convertCustomCap(options.getCustomEndCap().getCap()));
            }
        }
        return pen;
    }

    /**
     * Type 1 reads the anchor's data as a Transform and type 0 as an AdjustableArrowCap; any other
     * type throws IllegalArgumentException naming the value, and data of the wrong class for its
     * type throws ClassCastException.
     */
    private static StrokedPath convertCustomLineCap(final Anchor anchor) {
        final int type = anchor.getType();
        switch (type) {
            case 1: {
                return convertCustomCap((Transform)anchor.getData());
            }
            case 0: {
                return convertAdjustableArrowCap((AdjustableArrowCap)anchor.getData());
            }
        }
        throw new IllegalArgumentException("Unexpected type of CustomLineCap: " + anchor.getType());
    }

    private static StrokedPath convertAdjustableArrowCap(final AdjustableArrowCap cap) {
        // Fill and outline are each null when the optional data or that part of it is missing, so
        // a StrokedPath can be built with neither, one or both paths.
        final ShapePath fill = (cap.getOptionalData() == null || cap.getOptionalData().getFillData() == null) ? null : PathConverter.convertPath(cap.getOptionalData().getFillData().getFillPath());
        final ShapePath contour = (cap.getOptionalData() == null || cap.getOptionalData().getLineData() == null) ? null : PathConverter.convertPath(cap.getOptionalData().getLineData().getLinePath());
        final StrokedPath path = new StrokedPath(fill, contour);
        path.setBaseCap(cap.getBaseCap());
        path.setBaseInset(cap.getBaseInset());
        path.setStrokeCaps(cap.getStrokeStartCap(), cap.getStrokeEndCap());
        path.setStrokeJoin(cap.getStrokeJoin());
        path.setWidthScale(cap.getWidthScale());
        return path;
    }

    /**
     * Width, height and fill state go to the constructor; middle inset, stroke caps, stroke join
     * and width scale are copied afterwards.
     */
    private static CustomCap convertCustomCap(final Transform capData) {
        final CustomCap cap = new CustomCap(capData.getWidth(), capData.getHeight(), capData.getFillState());
        cap.setMiddleInset(capData.getMiddleInset());
        cap.setStrokeCaps(capData.getStrokeStartCap(), capData.getStrokeEndCap());
        cap.setStrokeJoin(capData.getStrokeJoin());
        cap.setWidthScale(capData.getWidthScale());
        cap.setWidthScale(capData.getWidthScale());
        return cap;
    }
}
