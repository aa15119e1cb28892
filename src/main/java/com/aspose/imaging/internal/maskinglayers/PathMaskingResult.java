/*
 * Turns drawn graphics paths into masking layers over an origin image. Each addPath call appends a
 * layer numbered by the current layer count and keeps the path and its closed flag. Nothing is
 * rendered until a layer's getImage or getMask is called; both pass the stored path and flag to
 * MaskApplier together with the owner's masking area, using the owner's options for the image and
 * a separate option set for the mask.
 */
package com.aspose.imaging.internal.maskinglayers;

import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.geometry5.MaskApplier;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.masking.result.IMaskingLayer;
import com.aspose.imaging.masking.result.MaskingResult;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Masking result with image objects preparation from drawn paths.
 */
public final class PathMaskingResult extends MaskingResult
{
	private final List<IMaskingLayer> layers = new List<IMaskingLayer>();

	private PathMaskingResult(MaskingOptions maskingOptions, RasterImage originImage, Rectangle maskingArea)
	{
		super(maskingOptions, originImage, maskingArea.Clone());
	}

	@Override
	public IMaskingLayer[] getLayers()
	{
		return this.layers.toArray(new IMaskingLayer[0]);
	}

	public static PathMaskingResult create(MaskingOptions maskingOptions, RasterImage originImage, Rectangle maskingArea)
	{
		// The area is cloned here and cloned again by the constructor.
		return new PathMaskingResult(maskingOptions, originImage, maskingArea.Clone());
	}

	public final void addPath(GraphicsPath path, boolean createClosedPath)
	{
		// The number is the layer count before the insert, so layers are numbered 0, 1, 2 in the
		// order paths are added.
		this.layers.addItem(new PathMaskingLayer(this, this.layers.size(), path, createClosedPath));
	}

	private static class PathMaskingLayer implements IMaskingLayer
	{
		private final PathMaskingResult owner;
		private final int objectNumber;
		private final GraphicsPath path;
		/**
		 * Closed flag as given to addPath; it is passed unchanged to both the image and the mask
		 * call so the two use the same shape.
		 */
		private final boolean closed;

		public PathMaskingLayer(PathMaskingResult owner, int objectNumber, GraphicsPath path, boolean closed)
		{
			this.owner = owner;
			this.objectNumber = objectNumber;
			this.path = path;
			this.closed = closed;
		}

		@Override
		public final int getObjectNumber()
		{
			return this.objectNumber;
		}

		@Override
		public final RasterImage getImage()
		{
			// The result of applyPathMask is cast to RasterImage before it is returned.
			return (RasterImage)MaskApplier.applyPathMask(this.owner.MaskingOptions, this.owner.MaskingArea, this.owner.OriginImage,
					this.path, this.closed);
		}

		@Override
		public final RasterImage getMask()
		{
			// The mask gets its own option set: new export options plus the owner's masking area
			// and export source, leaving the owner's options untouched.
			MaskingOptions maskOptions = new MaskingOptions();
			maskOptions.setExportOptions(MaskApplier.createExportOptions());
			maskOptions.setMaskingArea(this.owner.MaskingArea);
			maskOptions.getExportOptions().setSource(this.owner.MaskingOptions.getExportOptions().getSource());
			return (RasterImage)MaskApplier.createPathMask(maskOptions, this.path, this.closed);
		}
	}
}
