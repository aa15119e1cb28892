package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * <p>Content Run Type Definitions</p> The RunType constants denote the type of content run.
 * The types are organized as several groups including: text, structure and object.
 * 
 */
public final class RunTypes
{
	private RunTypes()
	{
	}

	/**
	 * Returns the RunType constants names.
	 * 
	 * @return An array of the constant names.
	 */
	public static String[] getRunTypeNames()
	{
		// Returns the shared array itself, so a caller that writes to it changes every lookup.
		return RUN_TYPE_NAMES;
	}

	/**
	 * Returns the RunType constants values.
	 * 
	 * @return An array of the constant values.
	 */
	public static int[] getRunTypeValues()
	{
		return RUN_TYPE_VALUES;
	}

	/**
	 * Determines if a run is in the Text category of run types.
	 * 
	 * @param type The RunType.
	 * @return True if the RunType is text.
	 */
	public static boolean isTextRunType(int type)
	{
		// Only the category bits are compared, so any low byte is allowed.
		return CATEGORY_TEXT == (type & CATEGORY_MASK);
	}

	/**
	 * Determines if a text run has a content subtype, that is a low byte of 16 or more.
	 * 
	 * @param type The RunType.
	 * @return True if the RunType is text with a content subtype.
	 */
	public static boolean isTextContent(int type)
	{
		// Values 8208 to 8217 pass this check; TEXT_UNKNOWN 8193 does not, because its low byte is
		// 1.
		return isTextRunType(type) && (type & BYTE_MASK) >= 16;
	}

	/**
	 * Determines if a run is in the Structure category of run types.
	 * 
	 * @param type The RunType.
	 * @return True if the runType is structure.
	 */
	public static boolean isStructureType(int type)
	{
		return (type & CATEGORY_MASK) == CATEGORY_STRUCTURE;
	}

	/**
	 * Determines if a run is a Story.
	 * 
	 * @param type The RunType.
	 * @return True if the RunType is story.
	 */
	public static boolean isStory(int type)
	{
		return isStructureType(type) && getStructureLevel(type) == getStructureLevel(STORY_TYPE);
	}

	/**
	 * Determines if a run is a Section.
	 * 
	 * @param type The RunType.
	 * @return True if the runType is section.
	 */
	public static boolean isSection(int type)
	{
		return isStructureType(type) && getStructureLevel(type) == getStructureLevel(SECTION_TYPE);
	}

	/**
	 * Determines if a run is a Table.
	 * 
	 * @param type The RunType.
	 * @return True if type is table.
	 */
	public static boolean isTable(int type)
	{
		return isStructureType(type) && getStructureLevel(type) == getStructureLevel(TABLE_TYPE);
	}

	/**
	 * Determines if a run is a Row.
	 * 
	 * @param type The RunType.
	 * @return true if type is row.
	 */
	public static boolean isRow(int type)
	{
		return isStructureType(type) && getStructureLevel(type) == getStructureLevel(ROW_TYPE);
	}

	/**
	 * Determines if a run is a Cell
	 * 
	 * @param type The RunType.
	 * @return True if the run type is cell.
	 */
	public static boolean isCell(int type)
	{
		return isStructureType(type) && getStructureLevel(type) == getStructureLevel(CELL_TYPE);
	}

	/**
	 * Determines if a run type is below the paragraph level. Basically determines if value is in the
	 * text or paragraph content related run type. The ordering of the structure type is significant,
	 * so sort order of the RunType is used to make the determination.
	 * 
	 * @param type The RunType.
	 * @return True if type is below the paragraph level.
	 */
	public static boolean isBelowParagraph(int type)
	{
		// A non-structure type has level 0, so every text or object type counts as below a
		// paragraph.
		return getStructureLevel(type) < getStructureLevel(PARAGRAPH_TYPE);
	}

	/**
	 * Determines if a run type is equal to section level or above in the content hierarchy.
	 * 
	 * @param type The RunType.
	 * @return True if the type is a section.
	 */
	public static boolean isSectionOrAbove(int type)
	{
		return getStructureLevel(type) >= getStructureLevel(SECTION_TYPE);
	}

