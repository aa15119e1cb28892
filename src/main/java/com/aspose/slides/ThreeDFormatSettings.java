package com.aspose.slides;

import com.aspose.slides.internal.helpers.NotifyingList;

class ThreeDFormatSettings extends AnimationBase
{
    //region Fields

    private ChangeListener2 onChanged;

    /** The change handlers*/
    final NotifyingList<ChangeListener2> changeHandlers = new NotifyingList<ChangeListener2>()
    {
        {
            // The handler fans out to every registered non-null listener.
            onChanged = new ChangeListener2()
            {
                @Override
                public void onChange()
                {
                    for (ChangeListener2 h : items)
                    {
                        if (h != null)
                        {
                            h.onChange();
                        }
                    }
                }
            };
        }
    };
    /**
     Whether the settings are enabled
     */
    private boolean enabled;

    /**
     The depth
     */
    private float depth;

    /** The back drop under the shape*/
    private Backdrop3DScene backdrop;

    /**
     The change counter
     */
    private long version;
    private IThreeDFormat format;
    //endregion

    //region Properties

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final void setEnabled(boolean value)
    {
        if (!com.aspose.slides.internal.markup.CommonUtils.objectsEqual(this.enabled, value))
        {
            this.enabled = value;
            notifyChanged();
        }
    }

    /**
     Gets the depth.
     */
    public final float getDepth()
    {
        return depth;
    }

    public final void setDepth(float value)
    {
        if (!com.aspose.slides.internal.markup.CommonUtils.floatsEqual(this.depth, value))
        {
            this.depth = value;
            notifyChanged();
        }
    }


    /**
     Gets backdrop under the shape.
     */
    public final com.aspose.slides.IBackdrop3DScene getBackdrop()
    {
        return backdrop;
    }

    //endregion Properties

    //region Constructors

    /// <summary>
    /// Initializes a new instance of the <see cref="ThreeDFormatSettings"/> class.
    /// </summary>
    public ThreeDFormatSettings(IThreeDFormat format)
    {
        this.format = format;
        this.backdrop = new com.aspose.slides.Backdrop3DScene((ParentContainer)format);
    }

    //endregion Constructors

    //region Methods

    /**
     Copies the data from specified object.

     @param obj The object to copy from.
     */
    final void copyFrom(com.aspose.slides.ThreeDFormatSettings obj)
    {
        // A change is notified only when one of the values differs. The backdrop is copied through
        // its own copyFrom rather than by replacing the reference.
        if (!com.aspose.slides.internal.markup.CommonUtils.objectsEqual(backdrop, obj.backdrop)
                || !com.aspose.slides.internal.markup.CommonUtils.objectsEqual(enabled, obj.enabled)
                || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(depth, obj.depth))
        {
            this.enabled = obj.enabled;
            this.depth = obj.depth;
            this.backdrop.copyFrom(obj.backdrop);
            notifyChanged();
        }
    }

    /**
     Notifies about the changes.
     */
    private void notifyChanged()
    {
        version += 1;
        // Marks the owning object dirty when the format is a PVIObject. Listeners are skipped
        // while the handler list is itself notifying, which prevents re-entrant calls.
        if (com.aspose.slides.internal.helpers.TypeChecks.isInstance(format, PVIObject.class))
        {
            ((PVIObject)format).getDirtyTracker().markDirty();
        }
        ChangeListener2 h = this.onChanged;
        if (h != null)
        {
            if (!changeHandlers.isNotifying())
            {
                h.onChange();
            }
        }
    }

    final long getVersion()
    {
        // This sums this object's and the backdrop's counters modulo 2^32, so a change in either
        // one changes the version.
        return (this.version & 0xFFFFFFFFL) + (this.backdrop.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    }

    //endregion Methods
}
