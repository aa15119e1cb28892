/*
 * Holds state for one shape property entry: byte state, mode and level, an owning data record, an
 * index, a size, three text fields, a class id and an optional id. All accessors are plain field
 * reads and writes, except the two copy methods, which write into the held objects.
 */
package com.aspose.slides;

class ShapeProperties4 extends PropertyBase
{
	private byte state;
	private byte mode;
	private byte level;
	private com.aspose.slides.internal.records5.DataRecord owner;
	/**
	 * The index starts at -1 until setIndex is called, while the text, path and description fields
	 * start empty rather than null.
	 */
	private int index = -1;
	private int count = 0;

	private int size;
	public final int getSize()
	{
		return this.size;
	}

	public final byte getState()
	{
		return this.state;
	}
	public final void setState(byte value)
	{
		this.state = value;
	}
	public final byte getMode()
	{
		return this.mode;
	}
	public final void setMode(byte value)
	{
		this.mode = value;
	}
	public final byte getLevel()
	{
		return this.level;
	}
	public final void setLevel(byte value)
	{
		this.level = value;
	}

	public final void setOwner(com.aspose.slides.internal.records5.DataRecord value)
	{
		this.owner = value;
	}
	public final int getIndex()
	{
		return this.index;
	}
	public final void setIndex(int value)
	{
		this.index = value;
	}

	private String text = "";
	public final String getText()
	{
		return this.text;
	}
	public final void setText(String value)
	{
		this.text = value;
	}
	private String path = "";
	public final String getPath()
	{
		return this.path;
	}
	public final void setPath(String value)
	{
		this.path = value;
	}

	private String description = "";
	public final String getDescription()
	{
		return this.description;
	}
	public final void setDescription(String value)
	{
		this.description = value;
	}

	private com.aspose.slides.ms.System.Guid classId = new com.aspose.slides.ms.System.Guid();

	public final com.aspose.slides.ms.System.Guid getClassId()
	{
		return this.classId;
	}
	/**
	 * This writes the given Guid's value into the held classId through copyTo instead of replacing
	 * the field, so references obtained from getClassId see the change.
	 */
	public final void copyClassIdTo(com.aspose.slides.ms.System.Guid value)
	{
		value.copyTo(this.classId);
	}
	private com.aspose.slides.ms.System.Nullable2<Long> ids = new com.aspose.slides.ms.System.Nullable2<Long>();

	public final com.aspose.slides.ms.System.Nullable2<Long> getIds()
	{
		return this.ids;
	}
	/**
	 * This works the same way for ids, copying the given nullable value into the held instance.
	 */
	public final void copyIdsTo(com.aspose.slides.ms.System.Nullable2<Long> value)
	{
		value.copyTo(this.ids);
	}
}