	/**
	 * Determines if a run type is paragraph level or above.
	 * 
	 * @param type The RunType.
	 * @return True if the paragraph level.
	 */
	public static boolean isParagraphOrAbove(int type)
	{
		return getStructureLevel(type) >= getStructureLevel(PARAGRAPH_TYPE);
	}

	/**
	 * Determines if a run type is cell level or above.
	 * 
	 * @param type The RunType.
	 * @return True if the cell level.
	 */
	public static boolean isCellOrAbove(int type)
	{
		return getStructureLevel(type) >= getStructureLevel(CELL_TYPE);
	}

	/**
	 * Determines if a run type is row level or above.
	 * 
	 * @param type The RunType.
	 * @return True if the row level.
	 */
	public static boolean isRowOrAbove(int type)
	{
		return getStructureLevel(type) >= getStructureLevel(ROW_TYPE);
	}

	/**
	 * Determines if a run type is table level or above.
	 * 
	 * @param type RunType value.
	 * @return True if the table level.
	 */
	public static boolean isTableOrAbove(int type)
	{
		return getStructureLevel(type) >= getStructureLevel(TABLE_TYPE);
	}

	/**
	 * Get the structure level of a type. Returns 0 for a non-structure type.
	 * 
	 * @param val RunType value.
	 * @return Structure level.
	 */
	public static int getStructureLevel(int val)
	{
		// Structure values give a multiple of 8 from 0 to 248.
		return isStructureType(val) ? val & LEVEL_MASK : 0;
	}

