package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.internal.options.CompressOptions;

/**
 * The base class for the all out of box vector formats such as EMF, WMF, SVG and HTML5-canvas.
 */
public abstract class MetafileOptions extends ImageOptionsBase implements CompressOptions
{

    protected MetafileOptions()
    {
    }

    /**
     * Copies compress after the base copy; subclasses must chain to this constructor to keep it.
     */
    protected MetafileOptions(MetafileOptions source)
    {
        super(source);
        // compress is the only field this class adds, so it is the only one copied here.
        compress = source.compress;
    }

    /**
     * Gets or sets a value indicating whether to produce the compressed output or not.
     */
    private boolean compress;
    @Override
    public final boolean getCompress()
    {
        return compress;
    }
    @Override
    public final void setCompress(boolean value)
    {
        compress = value;
    }
}
