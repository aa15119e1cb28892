package com.aspose.imaging.internal.pixel;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * Dictionary that maps string keys to {@link StreamContainer} instances.
 */
public class StreamContainerDictionary extends Dictionary<String, StreamContainer> {
}
