/*
 * Applies an alpha mask to blocks of ARGB pixels as partial loading delivers them. A loader built
 * from a layer record takes its mask from the layer's raw data and its default alpha from flag
 * one, and picks its blend rule from flag two. A loader built from another pixel loader reads that
 * loader's pixels for the bounds, keeps only their alpha bytes and always multiplies. Each process
 * call then rewrites the alpha of every pixel in the delivered area.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public class PartialArgb32Loader implements IPartialArgb32PixelLoader {
	private LayerRecord source;
	private Rectangle bounds = new Rectangle();
	private AlphaBlender blender;
	private byte defaultAlpha;
	private byte[] alphaData;
	private Rectangle region = new Rectangle();

	public PartialArgb32Loader(LayerRecord layer, Rectangle bounds) {
		this(layer, bounds, false);
	}

	/**
	 * The region is the layer bounds moved relative to these bounds. For example, a layer at
	 * (30,40) sized 10x5 inside bounds at (10,10) gives the region (20,30,10,5). With
	 * offsetToBounds, only the location is replaced by the bounds' top-left corner, and the size
	 * is kept.
	 */
	public PartialArgb32Loader(LayerRecord layer, Rectangle bounds, boolean offsetToBounds) {
		this.source = layer;
		bounds.CloneTo(this.bounds);

		// without a layer or with empty layer bounds no blender is set,
		// so process leaves the pixels unchanged
		if (layer != null && !layer.getBounds().isEmpty()) {
			this.region = new Rectangle(layer.getBounds().getLeft() - this.bounds.getLeft(), layer.getBounds().getTop() - this.bounds.getTop(), layer.getBounds().getWidth(), layer.getBounds().getHeight());
			if (offsetToBounds) {
				this.region.setLocation(new Point(this.bounds.getLeft(), this.bounds.getTop()));
			}

			this.defaultAlpha = this.source.getFlagOne();
			this.blender = createBlender(layer.getFlagTwo());
			this.alphaData = layer.getRawData();
		}
	}

	/**
	 * The region equals the bounds, so mask indices are taken relative to the bounds' corner. The
	 * default alpha of zero makes any pixel the mask does not cover fully transparent under
	 * multiplication.
	 */
	public PartialArgb32Loader(IRasterImageArgb32PixelLoader loader, Rectangle bounds) {

		bounds.CloneTo(this.bounds);
        Argb32PixelCollector collector = new Argb32PixelCollector();
        this.bounds.CloneTo(this.region);
        loader.loadPartialArgb32Pixels(this.bounds.Clone(), collector);
        this.blender = new AlphaBlender() {
            public int blend(int src, byte alpha)
            {
                return PartialArgb32Loader.multiplyAlpha(src, alpha);
            }
        };

        this.defaultAlpha = 0;
		this.alphaData = this.extractAlpha(collector.getPixels());
	}

	public final void process(Rectangle area, int[] pixels, Point targetBorder, Point targetOffset) {
	    // Without a blender, for example when the layer was null or empty, the pixels pass through
	    // unchanged.
	    if (this.blender != null)
		{
			blendPixels(pixels, area.Clone(), this.alphaData, this.region.Clone(), this.defaultAlpha, this.blender);
		}
	}

	
	private byte[] extractAlpha(int[] pixels)
	{
		byte[] alphas = new byte[pixels.length];
		for (int i = 0; i < pixels.length; i++)
		{
			// Keeps the top byte of each ARGB value, which is its alpha.
			alphas[i] = (byte)(((pixels[i] >> 24) & 0xff));
		}

		return alphas;
	}

	/**
	 * Pixels are indexed row-major relative to the area's corner, while the mask is indexed
	 * row-major relative to the alpha region's corner. A pixel takes the default alpha if it lies
	 * outside both rectangles' intersection or its mask index falls outside the array. An empty
	 * alpha region leaves every pixel untouched.
	 */
	private static void blendPixels(int[] pixels, Rectangle area, byte[] alphas, Rectangle alphaRegion, byte defaultAlpha, AlphaBlender blender)
	{
		if (alphaRegion.isEmpty())
		{
			return;
		}

		Rectangle r = Rectangle.intersect(alphaRegion, area);

		for (int x = area.getLeft(); x < area.getRight(); x++)
		{
			for (int y = area.getTop(); y < area.getBottom(); y++)
			{
				int index = (x - area.getLeft()) + (y - area.getTop()) * area.getWidth();

				byte alpha;
				if (x >= r.getLeft() && x < r.getRight() && y >= r.getTop() && y < r.getBottom())
				{
					// Long arithmetic keeps the row offset from wrapping for large regions before
					// the range check.
					long alphaIndex = (long)(x - alphaRegion.getLeft()) + (long)(y - alphaRegion.getTop()) * alphaRegion.getWidth();
					if (alphas != null && alphaIndex >= 0 && alphaIndex < alphas.length)
					{
						alpha = alphas[(int)alphaIndex];
					}
					else
					{
						alpha = defaultAlpha;
					}
				}
				else
				{
					alpha = defaultAlpha;
				}

				pixels[index] = blender.blend(pixels[index], alpha);
			}
		}

	}

	private static AlphaBlender createBlender(byte flags)
	{
		AlphaBlender blender;
		// A flag value of 8 replaces the pixel's alpha; any other value scales it.
		if (flags == 8)
		{
            blender = new AlphaBlender() {
                public int blend(int src, byte alpha)
                {
                    return PartialArgb32Loader.replaceAlpha(src, alpha);
                }
            };
		}
		else
		{
            blender = new AlphaBlender() {
                public int blend(int src, byte alpha)
                {
                    return PartialArgb32Loader.multiplyAlpha(src, alpha);
                }
            };
		}
		return blender;
	}
        
    /**
     * Scales the source alpha by the mask and leaves RGB as is. For example, a source alpha of 200
     * with a mask of 128 gives 200*128/255 = 100 after integer division.
     */
    public static int multiplyAlpha(int src, byte alpha)
    {
        return (((byte)((alpha & 0xff) * ((src >> 24) & 0xff) / 0xff) & 0xff) << 24)
            | (((byte)((src >> 16) & 0xff) & 0xff) << 16)
            | (((byte)((src >> 8) & 0xff) & 0xff) << 8)
            | ((byte)(src & 0xff) & 0xff);
    }

    /**
     * Overwrites the source alpha with the mask value and keeps RGB.
     */
    public static int replaceAlpha(int src, byte alpha)
    {
        return ((alpha & 0xff) << 24)
            | (((byte)((src >> 16) & 0xff) & 0xff) << 16)
            | (((byte)((src >> 8) & 0xff) & 0xff) << 8)
            | ((byte)(src & 0xff) & 0xff);
    }

    /**
     * In beginBlend, blend runs through AsyncHelper and its result is pushed. endBlend waits on
     * that call and then reads the pushed result back as an int.
     */
    abstract static class AlphaBlender extends MulticastDelegate {
        public abstract int blend(int src, byte alpha);

        public final IAsyncResult beginBlend(int src, byte alpha, AsyncCallback callback, Object state)
        {
            return AsyncHelper.start(new AsyncAction(this, callback, state) {
                public void run() {
                    AlphaBlender.this.pushResult(AlphaBlender.this.blend(src, alpha));
                }
            });
        }

        public final int endBlend(IAsyncResult asyncResult)
        {
            AsyncHelper.await(this, asyncResult);
            return ValueConverter.castTo(peekResult(), int.class).intValue();
        }
    }
}
