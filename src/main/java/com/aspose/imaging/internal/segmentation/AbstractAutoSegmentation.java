/*
 * Base for unsupervised segmentation operations that can keep one membership value per pixel of
 * the masking area. If constructed with initialMembership true, initialize fills that buffer row
 * by row from getInitialValue, unless a buffer was already read from a stream. saveTo writes the
 * base state, then a presence flag, then a count followed by that many doubles; the stream
 * constructor reads the same layout in the same order, so the two must change together.
 * getAutoArgs checks the auto masking arguments before a subclass uses them.
 */
package com.aspose.imaging.internal.segmentation;

import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.buffers.DoubleArrayBuffer;
import com.aspose.imaging.internal.common.Disposer;
import com.aspose.imaging.internal.regionpoints.PointEnumerator;
import com.aspose.imaging.internal.regionpoints.RectanglePointEnumerator;
import com.aspose.imaging.internal.masking.AbstractMaskingOperation;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.masking.exceptions.ImageMaskingException;
import com.aspose.imaging.masking.options.AutoMaskingArgs;
import com.aspose.imaging.masking.options.MaskingOptions;

/**
 * Represents a base class for unsupervised segmentation method implementation.
 */
public abstract class AbstractAutoSegmentation extends AbstractMaskingOperation
{
	/**
	 * When true, initialize builds the membership buffer; when false, the buffer stays null unless
	 * the stream constructor restored one.
	 */
	private final boolean initialMembership;
	/**
	 * Null until initialize or the stream constructor creates it; getMembership calls get on it
	 * and throws NullPointerException while it is null.
	 */
	private DoubleArrayBuffer membership;

	protected AbstractAutoSegmentation(RasterImage originImage, MaskingOptions maskingOptions, boolean initialMembership)
	{
		super(originImage, maskingOptions);
		this.initialMembership = initialMembership;
	}

	protected AbstractAutoSegmentation(RasterImage originImage, MaskingOptions maskingOptions, boolean initialMembership, DataInput dataInput)
	{
		super(originImage, maskingOptions, dataInput);
		this.initialMembership = initialMembership;
		// Reads the presence flag that saveTo writes; when it is false, no count or values follow.
		if (dataInput.readBoolean())
		{
			int m = dataInput.readInt();
			this.membership = createBuffer(m);

			for (int i = 0; i < m; i++)
			{
				this.membership.set(i, dataInput.readDouble());
			}
		}
	}

	@Override
	public void saveTo(BinaryStreamWriter binaryWriter)
	{
		super.saveTo(binaryWriter);
		// Written after the base state and in the order that the stream constructor reads it back.
		binaryWriter.writeBoolean(this.membership != null);
		if (this.membership != null)
		{
			int n = this.membership.getLength();
			binaryWriter.writeInt(n);
			for (int i = 0; i < n; i++)
			{
				binaryWriter.writeDouble(this.membership.get(i));
			}
		}
	}

	@Override
	public void initialize()
	{
		super.initialize();
		// A buffer restored from a stream is kept, so initialize does not overwrite restored
		// values.
		if (this.initialMembership && this.membership == null)
		{
			int width = getAreaSize().getWidth();
			// One slot per pixel of the area, stored row-major: for width 4, point (1, 2) goes to
			// index 2*4+1 = 9.
			this.membership = createBuffer(width * getAreaSize().getHeight());
			PointEnumerator pointEnum = new RectanglePointEnumerator(new Rectangle(Point.getEmpty(), getAreaSize()));
			try
			{
				while (pointEnum.hasNext())
				{
					this.membership.set(pointEnum.getY()*width+pointEnum.getX(), this.getInitialValue(pointEnum.getX(), pointEnum.getY()));
				}
			}
			finally
			{
				// The enumerator is disposed even when getInitialValue throws.
				pointEnum.dispose();
			}
		}
	}

	/**
	 * Returns the membership value for the specified pixel.
	 *
	 * @param x X-coordinate of the pixel.
	 * @param y Y-coordinate of the pixel.
	 * @return Pixel class membership.
	 */
	protected double getInitialValue(int x, int y)
	{
		// Default value for every pixel; subclasses override it to seed the buffer differently.
		return 0.0;
	}

	/**
	 * Gets the masking arguments.
	 *
	 * @return The automation masking arguments.
	 */
	protected final AutoMaskingArgs getAutoArgs()
	{
		// The cast throws ClassCastException when the arguments are not AutoMaskingArgs.
		AutoMaskingArgs args = (AutoMaskingArgs)this.getMaskingArgs();
		// At least two objects and at least one iteration are required; otherwise
		// ImageMaskingException is thrown.
		if (args.getNumberOfObjects() < 2)
		{
			throw new ImageMaskingException("Number of objects must be greater than one.");
		}
		else if (args.getMaxIterationNumber() <= 0)
		{
			throw new ImageMaskingException("Maximum number of iterations must be greater than zero.");
		}

		return args;
	}

	@Override
	protected void releaseManagedResources()
	{
		Disposer.dispose(this.membership);
		super.releaseManagedResources();
	}

	/**
	 * Returns the membership value.
	 *
	 * @param x X pixel coordinate.
	 * @param y Y pixel coordinate.
	 * @return Membership value.
	 */
	protected final double getMembership(int x, int y)
	{
		// Index comes from getPixelIndex, not from the row-major formula used in initialize.
		return this.membership.get(getPixelIndex(x, y));
	}
}
