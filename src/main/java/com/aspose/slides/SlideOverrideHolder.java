/*
 * Keeps the color map, color map override and header/footer records that the notes converters copy
 * from a loaded slide container. Each setter replaces the stored record, null included.
 */
package com.aspose.slides;

import com.aspose.slides.internal.records.ColorMapOverrideRecord;
import com.aspose.slides.internal.records.ColorMapRecord;
import com.aspose.slides.internal.records.HeaderFooterRecord;

class SlideOverrideHolder extends SlideContainerData
{
	private ColorMapRecord colorMap;

	public void setColorMap(ColorMapRecord value)
	{
		colorMap = value;
	}

	private ColorMapOverrideRecord clrMapOverride;

	public void setClrMapOverride(ColorMapOverrideRecord value)
	{
		clrMapOverride = value;
	}

	private HeaderFooterRecord headerFooter;

	public void setHeaderFooter(HeaderFooterRecord value)
	{
		headerFooter = value;
	}
}
