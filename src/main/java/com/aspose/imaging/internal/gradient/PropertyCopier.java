package com.aspose.imaging.internal.gradient;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.effects2.ShadowOffset;
import com.aspose.imaging.internal.psdeffects.FillFormat;
import com.aspose.imaging.internal.psdeffects.LineFormat;
import com.aspose.imaging.internal.psdeffects.ShapeData;
import com.aspose.imaging.internal.psdresources.GradientResource;
import com.aspose.imaging.internal.psdresources.ShapeDescriptor;
import com.aspose.imaging.internal.psdresources.ShapeStyle;
import com.aspose.imaging.internal.psdresources.SolidColorBlock;

/**
 * Helpers that copy properties between the fill, line and shape models and their resources.
 */
public final class PropertyCopier {

    private PropertyCopier() {
    }

    /**
     * Copies a solid fill color from the source fill format onto the destination color block.
     */
    public static void applyFill(FillFormat fillFormat, SolidColorBlock paint) {
        paint.setColor(fillFormat.getColor());
    }

    /**
     * Copies line style properties from the source format onto the destination resource,
     * and takes the resource's color back into the source format.
     */
    public static void copyLineStyle(LineFormat sourceFormat, GradientResource target) {
        target.setAngle(sourceFormat.getAngle());
        // The color flows from the target back into the source format, the opposite direction from
        // every other property here.
        sourceFormat.setColor(target.getColor());
        target.setDashes(sourceFormat.getDashes());
        target.setStops(sourceFormat.getStops());
        target.setDashed(sourceFormat.isDashed());
        target.setRounded(sourceFormat.isRounded());
        target.setVisible(sourceFormat.isVisible());
        // Scale is always set to this fixed value, whatever the source holds.
        target.setScale(4096.0);
        ShadowOffset brushShadow = target.getShadowOffset();
        // Width and miter limit are copied only when the target already has a shadow offset;
        // otherwise they are dropped.
        if (brushShadow != null) {
            brushShadow.setWidth(sourceFormat.getWidth());
            brushShadow.setMiterLimit(sourceFormat.getMiterLimit());
        }
    }

    /**
     * Copies basic geometry and identification properties from the source shape onto
     * the destination descriptor and style.
     */
    public static void copyShape(ShapeData sourceShape, ShapeDescriptor descriptor, ShapeStyle style) {
        // Name and label are stored null-terminated on both the descriptor and the style.
        descriptor.setId(sourceShape.getId());
        descriptor.setLocation(new Point(sourceShape.getX(), sourceShape.getY()));
        descriptor.setName(ensureNullTerminated(sourceShape.getName()));
        descriptor.setLabel(ensureNullTerminated(sourceShape.getLabel()));
        descriptor.setKind(sourceShape.getKind());

        style.setLabel(ensureNullTerminated(sourceShape.getLabel()));
        style.setName(ensureNullTerminated(sourceShape.getName()));
        // The content bounds always start at the origin and take only the shape's width and
        // height.
        style.setContent(sourceShape.getContent(), new Rectangle(0, 0, sourceShape.getWidth(), sourceShape.getHeight()));
    }

    /**
     * Appends a trailing '\0' unless one is present, so "ab" becomes "ab\0" and "ab\0" is returned
     * unchanged. An empty string yields "\0"; a null value throws.
     */
    private static String ensureNullTerminated(String value) {
        if (value.isEmpty()) {
            return "\0";
        }

        if (value.charAt(value.length() - 1) != '\0') {
            value = StringUtils.concat(value, '\0');
        }

        return value;
    }
}
