package com.aspose.slides;

/**
 * Tab stop data of a text frame. Each change is reported to the owner's version info only when the
 * owner is a PVIObject.
 */
class TextFrameTabStops extends PropertiesBase
{
    /**
     * Holds the caller's array reference as given. Later changes made to that array bypass
     * notifyOwnerChanged.
     */
    private com.aspose.slides.internal.records5.TabStopRecord[] stops;
    private com.aspose.slides.ms.System.Nullable2<Integer> indexes = new com.aspose.slides.ms.System.Nullable2<Integer>();
    private ITextFrameFormat owner;

    TextFrameTabStops(ITextFrameFormat owner)
    {
        this.owner = owner;
    }

    
    /**
     * Gets tab stops array.
     */
    public final com.aspose.slides.internal.records5.TabStopRecord[] getStops()
    {
        return stops;
    }

    /**
     * Sets tab stops array
     */
    public final void setStops(com.aspose.slides.internal.records5.TabStopRecord[] value)
    {
        stops = value;

        notifyOwnerChanged();
    }

    /**
     * Gets tab indexes for deleted tab stops.
     */
    public final com.aspose.slides.ms.System.Nullable2<Integer> getIndexes()
    {
        return indexes;
    }

    /**
     * Copies the given value into the tab indexes for deleted tab stops.
     */
    public final void copyIndexesTo(com.aspose.slides.ms.System.Nullable2<Integer> value)
    {
        // Copies the argument into the stored indexes, not the other way round, then reports the
        // change.
        value.copyTo(indexes);

        notifyOwnerChanged();
    }


    private void notifyOwnerChanged()
    {
        if(com.aspose.slides.internal.events2.TypeChecks.isInstance(owner, PVIObject.class))
            ((PVIObject)owner).getVersionInfo().incrementVersion();
    }
}
