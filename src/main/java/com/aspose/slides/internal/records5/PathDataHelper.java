/*
 * Looks up entries by id in a ShapeContainer2's ColorMap2 and narrows them to ColorEntry or
 * BinaryDataRecord2 results. Every lookup goes through getPathData, which reads the map from
 * getProperties (mode 1). getPathDataOfMode can instead read the map from getTertiaryProperties.
 * The two-container methods query the first container and consult the fallback only when the first
 * yields no entry at all. A null container, missing properties or a missing entry gives null or
 * the supplied default rather than an exception.
 */
package com.aspose.slides.internal.records5;

public class PathDataHelper {
	
	public static ColorMap2 getPathData(ShapeContainer2 container) {
		return getPathDataOfMode(container, 1);
		
	}
	public static ColorMap2 getPathDataOfMode(ShapeContainer2 container, int mode) {
		 
		ColorMap2 colorMap = null; 
		if(container != null) {
			// Any mode other than 1, including 0 or negative values, selects the tertiary
			// properties.
			if (mode == 1)
			{
				colorMap = container.getProperties() != null? container.getProperties().getColorMap() : null;
			}
			else
			{
				colorMap = container.getTertiaryProperties() != null ? container.getTertiaryProperties().getColorMap() : null;
			}

			if (colorMap != null)
			{
				return colorMap;
			} 
		}
		return null;
    }
	
	public static RecordBase getPathItem(ShapeContainer2 container, int entryId) {
		ColorMap2 colorMap = getPathData(container);
		if (colorMap != null)
        {
            RecordBase entry = colorMap.findEntry(entryId);
            // The cast does not filter by type; narrowing to a concrete record class happens in
            // the callers below.
            return entry != null ? (RecordBase) entry : (RecordBase) null;
        }
        return null;		
	}
	
	public static ColorEntry getPathValue(ShapeContainer2 container, int entryId) {
		RecordBase entry= getPathItem(container, entryId);
		return entry instanceof ColorEntry ?  (ColorEntry) entry : (ColorEntry) null;
	}
	
	public static ColorEntry getPathValueWithFallback(ShapeContainer2 container, ShapeContainer2 fallback,  int entryId) {		
		RecordBase entry = getPathItem(container, entryId);

		// The fallback is consulted only when the primary map has no entry at all; a primary entry
		// of another record type does not trigger the fallback and yields null below.
		if (entry == null && fallback != null)
		{
			entry = getPathItem(fallback, entryId);
			return entry instanceof ColorEntry ?  (ColorEntry) entry : (ColorEntry) null;
		}

		return entry instanceof ColorEntry ?  (ColorEntry) entry : (ColorEntry) null;
	}

	public static BinaryDataRecord2 getPathShape(ShapeContainer2 container, ShapeContainer2 fallback, int entryId) {
		RecordBase entry;

		// When the primary container does have the entry, it is looked up a second time below in
		// the same map.
		if (getPathItem(container, entryId) == null && fallback != null) {
			entry = getPathItem(fallback, entryId);
			return entry instanceof BinaryDataRecord2 ?  (BinaryDataRecord2) entry : (BinaryDataRecord2) null;
		}

		entry = getPathItem(container, entryId);
		return entry instanceof BinaryDataRecord2 ?  (BinaryDataRecord2) entry : (BinaryDataRecord2) null;
	}

	public static  int getPathIntValue(ShapeContainer2 container, ShapeContainer2 fallback,  int entryId, int defaultValue) {
		RecordBase entry = null;
		ColorMap2 colorMap = getPathData(container);

		if(colorMap != null)
		{
			entry = colorMap.findEntry(entryId);
		}

		if (entry == null && fallback != null) {
			colorMap = getPathData(fallback);
			if(colorMap != null)
			{
				entry = colorMap.findEntry(entryId);
			}
		}

		// Only the low 32 bits of the stored value survive, returned as a signed int, so a value
		// with all 32 bits set comes back as -1; defaultValue is returned unchanged.
		return entry != null ? (int) ((int)((ColorEntry)entry).getValue() & 0xFFFFFFFFL) : defaultValue;
	}

	public static long  getPathLongValue(ShapeContainer2 container, ShapeContainer2 fallback,  int entryId, long defaultValue) {
		RecordBase entry = null;
		ColorMap2 colorMap = getPathData(container);

		if(colorMap != null)
		{
			entry = colorMap.findEntry(entryId);
		}

		if (entry == null && fallback != null) {
			colorMap = getPathData(fallback);
			if(colorMap != null)
			{
				entry = colorMap.findEntry(entryId);
			}
		}

		// Both the stored value and defaultValue are read as unsigned 32-bit numbers, so a default
		// of -1 returns 4294967295 and the result is never negative.
		return entry != null ? ((ColorEntry)entry).getValue() & 0xFFFFFFFFL : defaultValue  & 0xFFFFFFFFL;
	}
}
