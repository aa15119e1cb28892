package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies how to trim characters from a string that does not completely fit into a layout shape.
 */
public final class StringTrimming extends Enum
{
    /**
     * Specifies no trimming.
     */
    public static final int none = 0;
    /**
     * Specifies that the string is broken at the boundary of the last character
     * that will fit into the layout rectangle. Any partially visible line is clipped.
     */
    public static final int character = 1;
    /**
     * Specifies that the string is broken at the boundary of the last word that will fit into the layout rectangle. Any partially visible line is clipped.
     */
    public static final int word = 2;
    /**
     * Specifies that the string is broken at the boundary of the last character
     * that will fit into the layout rectangle. An ellipsis (...) is drawn in the following section of the string.
     */
    public static final int ellipsisCharacter = 3;
    /**
     * Specifies that the string is broken at the boundary of the last word that will fit into the layout rectangle. An ellipsis (...) is drawn in the following section of the string.
     */
    public static final int ellipsisWord = 4;
    /**
     * Specifies that trimmed lines are shortened in the middle and an ellipsis is inserted.
     */
    public static final int ellipsisPath = 5;

   static { Enum.register(new SimpleEnum(StringTrimming.class, Integer.class){{ addConstant("StringTrimmingNone", none); addConstant("StringTrimmingCharacter", character); addConstant("StringTrimmingWord", word); addConstant("StringTrimmingEllipsisCharacter", ellipsisCharacter); addConstant("StringTrimmingEllipsisWord", ellipsisWord); addConstant("StringTrimmingEllipsisPath", ellipsisPath);}});} 

	/**
	 * The private constructor means no instance is ever made; the class only holds the int
	 * constants and registers them with Enum in the static block above. Values 0 to 5 are
	 * registered under the names shown there, so renaming a constant in that block changes the
	 * name a lookup returns.
	 */
	private StringTrimming()
    {
        
	}
}
