/*
 * Paints one solid color over a layer's pixels while keeping each pixel's own alpha, and keeps its
 * settings in sync with a descriptor structure. The constructor copies the descriptor's items into
 * the fields through readDescriptor, and apply writes the fields back into that same descriptor,
 * so apply must run after any setter call for the change to reach the descriptor. The render
 * method records size, blend mode and opacity in slot 5 of the shared effect resources. It then
 * builds an overlay patch over the part of the request rectangle that falls inside the image
 * bounds, blends it into the pixels and returns the cut-out patch.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.Color;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.raster2.Pair2;
import com.aspose.imaging.internal.raster2.PixelOperations;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.DescriptorKey;
import com.aspose.imaging.internal.psdresources.LayerEffectResources;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.serialized.DoubleValue;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.serialized.StructuredValue;

public class ColorOverlayEffect implements LayerEffect
{
	private boolean enabled = true;
	private long blendMode;
	/**
	 * Final, so setColor copies values into this instance instead of replacing it, and getColor
	 * hands out this same object.
	 */
	private final Color color = new Color();
	/**
	 * Held as an unsigned 0 to 255 value; the descriptor stores it as a percentage, and
	 * readDescriptor and apply convert between the two.
	 */
	private byte opacity;
	private boolean present;
	private boolean showInDialog;

	@Override
	public final boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}

	@Override
	public final long getBlendMode()
	{
		return blendMode;
	}

	@Override
	public final void setBlendMode(long value)
	{
		blendMode = value;
	}

	public final Color getColor()
	{
		return color;
	}

	public final void setColor(Color value)
	{
		value.CloneTo(color);
	}

	@Override
	public final byte getAlpha()
	{
		return opacity;
	}

	@Override
	public final void setAlpha(byte value)
	{
		opacity = value;
	}

	@Override
	public final int getEffectId()
	{
		// The same id 5 is the slot that render looks up in the resources and the index that
		// setResourceSize writes.
		return 5;
	}

	@Override
	public final boolean isPresent()
	{
		return present;
	}

	@Override
	public final void setPresent(boolean value)
	{
		present = value;
	}

	@Override
	public final boolean isShowInDialog()
	{
		return showInDialog;
	}

	@Override
	public final void setShowInDialog(boolean value)
	{
		showInDialog = value;
	}

	@Override
	public final Pair2<int[], Rectangle> render(int[] pixels, LayerEffectResources resources, Rectangle rect, Point srcOffset, Point dstOffset, PsdImage image)
	{
		// A disabled effect returns the input pixels and rectangle untouched.
		if (!enabled)
		{
			return new Pair2<int[], Rectangle>(pixels, rect);
		}

		// The resources must hold an effect under id 5, and it must be a ColorOverlayEffect for
		// the cast below. Its blend mode and opacity, not this instance's, are the values recorded
		// by setResourceSize.
		LayerEffect layerEffect = resources.getEffect(5);
		if (layerEffect == null)
		{
			throw new PsdImageException("ColorOverlay effect resource is not already implemented");
		}

		ColorOverlayEffect colorOverlay = (ColorOverlayEffect)layerEffect;
		// Sized for the whole image, so it is large enough for any patch, because the patch lies
		// inside the image bounds.
		int pixelsCount = image.getWidth() * image.getHeight();
		setResourceSize(colorOverlay, resources, image.getWidth(), image.getHeight());
		int argb = color.toArgb();
		int[] result = new int[pixelsCount];
		Rectangle imageRect = new Rectangle(image.getLeft(), image.getTop(), image.getWidth(), image.getHeight());
		// Example: rect (0,0,100,100) and an image at (10,20) sized 50x30 give a patch
		// (10,20,50,30); with no overlap the input is returned as it is.
		Rectangle patchRectangle = Rectangle.intersect(rect, imageRect);
		if (patchRectangle.isEmpty())
		{
			return new Pair2<int[], Rectangle>(pixels, rect);
		}
		int topOffset = patchRectangle.getTop();
		int rightOffset = patchRectangle.getRight();
		int bottomOffest = patchRectangle.getBottom();
		int leftOffset = patchRectangle.getLeft();
		for (int x = leftOffset; x < rightOffset; x++)
		{
			for (int y = topOffset; y < bottomOffest; y++)
			{
				// Both indexes are row-major: destPosition is relative to the patch and position
				// to rect. With the example above, pixel (12,21) maps to 2+1*50=52 in result and
				// 12+21*100=2112 in pixels.
				int destPosition = (x - leftOffset) + (y - topOffset) * patchRectangle.getWidth();
				int position = (x - rect.getLeft()) + (y - rect.getTop()) * rect.getWidth();
				int a = ((pixels[position] >> 24) & 0xFF);
				// Only RGB comes from the overlay color; its own alpha is dropped.
				result[destPosition] = (a << 24) | (((argb >> 16) & 0xFF) << 16) | (((argb >> 8) & 0xFF) << 8) | (argb & 0xFF);
			}
		}
		PixelOperations.blend(pixels, rect, result, patchRectangle, blendMode, opacity);
		// The returned array replaces result and is paired with the patch rectangle, so callers
		// get patch-sized data.
		result = PixelOperations.cutPixels(pixels, rect, patchRectangle);

		return new Pair2<int[], Rectangle>(result, patchRectangle);
	}

	@Override
	public final void apply()
	{
		// Updates the descriptor items in place; an item whose key maps to none of the cases below
		// keeps its value.
		for (DescriptorItem item : descriptor.getItems())
		{
			switch (KEYS.indexOf(item.getKey().getName()))
			{
				case 0:
					((BooleanValue)item).setValue(enabled);
					break;
				case 1:
					((BooleanValue)item).setValue(present);
					break;
				case 2:
					((BooleanValue)item).setValue(showInDialog);
					break;
				case 3:
					((EnumValue)item).setEnumName(new DescriptorKey(EffectDescriptors.toBlendModeName(blendMode)));
					break;
				case 4:
					// The first three entries of the color structure take R, G and B as 0 to 255
					// numbers.
					StructuredValue sv = (StructuredValue)item;
					((DoubleValue)sv.getItems()[0]).setValue(color.getR() & 0xFF);
					((DoubleValue)sv.getItems()[1]).setValue(color.getG() & 0xFF);
					((DoubleValue)sv.getItems()[2]).setValue(color.getB() & 0xFF);
					break;
				// Converts back to a percentage, so 255 becomes 100 and 128 becomes about 50.2.
				case 5:
					((IntegerDoubleValue)item).setDoubleValue((double)(opacity & 0xFF) / 255d * 100);
					break;
			}
		}
	}

	private final StructuredValue descriptor;

	/**
	 * The resource must be a StructuredValue; it is kept as the descriptor that apply later writes
	 * to.
	 */
	public ColorOverlayEffect(DescriptorItem resource)
	{
		descriptor = (StructuredValue)resource;
		ColorOverlayEffect.readDescriptor(resource, this);
	}

	/**
	 * Builds the default six-item descriptor: enabled, present and shown in the dialog, blend mode
	 * code 1852797549, black color and 100 percent opacity. Item order matches KEYS.
	 */
	public static StructuredValue createDescriptor()
	{
		DescriptorItem[] items = new DescriptorItem[6];
		items[0] = new BooleanValue(new DescriptorKey("enab"));
		((BooleanValue)items[0]).setValue(true);
		items[1] = new BooleanValue(new DescriptorKey("present"));
		((BooleanValue)items[1]).setValue(true);
		items[2] = new BooleanValue(new DescriptorKey("showInDialog"));
		((BooleanValue)items[2]).setValue(true);
		items[3] = new EnumValue(new DescriptorKey("Md  "), new DescriptorKey("BlnM"), new DescriptorKey(EffectDescriptors.toBlendModeName(1852797549L)));
		items[4] = EffectDescriptors.createRgbColor((byte)0, (byte)0, (byte)0);
		items[5] = new IntegerDoubleValue(new DescriptorKey("Opct"));
		((IntegerDoubleValue)items[5]).setDoubleValue(100d);
		return new StructuredValue(new DescriptorKey("SoFi"), new DescriptorKey("\0"), StringUtils2.EMPTY, items);
	}

	/**
	 * Its order sets the case numbers in apply, so reordering it changes which field is written to
	 * which item.
	 */
	public static final StringIndexMap KEYS = new StringIndexMap(new String[] { "enab", "present", "showInDialog", "Md  ", "Clr ", "Opct" });

	private static void readDescriptor(DescriptorItem item, ColorOverlayEffect colorOverlay)
	{
		StructuredValue str = (StructuredValue)item;
		String key;
		for (DescriptorItem data : str.getItems())
		{
			key = (data).getKey().getName();

			if (StringUtils2.areEqual(key, "present"))
			{
				colorOverlay.present = ((BooleanValue)data).getValue();
			}
			if (StringUtils2.areEqual(key, "showInDialog"))
			{
				colorOverlay.showInDialog = ((BooleanValue)data).getValue();
			}
			if (StringUtils2.areEqual(key, "Md  "))
			{
				colorOverlay.blendMode = EffectDescriptors.toBlendModeCode((EnumValue)data);
			}
			else if (StringUtils2.areEqual(key, "Clr "))
			{
				colorOverlay.setColor(EffectDescriptors.toColor((StructuredValue)data));
			}
			else if (StringUtils2.areEqual(key, "Opct"))
			{
				// Percent to byte with rounding: 100 gives 255.5 and 50 gives 128.0 before the
				// unsigned-byte conversion.
				colorOverlay.opacity = ValueConverter.toUnsignedByte(((IntegerDoubleValue)data).getDoubleValue() * 2.55 + 0.5d);
			}
			else if (StringUtils2.areEqual(key, "enab"))
			{
				colorOverlay.enabled = ((BooleanValue)data).getValue();
			}
		}
	}

	private static void setResourceSize(ColorOverlayEffect colorOverlayEffect, LayerEffectResources resource, int w, int h)
	{
		int ind = 5;
		int[] wArray = resource.getWidths();
		int[] hArray = resource.getHeights();
		wArray[ind] = w;
		hArray[ind] = h;
		// The widths slot was just set to w, so the right edge becomes 2*w; for example, a width
		// of 200 gives 400. The bottom edge works the same way with h.
		resource.getRights()[ind] = wArray[ind] + w;
		resource.getBottoms()[ind] = hArray[ind] + h;
		resource.getBlendModes()[ind] = colorOverlayEffect.blendMode;
		resource.getOpacities()[ind] = colorOverlayEffect.opacity;
	}
}
