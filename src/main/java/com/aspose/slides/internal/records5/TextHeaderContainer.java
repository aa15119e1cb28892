package com.aspose.slides.internal.records5;

/**
 Contains a header atom and a text string record.

*/
public class TextHeaderContainer extends EscherContainer
{
	/**
	 Gets the header atom.

	*/
	public final HeaderAtom getHeaderAtom()
	{
		return (HeaderAtom)findChild(4100);
	}

	/**
	 Gets the texts.

	*/
	public final StringRecord getTextInfo()
	{
		// The text is the string record with instance 0.
		return findChildByInstance((short) 0);
	}

	public TextHeaderContainer()
	{
		super();
		getHeader().setRecordType(4112);
		getChildren().addItem(new HeaderAtom());
		getChildren().addItem(new StringRecord("", (short) 0));
	}

	/**
	 * Sets only the record type and adds no children.
	 */
	public TextHeaderContainer(int b)
	{
		super();
		getHeader().setRecordType(4112);
	}

	/**
	 * Pairs of record type and instance value: a HeaderAtom with any instance, and a string record
	 * with instance 0.
	 */
	private static final int[] childTypes = new int[] {4100, Integer.MAX_VALUE , 4026, 0};

	@Override
	protected int[] getChildTypes()
	{
		return childTypes;
	}
}
