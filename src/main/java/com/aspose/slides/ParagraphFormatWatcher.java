/*
 * Tracks a paragraph format through an enabled flag and a version counter. Each real change of the
 * flag raises the version and, when the format is a PVIObject, marks its change tracker as
 * changed. Setting the owner only stores it and leaves the version alone.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.xmlparser.ParsedObject;

/** 
 Enables paragraph's format watching for changes.
*/
class ParagraphFormatWatcher extends AnimationBase
{
    /**
     Enables watching for the paragraph's format changes.
     
    */
    private boolean enabled;
    private ParsedObject owner;
    /**
     Watched paragraph's format.
     
    */
    private IParagraphFormat format;
    /**
     Paragraph's format version after the last change.
     
    */
    private long version;

    public final boolean getEnabled()
    {
        return enabled;
    }
    public final void setEnabled(boolean value)
    {
        // Setting the same value returns early, so the version and the change tracker stay
        // unchanged.
        if (CommonUtils.objectsEqual(enabled, value))
            return;
        enabled = value;
        notifyChanged();
    }
    public final ParsedObject getOwner()
    {
        return owner;
    }
    public final void setOwner(ParsedObject value)
    {
        owner = value;
    }

    public ParagraphFormatWatcher(IParagraphFormat format)
    {
        this.format = format;
    }

    private void notifyChanged()
    {
        // Within this class the version only rises here, and only setEnabled calls this method, so
        // the version counts toggles of the flag.
        version++;
        if (TypeChecks.isInstance(format , PVIObject.class))
        {
            (((PVIObject)format).getChangeTracker()).markChanged();
        }
    }

    final long getVersion()
    {
        return version;
    }
}
