/*
 * Holds import/export settings: alpha flag, color model, source and destination options, and a
 * palette object. Subclasses either start with every field unset or copy from another options
 * object through the protected copy constructor. Only the alpha flag and the color model are
 * copied.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.options2.DrawingOptions;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

/**
 * Represents base class for all import/export options.
 */
@SuppressWarnings("unused")
public abstract class ImageOptionsBase2 {

    /**
     * Has no accessor in this class; only the copy constructor transfers it between instances.
     */
    private boolean alphaEnabled;
    private ColorPaletteAccess colorModel;
    private StreamProvider sourceOptions;
    private DestinationOptions destinationOptions;
    private DrawingOptions palette;

    protected ImageOptionsBase2() {
    }

    /**
     * Source options, destination options and palette are not copied and stay null in the new
     * object.
     */
    protected ImageOptionsBase2( ImageOptionsBase2 imageOptions ) {
        if (imageOptions == null) {
            throw new ArgumentNullException("imageOptions");
        }
        this.alphaEnabled = imageOptions.alphaEnabled;
        // Only the reference is copied, so both options objects share the same color model
        // instance.
        this.colorModel = imageOptions.colorModel;
    }

    /**
     * Gets source data access options.
     */
    public StreamProvider getSourceOptions() {
        return this.sourceOptions;
    }
    public void setSourceOptions( StreamProvider value ) {
        this.sourceOptions = value;
    }
    /**
     * Gets image color model.
     */
    public ColorPaletteAccess getColorModel() {
        return this.colorModel;
    }
    public void setColorModel( ColorPaletteAccess value ) {
        this.colorModel = value;
    }

    /**
     * Gets or sets the destination options
     */

    public DestinationOptions getDestinationOptions() {
        return destinationOptions;
    }

    public void setDestinationOptions(DestinationOptions destinationOptions) {
        this.destinationOptions = destinationOptions;
    }

    public DrawingOptions getPalette() {
        return palette;
    }

    public void setPalette(DrawingOptions palette) {
        this.palette = palette;
    }
}
