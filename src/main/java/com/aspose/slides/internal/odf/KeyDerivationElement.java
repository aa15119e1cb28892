/*
 * Holds the key-derivation settings of an encryption-data entry: a derivation name, a salt, an
 * iteration count and a key size, all read from attributes. readContent records them through
 * parseAttributes and skips every child element, since no child name has a case. setDefaults marks
 * keySize as unset with 0xffffffff so that writeXml can leave it out. The other three attributes
 * are always written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class KeyDerivationElement extends ElementBase
{
	private String keyDerivationName;
	private String salt;
	/**
	 * setDefaults leaves this field alone, and writeXml writes it whatever its value.
	 */
	private long iterationCount;
	private long keySize;
	private static final NameIndex CHILD_NAMES = new NameIndex(new String[] {
			"manifest:key-derivation-name",
			"manifest:salt",
			"manifest:iteration-count",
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
		// After skip() the reader is already on the next node, so requireMove makes the loop
		// examine it without calling readNext.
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
			
			// All four entries are attribute names, so every child element falls to the default
			// case and is skipped.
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
					keyDerivationName = reader.getAttributeValue();
					break;
				}
				case 1:
				{
					salt = reader.getAttributeValue();
					break;
				}
				case 2:
				{
					// Masking to 32 bits keeps the count between 0 and 4294967295 as a
					// non-negative long.
					iterationCount = XmlNumberConverter.parseUnsigned(reader.getAttributeValue()) & 0xffffffffL;
					break;
				}
				case 3:
				{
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
				// Retries with the name from resolveName when the local name matched no entry.
				switch ( CHILD_NAMES.indexOf(resolveName(reader)) )
				{
					case 0:
					{
						keyDerivationName = reader.getAttributeValue();
						break;
					}
					case 1:
					{
						salt = reader.getAttributeValue();
						break;
					}
					case 2:
					{
						iterationCount = XmlNumberConverter.parseUnsigned(reader.getAttributeValue()) & 0xffffffffL;
						break;
					}
					case 3:
					{
						keySize = XmlNumberConverter.parseUnsigned(reader.getAttributeValue()) & 0xffffffffL;
						break;
					}
				}
			}
		}
		// Returns the reader to the element, so the empty-element check in readContent applies to
		// the element.
		reader.moveToElement();
	}
	
	public KeyDerivationElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public KeyDerivationElement()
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
		resolver.setAttributeValue("manifest:key-derivation-name", keyDerivationName);
		resolver.setAttributeValue("manifest:salt", salt);
		resolver.setAttributeValue("manifest:iteration-count", XmlNumberConverter.formatUnsigned(iterationCount));
		// Key size is written only if its low 32 bits are not all ones, so a parsed 4294967295 is
		// treated as unset.
		if ( (keySize & 0xffffffffL) != 0xffffffffL )
		{
			resolver.setAttributeValue("manifest:key-size", XmlNumberConverter.formatUnsigned(keySize));
		}
		resolver.endElement();
	}
	
	public final String getKeyDerivationName()
	{
		return keyDerivationName;
	}
	
	public final void setKeyDerivationName(String value)
	{
		keyDerivationName = value;
	}
	
	public final String getSalt()
	{
		return salt;
	}
	
	public final void setSalt(String value)
	{
		salt = value;
	}
	
	public final long getIterationCount()
	{
		return iterationCount;
	}
	
	public final void setIterationCount(long value)
	{
		iterationCount = value;
	}
	
	public final long getKeySize()
	{
		return keySize;
	}
	
	/**
	 * There is no range check. A value wider than 32 bits is stored as given, but only its low 32
	 * bits are compared when writing.
	 */
	public final void setKeySize(long value)
	{
		keySize = value;
	}
}
