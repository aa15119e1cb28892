/*
 * Base for loaders that read a metafile image from a stream fixed at construction; subclasses do
 * the loading and return the image.
 */
package com.aspose.imaging.internal.emf;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.fileformats.emf.MetaImage;
import com.aspose.imaging.system.io.Stream;

public abstract class MetaImageLoader
{
	protected final Stream stream;

	public MetaImageLoader(Stream stream)
	{
		this.stream = stream;
	}

	public abstract MetaImage getImage();
	public abstract boolean loadImage(LoadOptions loadOptions);
}
