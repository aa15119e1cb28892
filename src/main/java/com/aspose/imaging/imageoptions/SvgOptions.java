package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.fileformats.svg.ISvgResourceKeeperCallback;
import com.aspose.imaging.fileformats.svg.SvgResourceKeeperCallback;
import com.aspose.imaging.internal.parsing.ElementHandler2;
import com.aspose.imaging.internal.options.CompressionOptions;

/**
 * Represents SVG Options
 */
public class SvgOptions extends ImageOptionsBase implements CompressionOptions {
    /**
     * The color type defaults to 1, and the copy constructor carries it over.
     */
    private int colorType = 1;
    private ElementHandler2 resourceKeeper;
    private ISvgResourceKeeperCallback callback;
    private boolean textAsShapes = false;
    private boolean compress;

    /**
     * Initializes a new instance of the {@code SvgOptions} class.
     */
    public SvgOptions() {
    }

    /**
     * The callback and resource keeper are shared with the source, so both copies use the same
     * handler instance.
     */
    protected SvgOptions(SvgOptions source) {
        super(source);
        this.callback = source.callback;
        this.colorType = source.colorType;
        this.resourceKeeper = source.resourceKeeper;
        this.textAsShapes = source.textAsShapes;
        this.compress = source.compress;
    }

    /**
     * Gets the type of the color.
     *
     * @return the type of the color.
     */
    public int getColorType() {
        return this.colorType;
    }

    /**
     * Sets the type of the color.
     */
    public void setColorType(int value) {
        this.colorType = value;
    }

    /**
     * Gets a value indicating whether text should be drawn by path or not. False by default.
     */
    public boolean getTextAsShapes() {
        return this.textAsShapes;

    }

    /**
     * Sets a value indicating whether text should be drawn by path or not. False by default.
     */
    public void setTextAsShapes(boolean value) {
        this.textAsShapes = value;
    }

    /**
     * Gets the resource keeper callback.
     */
    public ISvgResourceKeeperCallback getCallback() {
        return callback;
    }

    /**
     * Sets the resource keeper callback.
     */
    public void setCallback(ISvgResourceKeeperCallback value) {
        this.callback = value;
        // The resource keeper is always rebuilt from the callback, so the two stay paired. There
        // is no separate setter that could let them drift apart.
        this.resourceKeeper = SvgResourceKeeperCallback.asAdapter(value);
    }

    public ElementHandler2 getResourceKeeper() {
        return resourceKeeper;
    }

    @Override
    protected Object memberwiseClone() {
        // Cloning copies every field through the copy constructor, including compress and
        // textAsShapes.
        return new SvgOptions(this);
    }
        
    /**
     * Gets a value indicating whether to compress the image.
     * @return true if compress; otherwise, false.
     */
    @Override
    public final boolean getCompress() {
        return this.compress;
    }
        
    /**
     * Sets a value indicating whether to compress the image.
     * @param value true if compress; otherwise, false.
     */
    @Override
    public final void setCompress(boolean value) {
    this.compress = value;
    }    
}
