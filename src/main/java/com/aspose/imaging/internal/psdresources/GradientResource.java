package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.effects2.Gradient;
import com.aspose.imaging.internal.effects2.ShadowOffset;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.psdeffects.ColorStop;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.psdeffects.LineDash;
import com.aspose.imaging.internal.psdeffects.OpacityStop;
import com.aspose.imaging.internal.psdeffects.SolidFill2;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Represents Psd gradient settings.
 */
public class GradientResource extends ResourceBase
{
	/**
	 * A negative, zero, or positive difference that is less in magnitude than this value is considered to be zero.
	 */
	private static final double DEFAULT_EPSILON = 0.0001;
	/**
	 * Default midpoint of the color and opacity stops
	 */
	private static final int DEFAULT_STOP_MIDPOINT = 50;
	/**
	 * Default gradient interpolation.
	 */
	private static final int DEFAULT_INTERVAL = 4096;

	private double interval;
	private double angle;

	private LineDash[] colorStops;
	private ColorStop[] opacityStops;
	/**
	 * Set by changes to stops, name or mapping so getLength rebuilds its cached size.
	 */
	private boolean dirty;
	private String name;
	private ShadowOffset mapping;
	
	private int cachedSize;
	private final List<DescriptorValue> extraDescriptors = new List<DescriptorValue>();

	/**
	 * id of resource
	 */
	public static final int typeId = 1197753964;
	
	public GradientResource()
	{
		dirty = true;
		// The end stops below use this interval as their location, so the default gradient spans 0
		// to 4096.
		interval = DEFAULT_INTERVAL;
		name = "Gradient\0";
		mapping = new ShadowOffset();

		colorStops = new LineDash[]
		{
			SolidFill2.create(Color.getWhite(), 0, DEFAULT_STOP_MIDPOINT),
			SolidFill2.create(Color.getBlack(), Operators.castToInt(interval), DEFAULT_STOP_MIDPOINT)
		};

		opacityStops = new ColorStop[]
		{
			OpacityStop.create(100.0, 0, DEFAULT_STOP_MIDPOINT),
			OpacityStop.create(0.0, Operators.castToInt(interval), DEFAULT_STOP_MIDPOINT)
		};
	}

	private final Color color = new Color();
	/**
	 * Gets or sets the color.
	 *
	 * @return The color.
	 */
	public final Color getColor()
	{
		return color.Clone();
	}

	/**
	 * Sets the color.
	 *
	 * @param value The color.
	 */
	public final void setColor(Color value)
	{
		value.CloneTo(color);
	}

	/**
	 * Gets the block signature ('8BIM').
	 *
	 * @return The block signature.
	 */
	@Override
	public int getSignature()
	{
		return 943868237;
	}

	/**
	 * Gets the block type identifier.
	 *
	 * @return The block type identifier.
	 */
	@Override
	public int getId()
	{
		return typeId;
	}

	/**
	 * Gets the length of the data block.
	 *
	 * @return The length of the data block.
	 */
	@Override
	public int getLength()
	{
		// The cache is not invalidated by angle, type or align, which also change the built
		// descriptors.
		if (dirty)
		{
			List<DescriptorValue> values = buildDescriptors();

			// Fixed part: 4-byte header size, name, 8-byte root key and 4-byte count, mirroring
			// read.
			int size = 4 + 6 + 8 + 4;
			for (DescriptorValue descriptorValue : values)
			{
				size += descriptorValue.getLength();
			}

			cachedSize = PaddingUtils.align(size);
			dirty = false;
		}
		
		return cachedSize;
	}

	/**
	 * Gets the version
	 *
	 * @return The version
	 */
	@Override
	public int getVersion()
	{
		return 6;
	}

	/**
	 * Gets or sets the layer angle.
	 *
	 * @return The angle.
	 */
	public final double getAngle()
	{
		return angle;
	}

	public final void setAngle(double value)
	{
		// Values outside -180 to 180 inclusive throw.
		if (value < -180.0 || value > 180.0)
		{
			throw new com.aspose.imaging.internal.exceptions.PsdDecodeException("Angle must be in range from -180 to 180");
		}

		angle = value;
	}
	
	public final double getScaleX()
	{
		return mapping.getHorizontal();
	}
	
	/**
	 * Changes the mapping in place and marks the cached length dirty.
	 */
	public final void setScaleX(double value)
	{
		mapping.setHorizontal(value);
		dirty = true;
	}
	
	public final double getScaleY()
	{
		return mapping.getVertical();
	}
	
	public final void setScaleY(double value)
	{
		mapping.setVertical(value);
		dirty = true;
	}

	private int type;
	
	/**
	 * Gets or sets the gradient type.
	 *
	 * @return The type.
	 */
	public final int getType()
	{
		return type;
	}

	public final void setType(int value)
	{
		type = value;
	}

	/**
	 * Gets or sets the color stops list. 
	 *
	 * @return The colorStops.
	 */
	public final LineDash[] getColorStops()
	{
		return colorStops;
	}

