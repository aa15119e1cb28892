/*
 * Carries an array of layers as a version-5 block with the '8BIM' signature. The length it reports
 * is the size passed to the constructor, not a value worked out from the layers, so it stays the
 * same whatever array is later set through setResources.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.ResourceBlock;

public class HighBitDepthLayerInfoResource extends ResourceBlock implements ResourceArrayHolder
{
	public static final int resourceId = 0x4C723332;
	private final int dataSize;
	private PsdImage[] layers;

	/**
	 * dataSize is stored as given and returned unchanged by getLength; it is never compared with
	 * the layers.
	 */
	public HighBitDepthLayerInfoResource(int dataSize)
	{
		this.dataSize = dataSize;
	}

	@Override
	public int getId()
	{
		return HighBitDepthLayerInfoResource.resourceId;
	}

	@Override
	public PsdImage[] getResources()
	{
		return this.layers;
	}

	@Override
	public void setResources(PsdImage[] value)
	{
		this.layers = value;
	}

	@Override
	public int getLength()
	{
		return dataSize;
	}

	@Override
	public int getVersion()
	{
		return 5;
	}

	@Override
	public int getSignature()
	{
		return 0x3842494D;
	}

	@Override
	public void read(StreamContainer data, int version)
	{
		throw new NotImplementedException("Saving of 32 bit channels is not implemented"); //$NON-NLS-1$
	}
}
