/*
 * Models one matrix row as an ordered list of "e" argument elements, which can be read from XML,
 * built up by other code, and written back. readContent appends each "e" child in document order
 * and skips any other child. initDelegates provides a factory that creates and appends an empty
 * element and a setter that appends an element the caller supplies; both add to the same list.
 * writeXml writes every element in list order under the "m" prefix, then closes the row.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class MathRowElement extends ElementBase
{
	public abstract static class Setter extends ConversionBase
	{
	}

	public abstract static class Adder extends ConversionBase
	{
		/**
		 * MathMatrixElement's rowAdder implements this; its build creates a row, appends it, and
		 * returns it.
		 */
		public abstract MathRowElement build();
	}

	/**
	 * Created in setDefaults; elements keep the order in which they were read or appended, and
	 * getElements returns them as an array.
	 */
	private List<OMathArgElement> elements;

	private OMathArgElement.OMathArgFactory elementAdder;

	public final OMathArgElement.OMathArgFactory getElementAdder()
	{
		return elementAdder;
	}

	private OMathArgElement.OMathArgSetDelegate elementSetter;

	/**
	 * Backs elementAdder.create: the new empty element is appended before it is returned, so the
	 * caller fills it in place.
	 */
	private OMathArgElement addElement()
	{
		OMathArgElement e = new OMathArgElement();

		elements.addItem( e );

		return e;
	}

	/**
	 * Backs elementSetter.apply. There is no duplicate check, so an element appended twice is
	 * written twice.
	 */
	private void appendElement( final OMathArgElement val )
	{
		elements.addItem( val );
	}

	private static final NameIndex childNames;

	static
	{
		// The row has only "e" children, and they map to case 0.
		childNames = new NameIndex( "e" );
	}

	public final OMathArgElement[] getElements()
	{
		return elements.toArray( new OMathArgElement[] {} );
	}

	@Override
	protected void readContent( final XmlReader reader )
	{
		// The closing tag of this row is recognised by matching this local name.
		final String finalElementName = reader.getLocalName();

		readAttributes( reader );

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
				switch ( childNames.getSwitchIndex( reader.getLocalName() ) )
				{
					case 0:
						// Elements accumulate in document order; three "e" children give three
						// entries.
						OMathArgElement arg = new OMathArgElement( reader );

						elements.addItem( arg );

						break;
					default:
						// Any child other than "e" is skipped whole, and the flag stops the loop
						// from reading past the node the skip lands on.
						reader.skip();
						less = true;
						break;
				}
			}
		}
	}

	/**
	 * Reads nothing, so any attributes on the row are ignored.
	 */
	private void readAttributes( final XmlReader reader )
	{
	}

	public MathRowElement( final XmlReader reader )
	{
		readFrom( reader );
	}

	public MathRowElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		elements = new List<OMathArgElement>();
	}

	@Override
	protected void initDelegates()
	{
		elementAdder = new OMathArgElement.OMathArgFactory()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MRElementData.AddEInternal()";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public OMathArgElement create()
			{
				return addElement();
			}
		};

		elementSetter = new OMathArgElement.OMathArgSetDelegate()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MRElementData.AppendEInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathArgElementData)";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public void apply( final OMathArgElement value )
			{
				appendElement( value );
			}
		};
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

		// The finally block disposes of the iterator if it supports disposal, even when writing an
		// element throws.
		Iterator iterator = elements.iterator();
		try
		{
			while ( iterator.hasNext() )
			{
				( (OMathArgElement) iterator.next() ).writeXml( "m", relUriResolver, "e" );
			}
		}
		finally
		{
			if ( TypeChecks.isInstanceOf( iterator, IDisposable.class ) )
			{
				( (IDisposable) iterator ).dispose();
			}
		}
		// Closes the row element that addRelationship opened; an empty list gives an element with
		// no children.
		relUriResolver.endElement();
	}
}
