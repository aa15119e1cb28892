/*
 * A vector path resource keyed by the open signature; parsing and writing are inherited from
 * VectorPathResource.
 */
package com.aspose.imaging.internal.psdresources;

public class OpenVectorPathResource extends VectorPathResource
{
	public static final int OPEN_SIGNATURE = 0x76736D73; // "vsms"

	public OpenVectorPathResource(byte[] rawContent)
	{
		super(rawContent);
	}

	@Override
	public int getKey()
	{
		return OPEN_SIGNATURE;
	}
}
