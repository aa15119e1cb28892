/*
 * Parses the crop property value into one of four results: the auto keyword, inherit, a rect value
 * or an inset-rect value. parseValue dispatches on the node type. Both function forms read exactly
 * four coordinates from the function block through parseCoordinate. parseCoordinate accepts auto
 * itself and defers every other coordinate to the inherited KeywordValueParser parsing.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.values.CssLengthValue;
import com.aspose.slides.internal.values.CssValue;
import com.aspose.slides.internal.values.constants.CssKeywords;
import com.aspose.slides.ms.System.StringUtil;

/**
 *  CSS Crop _property.
 */
public class Crop extends com.aspose.slides.internal.cssparsers.KeywordValueParser
{
	/**
	 *  Gets name of _property.
	 *  
	 *  @return  Returns name of _property.
	 */
	@Override
	public String getPropertyName()
	{
		 return "crop";
	}

	/**
	 *  Gets identifier of _property.
	 *  
	 *  @return  Returns numeric identifier of _property.
	 */
	@Override
	public int getKind()
	{
		return 86;
	}
	/**
	 *  Gets value indicating whether _property may accest null values.
	 *  
	 *  @return  Returns flag indicating whether _property may accest null values.
	 */
	@Override
	public boolean isNullable()
	{
		 return false;
	}

	/**
	 *  Gets initial value of CSS _property.
	 *  
	 *  @return  Returns initial value of CSS _property.
	 */
	@Override
	public CssValue getInitialValue()
	{
		 return CssKeywords.AUTO;
	}

	/**
	 *  Parses CSS value.
	 *  
	 *  @param  node  AST.
	 *  @param  document  CSS document.
	 *  @return  Returns parsed CSS _property value.
	 */
	@Override
	public CssValue parseValue(CssNode node,CssDocument document)
	{
		switch (node.getType())
		{
			// identifier
			case 35:
				// An identifier is accepted only when StringUtil.matchesPrefix accepts it against
				// the auto keyword with the argument 3. Any other identifier is reported as an
				// invalid value.
				if (StringUtil.matchesPrefix(node.getString(),
					CssKeywords.AUTO.getKeyword(),
					(short) 3))
				{
					return CssKeywords.AUTO;
				}
				else
				{
					throw invalidValue(node.getString());
				}

			// inherit
			case 12:
				return CssKeywords.INHERIT;

			// rect function
			case 38:
			{
				// The function's arguments are the block's child chain: four coordinates with a
				// type 0 separator between each pair, as in top, sep, right, sep, bottom, sep,
				// left. A missing argument, a missing or wrong separator, or an empty block all
				// raise malformedFunction.
				node = node.getBlock();

				if (node == null)
				{
					throw malformedFunction("rect");
				}

				CssLengthValue top = parseCoordinate(node, document);
				CssNode separator = node.getNext();

				if (separator == null || separator.getType() != 0)
				{
					throw malformedFunction("rect");
				}

				node = separator.getNext();

				if (node == null)
				{
					throw malformedFunction("rect");
				}

				CssLengthValue right = parseCoordinate(node, document);
				separator = node.getNext();

				if (separator == null || separator.getType() != 0)
				{
					throw malformedFunction("rect");
				}

				node = separator.getNext();

				if (node == null)
				{
					throw malformedFunction("rect");
				}

				CssLengthValue bottom = parseCoordinate(node, document);
				separator = node.getNext();

				if (separator == null || separator.getType() != 0)
				{
					throw malformedFunction("rect");
				}

				node = separator.getNext();

				if (node == null)
				{
					throw malformedFunction("rect");
				}

				CssLengthValue left = parseCoordinate(node, document);

				// After the fourth coordinate the chain must end, so any trailing node makes the
				// rect malformed.
				if (node.getNext() != null)
				{
					throw malformedFunction("rect");
				}

				return new com.aspose.slides.internal.css.value.CssRectValue(top, right, bottom, left);
			}

			// other function, only inset-rect is accepted
			case 41:
			{
				// A type 41 function whose identifier does not match inset-rect( is an unexpected
				// node. Accepted ones are parsed exactly like rect but yield CssInsetRectValue,
				// and their errors still name rect.
				if (!StringUtil.matchesPrefix(node.getIdentifier(), "inset-rect(", (short) 3))
				{
					throw unexpectedNode(node);
				}

				node = node.getBlock();

				if (node == null)
				{
					throw malformedFunction("rect");
				}

				CssLengthValue top = parseCoordinate(node, document);
				CssNode separator = node.getNext();

				if (separator == null || separator.getType() != 0)
				{
					throw malformedFunction("rect");
				}

				node = separator.getNext();

				if (node == null)
				{
					throw malformedFunction("rect");
				}

				CssLengthValue right = parseCoordinate(node, document);
				separator = node.getNext();

				if (separator == null || separator.getType() != 0)
				{
					throw malformedFunction("rect");
				}

				node = separator.getNext();

				if (node == null)
				{
					throw malformedFunction("rect");
				}

				CssLengthValue bottom = parseCoordinate(node, document);
				separator = node.getNext();

				if (separator == null || separator.getType() != 0)
				{
					throw malformedFunction("rect");
				}

				node = separator.getNext();

				if (node == null)
				{
					throw malformedFunction("rect");
				}

				CssLengthValue left = parseCoordinate(node, document);

				if (node.getNext() != null)
				{
					throw malformedFunction("rect");
				}

				return new com.aspose.slides.internal.valuetypes.CssInsetRectValue(top, right, bottom, left);
			}

			// Node types other than 35, 12, 38 and 41 are rejected.
			default:
				throw unexpectedNode(node);
		}
	}

	/**
	 *  Parses one coordinate.
	 *  
	 *  @param  currentNode  AST.
	 *  @param  activeDocument  CSS document.
	 *  @return  Parsed coordinate.
	 */
	private CssLengthValue parseCoordinate(CssNode currentNode,CssDocument activeDocument)
	{
		// The only identifier allowed as a coordinate is auto, which maps to the shared AUTO
		// constant. Everything else goes to the inherited parser and is cast to CssLengthValue, so
		// a result that is not a length throws ClassCastException.
		if (currentNode.getType() == 35)
		{
			if (StringUtil.matchesPrefix(currentNode.getString(),
				CssKeywords.AUTO.getKeyword(),
				(short) 3))
			{
				return CssKeywords.AUTO;
			}
			else
			{
				throw invalidValue(currentNode.getString());
			}
		}

		return (CssLengthValue)super.parseValue(currentNode, activeDocument);
	}
}
