package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.pen.Matrix;

/**
 Represents an object used to process flash metadata.
 
*/
public class TagInfo
{
	/**
	 The depth.
	*/
	private short depth;
	/**
	 The matrix.
	*/
	private Matrix matrix;
	/**
	 The text name.
	*/
	private String text;
	/**
	 The size of the associated text.
	*/
	private short size;
	/**
	 Whether the payload is visible or not.
	*/
	private boolean visible;

	/**
	 Initializes a new instance of the
	 <see cref="TagInfo" />
	 class with the specified depth, matrix, text length and text name.
	 
	 @param depth The depth.
	 @param matrix The matrix.
	 @param size The size of the text.
	 @param text The text to use.
	*/
	public TagInfo(short depth, Matrix matrix, short size, String text)
	{
		// Tags built with this constructor are not visible, so EntryWriter writes no clip depth
		// for them.
		this(depth, matrix, size, text, false);
	}

	/**
	 Initializes a new instance of the
	 <see cref="TagInfo" />
	 class with the specified metadata.
	 
	 @param depth The depth.
	 @param matrix The matrix.
	 @param size The size.
	 @param text The text associated with the tag.
	 @param visible If set to
	 <see langword="true" />
	 the visible value will be set.
	*/
	public TagInfo(short depth, Matrix matrix, short size, String text, boolean visible)
	{
		this.depth = depth;
		this.matrix = matrix;
		this.size = size;
		this.text = text;
		this.visible = visible;
	}

	/**
	 Gets the depth.
	 
	 <returns>The depth.</returns>
	*/
	public final short getDepth()
	{
		return depth;
	}

	/**
	 Gets the matrix.
	 
	 <returns>The matrix.</returns>
	*/
	public final Matrix getMatrix()
	{
		return matrix;
	}

	/**
	 Gets the size of a text value.
	 
	 <returns>The size of the text value.</returns>
	*/
	public final short getSize()
	{
		return size;
	}

	/**
	 Gets the text value.
	 
	 <returns>The text value.</returns>
	*/
	public final String getText()
	{
		return text;
	}

	/**
	 Gets a value indicating whether the current text is visible.
	 
	 <returns>
	 <see langword="true" />
	 if active; otherwise,
	 <see langword="false" />
	 .
	 </returns>
	*/
	public final boolean isVisible()
	{
		return visible;
	}
}
