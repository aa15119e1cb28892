package com.aspose.imaging.internal.psdheader;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ArrayConversion;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockLoader;
import com.aspose.imaging.system.collections.Generic.List;

    /** 
 Represents 'Image Resource' section structure of PSD file header.
*/
public class ImageResourcesSection
{
	/** 
	 Image resource data blocks.
	*/
    private final List<ResourceBlock> resources;
	
	public ImageResourcesSection()
	{
		resources = new List<ResourceBlock>();
	}

	
	/**
	 * Private so that only read can hand over its parsed list; the list is taken as is, not
	 * copied.
	 */
	private ImageResourcesSection(List<ResourceBlock> resources)
	{
		if (resources == null)
		{
			throw new ArgumentNullException("resources");
		}

		this.resources = resources;

	}

    /** 
	 Total length of image resource section in bytes.
	*/
	public int getSize()
	{
        // The size is computed again on every call, so it always matches the current blocks.
        return computeSize(resources.toArray(new ResourceBlock[0]));
	}

	/** 
	 Gets the resources as a new array.
	*/
	public ResourceBlock[] getResources()
	{
		return resources.toArray(new ResourceBlock[0]);
	}
	/** 
	 Sets the resources. A null value leaves the section empty.
	*/
	public void setResources(ResourceBlock[] value)
	{
		resources.clear();
		if (value != null)
			resources.addRange(ArrayConversion.toEnumerable(value));
	}

	/** 
	 Computes size of the image resource section from the given resource blocks, in bytes.
	 
	 @return Total length of image resource section in bytes. 
	*/
    public static int computeSize(ResourceBlock[] resources)
    {
        int size = 0;

        if (resources != null)
        {
            for (ResourceBlock resource : resources)
            {
                // A null element in the array would throw here.
                size += resource.getTotalSize();
            }
        }
        return size;
    }

    /** 
	 Reads a 'Image Resource' block from the stream.
	 
	 @param stream The stream to read the block from. 
	*/
	public static ImageResourcesSection read(StreamContainer stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		byte[] resourceTotalLengthBytes;
		resourceTotalLengthBytes = new byte[4];
		if (stream.read(resourceTotalLengthBytes) != resourceTotalLengthBytes.length)
		{
			throw new PsdImageException("Cannot read ImageResources section. There is not enough bytes to read from.");
		}

		// The length is taken as a signed value, and blocks are read until the stream reaches
		// start plus that length.
		int resourceTotalLength = (int)BigEndianReader.toInt32(resourceTotalLengthBytes, 0);

		long startPosition = stream.getPosition();

		long resourceTotalLengthLong = startPosition + resourceTotalLength;

		List<ResourceBlock> resources = new List<ResourceBlock>();
		while (stream.getPosition() < resourceTotalLengthLong)
		{
            resources.addItem(ResourceBlockLoader.load(stream));
		}

		long endPosition = stream.getPosition();
		// Blocks must end exactly at the declared boundary; a block that runs past the boundary
		// makes the section corrupt.
		if (endPosition != resourceTotalLengthLong)
		{
			throw new PsdImageException("Image resources section is corrupt. Cannot load resources.");
		}

		ImageResourcesSection imageResourcesSection = new ImageResourcesSection(resources);
		return imageResourcesSection;
	}

    /** 
	 Writes a 'Image Resource' block to the stream.
	 
	 @param stream The stream to write the block to. 
	*/
	public void write(StreamContainer stream, int resourceTotalLength)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

        try
        {
            for (ResourceBlock block : this.resources)
                block.setCacheMode(1);

            stream.write(BigEndianReader.getBytes(this.getSize()));

            for (ResourceBlock resource : this.resources)
                resource.write(stream);

        }
        finally
        {
            for (ResourceBlock block : this.resources)
                block.setCacheMode(0);
        }
	}
}
