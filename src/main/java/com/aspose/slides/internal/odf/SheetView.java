/*
 * Holds one sheet view of a spreadsheet XML part: display flags, a view kind, the top-left cell, a
 * colour id, zoom levels and a workbook view id, plus an optional pane, lists of selection and
 * pivot-selection children and an optional extension list. readContent first loads the attributes
 * through readAttributes, then walks the child elements until the matching end tag, building a
 * child object for each known name. setDefaults seeds the fields with the same constants that
 * writeXml compares against, so an attribute is written only when it differs from its default, and
 * reading then writing drops any attribute whose value equals its default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.common.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SheetView extends ElementBase
{
	private boolean windowProtected;
	private boolean showFormulas;
	private boolean showGridLines;
	private boolean showRowColHeaders;
	private boolean showZeros;
	private boolean rightToLeft;
	private boolean tabSelected;
	private boolean showRuler;
	private boolean showOutlineSymbols;
	private boolean defaultGridColor;
	private boolean showWhiteSpace;
	private int view;
	private String topLeftCell;
	private long colorId;
	private long zoomScale;
	private long zoomScaleNormal;
	private long zoomScaleSheetLayoutView;
	private long zoomScalePageLayoutView;
	private long workbookViewId;
	private SheetViewPane pane;
	/**
	 * readContent calls addItem on this list with no null check, so setDefaults must have created
	 * it first; selections accumulate in document order and are written back in the same order.
	 */
	private List<SheetViewElement> selections;
	private List<PivotAreaElement2> pivotSelections;
	private ExtensionList2 extLst;
	/**
	 * Each delegate field here only carries an identifier string returned by getDelegateId; none
	 * of them is read elsewhere in this class.
	 */
	private SheetViewPane.SheetViewPaneLoader addPaneDelegate;
	/**
	 * Empty abstract base whose only role is to serve as the type of the sheet-view delegate
	 * fields held by SheetViewsElement.
	 */
	public abstract static class SetDelegate extends ConversionBase
	{
	}

	private SheetViewPane.SheetViewPaneApplier setPaneDelegate;
	private SheetViewElement.SheetViewDelegate addSelectionDelegate;
	private SheetViewElement.PaneDelegate appendSelectionDelegate;
	public abstract static class AddDelegate extends ConversionBase
	{
	}

	private PivotAreaElement2.PivotAreaFactory addPivotSelectionDelegate;
	private PivotAreaElement2.PivotAreaHandle appendPivotSelectionDelegate;
	private ExtensionList2.ExtLstAddDelegate addExtLstDelegate;
	private ExtensionList2.ExtLstSetDelegate setExtLstDelegate;
	/**
	 * Computed once at class load from the name "normal"; setDefaults assigns it, and writeXml
	 * leaves the view attribute out whenever view still equals it.
	 */
	public static final int defaultView = ViewConverter.parse("normal");
	/**
	 * One index serves both lookups: positions 0 to 3 are child element names used by readContent,
	 * and positions 4 to 22 are attribute names used by readAttributes. An attribute called pane
	 * yields 0, which readAttributes has no case for, so it is ignored; an element called
	 * zoomScale falls to the default branch and is skipped. Adding a name means keeping every case
	 * number in both switches in step with its position here.
	 */
	private static final NameIndex attributeNames = new NameIndex("pane", "selection", "pivotSelection",
		"extLst", "windowProtection", "showFormulas", "showGridLines", "showRowColHeaders", "showZeros",
		"rightToLeft", "tabSelected", "showRuler", "showOutlineSymbols", "defaultGridColor", "showWhiteSpace",
		"view", "topLeftCell", "colorId", "zoomScale", "zoomScaleNormal", "zoomScaleSheetLayoutView",
		"zoomScalePageLayoutView", "workbookViewId");

	@Override
	protected void readContent(XmlReader r)
	{
		// Saved because the reader moves on to child nodes; each end tag's name is compared with
		// it so the loop stops at this element's own closing tag.
		String rootName = r.getName();
		readAttributes(r);
		// A self-closing element has no children and no end tag, so the lists stay as they are and
		// pane and extLst stay unset.
		if(r.isEmptyElement())
		{
			return;
		}
		boolean needRead = false;
		// After a skip, needRead makes the body run on the current node without read(), since
		// skip() has already moved the reader to the node after the skipped element.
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
					// A later pane element replaces an earlier one, so only the last is kept; the
					// same holds for extLst below, while selection and pivotSelection children
					// accumulate.
					pane = new SheetViewPane(r);
					break;
				case 1: 
					selections.addItem(new SheetViewElement(r));
					break;
				case 2: 
					pivotSelections.addItem(new PivotAreaElement2(r));
					break;
				case 3: 
					extLst = new ExtensionList2(r);
					break;
				default: 
					// Without setting needRead, the node right after the skipped element, which
					// may be a known child or this element's closing tag, would be passed over by
					// the next read.
					r.skip();
					needRead = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader r)
	{
		while(r.moveToNextAttribute())
		{
			// Namespace declarations carrying the xmlns prefix are not view settings and are
			// passed over.
			if("xmlns".equals(r.getAttributePrefix()))
				continue;
			boolean break_switchSheetView = false;
			// The first lookup uses the attribute name as read; only when that misses does the
			// second switch retry with the name from resolveName, and a miss there leaves every
			// field unchanged.
			switch (attributeNames.indexOf(r.getAttributeName()))
			{
			case 4: windowProtected = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
			case 5: showFormulas = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
			case 6: showGridLines = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
			case 7: showRowColHeaders = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
			case 8: showZeros = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
			case 9: rightToLeft = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
			case 10: tabSelected = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
			case 11: showRuler = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
			case 12: showOutlineSymbols = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
			case 13: defaultGridColor = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
			case 14: showWhiteSpace = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
			case 15: view = ViewConverter.parse(r.getAttributeValue()); break;
			case 16: topLeftCell = r.getAttributeValue(); break;
			// The mask keeps the low 32 bits as a non-negative long, so a parsed value that
			// arrives as the int -1 becomes 4294967295; every unsigned field below is stored the
			// same way.
			case 17: colorId = XmlNumberConverter.parseUnsignedInt(r.getAttributeValue()) & 0xffffffffL; break;
			case 18: zoomScale = XmlNumberConverter.parseUnsignedInt(r.getAttributeValue()) & 0xffffffffL; break;
			case 19: zoomScaleNormal = XmlNumberConverter.parseUnsignedInt(r.getAttributeValue()) & 0xffffffffL; break;
			case 20: zoomScaleSheetLayoutView = XmlNumberConverter.parseUnsignedInt(r.getAttributeValue()) & 0xffffffffL; break;
			case 21: zoomScalePageLayoutView = XmlNumberConverter.parseUnsignedInt(r.getAttributeValue()) & 0xffffffffL; break;
			case 22: workbookViewId = XmlNumberConverter.parseUnsignedInt(r.getAttributeValue()) & 0xffffffffL; break;
			default: break_switchSheetView = true; break;
			}
			if(break_switchSheetView)
			{
				switch (attributeNames.indexOf(resolveName(r)))
				{
				case 4: windowProtected = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
				case 5: showFormulas = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
				case 6: showGridLines = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
				case 7: showRowColHeaders = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
				case 8: showZeros = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
				case 9: rightToLeft = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
				case 10: tabSelected = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
				case 11: showRuler = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
				case 12: showOutlineSymbols = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
				case 13: defaultGridColor = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
				case 14: showWhiteSpace = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
				case 15: view = ViewConverter.parse(r.getAttributeValue()); break;
				case 16: topLeftCell = r.getAttributeValue(); break;
				case 17: colorId = XmlNumberConverter.parseUnsignedInt(r.getAttributeValue()) & 0xffffffffL; break;
				case 18: zoomScale = XmlNumberConverter.parseUnsignedInt(r.getAttributeValue()) & 0xffffffffL; break;
				case 19: zoomScaleNormal = XmlNumberConverter.parseUnsignedInt(r.getAttributeValue()) & 0xffffffffL; break;
				case 20: zoomScaleSheetLayoutView = XmlNumberConverter.parseUnsignedInt(r.getAttributeValue()) & 0xffffffffL; break;
				case 21: zoomScalePageLayoutView = XmlNumberConverter.parseUnsignedInt(r.getAttributeValue()) & 0xffffffffL; break;
				case 22: workbookViewId = XmlNumberConverter.parseUnsignedInt(r.getAttributeValue()) & 0xffffffffL; break;
				}
			}
		}
		// Returns the reader from the last attribute to the element itself, the position that
		// isEmptyElement and read in readContent work from.
		r.moveToElement();
	}

	@Override
	protected void createChildren()
	{
	}

	public SheetView(XmlReader r)
	{
		readFrom(r);
	}

	public SheetView()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		windowProtected = false;
		showFormulas = false;
		showGridLines = true;
		showRowColHeaders = true;
		showZeros = true;
		rightToLeft = false;
		tabSelected = false;
		showRuler = true;
		showOutlineSymbols = true;
		defaultGridColor = true;
		showWhiteSpace = true;
		view = defaultView;
		colorId = 64L;
		zoomScale = 100L;
		zoomScaleNormal = 0L;
		zoomScaleSheetLayoutView = 0L;
		zoomScalePageLayoutView = 0L;
		selections = new List<SheetViewElement>();
		pivotSelections = new List<PivotAreaElement2>();
	}

	@Override
	protected void initDelegates()
	{
		addPaneDelegate = new SheetViewPane.SheetViewPaneLoader()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewElementData.AddPaneInternal()";
			}
		};
		setPaneDelegate = new SheetViewPane.SheetViewPaneApplier()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewElementData.SetPaneInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PaneElementData)";
			}
		};
		addSelectionDelegate = new SheetViewElement.SheetViewDelegate()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewElementData.AddSelectionInternal()";
			}
		};
		appendSelectionDelegate = new SheetViewElement.PaneDelegate()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewElementData.AppendSelectionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SelectionElementData)";
			}
		};
		addPivotSelectionDelegate = new PivotAreaElement2.PivotAreaFactory()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewElementData.AddPivotSelectionInternal()";
			}
		};
		appendPivotSelectionDelegate = new PivotAreaElement2.PivotAreaHandle()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewElementData.AppendPivotSelectionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotSelectionElementData)";
			}
		};
		addExtLstDelegate = new ExtensionList2.ExtLstAddDelegate()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewElementData.AddExtLstInternal()";
			}
		};
		setExtLstDelegate = new ExtensionList2.ExtLstSetDelegate()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
			}

			// The only delegate with behaviour beyond its identifier: apply routes to the private
			// setExtLst, which replaces the current extension list.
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
		// Each flag is written only when it differs from its setDefaults value, so the ternary
		// always yields the non-default text: windowProtected true gives "1", showGridLines false
		// gives "0". The attribute name windowProtection differs from the field name and matches
		// the name readAttributes reads.
		if(windowProtected)
			resolver.setAttributeValue("windowProtection", windowProtected ? "1" : "0");
		if(showFormulas)
			resolver.setAttributeValue("showFormulas", showFormulas ? "1" : "0");
		if(!showGridLines)
			resolver.setAttributeValue("showGridLines", showGridLines ? "1" : "0");
		if(!showRowColHeaders)
			resolver.setAttributeValue("showRowColHeaders", showRowColHeaders ? "1" : "0");
		if(!showZeros)
			resolver.setAttributeValue("showZeros", showZeros ? "1" : "0");
		if(rightToLeft)
			resolver.setAttributeValue("rightToLeft", rightToLeft ? "1" : "0");
		if(tabSelected)
			resolver.setAttributeValue("tabSelected", tabSelected ? "1" : "0");
		if(!showRuler)
			resolver.setAttributeValue("showRuler", showRuler ? "1" : "0");
		if(!showOutlineSymbols)
			resolver.setAttributeValue("showOutlineSymbols", showOutlineSymbols ? "1" : "0");
		if(!defaultGridColor)
			resolver.setAttributeValue("defaultGridColor", defaultGridColor ? "1" : "0");
		if(!showWhiteSpace)
			resolver.setAttributeValue("showWhiteSpace", showWhiteSpace ? "1" : "0");
		if(view != defaultView)
			resolver.setAttributeValue("view", ViewConverter.format(view));
		if(topLeftCell != null)
			resolver.setAttributeValue("topLeftCell", topLeftCell);
		// Numeric fields are masked to 32 bits before comparing, the same way they were stored;
		// colorId 64 and zoomScale 100 are left out, and each of the other zoom values is left out
		// at 0.
		if((colorId & 0xffffffffL) != 64L)
			resolver.setAttributeValue("colorId", XmlNumberConverter.formatUnsigned(colorId));
		if((zoomScale & 0xffffffffL) != 100L)
			resolver.setAttributeValue("zoomScale", XmlNumberConverter.formatUnsigned(zoomScale));
		if((zoomScaleNormal & 0xffffffffL) != 0L)
			resolver.setAttributeValue("zoomScaleNormal", XmlNumberConverter.formatUnsigned(zoomScaleNormal));
		if((zoomScaleSheetLayoutView & 0xffffffffL) != 0L)
			resolver.setAttributeValue("zoomScaleSheetLayoutView", XmlNumberConverter.formatUnsigned(zoomScaleSheetLayoutView));
		if((zoomScalePageLayoutView & 0xffffffffL) != 0L)
			resolver.setAttributeValue("zoomScalePageLayoutView", XmlNumberConverter.formatUnsigned(zoomScalePageLayoutView));
		// workbookViewId has no default check and is always written, so it appears as 0 when it
		// was never read.
		resolver.setAttributeValue("workbookViewId", XmlNumberConverter.formatUnsigned(workbookViewId));
		// Children follow a fixed order, pane, then each selection, then each pivot selection,
		// then extLst, and all use the ssml prefix whatever nsPrefix was.
		if(pane != null)
			pane.writeXml("ssml", resolver, "pane");
		Iterator selectionIterator = selections.iterator();
		try
		{
			while(selectionIterator.hasNext())
			{
				((SheetViewElement) selectionIterator.next()).writeXml("ssml", resolver, "selection");
			}
		}
		finally
		{
			// The iterator is disposed in finally only when it implements IDisposable, so an
			// exception from a child's writeXml still releases it.
			if(Operators.isInstanceOf(selectionIterator, IDisposable.class))
				((IDisposable) selectionIterator).dispose();
		}
		Iterator pivotSelectionIterator = pivotSelections.iterator();
		try
		{
			while(pivotSelectionIterator.hasNext())
			{
				((PivotAreaElement2) pivotSelectionIterator.next()).writeXml("ssml", resolver, "pivotSelection");
			}
		}
		finally
		{
			if(Operators.isInstanceOf(pivotSelectionIterator, IDisposable.class))
				((IDisposable) pivotSelectionIterator).dispose();
		}
		if(extLst != null)
			extLst.writeXml("ssml", resolver, "extLst");
		resolver.endElement();
	}

	/**
	 * Called by setExtLstDelegate.apply; it replaces any extension list read earlier.
	 */
	private void setExtLst(ExtensionList2 arg)
	{
		extLst = arg;
	}
}
