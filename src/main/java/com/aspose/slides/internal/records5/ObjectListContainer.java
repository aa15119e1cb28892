/*
 * Container of record type 4111 that returns its HeaderAtom and ObjectIdAtom by looking up record
 * types 4100 and 4115.
 */
package com.aspose.slides.internal.records5;

/**
 Contains a HeaderAtom and an ObjectIdAtom.

*/
public class ObjectListContainer extends EscherContainer
{
	/**
	 Gets the HeaderAtom.

	*/
	public final HeaderAtom getHeaderAtom()
	{
		return (HeaderAtom)findChild(4100);
	}
	/**
	 Gets the ObjectIdAtom.

	*/
	public final ObjectIdAtom getObjectIdAtom()
	{
		return (ObjectIdAtom)findChild(4115);
	}

	public ObjectListContainer()
	{
		super();
		getHeader().setRecordType(4111);
		getChildren().addItem(new HeaderAtom());
		getChildren().addItem(new ObjectIdAtom());
	}

	/**
	 * Sets only the type, so both getters depend on children added afterwards.
	 */
	public ObjectListContainer(int b)
	{
		super();
		getHeader().setRecordType(4111);
	}

	/**
	 * The 1 paired with 4115 matches the instance 1 that ObjectIdAtom's constructor sets.
	 */
	private static final int[] childTypes = new int[] {4100, Integer.MAX_VALUE , 4115, 1};

	@Override
	protected int[] getChildTypes()
	{
		return childTypes;
	}
}
