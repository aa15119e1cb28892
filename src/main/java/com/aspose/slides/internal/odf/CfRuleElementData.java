/*
 * Parses and writes one rule element made of three kinds of content. There are thirteen scalar
 * attributes, from "type" to "equalAverage", and any number of "formula" text children gathered
 * into a list. There are also optional colorScale, dataBar, iconSet and extLst children, each
 * parsed by its own class. setDefaults fixes baseline values, and readAttributes overwrites those
 * present in the input. writeXml writes an attribute only when it differs from that baseline,
 * except priority, which it always writes. Children are written back in a fixed order, formulas
 * first and extLst last, whatever order they were read in.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CfRuleElementData extends BaseElement
{
	/**
	 * Children are matched by local name, so a prefixed child still matches. Any name outside the
	 * first five entries of attrNames, including the attribute names at indexes 5 to 17, falls to
	 * default and is skipped whole.
	 */
	@Override
	protected void readContent(XmlReader baseXmlReader) 
	{
		String elementName = baseXmlReader.getName();
		readAttributes(baseXmlReader);
		if (baseXmlReader.isEmptyElement()) 
			return;
		
		boolean skipped = false;
		// after skipElement the reader already sits on the next node
		while ((skipped && !baseXmlReader.isEof()) || baseXmlReader.read())
		{
			if (baseXmlReader.getNodeType() == 15  && StringExtensions.equals(baseXmlReader.getName(), elementName))
				break;
			
			skipped = false;
			switch (baseXmlReader.getNodeType())
			{
				case 1:
					switch (attrNames.indexOf(baseXmlReader.getLocalName()))
					{
						case 0:
							// readString returns the text that starts the formula. While the
							// reader is not on a node of type 15, the loop keeps reading and
							// appending text, so pieces such as "A1" and ">0" split by another
							// node join into "A1>0".
							String formula = baseXmlReader.readString();
							// If the reader still reports an empty element, nothing is added to
							// formulas.
							if (baseXmlReader.isEmptyElement()) continue;
							while (baseXmlReader.getNodeType() != 15)
							{
								baseXmlReader.read();
								formula = StringExtensions.concat(formula, baseXmlReader.readString());
							}
							formulas.addItem(formula);
							continue;
						case 1:
							// Each child class consumes its own element. A repeated colorScale,
							// dataBar, iconSet or extLst replaces the earlier one, since a single
							// field holds each.
							colorScale = new ColorScaleElement(baseXmlReader);
							continue;
						case 2:
							dataBar = new DataBarElementData(baseXmlReader);
							continue;
						case 3:
							iconSet = new IconSet(baseXmlReader);
							continue;
						case 4:
							extLst = new ExtensionList2(baseXmlReader);
							continue;
						default:
							baseXmlReader.skipElement();
							skipped = true;
							continue;
					}
			}
		}
	}

	/**
	 * Attributes are matched by local name first, with resolveName as a second try in the switch
	 * below. Namespace declarations and names that match neither pass are ignored. moveToElement
	 * returns the reader to the element before readContent tests isEmptyElement.
	 */
	private void readAttributes(XmlReader baseXmlReader) 
	{
		while (baseXmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(baseXmlReader.getAttributePrefix())) continue;
			int index = attrNames.indexOf(baseXmlReader.getLocalName());
			boolean ready = true;
			switch (index)
			{
				case 5:
					type = CfRuleTypeConverter.parse(baseXmlReader.getValue());
					break;
				case 6:
					// Unsigned values (dxfId here, rank below) are masked to their low 32 bits as
					// a non-negative long. A parsed value of 4294967295 equals the absent sentinel
					// and is not written back.
					dxfId = XmlNumberConverter.parseUnsignedInt(baseXmlReader.getValue()) & 4294967295L;
					break;
				case 7:
					priority = XmlNumberConverter.parseInt(baseXmlReader.getValue());
					break;
				case 8:
					stopIfTrue = XmlNumberConverter.parseBoolean(baseXmlReader.getValue());
					break;
				case 9:
					aboveAverage = XmlNumberConverter.parseBoolean(baseXmlReader.getValue());
					break;
				case 10:
					percent = XmlNumberConverter.parseBoolean(baseXmlReader.getValue());
					break;
				case 11:
					bottom = XmlNumberConverter.parseBoolean(baseXmlReader.getValue());
					break;
				case 12:
					operator = CfOperatorConverter.parseComparisonOperator(baseXmlReader.getValue());
					break;
				case 13:
					text = baseXmlReader.getValue();
					break;
				case 14:
					timePeriod = TimePeriodConverter.parse(baseXmlReader.getValue());
					break;
				case 15:
					rank = XmlNumberConverter.parseUnsignedInt(baseXmlReader.getValue()) & 4294967295L;
					break;
				case 16:
					stdDev = XmlNumberConverter.parseInt(baseXmlReader.getValue());
					break;
				case 17:
					equalAverage = XmlNumberConverter.parseBoolean(baseXmlReader.getValue());
					break;
				default:
					ready = false;
					break;
			}
			if (!ready)
			{
				switch (attrNames.indexOf(resolveName(baseXmlReader)))
				{
					case 5:
						type = CfRuleTypeConverter.parse(baseXmlReader.getValue());
						continue;
					case 6:
						dxfId = XmlNumberConverter.parseUnsignedInt(baseXmlReader.getValue()) & 4294967295L;
						continue;
					case 7:
						priority = XmlNumberConverter.parseInt(baseXmlReader.getValue());
						continue;
					case 8:
						stopIfTrue = XmlNumberConverter.parseBoolean(baseXmlReader.getValue());
						continue;
					case 9:
						aboveAverage = XmlNumberConverter.parseBoolean(baseXmlReader.getValue());
						continue;
					case 10:
						percent = XmlNumberConverter.parseBoolean(baseXmlReader.getValue());
						continue;
					case 11:
						bottom = XmlNumberConverter.parseBoolean(baseXmlReader.getValue());
						continue;
					case 12:
						operator = CfOperatorConverter.parseComparisonOperator(baseXmlReader.getValue());
						continue;
					case 13:
						text = baseXmlReader.getValue();
						continue;
					case 14:
						timePeriod = TimePeriodConverter.parse(baseXmlReader.getValue());
						continue;
					case 15:
						rank = XmlNumberConverter.parseUnsignedInt(baseXmlReader.getValue()) & 4294967295L;
						continue;
					case 16:
						stdDev = XmlNumberConverter.parseInt(baseXmlReader.getValue());
						continue;
					case 17:
						equalAverage = XmlNumberConverter.parseBoolean(baseXmlReader.getValue());
						continue;
				}
			}
		}
		baseXmlReader.moveToElement();
	}

	/**
	 * type, operator and timePeriod hold codes from their converters; 0 is the default and is
	 * never written.
	 */
	private int type;
	private long dxfId;
	/**
	 * Left out of setDefaults, so it stays at Java's 0 unless parsed or otherwise assigned;
	 * writeXml emits it on every call.
	 */
	private int priority;
	private boolean stopIfTrue;
	/**
	 * Defaults to true, the only boolean here that does, so it is written only when false, as "0".
	 */
	private boolean aboveAverage;
	private boolean percent;
	private boolean bottom;
	private int operator;
	/**
	 * null means absent; writeXml writes text only when it is non-null.
	 */
	private String text;
	private int timePeriod;
	private long rank;
	private int stdDev;
	private boolean equalAverage;
	/**
	 * Formula strings in document order, each written back as its own "formula" element.
	 */
	private List<String> formulas;
	private ColorScaleElement colorScale;
	private DataBarElementData dataBar;
	private IconSet iconSet;
	private ExtensionList2 extLst;

	public CfRuleElementData(XmlReader XmlReader)
	{
		readFrom(XmlReader);
	}

	public CfRuleElementData()
	{
		initialize();
	}

	/**
	 * These values are the baseline writeXml compares against, and a field still at its default is
	 * left out of the output. With every field at these defaults and priority at 0, only
	 * priority="0" is written.
	 */
	@Override
	protected void setDefaults() 
	{
		type = 0;
		// 0xFFFFFFFF marks dxfId and rank as absent
		dxfId = 4294967295L;
		stopIfTrue = false;
		aboveAverage = true;
		percent = false;
		bottom = false;
		operator = 0;
		timePeriod = 0;
		rank = 4294967295L;
		stdDev = 0;
		equalAverage = false;
		formulas = new List<String>();
	}

	private ColorScaleElement.ColorScaleAddDelegate addColorScaleDelegate;
	private ColorScaleElement.ColorScaleSetDelegate setColorScaleDelegate;
	private DataBarElementData.DataBarAddDelegate addDataBarDelegate;
	private DataBarElementData.DataBarSetDelegate setDataBarDelegate;
	private IconSet.AddCfvoDelegate addIconSetDelegate;
	private IconSet.AppendCfvoDelegate setIconSetDelegate;
	private ExtensionList2.ExtLstAddDelegate addExtLstDelegate;
	private ExtensionList2.ExtLstSetDelegate setExtLstDelegate;
	/**
	 * Each delegate supplies a fixed identifier through getDelegateId. Only setExtLstDelegate adds
	 * behavior: its apply stores the given list through setExtLst.
	 */
	@Override
	protected void initDelegates() 
	{
		addColorScaleDelegate = new ColorScaleElement.ColorScaleAddDelegate() 
		{
			@Override
			public String getDelegateId() 
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfRuleElementData.AddColorScaleInternal()";
			}
		};
		setColorScaleDelegate = new ColorScaleElement.ColorScaleSetDelegate() 
		{
			@Override
			public String getDelegateId() 
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfRuleElementData.SetColorScaleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorScaleElementData)";
			}
		};
		addDataBarDelegate = new DataBarElementData.DataBarAddDelegate() 
		{
			@Override
			public String getDelegateId() 
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfRuleElementData.AddDataBarInternal()";
			}
		};
		setDataBarDelegate = new DataBarElementData.DataBarSetDelegate() 
		{
			@Override
			public String getDelegateId() 
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfRuleElementData.SetDataBarInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DataBarElementData)";
			}
		};
		addIconSetDelegate = new IconSet.AddCfvoDelegate() 
		{
			@Override
			public String getDelegateId() 
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfRuleElementData.AddIconSetInternal()";
			}
		};
		setIconSetDelegate = new IconSet.AppendCfvoDelegate() 
		{
			@Override
			public String getDelegateId() 
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfRuleElementData.SetIconSetInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IconSetElementData)";
			}
		};
		addExtLstDelegate = new ExtensionList2.ExtLstAddDelegate() 
		{
			@Override
			public String getDelegateId() 
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfRuleElementData.AddExtLstInternal()";
			}
		};
		setExtLstDelegate = new ExtensionList2.ExtLstSetDelegate() 
		{
			@Override
			public String getDelegateId() 
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfRuleElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
			}
			@Override
			public void apply(ExtensionList2 item) 
			{
				setExtLst(item);
			}
		};
	}

	@Override
	protected void createChildren() 
	{
		
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String localName) 
	{
		uriResolver.addRelationship(prefix, localName, null);
		if (type != 0) 
			uriResolver.setAttributeValue("type", CfRuleTypeConverter.format(type));
		// Same 32-bit sentinel test as for rank below: 4294967295 means no dxfId.
		if ((dxfId & 4294967295L) != 4294967295L) 
			uriResolver.setAttributeValue("dxfId", XmlNumberConverter.formatUnsignedInt(dxfId));
		uriResolver.setAttributeValue("priority", XmlNumberConverter.formatInt(priority));
		// Inside each boolean guard the ternary can give only one result: "1" for stopIfTrue,
		// percent, bottom and equalAverage, and "0" for aboveAverage.
		if (stopIfTrue) 
			uriResolver.setAttributeValue("stopIfTrue", stopIfTrue ? "1" : "0");
		if (!aboveAverage) 
			uriResolver.setAttributeValue("aboveAverage", aboveAverage ? "1" : "0");
		if (percent) 
			uriResolver.setAttributeValue("percent", percent ? "1" : "0");
		if (bottom) 
			uriResolver.setAttributeValue("bottom", bottom ? "1" : "0");
		if (operator != 0) 
			uriResolver.setAttributeValue("operator", CfOperatorConverter.formatComparisonOperator(operator));
		if (text != null) 
			uriResolver.setAttributeValue("text", text);
		if (timePeriod != 0) 
			uriResolver.setAttributeValue("timePeriod", TimePeriodConverter.format(timePeriod));
		if ((rank & 4294967295L) != 4294967295L) 
			uriResolver.setAttributeValue("rank", XmlNumberConverter.formatUnsignedInt(rank));
		if (stdDev != 0) 
			uriResolver.setAttributeValue("stdDev", XmlNumberConverter.formatInt(stdDev));
		if (equalAverage) 
			uriResolver.setAttributeValue("equalAverage", equalAverage ? "1" : "0");
		// Formulas are written after all attributes and before the optional children. The iterator
		// is disposed in finally when it implements IDisposable.
		Iterator iterator = formulas.iterator();
		try
		{
			while (iterator.hasNext())
				writeStringElement("ssml", uriResolver, "formula", (String) iterator.next(), true);
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		// The optional children follow in this fixed order, and a null field is simply left out.
		if (colorScale != null)
			colorScale.writeXml("ssml", uriResolver, "colorScale");
		if (dataBar != null)
			dataBar.writeXml("ssml", uriResolver, "dataBar");
		if (iconSet != null)
			iconSet.writeXml("ssml", uriResolver, "iconSet");
		if (extLst != null)
			extLst.writeXml("ssml", uriResolver, "extLst");
		uriResolver.finish();
	}

	/**
	 * Replaces any list read from the input; writeXml writes the new one last.
	 */
	private void setExtLst(ExtensionList2 item) 
	{
		extLst = item;
	}
	/**
	 * Indexes 0 to 4 are child element names and 5 to 17 are attribute names. The case labels in
	 * readContent and readAttributes depend on this order, so inserting a name shifts them all.
	 */
	private static final NameIndex attrNames = new NameIndex("formula", "colorScale", "dataBar", "iconSet", "extLst", "type", "dxfId", "priority", "stopIfTrue", "aboveAverage", "percent", "bottom", "operator", "text", "timePeriod", "rank", "stdDev", "equalAverage");

	public abstract static class AppendDelegate extends ConversionBase
	{
	}
	public abstract static class AddDelegate extends ConversionBase
	{
	}
}
