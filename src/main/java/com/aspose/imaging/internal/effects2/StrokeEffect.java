/*
 * Describes a stroke layer effect read from a structured descriptor and draws it on a layer's ARGB
 * pixels. The constructor keeps the descriptor, creates a painter from its paint type, and reads
 * enable flags, blend mode, opacity, size, position and overprint into fields. render dispatches
 * on position to an inside, center or outside pass built from StrokePixelLoader and
 * BlendPixelLoader runs. apply writes the edited flags, blend mode and opacity back into the kept
 * descriptor and then resets the painter.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.psd.BlendPixelLoader;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psdresources.ClassId;
import com.aspose.imaging.internal.psdresources.DescriptorValue;
import com.aspose.imaging.internal.psdresources.ResourceContext;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.serialized.EnumeratedValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.psdeffects.FillBase;
import com.aspose.imaging.internal.raster2.ArgbRaster;
import com.aspose.imaging.internal.raster2.Pair2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;

public class StrokeEffect implements LayerEffect
{
	/**
	 * Index order is relied on: apply uses 0 to 4, getStyleIndex maps 5 to 7 and getPaintTypeIndex
	 * maps 8 to 10.
	 */
	public static final StringIndexMap propertyKeys = new StringIndexMap("enab", "present", "showInDialog", "Md  ", "Opct", "InsF", "CtrF", "OutF", "SClr", "GrFl", "Ptrn");

	private boolean enabled = true;
	private long blendMode;
	private byte opacity;
	private boolean present;
	private boolean showInDialog;
	private StructuredValue effectList;

	private int position;
	private boolean overprint;
	private int size;
	private StrokePainter painter;

	/**
	 * The descriptor must be a StructuredValue; it is kept so that apply can write later field
	 * changes back into the same items.
	 */
	public StrokeEffect(DescriptorValue value)
	{
		effectList = (StructuredValue) value;
		readProperties(value, this);
	}

	/**
	 * Builds a default descriptor: enabled, normal blend, black fill, opacity 100, size 2, inside
	 * position and no overprint. The type (0 colour, 1 gradient, 2 pattern, anything else colour)
	 * picks the painter that then loads itself from the new effect.
	 */
	public static StructuredValue createDefault(int type)
	{
		BooleanValue enabled = new BooleanValue(new ClassId("enab"));
		enabled.setValue(true);
		BooleanValue present = new BooleanValue(new ClassId("present"));
		present.setValue(true);
		BooleanValue showInDialog = new BooleanValue(new ClassId("showInDialog"));
		showInDialog.setValue(true);
		EnumeratedValue blendMode;
		blendMode = new EnumeratedValue(new ClassId("Md  "), new ClassId("BlnM"), new ClassId(EffectDescriptors.toBlendModeName(1852797549L/*'norm'*/)));
		
		StructuredValue paintType = EffectDescriptors.createRgbColor((byte)0,(byte)0,(byte)0);
		IntegerDoubleValue opacity = new IntegerDoubleValue(new ClassId("Opct"));
		opacity.setDoubleValue(100);
		IntegerDoubleValue size = new IntegerDoubleValue(new ClassId("Sz  "));
		size.setDoubleValue(2);
		EnumeratedValue position = new EnumeratedValue(new ClassId("Styl"), new ClassId("FStl"), new ClassId("InsF"));
		BooleanValue overprint = new BooleanValue(new ClassId("overprint"));
		overprint.setValue(false);
		StructuredValue effect = new StructuredValue(new ClassId("FrFX"), new ClassId("\0"),
				StringUtils2.EMPTY, new DescriptorValue[] { enabled, present, showInDialog, blendMode, paintType, opacity, size, overprint, position });

		createPainterByType(type).loadFromEffect(effect);
		

		return effect;
	}

	/**
	 * The painter is created and read first, then each known key updates one field; a missing key
	 * leaves that field at its default, so enabled stays true and the other fields stay zero or
	 * false.
	 */
	private static void readProperties(DescriptorValue value, StrokeEffect effect)
	{
		StructuredValue structuredValue = (StructuredValue)value;
		effect.painter = createPainter(structuredValue);
		effect.painter.readFrom(structuredValue);
		for (DescriptorValue descriptorValue : structuredValue.getItems())
		{
			String key = descriptorValue.getKey().getName();
			if (StringUtils2.areEqual(key, "present"))
			{
				effect.present = ((BooleanValue)descriptorValue).getValue();
			}
			else if (StringUtils2.areEqual(key, "showInDialog"))
			{
				effect.showInDialog = ((BooleanValue)descriptorValue).getValue();
			}
			else if (StringUtils2.areEqual(key, "Md  "))
			{
				effect.blendMode = EffectDescriptors.toBlendModeCode((EnumeratedValue)descriptorValue);
			}
			else if (StringUtils2.areEqual(key, "Opct"))
			{
				// Opacity is a percentage scaled to 0 to 255 and rounded by the added 0.5: 50
				// gives 127.5 + 0.5 = 128.
				effect.opacity = ValueConverter.toUnsignedByte(((IntegerDoubleValue)descriptorValue).getDoubleValue() * 2.55 + 0.5);
			}
			else if (StringUtils2.areEqual(key, "enab"))
			{
				effect.enabled = ((BooleanValue)descriptorValue).getValue();
			}
			else if (StringUtils2.areEqual(key, "Sz  "))
			{
				effect.size = ValueConverter.toInt(((IntegerDoubleValue)descriptorValue).getDoubleValue());
			}
			else if (StringUtils2.areEqual(key, "Styl"))
			{
				effect.position = getStyleIndex(((EnumeratedValue)descriptorValue).getEnumName());
			}
			else if (StringUtils2.areEqual(key, "overprint"))
			{
				effect.overprint = ((BooleanValue)descriptorValue).getValue();
			}
		}
	}

	/**
	 * Uses only the first item keyed "PntT" and returns null when no such item exists.
	 */
	private static StrokePainter createPainter(StructuredValue structuredValue)
	{
		StrokePainter strokePainter = null;
		for (DescriptorValue descriptorValue : structuredValue.getItems())
		{
			String key = descriptorValue.getKey().getName();

			if (StringUtils2.areEqual(key, "PntT"))
			{
				strokePainter = createPainterByType(getPaintTypeIndex(((EnumeratedValue)descriptorValue).getEnumName()));
				break;
			}
		}
		return strokePainter;
	}

	/**
	 * Unknown type codes fall back to a colour painter, the same as 0.
	 */
	private static StrokePainter createPainterByType(int type)
	{
		StrokePainter strokePainter;
		switch (type)
		{
			case 0:
				strokePainter = new ColorStrokePainter();
				break;
			case 1:
				strokePainter = new GradientStrokePainter();
				break;
			case 2:
				strokePainter = new PatternStrokePainter();
				break;
			default:
				strokePainter = new ColorStrokePainter();
				break;
		}
		return strokePainter;
	}

	/**
	 * Maps a style name through its propertyKeys index: InsF gives 0 (inside), CtrF gives 1
	 * (center), OutF gives 2 (outside); any other name counts as inside.
	 */
	private static int getStyleIndex(ClassId name)
	{
		switch (propertyKeys.indexOf(name.getName()))
		{
			default:
			case 5:
				return 0;
			case 6:
				return 1;
			case 7:
				return 2;
		}
	}

	/**
	 * Maps a paint type name: SClr gives 0, GrFl gives 1, Ptrn gives 2, and any other name gives
	 * 0.
	 */
	private static int getPaintTypeIndex(ClassId name)
	{
		switch (propertyKeys.indexOf(name.getName()))
		{
			case 8:
				return 0;
			case 9:
				return 1;
			case 10:
				return 2;
			default:
				return 0;
		}
	}

	/**
	 * Colour lives in the painter, so it follows whichever painter the descriptor's paint type
	 * selected.
	 */
	public final FillBase getColor()
	{
		return painter.getColor();
	}

	public final void setColor(FillBase value)
	{
		painter.setColor(value);
	}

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

	public final boolean isOverprint()
	{
		return overprint;
	}

	public final void setOverprint(boolean value)
	{
		overprint = value;
	}

	public final int getSize()
	{
		return size;
	}

	public final void setSize(int value)
	{
		size = value;
	}

	@Override
	public final int getEffectId()
	{
		return 8;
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

	public final int getPosition()
	{
		return position;
	}

	public final void setPosition(int value)
	{
		position = value;
	}

	public final int getPaintType()
	{
		return painter.getType();
	}

	@Override
	public final boolean isShowInDialog()
	{
		return showInDialog;
	}

	@Override
	public final void setShowInDialog(boolean showInDialog)
	{
		this.showInDialog = showInDialog;
	}

	public final StrokePainter getPainter()
	{
		return painter;
	}

	/**
	 * Position 0 strokes inside, 1 center and 2 outside; any other value returns the pixels and
	 * location unchanged.
	 */
	@Override
	public final Pair2<int[], Rectangle> render(int[] argbData, ResourceContext resources, Rectangle location, Point layerSize, Point textureSize, PsdImage mergedImage)
	{
		switch ((short)position)
		{
			case 0:
				return applyInside(argbData, location.Clone(), layerSize.Clone(), textureSize.Clone());
			case 1:
				return applyCenter(argbData, location.Clone(), layerSize.Clone(), textureSize.Clone());
			case 2:
				return applyOutside(argbData, location.Clone(), layerSize.Clone(), textureSize.Clone(), mergedImage);
			default:
				return new Pair2<int[], Rectangle>(argbData, location.Clone());
		}
	}

	/**
	 * Modifies argbData in place and returns the same array with the location.
	 */
	private Pair2<int[], Rectangle> applyInside(int[] argbData, Rectangle location, Point layerSize, Point textureSize)
	{
		new StrokePixelLoader(getColor(), (short)0, size).process(
				location.Clone(), argbData, layerSize.Clone(), textureSize.Clone());
		return new Pair2<int[], Rectangle>(argbData, location.Clone());
	}

	/**
	 * A center stroke is split evenly: size 5 gives an inside pass of 2.5 and an outside pass of
	 * 2.5.
	 */
	private Pair2<int[], Rectangle> applyCenter(int[] argbData, Rectangle location, Point layerSize, Point textureSize)
	{
		double insideSize = (size / 2.0);
		double outsideSize = (size / 2.0);
		new StrokePixelLoader(getColor(), (short)0, insideSize).process(
				location.Clone(), argbData, layerSize.Clone(), textureSize.Clone());
		// Snapshots the pixels after the inside pass, before the outside pass changes argbData.
		ArgbRaster outsideRaster = new ArgbRaster(location.getWidth(), location.getHeight());
		outsideRaster.saveArgb32Pixels(location.Clone(), argbData);
		new StrokePixelLoader(getColor(), (short)2, outsideSize).process(
				location.Clone(), argbData, layerSize.Clone(), textureSize.Clone());
		// Blends the inside-stroked snapshot back over the outside result, using the effect's
		// blend mode and opacity.
		new BlendPixelLoader((IRasterImageArgb32PixelLoader)outsideRaster, outsideRaster.getBounds().Clone(), blendMode, getAlpha())
				.process(location.Clone(), argbData, layerSize.Clone(), textureSize.Clone());
		return new Pair2<int[], Rectangle>(argbData, location.Clone());
	}

	private Pair2<int[], Rectangle> applyOutside(int[] argbData, Rectangle location, Point layerSize, Point textureSize, PsdImage mergedImage)
	{
		// After the outside stroke, the merged image is blended over the result across its PSD
		// bounds with the effect's blend mode and opacity.
		new StrokePixelLoader(getColor(), (short)2, size).process(location, argbData, layerSize, textureSize);
		new BlendPixelLoader(mergedImage, mergedImage.getPsdBounds(), blendMode, opacity)
				.process(location, argbData, layerSize, textureSize);
		return new Pair2<int[], Rectangle>(argbData, location);
	}

	/**
	 * Only the first five propertyKeys (enab, present, showInDialog, Md, Opct) are rewritten here;
	 * size, style and overprint items are left as they are.
	 */
	@Override
	public final void apply()
	{
		for (DescriptorValue value : effectList.getItems())
		{
			switch (propertyKeys.indexOf(value.getKey().getName()))
			{
				case 0:
					((BooleanValue)value).setValue(enabled);
					break;
				case 1:
					((BooleanValue)value).setValue(present);
					break;
				case 2:
					((BooleanValue)value).setValue(showInDialog);
					break;
				case 3:
					((EnumeratedValue)value).setEnumName(
							new ClassId(EffectDescriptors.toBlendModeName(blendMode)));
					break;
				case 4:
					((IntegerDoubleValue)value).setDoubleValue(((opacity & 0xFF) / 255.0) * 100);
					break;
			}
		}
		painter.reset();
	}
}
