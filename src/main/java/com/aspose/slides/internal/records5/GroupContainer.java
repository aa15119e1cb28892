/*
 * Group container, record type 61443, whose shape getters other than secondary properties forward
 * to its first child, which must be a ShapeContainer2. When that shape has tertiary properties,
 * write and getSize switch to a filtering pass over the children that drops empty client-data
 * records and, when the tertiary flag is set, version-20 shapes whose property 0x01ff lacks bit 8.
 * writeChildren and getChildrenSize apply the same skip rules, so the reported size matches the
 * bytes written.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class GroupContainer extends OfficeArtContainer 
{

	public GroupContainer() {
		super(61443);
	}
	/**
	 * Child 0 is cast without a check, so a first child that is not a ShapeContainer2 throws
	 * ClassCastException here and in each forwarding getter below.
	 */
	@Override
	public GroupBounds getGroupRecord()
	{
		return ((ShapeContainer2)getChildren().get_Item(0)).getGroupRecord();
	}
	@Override
    public ShapeAtom getShapeAtom()
    {
        return ((ShapeContainer2)getChildren().get_Item(0)).getShapeAtom();
    }

	@Override
	public ColorSchemeRecord getProperties()
	{
		return ((ShapeContainer2)getChildren().get_Item(0)).getProperties();
	}
	/**
	 * Always null for a group, and no secondary properties are looked up.
	 */
	@Override
	public SecondaryProperties getSecondaryProperties() 
	{
		return null;
	}

	@Override
	public TertiaryProperties getTertiaryProperties() 
	{
		return ((ShapeContainer2)getChildren().get_Item(0)).getTertiaryProperties();
	}

	@Override
	public RectRecord getChildAnchor()
	{
		return ((ShapeContainer2)getChildren().get_Item(0)).getChildAnchor();
	}

	@Override
	public RectShortRecord getClientAnchor()
	{
		return ((ShapeContainer2)getChildren().get_Item(0)).getClientAnchor();
	}

	@Override
	public RecordContext getClientData() 
	{
		return ((ShapeContainer2)getChildren().get_Item(0)).getClientData();
	}
	@Override
	public void write(EscherOutputStream writer) 
	{		
		// The first shape's getTertiaryProperties can create and add a tertiary record when that
		// shape is loaded, so this test can change its children.
		if (getTertiaryProperties()!= null)
			writeChildren(writer,getTertiaryProperties().isFlagSet());
		else super.write(writer);
	}
	@Override
	public int getSize() 
	{		
		return getChildrenSize(getTertiaryProperties() != null && getTertiaryProperties().isFlagSet());
	}

	/**
	 * Writes each kept child and returns the byte count taken from the stream position before and
	 * after, not from getSize.
	 */
	final int writeChildren(EscherOutputStream writer, boolean filterNonHybrid)
	{
		int size = 0;
		long startPos = writer.getStream().getPosition();
		
		Iterator iterator = getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				BaseRecord2 child = (BaseRecord2) iterator.next();
				
				RecordContext emptyClientRecord = TypeChecks.tryCast(child, RecordContext.class);
				// A client-data record with no children, or with a single RecordContainer2 child
				// that is itself empty, is skipped.
				if (emptyClientRecord != null &&
					(emptyClientRecord.getChildren().size() == 0 ||
					(emptyClientRecord.getChildren().size() == 1
						&& TypeChecks.isInstance(emptyClientRecord.getChildren().get_Item(0), RecordContainer2.class)
						&& ((RecordContainer2)emptyClientRecord.getChildren().get_Item(0)).getChildren().size() == 0)))
				continue;
			
				ShapeContainer2 sp = TypeChecks.tryCast(child, ShapeContainer2.class);
				// Without filtering, non-shape children and shapes whose version is not 20 are
				// written unchanged.
				if (!filterNonHybrid || sp == null || sp.getShapeAtom().getVersion() != 20)
				{
					child.writeTo(writer);
					continue;
				}
				if (sp.getProperties() == null || sp.getProperties().getColorMap() == null)
				{
					continue;
				}
				
				ColorEntry hyperlink = TypeChecks.tryCast(sp.getProperties().getColorMap().getElement(0x01ff), ColorEntry.class);
				// Keeps the shape only if bit 8 of property 0x01ff's value is set: 0x0C passes,
				// 0x04 is dropped.
				if (hyperlink == null || (hyperlink.getValue() & 0xffffffffL & 8L & 0xffffffffL) == 0L)
					continue;

				child.writeTo(writer);			
			}
		}
		finally
		{
			// Iterators that implement IDisposable are disposed even if a write throws.
			if (TypeChecks.implementsType(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}

		size = (int)(writer.getStream().getPosition() - startPos);

		return size;
	}

	private int getChildrenSize(boolean filterNonHybrid)
	{
		int size = 0;
		Iterator iterator = getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				BaseRecord2 child = (BaseRecord2) iterator.next();
				if(TypeChecks.isInstance(child, RecordContext.class))
				{
					RecordContext emptyClientRecord = (RecordContext)child;
					if (emptyClientRecord.getChildren().size() == 0 ||
						(emptyClientRecord.getChildren().size() == 1
							&& TypeChecks.isInstance(emptyClientRecord.getChildren().get_Item(0), RecordContainer2.class)
							&& ((RecordContainer2)emptyClientRecord.getChildren().get_Item(0)).getChildren().size() == 0))
					continue;
				}
			
				if(!filterNonHybrid || !TypeChecks.isInstance(child, ShapeContainer2.class))
				{
					// Each counted child adds its getSize plus 8.
					size += child.getSize() + 8;
					continue;
				}

				ShapeContainer2 sp = (ShapeContainer2)child;
				if (sp.getShapeAtom().getVersion() != 20)
				{
					size += child.getSize() + 8;
					continue;
				}
				if (sp.getProperties() == null || sp.getProperties().getColorMap() == null)
				{
					continue;
				}


				ColorEntry hyperlink = TypeChecks.tryCast(sp.getProperties().getColorMap().getElement(0x01ff), ColorEntry.class);
				if (hyperlink == null || (hyperlink.getValue() & 0xffffffffL & 8L & 0xffffffffL) == 0L)
					continue;
					
				size += child.getSize() + 8;
			}
		}
		finally
		{
			if (TypeChecks.implementsType(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		return size;
	}
}
