/*
 * Models a matrix as an optional properties child and an ordered list of rows, which can be read
 * from XML, built up by other code, and written back. readContent maps the child "mPr" to the
 * properties and appends a new row for each "mr", in document order, skipping any other child.
 * initDelegates builds the objects handed to other code: the properties setter routes to
 * setProperties, and the row adder creates rows through addRow, which appends to the same list.
 * writeXml writes the properties before the rows, each under the "m" prefix, then closes the
 * element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class MathMatrixElement extends ElementBase
{
	private MathPropertiesElement properties;
	/**
	 * Created in setDefaults; rows keep the order in which they were read or added, and getRows
	 * returns them as an array.
	 */
	private List<MathRowElement> rows;

	private MathPropertiesElement.Adder propertiesAdder;

	private MathPropertiesElement.Setter propertiesSetter;

	public final MathPropertiesElement.Setter getPropertiesSetter()
	{
		return propertiesSetter;
	}

	private void setProperties( final MathPropertiesElement value )
	{
		properties = value;
	}

	private MathRowElement.Adder rowAdder;

	public final MathRowElement.Adder getRowAdder()
	{
		return rowAdder;
	}

	private MathRowElement.Setter rowSetter;

	/**
	 * Backs rowAdder.build: it creates an empty row, appends it, and returns it so the caller can
	 * fill it where it already sits in the list.
	 */
	private MathRowElement addRow()
	{
		MathRowElement mr = new MathRowElement();

		rows.addItem( mr );

		return mr;
	}

	private static final NameIndex childNames;

	static
	{
		childNames = new NameIndex( "mPr", "mr" );
	}

	public final MathPropertiesElement getProperties()
	{
		return properties;
	}

	public final MathRowElement[] getRows()
	{
		return rows.toArray( new MathRowElement[] {} );
	}

	@Override
	protected void readContent( final XmlReader reader )
	{
		// The closing tag of this element is recognised by matching this local name.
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
						// A second "mPr" replaces the first, so the last one read is kept.
						properties = new MathPropertiesElement( reader );
						break;
					case 1:
						// Rows accumulate; two "mr" children give a two-row matrix in that order.
						MathRowElement mr0 = new MathRowElement( reader );

						rows.addItem( mr0 );

						break;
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
	}

	public MathMatrixElement( final XmlReader reader )
	{
		readFrom( reader );
	}

	public MathMatrixElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		rows = new List<MathRowElement>();
	}

	@Override
	protected void initDelegates()
	{
		propertiesAdder = new MathPropertiesElement.Adder()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MElementData.AddMPrInternal()";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}
		};

		propertiesSetter = new MathPropertiesElement.Setter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MElementData.SetMPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData)";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public void apply( final MathPropertiesElement value )
			{
				setProperties( value );
			}
		};

		// Returned by getRowAdder; its build goes through addRow, so each new row lands at the end
		// of rows.
		rowAdder = new MathRowElement.Adder()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MElementData.AddMrInternal()";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public MathRowElement build()
			{
				return addRow();
			}
		};

		rowSetter = new MathRowElement.Setter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MElementData.AppendMrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MRElementData)";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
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

		// A null properties element is left out entirely; when present it is written before any
		// row.
		if ( properties != null )
			properties.writeXml( "m", relUriResolver, "mPr" );

		// The finally block disposes of the iterator if it supports disposal, even when writing a
		// row throws.
		Iterator iterator = rows.iterator();
		try
		{
			while ( iterator.hasNext() )
			{
				( (MathRowElement) iterator.next() ).writeXml( "m", relUriResolver, "mr" );
			}
		}
		finally
		{
			if ( TypeChecks.isInstanceOf( iterator, IDisposable.class ) )
			{
				( (IDisposable) iterator ).dispose();
			}
		}
		// Closes the element that addRelationship opened; each writeXml pairs these two calls
		// around its children.
		relUriResolver.endElement();
	}
}
