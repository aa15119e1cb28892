package com.aspose.imaging;

import com.aspose.imaging.imageoptions.MultiPageOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.CachedProfile;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.xmp.XmpPacketWrapper;

/**
 * Base class for image-specific options.
 */
public abstract class ImageOptionsBase extends DisposableObject {

    /**
     * Copied by the copy constructor along with the palette and resolution settings.
     */
    private boolean copyOnClone;

    private IColorPalette palette;
    private Source source;
    private ResolutionSetting resolutionSettings;
    private VectorRasterizationOptions vectorRasterizationOptions;
    private int bufferSizeHint = 0;
    private MultiPageOptions multiPageOptions;
    protected XmpPacketWrapper xmpData;
    private boolean keepStreamOpen;
    private boolean fullFrame;
    private ProgressEventHandler progressEventHandler;

    protected ImageOptionsBase() {
    }

    /**
     * Initializes a new instance of the {@link ImageOptionsBase} class.
     *
     * @param imageOptions Parent image options.
     */
    protected ImageOptionsBase(ImageOptionsBase imageOptions) {
        if (imageOptions == null) {
            throw new ArgumentNullException("imageOptions");
        }

        // Only these three settings come from the parent; source, rasterization options and the
        // rest start unset.
        this.copyOnClone = imageOptions.copyOnClone;
        this.palette = imageOptions.palette;
        this.resolutionSettings = imageOptions.getResolutionSettings();
    }

    /**
     * Initializes a new instance of the {@link ImageOptionsBase} class.
     *
     * @param image Image instance.
     */

    protected ImageOptionsBase(Image image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        // The palette object is taken from the image as is; no other setting is read from it.
        this.palette = image.getPalette();
    }

    /**
     * Gets image XMP section. Not implemented: always throws {@link NotImplementedException}.
     *
     * @return Image XMP section.
     */
    public XmpPacketWrapper getXmpData() {
        // Both the getter and the setter always throw, even though subclasses can reach the
        // xmpData field directly.
        throw new NotImplementedException();
    }

    public void setXmpData(XmpPacketWrapper value) {
        throw new NotImplementedException();
    }

    /**
     * Gets source of image data. For internal use only.
     *
     * @return Source of image data.
     */
    public com.aspose.imaging.Source getSource() {
        return this.source;
    }

    /**
     * Sets source of image data. For internal use only.
     *
     * @param value Source of image data.
     */
    public void setSource(Source value) {
        // Setting the same source again returns early, which stops its cached stream from being
        // released while still in use.
        if (value == this.source)
            return;
        Source tempSource = this.source;
        this.source = value;
        StreamSource streamSource = ValueConverter.tryCast(value, StreamSource.class);
        if (streamSource != null)
            // cache stream if required
            streamSource.setCachedStream(CachedProfile.getCachedStream(streamSource.getStream()));
        // The old source's cached stream is released after the swap, so the field never points to
        // a released source.
        releaseSource(tempSource);
    }

    /**
     * Gets image's palette.
     *
     * @return Image's palette.
     */
    public IColorPalette getPalette() {
        return palette;
    }

    public void setPalette(IColorPalette palette) {
        this.palette = palette;
    }

    /**
     * Gets image's resolution settings.
     *
     * @return Image's resolution settings.
     */
    public ResolutionSetting getResolutionSettings() {
        return resolutionSettings;
    }

    public void setResolutionSettings(ResolutionSetting resolutionSettings) {
        this.resolutionSettings = resolutionSettings;
    }

    /**
     * Gets a value indicating whether stream passed during image construction must be kept open after instance was disposed.
     *
     * @return true if keep stream open; otherwise, false.
     */
    public final boolean getKeepStreamOpen() {
        return keepStreamOpen;
    }

    /**
     * Sets a value indicating whether stream passed during image construction must be kept open after instance was disposed.
     *
     * @param keepStreamOpen true if keep stream open; otherwise, false.
     */
    public final void setKeepStreamOpen(boolean keepStreamOpen) {
        this.keepStreamOpen = keepStreamOpen;
    }

    /**
     * Gets the settings for vector image rasterization during save operation.
     *
     * @return The vector rasterization options.
     */
    public VectorRasterizationOptions getVectorRasterizationOptions() {
        return vectorRasterizationOptions;
    }

