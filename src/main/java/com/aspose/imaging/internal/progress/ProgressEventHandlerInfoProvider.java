/*
 * Lets helpers reach a progress info object without knowing which class owns it.
 */
package com.aspose.imaging.internal.progress;

import com.aspose.imaging.progressmanagement.ProgressEventHandlerInfo;

public interface ProgressEventHandlerInfoProvider {
    ProgressEventHandlerInfo getProgressEventHandlerInfo();
}
