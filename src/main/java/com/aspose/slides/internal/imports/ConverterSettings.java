/*
 * Holds one converter's settings as plain get/set properties: a converter cache, a
 * name-to-rectangle resource dictionary, two status flags, a label and image info. Nothing here
 * validates values or links the properties to each other, so callers decide the order in which
 * they are set and read.
 */
package com.aspose.slides.internal.imports;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.options.ImageInfo;

/** 
 Defines converter behavior.
*/
public class ConverterSettings
{
    public final ConverterCache getCache()
    {
        return cache;
    }
    public final void setCache(ConverterCache value)
    {
        cache = value;
    }
    private ConverterCache cache = null;
    
    public final boolean isInitialized()
    {
        return initialized;
    }
    public final void setInitialized(boolean value)
    {
        initialized = value;
    }
    private boolean initialized = false;
    
    public final Dictionary<String, FloatRectangle> getResourcesByName()
    {
        return resourcesByName;
    }
    public final void setResourcesByName(Dictionary<String, FloatRectangle> value)
    {
        resourcesByName = value;
    }
    private Dictionary<String, FloatRectangle> resourcesByName = null;
    
    public final boolean isReady()
    {
        return ready;
    }
    public final void setReady(boolean value)
    {
        ready = value;
    }
    private boolean ready = false;
    
    public final int getDefaultDpi()
    {
        return defaultDpi;
    }
    /**
     * Fixed at 96 with no setter, so every instance reports the same default dpi.
     */
    private int defaultDpi = 96;
    
    public final String getLabel()
    {
        return label;
    }
    public final void setLabel(String value)
    {
        label = value;
    }
    private String label;
    
    public final ImageInfo getImageInfo()
    {
        return imageInfo;
    }
    
    private ImageInfo imageInfo;
}
