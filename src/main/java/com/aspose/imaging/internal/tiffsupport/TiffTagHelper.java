/*
 * Looks up TIFF tags in tag lists, and reads or rewrites the path resources stored in a tag whose
 * value is a byte array of serialized image resource blocks. Reading parses the blocks, keeps
 * those with path-block IDs and converts each one through PathResourceConverter. Writing parses
 * the same bytes, drops the existing path blocks, appends the new ones and serializes the result
 * back into the tag. Each loop disposes its iterator when it is IDisposable.
 */
package com.aspose.imaging.internal.tiffsupport;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.pathresources.PathResource;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffByteType;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.imageresources2.ImageResourceBlock;
import com.aspose.imaging.internal.imageresources2.ImageResourceBlockSerializer;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class TiffTagHelper
{
	private TiffTagHelper()
	{
	}

	public static List<TiffDataType> findTagsById(IGenericEnumerable<TiffDataType> tags, int tagId)
	{
		if (tags == null)
			throw new ArgumentNullException("tags");

		// Every matching tag is collected in input order, so all tags sharing the ID appear.
		List<TiffDataType> result = new List<TiffDataType>();
		Iterator<TiffDataType> iterator = tags.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TiffDataType tag = iterator.next();
				if (tag.getTagId() == tagId)
					result.addItem(tag);
			}
		}
		finally
		{
			if (ValueConverter.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		return result;
	}

	public static TiffByteType getOrAddByteTag(List<TiffDataType> tags, int tagId)
	{
		if (tags == null)
			throw new ArgumentNullException("tags");

		// Only a TiffByteType with this ID counts, so if a tag of another type holds the ID, a new
		// byte tag is still appended; the caller's list is modified in place.
		TiffByteType byteTag = findTag(TiffByteType.class, tags, tagId);
		if (byteTag != null)
			return byteTag;

		byteTag = new TiffByteType(tagId);
		tags.addItem(byteTag);
		return byteTag;
	}

	public static List<PathResource> getPathResources(TiffDataType tag)
	{
		if (tag == null)
			throw new ArgumentNullException("tag");

		List<PathResource> pathResources = new List<PathResource>();
		Iterator<ImageResourceBlock> iterator = getBlocks(tag).iterator();
		try
		{
			while (iterator.hasNext())
			{
				ImageResourceBlock block = iterator.next();
	            if (PathResourceBlocks.isPathBlock(block.getResourceId()))
	            {
	                pathResources.addItem(PathResourceConverter.toResource(block));
	            }
			}
		}
		finally
		{
			if (ValueConverter.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}

		return pathResources;
	}

	public static void setPathResources(TiffDataType tag, IGenericEnumerable<PathResource> resources)
	{
		if (tag == null)
			throw new ArgumentNullException("tag");
		if (resources == null)
			throw new ArgumentNullException("resources");

		// Non-path blocks keep their relative order and the new path blocks go after them, so path
		// blocks end up at the end of the serialized data.
		List<ImageResourceBlock> blocks = PathResourceBlocks.excludePathBlocks(getBlocks(tag));

		List<ImageResourceBlock> pathBlocks = PathResourceBlocks.toResources(resources);
		blocks.addRange(pathBlocks);
		tag.setValue(ImageResourceBlockSerializer.serializeBlocks(blocks));
	}

	public static <T extends TiffDataType> T findTag(Class<T> klazz, IGenericEnumerable<TiffDataType> tags, int tagId)
	{
		if (tags == null)
			throw new ArgumentNullException("tags");

		Iterator<TiffDataType> iterator = tags.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TiffDataType tag = iterator.next();
				// The first tag that is an instance of klazz and has the ID is returned, and that
				// instance test guards the unchecked cast.
				if (!ValueConverter.isInstance2(tag, klazz) || tag.getTagId() != tagId)
	                continue;

	            return (T) tag;
	        }
		}
		finally
		{
			if (ValueConverter.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}

		return null;
	}

	private static List<ImageResourceBlock> getBlocks(TiffDataType tag)
	{
		// A null tag value gives an empty list, so a tag with no data reads as having no path
		// resources.
		return tag.getValue() != null
				? ImageResourceBlockSerializer.parseBlocks(ValueConverter.checkedCast(tag.getValue(), byte[].class))
				: new List<ImageResourceBlock>();
	}
}
