/*
 * Holds state shared while one presentation is written as ODP: the presentation, the current slide
 * and styles, an object counter, and tables that number images and OLE data so each registered
 * item gets one package path. Writers ask for paths while content is written, and that registers
 * the items. OdpSerializer later iterates the same tables to write the binary entries under the
 * same paths. Picture numbers come from the image table size, OLE numbers from the object counter,
 * and replacement image numbers from its current value.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.SortedDictionary;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class OdpSerializationContext extends com.aspose.slides.internal.opc.StorageEntry
{
	private com.aspose.slides.internal.odf.DocumentStyles currentSlide;
	public final com.aspose.slides.internal.odf.DocumentStyles getCurrentSlide()
	{
		return currentSlide;
	}
	public final void setCurrentSlide(com.aspose.slides.internal.odf.DocumentStyles value)
	{
		currentSlide = value;
	}

	public OdpSerializationContext(com.aspose.slides.internal.opc.PackageWriter archive, IPresentation presentation, InterruptionToken interruptionToken)
	{
		this.archive = archive;
		// The cast accepts only a Presentation; any other IPresentation implementation throws
		// ClassCastException.
		this.presentation = (Presentation)presentation;
		this.interruptionToken = interruptionToken;
	}

	private final com.aspose.slides.internal.opc.PackageWriter archive;

	private final Presentation presentation;
	final Presentation getPresentation()
	{
		return presentation;
	}

	private int objectCounter;

	private final IGenericDictionary<IPPImage, Integer> imageIds = new Dictionary<IPPImage, Integer>();
	public final IGenericDictionary<IPPImage, Integer> getImageIds()
	{
		return imageIds;
	}

	/**
	 * Sorted by object number, so lookups and the replacement entries run in ascending order.
	 */
	private final IGenericDictionary<Integer, IPPImage> imagesByIndex = new SortedDictionary<Integer, IPPImage>();
	public final IGenericDictionary<Integer, IPPImage> getImagesByIndex()
	{
		return imagesByIndex;
	}

	private final IGenericDictionary<byte[], Integer> oleObjectIds = new Dictionary<byte[], Integer>();
	public final IGenericDictionary<byte[], Integer> getOleObjectIds()
	{
		return oleObjectIds;
	}

	private final InterruptionToken interruptionToken;

	public final InterruptionToken getInterruptionToken()
	{
		return interruptionToken;
	}

	private BaseSlide slide;
	public final BaseSlide getSlide()
	{
		return slide;
	}
	public final void setSlide(BaseSlide value)
	{
		slide = value;
	}

	public final String getOleObjectPath(byte[] oleObjectData)
	{
		if (oleObjectData == null)
		{
			throw new ArgumentNullException("oleObjectData");
		}

		int index = findOleObjectIndex(oleObjectData);
		// Example: data first registered when the counter was 2 gets 3, which gives ./Object 3.
		return com.aspose.slides.ms.System.StringUtil.concat("./", getObjectPath(index));
	}

	public final String getImageReplacementPath(IPPImage image)
	{
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}

		int index = findImageIndex(image, true);
		return getObjectReplacementPath(index);
	}

	public final String getImagePath(IPPImage image)
	{
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}

		int index = findImageIndex(image, false);
		return getPicturePath(index, image);
	}

    public final void writeImageFill(OdpFillFormatContext fill, IPPImage image)
    {
        // Needs setCurrentSlide first. The name counts the style children before the fill-image
        // element is built, so 4 children give Img4, and getImagePath registers the image so that
        // it is written later.
        String imageName = com.aspose.slides.ms.System.StringUtil.format("Img{0}", getCurrentSlide().getStyles().getChildArray().length);
        String imagePath = getImagePath(image);

        fill.setName(imageName);

        com.aspose.slides.internal.odf.ShapeLinkElement current = (com.aspose.slides.internal.odf.ShapeLinkElement)getCurrentSlide().getStyles().getFactory().create("fill-image").build();

        current.setName(imageName);
        current.setHref(imagePath);
    }

	public static String getPicturePath(int index, IPPImage image)
	{
		// Example: index 2 gives Pictures/image2, a dot, and the extension ImageCollection maps
		// from the content type.
		return com.aspose.slides.ms.System.StringUtil.format("Pictures/image{0}.{1}", index, ImageCollection.getFileExtension(image.getContentType()));
	}

	public static String getObjectReplacementPath(int index)
	{
		return com.aspose.slides.ms.System.StringUtil.format("ObjectReplacements/Object {0}", index);
	}

	public static String getObjectPath(int index)
	{
		return com.aspose.slides.ms.System.StringUtil.format("Object {0}", index);
	}

	public final int nextObjectId()
	{
		// Pre-increment, so the first id is 1 and a counter of 0 means no id was taken yet.
		return ++objectCounter;
	}

	public final int getObjectCounter()
	{
		return objectCounter;
	}

	private boolean flatXml;
	public final boolean isFlatXml()
	{
		return flatXml;
	}
	public final void setFlatXml(boolean value)
	{
		flatXml = value;
	}

	private int findImageIndex(IPPImage image, boolean createIfNotFound)
	{
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}

		if (createIfNotFound)
		{
			// Finds the highest object number already holding an equal image, then reuses it only
			// if it is not below the counter. Example: with the counter at 3, a new image is added
			// under key 3. Asking again at counter 3 returns 3, while at counter 5 the image is
			// added again under 5. With the counter at 0 the result is 0 and nothing is added.
			int last = 0;
			Iterator iterator = getImagesByIndex().iterator();
			try
			{
				while (iterator.hasNext())
				{
					KeyValuePair pair = (KeyValuePair)iterator.next();
					if (((IPPImage)pair.getValue()).equals(image))
					{
						last = (Integer)pair.getKey();
					}
				}
			}
			finally
			{
				if (com.aspose.slides.internal.runtime.TypeCheck.isInstanceOf(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}

			if (last < getObjectCounter())
			{
				last = getObjectCounter();
				getImagesByIndex().addItem(last, image);
			}

			return last;
		}
		else
		{
			if (getImageIds().containsKey(image))
			{
				return getImageIds().get_Item(image);
			}
			else
			{
				// Numbers start at 1 and follow insertion order, so the third new image gets 3.
				int value = getImageIds().size() + 1;
				getImageIds().addItem(image, value);
				return value;
			}
		}
	}

	private int findOleObjectIndex(byte[] oleObjectData)
	{
		if (oleObjectData == null)
		{
			throw new ArgumentNullException("oleObjectData");
		}

		if (oleObjectIds.containsKey(oleObjectData))
		{
			return oleObjectIds.get_Item(oleObjectData).intValue();
		}
		else
		{
			// A new array takes the next shared object number, so OLE objects and replacement
			// images draw from one sequence.
			int value = nextObjectId();
			oleObjectIds.addItem(oleObjectData, value);
			return value;
		}
	}
}
