/*
 * Works out how a vector document is rasterized. The clip bounds come from the document's bounding
 * box. The page size comes from the image options when they carry vector rasterization options,
 * and from the box otherwise. Borders and background colour also come from those options. Options
 * may be null, in which case the borders keep their float default and the background stays empty.
 */
package com.aspose.imaging.internal.rasterization;

import com.aspose.imaging.Color;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.postscript.Document2;
import com.aspose.imaging.internal.postscript.DocumentBoundingBox;

/**
 * Creates rasterization info from document bounds and image options.
 */
public final class VectorRasterizationFactory {

    public static RasterizedPageInfo create(Document2 document, ImageOptionsBase options) {
        if (document == null) {
            throw new ArgumentNullException("document");
        }

        RectangleD bounds = DocumentBoundingBox.getBoundingBox(document).copy();
        SizeF2 pageSize = resolvePageSize(options, bounds.copy()).copy();
        // The transparency flag is whatever DocumentBoundingBox.hasViewingOrientation reports for
        // the document.
        boolean hasTransparency = DocumentBoundingBox.hasViewingOrientation(document);
        float borderX = (Float) ValueConverter.getDefaultObject(float.class);
        float borderY = (Float) ValueConverter.getDefaultObject(float.class);
        Color background = Color.getEmpty().Clone();

        if (options != null && options.getVectorRasterizationOptions() != null) {
            borderX = (float) UnitConverter.pixelsToPoints(options.getVectorRasterizationOptions().getBorderX());
            borderY = (float) UnitConverter.pixelsToPoints(options.getVectorRasterizationOptions().getBorderY());
            // CloneTo writes the option colour into background, replacing the empty colour.
            options.getVectorRasterizationOptions().getBackgroundColor().CloneTo(background);
        }

        return new RasterizedPageInfo(pageSize.copy(), bounds.copy(), background.Clone(), borderX, borderY, hasTransparency);
    }

    private static SizeF2 resolvePageSize(ImageOptionsBase options, RectangleD bounds) {
        // Without vector options the box size is passed through MathUtils.toFloat with no unit
        // conversion, unlike the options path, which converts pixels to points.
        if (options == null || options.getVectorRasterizationOptions() == null) {
            return new SizeF2(MathUtils.toFloat(bounds.getSize().getWidth()), MathUtils.toFloat(bounds.getSize().getHeight()));
        }
        return fromSizeF(options.getVectorRasterizationOptions().getPageSize().Clone());
    }

    private static SizeF2 fromSizeF(SizeF size) {
        return new SizeF2((float) UnitConverter.pixelsToPoints(size.getWidth()), (float) UnitConverter.pixelsToPoints(size.getHeight()));
    }

    private VectorRasterizationFactory() {
    }
}
