package com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths;

/** 
 Vector path type.
*/
public final class VectorPathType extends com.aspose.imaging.system.Enum
{

	/** 
	 Closed subpath length record
	*/
	public static final short ClosedSubpathLengthRecord = (short)0;
	/** 
	 Closed subpath bezier knot linked record
	*/
	public static final short ClosedSubpathBezierKnotLinked = (short)1;
	/** 
	 Closed subpath bezier knot unlinked record
	*/
	public static final short ClosedSubpathBezierKnotUnlinked = (short)2;
	/** 
	 Open subpath length record
	*/
	public static final short OpenSubpathLengthRecord = (short)3;
	/** 
	 Open subpath bezier knot linked record
	*/
	public static final short OpenSubpathBezierKnotLinked = (short)4;
	/** 
	 Open subpath bezier knot unlinked record
	*/
	public static final short OpenSubpathBezierKnotUnlinked = (short)5;
	/** 
	 Path fill rule record
	*/
	public static final short PathFillRuleRecord = (short)6;
	/** 
	 Clipboard record
	*/
	public static final short ClipboardRecord = (short)7;
	/** 
	 Initial fill rule record
	*/
	public static final short InitialFillRuleRecord = (short)8;

	/**
	 * Registers the type codes 0 to 8 so they can be looked up by name or value.
	 */
	static
	{
		com.aspose.imaging.system.Enum.register(new VectorPathTypeConstants());
	}

	private VectorPathType()
	{
	}

	/**
	 * The codes must stay in step with the fields and with the one-byte type written by each
	 * record's toBytes.
	 */
	private static final class VectorPathTypeConstants extends com.aspose.imaging.system.Enum.SimpleEnum
	{

		VectorPathTypeConstants()
		{
			super(VectorPathType.class, Short.class);

			addConstant("ClosedSubpathLengthRecord", 0L);
			addConstant("ClosedSubpathBezierKnotLinked", 1L);
			addConstant("ClosedSubpathBezierKnotUnlinked", 2L);
			addConstant("OpenSubpathLengthRecord", 3L);
			addConstant("OpenSubpathBezierKnotLinked", 4L);
			addConstant("OpenSubpathBezierKnotUnlinked", 5L);
			addConstant("PathFillRuleRecord", 6L);
			addConstant("ClipboardRecord", 7L);
			addConstant("InitialFillRuleRecord", 8L);
		}
	}
}
