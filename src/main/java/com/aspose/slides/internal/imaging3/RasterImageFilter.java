/*
 * Exposes a RasterImage2 as a region source by forwarding the support check and both processing
 * calls to it, each with a copy of the area. On managed release it disposes the image only when
 * ownsImage is set, and the base class release runs after that.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.render4.RegionSource;

public class RasterImageFilter extends DisposableFilter implements RegionSource {
	public final RasterImage2 getImage() {
		return image;
	}

	private RasterImage2 image;
	private boolean ownsImage;

	@Override
	public final boolean isSupported() {
		return image.isSupported();
	}
	
	@Override
	public final void process(IntRectangle area, RenderSettings settings, BlockProcessor processor) {
		image.process(area.copy(), settings, processor);
	}
	
	@Override
	public final void processTo(IntRectangle area, PixelSink sink) {
		image.processTo(area.copy(), sink);
	}

	@Override
	protected void releaseManaged() {
		if (ownsImage) {
			image.dispose();
		}

		super.releaseManaged();
	}

}