	/**
	 * Determines if the string is a valid RunType type name.
	 * 
	 * @param val RunType name.
	 * @return True If it is valid.
	 */
	public static boolean isRunTypeName(String val)
	{
		// Case and surrounding spaces or tabs are ignored, so " story " matches "Story".
		val = StringUtils2.trim(StringUtils2.foldCase(val), WHITESPACE_CHARS);
		for (String item : RUN_TYPE_NAMES)
		{
			if (StringUtils2.areEqual(StringUtils2.foldCase(item), val))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the name of the RunTypes constant.
	 * 
	 * @param value The RunType value.
	 * @return The name.
	 */
	public static String getRunTypeName(int value)
	{
		// Searches in order, so the first matching value wins.
		for (int index = 0; index < RUN_TYPE_VALUES.length; index++)
		{
			if (RUN_TYPE_VALUES[index] == value)
			{
				return RUN_TYPE_NAMES[index];
			}
		}

		// Any value not in the table throws, including one that has valid bits.
		throw new InvalidOperationException("Invalid value for RunType.");
	}

	/**
	 * Gets the RunType value.
	 * 
	 * @param val RunType name.
	 * @return The value.
	 */
	public static int getRunTypeValue(String val)
	{
		val = StringUtils2.trim(StringUtils2.foldCase(val), WHITESPACE_CHARS);
		for (int index = 0; index < RUN_TYPE_NAMES.length; index++)
		{
			if (StringUtils2.areEqual(StringUtils2.foldCase(RUN_TYPE_NAMES[index]), val))
			{
				return RUN_TYPE_VALUES[index];
			}
		}

		// The message shows the trimmed, case-folded text, not the caller's original text.
		throw new ArgumentException(StringUtils2.concat(new String[] {"Value ", val, " cannot be converted to RunType."}));
	}

	/**
	 * A run type keeps its category in bits 13 to 15 and its subtype or level in the low byte.
	 */
	private static final int CATEGORY_MASK = 0b1110_0000_00000000; // + 57344

	private static final int CATEGORY_NONE = 0b0000_0000_00000000;
	private static final int CATEGORY_TEXT = 0b0010_0000_00000000; // + 8192
	public static final int CATEGORY_STRUCTURE = 0b0100_0000_00000000; // + 16384
	private static final int CATEGORY_OBJECT = 0b0110_0000_00000000; // + 24576

	/**
	 * The level is bits 3 to 7. For example, SECTION_TYPE 16481 masked gives 96, which is above
	 * PARAGRAPH_TYPE 16417 masked, 32.
	 */
	private static final int LEVEL_MASK = 0b0000_0000_1111_1000; // + 248

	private static final int BYTE_MASK = 0b0000_0000_1111_1111; // + 255

	private static final int TEXT_NONE = CATEGORY_NONE; // + 0
	private static final int TEXT_BASE = CATEGORY_TEXT; // + 8192
	
	public static final int TEXT_UNKNOWN = CATEGORY_TEXT + 1; // + 8193

	private static final int TEXT_EM_SPACE = TEXT_BASE + 0b0000_0001_0000; // + 8208
	private static final int TEXT_EN_SPACE = TEXT_BASE + 0b0000_0001_0001; // + 8209
	private static final int TEXT_EM14_SPACE = TEXT_BASE + 0b0000_0001_0010; // + 8210
	private static final int TEXT_NON_BREAKING_SPACE = TEXT_BASE + 0b0000_0001_0011; // + 8211
	private static final int TEXT_EM_DASH = TEXT_BASE + 0b0000_0001_0100; // + 8212
	private static final int TEXT_EN_DASH = TEXT_BASE + 0b0000_0001_0101; // + 8213
	private static final int TEXT_NON_BREAKING_HYPHEN = TEXT_BASE + 0b0000_0001_0110; // + 8214
	private static final int TEXT_OPTIONAL_HYPHEN = TEXT_BASE + 0b0000_0001_0111; // + 8215

	private static final int TEXT_ZERO_WIDTH_NON_JOINER = TEXT_BASE + 0b0000_0001_1000; // + 8216
	private static final int TEXT_ZERO_WIDTH_JOINER = TEXT_BASE + 0b0000_0001_1001; // + 8217

	/**
	 * The low byte of each structure value fixes its rank; changing a value moves it in the
	 * hierarchy checks.
	 */
	private static final int STORY_TYPE = 16519;
	
	public static final int SECTION_TYPE = 16481;
	public static final int TABLE_TYPE = 16475;
	public static final int ROW_TYPE = 16466;
	public static final int CELL_TYPE = 16457;

	private static final int PARAGRAPH_UNKNOWN_TYPE = 16416;
	public static final int PARAGRAPH_TYPE = 16417;

	private static final int PAGE_TYPE = 16412;
	private static final int COLUMN_TYPE = 16403;
	private static final int LINE_TYPE = CATEGORY_STRUCTURE + 0b0_1010; // + 16394
	private static final int WRAP_TYPE = CATEGORY_STRUCTURE + 0b0_1001; // + 16393

	private static final int SHAPE_TYPE = CATEGORY_OBJECT + 0b0_0100; // + 24580

	/**
	 * This array is matched to RUN_TYPE_VALUES by index; both must keep the same length and order.
	 */
	private static final String[] RUN_TYPE_NAMES = new String[] {
		"None",
		"Text",
		"TextUnknown",
		"EmSpace",
		"EnSpace",
		"Em14Space",
		"NonBreakingSpace",
		"EmDash",
		"EnDash",
		"NonBreakingHyphen",
		"OptionalHyphen",
		"ZeroWidthNonJoiner",
		"ZeroWidthJoiner",
		"Story",
		"Section",
		"Table",
		"Row",
		"Cell",
		"ParagraphUnknown",
		"Paragraph",
		"Page",
		"Column",
		"Line",
		"Wrap",
		"Shape",
    };                      		
                            	
	private static final int[] RUN_TYPE_VALUES = new int[] {
		CATEGORY_NONE, 				
		TEXT_BASE, 						
		TEXT_UNKNOWN,				
		TEXT_EM_SPACE,				
		TEXT_EN_SPACE, 			
		TEXT_EM14_SPACE,	
		TEXT_NON_BREAKING_SPACE,
		TEXT_EM_DASH,				
		TEXT_EN_DASH,				
		TEXT_NON_BREAKING_HYPHEN, 
		TEXT_OPTIONAL_HYPHEN, 		
		TEXT_ZERO_WIDTH_NON_JOINER, 
		TEXT_ZERO_WIDTH_JOINER, 	
		STORY_TYPE, 				
		SECTION_TYPE, 				
		TABLE_TYPE, 				
		ROW_TYPE, 					
		CELL_TYPE, 					
		PARAGRAPH_UNKNOWN_TYPE, 	
		PARAGRAPH_TYPE, 			
		PAGE_TYPE, 					
		COLUMN_TYPE, 				
		LINE_TYPE, 					
		WRAP_TYPE, 					
		SHAPE_TYPE, 				
    };    

	private static final char[] WHITESPACE_CHARS = new char[] {' ', '\t'};
}
