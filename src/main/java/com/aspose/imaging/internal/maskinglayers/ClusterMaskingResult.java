/*
 * Exposes a clustering result as one masking layer per object, backed by a label buffer and a
 * store of per-object source images. addLayer appends layers numbered by the layer count at the
 * time of the call, so object numbers run 0, 1, 2 in call order. Nothing is rendered when a layer
 * is added: each layer builds its image or mask through MaskApplier only when asked, reading the
 * owner's options, masking area, label buffer and store. Releasing the result disposes the label
 * buffer that every layer reads.
 */
package com.aspose.imaging.internal.maskinglayers;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.buffers.LabelBuffer;
import com.aspose.imaging.internal.common.Disposer;
import com.aspose.imaging.internal.imagestore.ObjectImageStore;
import com.aspose.imaging.internal.geometry5.MaskApplier;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.masking.result.IMaskingLayer;
import com.aspose.imaging.masking.result.MaskingResult;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Segmented image with maskable/discardable clustered objects.
 */
public final class ClusterMaskingResult extends MaskingResult
{
	/**
	 * Label buffer handed to MaskApplier for every layer's image and mask; this result disposes it
	 * when its managed resources are released.
	 */
	private final LabelBuffer model;
	/**
	 * Per-object source images; when an object number has an image here, that image is masked
	 * instead of the origin image.
	 */
	private final ObjectImageStore sampler;
	private final List<IMaskingLayer> layers;

	private ClusterMaskingResult(MaskingOptions maskingOptions, Rectangle maskingArea, RasterImage originImage, LabelBuffer model,
			ObjectImageStore sampler)
	{
		super(maskingOptions, originImage, maskingArea.Clone());
		this.model = model;
		this.sampler = sampler;
		this.layers = new List<IMaskingLayer>();
	}

	@Override
	public IMaskingLayer[] getLayers()
	{
		// Layers come back in the order they were added, so each layer's position equals its
		// object number.
		return this.layers.toArray(new IMaskingLayer[0]);
	}

	public static ClusterMaskingResult create(MaskingOptions maskingOptions, Rectangle maskingArea, RasterImage originImage, LabelBuffer model, ObjectImageStore sampler)
	{
		return new ClusterMaskingResult(maskingOptions, maskingArea, originImage, model, sampler);
	}

	public final void addLayer()
	{
		// The object number is the list size before the insert, so the first layer gets 0 and each
		// later one is one higher.
		this.layers.addItem(new ClusterMaskingLayer(this, this.layers.size()));
	}

	@Override
	protected void releaseManagedResources()
	{
		// Only the label buffer is disposed here; the image store and the origin image are not
		// released by this method.
		Disposer.dispose(this.model);
	}

	private static class ClusterMaskingLayer implements IMaskingLayer
	{
		private final ClusterMaskingResult owner;
		private final int objectNumber;

		public ClusterMaskingLayer(ClusterMaskingResult owner, int objectNumber)
		{
			this.owner = owner;
			this.objectNumber = objectNumber;
		}

		@Override
		public final int getObjectNumber()
		{
			return this.objectNumber;
		}

		@Override
		public final RasterImage getImage()
		{
			// Picks the source image: the stored image for this object if there is one, otherwise
			// the origin image; either way the same options, area and label buffer select the
			// pixels.
			if (this.owner.sampler.hasImage(this.objectNumber))
			{
				return MaskApplier.applyClusterMask(this.owner.MaskingOptions, this.owner.MaskingArea, this.owner.model, this.objectNumber, this.owner.sampler.getImage(this.objectNumber));
			}

			return MaskApplier.applyClusterMask(this.owner.MaskingOptions, this.owner.MaskingArea, this.owner.model, this.objectNumber, this.owner.OriginImage);
		}

		@Override
		public final RasterImage getMask()
		{
			// Builds separate options for the mask: new export options and a clone of the owner's
			// area, with only the export source copied from the owner's options.
			MaskingOptions maskOptions = new MaskingOptions();
			maskOptions.setExportOptions(MaskApplier.createExportOptions());
			maskOptions.setMaskingArea(this.owner.MaskingArea.Clone());
			maskOptions.getExportOptions().setSource(this.owner.MaskingOptions.getExportOptions().getSource());
			return MaskApplier.createClusterMask(maskOptions, this.owner.model, this.objectNumber);
		}
	}
}
