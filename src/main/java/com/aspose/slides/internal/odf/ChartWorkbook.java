/*
 * Reads and writes an element of thirteen attributes: v:ext, four on/off flags such as
 * issignatureline and allowcomments, two GUIDs (id and provid), and six strings such as
 * o:suggestedsigner and sigprovurl. readContent fills the fields through readAttributes and skips
 * every child element up to its own end tag. writeXml opens the element and writes each attribute
 * only when it differs from its default: ints when non-zero, strings when non-null, and GUIDs when
 * they differ from the static default ids. The class has no setters, so the values that writeXml
 * emits come from reading.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChartWorkbook extends ElementBase
{

	private int extension;

	private int isSignatureLine;

	/**
	 * Replaced only when an id attribute is read; writeXml skips it while it matches
	 * defaultSignatureId.
	 */
	private Guid signatureId = new Guid();

	private Guid providerId = new Guid();

	private int signingInstructionsSet;

	private int allowComments;

	private int showSignDate;

	private String suggestedSigner;

	private String suggestedSigner2;

	private String suggestedSignerEmail;

	private String signingInstructions;

	private String addlXml;

	private String sigProvUrl;

	@Override
	protected void readContent(XmlReader reader)
	{
		String elemName = reader.getLocalName();

		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		// after skipping an unknown child the reader already stands on the next node
		for (boolean unknownChild = false; (unknownChild && !reader.isEOF()) || reader.read();)
		{
			unknownChild = false;

			switch (reader.getNodeType())
			{
				case 1    /*Element*/:
					switch (attrNames.indexOf(reader.getLocalName()))
					{
					
						default:
							reader.skip();
							unknownChild = true;
							break;
					}

					break;

				case 15    /*EndElement*/:
					if (com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), elemName))
					{
						return;
					}

					break;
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

			boolean known = true;

            // Names match by position in attrNames: id is index 2 and becomes signatureId, and
            // provid is index 3 and becomes providerId.
            switch (attrNames.indexOf(reader.getName()))
			{

				case 0:
					extension = ExtTypeConverter.parse(reader.getValue());
					break;
				
				case 1:
					isSignatureLine = OnOffConverter2.parse(reader.getValue());
					break;

				case 2:
					// The text goes straight to the Guid constructor; its original braces and
					// letter case are not kept, because writeXml rebuilds the text from the value.
					signatureId = new Guid(reader.getValue());
					break;

				case 3:
					providerId = new Guid(reader.getValue());
					break;

				case 4:
					signingInstructionsSet = OnOffConverter2.parse(reader.getValue());
					break;

				case 5:
					allowComments = OnOffConverter2.parse(reader.getValue());
					break;

				case 6:
					showSignDate = OnOffConverter2.parse(reader.getValue());
					break;

				case 7:
					// String attributes are stored verbatim and written back unchanged under the
					// same name.
					suggestedSigner = reader.getValue();
					break;

				case 8:
					suggestedSigner2 = reader.getValue();
					break;

				case 9:
					suggestedSignerEmail = reader.getValue();
					break;

				case 10:
					signingInstructions = reader.getValue();
					break;

				case 11:
					addlXml = reader.getValue();
					break;

				case 12:
					sigProvUrl = reader.getValue();
					break;

				default:
					known = false;
					break;
			}

			if (!known)
			{
            	// The same cases are tried on the name resolveName gives when the qualified name
            	// did not match; a miss here drops the attribute.
            	switch (attrNames.indexOf(resolveName(reader)))
				{

				case 0:
					extension = ExtTypeConverter.parse(reader.getValue());
					break;
				
				case 1:
					isSignatureLine = OnOffConverter2.parse(reader.getValue());
					break;

				case 2:
					signatureId = new Guid(reader.getValue());
					break;

				case 3:
					providerId = new Guid(reader.getValue());
					break;

				case 4:
					signingInstructionsSet = OnOffConverter2.parse(reader.getValue());
					break;

				case 5:
					allowComments = OnOffConverter2.parse(reader.getValue());
					break;

				case 6:
					showSignDate = OnOffConverter2.parse(reader.getValue());
					break;

				case 7:
					suggestedSigner = reader.getValue();
					break;

				case 8:
					suggestedSigner2 = reader.getValue();
					break;

				case 9:
					suggestedSignerEmail = reader.getValue();
					break;

				case 10:
					signingInstructions = reader.getValue();
					break;

				case 11:
					addlXml = reader.getValue();
					break;

				case 12:
					sigProvUrl = reader.getValue();
					break;

				}
			}
		}

		// Returns the reader to the element so the isEmptyElement check in readContent answers for
		// the element rather than the last attribute.
		reader.moveToElement();
	}

	public ChartWorkbook(XmlReader reader)
	{
		readFrom(reader);
	}

	public ChartWorkbook()
	{
		initialize();
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void setDefaults()
	{
		extension = 0;
		isSignatureLine = 0;
		defaultSignatureId.setValue(signatureId);
		defaultProviderId.setValue(providerId);
		signingInstructionsSet = 0;
		allowComments = 0;
		showSignDate = 0;
	}

	@Override
	protected void createChildren()
	{
	}

	/**
	 * writeXml compares both ids against these with Guid.sameId to decide whether id and provid
	 * are written.
	 */
	public static final Guid defaultSignatureId = Guid.EMPTY.getValue();

	public static final Guid defaultProviderId = Guid.EMPTY.getValue();
	
	/**
	 * The o: names are matched with their prefix, so the same attribute under a different prefix
	 * matches only through resolveName.
	 */
	private static final NameIndex attrNames = new NameIndex("v:ext", "issignatureline", "id", "provid", "signinginstructionsset", "allowcomments", "showsigndate", "o:suggestedsigner", "o:suggestedsigner2", "o:suggestedsigneremail", "signinginstructions", "addlxml", "sigprovurl");


	@Override
	public void writeXml(String specifiedName, RelationshipUriResolver nameResolver, String beginElementName)
	{
		nameResolver.addRelationship(specifiedName, beginElementName, null);

		if (extension != 0)
		{
			nameResolver.setAttributeValue("v:ext", ExtTypeConverter.format(extension));
		}

		if (isSignatureLine != 0)
		{
			nameResolver.setAttributeValue("issignatureline", OnOffConverter2.format(isSignatureLine));
		}

		// Only a non-default id is written: the XmlNumberConverter text of the GUID, uppercased
		// and wrapped in braces. A lowercase value read in therefore comes back out in uppercase.
		if (!Guid.sameId(signatureId, defaultSignatureId))
		{
			nameResolver.setAttributeValue("id", StringUtil.concatAll("{", StringUtil.toUpperInvariant(XmlNumberConverter.toString(signatureId.getValue())), "}"));
		}

		if (!Guid.sameId(providerId, defaultProviderId))
		{
			nameResolver.setAttributeValue("provid", StringUtil.concatAll("{", StringUtil.toUpperInvariant(XmlNumberConverter.toString(providerId.getValue())), "}"));
		}

		if (signingInstructionsSet != 0)
		{
			nameResolver.setAttributeValue("signinginstructionsset", OnOffConverter2.format(signingInstructionsSet));
		}

		if (allowComments != 0)
		{
			nameResolver.setAttributeValue("allowcomments", OnOffConverter2.format(allowComments));
		}

		if (showSignDate != 0)
		{
			nameResolver.setAttributeValue("showsigndate", OnOffConverter2.format(showSignDate));
		}

		// Strings are written whenever they are non-null, so an attribute read with an empty value
		// is still written back.
		if (suggestedSigner != null)
		{
			nameResolver.setAttributeValue("o:suggestedsigner", suggestedSigner);
		}

		if (suggestedSigner2 != null)
		{
			nameResolver.setAttributeValue("o:suggestedsigner2", suggestedSigner2);
		}

		if (suggestedSignerEmail != null)
		{
			nameResolver.setAttributeValue("o:suggestedsigneremail", suggestedSignerEmail);
		}

		if (signingInstructions != null)
		{
			nameResolver.setAttributeValue("signinginstructions", signingInstructions);
		}

		if (addlXml != null)
		{
			nameResolver.setAttributeValue("addlxml", addlXml);
		}

		if (sigProvUrl != null)
		{
			nameResolver.setAttributeValue("sigprovurl", sigProvUrl);
		}

		nameResolver.endElement();
	}
}
