/*
 * Holds one XML element group whose children are any number of dLbl entries plus at most one each
 * of delete, numFmt, spPr, txPr, dLblPos, the show flags, separator, leaderLines and extLst. An
 * instance is filled either by readContent, which routes each child by its position in
 * elementNames into a field, or through the delegate objects built in initDelegates, which forward
 * to the private add and set methods. The add methods allow one instance of each single-valued
 * child, while dLbl entries accumulate in labels. writeXml emits every non-null child in the fixed
 * elementNames order between addRelationship and endElement, so the read, build and write paths
 * all share the same fields.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * All state lives in the fields below. Each single-valued child is null until it is read, added or
 * set, and writeXml leaves out every null child.
 */
public class DataLabelsElement extends ElementBase
{
	/**
	 * Repeatable dLbl children, kept in the order they were read or added; writeXml emits them in
	 * this order before any other child. The list is created only in setDefaults, so readContent
	 * and addDLbl both need it to exist already.
	 */
	private com.aspose.slides.Collections.Generic.List<DataLabelsElementData> labels;
	private NumberFormat2 numFmt;
	private ShapePropertiesElementData spPr;
	private TextBodyElement txPr;
	private DLblPosElementData dLblPos;
	private BooleanElementData showLegendKey;
	private BooleanElementData showVal;
	private BooleanElementData showCatName;
	private BooleanElementData showSerName;
	private BooleanElementData showPercent;
	private BooleanElementData showBubbleSize;
	/**
	 * Kept as plain text rather than an element object; writeXml checks it only for null, so an
	 * empty string still produces a separator element.
	 */
	private String separator;
	private BooleanElementData showLeaderLines;
	private ShapePropertiesContainer leaderLines;
	private ExtensionListElementData extLst;
	/**
	 * Wraps a BooleanElementData under the name "delete". writeXml picks its write case from that
	 * name, so a NamedElement2 carrying any other name is not written.
	 */
	private NamedElement2 delete;

	/**
	 Delegate returning a {@link DataLabelsElement}.
	*/
	abstract public static class Getter extends ConversionBase
	{
		public abstract DataLabelsElement get();
	}

	/**
	 Delegate type paired with {@link Getter}.
	*/
	abstract public static class Setter extends ConversionBase
	{
	}

