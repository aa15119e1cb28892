/*
 * Holds one protected range: its sqref, name, optional securityDescriptor and a 16-bit password
 * hash, all read from attributes, while child elements are skipped. readAttributes matches each
 * attribute by qualified name and then by resolveName, storing the string or the parsed hex value.
 * writeXml always writes sqref and name, writes password only when it differs from the default,
 * and writes securityDescriptor only when it is set.
 */
package com.aspose.slides.internal.odf;

public class ProtectedRangeElement extends ElementBase
{
	// Поля для xml-атрибутов
	private String sqref;
	private String name;
	private int passwordHash;
	private String securityDescriptor;

	
		private static final com.aspose.slides.internal.common.NameIndex attributeNames = new 
		com.aspose.slides.internal.common.NameIndex("password", "sqref", "name", "securityDescriptor");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		boolean skipRead = false;
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// node type 1 is an element start, 15 an element end
		while ((skipRead && !reader.isEOF() || reader.read()) && 
			((reader.getNodeType() != 15) || 
			!com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			skipRead = false;
			if ((reader.getNodeType() == 1))
			{
				// The switch has only a default branch, so every child subtree is skipped and none
				// of its content is kept.
				switch(attributeNames.indexOf(reader.getLocalName()))
				{
					default:
					{
						reader.skip();
						skipRead = true;
						break;
					}

				}

			}
		
		}

	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
		{
			while (reader.moveToNextAttribute())
			{
				if ("xmlns".equals(reader.getPrefix()))
				{
					
					continue;
				}
				boolean knownAttribute = true;
				// If two attributes map to the same index, the later one overwrites the earlier
				// value.
				switch(attributeNames.indexOf(reader.getName()))
				{
					case 0:
					{
						{
							// 515: hexadecimal number style
							this.passwordHash =  com.aspose.slides.ms.System.UInt16Helper.parse(reader.getValue(), 515);
						}
						break;
					}
					case 1:
				{
					this.sqref = reader.getValue();
					break;
				}
					case 2:
					{
						{
							this.name = reader.getValue();
						}
						break;
					}
					case 3:
					{
						{
							this.securityDescriptor = reader.getValue();
						}
						break;
					}
					default:
					{
						knownAttribute = false;
						break;
					}

				}

				if (knownAttribute == false)
				{
					// Second pass for attributes whose qualified name did not match, using the
					// name that resolveName returns. An attribute that still matches nothing is
					// ignored.
					switch(attributeNames.indexOf(this.resolveName(reader)))
					{
						case 0:
						{
							{
								this.passwordHash =  com.aspose.slides.ms.System.UInt16Helper.parse(reader.getValue(), 515);
							}
							break;
						}
						case 1:
						{
							{
								this.sqref = reader.getValue();
							}
							break;
						}
						case 2:
						{
							{
								this.name = reader.getValue();
							}
							break;
						}
						case 3:
						{
							{
								this.securityDescriptor = reader.getValue();
							}
							break;
						}
					}

				}
			
			}
			// Puts the reader back on the element node before readContent checks isEmptyElement.
			reader.moveToElement();
		}

		public ProtectedRangeElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
		{

			readFrom(reader);
		}

		public ProtectedRangeElement ()
		{
			initialize();
		}

	@Override
	protected void setDefaults ()

	{
		// writeXml treats this default as no password, so an element read without a password
		// attribute writes none back.
		this.passwordHash = 0xFFFF;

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

	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName)
		{
			resolver.addRelationship(prefix, localName, null);
			// 0xFFFF marks a missing password
			if ( (this.passwordHash & 0xFFFF)  != 0x0FFFF){
				// X4 gives four uppercase hex digits padded with zeros: a hash of 0xCC1A is
				// written as CC1A and 0x00AB as 00AB.
				resolver.setAttributeValue("password", com.aspose.slides.ms.System.IntegerHelper.format(this.passwordHash & 0xFFFF, "X4"));
			}

			resolver.setAttributeValue("sqref", this.sqref);
			resolver.setAttributeValue("name", this.name);

			// securityDescriptor is left out when it was never read or set, whereas sqref and name
			// are written unconditionally.
			if (this.securityDescriptor != null)
			{
				resolver.setAttributeValue("securityDescriptor", this.securityDescriptor);
			}

			resolver.endElement();
		}

/**
 * Marker types with no members of their own, used as the types of ProtectedRangesElement's two
 * delegate fields.
 */
public abstract static class AddProtectedRangeDelegate extends com.aspose.slides.ms.System.ConversionBase
{
}
public abstract static class AppendProtectedRangeDelegate extends com.aspose.slides.ms.System.ConversionBase
{
}
}
