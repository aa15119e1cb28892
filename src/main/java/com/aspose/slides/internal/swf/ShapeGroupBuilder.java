package com.aspose.slides.internal.swf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.drawing.Matrix2;

/** 
 Provides functionality for creating groups.
*/
public class ShapeGroupBuilder extends WriterBase
{
	/**
	 * Entry indices start at 1 and grow with each add, in insertion order.
	 */
	private short nextIndex = 1;

	private List<TagInfo> items = new List<TagInfo>();

	private short groupId;

	/** 
	 Initializes a new instance of the <see cref="ShapeGroupBuilder"/> class.
	 
	 @param resource The resource.
	 @param groupId The group id.
	*/
	public ShapeGroupBuilder(SwfContext resource, short groupId)
	{
		super(resource);
		this.groupId = groupId;
	}

	/** 
	 Adds an object with bounds to group.
	 
	 @param id The identifier.
	 @param scaledBounds The scaled bounds.
	 @param obj The object.
	*/
	public final void add(short id, Matrix2 scaledBounds, String obj)
	{
		this.addWithFlags(id, scaledBounds, obj, false);
	}

	/** 
	 Adds an object with bounds to group with explicit flags.
	 
	 @param id The identifier.
	 @param scaledBounds The scaled bounds.
	 @param obj The object.
	 @param middleClip The clip flag.
	*/
	public final void addWithFlags(short id, Matrix2 scaledBounds, String obj, boolean middleClip)
	{
		TagInfo tagInfo = new TagInfo(id, scaledBounds, nextIndex++, obj, middleClip);
		items.addItem(tagInfo);
	}

	/** 
	 Writes the items.
	*/
	public final void writeItems()
	{
		BlockWriter blockWriter = new BlockWriter(getContext());
		blockWriter.beginBlock();

		getWriter().writeUI16(groupId);
		// The value 1 is written right after the group id.
		getWriter().writeUI16(1);

		EntryWriter entryWriter = new EntryWriter(getContext());
		for (TagInfo item : items)
		{
			entryWriter.writeEntry(item);
		}

		// Two tag headers follow the entries: type 1, then type 0, both with zero length.
		getWriter().writeTagHeader(1, 0);
		getWriter().writeTagHeader(0, 0);

		// The block is closed with tag type 39.
		blockWriter.endBlock(39);
	}

	/** 
	 Gets id identifier.
	 
	 @return The identifier.
	*/
	public final short getGroupId()
	{
		return groupId;
	}
}
