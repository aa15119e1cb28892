/*
 * Stores a shape's preset type and its list of adjustment values, and reports every change to its
 * parent. setPresetType and copyFrom change state and then call notifyChanged. notifyChanged
 * increments a local version counter and, when the parent format is a PVIObject, marks the
 * parent's change tracker. ShadowEffectFormatData reads the preset type and entries from here when
 * it computes effective values.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

class AdjustmentHolder implements ParentContainer {

	private byte presetType; // -1 if unset

	/**
	 * equals compares these entries position by position, so their order matters.
	 */
	AdjustmentValue[] entries;

	Dictionary<String, Integer> indexByName;

	private ITextFrameFormat parentFormat;

	// Bumped on every change.
	private long version;


	/**
	 * The preset type starts at -1. ShadowEffectFormatData.copyPresetFrom ignores a holder whose
	 * preset type is still -1.
	 */
	AdjustmentHolder(ITextFrameFormat parentFormat) {
		this.parentFormat = parentFormat;
		this.presetType = -1;
	}


	public final byte getPresetType() {
		return presetType;
	}

	/**
	 * Notifies the parent on every call, even when the value does not change.
	 */
	public final void setPresetType(byte value) {
		this.presetType = value;
		notifyChanged();
	}

	/**
	 * Presets 9 to 12 return false. Every other value returns true, including the unset value -1.
	 */
	public final boolean isSimplePreset() {
		switch (this.presetType) {
            case 9:
            case 10:
            case 11:
            case 12:
            	return false;
            default:
            	return true;
        }
	}

	/**
	 * Copies each entry through the AdjustmentValue copy constructor, so the two holders share no
	 * entry objects. A null array in the source stays null here.
	 */
	final void copyFrom(AdjustmentHolder from)
    {
        if (from.entries != null)
        {
            entries = new AdjustmentValue[from.entries.length];
            for (int i = 0; i < entries.length; i++)
            {
                entries[i] = new AdjustmentValue(from.entries[i]);
            }
        }
        else
            entries = null;

        presetType = from.presetType;
        notifyChanged();
    }

	@Override
	public boolean equals(Object obj) {
        AdjustmentHolder other = TypeChecks.cast(obj, AdjustmentHolder.class);
        if (other == null) return false;

        int i;
        // When exactly one side has a null array, the two holders are unequal.
        if (entries == null && other.entries != null || entries != null && other.entries == null) return false;
        if (entries != null && other.entries != null)
        {
            if (entries.length != other.entries.length) return false;
            for (i = 0; i < entries.length; i++)
            {
                // Entries must have equal raw values and names at the same index.
                if (entries[i].getRawValue() != other.entries[i].getRawValue() ||
                    !StringUtil.sameOrEqual(entries[i].getName(), other.entries[i].getName())) return false;
            }
        }

        if (presetType != other.presetType) return false;

        return true;
	}

	@Override
	public int hashCode() {
		// Every instance returns the same hash code, so equal holders always have equal hashes.
		return 23454;
	}

	/** Exposes {@link #parentFormat} as the canonical parent linkage. */
	@Override
	public final ParentContainer getParent_Immediate() {
		return (ParentContainer) parentFormat;
	}

	/**
	 * Bumps the local {@link #version} and marks the parent as changed
	 * when {@link #parentFormat} is a PVI object.
	 */
	private void notifyChanged() {
	    version++;
	    // A parent that is not a PVIObject still gets the version increment but has no tracker to
	    // mark.
	    if (TypeChecks.isAssignable(parentFormat, PVIObject.class))
	    {
	    	((PVIObject)parentFormat).getChangeTracker().markChanged();
	    }
	}

	/** Returns the local property version. */
	final long getVersion() {
		return version;
	}
}
