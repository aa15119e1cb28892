/*
 * Container with record type 4101 whose HeaderAtom is found by type 4100 and whose StringRecords
 * are found by instance. The no-argument constructor adds a HeaderAtom and an empty StringRecord
 * with instance 0, while the int constructor only sets the type.
 */
package com.aspose.slides.internal.records5;

/**
 Contains a list of font embed records

*/
public class FontEmbedContainer extends EscherContainer
{
	/**
	 Gets the header atom.

	*/
	public final HeaderAtom getHeaderAtom()
	{
		return (HeaderAtom)findChild(4100);
	}

	/**
	 Gets the font information

	*/
	public final StringRecord getFontInfo()
	{
		return findChildByInstance((short) 0);
	}

	public final void addFontInfo(StringRecord record)
	{
		// A record whose instance is already present is dropped, so adding through this method
		// keeps each instance once.
		if (findChildByInstance(record.getInstanceValue()) == null)
		{
			getChildren().addItem(record);
		}
	}

	public FontEmbedContainer()
	{
		super();
		getHeader().setRecordType(4101);
		getChildren().addItem(new HeaderAtom());
		getChildren().addItem(new StringRecord("", (short) 0));
	}

	public FontEmbedContainer(int b)
	{
		super();
		getHeader().setRecordType(4101);
	}

	/**
	 * Entries alternate a record type with a paired value; the 0 after 4026 matches the instance 0
	 * of the StringRecord added by the constructor.
	 */
	private static final int[] childTypes = new int[] {4100, Integer.MAX_VALUE , 4026, 0};

	@Override
	protected int[] getChildTypes()
	{
		return childTypes;
	}
}
