/*
 * Combines partial ARGB32 pixel loading with data length, release and disposal in one type.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.system.IDisposable;

public interface PartialPixelLoader extends IPartialArgb32PixelLoader, ResourceHandle, IDisposable {
}
