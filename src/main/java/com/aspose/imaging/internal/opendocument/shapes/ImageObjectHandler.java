/*
 * Loads the raster data of an image element into an OdImageObject. The source is either a linked
 * entry named by xlink:href and loaded through the context or, when there is no link and the MIME
 * type begins with image, Base64 text inside the first child node. The data is opened as a raster
 * image: bytes in three specific file-format codes are stored unchanged, and any other format is
 * rendered to BMP and those bytes are stored. Any failure is logged and leaves the bitmap null.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdImageObject;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing.RasterImageExporter;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.kb.OdStyleNode;
import com.aspose.imaging.system.io.MemoryStream;

public class ImageObjectHandler extends OdHandler
{
	@Override
	protected void convertContent(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		if ((obj instanceof OdImageObject) == false || node == null)
			return;

		// in case if directly referenced picture in OD file:
		OdImageObject o = (OdImageObject) obj;
		// This counter is raised only after loading and storing finish. The finally block uses it
		// to clear the bitmap when anything threw, even if setBitmap had already run.
		int instanceCount = 0;
		
		String href = OdAttributeReader.getAttribute(node.getAttributes(), "xlink:href");
		byte[] bitmap = null;
		if(!StringUtils2.isNullOrEmpty(href))
		{
		    o.setImageLink(href);
		}
		else
		{
		    // otherwise the image data is embedded in the first child node
		    String mime = OdAttributeReader.getAttribute(node.getAttributes(), "loext:mime-type");
		    if(StringUtils2.startsWith(mime, "image"))
		    {
                bitmap = Base64Encoder.decode(node.getFirstChild().getInnerText());
		    }
        }
		
		// With neither a link nor decoded data there is nothing to load. This return comes before
		// the try, so the bitmap is not touched.
		if(StringUtils2.isNullOrEmpty(href) && bitmap == null)
		    return;

		try
		{
		    // Embedded bytes take priority; otherwise the entry named by the stored image link is
		    // read.
		    MemoryStream result = bitmap != null ? new MemoryStream(bitmap) : context.loadEntry(((OdImageObject)obj).getImageLink());
			try
			{
			    LoadOptions loadOptions = new LoadOptions();
			    loadOptions.setSkipValidation(true);
			    // An image that is not a RasterImage fails this cast and ends up in the catch
			    // block like any other load error.
			    RasterImage image = (RasterImage)Image.loadStreamAt(result, 0, loadOptions);
				try
				{
					// these formats keep their original data, all others are re-encoded
					if (image.getFileFormat() == 2L || image.getFileFormat() == 16L || image.getFileFormat() == 8L)
                        o.setBitmap(result.toArray());

					else
					{
					    MemoryStream bmpStream = RasterImageExporter.renderToStream(image, image.getBounds(), ImageFormat.getBmp());
						try
						{
                            o.setBitmap(bmpStream.toArray());
						}
						finally
						{
							bmpStream.dispose();
						}
					}
				}
				finally
				{
					image.close();
				}
			}
			finally
			{
				if (result != null)
					result.dispose();
			}

			instanceCount++;
		}
		catch (Throwable ex)
		{
            // The logged message names the image link and the error text.
            TraceWriter.writeMessage(StringUtils2.format("File:{0} Message:{1}", new Object[]{((OdImageObject)obj).getImageLink(), ex.getMessage()}));
		}
		finally
		{
			if (instanceCount < (0 + 1))
				o.setBitmap(null);
		}
	}
}
