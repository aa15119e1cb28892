/*
 * Reads and writes a calculation-settings element. Five boolean flags and an unsigned null-year
 * come from attributes. Optional null-date and iteration children are each parsed by their own
 * class from the same reader. readContent first captures the element's name, lets readAttributes
 * fill the fields, then walks child nodes until the matching end tag, skipping unknown children.
 * writeXml emits the flags in a fixed order, leaving out those that hold their default, then
 * writes any non-null children and closes the element.
 */
package com.aspose.slides.internal.odf;

/**
 * 	Calculation Settings Element
 * 
 */
public class CalculationSettingsElement extends BaseElement
{


	/**
	 * 	case-sensitive
	 * 
	 */
	private boolean caseSensitive;

	/**
	 * 	precision-as-shown
	 * 
	 */
	private boolean precisionAsShown;

	/**
	 * 	search-criteria-must-apply-to-whole-cell
	 * 
	 */
	private boolean searchCriteriaWholeCell;

	/**
	 * 	automatic-find-labels
	 * 
	 */
	private boolean automaticFindLabels;

	/**
	 * 	use-regular-expressions
	 * 
	 */
	private boolean useRegularExpressions;

	/**
	 * 	null-year
	 * 
	 */
	private long nullYear;

	/**
	 * 	null-date
	 * 
	 */
	private CellValue nullDate;

	/**
	 * 	iteration
	 * 
	 */
	private TableSolverSettings iteration;

	/**
	 * 	Delegate for adding the null-date child.
	 * 
	 */
	private CellValue.DelegateFactory addNullDateDelegate;

	/**
	 * 	Delegate for setting the null-date child.
	 * 
	 */
	private CellValue.DelegateBase setNullDateDelegate;

	/**
	 * 	Delegate for adding the iteration child.
	 * 
	 */
	private TableSolverSettings.AddDelegate addIterationDelegate;

	/**
	 * 	Delegate for setting the iteration child.
	 * 
	 */
	private TableSolverSettings.SetDelegate setIterationDelegate;

	/**
	 * 	Delegate for adding this element to its parent.
	 * 
	 */
	public abstract static class CalculationSettingsAdder extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	/**
	 * 	Delegate for setting this element on its parent.
	 * 
	 */
	public abstract static class CalculationSettingsSetter extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	private static final com.aspose.slides.internal.events2.NameIndex attributeNames;

