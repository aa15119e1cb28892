/*
 * Models an encryption-data element: two checksum attributes plus algorithm, start-key-generation
 * and key-derivation child elements. readContent reads the attributes, then builds a child object
 * from the reader for each recognised child name and skips any other child. createChildren
 * supplies empty algorithm and key-derivation objects. A start-key-generation child is created
 * only by parsing or by addStartKeyGeneration, which the adder delegate exposes. writeXml writes
 * the attributes, then the children in the order algorithm, start-key-generation, key-derivation.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.odf.StartKeyGenerationElement.StartKeyGenerationAdder;
import com.aspose.slides.internal.odf.StartKeyGenerationElement.StartKeyGenerationSetter;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EncryptionDataElement2 extends ElementBase
{
	private String checksumType;
	private String checksum;
	private EncryptionDataElement algorithm;
	private StartKeyGenerationElement startKeyGeneration;
	private KeyDerivationElement keyDerivation;
	private StartKeyGenerationAdder startKeyGenerationAdder;
	private StartKeyGenerationSetter startKeyGenerationSetter;
	/**
	 * Indices 0 to 2 are child element local names matched in readContent; 3 and 4 are attribute
	 * names matched in parseAttributes.
	 */
	private static final NameIndex CHILD_NAMES = new NameIndex(new String[] {
			"algorithm",
			"start-key-generation",
			"key-derivation",
			"manifest:checksum-type",
			"manifest:checksum",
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
		// A skipped child leaves the reader on the following node, and requireMove makes the next
		// pass examine that node without readNext. A child parsed into an object sets no flag, so
		// readNext runs after it.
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
			
			// Matching uses the local name, so a prefix such as the one on manifest:algorithm does
			// not change which case runs. A repeated child name replaces the earlier object.
			switch ( CHILD_NAMES.indexOf(reader.getLocalName()) )
			{
				case 0:
				{
					algorithm = new EncryptionDataElement(reader);
					break;
				}
				case 1:
				{
					startKeyGeneration = new StartKeyGenerationElement(reader);
					break;
				}
				case 2:
				{
					keyDerivation = new KeyDerivationElement(reader);
					break;
				}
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
			// checksum-type and checksum are matched first by local name, then by the name from
			// resolveName; any other attribute is ignored.
			switch ( CHILD_NAMES.indexOf(reader.getAttributeLocalName()) )
			{
				case 3:
				{
					checksumType = reader.getAttributeValue();
					break;
				}
				case 4:
				{
					checksum = reader.getAttributeValue();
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
				switch ( CHILD_NAMES.indexOf(resolveName(reader)) )
				{
					case 3:
					{
						checksumType = reader.getAttributeValue();
						break;
					}
					case 4:
					{
						checksum = reader.getAttributeValue();
						break;
					}
				}
			}
		}
		// Puts the reader back on the element, so readContent's empty-element check applies to the
		// element and not to an attribute.
		reader.moveToElement();
	}
	
	public EncryptionDataElement2(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public EncryptionDataElement2()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
	}
	
	@Override
	protected void initDelegates()
	{
		// Both delegates are built here once per instance and are told apart by their
		// getDelegateId strings. Only the adder has an operation, and it calls
		// addStartKeyGeneration.
		startKeyGenerationAdder = new StartKeyGenerationAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfmanifest_CT_EncryptionDataElementData.AddStartKeyGenerationInternal()";
			}
			
			@Override
			public StartKeyGenerationElement create()
			{
				return addStartKeyGeneration();
			}
		};
		startKeyGenerationSetter = new StartKeyGenerationSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfmanifest_CT_EncryptionDataElementData.SetStartKeyGenerationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfmanifest_CT_StartKeyGenerationElementData)";
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
		algorithm = new EncryptionDataElement();
		keyDerivation = new KeyDerivationElement();
	}
	
	@Override
	public void writeXml(String ns, RelationshipUriResolver resolver, String elName)
	{
		resolver.addRelationship(ns, elName, null);
		// Both checksum attributes are passed to the resolver even when they are null.
		resolver.setAttributeValue("manifest:checksum-type", checksumType);
		resolver.setAttributeValue("manifest:checksum", checksum);
		// algorithm and keyDerivation are written unconditionally, so they must be set, as
		// createChildren or parsing does; start-key-generation is optional.
		algorithm.writeXml("manifest", resolver, "algorithm");
		if ( startKeyGeneration != null )
		{
			startKeyGeneration.writeXml("manifest", resolver, "start-key-generation");
		}
		keyDerivation.writeXml("manifest", resolver, "key-derivation");
		resolver.endElement();
	}
	
	public final StartKeyGenerationAdder getStartKeyGenerationAdder()
	{
		return startKeyGenerationAdder;
	}
	
	private StartKeyGenerationElement addStartKeyGeneration()
	{
		// Allows at most one start-key-generation child: a second add throws rather than replacing
		// the first.
		if ( startKeyGeneration != null )
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <start_key_generation> element can be added.");
		}
		startKeyGeneration = new StartKeyGenerationElement();
		return startKeyGeneration;
	}
	
	public final String getChecksumType()
	{
		return checksumType;
	}
	
	public final void setChecksumType(String value)
	{
		checksumType = value;
	}
	
	public final String getChecksum()
	{
		return checksum;
	}
	
	public final void setChecksum(String value)
	{
		checksum = value;
	}
	
	public final EncryptionDataElement getAlgorithm()
	{
		return algorithm;
	}
	
	public final StartKeyGenerationElement getStartKeyGeneration()
	{
		return startKeyGeneration;
	}
	
	public final KeyDerivationElement getKeyDerivation()
	{
		return keyDerivation;
	}
	
	/**
	 * Type of FileEntryElement's setter delegate; it declares no operation of its own.
	 */
	public abstract static class EncryptionDataSetter extends ConversionBase
	{
	}
	
	/**
	 * Lets FileEntryElement expose its addEncryptionData method through create().
	 */
	public abstract static class EncryptionDataAdder extends ConversionBase
	{
		public abstract EncryptionDataElement2 create();
	}
}
