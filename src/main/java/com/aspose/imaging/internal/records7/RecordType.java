package com.aspose.imaging.internal.records7;

/**
 * Enumerates record types
 */
public final class RecordType extends com.aspose.imaging.system.Enum
{
	/**
	 * A page begins
	 */
	public static final byte BEGIN_PAGE = 11;
	/**
	 * A layer begins
	 */
	public static final byte BEGIN_LAYER = 14;
	/**
	 * Text data
	 */
	public static final byte TEXT = 114;
	/**
	 * Object matrix record
	 */
	public static final byte OBJECT_MATRIX = 101;
	/**
	 * Begins an object container
	 */
	public static final byte OBJECT_CONTAINER = 92;
	/**
	 * Define a text style to be used with Text record
	 */
	public static final byte TEXT_STYLE = 113;
	/**
	 * Begins a group of objects
	 */
	public static final byte BEGIN_OBJECT = 71;

	/**
	 * Maps each record type code to its display name so the generic Enum helpers can convert
	 * between names and byte values. The values are not contiguous, so a new constant must be
	 * added here as well as declared above.
	 */
	private static final class RecordTypeValues extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		RecordTypeValues()
		{
			super(RecordType.class, Byte.class);
			addConstant("BeginPage", BEGIN_PAGE);
			addConstant("BeginLayer", BEGIN_LAYER);
			addConstant("Text", TEXT);
			addConstant("ObjectMatrix", OBJECT_MATRIX);
			addConstant("ObjectContainer", OBJECT_CONTAINER);
			addConstant("TextStyle", TEXT_STYLE);
			addConstant("BeginObject", BEGIN_OBJECT);
		}
	}

	/**
	 * Registration runs once when the class is first loaded; without it the Enum helpers know
	 * nothing of these byte constants.
	 */
	static
	{
		com.aspose.imaging.system.Enum.register(new RecordTypeValues());
	}

	/**
	 * Private so the class is used only as a holder of constants.
	 */
	private RecordType()
	{
	}
}
