/*
 * Holds a list of sheet views together with an optional extension list. readContent builds a
 * SheetView for each sheetView child in document order and keeps the last extLst child, skipping
 * any other element; no attributes are read. writeXml writes the views back in list order followed
 * by the extension list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.common.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SheetViewsElement extends ElementBase
{
	private List<SheetView> sheetViews;
	private ExtensionList2 extLst;
	private SheetView.AddDelegate addSheetViewDelegate;
	private SheetView.SetDelegate appendSheetViewDelegate;
	private ExtensionList2.ExtLstAddDelegate addExtLstDelegate;
	private ExtensionList2.ExtLstSetDelegate setExtLstDelegate;
	/**
	 * Only child element names appear here, since readAttributes reads nothing and no attribute
	 * names are needed.
	 */
	private static final NameIndex attributeNames = new NameIndex("sheetView", "extLst");

	@Override
	protected void readContent(XmlReader r)
	{
		String rootName = r.getName();
		readAttributes(r);
		if(r.isEmptyElement())
		{
			return;
		}
		boolean needRead = false;
		// Same loop shape as in SheetView: needRead, set after skip, makes the body examine the
		// node skip left the reader on before reading again.
		while (needRead || r.read())
		{
			// node type 15: end element
			if(r.getNodeType() == 15 && StringUtil.sameOrEqual(r.getName(), rootName))
			{
				break;
			}
			needRead = false;
			// node type 1: element
			if(r.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(r.getName()))
				{
				case 0: 
					// Each sheetView child adds a view, so repeated views accumulate in document
					// order, while a second extLst replaces the first.
					sheetViews.addItem(new SheetView(r));
					break;
				case 1: 
					extLst = new ExtensionList2(r);
					break;
				default: 
					r.skip();
					needRead = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader r)
	{
	}

	@Override
	protected void createChildren()
	{
	}

	public SheetViewsElement(XmlReader r)
	{
		readFrom(r);
	}

	public SheetViewsElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Only the list is created; extLst stays unset until an extLst child or setExtLst supplies
		// one. readContent calls addItem with no null check, so this must run first.
		sheetViews = new List<SheetView>();
	}

	@Override
	protected void initDelegates()
	{
		addSheetViewDelegate = new SheetView.AddDelegate()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewsElementData.AddSheetViewInternal()";
			}
		};
		appendSheetViewDelegate = new SheetView.SetDelegate()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewsElementData.AppendSheetViewInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewElementData)";
			}
		};
		addExtLstDelegate = new ExtensionList2.ExtLstAddDelegate()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewsElementData.AddExtLstInternal()";
			}
		};
		setExtLstDelegate = new ExtensionList2.ExtLstSetDelegate()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionList2 arg)
			{
				setExtLst(arg);
			}

		};
	}

	@Override
	public void writeXml(String nsPrefix, RelationshipUriResolver resolver, String ln)
	{
		resolver.addRelationship(nsPrefix, ln, null);
		// Views are written in list order, and the finally block disposes the iterator if it is
		// IDisposable even when a view's writeXml throws.
		Iterator sheetViewIterator = sheetViews.iterator();
		try
		{
			while(sheetViewIterator.hasNext())
			{
				((SheetView) sheetViewIterator.next()).writeXml("ssml", resolver, "sheetView");
			}
		}
		finally
		{
			if(Operators.isInstanceOf(sheetViewIterator, IDisposable.class))
				((IDisposable) sheetViewIterator).dispose();
		}
		// extLst is always written after every sheetView, so the output uses that child order
		// whatever order the input had.
		if(extLst != null)
			extLst.writeXml("ssml", resolver, "extLst");
		resolver.endElement();
	}

	private void setExtLst(ExtensionList2 arg)
	{
		extLst = arg;
	}
	/**
	 * Abstract base whose apply receives a whole SheetViewsElement; AddDelegate below declares
	 * nothing beyond ConversionBase.
	 */
	public abstract static class SetDelegate extends ConversionBase
	{
		public abstract void apply(SheetViewsElement arg);

	}

	public abstract static class AddDelegate extends ConversionBase
	{
	}

}
