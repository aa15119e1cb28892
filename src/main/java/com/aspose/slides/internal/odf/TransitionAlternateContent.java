/*
 * Holds a slide transition that can appear in up to four variants: a fallback and choices tied to
 * the p159, p15 and p14 prefixes. readContent looks at the prefix of the element under the reader
 * and builds a SlideTransitionElement for the matching slot, using the fallback slot when the
 * prefix does not match or its namespace is not in PackageNamespaces.namespaces. writeXml emits
 * the fallback alone when no choice is set, and otherwise wraps every present variant in a
 * markup-compatibility AlternateContent block. initDelegates exposes the slots through factory
 * objects whose create methods call the add methods, and each add method refuses to replace a slot
 * that is already filled.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.PackageNamespaces;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.odf.SlideTransitionElement.TransitionElementFactory;
import com.aspose.slides.internal.odf.SlideTransitionElement.TransitionElementSetter;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TransitionAlternateContent extends ElementBase
{
	/**
	 * Public delegate fields assigned in initDelegates; each stays null until that method has run.
	 */
	public TransitionElementFactory fallbackGetter;
	public TransitionElementSetter fallbackSetter;
	public TransitionElementFactory choice159Getter;
	public TransitionElementSetter choice159Setter;
	public TransitionElementFactory choice15Getter;
	public TransitionElementSetter choice15Setter;
	public TransitionElementFactory choice14Getter;
	public TransitionElementSetter choice14Setter;
	@Override
	protected void readContent(XmlReader reader)
	{
		// The checks run from p159 down to p14, so each call fills exactly one slot; a prefix
		// counts only when its namespace URI is registered in PackageNamespaces.namespaces,
		// otherwise the element becomes the fallback. Unlike the add methods, these assignments
		// replace an existing slot without a check.
		if (PackageNamespaces.namespaces.contains("http://schemas.microsoft.com/office/powerpoint/2015/09/main") && "p159".equals(reader.getPrefix()))
		{
			this.choice159 = new SlideTransitionElement(reader);
		}
		else if (PackageNamespaces.namespaces.contains("http://schemas.microsoft.com/office/powerpoint/2012/main") && "p15".equals(reader.getPrefix()))
		{
			this.choice15 = new SlideTransitionElement(reader);
		}
		else if (PackageNamespaces.namespaces.contains("http://schemas.microsoft.com/office/powerpoint/2010/main") && "p14".equals(reader.getPrefix()))
		{
			this.choice14 = new SlideTransitionElement(reader);
		}
		else
		{
			this.fallback = new SlideTransitionElement(reader);
		}
	}
	TransitionAlternateContent(XmlReader reader)
	{
		readFrom(reader);
	}
	TransitionAlternateContent()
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
		// Each getter's create calls the matching add method, so a second create on the same slot
		// throws; the setters only report their fixed identifier string.
		fallbackGetter = new TransitionElementFactory() {

				@Override
				public String getDelegateId()
				{
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_SlideTransitionElementData.AddFallbackInternal()";
				}

				@Override
				public SlideTransitionElement create()
				{
					return addFallback();
				}

			};

		fallbackSetter = new TransitionElementSetter() {

				@Override
				public String getDelegateId()
				{
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_SlideTransitionElementData.SetFallbackInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTransitionElementData)";
				}

			};

		choice159Getter = new TransitionElementFactory() {

				@Override
				public String getDelegateId()
				{
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_SlideTransitionElementData.AddChoice_p159Internal()";
				}

				@Override
				public SlideTransitionElement create()
				{
					return addChoice159();
				}

			};

		choice159Setter = new TransitionElementSetter() {

				@Override
				public String getDelegateId()
				{
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_SlideTransitionElementData.SetChoice_p159Internal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTransitionElementData)";
				}

			};

		choice15Getter = new TransitionElementFactory() {

				@Override
				public String getDelegateId()
				{
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_SlideTransitionElementData.AddChoice_p15Internal()";
				}

				@Override
				public SlideTransitionElement create()
				{
					return addChoice15();
				}

			};

		choice15Setter = new TransitionElementSetter() {

				@Override
				public String getDelegateId()
				{
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_SlideTransitionElementData.SetChoice_p15Internal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTransitionElementData)";
				}

			};

		choice14Getter = new TransitionElementFactory() {

				@Override
				public String getDelegateId()
				{
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_SlideTransitionElementData.AddChoice_p14Internal()";
				}

				@Override
				public SlideTransitionElement create()
				{
					return addChoice14();
				}

			};

		choice14Setter = new TransitionElementSetter() {

				@Override
				public String getDelegateId()
				{
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_SlideTransitionElementData.SetChoice_p14Internal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTransitionElementData)";
				}

			};

	}
	@Override
	protected void createChildren()
	{
	}
	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String nsUri)
	{
		// Without any choice the fallback is written directly, with no AlternateContent wrapper.
		if (this.choice159 == null && this.choice15 == null && this.choice14 == null)
		{
			// When the fallback is also null, nothing at all is written.
			if (this.fallback != null)
			{
				this.fallback.writeXml(prefix, writer, "transition");
			}
		}
		else
		{
			// The wrapper is opened in the markup-compatibility namespace and closed by the final
			// endElement; the prefix argument is not used for it.
			writer.addRelationship("mc", "AlternateContent", "http://schemas.openxmlformats.org/markup-compatibility/2006");

			// Choices are written in the order p159, p15, p14, each inside an mc:Choice that maps
			// its prefix to its namespace URI and names that prefix in Requires.
			if (this.choice159 != null)
			{
				writer.addRelationship("mc", "Choice", null);
				writer.addMappedRelationship("xmlns", "p159", null, "http://schemas.microsoft.com/office/powerpoint/2015/09/main");

				writer.setAttributeValue("Requires", "p159");
				// Choice content uses the fixed prefix "p", while the fallback below uses the
				// caller's prefix.
				this.choice159.writeXml("p", writer, "transition");
				writer.endElement();
			}

			if (this.choice15 != null)
			{
				writer.addRelationship("mc", "Choice", null);
				writer.addMappedRelationship("xmlns", "p15", null, "http://schemas.microsoft.com/office/powerpoint/2012/main");
				writer.setAttributeValue("Requires", "p15");
				this.choice15.writeXml("p", writer, "transition");
				writer.endElement();
			}

			if (this.choice14 != null)
			{
				writer.addRelationship("mc", "Choice", null);
				writer.addMappedRelationship("xmlns", "p14", null, "http://schemas.microsoft.com/office/powerpoint/2010/main");
				writer.setAttributeValue("Requires", "p14");
				this.choice14.writeXml("p", writer, "transition");
				writer.endElement();
			}

			// Example: with choice15 and fallback set, the output is one AlternateContent holding
			// a Choice with Requires="p15" followed by a Fallback.
			if (this.fallback != null)
			{
				writer.addRelationship("mc", "Fallback", null);
				this.fallback.writeXml(prefix, writer, "transition");
				writer.endElement();
			}

			writer.endElement();
		}

	}

	/**
	 * Creates the fallback slot on demand and throws if it is already filled, so a factory cannot
	 * overwrite a transition that was already read or created.
	 */
	private SlideTransitionElement addFallback()
	{
		if (this.fallback != null)
		{
			throw new Exception("Only one <transition> element can be added.");
		}

		this.fallback = new SlideTransitionElement();
		return this.fallback;
	}

	/**
	 * Same rule as addFallback, applied to the p159 slot; addChoice15 and addChoice14 follow it
	 * for their own slots.
	 */
	private SlideTransitionElement addChoice159()
	{
		if (this.choice159 != null)
		{
			throw new Exception("Only one <transition> element can be added.");
		}

		this.choice159 = new SlideTransitionElement();
		return this.choice159;
	}

	private SlideTransitionElement addChoice15()
	{
		if (this.choice15 != null)
		{
			throw new Exception("Only one <transition> element can be added.");
		}

		this.choice15 = new SlideTransitionElement();
		return this.choice15;
	}

	private SlideTransitionElement addChoice14()
	{
		if (this.choice14 != null)
		{
			throw new Exception("Only one <transition> element can be added.");
		}

		this.choice14 = new SlideTransitionElement();
		return this.choice14;
	}
	private SlideTransitionElement fallback;
	public final SlideTransitionElement getFallback()
	{
		return fallback;
	}
	private SlideTransitionElement choice159;
	public final SlideTransitionElement getChoice159()
	{
		return choice159;
	}
	private SlideTransitionElement choice15;
	public final SlideTransitionElement getChoice15()
	{
		return choice15;
	}
	private SlideTransitionElement choice14;
	public final SlideTransitionElement getChoice14()
	{
		return choice14;
	}
	public static abstract class AlternateSetter extends ConversionBase
	{
	}
	public static abstract class AlternateGetter extends ConversionBase
	{
		public abstract TransitionAlternateContent get();
	}
}
