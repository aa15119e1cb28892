/*
 * Probes a stream by parsing it as SVG, and accepts it only when a document results whose index is
 * above zero. The parsed document is kept so that createInstance can pass it to the SvgLoader
 * without a second parse. canLoad must therefore run before createInstance.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IImageLoaderDescriptor;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.svg.SvgImage;
import com.aspose.imaging.internal.svgmodel.SvgDocument;
import com.aspose.imaging.system.io.Stream;

/**
 *
 * A descriptor for a SVG image format
 *
 **/
public class SvgLoaderDescriptor implements IImageLoaderDescriptor
{
    private Stream stream;
    private SvgDocument document;

    @Override
	public long getSupportedFormat()
	{
		return 16384L;
	}

    @Override
	public boolean canLoad(StreamContainer stream, LoadOptions loadOptions)
	{
		if (this.stream == null || this.document == null || this.stream != stream.getBaseStream())
		{
			document = SvgImage.loadDocument(stream);
		}

		return document != null && document.getIndex() > 0;
	}

    @Override
	public IImageLoader createInstance()
	{
		SvgDocument document = this.document;
		// Clearing the fields gives the document to one loader only, so the next probe starts
		// without a held document.
		this.document = null;
		this.stream = null; 

		return document != null ? new SvgLoader(document) : new SvgLoader();
	}
}
