/*
 * Fill strategy whose settings are a GradientSettings object, read from and written to a pattern
 * descriptor. readFrom keeps the descriptor and loads the settings from it, and reset writes the
 * current settings back. No change listener is attached, so reset must be called after the
 * settings change. paintStroke draws nothing.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.psdeffects.FillBase;
import com.aspose.imaging.internal.psdeffects.GradientSettings;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.system.collections.Generic.List;

public class PatternFillStrategy extends StrokePainter
{
	/**
	 * Starts from GradientSettings.create(), so getColor returns a usable object before readFrom
	 * or setColor runs.
	 */
	private GradientSettings patternSettings = GradientSettings.create();

	@Override
	public void loadFromEffect(StructuredValue structure)
	{

        // Same copy, edit and store-back pattern as the gradient strategy, with offset items
        // instead.
        List<DescriptorItem> items = new List<DescriptorItem>(structure.getItems());
        EffectDescriptors.buildOffsetItems(patternSettings, items);
		 structure.setItems(items.toArray(new DescriptorItem[0]));
	}

	private StructuredValue descriptor;

	@Override
	public int getType()
	{
		return 2;
	}

	@Override
	public void paintStroke(int[] pixels, Rectangle rect, int choosenColor, long choosenArgb, PsdImage image)
	{
	}

	@Override
	public void reset()
	{
		EffectDescriptors.writePattern(patternSettings, descriptor);
	}

	@Override
	public FillBase getColor()
	{
		return patternSettings;
	}

	@Override
	public void setColor(FillBase value)
	{
		// Accepts only GradientSettings instances; null or any other fill type throws
		// PsdDecodeException.
		if (value != null && ValueConverter.isInstanceOf(value, GradientSettings.class))
		{
			patternSettings = (GradientSettings)value;
		}
		else
		{
			throw new PsdDecodeException("Fill Settings must be not null and have type PatternFillSettings");
		}
	}

	@Override
	public void readFrom(DescriptorItem value)
	{
		descriptor = (StructuredValue)value;
		EffectDescriptors.readPatternItems(patternSettings, value);
	}
}
