/*
 * Reads and writes a pivot area element: seventeen attributes (pane, four flags, unsigned
 * counters, axis and r:id) plus one nested pivotArea child held as a PivotAreaElement. readContent
 * takes the attributes through readAttributes, then replaces the child with each pivotArea element
 * it meets and skips all others. writeXml writes every attribute that differs from its setDefaults
 * value, r:id when set, and then the child. One NameIndex holds the child name at index 0 and the
 * attribute names at 1–17, so its order drives both the element switch and the attribute switches.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PivotAreaElement2 extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// after a skip the reader already stands on the next node, so no read is needed
		boolean flag = false;
		// Stops at the end tag carrying the start tag's local name or when read() fails, as in the
		// sibling elements.
		while ((flag && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			flag = false;
			if (reader.getNodeType() == 1)
			{
				// Index 0 is the only element case; attribute names that appear as child elements
				// fall to the default and are skipped.
				switch (pivotAreaAttributeNames.indexOf(reader.getLocalName()))
				{
				case 0:
					// A new PivotAreaElement reads the child from the reader and replaces the
					// current one, so with several pivotArea children the last one read is kept.
					child = new PivotAreaElement(reader);
					continue;
				default:
					reader.skip();
					flag = true;
					continue;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean flag = true;
			switch (pivotAreaAttributeNames.indexOf(reader.getName()))
			{
			case 1:
				// pane and axis become ints through their own converters, and the flags go through
				// toBoolean.
				this.pane = PaneTypeConverter.parse(reader.getValue());
				break;
			case 2:
				this.showHeader = XmlNumberConverter.toBoolean(reader.getValue());
				break;
			case 3:
				this.label = XmlNumberConverter.toBoolean(reader.getValue());
				break;
			case 4:
				this.data = XmlNumberConverter.toBoolean(reader.getValue());
				break;
			case 5:
				this.extendable = XmlNumberConverter.toBoolean(reader.getValue());
				break;
			case 6:
				// Masking with 4294967295L keeps only the low 32 bits, so the stored value lies
				// between 0 and 4294967295 as an unsigned 32-bit number; for example "7" stores 7.
				// The other counters below follow the same rule.
				this.count = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
				break;
			case 7:
				this.axis = AxisTypeConverter.parse(reader.getValue());
				break;
			case 8:
				this.dimension = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
				break;
			case 9:
				this.start = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
				break;
			case 10:
				this.min = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
				break;
			case 11:
				this.max = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
				break;
			case 12:
				this.activeRow = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
				break;
			case 13:
				this.activeCol = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
				break;
			case 14:
				this.previousRow = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
				break;
			case 15:
				this.previousCol = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
				break;
			case 16:
				this.click = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
				break;
			case 17:
				this.relationshipId = reader.getValue();
				break;
			default:
				flag = false;
				break;
			}
			// unmatched attribute names are tried again with the resolved name
			if (!flag)
			{
				switch (pivotAreaAttributeNames.indexOf(this.resolveName(reader)))
				{
				case 1:
					this.pane = PaneTypeConverter.parse(reader.getValue());
					continue;
				case 2:
					this.showHeader = XmlNumberConverter.toBoolean(reader.getValue());
					continue;
				case 3:
					this.label = XmlNumberConverter.toBoolean(reader.getValue());
					continue;
				case 4:
					this.data = XmlNumberConverter.toBoolean(reader.getValue());
					continue;
				case 5:
					this.extendable = XmlNumberConverter.toBoolean(reader.getValue());
					continue;
				case 6:
					this.count = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
					continue;
				case 7:
					this.axis = AxisTypeConverter.parse(reader.getValue());
					continue;
				case 8:
					this.dimension = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
					continue;
				case 9:
					this.start = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
					continue;
				case 10:
					this.min = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
					continue;
				case 11:
					this.max = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
					continue;
				case 12:
					this.activeRow = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
					continue;
				case 13:
					this.activeCol = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
					continue;
				case 14:
					this.previousRow = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
					continue;
				case 15:
					this.previousCol = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
					continue;
				case 16:
					this.click = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
					continue;
				case 17:
					this.relationshipId = reader.getValue();
					continue;
				default:
					continue;
				}
			}
		}
		// Returns the reader to the element node so readContent's isEmptyElement check and child
		// loop act on the element.
		reader.moveToElement();
	}

	public PivotAreaElement2(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public PivotAreaElement2()
	{
		this.initialize();
	}

	@Override
	protected void setDefaults()
	{
		// writeXml compares against these defaults, so a value read that equals its default is not
		// written back: count="0" disappears on output, while count="3" round-trips.
		this.pane = defaultPane;
		this.showHeader = false;
		this.label = false;
		this.data = false;
		this.extendable = false;
		this.count = 0L;
		this.axis = 0;
		this.dimension = 0L;
		this.start = 0L;
		this.min = 0L;
		this.max = 0L;
		this.activeRow = 0L;
		this.activeCol = 0L;
		this.previousRow = 0L;
		this.previousCol = 0L;
		this.click = 0L;
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
		// Gives writeXml a child to write even for an element that was built without reading.
		this.child = new PivotAreaElement();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localNameAsChild)
	{
		// Every attribute is set before the child is written below, since attribute values belong
		// to the start tag.
		resolver.addRelationship(prefix, localNameAsChild, null);
		if (this.pane != defaultPane)
		{
			resolver.setAttributeValue("pane", PaneTypeConverter.format(this.pane));
		}
		if (this.showHeader)
		{
			// This branch runs only when the flag is true, so "1" is the only value written and
			// false flags are omitted; label, data and extendable behave the same.
			resolver.setAttributeValue("showHeader", this.showHeader ? "1" : "0");
		}
		if (this.label)
		{
			resolver.setAttributeValue("label", this.label ? "1" : "0");
		}
		if (this.data)
		{
			resolver.setAttributeValue("data", this.data ? "1" : "0");
		}
		if (this.extendable)
		{
			resolver.setAttributeValue("extendable", this.extendable ? "1" : "0");
		}
		// Counters are compared on their low 32 bits and written with formatUInt32; for example
		// dimension 2 writes dimension="2", while 0 writes nothing.
		if ((this.count & 4294967295L) != 0L)
		{
			resolver.setAttributeValue("count", XmlNumberConverter.formatUInt32(this.count));
		}
		if (this.axis != 0)
		{
			resolver.setAttributeValue("axis", AxisTypeConverter.format(this.axis));
		}
		if ((this.dimension & 4294967295L) != 0L)
		{
			resolver.setAttributeValue("dimension", XmlNumberConverter.formatUInt32(this.dimension));
		}
		if ((this.start & 4294967295L) != 0L)
		{
			resolver.setAttributeValue("start", XmlNumberConverter.formatUInt32(this.start));
		}
		if ((this.min & 4294967295L) != 0L)
		{
			resolver.setAttributeValue("min", XmlNumberConverter.formatUInt32(this.min));
		}
		if ((this.max & 4294967295L) != 0L)
		{
			resolver.setAttributeValue("max", XmlNumberConverter.formatUInt32(this.max));
		}
		if ((this.activeRow & 4294967295L) != 0L)
		{
			resolver.setAttributeValue("activeRow", XmlNumberConverter.formatUInt32(this.activeRow));
		}
		if ((this.activeCol & 4294967295L) != 0L)
		{
			resolver.setAttributeValue("activeCol", XmlNumberConverter.formatUInt32(this.activeCol));
		}
		if ((this.previousRow & 4294967295L) != 0L)
		{
			resolver.setAttributeValue("previousRow", XmlNumberConverter.formatUInt32(this.previousRow));
		}
		if ((this.previousCol & 4294967295L) != 0L)
		{
			resolver.setAttributeValue("previousCol", XmlNumberConverter.formatUInt32(this.previousCol));
		}
		if ((this.click & 4294967295L) != 0L)
		{
			resolver.setAttributeValue("click", XmlNumberConverter.formatUInt32(this.click));
		}
		if (this.relationshipId != null)
		{
			// If no prefix is bound to the relationships namespace yet, xmlns:r is declared here
			// first so the "r:id" written next has a bound prefix.
			if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			{
				resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			}
			resolver.setAttributeValue("r:id", this.relationshipId);
		}
		// The child is always written last, as a "pivotArea" element with the "ssml" prefix.
		this.child.writeXml("ssml", resolver, "pivotArea");
		resolver.writeEndElement();
	}

	private int pane;

	private boolean showHeader;

	private boolean label;

	private boolean data;

	private boolean extendable;

	private long count;

	private int axis;

	private long dimension;

	private long start;

	private long min;

	private long max;

	private long activeRow;

	private long activeCol;

	private long previousRow;

	private long previousCol;

	private long click;

	private String relationshipId;

	private PivotAreaElement child;

	/**
	 * Computed once, when the class loads, from the "topLeft" name. setDefaults and writeXml both
	 * use it, so a pane equal to it is never written out.
	 */
	public static final int defaultPane = PaneTypeConverter.parse("topLeft");

	/**
	 * Index 0 is the child element name and 1–17 are attribute names; the case numbers in
	 * readContent and readAttributes depend on this order.
	 */
	private static final NameIndex pivotAreaAttributeNames = new NameIndex(
		"pivotArea", 
		"pane", 
		"showHeader", 
		"label", 
		"data", 
		"extendable", 
		"count", 
		"axis", 
		"dimension", 
		"start", 
		"min", 
		"max", 
		"activeRow", 
		"activeCol", 
		"previousRow", 
		"previousCol", 
		"click", 
		"r:id");

	public abstract static class PivotAreaHandle extends ConversionBase
	{
	}

	public abstract static class PivotAreaFactory extends ConversionBase
	{
	}
}
