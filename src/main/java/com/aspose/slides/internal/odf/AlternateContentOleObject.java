/*
 * Holds one OLE object that can come in two forms: a VML-based choice and a plain fallback. It
 * writes them back in markup-compatibility form. Reading sorts each parsed object into one of the
 * two slots. Building in code goes through the factory delegates, which allow one object per slot.
 * On output, a present choice produces an mc:AlternateContent wrapper that holds mc:Choice and
 * then mc:Fallback, while a lone fallback is written bare.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.NamespaceRegistry;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AlternateContentOleObject extends ElementBase {
	public static abstract class ContentFactory extends ConversionBase {
		public abstract AlternateContentOleObject create();
	}

	private OleObjectElement fallback;

	private OleObjectElement choice;

	public OleObjectElement.OleObjectProvider fallbackFactory;

	public OleObjectElement.OleObjectSetter fallbackSetter;

	public OleObjectElement.OleObjectProvider choiceFactory;

	public OleObjectElement.OleObjectSetter choiceSetter;

	@Override
	protected void readContent(XmlReader reader) {
		// An object becomes the choice only when the registry supports the VML namespace and the
		// current attribute prefix is "v". Anything else becomes the fallback, and a second read
		// into the same slot replaces the first.
		if (NamespaceRegistry.INSTANCE.isSupported("urn:schemas-microsoft-com:vml")
				&& "v".equals(reader.getAttributePrefix())) {
			choice = new OleObjectElement(reader);
		} else {
			fallback = new OleObjectElement(reader);
		}
	}

	AlternateContentOleObject(XmlReader reader) {
		readFrom(reader);
	}

	AlternateContentOleObject() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// no default values
	}

	@Override
	protected void initDelegates() {
		// Both factory delegates route to createFallback or createChoice, so objects built in code
		// pass the one-per-slot check. The two setter delegates supply only an identifier string.
		fallbackFactory = new OleObjectElement.OleObjectProvider() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_OleObjectElementData.AddFallbackInternal()";
			}

			@Override
			public OleObjectElement create() {
				return createFallback();
			}
		};

		fallbackSetter = new OleObjectElement.OleObjectSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_OleObjectElementData.SetFallbackInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OleObjectElementData)";
			}
		};

		choiceFactory = new OleObjectElement.OleObjectProvider() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_OleObjectElementData.AddChoice_vInternal()";
			}

			@Override
			public OleObjectElement create() {
				return createChoice();
			}
		};

		choiceSetter = new OleObjectElement.OleObjectSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_OleObjectElementData.SetChoice_vInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OleObjectElementData)";
			}
		};
	}

	@Override
	protected void createChildren() {
		// no children
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
		if (choice != null) {
			// Each addRelationship here opens an element that a later endElement closes, for
			// Choice, then Fallback, then AlternateContent last, so the opening and closing calls
			// must stay paired in this order.
			resolver.addRelationship("mc", "AlternateContent", "http://schemas.openxmlformats.org/markup-compatibility/2006");
			if (choice != null) {
				resolver.addRelationship("mc", "Choice", null);
				// The choice is declared as requiring the v prefix, so that prefix is mapped on
				// mc:Choice before the object is written under the p prefix.
				resolver.addMappedRelationship("xmlns", "v", null, "urn:schemas-microsoft-com:vml");
				resolver.setAttributeValue("Requires", "v");
				choice.writeXml("p", resolver, "oleObj");
				resolver.endElement();
			}

			if (fallback != null) {
				resolver.addRelationship("mc", "Fallback", null);
				fallback.writeXml(prefix, resolver, "oleObj");
				resolver.endElement();
			}
			resolver.endElement();
		} else if (fallback != null) {
			fallback.writeXml(prefix, resolver, "oleObj");
		}
	}

	private OleObjectElement createFallback() {
		// A second create on a filled slot throws rather than replacing the existing object, and
		// createChoice follows the same rule.
		if (fallback != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <oleObj> element can be added.");

		fallback = new OleObjectElement();
		return fallback;
	}

	private OleObjectElement createChoice() {
		if (choice != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <oleObj> element can be added.");

		choice = new OleObjectElement();
		return choice;
	}

	public final OleObjectElement getFallback() {
		return fallback;
	}

	public final OleObjectElement getChoice() {
		return choice;
	}
}
