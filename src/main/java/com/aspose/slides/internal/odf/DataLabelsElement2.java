/*
 * Reads and writes a data-labels element: its pos attribute, the single optional children numFmt,
 * spPr, txPr, visibility, separator and extLst, and any number of dataLabel and dataLabelHidden
 * children. readContent reads the attributes first, then walks child nodes until the matching end
 * element, dispatching each start element by its position in childElementIndex. The same fields
 * feed writeXml, which emits them in a fixed order, and the add and set methods reached through
 * the delegate objects built in initDelegates. dataLabels and dataLabelsHidden must exist before
 * reading or adding, because both paths append to them without a null check.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DataLabelsElement2 extends ElementBase
{
	/**
	 * Label position code as parsed by LabelPosition.parse; setDefaults sets it to 0.
	 */
	private int position;
	private NumberFormatData numFmt;
	private ShapePropertiesElementData spPr;
	private TextBodyElement txPr;
	private DataLabelVisibilityElement visibility;
	/**
	 * Text of the separator child; null means no separator element is written.
	 */
	private String separator;
	private List<DataLabelElement> dataLabels;
	private List<DataLabelIndexElement> dataLabelsHidden;
	private ExtensionListElement extLst;

	@Override
	protected void readContent(XmlReader reader)
	{
		// The loop below stops at the first end element whose local name equals this one.
		String elmName = reader.getLocalName();
		parseAttributes(reader);
		// An empty element has no end node and no children, so only attributes can be read;
		// without this return the loop would read past the element into its siblings.
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean elmContinue = false;
		// elmContinue is set only after reader.skip(), which already leaves the reader on the next
		// node, so the condition short-circuits and read() is not called and that node is not
		// lost. Otherwise read() advances, and a false result (end of input) ends the loop.
		while (elmContinue && !reader.isEof() || reader.read())
		{
			elmContinue = false;
			// node type 15 is an end element, 1 a start element
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elmName))
			{
				break;
			}
			if (reader.getNodeType() == 1)
			{
				// The case numbers are positions in childElementIndex, so reordering its names
				// changes which branch each child takes; for example "dataLabel" sits at position
				// 5 and lands in case 5.
				switch (childElementIndex.indexOf(reader.getLocalName()))
				{
					case 0:
						numFmt = new NumberFormatData(reader);
						continue;

					case 1:
						spPr = new ShapePropertiesElementData(reader);
						continue;

					case 2:
						txPr = new TextBodyElement(reader);
						continue;

					case 3:
						visibility = new DataLabelVisibilityElement(reader);
						continue;

					case 4:
						// The separator text starts as whatever readString returns; for a
						// non-empty element the loop below keeps reading nodes and appending their
						// readString text until the reader stands on an end element.
						separator = reader.readString();
						if (reader.isEmptyElement())
						{
							continue;
						}

						while (reader.getNodeType() != 15)
						{
							reader.read();
							separator = StringUtil.concat(separator, reader.readString());
						}
						continue;

					case 5:
						DataLabelElement dataLabel = new DataLabelElement(reader);
						// Each dataLabel child is appended, so repeated children are kept in
						// document order.
						dataLabels.addItem(dataLabel);
						continue;

					case 6:
						DataLabelIndexElement dataLabelHidden = new DataLabelIndexElement(reader);
						dataLabelsHidden.addItem(dataLabelHidden);
						continue;

					case 7:
						extLst = new ExtensionListElement(reader);
						continue;
					default:
						// Unknown children are skipped together with their whole subtree instead
						// of being read.
						reader.skip();
						elmContinue = true;
						continue;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		// Namespace declarations (prefix xmlns) are skipped; each other attribute is matched first
		// by its qualified name and, failing that, by the name resolveName returns. Only position
		// 8, "pos", is an attribute here.
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean attrFound = true;
			switch (childElementIndex.indexOf(reader.getName()))
			{
				case 8:
					position = LabelPosition.parse(reader.getValue());
					break;
				default:
					attrFound = false;
					break;
			}
			if (!attrFound)
			{
				switch (childElementIndex.indexOf(resolveName(reader)))
				{
					case 8:
						position = LabelPosition.parse(reader.getValue());
						break;
				}
			}
		}
		// Returns the reader from the last attribute to the element node, so isEmptyElement and
		// read in readContent act on the element itself.
		reader.moveToElement();
	}

	public DataLabelsElement2(XmlReader reader)
	{
		// Reading constructor; the no-argument one below calls initialize instead, for an element
		// built in code.
		readFrom(reader);
	}

	public DataLabelsElement2()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		position = 0;
		// Both lists are created here because readContent, addDataLabel and addDataLabelHidden
		// append to them without a null check.
		dataLabels = new List<DataLabelElement>();
		dataLabelsHidden = new List<DataLabelIndexElement>();
	}

	// Delegates

	public static abstract class DataLabelsSetterBase extends ConversionBase
	{
	}

	public static abstract class DataLabelsFactory extends ConversionBase
	{
		public abstract DataLabelsElement2 create();
	}

	private NumberFormatData.NumberFormatGetter numFmtProvider;
	private NumberFormatData.NumberFormatSetter numFmtSetter;
	private ShapePropertiesElementData.Getter spPrProvider;
	private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
	private TextBodyElement.BodyFactory txPrProvider;
	private TextBodyElement.BodySetter txPrSetter;
	private DataLabelVisibilityElement.Adder visibilityProvider;
	private DataLabelVisibilityElement.Setter visibilitySetter;
	private DataLabelElement.Adder dataLabelProvider;
	private DataLabelElement.Setter dataLabelAppender;
	private DataLabelIndexElement.Adder dataLabelHiddenProvider;
	private DataLabelIndexElement.Setter dataLabelHiddenAppender;
	private ExtensionListElement.ExtensionListFactory extLstProvider;
	private ExtensionListElement.ExtensionListSetter extLstSetter;

	@Override
	protected void initDelegates()
	{
		numFmtProvider = new NumberFormatData.NumberFormatGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.AddNumFmtInternal()";
			}

			@Override
			public NumberFormatData create()
			{
				// Goes through addNumFmt, so a second create on the same element throws.
				return addNumFmt();
			}
		};
		numFmtSetter = new NumberFormatData.NumberFormatSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.SetNumFmtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumberFormatElementData)";
			}
		};
		spPrProvider = new ShapePropertiesElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.AddSpPrInternal()";
			}

			@Override
			public ShapePropertiesElementData create()
			{
				return addSpPr();
			}
		};
		spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
			}

			@Override
			public void apply(ShapePropertiesElementData shapeProperties)
			{
				setSpPr(shapeProperties);
			}
		};
		txPrProvider = new TextBodyElement.BodyFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.AddTxPrInternal()";
			}

			@Override
			public TextBodyElement create()
			{
				return addTxPr();
			}
		};
		txPrSetter = new TextBodyElement.BodySetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
			}

			@Override
			public void apply(TextBodyElement textBody)
			{
				setTxPr(textBody);
			}
		};
		visibilityProvider = new DataLabelVisibilityElement.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.AddVisibilityInternal()";
			}

			@Override
			public DataLabelVisibilityElement create()
			{
				return addVisibility();
			}
		};
		visibilitySetter = new DataLabelVisibilityElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.SetVisibilityInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelVisibilitiesElementData)";
			}
		};
		dataLabelProvider = new DataLabelElement.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.AddDataLabelInternal()";
			}

			@Override
			public DataLabelElement create()
			{
				// Each call appends a further dataLabel; there is no limit.
				return addDataLabel();
			}
		};
		dataLabelAppender = new DataLabelElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.AppendDataLabelInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelElementData)";
			}
		};
		dataLabelHiddenProvider = new DataLabelIndexElement.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.AddDataLabelHiddenInternal()";
			}

			@Override
			public DataLabelIndexElement create()
			{
				return addDataLabelHidden();
			}
		};
		dataLabelHiddenAppender = new DataLabelIndexElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.AppendDataLabelHiddenInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelHiddenElementData)";
			}
		};
		extLstProvider = new ExtensionListElement.ExtensionListFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.AddExtLstInternal()";
			}
		};
		extLstSetter = new ExtensionListElement.ExtensionListSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListElement extensionList)
			{
				setExtLst(extensionList);
			}
		};
	}

	// Children

	@Override
	protected void createChildren()
	{
	}

	// WriteXml

	@Override
	public void writeXml(String nsURI, RelationshipUriResolver relationshipIdResolver, String nameOverride)
	{
		// Starts the output element; endElement at the end closes it, so every attribute and child
		// is written in between. Children get the namespace argument "cx" whatever nsURI was
		// passed in.
		relationshipIdResolver.addRelationship(nsURI, nameOverride, null);
		// 0 counts as unset and writes no pos attribute, so setPosition(0) drops pos from the
		// output.
		if (position != 0)
		{
			relationshipIdResolver.setAttributeValue("pos", LabelPosition.format(position));
		}
		if (numFmt != null)
		{
			// Children follow the order of their names in childElementIndex: numFmt, spPr, txPr,
			// visibility, separator, every dataLabel, every dataLabelHidden, then extLst.
			// Reordering these calls changes the output order.
			numFmt.writeXml("cx", relationshipIdResolver, "numFmt");
		}
		if (spPr != null)
		{
			spPr.writeXml("cx", relationshipIdResolver, "spPr");
		}
		if (txPr != null)
		{
			txPr.writeXml("cx", relationshipIdResolver, "txPr");
		}
		if (visibility != null)
		{
			visibility.writeXml("cx", relationshipIdResolver, "visibility");
		}
		// An empty string still writes a separator element; only null omits it.
		if (separator != null)
		{
			writeStringElement("cx", relationshipIdResolver, "separator", separator, false);
		}
		Iterator<DataLabelElement> e2 = dataLabels.iterator();
		try
		{
			while (e2.hasNext())
			{
				DataLabelElement dataLabel = e2.next();
				dataLabel.writeXml("cx", relationshipIdResolver, "dataLabel");
			}
		}
		finally
		{
			// The check runs in finally, so the iterator is disposed even when writing a label
			// throws.
			if (TypeChecks.isInstanceOf(e2, IDisposable.class))
			{
				((IDisposable) e2).dispose();
			}
		}
		Iterator<DataLabelIndexElement> e3 = dataLabelsHidden.iterator();
		try
		{
			while (e3.hasNext())
			{
				DataLabelIndexElement dataLabelHidden = e3.next();
				dataLabelHidden.writeXml("cx", relationshipIdResolver, "dataLabelHidden");
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(e3, IDisposable.class))
			{
				((IDisposable) e3).dispose();
			}
		}
		if (extLst != null)
		{
			extLst.writeXml("cx", relationshipIdResolver, "extLst");
		}
		relationshipIdResolver.endElement();
	}

	// Private adders / setters

	public final NumberFormatData.NumberFormatGetter getNumFmtProvider()
	{
		return numFmtProvider;
	}

	/**
	 * Creates numFmt on the first call and throws on any later call, so the element holds at most
	 * one numFmt this way; addSpPr, addTxPr and addVisibility follow the same rule.
	 */
	private NumberFormatData addNumFmt()
	{
		if (numFmt != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <numFmt> element can be added.");
		}
		numFmt = new NumberFormatData();
		return numFmt;
	}

	public final ShapePropertiesElementData.Getter getSpPrProvider()
	{
		return spPrProvider;
	}

	private ShapePropertiesElementData addSpPr()
	{
		if (spPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
		}
		spPr = new ShapePropertiesElementData();
		return spPr;
	}

	/**
	 * Unlike addSpPr, replaces any existing spPr without a check, and a null argument drops spPr
	 * from the output.
	 */
	private void setSpPr(ShapePropertiesElementData shapeProperties)
	{
		spPr = shapeProperties;
	}

	public final TextBodyElement.BodyFactory getTxPrProvider()
	{
		return txPrProvider;
	}

	private TextBodyElement addTxPr()
	{
		if (txPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <txPr> element can be added.");
		}
		txPr = new TextBodyElement();
		return txPr;
	}

	private void setTxPr(TextBodyElement textBody)
	{
		txPr = textBody;
	}

	public final DataLabelVisibilityElement.Adder getVisibilityProvider()
	{
		return visibilityProvider;
	}

	private DataLabelVisibilityElement addVisibility()
	{
		if (visibility != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <visibility> element can be added.");
		}
		visibility = new DataLabelVisibilityElement();
		return visibility;
	}

	public final DataLabelElement.Adder getDataLabelProvider()
	{
		return dataLabelProvider;
	}

	/**
	 * Appends a new empty label after those already present and returns it for the caller to fill
	 * in.
	 */
	private DataLabelElement addDataLabel()
	{
		DataLabelElement dataLabelElement = new DataLabelElement();
		dataLabels.addItem(dataLabelElement);
		return dataLabelElement;
	}

	public final DataLabelIndexElement.Adder getDataLabelHiddenProvider()
	{
		return dataLabelHiddenProvider;
	}

	private DataLabelIndexElement addDataLabelHidden()
	{
		DataLabelIndexElement dataLabelHidden = new DataLabelIndexElement();
		dataLabelsHidden.addItem(dataLabelHidden);
		return dataLabelHidden;
	}

	public final ExtensionListElement.ExtensionListSetter getExtLstSetter()
	{
		return extLstSetter;
	}

	private void setExtLst(ExtensionListElement extensionList)
	{
		extLst = extensionList;
	}

	// Getters / setters

	public final int getPosition()
	{
		return position;
	}

	public final void setPosition(int value)
	{
		position = value;
	}

	public final NumberFormatData getNumFmt()
	{
		return numFmt;
	}

	public final ShapePropertiesElementData getSpPr()
	{
		return spPr;
	}

	public final TextBodyElement getTxPr()
	{
		return txPr;
	}

	public final DataLabelVisibilityElement getVisibility()
	{
		return visibility;
	}

	public final String getSeparator()
	{
		return separator;
	}

	public final void setSeparator(String value)
	{
		separator = value;
	}

	/**
	 * Returns the labels as an array in list order; there is no setter, so labels only come from
	 * readContent or addDataLabel.
	 */
	public final DataLabelElement[] getDataLabels()
	{
		return dataLabels.toArray(new DataLabelElement[0]);
	}

	public final DataLabelIndexElement[] getDataLabelsHidden()
	{
		return dataLabelsHidden.toArray(new DataLabelIndexElement[0]);
	}

	public final ExtensionListElement getExtLst()
	{
		return extLst;
	}

	// ChildElement names

	private static final NameIndex childElementIndex = new NameIndex("numFmt", "spPr", "txPr", "visibility", "separator",
			"dataLabel", "dataLabelHidden", "extLst", "pos");
}
