/*
 * Holds an optional extension-list payload for a text frame format and counts changes to it. Each
 * set or copy raises a local version and, when the owner is a PVIObject, also the owner's version
 * tracker.
 */
package com.aspose.slides;

class TextFrameVersion extends AnimationBase
{
    private ITextFrameFormat owner;
    private long version;
    private com.aspose.slides.internal.odf.ExtensionListBase linkedData;

    TextFrameVersion(ITextFrameFormat owner)
    {
        this.owner = owner;
    }

    final com.aspose.slides.internal.odf.ExtensionListBase getLinkedData()
    {
        return linkedData;
    }

    final void setLinkedData(com.aspose.slides.internal.odf.ExtensionListBase value)
    {
        linkedData = value;
        incrementVersion();
    }

    final void copyFrom(TextFrameVersion src)
    {
        if (src.linkedData != null)
        {
            // The payload is deep-cloned; a source without data leaves the current data in place
            // but still counts as a change.
            linkedData = src.linkedData.deepClone();
        }
        incrementVersion();
    }

    final boolean hasSameLinkedData(TextFrameVersion lhs)
    {
        // Compares references only, not contents.
        return linkedData == lhs.linkedData;
    }

    private void incrementVersion()
    {
        version += 1L;
        // Propagate the change to the owning object
        if (com.aspose.slides.internal.reflection.TypeChecks.isType(owner, PVIObject.class))
        {
            ((PVIObject) owner).getVersionTracker().incrementVersion();
        }
    }

    final long getVersion()
    {
        return version;
    }
}
