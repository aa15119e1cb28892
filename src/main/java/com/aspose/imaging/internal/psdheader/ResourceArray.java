/*
 * Carries a ResourceBlock array as an EmptyArgs subtype; getResources returns the same array
 * reference given to the constructor.
 */
package com.aspose.imaging.internal.psdheader;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.psd.ResourceBlock;

public class ResourceArray extends EmptyArgs
{
	private ResourceBlock[] resources;

	public ResourceArray(ResourceBlock[] resources)
	{
		this.resources = resources;
	}

   public final ResourceBlock[] getResources()
	{
		return this.resources;
	}
	
}
