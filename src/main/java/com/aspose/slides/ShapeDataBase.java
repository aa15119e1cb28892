/*
 * Holds animation-related data for a shape as plain mutable properties on top of AnimationBase:
 * slide timing settings, a sequence id, three extension-list parts, build-list data and a list of
 * part descriptors. No setter checks or transforms its value, so each getter returns exactly what
 * was last stored.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

abstract class ShapeDataBase extends com.aspose.slides.AnimationBase
{
    /**
     * Created with the object and never replaced, because there is no setter; getItems hands out
     * this same list, so callers add to or change the items through the returned reference.
     */
    private List<PartDescriptor> items = new List<PartDescriptor>();

    /**
     * Null until setSettings is called; callers elsewhere create it lazily when they find it
     * missing.
     */
    private com.aspose.slides.internal.odf.SlideTimingElement settings;
    /**
     * Starts at 0 until a sequence id is assigned.
     */
    private long sequenceId;

    private com.aspose.slides.internal.odf.ExtensionListBase primaryPart, secondaryPart;
    private com.aspose.slides.internal.odf.BuildListData format;

    private com.aspose.slides.internal.odf.ExtensionListBase tailPart;

    public com.aspose.slides.internal.odf.SlideTimingElement getSettings()
    {
        return settings;
    }
    public void setSettings(com.aspose.slides.internal.odf.SlideTimingElement value)
    {
        settings = value;
    }

    public com.aspose.slides.internal.odf.BuildListData getFormat()
    {
        return format;
    }
    public void setFormat(com.aspose.slides.internal.odf.BuildListData value)
    {
        format = value;
    }

    public com.aspose.slides.internal.odf.ExtensionListBase getTailPart()
    {
        return tailPart;
    }
    public void setTailPart(com.aspose.slides.internal.odf.ExtensionListBase value)
    {
        tailPart = value;
    }

    public long getSequenceId()
    {
        return sequenceId;
    }
    public void setSequenceId(long value)
    {
        sequenceId = value;
    }

    public com.aspose.slides.internal.odf.ExtensionListBase getPrimaryPart()
    {
        return primaryPart;
    }
    public void setPrimaryPart(com.aspose.slides.internal.odf.ExtensionListBase value)
    {
        primaryPart = value;
    }
    public com.aspose.slides.internal.odf.ExtensionListBase getSecondaryPart()
    {
        return secondaryPart;
    }
    public void setSecondaryPart(com.aspose.slides.internal.odf.ExtensionListBase value)
    {
        secondaryPart = value;
    }

    public final List<PartDescriptor> getItems()
    {
        return items;
    }
}
