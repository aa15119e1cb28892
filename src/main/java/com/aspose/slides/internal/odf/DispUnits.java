/*
 * Holds a display-units element that is read from and written back to XML. It has one unit child,
 * which is either a custUnit (kept as a DoubleValue2) or a builtInUnit (kept as a
 * BooleanElementParser), plus an optional dispUnitsLbl label and an optional extLst extension
 * list. Reading starts at the XmlReader constructor and readContent, which builds each child
 * straight from the reader as it is met. Code that builds the element instead uses the delegates
 * set up in initDelegates, whose invoke methods call private create and set methods; the create
 * methods refuse a second unit, label or extension list. writeXml emits the children in a fixed
 * order under the "c" prefix, whatever order they were read in.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DispUnits extends ElementBase
{
	/**
	 * The single display unit. Its name, custUnit or builtInUnit, decides whether its value is a
	 * DoubleValue2 or a BooleanElementParser, and writeXml relies on that pairing when it casts.
	 */
	private NamedElement2 unit;
	private DispUnitsLabel label;
	private ExtensionListElementData extLst;
	private NamedElement2.ElementFactory unitAdder;
	private DispUnitsLabel.DispUnitsLabelFactory labelAdder;
	private DispUnitsLabel.DispUnitsLabelSetter labelSetter;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	/**
	 * Positions in this table are the case numbers in readContent, writeXml and addDisplayUnit, so
	 * reordering the names changes which branch a child reaches; for example, dispUnitsLbl is
	 * index 2.
	 */
	private static final NameIndex nameTable = new NameIndex(new String[] {"custUnit", "builtInUnit", "dispUnitsLbl", "extLst"});

	@Override
	protected void readContent(XmlReader reader)
	{
		// The element's own name is kept so the loop stops only at its matching end tag and not at
		// the end tag of a nested child.
		String name = reader.getLocalName();
		readAttributes(reader);
		// A self-closing element has no children and no end tag, so reading further would consume
		// the parent's content.
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipping = false;

		while(true)
		{
			// after skipping an unknown child the reader already stands on the next node
			skipping = skipping && !reader.isEof();
			if (!skipping && !reader.read())
			{
				break;
			}
			// node type 15 is an end element, 1 a start element
			if (((reader.getNodeType() == 15) && (StringUtil.areEqual(reader.getLocalName(),name))))
			{
				break;
			}
			skipping = false;
			if (reader.getNodeType() == 1)
			{
				// Children may arrive in any order. A later custUnit or builtInUnit replaces an
				// earlier unit, and a repeated dispUnitsLbl or extLst replaces the earlier one,
				// without the error that addDisplayUnit and the create methods raise.
				switch (nameTable.indexOf(reader.getLocalName()))
				{
					case 0:
						{
							unit = new NamedElement2("custUnit", new DoubleValue2(reader));
							break;
						}
					case 1:
						{
							unit = new NamedElement2("builtInUnit", new BooleanElementParser(reader));
							break;
						}
					case 2:
						{
							label = new DispUnitsLabel(reader);
							break;
						}
					case 3:
						{
							extLst = new ExtensionListElementData(reader);
							break;
						}
					default:
						{
							// An unrecognized child is skipped together with all its descendants,
							// so its nested elements never reach this switch.
							reader.skip();
							skipping = true;
							break;
						}
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public DispUnits(XmlReader reader)
	{
		readFrom(reader);
	}

	public DispUnits()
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
		// Each inner class calls back through DispUnits.this, so every delegate acts on the
		// instance that ran initDelegates; getDelegateId only returns a fixed descriptive string.
		unitAdder = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsElementData.AddDisplayUnitInternal(System.String)";
						}
			@Override
			public NamedElement2 invoke(String name)
			{
				return DispUnits.this.addDisplayUnit(name);
			}
		};
		labelAdder = new DispUnitsLabel.DispUnitsLabelFactory()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsElementData.AddDispUnitsLblInternal()";
						}
			@Override
			public DispUnitsLabel invoke()
			{
				return DispUnits.this.createLabel();
			}
		};
		labelSetter = new DispUnitsLabel.DispUnitsLabelSetter()
					{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsElementData.SetDispUnitsLblInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsLblElementData)";
						}
					};
		extLstAdder = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsElementData.AddExtLstInternal()";
						}
			@Override
			public ExtensionListBase invoke()
			{
				return DispUnits.this.createExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
						}
			@Override
			public void invoke(ExtensionListBase value)
			{
				DispUnits.this.setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String oNamespaces, RelationshipUriResolver resolver, String name)
	{
		// The children are written in a fixed order, unit then dispUnitsLbl then extLst, each
		// under prefix "c", and a null child is left out; all of this happens between this call
		// and endElement.
		resolver.addRelationship(oNamespaces, name, null);
		if (unit != null)
		{
			// The unit's own name picks the cast. For example, builtInUnit gives index 1 and is
			// written as a BooleanElementParser, while a name outside cases 0 and 1 writes no unit
			// at all.
			switch(nameTable.indexOf(unit.getName()))
			{
				case 0:
					{
						((DoubleValue2)unit.getValue()).writeXml("c", resolver, unit.getName());
						break;
					}
				case 1:
					{
						((BooleanElementParser)unit.getValue()).writeXml("c", resolver, unit.getName());
						break;
					}
			}
		}
		if (label != null)
			label.writeXml("c", resolver, "dispUnitsLbl");
		if (extLst != null)
			extLst.writeXml("c", resolver, "extLst");
		resolver.endElement();
	}

	public final DispUnitsLabel.DispUnitsLabelFactory getLabelAdder()
	{
		return labelAdder;
	}

	private DispUnitsLabel createLabel()
	{
		// A label can be created only once per instance; a second call throws instead of
		// discarding the existing label.
		if (label != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <dispUnitsLbl> element can be added.");

		this.label = new DispUnitsLabel();
		return label;
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return extLstSetter;
	}

	private ExtensionListBase createExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");

		this.extLst = new ExtensionListElementData();
		return extLst;
	}

	private void setExtLst(ExtensionListBase extensionListBase)
	{
		// Unlike createExtLst, this replaces any existing list without a check. The cast throws
		// ClassCastException if the value is an ExtensionListBase that is not an
		// ExtensionListElementData.
		this.extLst = (ExtensionListElementData)extensionListBase;
	}

	public final NamedElement2.ElementFactory getUnitAdder()
	{
		return unitAdder;
	}

	private NamedElement2 addDisplayUnit(String name)
	{
		// An existing unit of either kind blocks a new one, so switching from custUnit to
		// builtInUnit through this path is not possible.
		if (unit != null)
			throw new com.aspose.slides.exceptions.Exception("DisplayUnit already is initialized.");

		// Only custUnit (0) and builtInUnit (1) are accepted. dispUnitsLbl and extLst are in the
		// table, but they fall to default and throw like any other name.
		switch (nameTable.indexOf(name))
		{
			case 0:
			{
				unit = new NamedElement2("custUnit", new DoubleValue2());
				break;
			}
			case 1:
			{
				unit = new NamedElement2("builtInUnit", new BooleanElementParser());
				break;
			}
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}

		return unit;
	}

	public final NamedElement2 getUnit()
	{
		return unit;
	}

	public final DispUnitsLabel getLabel()
	{
		return label;
	}

	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}

	/**
	 * This abstract delegate type's invoke supplies a DispUnits instance.
	 */
	public static abstract class DispUnitsFactory extends ConversionBase
	{
		public abstract DispUnits invoke();
	}

	public static abstract class DispUnitsSetter extends ConversionBase
	{
	}
}
