/*
 * Holds the effective preset type and adjustment entries for a shape. computeEffective first takes
 * the inherited base values and then lets an AdjustmentHolder override them, but only when the
 * holder's preset type is set. isEffectivelyEqual compares the entries, the preset type and the
 * name-to-index map, and reports any runtime exception as inequality.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;

import java.util.Iterator;

/**
 * Effective data computed from an {@link AdjustmentHolder}.
 */
final class ShadowEffectFormatData extends EffectData<AdjustmentHolder, ShadowEffectFormatData> {

	byte presetType; // -1 if unset

	AdjustmentValue[] entries = null;

	Dictionary<String, Integer> indexByName;

	/**
	 * Like AdjustmentHolder, the preset type starts at -1, meaning unset.
	 */
	ShadowEffectFormatData() {
		presetType = -1;
	}


	public final byte getPresetType() {
		return presetType;
	}

	/**
	 * Gives the same answer as AdjustmentHolder.isSimplePreset for the same preset type.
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
	 * The entries array is shared with the base data, not copied.
	 */
	final void copyFromBase(EffectData2 baseData) {
		ShadowEffectFormatData data = (ShadowEffectFormatData) baseData;

		presetType = data.presetType;
		entries = data.entries;
	}
	
	@Override
	void computeEffective(EffectData2 baseData, AdjustmentHolder parentData)
	{
		// The order matters. With base preset 3 and a holder still at -1, the result stays 3; a
		// holder set to 9 replaces both the preset type and the entries.
		copyFromBase(baseData);
		copyPresetFrom(parentData);
	}

	final void copyPresetFrom(AdjustmentHolder format) {

		if (format.getPresetType() != -1) {
			presetType = format.getPresetType();
		}

		// Once the preset is set, the entries are replaced too, even by null, and each entry is
		// copied individually.
		if (format.getPresetType() != -1) {
			if (format.entries != null) {
				entries = new AdjustmentValue[format.entries.length];
				for (int i = 0; i < entries.length; i++) {
					entries[i] = new AdjustmentValue(format.entries[i]);
				}
			} else {
				entries = null;
			}
		}
	}

	@Override
	boolean isEffectivelyEqual(ShadowEffectFormatData data)
	{
		try
		{
			if (data == null) return false;
			if (ObjectHelper.referenceEquals(this, data)) return true;

			// Entries are compared before the preset type and the map.
			if (!CommonUtils.arraysEqual(entries, data.entries)) return false;

			if (presetType != data.presetType) return false;

			if (indexByName == null && data.indexByName != null)
			{
				return false;
			}

			if (indexByName != null)
			{
				if (data.indexByName == null) return false;
				if (indexByName.size() != data.indexByName.size()) return false;

				// Checks that every key of this map exists in the other map with an equal index.
				Iterator<String> keys = indexByName.getKeys().iterator();
				try
				{
					while (keys.hasNext())
					{
						String key = keys.next();
						if (!data.indexByName.containsKey(key) || !indexByName.get_Item(key).equals(data.indexByName.get_Item(key)))
						{
							return false;
						}
					}
				}
				finally
				{
					// The iterator is disposed only when it implements IDisposable.
					if (TypeChecks.isInstance(keys, IDisposable.class))
					{
						((IDisposable) keys).dispose();
					}
				}

				// Repeats the check from the other map's side.
				Iterator<String> otherKeys = data.indexByName.getKeys().iterator();
				try
				{
					while (otherKeys.hasNext())
					{
						String key = otherKeys.next();
						if (!indexByName.containsKey(key) || !data.indexByName.get_Item(key).equals(indexByName.get_Item(key)))
						{
							return false;
						}
					}
				}
				finally
				{
					if (TypeChecks.isInstance(otherKeys, IDisposable.class))
					{
						((IDisposable) otherKeys).dispose();
					}
				}
			}

			return true;
		}
		catch (RuntimeException e)
		{
			// Any runtime exception thrown during the comparison makes the result false instead of
			// propagating.
			return false;
		}
	}
}
