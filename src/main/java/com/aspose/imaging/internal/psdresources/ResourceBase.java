package com.aspose.imaging.internal.psdresources;

/**
 * Shared base for resources whose signature is always '8BIM'.
 */
public abstract class ResourceBase extends com.aspose.imaging.internal.psd.ResourceBlock
{
	/**
	 * Gets the resource signature.
	 * Resource signature is always '8BIM'
	 */
	@Override
	public int getSignature()
	{
		return 943868237;
	}
}
