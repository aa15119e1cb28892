/*
 * Defines twelve display kinds, codes 0 to 11 in declaration order, each paired with one shared
 * Display instance. Both constructors are protected and the class is final, so code outside this
 * package cannot create further Display values.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/** 
 Specifies how to render a box-level element.

*/
public final class Display extends EnumBase<Display>
{
	public static final int NONE = 0;
	public static final Display None = new Display(NONE);
	public static final int BLOCK = 1;
	public static final Display Block = new Display(BLOCK);
	public static final int INLINE = 2;
	public static final Display Inline = new Display(INLINE);
	public static final int LIST = 3;
	public static final Display List = new Display(LIST);
	public static final int LIST_ITEM = 4;
	public static final Display ListItem = new Display(LIST_ITEM);
	public static final int TABLE = 5;
	public static final Display Table = new Display(TABLE);
	public static final int TABLE_ROW = 6;
	public static final Display TableRow = new Display(TABLE_ROW);
	public static final int TABLE_CELL = 7;
	public static final Display TableCell = new Display(TABLE_CELL);
	public static final int HEADER_FOOTER = 8;
	public static final Display HeaderFooter = new Display(HEADER_FOOTER);
	public static final int TITLE = 9;
	public static final Display Title = new Display(TITLE);
	public static final int NAVIGATION = 10;
	public static final Display Navigation = new Display(NAVIGATION);
	public static final int PREVIEW = 11;
	public static final Display Preview = new Display(PREVIEW);

	/**
	 * Runs after all twelve constants are assigned, since static initializers execute top to
	 * bottom, so initNames sees none of them null.
	 */
	static
	{
		initNames(Display.class);
	}
	protected Display()
	{
	}

	protected Display(int value)
	{
		super(value);
	}


}
