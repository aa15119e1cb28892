/*
 * Models a database range with sixteen names in one lookup table: the first six are child elements
 * read in readContent and the last ten are attributes read in readAttributes. Parsing keeps one
 * source (SQL, query or table), one filter, one sort and one subtotal-rules child, each built
 * straight from the reader. writeXml sets the attributes, leaving out booleans that equal the
 * values from setDefaults, and then writes the source picked by its stored name, followed by
 * filter, sort and subtotal rules. createSource, reached through sourceAdder, builds an empty
 * source of a named kind and refuses a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DatabaseRange extends ElementBase
{
	/**
	 * Empty marker types; DatabaseRanges declares its rangeAdder and rangeSetter fields with these
	 * types.
	 */
	public static abstract class DelegateSetter extends ConversionBase
	{
	}
	public static abstract class DelegateAdder extends ConversionBase
	{
	}

	private String name;
	private boolean selection;
	private boolean keepStylesOnUpdate;
	private boolean keepSizeOnUpdate;
	private boolean persistentData;
	/**
	 * Integer code produced by OrientationCodes.parse and turned back into text by
	 * OrientationCodes.format; setDefaults starts it at 0.
	 */
	private int orientation;
	private boolean containsHeader;
	private boolean displayFilterButtons;
	private String targetRangeAddress;
	private boolean refreshDelay;
	/**
	 * Holds the single source child paired with its element name; that name later picks the cast
	 * in writeXml.
	 */
	private NamedElement2 source;
	private FilterElement filter;
	private SortElement sort;
	private SubtotalRulesElement subtotalRules;
	private NamedElement2.ElementFactory sourceAdder;
	private FilterElement.ExpressionResolverBase filterAdder;
	private FilterElement.ExpressionBase filterSetter;
	private SortElement.SortElementAddDelegate sortAdder;
	private SortElement.SortElementAppendDelegate sortSetter;
	private SubtotalRulesElement.DelegateAdder subtotalRulesAdder;
	private SubtotalRulesElement.DelegateSetter subtotalRulesSetter;

	/**
	 * Indices 0-5 are child element local names and 6-15 are qualified attribute names, so
	 * readContent switches on 0-5, readAttributes on 6-15, and writeXml and createSource on 0-2.
	 */
	private static final NameIndex attributes = new NameIndex(
		"database-source-sql", 
		"database-source-query", 
		"database-source-table",
		"filter", 
		"sort", 
		"subtotal-rules", 
		"table:name", 
		"table:is-selection", 
		"table:on-update-keep-styles", 
		"table:on-update-keep-size", 
		"table:has-persistent-data", 
		"table:orientation", 
		"table:contains-header", 
		"table:display-filter-buttons", 
		"table:target-range-address", 
		"table:refresh-delay");

	@Override
	protected void readContent(XmlReader reader)
	{
		boolean skip = false;
		// Captured before the attributes are read, so the loop can stop on the end tag that has
		// this same local name.
		String name = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		skip = false;
		// after a skip the reader already stands on the next node
		while ((skip && !reader.isEof()) || reader.read())
		{
			skip = false;
			// node type 15 is an end element, 1 a start element
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), name))
			{
				return;
			}
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			switch (attributes.indexOf(reader.getLocalName()))
			{
			// Each source branch replaces any source read earlier, so with two source children the
			// later one is kept; createSource instead throws when a source is already present.
			case 0:
				this.source = new NamedElement2("database-source-sql", new DatabaseSqlSource(reader));
				break;
			case 1:
				this.source = new NamedElement2("database-source-query", new DatabaseQuerySource(reader));
				break;
			case 2:
				this.source = new NamedElement2("database-source-table", new DatabaseTableSource(reader));
				break;
			case 3:
				this.filter = new FilterElement(reader);
				break;
			case 4:
				this.sort = new SortElement(reader);
				break;
			case 5:
				this.subtotalRules = new SubtotalRulesElement(reader);
				break;
			default:
				// Unknown children are skipped with their whole subtree. Indices 6-15 never come
				// up here, because those names carry a "table:" prefix and a local name has none.
				skip = true;
				reader.skip();
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if (("xmlns").equals(reader.getPrefix()))
			{
				continue;
			}
			boolean match =  true;
			// Attributes are matched by qualified name first; "table:orientation" goes through
			// OrientationCodes.parse and the boolean ones through XmlNumberConverter.toBoolean.
			switch (attributes.indexOf(reader.getName()))
			{
			case 6:
				this.name = reader.getValue();
				continue;
			case 7:
				this.selection = XmlNumberConverter.toBoolean(reader.getValue());
				continue;
			case 8:
				this.keepStylesOnUpdate = XmlNumberConverter.toBoolean(reader.getValue());
				continue;
			case 9:
				this.keepSizeOnUpdate = XmlNumberConverter.toBoolean(reader.getValue());
				continue;
			case 10:
				this.persistentData = XmlNumberConverter.toBoolean(reader.getValue());
				continue;
			case 11:
				this.orientation = OrientationCodes.parse(reader.getValue());
				continue;
			case 12:
				this.containsHeader = XmlNumberConverter.toBoolean(reader.getValue());
				continue;
			case 13:
				this.displayFilterButtons = XmlNumberConverter.toBoolean(reader.getValue());
				continue;
			case 14:
				this.targetRangeAddress = reader.getValue();
				continue;
			case 15:
				this.refreshDelay = XmlNumberConverter.toBoolean(reader.getValue());
				continue;
			default:
				match = false;
				break;
			}
			if (!match)
			{
				// Fallback lookup under the name given by the inherited resolveName. It repeats
				// the cases above with break, and a name that is still unmatched, or that lands on
				// index 0-5, is ignored.
				switch (attributes.indexOf(resolveName(reader)))
				{
				case 6:
					this.name = reader.getValue();
					break;
				case 7:
					this.selection = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 8:
					this.keepStylesOnUpdate = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 9:
					this.keepSizeOnUpdate = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 10:
					this.persistentData = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 11:
					this.orientation = OrientationCodes.parse(reader.getValue());
					break;
				case 12:
					this.containsHeader = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 13:
					this.displayFilterButtons = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 14:
					this.targetRangeAddress = reader.getValue();
					break;
				case 15:
					this.refreshDelay = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
			}
		}
		// Puts the reader back on the element node so that readContent's isEmptyElement check
		// applies to the element and not to its last attribute.
		reader.moveToElement();
	}

	public DatabaseRange(XmlReader reader)
	{
		readFrom(reader);
	}

	public DatabaseRange()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults are the values writeXml leaves out. For example, keepSizeOnUpdate starts
		// true, so "table:on-update-keep-size" is written, as "false", only after the field has
		// been set false.
		this.selection = false;
		this.keepStylesOnUpdate = false;
		this.keepSizeOnUpdate = true;
		this.persistentData = true;
		this.orientation = 0;
		this.containsHeader = true;
		this.displayFilterButtons = false;
	}

	@Override
	protected void initDelegates()
	{
		// The only delegate here with behaviour: create forwards the element name to createSource,
		// while the others below only report an identifier string through getDelegateId.
		this.sourceAdder = new NamedElement2.ElementFactory() {
			@Override
			public NamedElement2 create(String name)
			{
				return DatabaseRange.this.createSource(name);
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangeElementData.AddDatabaseSourceInternal(System.String)";
			}
		};
		this.filterAdder = new FilterElement.ExpressionResolverBase() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangeElementData.AddFilterInternal()";
			}
		};
		this.filterSetter = new FilterElement.ExpressionBase() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangeElementData.SetFilterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_FilterElementData)";
			}
		};
		this.sortAdder = new SortElement.SortElementAddDelegate() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangeElementData.AddSortInternal()";
			}
		};
		this.sortSetter = new SortElement.SortElementAppendDelegate() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangeElementData.SetSortInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SortElementData)";
			}
		};
		this.subtotalRulesAdder = new SubtotalRulesElement.DelegateAdder() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangeElementData.AddSubtotalRulesInternal()";
			}
		};
		this.subtotalRulesSetter = new SubtotalRulesElement.DelegateSetter() {

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangeElementData.SetSubtotalRulesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SubtotalRulesElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		// name, orientation, targetRangeAddress and refreshDelay are set on every call; the six
		// other booleans appear only when they differ from setDefaults.
		writer.setAttributeValue("table:name", this.name);
		if (this.selection)
		{
			// Inside this guard the ternary always yields "true"; the guards below that test a
			// negated field likewise always yield "false".
			writer.setAttributeValue("table:is-selection", this.selection ? "true" : "false");
		}
		if (this.keepStylesOnUpdate)
		{
			writer.setAttributeValue("table:on-update-keep-styles", this.keepStylesOnUpdate ? "true" : "false");
		}
		if (!this.keepSizeOnUpdate)
		{
			writer.setAttributeValue("table:on-update-keep-size", this.keepSizeOnUpdate ? "true" : "false");
		}
		if (!this.persistentData)
		{
			writer.setAttributeValue("table:has-persistent-data", this.persistentData ? "true" : "false");
		}
		writer.setAttributeValue("table:orientation", OrientationCodes.format(this.orientation));
		if (!this.containsHeader)
		{
			writer.setAttributeValue("table:contains-header", this.containsHeader ? "true" : "false");
		}
		if (this.displayFilterButtons)
		{
			writer.setAttributeValue("table:display-filter-buttons", this.displayFilterButtons ? "true" : "false");
		}
		writer.setAttributeValue("table:target-range-address", this.targetRangeAddress);
		// refreshDelay has no default in setDefaults and no guard, so it is written even when
		// false.
		writer.setAttributeValue("table:refresh-delay", this.refreshDelay ? "true" : "false");
		// Children follow all the attribute calls, in the fixed order source, filter, sort,
		// subtotal rules, each under the "table" prefix.
		if (this.source != null)
		{
			// The stored name maps back to index 0, 1 or 2 and picks the cast for the element
			// object; a name outside those three writes no source.
			switch (attributes.indexOf(this.source.getName()))
			{
			case 0:
				((DatabaseSqlSource)this.source.getElement()).writeXml("table", writer, this.source.getName());
				break;
			case 1:
				((DatabaseQuerySource)this.source.getElement()).writeXml("table", writer, this.source.getName());
				break;
			case 2:
				((DatabaseTableSource)this.source.getElement()).writeXml("table", writer, this.source.getName());
				break;
			}
		}
		if (this.filter != null)
		{
			this.filter.writeXml("table", writer, "filter");
		}
		if (this.sort != null)
		{
			this.sort.writeXml("table", writer, "sort");
		}
		if (this.subtotalRules != null)
		{
			this.subtotalRules.writeXml("table", writer, "subtotal-rules");
		}
		writer.endElement();
	}

	/**
	 * Example: on a range with no source, createSource("database-source-table") stores and returns
	 * a new wrapper around an empty DatabaseTableSource. A second call throws, and a name such as
	 * "filter" (index 3) throws "Wrong element: filter".
	 */
	private NamedElement2 createSource(String name)
	{
		if (this.source != null)
		{
			throw new com.aspose.slides.exceptions.Exception("DatabaseSource already is initialized.");
		}
		switch (attributes.indexOf(name))
		{
		case 0:
			this.source = new NamedElement2("database-source-sql", new DatabaseSqlSource());
			break;
		case 1:
			this.source = new NamedElement2("database-source-query", new DatabaseQuerySource());
			break;
		case 2:
			this.source = new NamedElement2("database-source-table", new DatabaseTableSource());
			break;
		default:
			throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
		return this.source;
	}
}
