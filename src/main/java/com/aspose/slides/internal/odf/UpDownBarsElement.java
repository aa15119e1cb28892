/*
 * Models an up/down bars group: an optional gap width, optional up bars and down bars (each an
 * UpDownBarElement), and an optional extension list. readContent fills these from matching child
 * nodes and skips any others. writeXml emits whatever is set in the fixed order gapWidth, upBars,
 * downBars, extLst, all under the c prefix, whatever order they were read in. The adder delegates
 * let outside builders create each child once through private add methods, which throw if that
 * child already exists. The extension list can also be replaced through its setter delegate.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class UpDownBarsElement extends BaseElement
{
	/**
	 * Each of these four children is optional; null means it is left out when writing.
	 */
	private GapAmountElementData gapWidth;
	private UpDownBarElement upBars;
	private UpDownBarElement downBars;
	private ExtensionListElementData extLst;
	private GapAmountElementData.ValueFactory gapWidthAdder;
	private GapAmountElementData.ValueSetter gapWidthSetter;
	/**
	 * Up bars and down bars share one getter type and one setter type; the two getters differ only
	 * in which add method they call.
	 */
	private UpDownBarElement.UpDownBarGetter upBarsAdder;
	private UpDownBarElement.UpDownBarSetter upBarsSetter;
	private UpDownBarElement.UpDownBarGetter downBarsAdder;
	private UpDownBarElement.UpDownBarSetter downBarsSetter;
	private ExtensionListBase.BaseExtensionListFactory extLstAdder;
	private ExtensionListBase.BaseExtensionListSetter extLstSetter;
	/**
	 * Indexes 0 to 3 map to gapWidth, upBars, downBars and extLst in the switch below; names are
	 * matched as read, prefix included.
	 */
	private static final NameIndex childNames = new NameIndex("gapWidth", "upBars", "downBars"
		, "extLst");
	@Override
	protected void readContent(XmlReader reader)
	{
		final String startElementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipRead = false;
		// after a skip the reader already stands on the next node
		while ((skipRead != false && !reader.isEof()) || reader.hasMoreNodes())
		{
			skipRead = false;
			if (reader.getNodeType() == 15 && StringHelper.equals(reader.getName(), startElementName))
			{
				break;
			}
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			switch (childNames.indexOf(reader.getName()))
			{
				case 0:
					 gapWidth = new GapAmountElementData(reader);
					break;
				case 1:
					 // Both kinds of bar are parsed by the same UpDownBarElement reader; only the
					 // field they are stored in tells them apart.
					 upBars = new UpDownBarElement(reader);
					break;
				case 2:
					 downBars = new UpDownBarElement(reader);
					break;
				case 3:
					 extLst = new ExtensionListElementData(reader);
					break;
				default:
					// Unknown children are skipped along with their subtree, and skipRead stops
					// the loop test from calling hasMoreNodes on the next pass.
					reader.skip();
					skipRead = true;
					break;
			}
		}
	}
	private void readAttributes(XmlReader reader)
	{
	}

	public UpDownBarsElement(XmlReader reader)
	{
		readFrom(reader);
	}
	public UpDownBarsElement()
	{
		initialize();
	}
	@Override
	protected void setDefaults()
	{
	}
	@Override
	protected void initDelegates()
	{
		gapWidthAdder = new GapAmountElementData.ValueFactory() {
    @Override
    public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarsElementData.AddGapWidthInternal()";
    }

    @Override
    public GapAmountElementData create() {
        // Creates the gap width once; a repeat call throws.
        return UpDownBarsElement.this.addGapWidth();
    }
};

		gapWidthSetter = new GapAmountElementData.ValueSetter() {
			
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarsElementData.SetGapWidthInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_GapAmountElementData)";
			}
 		};

		upBarsAdder = new UpDownBarElement.UpDownBarGetter() {
    @Override
    public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarsElementData.AddUpBarsInternal()";
    }

    @Override
    public UpDownBarElement get() {
        return UpDownBarsElement.this.addUpBars();
    }
};

		upBarsSetter = new UpDownBarElement.UpDownBarSetter() {
			
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarsElementData.SetUpBarsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarElementData)";
			}
		};

		downBarsAdder = new UpDownBarElement.UpDownBarGetter() {
    @Override
    public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarsElementData.AddDownBarsInternal()";
    }

    @Override
    public UpDownBarElement get() {
        return UpDownBarsElement.this.addDownBars();
    }
};

		downBarsSetter = new UpDownBarElement.UpDownBarSetter() {
			
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarsElementData.SetDownBarsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarElementData)";
			}
		};

		extLstAdder = new ExtensionListBase.BaseExtensionListFactory() {
			
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarsElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create() {
				// Returns the new list typed as the base class that the factory declares.
				return UpDownBarsElement.this.addExtLst();
			}
		};

     extLstSetter = new ExtensionListBase.BaseExtensionListSetter() {
    @Override
    public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
    }

    @Override
    public void invoke(ExtensionListBase obj) {
        // Can replace a list that was read or added, bypassing the one-only check in addExtLst.
        UpDownBarsElement.this.setExtLst(obj);
    }
    };
	}
	@Override
	protected void createChildren()
	{
	}
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		// Opens the element with the caller's prefix and name; children use c, and endElement
		// closes the element after them.
		resolver.addRelationship(prefix, name, null);
		if (gapWidth != null)
		{
			gapWidth.writeXml("c", resolver, "gapWidth");
		}
		if (upBars != null)
		{
			upBars.writeXml("c", resolver, "upBars");
		}
		if (downBars != null)
		{
			downBars.writeXml("c", resolver, "downBars");
		}
		if (extLst != null)
		{
			extLst.writeXml("c", resolver, "extLst");
		}
		resolver.endElement();
	}
	public final GapAmountElementData.ValueFactory getGapWidthAdder()
	{
		return gapWidthAdder;
	}
	private GapAmountElementData addGapWidth()
	{
		// An existing gap width, whether read or added earlier, makes this throw instead of
		// replacing it; for example, after reading a document that contains gapWidth, calling the
		// gap width adder throws.
		if (gapWidth != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <gapWidth> element can be added.");
		}
		gapWidth = new GapAmountElementData();
		return gapWidth;
	}
	public final UpDownBarElement.UpDownBarGetter getUpBarsAdder()
	{
		return upBarsAdder;
	}
	/**
	 * The same one-only rule as addGapWidth, applied to the up bars.
	 */
	private UpDownBarElement addUpBars()
	{
		if (upBars != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <upBars> element can be added.");
		}
		upBars = new UpDownBarElement();
		return upBars;
	}
	public final UpDownBarElement.UpDownBarGetter getDownBarsAdder()
	{
		return downBarsAdder;
	}
	/**
	 * The same one-only rule, applied to the down bars; up bars and down bars are checked
	 * separately, so each can be added once.
	 */
	private UpDownBarElement addDownBars()
	{
		if (downBars != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <downBars> element can be added.");
		}
		downBars = new UpDownBarElement();
		return downBars;
	}
	public final ExtensionListBase.BaseExtensionListSetter getExtLstSetter()
	{
		return extLstSetter;
	}
	/**
	 * Creates an ExtensionListElementData, the concrete type the field holds, so the list returned
	 * here and the one getExtLst returns are the same object.
	 */
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		extLst = new ExtensionListElementData();
		return extLst;
	}
	/**
	 * The cast needs an ExtensionListElementData; any other ExtensionListBase subclass throws
	 * ClassCastException, while null passes the cast and clears the list.
	 */
	private void setExtLst(final ExtensionListBase value)
	{
	    extLst = (ExtensionListElementData) value;
	}
	
	public final GapAmountElementData getGapWidth()
	{
		return gapWidth;
	}
	public final UpDownBarElement getUpBars()
	{
		return upBars;
	}
	public final UpDownBarElement getDownBars()
	{
		return downBars;
	}
	/**
	 * Returned as the base type, although the field is declared as ExtensionListElementData.
	 */
	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}
/**
 * Marker base for setter callbacks of this element; it declares no members of its own.
 */
public static abstract class UpDownBarsSetter extends ConversionBase
{
}
/**
 * Base for callbacks that return an UpDownBarsElement through get.
 */
public static abstract class UpDownBarsGetter extends ConversionBase
{
	public abstract UpDownBarsElement get();
}
}
