/*
 * Container record with header type 0xFEE. Its public constructor seeds a geometry child, a
 * DocumentInfoAtom and three StringRecords with text "Object" at instances 1 to 3, while the
 * package constructor starts with no children. The getters look children up by type through
 * findChild, or by instance through getEntry, and return whatever is present.
 */
package com.aspose.slides.internal.records5;

/**
 Represents container.
*/
public class ShapeContainer4 extends EscherContainer implements IContainerRecord
{
	private static final int[] childTypes = new int[]{ 0xffb, Integer.MAX_VALUE, 0xfc3, Integer.MAX_VALUE, 0xfba, 0x1, 0xfba, 0x2, 0xfba, 0x3, 0xfc1, Integer.MAX_VALUE };
	/**
     Initializes a new instance of the ShapeContainer4 class.
    */
    public ShapeContainer4()
    {
        getHeader().setType(0xfee);
		// Children are appended with addItem in the same order that childTypes lists their types.
		getChildren().addItem(new ShapeGeometryRecord());
		getChildren().addItem(new DocumentInfoAtom());
		getChildren().addItem(new StringRecord("Object", (short)1));
		getChildren().addItem(new StringRecord("Object", (short)2));
		getChildren().addItem(new StringRecord("Object", (short)3));
    }

	/**
	 * The instance argument is not used.
	 */
	ShapeContainer4(int instance)
	{
		getHeader().setType(0xfee);
	}

    public final ShapeGeometryRecord getGeometry()
    {
        return (ShapeGeometryRecord)findChild(0xFFB);
    }

    @Override
    public final DocumentInfoAtom getLine()
    {
		return (DocumentInfoAtom)findChild(0xfc3);
    }

    @Override
    public final StringRecord getEntry1()
    {
		return getEntry((short)1);
    }

    @Override
    public final StringRecord getEntry2()
    {
		return getEntry((short)2);
    }

    @Override
    public final StringRecord getEntry3()
    {
		return getEntry((short)3);
    }

    public final DataRecord getTextBody()
    {
        return (DataRecord)findChild(0xfc1);
    }

	@Override
	protected int[] getChildTypes() { return childTypes; }
}
