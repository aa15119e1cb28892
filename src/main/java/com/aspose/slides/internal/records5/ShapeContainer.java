/*
 * Container with record type 61764 that gives typed access to its children. Most getters look up a
 * child by record type through findChild and cast it to a fixed class, and getShapeAtom also
 * requires instance 5. getChildShapes and getChildContainers scan the children in order and keep
 * those of the requested class. The childTypes table lists 61764, this container's own type, so
 * ShapeContainers can nest.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.TypeChecks;

/**
 The class represents common data for shape

*/
public class ShapeContainer extends TimingRecord
{
	public final BlipRecord2 getShapeProperties()
	{
		// Each cast throws ClassCastException if the child found for that type is of another
		// class.
		return (BlipRecord2)findChild(61739);
	}

	public final ExtendedContainer getClientAnchor()
	{
		return (ExtendedContainer)findChild(61741);
	}
	public final SlideContainer getClientData()
	{
		return (SlideContainer)findChild(61742);
	}
	public final LineRecord getTextData()
	{
		return (LineRecord)findChild(61743);
	}
	public final GroupInfoRecord getGroupInfo()
	{
		return (GroupInfoRecord)findChild(61744);
	}
	public final RectRecord2 getChildAnchor()
	{
		return (RectRecord2)findChild(61760);
	}

	public final ShapeContainer3 getShapeAtom()
	{
		return (ShapeContainer3)findChildByTypeAndInstance(61733, (short) 0x0005);
	}

	public final ChildShape[] getChildShapes()
	{
		List<ChildShape> shapes = new List<ChildShape>();
		for (int i = 0; i < getChildren().size(); i++)
		{
			// Children for which asType yields null are skipped, and the rest keep their order.
			ChildShape shape = (ChildShape)TypeChecks.asType(getChildren().get_Item(i), ChildShape.class);
			if (shape != null)
			{
				shapes.addItem(shape);
			}
		}
		// With no matches this returns null rather than an empty array, unlike getChildContainers.
		return (shapes.size() > 0) ? shapes.toArray(new ChildShape[]{}) : null;
	}

	public final ShapeContainer[] getChildContainers()
	{
		List<ShapeContainer> containers = new List<ShapeContainer>();
		for (int i = 0; i < getChildren().size(); i++)
		{
			ShapeContainer shape = (ShapeContainer)TypeChecks.asType(getChildren().get_Item(i), ShapeContainer.class);
			if (shape != null)
			{
				containers.addItem(shape);
			}
		}
		// With no nested containers this returns an empty array.
		return containers.toArray(new ShapeContainer[]{});
	}

	public ShapeContainer()
	{
		super();
		getHeader().setRecordType(61764);
	}

	/**
	 * Entries alternate a record type with a paired value: 61765 and 61764 pair with 1, every
	 * other type with Integer.MAX_VALUE.
	 */
	private static final int[] childTypes = new int[] {
		61735, Integer.MAX_VALUE, 61757, Integer.MAX_VALUE, 61739, Integer.MAX_VALUE,
		61740, Integer.MAX_VALUE, 61741, Integer.MAX_VALUE, 61742, Integer.MAX_VALUE, 61743, Integer.MAX_VALUE,
		61744, Integer.MAX_VALUE, 61745, Integer.MAX_VALUE, 61746, Integer.MAX_VALUE, 61756, Integer.MAX_VALUE,
		61760, Integer.MAX_VALUE, 61761, Integer.MAX_VALUE, 61733, Integer.MAX_VALUE, 61737, Integer.MAX_VALUE,
		61765, 1, 61764, 1
	};

	@Override
	protected int[] getChildTypes()
	{
		return childTypes;
	}
}
