package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

/**
 Style matrix reference: a palette index plus an optional color choice.
*/
public class ColorElement3 extends BaseElement {
	// Index to palette color
	private long index;

	/**
	 Color choice
	*/
	private NamedElement2 colorChoice;

	private NamedElement2.ElementFactory colorChoiceFactory;
	/**
	 * The order fixes the case numbers used below: 0 to 5 are the child color elements and 6 is
	 * the "idx" attribute, so inserting a name shifts every switch.
	 */
	private static final NameIndex choiceNames = new NameIndex("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr",
		"idx");

	@Override
	protected void readContent(XmlReader xmlReader) {
		// Kept so the loop can stop at the end tag with this same local name rather than at the
		// end tag of a nested child.
		String start = xmlReader.getLocalName();

		// Attributes must be read before moving on, since read() leaves the attribute list behind.
		readAttributes(xmlReader);
		// An empty element has no end tag, so looping here would read into the following siblings.
		if (xmlReader.isEmptyElement()) {
			return;
		}

		// After skip() the reader already stands on the next node, so read() is not called again
		for (boolean skip = false; (skip && !xmlReader.isEOF() || xmlReader.read())
			&& (xmlReader.getNodeType() != 15
			|| !StringUtil.areEqual(xmlReader.getLocalName(), start)); ) {
			skip = false;
			// 'colorChoice' (Color Choice)
			if (xmlReader.getNodeType() == 1) {
				// Each constructor consumes its child element. A repeated color child replaces the
				// earlier one, so the last one wins.
				switch (choiceNames.indexOf(xmlReader.getLocalName())) {
				// 'scrgbClr' (RGB Color Model - Percentage Variant)
				case 0: {
					this.colorChoice = new NamedElement2("scrgbClr", new ScRgbColor(xmlReader));
					break;
				}

				// 'srgbClr' (RGB Color Model - Hex Variant)
				case 1: {
					this.colorChoice = new NamedElement2("srgbClr", new SRgbColorElementData(xmlReader));
					break;
				}

				// 'hslClr' (Hue, Saturation, Luminance Color Model)
				case 2: {
					this.colorChoice = new NamedElement2("hslClr", new HslColor(xmlReader));
					break;
				}

				// 'sysClr' (System Color)
				case 3: {
					this.colorChoice = new NamedElement2("sysClr", new SystemColor(xmlReader));
					break;
				}

				// 'schemeClr' (Scheme Color)
				case 4: {
					this.colorChoice = new NamedElement2("schemeClr", new SchemeColorData(xmlReader));
					break;
				}

				// 'prstClr' (Preset Color)
				case 5: {
					this.colorChoice = new NamedElement2("prstClr", new ColorTransformList(xmlReader));
					break;
				}

				// Unknown children, including one named "idx", are skipped whole. The skip flag
				// stops the next read() from passing over the node that skip() landed on.
				default: {
					xmlReader.skip();
					skip = true;
					break;
				}
				} //end switch
				continue;
			} //end if
		} //end for-loop
	} //end method

	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getPrefix())) {
				continue;
			}

			boolean handled = true;
			// The raw name is tried first. Only when it fails is the namespace-resolved name
			// tried.
			switch (choiceNames.indexOf(xmlReader.getName())) {
			// 'idx' (Index to Palette Color)
			case 6: {
				// The mask keeps the index within 0 to 4294967295. If the converter returns -1 as
				// an int, the mask gives 4294967295.
				this.index = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL;
				break;
			}

			default: {
				handled = false;
				break;
			}
			}
			if (!handled) {
				// 'idx' (Index to Palette Color)
				switch (choiceNames.indexOf(resolveName(xmlReader))) {
				case 6: {
					this.index = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL;
					break;
				}

				default: {
					//It is not supported attribute.
					break;
				}
				} //end switch

			}
		}
		// Returns the reader from the last attribute to the element, which isEmptyElement() and
		// read() rely on.
		xmlReader.moveToElement();
	}

	public ColorElement3(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public ColorElement3() {
		initialize();
	}

	@Override
	protected void setDefaults() {
	}

	@Override
	protected void initDelegates() {
		{
			// The factory builds a color choice by name through createColorChoice, so the same
			// once-only rule applies.
			this.colorChoiceFactory = new NamedElement2.ElementFactory() {
				@Override
				public String getDelegateId() {
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_StyleMatrixReferenceElementData.AddColorInternal(System.String)";
				}


				@Override
				public NamedElement2 create(String localName) {
					return ColorElement3.this.createColorChoice(localName);
				}
			};
		}
	}

	@Override
	protected void createChildren() {
	}

	// Part element writing method
	@Override
	public void writeXml(String localName, RelationshipUriResolver xmlWriter, String existingPrefix) {
		// Pass the DrawingML namespace unless it is already bound to prefix "a"
		if (!"a".equals(xmlWriter.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main"))) {
			xmlWriter.addRelationship(localName, existingPrefix, "http://schemas.openxmlformats.org/drawingml/2006/main");
		}
		else {
			xmlWriter.addRelationship(localName, existingPrefix, null);
		}

		// Property 'idx' (Index to Palette Color)
		xmlWriter.setAttributeValue("idx", XmlNumberConverter.formatUInt32(this.index));

		// Property 'colorChoice' (Color Choice)
		if ((this.colorChoice) != null) {
			// Dispatch uses the stored name, so the element must be the type that name maps to or
			// the cast fails. An unknown name writes no child.
			switch (choiceNames.indexOf(this.colorChoice.getName())) {
			// 'scrgbClr' (RGB Color Model - Percentage Variant)
			case 0: {
				((ScRgbColor)this.colorChoice.getElement()).writeXml("a", xmlWriter, this.colorChoice.getName());
				break;
			}

			// 'srgbClr' (RGB Color Model - Hex Variant)
			case 1: {
				((SRgbColorElementData)this.colorChoice.getElement()).writeXml("a", xmlWriter, this.colorChoice.getName());
				break;
			}

			// 'hslClr' (Hue, Saturation, Luminance Color Model)
			case 2: {
				((HslColor)this.colorChoice.getElement()).writeXml("a", xmlWriter, this.colorChoice.getName());
				break;
			}

			// 'sysClr' (System Color)
			case 3: {
				((SystemColor)this.colorChoice.getElement()).writeXml("a", xmlWriter, this.colorChoice.getName());
				break;
			}

			// 'schemeClr' (Scheme Color)
			case 4: {
				((SchemeColorData)this.colorChoice.getElement()).writeXml("a", xmlWriter, this.colorChoice.getName());
				break;
			}

			// 'prstClr' (Preset Color)
			case 5: {
				((ColorTransformList)this.colorChoice.getElement()).writeXml("a", xmlWriter, this.colorChoice.getName());
				break;
			}

			default: {
				break; //Unknown element
			}
			} //end switch
		} //end if

		// Closes the element opened by addRelationship; every write path must reach this.
		xmlWriter.endElement();
	} //end method

	public final NamedElement2.ElementFactory getColorChoiceFactory() {
		return colorChoiceFactory;
	}

	/**
	 Add new child to 'colorChoice' (Color Choice) element.
	*/
	private NamedElement2 createColorChoice(String localName) {
		// Only one color choice is allowed. A second call throws even when the name is the same.
		if ((this.colorChoice) == null) {
			switch (choiceNames.indexOf(localName)) {
			// 'scrgbClr' (RGB Color Model - Percentage Variant)
			case 0: {
				this.colorChoice = new NamedElement2("scrgbClr", new ScRgbColor());
				break;
			}

			// 'srgbClr' (RGB Color Model - Hex Variant)
			case 1: {
				this.colorChoice = new NamedElement2("srgbClr", new SRgbColorElementData());
				break;
			}

			// 'hslClr' (Hue, Saturation, Luminance Color Model)
			case 2: {
				this.colorChoice = new NamedElement2("hslClr", new HslColor());
				break;
			}

			// 'sysClr' (System Color)
			case 3: {
				this.colorChoice = new NamedElement2("sysClr", new SystemColor());
				break;
			}

			// 'schemeClr' (Scheme Color)
			case 4: {
				this.colorChoice = new NamedElement2("schemeClr", new SchemeColorData());
				break;
			}

			// 'prstClr' (Preset Color)
			case 5: {
				this.colorChoice = new NamedElement2("prstClr", new ColorTransformList());
				break;
			}

			// Any name outside 0 to 5, including "idx", is rejected.
			default: {
				throw new Exception(StringUtil.concat("Wrong element: ", localName));
			}
			}

			return this.colorChoice;
		}

		throw new Exception("Color already is initialized.");
	}

	public final long getIndex() {
		return index;
	}

	public final void setIndex(long value) {
		index = value;
	}

	public final NamedElement2 getColorChoice() {
		return colorChoice;
	}

	/**
	 * No check ties the name to the element type; writeXml depends on them matching.
	 */
	public final void setColorChoice(NamedElement2 value) {
		colorChoice = value;
	}
}
