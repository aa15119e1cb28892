package com.aspose.imaging.internal.gifloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.ProgressEventHandler;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.gif.IGifBlock;
import com.aspose.imaging.fileformats.gif.IGifBlockLoaderDescriptor;
import com.aspose.imaging.internal.enums.Toggle;
import com.aspose.imaging.internal.progress.ProgressEventHandlerSetter;

/**
 * Represents gif block loader.
 */
public abstract class GifBlockLoader implements IGifBlockLoaderDescriptor, ProgressEventHandlerSetter {
    /**
     * Stored only here; loaders pass themselves on, so pixel loading can reach this handler later.
     */
    private ProgressEventHandler progressEventHandler;

    /**
     * Determines whether this decoder can decode the specified stream.
     *
     * @param streamContainer The stream.
     * @return <c>true</c> if [can decode the specified stream]; otherwise, <c>false</c>.
     */
    @Override
    public abstract boolean canLoad(StreamContainer streamContainer);

    /**
     * Decodes the specified stream and performs instance initialization.
     *
     * @param streamContainer The stream.
     * @param globalPalette   Gif global palette.
     * @return Decoded gif block instance.
     */
    @Override
    public abstract IGifBlock load(StreamContainer streamContainer, IColorPalette globalPalette);

    /**
     * Gets the progress event handler.
     *
     * @return Progress event handler.
     */
    @Override
    @Toggle
    public final ProgressEventHandler getProgressEventHandler() {
        // May be null when no handler has been assigned.
        return this.progressEventHandler;
    }

    /**
     * Sets the progress event handler.
     *
     * @param value Progress event handler.
     */
    @Override
    @Toggle
    public final void setProgressEventHandler(ProgressEventHandler value) {
        // Null is accepted and clears the handler.
        this.progressEventHandler = value;
    }
}
