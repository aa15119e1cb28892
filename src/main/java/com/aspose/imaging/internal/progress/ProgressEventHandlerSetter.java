package com.aspose.imaging.internal.progress;

import com.aspose.imaging.ProgressEventHandler;

/**
 * Interface ProgressEventHandlerSetter indicates progress event setter implementation(mutability).
 */
public interface ProgressEventHandlerSetter extends ProgressEventHandlerProvider {
    /**
     * Sets progress event handle.
     *
     * @param progressEventHandler New event handler.
     */
    void setProgressEventHandler(ProgressEventHandler progressEventHandler);
}
