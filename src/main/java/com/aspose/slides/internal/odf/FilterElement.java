/*
 * Represents a filter with range and source attributes plus at most one root expression, which is
 * a filter-condition, filter-and or filter-or node. Reading fills the attributes first, then
 * builds the expression from whichever of those children appears, and skips any other element.
 * Writing emits each attribute only when it is set or differs from its default, then the
 * expression under the table prefix, then closes the element. An expression can instead be created
 * empty by name through addExpressionNode, which refuses a second one; expressionResolver wraps
 * that method as a factory.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FilterElement extends ElementBase
{

	/**
	 * Default condition source.
	 */
	public static final int SELF = SourceConverter.fromString("self");

	private String targetRangeAddress;
	private int conditionSource;
	private String conditionSourceRangeAddress;
	private boolean displayDuplicates;
	/**
	 * The single root expression, null until it is read or added. During reading, a later matching
	 * child replaces an earlier one, because each case assigns over this field.
	 */
	private EffectEntry expressionNode;
	private EffectEntry.EffectFactory expressionResolver;
	/**
	 * Indices 0 to 2 name child elements handled in readContent, and 3 to 6 name attributes
	 * handled in readAttributes, so each switch uses only its own range.
	 */
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("filter-condition", "filter-and", "filter-or", "table:target-range-address", "table:condition-source", "table:condition-source-range-address", "table:display-duplicates");

	public static abstract class ExpressionBase extends ConversionBase
	{
	}

	public static abstract class ExpressionResolverBase extends ConversionBase
	{
	}

	@Override
	protected void readContent(XmlReader xmlr)
	{
		// Captured before the attribute walk moves the reader, so the end tag of this element can
		// be matched later.
		String name = xmlr.getName();
		readAttributes(xmlr);
		// A self-closing element has no end tag to stop the loop, so reading ends here.
		if (xmlr.isEmptyElement()) return;
		boolean handled = false;
		// after a skip the reader already stands on the next node, so it reads only when nothing was skipped or the end is reached
		while ((handled && !xmlr.isEof()) || xmlr.read())
		{
			handled = false;
			// node type 15: end element
			if ((xmlr.getNodeType() == 15) && StringExtensions.equals(xmlr.getName(), name)) break;
			// node type 1: element
			if (xmlr.getNodeType() != 1) continue;
			switch (ATTRIBUTE_NAMES.indexOf(xmlr.getName()))
			{
				case 0:
				{
					expressionNode = new EffectEntry("filter-condition", new FilterCondition2(xmlr));
					break;
				}
				case 1:
				{
					expressionNode = new EffectEntry("filter-and", new FilterAnd(xmlr));
					break;
				}
				case 2:
				{
					expressionNode = new EffectEntry("filter-or", new FilterOr(xmlr));
					break;
				}
				default:
				{
					xmlr.skip();
					handled = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader xmlr)
	{
		for (; xmlr.moveToNextAttribute();)
		{
			// Namespace declarations carry no filter data and are skipped.
			if ("xmlns".equals(xmlr.getPrefix())) continue;
			boolean handled = true;
			// The local name is tried first. If it hits no case, the name from resolveName is
			// matched against the same table.
			switch (ATTRIBUTE_NAMES.indexOf(xmlr.getLocalName()))
			{
				case 3:
				{
					targetRangeAddress = xmlr.getValue();
					break;
				}
				case 4:
				{
					conditionSource = SourceConverter.fromString(xmlr.getValue());
					break;
				}
				case 5:
				{
					conditionSourceRangeAddress = xmlr.getValue();
					break;
				}
				case 6:
				{
					displayDuplicates = XmlNumberConverter.parseBoolean(xmlr.getValue());
					break;
				}
				default:
				{
					handled = false;
					break;
				}
			}
			if (!handled)
			{
				switch (ATTRIBUTE_NAMES.indexOf(resolveName(xmlr)))
				{
					case 3:
					{
						targetRangeAddress = xmlr.getValue();
						break;
					}
					case 4:
					{
						conditionSource = SourceConverter.fromString(xmlr.getValue());
						break;
					}
					case 5:
					{
						conditionSourceRangeAddress = xmlr.getValue();
						break;
					}
					case 6:
					{
						displayDuplicates = XmlNumberConverter.parseBoolean(xmlr.getValue());
						break;
					}
				}
			}
		}
		// Puts the reader back on the element after the attributes, so that readContent's empty
		// check applies to the element itself.
		xmlr.moveToElement();
	}

	public FilterElement(XmlReader xmlr)
	{
		super();
		readFrom(xmlr);
	}

	public FilterElement()
	{
		super();
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults are exactly the values writeXml omits, so an element read without these
		// attributes is written back without them.
		conditionSource = SELF;
		displayDuplicates = true;
	}

	@Override
	protected void initDelegates()
	{
		expressionResolver = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_FilterElementData.AddExpressionNodeInternal(System.String)";
			}
			@Override
			public EffectEntry create(String name)
			{
				return addExpressionNode(name);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relResolver, String name)
	{
		relResolver.addRelationship(prefix, name, null);
		if (targetRangeAddress != null) relResolver.setAttributeValue("table:target-range-address", targetRangeAddress);
		// For example, a source parsed from anything other than the self default is written back
		// through SourceConverter.toString, while SELF itself produces no attribute.
		if (conditionSource != SELF) relResolver.setAttributeValue("table:condition-source", SourceConverter.toString(conditionSource));
		if (conditionSourceRangeAddress != null) relResolver.setAttributeValue("table:condition-source-range-address", conditionSourceRangeAddress);
		// Only a false flag reaches the output, and it is always written as the string false.
		if (displayDuplicates != true) relResolver.setAttributeValue("table:display-duplicates", displayDuplicates ? "true" : "false");
		if (expressionNode != null)
		{
			// The stored entry name selects the cast. An entry with any other name produces no
			// child output.
			switch (ATTRIBUTE_NAMES.indexOf(expressionNode.getName()))
			{
				case 0:
				{
					((FilterCondition2) expressionNode.getElement()).writeXml("table", relResolver, expressionNode.getName());
					break;
				}
				case 1:
				{
					((FilterAnd) expressionNode.getElement()).writeXml("table", relResolver, expressionNode.getName());
					break;
				}
				case 2:
				{
					((FilterOr) expressionNode.getElement()).writeXml("table", relResolver, expressionNode.getName());
					break;
				}
			}
		}
		relResolver.endElement();
	}

	private EffectEntry addExpressionNode(String name)
	{
		// Enforces the single-expression rule: a second call throws, even with the same name.
		if (expressionNode != null) throw new Exception("ExpressionNode already is initialized.");
		switch (ATTRIBUTE_NAMES.indexOf(name))
		{
			case 0:
			{
				expressionNode = new EffectEntry("filter-condition", new FilterCondition2());
				break;
			}
			case 1:
			{
				expressionNode = new EffectEntry("filter-and", new FilterAnd());
				break;
			}
			case 2:
			{
				expressionNode = new EffectEntry("filter-or", new FilterOr());
				break;
			}
			default:
			{
				throw new Exception(StringExtensions.concat("Wrong element: ", name));
			}
		}
		// Returns the stored entry so the caller can fill in the empty expression it holds.
		return expressionNode;
	}
}