	/**
	 * Example: for <dLbls><showVal/><foo/></dLbls>, read() lands on showVal, case 7 builds it, and
	 * continue reads on to foo. foo matches no case, so it is skipped and unknown becomes true;
	 * the node skip leaves the reader on is then tested without a further read, and the loop
	 * breaks there.
	 */
	@Override
	protected void readContent(XmlReader reader)
	{
		// Set after reader.skip() so that the next loop test does not call read() again, which
		// would step over the node that skip left the reader on.
		boolean unknown = false;
		// Captured before any reading, so the end test compares against this element's own name; a
		// type-15 node of a nested child with a different name does not stop the loop.
		String localName = reader.getLocalName();
		readAttributes(reader);
		// A self-closing element has no children. Returning here keeps the loop from reading past
		// it into the nodes that follow.
		if (reader.isEmptyElement()) return;
		// After a skip the reader already stands on the next node.
		while (unknown && !reader.isEOF() || reader.read())
		{
			unknown = false;
			// The loop ends only at a type-15 node carrying this element's own local name; the
			// reader is left on that node.
			if (reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), localName))
			{
				break;
			}
			// Only nodes of type 1 are routed by name; the next read() passes over any other kind
			// of node.
			if (reader.getNodeType() == 1)
			{
				// The case numbers are the positions of the names in elementNames, so showVal at
				// position 7 is handled by case 7.
				switch (elementNames.indexOf(reader.getLocalName()))
				{
					case 0: /*dLbl*/
					{
						// Each dLbl is appended, so repeats accumulate. In the single-valued cases
						// below, a repeated child replaces the earlier one without any error.
						DataLabelsElementData dLbl = new DataLabelsElementData(reader);
						labels.addItem(dLbl);
					}
					// continue bypasses the reader.skip() below; the loop's read() then advances
					// from wherever the child constructor left the reader.
					continue;
					case 1: /*delete*/
					{
						// Stored together with its name so that writeXml and addDelete can route
						// it by its position in elementNames.
						delete = new NamedElement2("delete", new BooleanElementData(reader));
					}
					continue;
					case 2: /*numFmt*/
					{
						numFmt = new NumberFormat2(reader);
					}
					continue;
					case 3: /*spPr*/
					{
						spPr = new ShapePropertiesElementData(reader);
					}
					continue;
					case 4: /*txPr*/
					{
						txPr = new TextBodyElement(reader);
					}
					continue;
					case 5: /*dLblPos*/
					{
						dLblPos = new DLblPosElementData(reader);
					}
					continue;
					case 6: /*showLegendKey*/
					{
						showLegendKey = new BooleanElementData(reader);
					}
					continue;
					case 7: /*showVal*/
					{
						showVal = new BooleanElementData(reader);
					}
					continue;
					case 8: /*showCatName*/
					{
						showCatName = new BooleanElementData(reader);
					}
					continue;
					case 9: /*showSerName*/
					{
						showSerName = new BooleanElementData(reader);
					}
					continue;
					case 10: /*showPercent*/
					{
						showPercent = new BooleanElementData(reader);
					}
					continue;
					case 11: /*showBubbleSize*/
					{
						showBubbleSize = new BooleanElementData(reader);
					}
					continue;
					case 12: /*separator*/
					{
						// The first readString result is kept. For a non-empty element the reader
						// keeps advancing and appending each further readString result until it
						// stands on a type-15 node; the continue then lets the loop's read() move
						// past that node.
						separator = reader.readString();
						if (!reader.isEmptyElement())
						{
							while (reader.getNodeType() != 15)
							{
								reader.read();
								separator = StringUtil.concat(separator, reader.readString());
							}
						}
					}
					continue;
					case 13: /*showLeaderLines*/
					{
						showLeaderLines = new BooleanElementData(reader);
					}
					continue;
					case 14: /*leaderLines*/
					{
						leaderLines = new ShapePropertiesContainer(reader);
					}
					continue;
					case 15: /*extLst*/
					{
						extLst = new ExtensionListElementData(reader);
					}
					continue;
				}
				// Reached only for names that match no case. The whole unknown subtree is skipped
				// rather than parsed.
				reader.skip();
				unknown = true;
			}
		}
	}

	/**
	 * Reads nothing, so any attributes on this element are not kept.
	 */
	private void readAttributes(XmlReader reader)
	{
	}

	/**
	 * Builds the object from the reader through readFrom. Because readContent adds to labels,
	 * labels must already exist by the time the first dLbl child is read.
	 */
	public DataLabelsElement(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Builds an element without a reader; its children are then supplied through the delegates or
	 * the setters.
	 */
	public DataLabelsElement()
	{
		initialize();
	}

	/**
	 * Delegate objects created in initDelegates. Each stays null until that method runs, and the
	 * public accessors return them as they are.
	 */
	private DataLabelsElementData.Getter addDLblGetter;
	private DataLabelsElementData.Setter addDLblSetter;
	private NumberFormat2.Getter addNumFmtGetter;
	private NumberFormat2.Setter addNumFmtSetter;
	private ShapePropertiesElementData.Getter addSpPrGetter;
	private ShapePropertiesElementData.Setter addSpPrSetter;
	private TextBodyElement.Getter addTxPrGetter;
	private TextBodyElement.Setter addTxPrSetter;
	private DLblPosElementData.Getter addDLblPosGetter;
	private DLblPosElementData.Setter addDLblPosSetter;
	private BooleanElementData.Getter showLegendKeyGetter;
	private BooleanElementData.Setter showLegendKeySetter;
	private BooleanElementData.Getter showValGetter;
	private BooleanElementData.Setter showValSetter;
	private BooleanElementData.Getter showCatNameGetter;
	private BooleanElementData.Setter showCatNameSetter;
	private BooleanElementData.Getter showSerNameGetter;
	private BooleanElementData.Setter showSerNameSetter;
	private BooleanElementData.Getter showPercentGetter;
	private BooleanElementData.Setter showPercentSetter;
	private BooleanElementData.Getter showBubbleSizeGetter;
	private BooleanElementData.Setter showBubbleSizeSetter;
	private BooleanElementData.Getter showLeaderLinesGetter;
	private BooleanElementData.Setter showLeaderLinesSetter;
	private ShapePropertiesContainer.Getter leaderLinesGetter;
	private ShapePropertiesContainer.Assigner leaderLinesSetter;
	private NamedElement2.Getter deleteGetter;
	private ExtensionListBase.Getter extLstGetter;
	private ExtensionListBase.Setter extLstSetter;

	/**
	 * Only labels gets a default value; every single-valued child stays null, which writeXml
	 * treats as absent.
	 */
	@Override
	protected void setDefaults()
	{
		labels = new com.aspose.slides.Collections.Generic.List<DataLabelsElementData>();
	}

	/**
	 * Each anonymous delegate holds a reference to this instance, returns a fixed id string from
	 * getDelegateId and forwards get or apply to the matching private add or set method. This is
	 * the only path by which code outside the class reaches those private methods. A second call
	 * replaces the delegate objects but leaves the element's children as they are.
	 */
	@Override
	protected void initDelegates()
	{
		addDLblGetter = new DataLabelsElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddDLblInternal()";
			}

			@Override
			public DataLabelsElementData get()
			{
				return addDLbl();
			}
		};
		addDLblSetter = new DataLabelsElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AppendDLblInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData)";
			}

		};
		addNumFmtGetter = new NumberFormat2.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddNumFmtInternal()";
			}

			@Override
			public NumberFormat2 get()
			{
				return addNumFmt();
			}
		};
		addNumFmtSetter = new NumberFormat2.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetNumFmtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumFmtElementData)";
			}

			@Override
			public void apply(NumberFormat2 numFmt)
			{
				setNumFmt(numFmt);
			}
		};
		addSpPrGetter = new ShapePropertiesElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddSpPrInternal()";
			}

			@Override
			public ShapePropertiesElementData get()
			{
				return addShapeProperties();
			}
		};
		addSpPrSetter = new ShapePropertiesElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
			}

			@Override
			public void apply(ShapePropertiesElementData shapeProperties)
			{
				setShapeProperties(shapeProperties);
			}
		};
		addTxPrGetter = new TextBodyElement.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddTxPrInternal()";
			}

			@Override
			public TextBodyElement get()
			{
				return addTxPr();
			}
		};
		addTxPrSetter = new TextBodyElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
			}

			@Override
			public void apply(TextBodyElement textBody)
			{
				setTxPr(textBody);
			}
		};
		addDLblPosGetter = new DLblPosElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddDLblPosInternal()";
			}

			@Override
			public DLblPosElementData get()
			{
				return addDLblPos();
			}
		};
		addDLblPosSetter = new DLblPosElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetDLblPosInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblPosElementData)";
			}

		};
		showLegendKeyGetter = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddShowLegendKeyInternal()";
			}

			@Override
			public BooleanElementData get()
			{
				return addShowLegendKey();
			}
		};
		showLegendKeySetter = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetShowLegendKeyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setShowLegendKey(value);
			}
		};
		showValGetter = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddShowValInternal()";
			}

			@Override
			public BooleanElementData get()
			{
				return addShowVal();
			}
		};
		showValSetter = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetShowValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setShowVal(value);
			}
		};
		showCatNameGetter = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddShowCatNameInternal()";
			}

			@Override
			public BooleanElementData get()
			{
				return addShowCatName();
			}
		};
		showCatNameSetter = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetShowCatNameInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setShowCatName(value);
			}
		};
		showSerNameGetter = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddShowSerNameInternal()";
			}

			@Override
			public BooleanElementData get()
			{
				return addShowSerName();
			}
		};
		showSerNameSetter = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetShowSerNameInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setShowSerName(value);
			}
		};
		showPercentGetter = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddShowPercentInternal()";
			}

			@Override
			public BooleanElementData get()
			{
				return addShowPercent();
			}
		};
		showPercentSetter = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetShowPercentInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setShowPercent(value);
			}
		};
		showBubbleSizeGetter = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddShowBubbleSizeInternal()";
			}

			@Override
			public BooleanElementData get()
			{
				return addShowBubbleSize();
			}
		};
		showBubbleSizeSetter = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetShowBubbleSizeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setShowBubbleSize(value);
			}
		};
		showLeaderLinesGetter = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddShowLeaderLinesInternal()";
			}

			@Override
			public BooleanElementData get()
			{
				return addShowLeaderLines();
			}
		};
		showLeaderLinesSetter = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetShowLeaderLinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setShowLeaderLines(value);
			}
		};
		leaderLinesGetter = new ShapePropertiesContainer.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddLeaderLinesInternal()";
			}

			@Override
			public ShapePropertiesContainer get()
			{
				return addLeaderLines();
			}
		};
		leaderLinesSetter = new ShapePropertiesContainer.Assigner()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetLeaderLinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
			}

		};
		// Unlike the other getters, get takes an element name and passes it to addDelete, which
		// accepts only the name at elementNames position 1.
		deleteGetter = new NamedElement2.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddDeleteInternal(System.String)";
			}

			@Override
			public NamedElement2 get(String name)
			{
				return addDelete(name);
			}
		};
		extLstGetter = new ExtensionListBase.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase get()
			{
				return addExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListBase extensionList)
			{
				setExtLst(extensionList);
			}
		};
	}

	/**
	 * Creates nothing. Single-valued children appear only through readContent, the add methods or
	 * the setters.
	 */
	@Override
	protected void createChildren()
	{

	}

	/**
	 * Children are written in the fixed elementNames order whatever order they were read or added
	 * in, so reordering these blocks changes the output. The given nsPrefix and name go only to
	 * addRelationship; every child is written with prefix "c".
	 */
	@Override
	public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String name)
	{
		uriResolver.addRelationship(nsPrefix, name, null);
		// The finally block disposes the iterator when it is IDisposable, even if writing a label
		// throws.
		Iterator<DataLabelsElementData> iterator = labels.iterator();
		try
		{
			while (iterator.hasNext())
			{
				iterator.next().writeXml("c", uriResolver, "dLbl");
			}
		}
		finally
		{
			if (TypeChecks.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		if (delete != null)
		{
			// Only a delete stored under the name at elementNames position 1 is written. Its value
			// is cast to BooleanElementData, which is the type both readContent and addDelete
			// store.
			switch (elementNames.indexOf(delete.getName()))
			{
				case 1:
					((BooleanElementData)delete.getValue())
						.writeXml("c", uriResolver, delete.getName());
					break;
			}
		}
		if (numFmt != null)
		{
			numFmt.writeXml("c", uriResolver, "numFmt");
		}
		if (spPr != null)
		{
			spPr.writeXml("c", uriResolver, "spPr");
		}
		if (txPr != null)
		{
			txPr.writeXml("c", uriResolver, "txPr");
		}
		if (dLblPos != null)
		{
			dLblPos.writeXml("c", uriResolver, "dLblPos");
		}
		if (showLegendKey != null)
		{
			showLegendKey.writeXml("c", uriResolver, "showLegendKey");
		}
		if (showVal != null)
		{
			showVal.writeXml("c", uriResolver, "showVal");
		}
		if (showCatName != null)
		{
			showCatName.writeXml("c", uriResolver, "showCatName");
		}
		if (showSerName != null)
		{
			showSerName.writeXml("c", uriResolver, "showSerName");
		}
		if (showPercent != null)
		{
			showPercent.writeXml("c", uriResolver, "showPercent");
		}
		if (showBubbleSize != null)
		{
			showBubbleSize.writeXml("c", uriResolver, "showBubbleSize");
		}
		// Written through writeStringElement because separator is raw text rather than an element
		// object.
		if (separator != null)
		{
			writeStringElement("c", uriResolver, "separator", separator, false);
		}
		if (showLeaderLines != null)
		{
			showLeaderLines.writeXml("c", uriResolver, "showLeaderLines");
		}
		if (leaderLines != null)
		{
			leaderLines.writeXml("c", uriResolver, "leaderLines");
		}
		if (extLst != null)
		{
			extLst.writeXml("c", uriResolver, "extLst");
		}

		// Closes the output begun by addRelationship; every child above must be written before
		// this call.
		uriResolver.endElement();
	}

	/**
	 * Returns the delegate whose get appends a new empty dLbl, or null before initDelegates runs.
	 */
	public final DataLabelsElementData.Getter getAddDLbl()
	{
		return addDLblGetter;
	}

	/**
	 * No limit on the count: each call appends one more label. Starting from an empty list, three
	 * calls give getDLbls three entries, written in call order.
	 */
	private DataLabelsElementData addDLbl()
	{
		DataLabelsElementData dLbl;
		dLbl = new DataLabelsElementData();
		labels.addItem(dLbl);
		return dLbl;
	}

	public final NumberFormat2.Getter getAddNumFmt()
	{
		return addNumFmtGetter;
	}

	/**
	 * The first call creates and stores the child and returns it, so the caller fills it in place.
	 * A second call throws "Only one <numFmt> element can be added." The add methods below follow
	 * the same pattern.
	 */
	private NumberFormat2 addNumFmt()
	{
		if (numFmt != null)
		{
			throw new Exception("Only one <numFmt> element can be added.");
		}
		NumberFormat2 numFmt2= new NumberFormat2();
		numFmt =numFmt2;
		return numFmt2;
	}

	/**
	 * Replaces the child without the single-instance check. Passing null clears it, so writeXml
	 * leaves it out and addNumFmt succeeds again.
	 */
	private void setNumFmt(NumberFormat2 numFmt)
	{
		this.numFmt = numFmt;
	}

	public final ShapePropertiesElementData.Getter getAddShapeProperties()
	{
		return addSpPrGetter;
	}

	/**
	 * Same once-only rule as addNumFmt, applied to spPr.
	 */
	private ShapePropertiesElementData addShapeProperties()
	{
		if (spPr != null)
		{
			throw new Exception("Only one <spPr> element can be added.");
		}
		ShapePropertiesElementData spPr2= new ShapePropertiesElementData();
		spPr = spPr2;
		return spPr2;
	}

	/**
	 * Like setNumFmt, this replaces the child without any check; null clears spPr.
	 */
	private void setShapeProperties(ShapePropertiesElementData spPr)
	{
		this.spPr = spPr;
	}

	public final TextBodyElement.Getter getAddTxPr()
	{
		return addTxPrGetter;
	}

	/**
	 * Same once-only rule, applied to txPr.
	 */
	private TextBodyElement addTxPr()
	{
		if (txPr != null)
		{
			throw new Exception("Only one <txPr> element can be added.");
		}
		TextBodyElement txPr2= new TextBodyElement();
		txPr = txPr2;
		return txPr2;
	}

	private void setTxPr(TextBodyElement txPr)
	{
		this.txPr = txPr;
	}

	public final DLblPosElementData.Getter getAddDLblPos()
	{
		return addDLblPosGetter;
	}

	/**
	 * Same once-only rule, applied to dLblPos.
	 */
	private DLblPosElementData addDLblPos()
	{
		if (dLblPos != null)
		{
			throw new Exception("Only one <dLblPos> element can be added.");
		}
		DLblPosElementData dLblPos2= new DLblPosElementData();
		dLblPos = dLblPos2;
		return dLblPos2;
	}

	public final BooleanElementData.Getter getAddShowLegendKey()
	{
		return showLegendKeyGetter;
	}

	/**
	 * The show flags expose their setter delegate as well as their add delegate, which gives
	 * callers both ways to supply the flag.
	 */
	public final BooleanElementData.Setter setShowLegendKeyDelegate()
	{
		return showLegendKeySetter;
	}

	private BooleanElementData addShowLegendKey()
	{
		if (showLegendKey != null)
		{
			throw new Exception("Only one <showLegendKey> element can be added.");
		}
		BooleanElementData showLegendKey2= new BooleanElementData();
		showLegendKey = showLegendKey2;
		return showLegendKey2;
	}

	/**
	 * Replaces any existing flag, bypassing the check in addShowLegendKey.
	 */
	private void setShowLegendKey(BooleanElementData showLegendKey)
	{
		this.showLegendKey = showLegendKey;
	}

	public final BooleanElementData.Getter getAddShowVal()
	{
		return showValGetter;
	}

	public final BooleanElementData.Setter setShowValDelegate()
	{
		return showValSetter;
	}

	private BooleanElementData addShowVal()
	{
		if (showVal != null)
		{
			throw new Exception("Only one <showVal> element can be added.");
		}
		BooleanElementData showVal2= new BooleanElementData();
		showVal = showVal2;
		return showVal2;
	}

	private void setShowVal(BooleanElementData showVal)
	{
		this.showVal = showVal;
	}

	public final BooleanElementData.Getter getAddShowCatName()
	{
		return showCatNameGetter;
	}

	public final BooleanElementData.Setter setShowCatNameDelegate()
	{
		return showCatNameSetter;
	}

	private BooleanElementData addShowCatName()
	{
		if (showCatName != null)
		{
			throw new Exception("Only one <showCatName> element can be added.");
		}
		BooleanElementData showCatName2= new BooleanElementData();
		showCatName = showCatName2;
		return showCatName2;
	}

	private void setShowCatName(BooleanElementData showCatName)
	{
		this.showCatName = showCatName;
	}

	public final BooleanElementData.Getter getAddShowSerName()
	{
		return showSerNameGetter;
	}

	public final BooleanElementData.Setter setShowSerNameDelegate()
	{
		return showSerNameSetter;
	}

	private BooleanElementData addShowSerName()
	{
		if (showSerName != null)
		{
			throw new Exception("Only one <showSerName> element can be added.");
		}
		BooleanElementData showSerName2= new BooleanElementData();
		showSerName = showSerName2;
		return showSerName2;
	}

	private void setShowSerName(BooleanElementData showSerName)
	{
		this.showSerName = showSerName;
	}

	public final BooleanElementData.Getter getAddShowPercent()
	{
		return showPercentGetter;
	}

	public final BooleanElementData.Setter setShowPercentDelegate()
	{
		return showPercentSetter;
	}

	private BooleanElementData addShowPercent()
	{
		if (showPercent != null)
		{
			throw new Exception("Only one <showPercent> element can be added.");
		}
		BooleanElementData showPercent2= new BooleanElementData();
		showPercent = showPercent2;
		return showPercent2;
	}

	private void setShowPercent(BooleanElementData showPercent)
	{
		this.showPercent = showPercent;
	}

	public final BooleanElementData.Getter getAddShowBubbleSize()
	{
		return showBubbleSizeGetter;
	}

	public final BooleanElementData.Setter setShowBubbleSizeDelegate()
	{
		return showBubbleSizeSetter;
	}

	private BooleanElementData addShowBubbleSize()
	{
		if (showBubbleSize != null)
		{
			throw new Exception("Only one <showBubbleSize> element can be added.");
		}
		BooleanElementData showBubbleSize2= new BooleanElementData();
		showBubbleSize = showBubbleSize2;
		return showBubbleSize2;
	}

	private void setShowBubbleSize(BooleanElementData showBubbleSize)
	{
		this.showBubbleSize = showBubbleSize;
	}

	public final BooleanElementData.Getter getAddShowLeaderLines()
	{
		return showLeaderLinesGetter;
	}

	public final BooleanElementData.Setter setShowLeaderLinesDelegate()
	{
		return showLeaderLinesSetter;
	}

	/**
	 * Same once-only rule, applied to showLeaderLines; the setter below replaces it without
	 * checking.
	 */
	private BooleanElementData addShowLeaderLines()
	{
		if (showLeaderLines != null)
		{
			throw new Exception("Only one <showLeaderLines> element can be added.");
		}
		BooleanElementData showLeaderLines2= new BooleanElementData();
		showLeaderLines = showLeaderLines2;
		return showLeaderLines2;
	}

	private void setShowLeaderLines(BooleanElementData showLeaderLines)
	{
		this.showLeaderLines = showLeaderLines;
	}

	public final ShapePropertiesContainer.Getter getAddLeaderLines()
	{
		return leaderLinesGetter;
	}

	/**
	 * Same once-only rule, applied to leaderLines; no private setter exists for it.
	 */
	private ShapePropertiesContainer addLeaderLines()
	{
		if (leaderLines != null)
		{
			throw new Exception("Only one <leaderLines> element can be added.");
		}
		ShapePropertiesContainer leaderLines2= new ShapePropertiesContainer();
		leaderLines = leaderLines2;
		return leaderLines2;
	}

	public final ExtensionListBase.Getter getAddExtLst()
	{
		return extLstGetter;
	}

	/**
	 * Stores an ExtensionListElementData but returns it typed as ExtensionListBase.
	 */
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
		{
			throw new Exception("Only one <extLst> element can be added.");
		}
		ExtensionListElementData extLst2= new ExtensionListElementData();
		extLst = extLst2;
		return extLst2;
	}

	/**
	 * The cast requires the argument to be an ExtensionListElementData or null; any other
	 * ExtensionListBase subtype throws ClassCastException.
	 */
	private void setExtLst(ExtensionListBase extLst)
	{
		this.extLst = (ExtensionListElementData) extLst;
	}

	public final NamedElement2.Getter getAddDelete()
	{
		return deleteGetter;
	}

	/**
	 * The existing-value check comes first, so a second call throws even with a valid name.
	 * addDelete("delete") finds position 1 and creates the wrapper. addDelete("showVal") finds
	 * position 7, matches no case and throws "Wrong element: showVal".
	 */
	private NamedElement2 addDelete(String name)
	{
		if (delete != null)
		{
			throw new Exception("Delete already is initialized.");
		}
		switch (elementNames.indexOf(name))
		{
			case 1:
				delete = new NamedElement2("delete", new BooleanElementData());
				return delete;
		}
		throw new Exception(StringUtil.concatValues("Wrong element: ", name));
	}

	/**
	 * Returns the labels as an array in list order; an element with no labels gives an empty
	 * array.
	 */
	public final DataLabelsElementData[] getDLbls()
	{
		return labels.toArray(new DataLabelsElementData[] {});
	}

	public final NumberFormat2 getNumFmt()
	{
		return numFmt;
	}

	public final ShapePropertiesElementData getShapeProperties()
	{
		return spPr;
	}

	public final TextBodyElement getTxPr()
	{
		return txPr;
	}

	public final DLblPosElementData getDLblPos()
	{
		return dLblPos;
	}

	public final BooleanElementData getShowLegendKey()
	{
		return showLegendKey;
	}

	public final BooleanElementData getShowVal()
	{
		return showVal;
	}

	public final BooleanElementData getShowCatName()
	{
		return showCatName;
	}

	public final BooleanElementData getShowSerName()
	{
		return showSerName;
	}

	public final BooleanElementData getShowPercent()
	{
		return showPercent;
	}

	public final BooleanElementData getShowBubbleSize()
	{
		return showBubbleSize;
	}

	public final String getSeparator()
	{
		return separator;
	}

	/**
	 * No check is made. null removes the separator from the output, while an empty string still
	 * writes the element.
	 */
	public final void setSeparator(String value)
	{
		separator = value;
	}

	public final BooleanElementData getShowLeaderLines()
	{
		return showLeaderLines;
	}

	public final ShapePropertiesContainer getLeaderLines()
	{
		return leaderLines;
	}

	public final NamedElement2 getDelete()
	{
		return delete;
	}

	/**
	 * Returns the stored ExtensionListElementData typed as its base class.
	 */
	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}

	/**
	 * The positions in this array are the case numbers used in readContent, writeXml and
	 * addDelete. Inserting or reordering a name shifts every later position, and all of those
	 * cases must change with it.
	 */
	private static final NameIndex elementNames = new NameIndex(
		new String[]
			{
				"dLbl"
				, "delete"
				, "numFmt"
				, "spPr"
				, "txPr"
				, "dLblPos"
				, "showLegendKey"
				, "showVal"
				, "showCatName"
				, "showSerName"
				, "showPercent"
				, "showBubbleSize"
				, "separator"
				, "showLeaderLines"
				, "leaderLines"
				, "extLst"
			});
}
