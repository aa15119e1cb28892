/*
 * Holds one byte, the alignment, which is read from the "m:alnAt" attribute and written back out.
 * readContent hands attributes to readAttributes first and then walks the children; the name index
 * has no case for children, so every child element is skipped. writeXml opens the element, adds
 * the attribute only when the byte is nonzero, and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ManualBreakElement extends ElementBase
{
	public abstract static class Setter extends ConversionBase
	{
		public abstract void apply( final ManualBreakElement value );
	}

	public abstract static class Adder extends ConversionBase
	{
	}

	/**
	 * Kept as a signed byte; writeXml masks it with 0xFF, so any nonzero bit pattern, negative
	 * ones included, counts as set.
	 */
	private byte alignment;

	public final byte getAlignment()
	{
		return alignment;
	}

	public final void setAlignment( byte value )
	{
		alignment = value;
	}

	private static final NameIndex attributeNames;

	static
	{
		attributeNames = new NameIndex( "m:alnAt" );
	}

	@Override
	protected void readContent( final XmlReader reader )
	{
		// The local name is kept so the loop can tell when it has reached this element's own
		// closing tag.
		final String finalElementName = reader.getLocalName();

		readAttributes( reader );

		// A self-closing element has no children and no closing tag to look for, so reading stops
		// once the attributes are read.
		if ( reader.isEmptyElement() )
		{
			return;
		}

		boolean less = false;

		// a skipped child leaves the reader on the next node, so read only when nothing was skipped
		while ( ( less && !reader.isEof() ) || reader.read() )
		{
			less = false;

			if ( reader.getNodeType() == 15 )
				if ( StringExtensions.sameOrEqual( reader.getLocalName(), finalElementName ) )
					break;

			if ( reader.getNodeType() == 1 )
			{
				// No case matches here, so each child element is skipped whole.
				switch ( attributeNames.getSwitchIndex( reader.getLocalName() ) )
				{
					default:
						reader.skip();
						less = true;
						break;
				}
			}
		}
	}

	private void readAttributes( final XmlReader reader )
	{
		while ( reader.moveToNextAttribute() )
		{
			// Namespace declarations are not data and are passed over.
			if ( "xmlns".equals( reader.getPrefix() ) )
				continue;

			boolean match = true;
			switch ( attributeNames.getSwitchIndex( reader.getName() ) )
			{
				case 0:
					alignment = XmlNumberConverter.toByte( reader.getValue() );

					break;
				default:
					match = false;
					break;
			}

			// retry with the resolved name when the written one is unknown
			if ( !match )
				switch ( attributeNames.getSwitchIndex( resolveName( reader ) ) )
				{
					case 0:
						alignment = XmlNumberConverter.toByte( reader.getValue() );

						break;
					default:
						break;
				}
		}
		// Moves the reader back from the last attribute to the element node, so readContent's
		// empty-element check and later reads work on the element itself.
		reader.moveToElement();
	}

	public ManualBreakElement( final XmlReader reader )
	{
		readFrom( reader );
	}

	public ManualBreakElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Zero also means the attribute is left out on write.
		alignment = 0;
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml( final String writerPrefix, final RelationshipUriResolver relUriResolver,
			final String elementName )
	{
		relUriResolver.addRelationship( writerPrefix, elementName, null );

		// Zero is the default and is not written; for example, alignment 2 writes m:alnAt with the
		// converted text of 2, and alignment 0 writes no attribute.
		if ( ( alignment & 0XFF ) != 0 )
			relUriResolver.setAttributeValue( "m:alnAt", XmlNumberConverter.toString( alignment ) );
		relUriResolver.endElement();
	}
}