    /**
     * Sets the settings for vector image rasterization during save operation.
     *
     * @param vectorRasterizationOptions The vector rasterization options.
     */
    public void setVectorRasterizationOptions(VectorRasterizationOptions vectorRasterizationOptions) {
        this.vectorRasterizationOptions = vectorRasterizationOptions;
    }

    /**
     * Gets the size of the buffer used by the stream during writing.
     *
     * @return The size of the buffer used by the stream during writing.
     */
    public final int getBufferSizeHint() {
        return bufferSizeHint;
    }

    /**
     * Sets the size of the buffer used by the stream during writing.
     *
     * @param bufferSizeHint The size of the buffer used by the stream during writing.
     */
    public final void setBufferSizeHint(int bufferSizeHint) {
        this.bufferSizeHint = bufferSizeHint;
    }

    /**
     * Gets the options that provides additional functionality of multi-page Save operation.
     *
     * @return The multi-page options.
     */
    public MultiPageOptions getMultiPageOptions() {
        return multiPageOptions;
    }

    /**
     * Sets the options that provides additional functionality of multi-page Save operation.
     *
     * @param multiPageOptions The multi-page options.
     */
    public void setMultiPageOptions(MultiPageOptions multiPageOptions) {
        this.multiPageOptions = multiPageOptions;
    }

    /**
     * Gets the value indicating whether full frame needs to be saved.
     * The parameter is valuable for multi-frame images only.
     *
     * @return The value indicating whether full frame needs to be saved.
     */
    public final boolean getFullFrame() {
        return fullFrame;
    }

    /**
     * Sets the value indicating whether full frame needs to be saved.
     * The parameter is valuable for multi-frame images only.
     *
     * @param fullFrame The value indicating whether full frame needs to be saved.
     */
    public final void setFullFrame(boolean fullFrame) {
        this.fullFrame = fullFrame;
    }

    /**
     * Gets the progress event handler.
     *
     * @return The progress event handler.
     */
    public ProgressEventHandler getProgressEventHandler() {
        return progressEventHandler;
    }

    /**
     * Sets the progress event handler.
     *
     * @param progressEventHandler The progress event handler.
     */
    public void setProgressEventHandler(ProgressEventHandler progressEventHandler) {
        this.progressEventHandler = progressEventHandler;
    }

    /**
     * Determines whether specified format can be converted to the target image format.
     *
     * @param format The format.
     * @return true if specified format is supported; otherwise, false.
     */
    public boolean isFormatSupported(long format) {
        // The options class simple name must start with the format name; the last argument is
        // passed straight to the helper.
        return StringUtils2.startsWith(this.getClass().getSimpleName(), FileFormat.getName(FileFormat.class, format), (short) 4);
    }

    /**
     * Releases managed resources only.
     */
    @Override
    protected void releaseManagedResources() {
        // The source is released and cleared before the base class runs, so disposal does not
        // leave a released source behind.
        releaseSource(this.source);
        this.source = null;

        super.releaseManagedResources();
    }

    private static void releaseSource(Source source) {
        StreamSource streamSource = ValueConverter.tryCast(source, StreamSource.class);
        try {
            if (streamSource != null) {
                CachedProfile cachedSource = ValueConverter.tryCast(streamSource.getStream(), CachedProfile.class);
                // Releases only a cached stream that is still open and still has an underlying
                // source stream.
                if (cachedSource != null && !cachedSource.isDisposed() && cachedSource.getSourceStream() != null) {
                    StreamUtils.getInstance().release(cachedSource);
                }
            }
        } catch (ObjectDisposedException e) {
        }
    }

    /**
     * Creates a new object that is a copy of the current instance.
     *
     * @return copy of image options.
     */
    public ImageOptionsBase deepClone() {
        // A shallow copy: the clone shares the same source, rasterization options, multi-page
        // options, XMP data and handler.
        ImageOptionsBase image = (ImageOptionsBase) memberwiseClone();
        image.source = source;
        image.vectorRasterizationOptions = vectorRasterizationOptions;
        image.multiPageOptions = multiPageOptions;
        image.xmpData = xmpData;
        image.progressEventHandler = progressEventHandler;
        return image;
    }

    /**
     * Subclasses supply the actual copy, because deepClone only reassigns the shared fields after
     * it.
     */
    protected abstract Object memberwiseClone();

}
