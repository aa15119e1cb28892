/*
 * Builds a per-pixel alpha mask for a stroke by spreading a round distance kernel around pixels of
 * an ARGB buffer. The constructor picks the row action: mode 0 spreads from pixels that are not
 * fully opaque, mode 2 from pixels with any opacity, and mode 1 throws. process checks the bounds,
 * allocates the alpha buffer, and runs the row action over the buffer's inner indices. Each kernel
 * placement raises mask values with blendKernel, and callers read the result through
 * getAlphaBuffer.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public class StrokeFilter implements IPartialArgb32PixelLoader
{
	private RowAction rowAction;
	private final double radius;
	private final double hardness;

	/**
	 * Square weight table of side 2 * floor(radius + 0.01) + 1, indexed by row and column offset
	 * plus that half-size.
	 */
	private int[][] kernel;
	/**
	 * One byte per argbData entry; it is reallocated by every process call and is null before the
	 * first one.
	 */
	private byte[] alphaBuffer;
	private Rectangle bounds = new Rectangle();

	public StrokeFilter(double radius, short toAlpha)
	{
		this.radius = radius;
		hardness = 0;

		switch (toAlpha)
		{
			case 0:
				rowAction = new RowAction()
				{
					@Override
					public void apply(int[] argbData, int i)
					{
						StrokeFilter.this.spreadTransparent(argbData, i);
					}
				};
				break;
			case 1:
				// Center stroke is not supported
				throw new PsdDecodeException("Use combination of Inside and Outside stroke instead of Center Stroke");
			case 2:
				rowAction = new RowAction()

				{
					@Override
					public void apply(int[] argbData, int i)
					{
						StrokeFilter.this.spreadOpaque(argbData, i);
					}
				};

				break;
		}

		buildKernel();
	}

	/**
	 * Radius 2 gives a 5 by 5 kernel; the center weighs 255 * 3 = 765, offset (0, 2) weighs 255
	 * and corner (2, 2) about 43.8 before conversion; offsets beyond (radius + 1)^2 stay 0.
	 */
	private void buildKernel()
	{
		int radiusI = ValueConverter.toInt(MathUtils.floor(radius + 0.01));
		int kSize = ValueConverter.toInt(MathUtils.floor(radiusI * 2 + 1.0));
		kernel = new int[kSize][];
		for (int i = 0; i < kernel.length; i++)
		{
			kernel[i] = new int[kSize];
		}
		double radius2 = (radius + 1) * (radius + 1);
		for (int i = -radiusI; i <= radiusI; i++)
		{
			for (int j = -radiusI; j <= radiusI; j++)
			{
				if ((i * i + j * j) <= radius2)
				{
					kernel[i + radiusI][j + radiusI] = ValueConverter.toInt((255) * (radius + 1
							- MathUtils.sqrt(i * i + j * j + hardness)));
				}
			}
		}
	}

	/**
	 * Each weight is lowered by the source pixel's transparency, 255 - alpha, then clamped to 0 to
	 * 255: weight 255 with alpha 100 gives 100, and weight 765 gives 255. Mask bytes already at
	 * 255 are skipped, and nonzero ones only keep the larger value.
	 */
	private void blendKernel(int index, byte alpha)
	{
		int radiusI = ValueConverter.toInt(MathUtils.floor(radius + 0.01));
		for (int i = -radiusI; i <= radiusI; i++)
		{
			for (int j = -radiusI; j <= radiusI; j++)
			{
				// The index is flat, so the column is checked as well as the buffer ends to keep a
				// column offset from wrapping into the next row.
				int currIndex = (index + (i * getBounds().getWidth()) + j);
				int currColumn = index % getBounds().getWidth() + j;
				if (currColumn >= 0 && currColumn < getBounds().getWidth()
						&& currIndex >= 0 && currIndex < getAlphaBuffer().length && kernel[i + radiusI][j + radiusI] != 0)
				{
					if ((getAlphaBuffer()[currIndex] & 0xFF) < 255)
					{
						int value = kernel[i + radiusI][j + radiusI];
						if ((getAlphaBuffer()[currIndex] & 0xFF) == 0)
						{
							getAlphaBuffer()[currIndex] = (byte)MathUtils
									.max(0, MathUtils.min(255, value - (255 - (alpha & 0xFF))));
						}
						else
						{
							getAlphaBuffer()[currIndex] = MathUtils.maxByte(getAlphaBuffer()[currIndex],
									(byte)MathUtils.max(0, MathUtils.min(255, value - (255 - (alpha & 0xFF)))));
						}
					}
				}
			}
		}
	}

	public final byte[] getAlphaBuffer()
	{
		return alphaBuffer;
	}

	public final Rectangle getBounds()
	{
		return bounds.Clone();
	}

	public final void setBounds(Rectangle value)
	{
		bounds = value.Clone();
	}

	@Override
	public final void process(Rectangle bounds, int[] argbData, Point layerSize, Point textureSize)
	{
		// Smaller bounds would leave no interior indices for the loop below.
		if (bounds.getWidth() < 3 || bounds.getHeight() < 3)
		{
			throw new PsdDecodeException("Can not process bounds where width or height is less than 3");
		}
		setBounds(bounds.Clone());
		alphaBuffer = new byte[argbData.length];

		// Starts after the first row plus one pixel and stops before the last row; argbData is
		// only read, and the result goes into the alpha buffer.
		int start = bounds.getWidth() + 1;
		int end = bounds.getWidth() * (bounds.getHeight() - 1) - 1;

		for (int i = start; i < end; i++)
		{
			rowAction.apply(argbData, i);
		}
	}

	/**
	 * Every pixel with nonzero alpha stamps the kernel at strength equal to its alpha.
	 */
	private void spreadOpaque(int[] argbData, int index)
	{
		if (((argbData[index] >> 24) & 0xff) != 0)
		{
			blendKernel(index, (byte)((argbData[index] >> 24) & 0xff));
		}
	}

	/**
	 * Every pixel below full opacity stamps the kernel at strength 255 - alpha, so fully
	 * transparent pixels spread at full strength.
	 */
	private void spreadTransparent(int[] argbData, int index)
	{
		if (((argbData[index] >> 24) & 0xff) < 255)
		{
			blendKernel(index, (byte)(255 - ((argbData[index] >> 24) & 0xff)));
		}
	}

	/**
	 * Wraps the chosen spread method as a delegate; process calls apply directly, while beginApply
	 * and endApply run the same call through AsyncHelper.
	 */
	private static abstract class RowAction extends MulticastDelegate
	{
		public abstract void apply(int[] argbData, int i);

		public final IAsyncResult beginApply(int[] argbData, int i, AsyncCallback callback, Object object)
		{
			return AsyncHelper.beginInvoke(new AsyncAction<Object>(this, callback, object)
			{
				@Override
				public void run()
				{
					RowAction.this.apply(argbData, i);
				}
			});
		}

		public final void endApply(IAsyncResult result)
		{
			AsyncHelper.endInvoke(this, result);
		}
	}
}
