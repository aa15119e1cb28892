/*
 * Translates between raw image resource blocks and PathResource objects in both directions. The
 * close-path block ID selects the named form, whose data holds only a length-prefixed ASCII name.
 * Every other ID uses the plain form, whose name travels in the block's name field and whose data
 * is a vector path record list encoded by VectorPathRecordCodec.
 */
package com.aspose.imaging.internal.tiffsupport;

import com.aspose.imaging.fileformats.tiff.pathresources.PathResource;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.imageresources2.ImageResourceBlock;
import com.aspose.imaging.internal.tiffpaths.VectorPathRecordCodec;

public final class PathResourceConverter
{
	public static PathResource toResource(ImageResourceBlock block)
	{
		if (block == null)
			throw new ArgumentNullException("block");

		return PathResourceBlocks.isClosePathBlock(block.getResourceId()) ? toNamedResource(block) : toPlainResource(block);
	}

	public static ImageResourceBlock toBlock(PathResource pathResource)
	{
		if (pathResource == null)
			throw new ArgumentNullException("pathResource");

		return PathResourceBlocks.isClosePathBlock(pathResource.getBlockId())
				? toNamedBlock(pathResource)
				: toPlainBlock(pathResource);
	}

	private static PathResource toNamedResource(ImageResourceBlock block)
	{
		// The first data byte is the name length, read unsigned through the 0xFF mask so that
		// lengths 128 to 255 work; the name bytes follow from offset 1.
		byte lenght = block.getResourceData()[0];
		String name = AsciiEncoding2.getInstance().getString(block.getResourceData(), 1, lenght & 0xFF);

		PathResource pathResource = new PathResource();
		pathResource.setBlockId(block.getResourceId());
		pathResource.setName(name);
		return pathResource;
	}

	private static PathResource toPlainResource(ImageResourceBlock block)
	{
		PathResource pathResource = new PathResource();
		pathResource.setBlockId(block.getResourceId());
		pathResource.setName(block.getResourceName());
		pathResource.setRecordList(VectorPathRecordCodec.fromBytes(block.getResourceData()));

		return pathResource;
	}

	private static ImageResourceBlock toNamedBlock(PathResource pathResource)
	{
		// The byte count is kept in one byte, so only its low 8 bits survive: a 300-byte name
		// records and copies 44 bytes.
		byte length = (byte) AsciiEncoding2.getInstance().getByteCount(pathResource.getName());
		byte[] rawData = new byte[6 + (length & 0xFF) + ValueConverter.getElementSize(6)];

		rawData[0] = length;
		AsciiEncoding2.getInstance().getBytes(pathResource.getName(), 0, length & 0xFF, rawData, ValueConverter.getElementSize(6));

		// The block's own name is left empty because the name is carried in the data.
		return new ImageResourceBlock(pathResource.getBlockId(), StringUtils2.EMPTY, rawData);
	}

	private static ImageResourceBlock toPlainBlock(PathResource pathResource)
	{
		return new ImageResourceBlock(pathResource.getBlockId(), pathResource.getName(), VectorPathRecordCodec.toBytes(pathResource.getRecordList()));
	}
}
