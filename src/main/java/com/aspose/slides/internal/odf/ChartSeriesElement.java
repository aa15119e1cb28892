/*
 * Reads and writes one chart series element. It holds five optional string attributes (values
 * range, label address, class, attached axis and style name), lists of domain and data-point
 * children, and single mean-value, regression-curve and error-indicator children. readContent
 * walks the attributes first, then scans the children until the node that matches the start name,
 * building each known child from the reader and skipping the rest. setDefaults must have created
 * the two lists before readContent or writeXml uses them. writeXml writes the non-null attributes,
 * then the children in a fixed order, whatever order they were read in.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ChartSeriesElement extends com.aspose.slides.internal.odf.BaseElement
{
	/**
	 * The five attribute values stay as raw strings and are written back only when they are
	 * non-null.
	 */
	private String valuesCellRange;
	private String labelCellAddress;
	private String chartClass;
	private String attachedAxis;
	private String styleName;

	/**
	 * Each domain child that is read is appended here in document order, and writeXml writes the
	 * domains back in that same order.
	 */
	private com.aspose.slides.Collections.Generic.List<OdfCellRangeWriter> domains;
	/**
	 * Each of these children is kept once; a repeated child in the input replaces the earlier one.
	 */
	private com.aspose.slides.internal.odf.SeriesStyleElement meanValue;
	private com.aspose.slides.internal.odf.AxisStyleElement regressionCurve;
	private com.aspose.slides.internal.odf.OdfStyleNameWriter errorIndicator;
	/**
	 * Every data-point child is appended in document order.
	 */
	private com.aspose.slides.Collections.Generic.List<OdfRepeatedValueWriter> dataPoints;

	/**
	 * All delegate fields are set in initDelegates, and each only reports a fixed identifier
	 * string.
	 */
	private OdfCellRangeWriter.Adder addDomainDelegate;
	private OdfCellRangeWriter.Setter appendDomainDelegate;

	private SeriesStyleElement.AddDelegate addMeanValueDelegate;
	private SeriesStyleElement.SetDelegate setMeanValueDelegate;

	private com.aspose.slides.internal.odf.AxisStyleElement.AddDelegate addRegressionCurveDelegate;
	private com.aspose.slides.internal.odf.AxisStyleElement.SetDelegate setRegressionCurveDelegate;

	private com.aspose.slides.internal.odf.OdfStyleNameWriter.Adder addErrorIndicatorDelegate;
	private com.aspose.slides.internal.odf.OdfStyleNameWriter.Setter setErrorIndicatorDelegate;

	private com.aspose.slides.internal.odf.OdfRepeatedValueWriter.Adder addDataPointDelegate;
	private com.aspose.slides.internal.odf.OdfRepeatedValueWriter.Setter appendDataPointDelegate;

	/**
	 * One lookup serves both kinds of name: indices 0 to 4 are child element names without a
	 * prefix, and 5 to 9 are prefixed attribute names. Neither switch has cases for the other
	 * range, so an attribute whose local name is "domain" gets index 0 and is ignored.
	 */
	private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex("domain",
			"mean-value", "regression-curve", "error-indicator", "data-point", "chart:values-cell-range-address",
			"chart:label-cell-address", "chart:class", "chart:attached-axis", "chart:style-name");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// Taken before the attribute walk, so the loop can stop at the node of type 15 that
		// carries this name.
		String startName = reader.getName();
		this.readAttributes(reader);
		// An empty element has no children, and returning here keeps the loop from reading past it
		// into what follows.
		if (reader.isEmptyElement())
			return;
		boolean skipped = false;
		// After reader.skip() the reader already sits on the next node, so the loop re-examines it
		// without calling read(). Calling read() there would step over a sibling element.
		while (skipped || reader.read())
		{
			skipped = false;
			if (reader.getNodeType() == 15
					&& com.aspose.slides.ms.System.StringUtil.isSameName(reader.getName(), startName))
				break;
			if (reader.getNodeType() == 1)
			{
				// Child elements are looked up by their name without prefix, while attributes are
				// looked up by local name first.
				switch (attributeNames.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
				{
					// For "chart:domain", indexOf(':') is 5, so substring(6) gives "domain", which
					// is index 0. A name with no colon gives -1 from indexOf, and the whole name
					// is used.
					case (int) 0:
					{

						// Each domain is built from the reader by its own class and appended, so
						// several domains accumulate.
						OdfCellRangeWriter domain = new OdfCellRangeWriter(reader);
						this.domains.addItem(domain);
						break;
					}
					case (int) 1:
					{

						// If the input repeats mean-value, regression-curve or error-indicator,
						// the last one read is the one kept.
						this.meanValue = new SeriesStyleElement(reader);
						break;
					}
					case (int) 2:
					{

						this.regressionCurve = new AxisStyleElement(reader);
						break;
					}
					case (int) 3:
					{

						this.errorIndicator = new OdfStyleNameWriter(reader);
						break;
					}
					case (int) 4:
					{

						// Data points accumulate in the list like domains, so none is lost when
						// there are several.
						OdfRepeatedValueWriter dataPoint = new OdfRepeatedValueWriter(reader);
						this.dataPoints.addItem(dataPoint);
						break;
					}

					default:
					{

						// Unknown children are skipped together with their whole subtree.
						reader.skip();
						skipped = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * Visits each attribute of the current element, matching the local name first and the
	 * resolveName result second, and drops names that match neither. It returns to the element at
	 * the end, so the isEmptyElement check and the child scan in readContent start from the
	 * element node.
	 */
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations named xmlns are not series data.
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			boolean parsed = true;
			switch (attributeNames.indexOf(reader.getAttributeLocalName()))
			{
				case (int) 5:
				{

					this.valuesCellRange = reader.getAttributeValue();
					break;
				}
				case (int) 6:
				{

					this.labelCellAddress = reader.getAttributeValue();
					break;
				}
				case (int) 7:
				{

					this.chartClass = reader.getAttributeValue();
					break;
				}
				case (int) 8:
				{

					this.attachedAxis = reader.getAttributeValue();
					break;
				}
				case (int) 9:
				{

					this.styleName = reader.getAttributeValue();
					break;
				}

				default:
				{

					parsed = false;
					break;
				}
			}
			// The second attempt uses the name from resolveName and assigns the same fields as the
			// first switch.
			if (!parsed)
			{
				switch (attributeNames.indexOf(this.resolveName(reader)))
				{
					case (int) 5:
					{

						this.valuesCellRange = reader.getAttributeValue();
						break;
					}
					case (int) 6:
					{

						this.labelCellAddress = reader.getAttributeValue();
						break;
					}
					case (int) 7:
					{

						this.chartClass = reader.getAttributeValue();
						break;
					}
					case (int) 8:
					{

						this.attachedAxis = reader.getAttributeValue();
						break;
					}
					case (int) 9:
					{

						this.styleName = reader.getAttributeValue();
						break;
					}

					default:
						break;
				}
			}
		}
		reader.moveToElement();
	}

	/**
	 * This constructor builds the element from the reader through readFrom, while the no-argument
	 * constructor goes through initialize instead.
	 */
	public ChartSeriesElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public ChartSeriesElement()
	{
		initialize();
	}

	/**
	 * Creates the two lists that readContent appends to and writeXml iterates. Both use them
	 * without a null check, so this must run before either of them.
	 */
	@Override
	protected void setDefaults()
	{

		this.domains = new com.aspose.slides.Collections.Generic.List<OdfCellRangeWriter>();
		this.dataPoints = new com.aspose.slides.Collections.Generic.List<OdfRepeatedValueWriter>();
	}

	/**
	 * Builds ten delegate objects, an add and a set or append pair for each of the five child
	 * kinds. Each only returns a fixed identifier string from getDelegateId.
	 */
	@Override
	protected void initDelegates()
	{

		this.addDomainDelegate = new OdfCellRangeWriter.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SeriesElementData.AddDomainInternal()";
			}
		};
		this.appendDomainDelegate = new OdfCellRangeWriter.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SeriesElementData.AppendDomainInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_DomainElementData)";
			}
		};
		this.addMeanValueDelegate = new com.aspose.slides.internal.odf.SeriesStyleElement.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SeriesElementData.AddMeanValueInternal()";
			}
		};
		this.setMeanValueDelegate = new com.aspose.slides.internal.odf.SeriesStyleElement.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SeriesElementData.SetMeanValueInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_MeanValueElementData)";
			}
		};
		this.addRegressionCurveDelegate = new com.aspose.slides.internal.odf.AxisStyleElement.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SeriesElementData.AddRegressionCurveInternal()";
			}
		};
		this.setRegressionCurveDelegate = new com.aspose.slides.internal.odf.AxisStyleElement.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SeriesElementData.SetRegressionCurveInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_RegressionCurveElementData)";
			}
		};
		this.addErrorIndicatorDelegate = new com.aspose.slides.internal.odf.OdfStyleNameWriter.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SeriesElementData.AddErrorIndicatorInternal()";
			}
		};
		this.setErrorIndicatorDelegate = new com.aspose.slides.internal.odf.OdfStyleNameWriter.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SeriesElementData.SetErrorIndicatorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_ErrorIndicatorElementData)";
			}
		};
		this.addDataPointDelegate = new com.aspose.slides.internal.odf.OdfRepeatedValueWriter.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SeriesElementData.AddDataPointInternal()";
			}
		};
		this.appendDataPointDelegate = new com.aspose.slides.internal.odf.OdfRepeatedValueWriter.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SeriesElementData.AppendDataPointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_DataPointElementData)";
			}
		};
	}

	/**
	 * There is nothing to create here: the lists come from setDefaults, and the single children
	 * come from readContent.
	 */
	@Override
	protected void createChildren()
	{

	}

	/**
	 * Output order is fixed: the attributes come first, then domains, mean-value,
	 * regression-curve, error-indicator and data points, all with the chart prefix. For example, a
	 * series read with a data point before its domain is written with the domain first.
	 */
	@Override
	public void writeXml(String tagPrefix, com.aspose.slides.internal.markup.RelationshipUriResolver output,
			String tagName)
	{
		output.addRelationship(tagPrefix, tagName, null);

		if (this.valuesCellRange != null)
			output.setAttributeValue("chart:values-cell-range-address", this.valuesCellRange);
		if (this.labelCellAddress != null)
			output.setAttributeValue("chart:label-cell-address", this.labelCellAddress);
		if (this.chartClass != null)
			output.setAttributeValue("chart:class", this.chartClass);
		if (this.attachedAxis != null)
			output.setAttributeValue("chart:attached-axis", this.attachedAxis);
		if (this.styleName != null)
			output.setAttributeValue("chart:style-name", this.styleName);
		// The iterator is disposed in the finally block when it implements IDisposable, so
		// disposal still happens if writing a domain throws.
		Iterator domainIterator = this.domains.iterator();
		try
		{
			while (domainIterator.hasNext())
			{
				((OdfCellRangeWriter) domainIterator.next()).writeXml("chart", output, "domain");
			}
		}
		finally
		{
			if (com.aspose.slides.internal.common.TypeUtils.isInstance(domainIterator, IDisposable.class))
				((IDisposable) domainIterator).dispose();
		}
		if (this.meanValue != null)
			this.meanValue.writeXml("chart", output, "mean-value");
		if (this.regressionCurve != null)
			this.regressionCurve.writeXml("chart", output, "regression-curve");
		if (this.errorIndicator != null)
			this.errorIndicator.writeXml("chart", output, "error-indicator");
		// The data points use the same disposal pattern as the domains.
		Iterator dataPointIterator = this.dataPoints.iterator();
		try
		{
			while (dataPointIterator.hasNext())
			{
				((OdfRepeatedValueWriter) dataPointIterator.next()).writeXml("chart", output, "data-point");
			}
		}
		finally
		{
			if (com.aspose.slides.internal.common.TypeUtils.isInstance(dataPointIterator, IDisposable.class))
				((IDisposable) dataPointIterator).dispose();
		}
		// Closes the element that addRelationship opened at the top.
		output.endElement();
	}

	/**
	 * AddDelegate and SetDelegate add nothing to ConversionBase beyond a public no-argument
	 * constructor.
	 */
	public static abstract class AddDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
		public AddDelegate()
		{
			super();
		}
	}

	public static abstract class SetDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
		public SetDelegate()
		{
			super();
		}
	}
}
