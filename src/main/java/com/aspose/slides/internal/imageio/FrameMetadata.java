/*
 * Exposes one frame of a parsed multi-frame document as read-only javax.imageio metadata that
 * holds the document and a page index. getPage looks the frame up by index; tree export gives null
 * and merging throws. reset disposes the document and empties the instance.
 */
package com.aspose.slides.internal.imageio;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.tiff.JpegDecoder;
import com.aspose.slides.internal.tiff.TiffMultiFrame;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class FrameMetadata extends IIOMetadata
{

	private TiffMultiFrame source;
	private int pageIndex = -1;

	private FrameMetadata() {
	}

	FrameMetadata(TiffMultiFrame source, int pageIndex) {
		this.source = source;
		this.pageIndex = pageIndex;
	}

	public static FrameMetadata createEmpty()
	{
		return new FrameMetadata();
	}

	public TiffMultiFrame getSource()
	{
		return source;
	}

	public JpegDecoder getPage()
	{
		return source.clearSource()[pageIndex];
	}

	@Override
	public boolean isReadOnly()
	{
		return true;
	}

	@Override
	public Node getAsTree(String formatName)
	{
		return null;
	}

	@Override
	public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {
		throw new InvalidOperationException("Metadata is readonly");
	}

	@Override
	public void reset()
	{
		// The stream is marked as owned before dispose, so disposing the document covers its
		// stream too.
		source.getStream().setOwnsStream(true);
		source.dispose();
		source = null;
		pageIndex = -1;
	}

}
