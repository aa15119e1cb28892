/*
 * A vector path resource keyed by the closed signature; parsing and writing come from
 * VectorPathResource.
 */
package com.aspose.imaging.internal.psdresources;

public class ClosedVectorPathResource extends VectorPathResource
{
	public static final int CLOSED_SIGNATURE = 0x766D736B; // "vmsk"

	public ClosedVectorPathResource(byte[] data)
	{
		super(data);
	}

	@Override
	public int getKey()
	{
		return CLOSED_SIGNATURE;
	}
}
