package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.internal.effects2.StrokePainter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psdresources.ShapeStyle;

/**
 * Factory to create fill entities
 *
 */
public final class FillFactory {

    /**
     * Creates the {@link FillBase} object
     *
     * @param painter a stroke painter
     * @param style   the shape style
     * @return An instance of the {@link FillBase} object
     */
    public static FillBase createFill(StrokePainter painter, ShapeStyle style) {
        
        // Only the painter type decides the result; the style argument is not used.
        switch (painter.getType())
        {
            case 0:
                return SolidFill.create();
            case 1:
                return new PatternFill();
            case 2:
                return GradientSettings.create();
            default:
                // Any painter type other than 0, 1 or 2 is rejected.
                throw new PsdDecodeException("Unsupported Fill Entity");
        }
    }

    private FillFactory() {
    }

}
