/*
 * Builds an SvgImage from a document handed over by SvgLoaderDescriptor. The image's width, height
 * and pixels come from an SvgPixelLoader over that document. Any user data in the load options
 * becomes the image tag.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.svg.SvgImage;
import com.aspose.imaging.internal.svgmodel.SvgDocument;
import com.aspose.imaging.internal.svgpixels.SvgPixelLoader;

class SvgLoader implements IImageLoader
{
	/**
	 * Null when the loader is built with the no-argument constructor.
	 */
	private SvgDocument parsedDocument;

	public SvgLoader()
	{
	}

	public SvgLoader(SvgDocument parsedDocument)
	{
		this.parsedDocument = parsedDocument;
	}

	public Image load(StreamContainer stream, LoadOptions loadOptions)
	{
		SvgPixelLoader pixelLoader = new SvgPixelLoader(this.parsedDocument, loadOptions);
		SvgImage image = SvgImage.fromPixelLoader(pixelLoader.getWidth(), pixelLoader.getHeight(), pixelLoader);

		if (loadOptions != null && loadOptions.getUserData() != null)
		{
			image.setTag(loadOptions.getUserData());
		}

		return image;
	}
}
