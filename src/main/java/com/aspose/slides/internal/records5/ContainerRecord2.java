/*
 * Container record of type 4055 whose children are looked up by kind. getAtom returns the child of
 * type 4051, and the string getters return the child found by instance value 0, 1 or 3.
 */
package com.aspose.slides.internal.records5;

public class ContainerRecord2 extends EscherContainer
{
	// Pairs of child record type and instance
	private static final int[] childTypes = 
	{
			4051,     Integer.MAX_VALUE,
			4026,     0,
			4026,     1,
			4026,     3
	};
	
	public ContainerRecord2() 
	{
		getHeader().setRecordType(4055);
	}
	
	public final SlideIdAtom getAtom()
	{
		return (SlideIdAtom) findChild(4051);
	}
	
	public final StringRecord getFirstChild()
	{
		return findChildByInstance((short) 0);
	}
	
	public final StringRecord getSecondChild()
	{
		return findChildByInstance((short) 1);
	}
	
	public final StringRecord getFourthChild()
	{
		return findChildByInstance((short) 3);
	}
	
	@Override
	protected int[] getChildTypes()
	{
	return childTypes;
	}
}
