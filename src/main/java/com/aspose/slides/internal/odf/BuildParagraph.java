/*
 * Holds a paragraph build entry: shape id, group id, build type, build level, several flags, an
 * advance setting and an optional template list child. readContent reads the nine attributes, then
 * builds the tmplLst child and skips every other element. writeXml always writes spid and grpId.
 * It writes each other attribute only when it differs from the value in setDefaults, then writes
 * the template list if present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.core.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.Convert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BuildParagraph extends ElementBase
{
	private String spid;
	private long groupId;
	private boolean uiExpand;
	private int build;
	private long bldLvl;
	private boolean animBg;
	private boolean autoUpdateAnimBg;
	private boolean rev;
	private String advAuto;

	private TemplateListElement tmplLst;
	private TemplateListElement.TemplateListGetter tmplLstDelegate;
	private TemplateListElement.TemplateListSetter tmplLstSetter;

	/**
	 * Resolved once at class load from BuildTypeValues; it is both the default build and the value
	 * writeXml leaves out.
	 */
	public static final int BUILD_WHOLE = BuildTypeValues.toIndex("whole");

	/**
	 * Index 0 names the only child element and is matched only in readContent; indexes 1 to 9 are
	 * attributes.
	 */
	private static final NameIndex attributeKeys = new NameIndex(
		"tmplLst",
		"spid",
		"grpId",
		"uiExpand",
		"build",
		"bldLvl",
		"animBg",
		"autoUpdateAnimBg",
		"rev",
		"advAuto");

	@Override
	protected void readContent(XmlReader reader)
	{
		final String startName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		boolean checkAtMove = false;
		// node type 1 is an element, 15 an end element
		while ((checkAtMove && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.isSameName(reader.getName(), startName)))
		{
			checkAtMove = false;
			if (reader.getNodeType() == 1)
			{
				// The prefix is dropped first, so "p:tmplLst" matches "tmplLst" at index 0.
				switch (attributeKeys.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
				{
					case 0:
						// A repeated tmplLst replaces the earlier one.
						tmplLst = new TemplateListElement(reader);
						continue;
					default:
						reader.skip();
						checkAtMove = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			boolean found = true;
			// Unmatched local names get a second lookup through resolveName; a name that matches
			// neither lookup is dropped.
			switch (attributeKeys.indexOf(reader.getAttributeLocalName()))
			{
				case 1:
					spid = reader.getAttributeValue();
					break;
				case 2:
					// The int is widened as unsigned, so -1 becomes 4294967295; bldLvl is read the
					// same way.
					groupId = Convert.toInt(
						reader.getAttributeValue()) & 4294967295L;
					break;
				case 3:
					uiExpand = Convert.parseFlag(reader.getAttributeValue());
					break;
				case 4:
					// Stored as an index from BuildTypeValues; writeXml maps it back with toName.
					build = BuildTypeValues.toIndex(reader.getAttributeValue());
					break;
				case 5:
					bldLvl = Convert.toInt(
						reader.getAttributeValue()) & 4294967295L;
					break;
				case 6:
					animBg = Convert.parseFlag(reader.getAttributeValue());
					break;
				case 7:
					autoUpdateAnimBg = Convert.parseFlag(reader.getAttributeValue());
					break;
				case 8:
					rev = Convert.parseFlag(reader.getAttributeValue());
					break;
				case 9:
					advAuto = reader.getAttributeValue();
					break;
				default:
					found = false;
					break;
			}
			if (!found)
			{
				switch (attributeKeys.indexOf(resolveName(reader)))
				{
					case 1:
						spid = reader.getAttributeValue();
						continue;
					case 2:
						groupId = Convert.toInt(
							reader.getAttributeValue()) & 4294967295L;
						continue;
					case 3:
						uiExpand = Convert.parseFlag(reader.getAttributeValue());
						continue;
					case 4:
						build = BuildTypeValues.toIndex(reader.getAttributeValue());
						continue;
					case 5:
						bldLvl = Convert.toInt(
							reader.getAttributeValue()) & 4294967295L;
						continue;
					case 6:
						animBg = Convert.parseFlag(reader.getAttributeValue());
						continue;
					case 7:
						autoUpdateAnimBg = Convert.parseFlag(reader.getAttributeValue());
						continue;
					case 8:
						rev = Convert.parseFlag(reader.getAttributeValue());
						continue;
					case 9:
						advAuto = reader.getAttributeValue();
						continue;
				}
			}
		}
		reader.moveToElement();
	}

	public BuildParagraph(XmlReader reader)
	{
		super();
		readFrom(reader);
	}

	public BuildParagraph()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		uiExpand = false;
		build = BUILD_WHOLE;
		bldLvl = 1;
		animBg = false;
		autoUpdateAnimBg = true;
		rev = false;
		advAuto = "indefinite";
	}

	@Override
	protected void initDelegates()
	{
		// Both delegates carry only an identifier string; neither creates nor stores a template
		// list.
		tmplLstDelegate = new TemplateListElement.TemplateListGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLBuildParagraphElementData.AddTmplLstInternal()";
			}
		};

		tmplLstSetter = new TemplateListElement.TemplateListSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLBuildParagraphElementData.SetTmplLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTemplateListElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(
	final String prefix, final RelationshipUriResolver resolver, final String uri)
	{
		resolver.addRelationship(prefix, uri, null);
		// spid and grpId have no default and are always written.
		resolver.setAttributeValue("spid", spid);
		resolver.setAttributeValue("grpId", Convert.toUIntString(groupId));
		// Inside these tests the flag's value is already known, so uiExpand, animBg and rev always
		// write "1" and autoUpdateAnimBg always writes "0".
		if (uiExpand)
		{
			resolver.setAttributeValue("uiExpand", uiExpand ? "1" : "0");
		}
		if (build != BUILD_WHOLE)
		{
			resolver.setAttributeValue("build", BuildTypeValues.toName(build));
		}
		// Compared as unsigned 32 bits, so only a level of exactly 1 is omitted.
		if ((bldLvl & 4294967295L) != 1)
		{
			resolver.setAttributeValue("bldLvl", Convert.toUIntString(bldLvl));
		}
		if (animBg)
		{
			resolver.setAttributeValue("animBg", animBg ? "1" : "0");
		}
		if (!autoUpdateAnimBg)
		{
			resolver.setAttributeValue("autoUpdateAnimBg", autoUpdateAnimBg ? "1" : "0");
		}
		if (rev)
		{
			resolver.setAttributeValue("rev", rev ? "1" : "0");
		}
		// Only the literal "indefinite" is omitted; a null advAuto differs from it and is passed
		// to setAttributeValue.
		if (!"indefinite".equals(advAuto))
		{
			resolver.setAttributeValue("advAuto", advAuto);
		}
		if (tmplLst != null)
		{
			tmplLst.writeXml("p", resolver, "tmplLst");
		}

		resolver.endElement();
	}

	public final String getSpid()
	{
		return spid;
	}

	/**
	 * No check is made; the value is written verbatim as spid.
	 */
	public final void setSpid(String value)
	{
		spid = value;
	}

	public final long getGroupId()
	{
		return groupId;
	}

	public final void setGroupId(long value)
	{
		groupId = value;
	}

	public final boolean getUiExpand()
	{
		return uiExpand;
	}

	public final void setUiExpand(boolean value)
	{
		uiExpand = value;
	}

	public final int getBuild()
	{
		return build;
	}

	/**
	 * Expects an index from BuildTypeValues; writeXml converts it with toName unless it equals
	 * BUILD_WHOLE.
	 */
	public final void setBuild(int value)
	{
		build = value;
	}

	public final long getBldLvl()
	{
		return bldLvl;
	}

	/**
	 * writeXml compares only the low 32 bits of this value against 1.
	 */
	public final void setBldLvl(long value)
	{
		bldLvl = value;
	}

	public final boolean getAnimBg()
	{
		return animBg;
	}

	public final void setAnimBg(boolean value)
	{
		animBg = value;
	}

	public final boolean getAutoUpdateAnimBg()
	{
		return autoUpdateAnimBg;
	}

	public final boolean getRev()
	{
		return rev;
	}

	public final void setRev(boolean value)
	{
		rev = value;
	}

	public final String getAdvAuto()
	{
		return advAuto;
	}

	public final void setAdvAuto(String value)
	{
		advAuto = value;
	}
}
