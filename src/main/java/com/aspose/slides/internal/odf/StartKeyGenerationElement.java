/*
 * Holds a start-key-generation element: its name and an optional key size, both read from
 * attributes. readContent records them and skips every child element. setDefaults marks keySize as
 * unset with 0xffffffff. writeXml checks that a name is set, then writes key-size only when it is
 * not the marker.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.diagnostics.Assertions;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StartKeyGenerationElement extends ElementBase
{
	private String name;
	private long keySize;
	/**
	 * Both entries are attribute names: case 0 is the name and case 1 the key size.
	 */
	private static final NameIndex CHILD_NAMES = new NameIndex(new String[] {
			"manifest:start-key-generation-name",
			"manifest:key-size",
			});
	
	@Override
	protected void readContent(XmlReader reader)
	{
		final String elementName = reader.getName();
		parseAttributes(reader);
		if ( reader.isEmptyElement() )
		{
			return;
		}
		
		boolean requireMove = false;
		// requireMove lets the loop examine the node that skip() moved onto, instead of reading
		// past it.
		while ( (requireMove && !reader.isEof()) || reader.readNext() )
		{
			requireMove = false;
			// 15: end element node
			if ( reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), elementName) )
			{
				break;
			}
			
			// 1: element node
			if ( reader.getNodeType() != 1 )
			{
				continue;
			}
			
			switch ( CHILD_NAMES.indexOf(reader.getName()) )
			{
				default:
				{
					reader.skip();
					requireMove = true;
					break;
				}
			}
		}
	}
	
	private void parseAttributes(XmlReader reader)
	{
		while ( reader.moveToNextAttribute() )
		{
			if ( "xmlns".equals(reader.getAttributePrefix()) )
			{
				continue;
			}
			boolean parsed = true;
			switch ( CHILD_NAMES.indexOf(reader.getAttributeLocalName()) )
			{
				case 0:
				{
					name = reader.getAttributeValue();
					break;
				}
				case 1:
				{
					// The mask keeps the low 32 bits, giving 0 to 4294967295; a value of
					// 4294967295 reads back as unset.
					keySize = XmlNumberConverter.parseUnsigned(reader.getAttributeValue()) & 0xffffffffL;
					break;
				}
				default:
				{
					parsed = false;
					break;
				}
			}
			if ( !parsed )
			{
				// Falls back to the name from resolveName when the local name matched no entry.
				switch ( CHILD_NAMES.indexOf(resolveName(reader)) )
				{
					case 0:
					{
						name = reader.getAttributeValue();
						break;
					}
					case 1:
					{
						keySize = XmlNumberConverter.parseUnsigned(reader.getAttributeValue()) & 0xffffffffL;
						break;
					}
				}
			}
		}
		reader.moveToElement();
	}
	
	public StartKeyGenerationElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public StartKeyGenerationElement()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// 0xffffffff marks an unset key size
		keySize = 0xffffffffL;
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
	public void writeXml(String ns, RelationshipUriResolver resolver, String elName)
	{
		resolver.addRelationship(ns, elName, null);
		// The name is required. The check runs after the element has been opened and before its
		// attribute is written.
		Assertions.check(name != null, "Required property \"Manifest_StartKeyGenerationName\" is uninitialized.");
		resolver.setAttributeValue("manifest:start-key-generation-name", name);
		// A value of -1 set through setKeySize also counts as unset, since only the low 32 bits
		// are compared.
		if ( (keySize & 0xffffffffL) != 0xffffffffL )
		{
			resolver.setAttributeValue("manifest:key-size", XmlNumberConverter.formatUnsigned(keySize));
		}
		resolver.endElement();
	}
	
	public final String getName()
	{
		return name;
	}
	
	public final void setName(String value)
	{
		name = value;
	}
	
	/**
	 * Stores any long; only its low 32 bits matter when writing.
	 */
	public final void setKeySize(long value)
	{
		keySize = value;
	}
	
	/**
	 * Type of EncryptionDataElement2's setter delegate, with no operation of its own.
	 */
	public abstract static class StartKeyGenerationSetter extends ConversionBase
	{
	}
	
	public abstract static class StartKeyGenerationAdder extends ConversionBase
	{
		public abstract StartKeyGenerationElement create();
	}
}
