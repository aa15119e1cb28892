/*
 * Declares how a codec loads a Stream into a CachedProfile, optionally caching data or reversing,
 * and accepts a profile through setImage.
 */
package com.aspose.imaging.internal.callbacks;

import com.aspose.imaging.internal.helpers.CachedProfile;
import com.aspose.imaging.system.io.Stream;

public interface ImageCodec {
    CachedProfile loadImage(Stream imageStream,boolean cacheData);

    CachedProfile loadImage(Stream imageStream,boolean cacheData,boolean reverse);

    CachedProfile loadImage(Stream imageStream);

    void setImage(CachedProfile cachedProfile);
}