	static {
		// Child local names and qualified attribute names share this one index: positions 0 and 1
		// are children, 2 to 7 attributes. Each position is a case label in readContent or
		// readAttributes, so reordering the list means renumbering both switches.
		attributeNames = new com.aspose.slides.internal.events2.NameIndex("null-date","iteration","table:case-sensitive","table:precision-as-shown","table:search-criteria-must-apply-to-whole-cell","table:automatic-find-labels","table:use-regular-expressions","table:null-year");
	}
	protected @Override void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// read child elements until the end tag of this element
		boolean skipRead = false;
		// Taken before readAttributes moves the reader onto attributes, where the local name would
		// be an attribute's; the loop below stops on an end tag with this name.
		java.lang.String rootElement = reader.getLocalName();
		readAttributes(reader);
		// A self-closing element has no children and no end tag, so reading on would run past it;
		// nullDate and iteration keep whatever they held.
		if (reader.isEmptyElement()) return;
		// node type 15 marks an end tag, 1 an element
		while ((skipRead && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName() , rootElement)))
		{
			// When the previous pass called skip, the reader already sits on the next node, so the
			// loop condition tests that node instead of calling read; the flag is cleared before
			// the next decision.
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					case 0 :
						// Each child is built by its own constructor from the reader standing on
						// the child's start tag; a second child of the same name replaces the
						// first.
						nullDate = new CellValue(reader);
						break;
					case 1 :
						iteration = new TableSolverSettings(reader);
						break;
					default :
						// An unknown child is skipped whole, with all its descendants.
						reader.skip();
						skipRead = true;
						break;
				}
			}
		}// end while

	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// read attributes on current element
		while (reader.moveToNextAttribute())
		{
			// skip xmlns attributes
			if ("xmlns".equals(reader.getPrefix())) continue;
			boolean isNamedAttr = true;
			// The first lookup uses the qualified name as written, for example table:null-year; a
			// miss clears isNamedAttr, so the name from resolveName gets a second try, and an
			// attribute matching neither is ignored.
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 2 :
					caseSensitive = com.aspose.slides.ms.System.Xml.XmlConvert.parseBoolean(reader.getValue());
					break;
				case 3 :
					precisionAsShown = com.aspose.slides.ms.System.Xml.XmlConvert.parseBoolean(reader.getValue());
					break;
				case 4 :
					searchCriteriaWholeCell = com.aspose.slides.ms.System.Xml.XmlConvert.parseBoolean(reader.getValue());
					break;
				case 5 :
					automaticFindLabels = com.aspose.slides.ms.System.Xml.XmlConvert.parseBoolean(reader.getValue());
					break;
				case 6 :
					useRegularExpressions = com.aspose.slides.ms.System.Xml.XmlConvert.parseBoolean(reader.getValue());
					break;
				case 7 :
					// The mask keeps the low 32 bits, so the long holds an unsigned value from 0
					// to 4294967295.
					nullYear = com.aspose.slides.ms.System.Xml.XmlConvert.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;
				default :
					isNamedAttr = false;
					break;
			}
			// retry with the resolved attribute name
			if (!isNamedAttr) {
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 2 :
						caseSensitive = com.aspose.slides.ms.System.Xml.XmlConvert.parseBoolean(reader.getValue());
						break;
					case 3 :
						precisionAsShown = com.aspose.slides.ms.System.Xml.XmlConvert.parseBoolean(reader.getValue());
						break;
					case 4 :
						searchCriteriaWholeCell = com.aspose.slides.ms.System.Xml.XmlConvert.parseBoolean(reader.getValue());
						break;
					case 5 :
						automaticFindLabels = com.aspose.slides.ms.System.Xml.XmlConvert.parseBoolean(reader.getValue());
						break;
					case 6 :
						useRegularExpressions = com.aspose.slides.ms.System.Xml.XmlConvert.parseBoolean(reader.getValue());
						break;
					case 7 :
						nullYear = com.aspose.slides.ms.System.Xml.XmlConvert.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
						break;
					default :
						break;
				}
			}
		}
		// Returns the reader from the last attribute to the element node, which readContent needs
		// for isEmptyElement and for read to continue to the children.
		reader.moveToElement();
	}

	/**
	 * Builds the element through the inherited readFrom; readContent expects the reader on this
	 * element's start tag, since it takes the root name from it.
	 */
	public CalculationSettingsElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public CalculationSettingsElement()
	{
		initialize();
	}

	/**
	 * These values must match the conditions in writeXml, which leaves each attribute out while it
	 * holds its default. caseSensitive is set here too but is always written.
	 */
	protected @Override void setDefaults()
	{
		caseSensitive = true;
		precisionAsShown = false;
		searchCriteriaWholeCell = true;
		automaticFindLabels = true;
		useRegularExpressions = true;
		nullYear = 1930;
	}

	/**
	 * Each delegate only returns a fixed identifier string naming the add or set routine for one
	 * child; no parsing or writing happens in them.
	 */
	protected @Override void initDelegates()
	{
		addNullDateDelegate = new CellValue.DelegateFactory() {
		@Override
		public java.lang.String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CalculationSettingsElementData.AddNullDateInternal()";
		}
		};
		setNullDateDelegate = new CellValue.DelegateBase() {
		@Override
		public java.lang.String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CalculationSettingsElementData.SetNullDateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_NullDateElementData)";
		}
		};
		addIterationDelegate = new TableSolverSettings.AddDelegate() {
		@Override
		public java.lang.String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CalculationSettingsElementData.AddIterationInternal()";
		}
		};
		setIterationDelegate = new TableSolverSettings.SetDelegate() {
		@Override
		public java.lang.String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CalculationSettingsElementData.SetIterationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_IterationElementData)";
		}
		};
	}

	/**
	 * Creates nothing, so null-date and iteration are optional here, and writeXml writes each one
	 * only when it is non-null.
	 */
	protected @Override void createChildren()
	{
	}

	public @Override void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, java.lang.String elementName)
	{
		// Opens the element under prefix and elementName. Every attribute must be set before any
		// child is written, since each child's writeXml opens and closes its own element the same
		// way.
		uriResolver.addRelationship(prefix, elementName, null);
		uriResolver.setAttributeValue("table:case-sensitive", caseSensitive ? "true" : "false");
		// Each condition passes only for the non-default value, so the ternary always yields the
		// same string: true on this line, false on the next three.
		if (precisionAsShown) uriResolver.setAttributeValue("table:precision-as-shown", precisionAsShown ? "true" : "false");
		if (!searchCriteriaWholeCell) uriResolver.setAttributeValue("table:search-criteria-must-apply-to-whole-cell", searchCriteriaWholeCell ? "true" : "false");
		if (!automaticFindLabels) uriResolver.setAttributeValue("table:automatic-find-labels", automaticFindLabels ? "true" : "false");
		if (!useRegularExpressions) uriResolver.setAttributeValue("table:use-regular-expressions", useRegularExpressions ? "true" : "false");
		// Example: nullYear 1930 writes nothing, while 1900 writes table:null-year as 1900.
		if ((nullYear & 0xFFFFFFFFL) != 1930) uriResolver.setAttributeValue("table:null-year", com.aspose.slides.ms.System.Xml.XmlConvert.formatUInt32(nullYear));
		if (nullDate != null) nullDate.writeXml("table", uriResolver, "null-date");
		if (iteration != null) iteration.writeXml("table", uriResolver, "iteration");
		// Closes the element opened by addRelationship; each writeXml pairs these two calls.
		uriResolver.endElement();
	}

}
