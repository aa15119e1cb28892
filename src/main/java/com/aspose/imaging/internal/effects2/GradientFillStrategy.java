/*
 * Fill strategy whose settings object is a PatternFill, read from and written to a gradient
 * descriptor. readFrom keeps the descriptor and loads the settings from it. Every change event
 * from the settings calls reset, which writes them back into that descriptor, so readFrom should
 * come before any change. loadFromEffect adds gradient items to another structure, and paintStroke
 * draws nothing.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.psdeffects.FillBase;
import com.aspose.imaging.internal.psdeffects.PatternFill;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.system.collections.Generic.List;

public class GradientFillStrategy extends StrokePainter
{
	public GradientFillStrategy()
	{
		// The field initializer has already run here, so gradientSettings is not null. The handler
		// is added only to that first object; a settings object passed to setColor does not get
		// this handler.
		gradientSettings.changeHandler.add(new EventHandler(){
			@Override
			public void invoke(Object sender, EmptyArgs e){
				onUpdate(sender, e);
			}
		});
	}
	private void onUpdate(Object sender, EmptyArgs e)
	{
		reset();
	}

	private PatternFill gradientSettings = new PatternFill();

	@Override
	public void paintStroke(int[] pixels, Rectangle rect, int choosenColor, long choosenArgb, PsdImage image)
	{
	}

	@Override
	public FillBase getColor()
	{
		return (FillBase)gradientSettings;
	}

	@Override
	public void setColor(FillBase value)
	{
		// A null value, or one that is not a PatternFill, throws PsdDecodeException and leaves the
		// current settings in place.
		if (value != null && (ValueConverter.isInstanceOf(value, PatternFill.class)))
		{
			gradientSettings = (PatternFill)value;
		}
		else
		{
			throw new PsdDecodeException("Fill Settings must be not null and have type GradientFillSettings");
		}
	}

	private StructuredValue descriptor;

	@Override
	public int getType()
	{
		return 1;
	}

	@Override
	public void readFrom(DescriptorItem value)
	{
		descriptor = (StructuredValue)value;
		EffectDescriptors.readGradient(gradientSettings, value);
	}

    @Override
    public void loadFromEffect(StructuredValue structure)
    {
        // Copies the items into a growable list so buildGradientItems can edit it, then stores the
        // edited array back on the structure.
        List<DescriptorItem> items = new List<DescriptorItem>(structure.getItems());
        EffectDescriptors.buildGradientItems(gradientSettings, items);
        structure.setItems(items.toArray(new DescriptorItem[0]));
    }

	@Override
	public void reset()
	{
		// Writes to the descriptor saved by readFrom; before readFrom runs, that field is null.
		EffectDescriptors.writeGradient(gradientSettings, descriptor);
	}
}
