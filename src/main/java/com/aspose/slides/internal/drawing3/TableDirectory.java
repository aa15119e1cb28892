/*
 * Holds the fields of a table directory record: a rectangle header, four int sizes, row and column
 * counts, several long offsets, a limit and a trailer object. Each field has its own setter, and
 * no setter checks it against the others. Equality requires the same runtime class, equal base
 * fields and equality of every field in turn. hashCode folds the same fields in the same order
 * with the multiplier 397, so equals and hashCode must be changed together whenever a field is
 * added.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.TableTrailer;
import com.aspose.slides.ms.System.ObjectHelper;

public class TableDirectory extends BaseRecord3
{
	public final IntRectangle getHeader()
	{
		return header;
	}

	private IntRectangle header;
	public final void setHeader(IntRectangle value)
	{
		header = value;
	}

	public final int getWidth()
	{
		return width;
	}

	private int width;
	public final void setWidth(int value)
	{
		width = value;
	}

	public final int getHeight()
	{
		return height;
	}

	private int height;
	public final void setHeight(int value)
	{
		height = value;
	}

	public final int getDepth()
	{
		return depth;
	}

	private int depth;
	public final void setDepth(int value)
	{
		depth = value;
	}

	public final int getStride()
	{
		return stride;
	}

	private int stride;
	public final void setStride(int value)
	{
		stride = value;
	}

	public final int getRowCount()
	{
		return rowCount;
	}

	private int rowCount;
	public final void setRowCount(int value)
	{
		rowCount = value;
	}

	public final int getColumnCount()
	{
		return columnCount;
	}

	private int columnCount;
	public final void setColumnCount(int value)
	{
		columnCount = value;
	}

	public final long getStartOffset()
	{
		return startOffset;
	}

	private long startOffset;
	public final void setStartOffset(long value)
	{
		startOffset = value;
	}

	public final long getEndOffset()
	{
		return endOffset;
	}

	private long endOffset;
	public final void setEndOffset(long value)
	{
		endOffset = value;
	}

	public final long getDataOffset()
	{
		return dataOffset;
	}

	private long dataOffset;
	public final void setDataOffset(long value)
	{
		dataOffset = value;
	}

	public final long getTableOffset()
	{
		return tableOffset;
	}

	private long tableOffset;
	public final void setTableOffset(long value)
	{
		tableOffset = value;
	}

	public final long getBaseOffset()
	{
		return baseOffset;
	}

	private long baseOffset;
	public final void setBaseOffset(long value)
	{
		baseOffset = value;
	}

	/**
	 * The limit is a plain stored value; nothing here compares the offsets against it.
	 */
	public final long getLimit()
	{
		return limit;
	}

	private long limit;
	public final void setLimit(long value)
	{
		limit = value;
	}

	private long Cursor;

	public final TableTrailer getTrailer()
	{
		return trailer;
	}

	private TableTrailer trailer;
	public final void setTrailer(TableTrailer value)
	{
		trailer = value;
	}

	public TableDirectory(RecordContext context)
	{
		super(context);
	}

	/**
	 * The long fields are compared in full here, while only their low 32 bits feed hashCode. Equal
	 * objects still hash alike, but offsets that differ only above bit 31 collide.
	 */
	protected final boolean equalsTableDirectory(TableDirectory other)
	{
		return super.fieldsEqual(other) && ObjectHelper.equals(this.header, other.header) && this.width == other.width && this.height == other.height && this.depth == other.depth && this.stride == other.stride && this.rowCount == other.rowCount && this.columnCount == other.columnCount && this.startOffset == other.startOffset && this.endOffset == other.endOffset && this.dataOffset == other.dataOffset && this.tableOffset == other.tableOffset && this.baseOffset == other.baseOffset && this.limit == other.limit && Cursor == other.Cursor && ObjectHelper.equals(this.trailer, other.trailer);
	}

	@Override
	public int hashCode()
	{
		// Each step multiplies the running value by 397 before XOR-ing in the next field, so the
		// order of fields changes the result; a null header or trailer contributes 0.
		int hashCode = super.hashCode();
		hashCode = (hashCode * 397) ^ ((header != null) ? header.hashCode() : 0);
		hashCode = (hashCode * 397) ^ width;
		hashCode = (hashCode * 397) ^ height;
		hashCode = (hashCode * 397) ^ depth;
		hashCode = (hashCode * 397) ^ stride;
		hashCode = (hashCode * 397) ^ rowCount;
		hashCode = (hashCode * 397) ^ columnCount;
		hashCode = (hashCode * 397) ^ (int)startOffset;
		hashCode = (hashCode * 397) ^ (int)endOffset;
		hashCode = (hashCode * 397) ^ (int)dataOffset;
		hashCode = (hashCode * 397) ^ (int)tableOffset;
		hashCode = (hashCode * 397) ^ (int)baseOffset;
		hashCode = (hashCode * 397) ^ (int)limit;
		hashCode = (hashCode * 397) ^ (int)Cursor;
		hashCode = (hashCode * 397) ^ ((trailer != null) ? trailer.hashCode() : 0);
		return hashCode;
	}

	/**
	 * The class test compares exact runtime types, so a subclass instance never equals a
	 * TableDirectory even when every field matches.
	 */
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this))
			return false;
		return equalsTableDirectory((TableDirectory)obj);
	}

}
