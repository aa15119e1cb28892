/*
 * Holds one control element, read either as a VML choice or as a plain fallback, and writes it
 * back out. readContent routes each child into choice or fallback. The factories hand out fresh
 * elements through createChoice and createFallback. writeXml wraps the pair in
 * mc:AlternateContent, mc:Choice and mc:Fallback only when a choice exists, and otherwise writes
 * the fallback alone. The choice and fallback fields are the state shared by reading, building and
 * writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.MarkupPackage;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AlternateContent extends ElementBase
{
	public abstract static class AlternateContentFactory extends ConversionBase
	{
		public abstract AlternateContent create();
	}

	public abstract static class AlternateContentSetter extends ConversionBase
	{
		// notset
	}

	public ControlElement2.ControlElementFactory fallbackFactory;

	public ControlElement2.ControlElementSetter fallbackSetter;

	public ControlElement2.ControlElementFactory choiceFactory;

	public ControlElement2.ControlElementSetter choiceSetter;

	private ControlElement2 fallback;

	private ControlElement2 choice;

	@Override
	protected void readContent(final XmlReader reader)
	{
		// A child goes to choice only when the namespace table supports the VML URN and the
		// reader's qualified name is exactly "v"; every other child becomes the fallback. A later
		// child of the same kind replaces the earlier one with no check, unlike the factory path.
		if (((MarkupPackage.namespaces.supports("urn:schemas-microsoft-com:vml")))
			&& "v".equals(reader.getName()))
		{
			choice = new ControlElement2(reader);
		}
		else
		{
			fallback = new ControlElement2(reader);
		}
	}

	AlternateContent(final XmlReader reader)
	{
		readFrom(reader);
	}

	AlternateContent()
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
		// Each factory's create forwards to the matching private create method, so the once-only
		// rule lives there; getDelegateId returns a fixed identifier string.
		fallbackFactory = new ControlElement2.ControlElementFactory()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_ControlElementData.AddFallbackInternal()";
			}

			public ControlElement2 create()
			{
				return createFallback();
			}
		};
		fallbackSetter = new ControlElement2.ControlElementSetter()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_ControlElementData.SetFallbackInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ControlElementData)";
			}
		};
		choiceFactory = new ControlElement2.ControlElementFactory()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_ControlElementData.AddChoice_vInternal()";
			}

			public ControlElement2 create()
			{
				return createChoice();
			}
		};
		choiceSetter = new ControlElement2.ControlElementSetter()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_ControlElementData.SetChoice_vInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ControlElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{

	}

	@Override
	public void writeXml(
		final String zipPrefixWhichIgnores,
		final RelationshipUriResolver uriResolver,
		String tagName)
	{
		// With a choice present the output is AlternateContent, then Choice (declaring xmlns:v
		// with Requires="v", the choice written under prefix "p"), then Fallback if set. Without a
		// choice, only the fallback is written, under the caller's prefix with no wrapper; with
		// neither, nothing is written.
		if (choice != null)
		{
			uriResolver.addRelationship(
				"mc",
				"AlternateContent",
				"http://schemas.openxmlformats.org/markup-compatibility/2006");
			{
				if (choice != null)
				{
					{
						uriResolver.addRelationship(
							"mc",
							"Choice",
							null);
						{
							uriResolver.addMappedRelationship(
								"xmlns",
								"v",
								null,
								"urn:schemas-microsoft-com:vml");
							uriResolver.setAttributeValue("Requires", "v");
							choice.writeXml("p", uriResolver, "control");
						}
						// This endElement closes Choice, and the outer one below closes
						// AlternateContent, so each must stay paired with its addRelationship
						// call.
						uriResolver.endElement();
					}
				}
				if (fallback != null)
				{
					{
						uriResolver.addRelationship(
							"mc",
							"Fallback",
							null);
						{
							fallback.writeXml(zipPrefixWhichIgnores, uriResolver, "control");
						}
						uriResolver.endElement();
					}
				}
			}
			uriResolver.endElement();
		}
		else
		{
			if (fallback != null)
			{
				fallback.writeXml(zipPrefixWhichIgnores, uriResolver, "control");
			}
		}
	}

	private ControlElement2 createFallback()
	{
		// Throws when a fallback already exists, so the factory gives each instance one fallback;
		// readContent assigns the field directly and bypasses this check.
		if (fallback != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <control> element can be added.");
		}
		fallback = new ControlElement2();
		return fallback;
	}

	private ControlElement2 createChoice()
	{
		if (choice != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <control> element can be added.");
		}
		choice = new ControlElement2();
		return choice;
	}

	public final ControlElement2 getFallback()
	{
		return fallback;
	}

	public final ControlElement2 getChoice()
	{
		return choice;
	}
}
