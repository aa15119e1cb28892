package com.aspose.imaging.masking.result;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.iterators.ArrayIterator;
import com.aspose.imaging.masking.options.MaskingOptions;

import java.util.Iterator;

/**
 * <p>Analysis result of auto masking process</p>

*/
public abstract class MaskingResult extends DisposableObject implements Iterable<IMaskingLayer> {
    /**
     * 	 Options of auto masking.
     */
    public final MaskingOptions MaskingOptions;
    /**
     * 	 The source image.
     */
    protected final RasterImage OriginImage;
    /**
     * 	 The masking area.
     */
    protected final Rectangle MaskingArea = new Rectangle();

    /**
     * Initializes a new instance of the {@link MaskingResult} class.
     * 
     * @param options Options of auto masking.
     * @param image The source image.
     * @param maskingarea The masking area.
     */
    protected MaskingResult(MaskingOptions options, RasterImage image, Rectangle maskingarea) {
        MaskingOptions = options;
        OriginImage = image;
        // The rectangle is copied into the field, so later changes to the caller's rectangle do
        // not move the masking area.
        maskingarea.CloneTo(MaskingArea);
    }

    /**
     * 	 The masking layers.
     * 
     * @return The masking layers.
     */
    public abstract com.aspose.imaging.masking.result.IMaskingLayer[] getLayers();

    /**
     * 	 The length.
     * 
     * @return The length.
     */
    public final int getLength() {
        // Each call asks the subclass for its layers again; the count is taken from that array.
        return getLayers().length;
    }

    /**
     * 	 The {@link IMaskingLayer} at the specified index.
     * 
     * @param index The parameter index.
     * @return The {@link IMaskingLayer} at the specified index.
     */
    public final IMaskingLayer get_Item(int index) {
        // An index outside 0 to length minus one throws from the array access.
        return getLayers()[index];
    }

    /**
     * 	 The enumerator.
     * 
     * @return The enumerator.
     */
    public final Iterator<IMaskingLayer> iterator() {
        // The iterator walks the array returned at this call.
        return new ArrayIterator<IMaskingLayer>(getLayers());
    }
}