	public final void setColorStops(LineDash[] value)
	{
		colorStops = value;
		dirty = true;
	}

	/**
	 * Gets or sets the opacity stops list. 
	 *
	 * @return The opacitStops.
	 */
	public final ColorStop[] getOpacityStops()
	{
		return opacityStops;
	}

	public final void setOpacityStops(ColorStop[] value)
	{
		opacityStops = value;
		dirty = true;
	}

	/**
	 * Gets the gradient name
	 *
	 * @return The name.
	 */
	public final String getName()
	{
		return name;
	}
	
	public final void setName(String value)
	{
		name = value;
		dirty = true;
	}
	
	/**
	 * Gets or sets the gradient interpolation.
	 *
	 * @return The interval.
	 */
	public final double getInterval()
	{
		return interval;
	}

	public final void setInterval(double value)
	{
		// Zero and negative intervals throw; stop locations set earlier are not rescaled.
		if (value <= 0.0)
		{
			throw new com.aspose.imaging.internal.exceptions.PsdDecodeException("Gradient interval can not be less than 0. Default value is 4096");
		}

		interval = value;
	}

	private boolean reverse;
	/**
	 * Gets or sets a value indicating whether this instance is reverse.
	 *
	 * @return Value indicating that gradient is reverse.
	 */
	public final boolean isReverse()
	{
		return reverse;
	}

	public final void setReverse(boolean value)
	{
		reverse = value;
		dirty = true;
	}

	private boolean dither;
	/**
	 * Gets or sets a value indicating whether this instance is dither.
	 *
	 * @return Value indicating that gradient is dither.
	 */
	public final boolean isDither()
	{
		return dither;
	}

	public final void setDither(boolean value)
	{
		dither = value;
		dirty = true;
	}

	private boolean align;
	/**
	 * Gets or sets a value indicating whether align to layer 
	 *
	 * @return true if align to layer; otherwise, false.
	 */
	public final boolean isAlign()
	{
		return align;
	}

	public final void setAlign(boolean value)
	{
		align = value;
	}

	/**
	 * Gets or sets the mapping.
	 *
	 * @return The mapping.
	 */
	public final ShadowOffset getMapping()
	{
		return mapping;
	}

	public final void setMapping(ShadowOffset value)
	{
		mapping = value;
		dirty = true;
	}

	/**
	 * Serializes the block; the descriptor list is rebuilt here, so its size must match the
	 * earlier getLength.
	 */
	@Override
	public void read(com.aspose.imaging.StreamContainer container, int version)
	{
		writeTo(container);
		
		long startPos = container.getPosition();

		container.write(BigEndianReader.toBytes(16));
		// The name written here is always a single NUL, not the gradient name, which goes inside
		// the gradient descriptor.
		StringCodec.writeString(container, "\0");

		// The root key is written as "null".
		DescriptorKey rootKey = new DescriptorKey("null");
		rootKey.writeTo(container);

		List<DescriptorValue> values = buildDescriptors();

		int count = values.size();
		container.write(BigEndianReader.toBytes(count));
		for (int i = 0; i < count; i++)
		{
			values.get_Item(i).writeTo(container);
		}

		PaddingUtils.writePadding(container, startPos);
	}

	/**
	 * Adds extra items to effect.
	 */
	public final void addExtraDescriptor(DescriptorValue value)
	{
		extraDescriptors.addItem(value);
		dirty = true;
	}
	
	private List<DescriptorValue> buildDescriptors()
	{
		Gradient gradient = new Gradient();
		gradient.setColorStops(colorStops);
		gradient.setTransparencyStops(opacityStops);
		gradient.setName(name);
		gradient.setGradientType("CstS");
		gradient.setInterpolation(interval);

		List<DescriptorValue> values = new List<DescriptorValue>();
		// Reverse and dither descriptors are only emitted when true, changing the descriptor
		// count.
		if (reverse)
		{
			values.addItem(BooleanValue.create(new DescriptorKey("Rvrs"), reverse));
		}

		if (dither)
		{
			values.addItem(BooleanValue.create(new DescriptorKey("Dthr"), dither));
		}

		DescriptorValue[] elements = new DescriptorValue[]
		{
			new EnumValue(new DescriptorKey("Type"), new DescriptorKey("GrdT"), EffectDescriptors.gradientTypeKey(type)),
			BooleanValue.create(new DescriptorKey("Algn"), align),
			gradient.toDescriptor(),
			IntegerDoubleValue.create(new DescriptorKey("Angl"), 591490663, angle)
		};

		values.addRange(elements);

		// The mapping descriptor is left out when either scale is within 0.0001 of zero.
		if (mapping != null && MathUtils.abs(mapping.getHorizontal()) > DEFAULT_EPSILON && MathUtils.abs(mapping.getVertical()) > DEFAULT_EPSILON)
		{
			values.addItem(mapping.toDescriptor());
		}

		// Extra descriptors always go last, after the built ones.
		for (DescriptorValue descriptor : extraDescriptors)
		{
			values.addItem(descriptor);
		}

		return values;
	}
}
