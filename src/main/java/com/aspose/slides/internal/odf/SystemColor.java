/*
 * Reads and writes an XML element holding a system colour: an integer `val`, an optional `lastClr`
 * value, and an ordered list of colour-modification children. Parsing enters through the reader
 * constructor, which calls `readFrom`. `readContent` reads the attributes first, then walks the
 * child elements. Each known child is wrapped in a `NamedElement2` under its local name and
 * appended to `modifiers`. `writeXml` emits the same attributes and then replays `modifiers` in
 * list order. `addModifier`, reached through `modifierFactory`, builds new children the same way
 * without a reader. All three paths share the `modifierNames` table, so its indices tie them
 * together.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 System Color
*/
public class SystemColor extends BaseElement {
	/**
	 System Color Value
	 Default value: 0
	*/
	private int val;

	/**
	 Last Color Used by Consuming Application
	 Default value: 4294967295
	*/
	private long lastColor;

	/**
	 Ordered Collection of Color Modifications
	*/
	private List<NamedElement2> modifiers;

	/**
	 * Created in `initDelegates` and handed out by `getModifierFactory`. Until `initDelegates` has
	 * run, the getter returns null.
	 */
	private NamedElement2.ElementFactory modifierFactory;
	/**
	 * One lookup table serves both children and attributes. Indices 0–27 are child element names
	 * and 28–29 are attribute names. Every switch in this class depends on this order, so
	 * inserting a name shifts all the case labels after it. Because the table is shared, a child
	 * element named "val" gets index 28 and falls to the default (skip) branch in `readContent`.
	 * Likewise an attribute named "tint" gets index 0 and is ignored by `readAttributes`.
	 */
	private static final NameIndex modifierNames = new NameIndex("tint", "shade", "comp", "inv", "gray", "alpha", "alphaOff",
		"alphaMod", "hue", "hueOff", "hueMod", "sat", "satOff", "satMod", "lum", "lumOff", "lumMod", "red", "redOff", "redMod",
		"green", "greenOff", "greenMod", "blue", "blueOff", "blueMod", "gamma", "invGamma", "val", "lastClr");

	@Override
	protected void readContent(XmlReader xmlReader) {
		// The start name is kept so the loop below stops only at the end tag matching this
		// element's local name.
		String start = xmlReader.getLocalName();

		// Attributes are consumed before any child nodes. `readAttributes` ends by moving back to
		// the element, so the empty-element test that follows is made on the element itself.
		readAttributes(xmlReader);
		// A self-closing element has no end tag, so calling `read()` here would run past this
		// element into its siblings.
		if (xmlReader.isEmptyElement()) {
			return;
		}

		// After skip() the reader already stands on the next node, so read() is not called again
		for (boolean skip = false; (skip && !xmlReader.isEOF() || xmlReader.read())
			&& (xmlReader.getNodeType() != 15
			|| !StringUtil.areEqual(xmlReader.getLocalName(), start)); ) {
			// The loop reads the next node, stopping at end of input or at the end element (node
			// type 15) whose local name equals `start`. When `skip` is true, `skip()` has already
			// advanced the reader, so `read()` is not called again unless the reader is at EOF.
			// Example: with `<a:sysClr><x/><a:tint/></a:sysClr>`, `x` is skipped, and the reader
			// then stands on `tint` without an extra `read()`.
			skip = false;
			// Only element nodes (type 1) are dispatched. Text, comments and whitespace fall
			// through and are passed over by the next `read()`.
			if (xmlReader.getNodeType() == 1) {
				// Each recognised child is parsed by its own reader constructor, which consumes
				// that child's subtree. It is then appended to the end of `modifiers`, so document
				// order is preserved and repeated names are all kept.
				switch (modifierNames.indexOf(xmlReader.getLocalName())) {
				// 'tint' (Tint)
				case 0: {
					// `modifiers` is added to without a null check, so the list built in
					// `setDefaults` must exist before content is read.
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("tint", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'shade' (Shade)
				case 1: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("shade", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'comp' (Complement)
				case 2: {
					ComplementElement element;
					{
						element = new ComplementElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("comp", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'inv' (Inverse)
				case 3: {
					InverseElement element;
					{
						element = new InverseElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("inv", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'gray' (Gray)
				case 4: {
					GrayElement element;
					{
						element = new GrayElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("gray", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'alpha' (Alpha)
				case 5: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("alpha", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'alphaOff' (Alpha Offset)
				case 6: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("alphaOff", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'alphaMod' (Alpha Modulation)
				case 7: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("alphaMod", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'hue' (Hue)
				case 8: {
					// Hue and hue offset use `AngleElement`, while hue modulation (case 10) uses
					// `PercentageElement`. The element class must match the cast used in
					// `writeXml` for the same index.
					AngleElement element;
					{
						element = new AngleElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("hue", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'hueOff' (Hue Offset)
				case 9: {
					AngleElement element;
					{
						element = new AngleElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("hueOff", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'hueMod' (Hue Modulate)
				case 10: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("hueMod", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'sat' (Saturation)
				case 11: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("sat", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'satOff' (Saturation Offset)
				case 12: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("satOff", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'satMod' (Saturation Modulate)
				case 13: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("satMod", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'lum' (Luminance)
				case 14: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("lum", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'lumOff' (Luminance Offset)
				case 15: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("lumOff", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'lumMod' (Luminance Modulation)
				case 16: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("lumMod", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'red' (Red)
				case 17: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("red", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'redOff' (Red Offset)
				case 18: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("redOff", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'redMod' (Red Modulate)
				case 19: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("redMod", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'green' (Green)
				case 20: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("green", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'greenOff' (Green Offset)
				case 21: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("greenOff", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'greenMod' (Green Modulate)
				case 22: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("greenMod", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'blue' (Blue)
				case 23: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("blue", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'blueOff' (Blue Offset)
				case 24: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("blueOff", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'blueMod' (Blue Modulate)
				case 25: {
					PercentageElement element;
					{
						element = new PercentageElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("blueMod", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'gamma' (Gamma)
				case 26: {
					// The gamma and inverse gamma children each get their own element class. The
					// same classes are cast back in `writeXml` cases 26 and 27.
					GammaElement element;
					{
						element = new GammaElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("gamma", element);
					modifiers.addItem(newElement);
					break;
				}

				// 'invGamma' (Inverse Gamma)
				case 27: {
					InverseGammaElement element;
					{
						element = new InverseGammaElement(xmlReader);
					}
					NamedElement2 newElement = new NamedElement2("invGamma", element);
					modifiers.addItem(newElement);
					break;
				}

				// This branch catches unknown names and the attribute-only names "val" and
				// "lastClr". The whole subtree is skipped, and `skip` is set so the loop condition
				// does not read past the node that `skip()` already moved to.
				default: {
					xmlReader.skip();
					skip = true;
					break;
				}
				} //end switch
				// Returns to the loop condition directly, so the next node is fetched according to
				// the `skip` flag.
				continue;
			} //end if
		} //end for-loop
	} //end method

	/**
	 * Walks every attribute of the current element and fills `val` and `lastColor`. Unrecognised
	 * attributes are left alone, and a missing attribute keeps the default from `setDefaults`.
	 */
	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			// Namespace declarations with the "xmlns" prefix are not data and are not matched
			// against the name table.
			if ("xmlns".equals(xmlReader.getPrefix())) {
				continue;
			}

			boolean handled = true;
			// The first lookup uses the attribute's name as written. Only when that misses is the
			// name from `resolveName` (from `BaseElement`) tried. Both lookups map to the same
			// fields, so either form sets the value.
			switch (modifierNames.indexOf(xmlReader.getName())) {
			// 'val' (System Color Value)
			case 28: {
				// The attribute text is turned into the integer `val` by
				// `ColorValueConverter.parse`. `writeXml` writes it back with the matching
				// `format` call.
				this.val = ColorValueConverter.parse(xmlReader.getValue());
				break;
			}

			// 'lastClr' (Last Color Used by Consuming Application)
			case 29: {
				{
					// `lastColor` takes whatever `packFourCC` returns for the attribute text. If
					// the attribute is absent, the default 4294967295 stays, and `writeXml` then
					// omits `lastClr`.
					this.lastColor = packFourCC(xmlReader.getValue());
				}
				break;
			}

			default: {
				handled = false;
				break;
			}
			}
			if (!handled) {
				// This is the fallback lookup on the resolved name. If it also misses, the
				// attribute is ignored without error.
				switch (modifierNames.indexOf(resolveName(xmlReader))) {
				case 28: {
					this.val = ColorValueConverter.parse(xmlReader.getValue());
					// 'val' (System Color Value)
					break;
				}

				case 29: {
					{
						this.lastColor = packFourCC(xmlReader.getValue());
					}
					// 'lastClr' (Last Color Used by Consuming Application)
					break;
				}

				default: {
					//It is not supported attribute.
					break;
				}
				} //end switch

			}
		}
		// Returns the reader from the last attribute to the element node. The caller's
		// `isEmptyElement()` and `read()` calls expect to start from the element.
		xmlReader.moveToElement();
	}

	/**
	 * Parses from a reader positioned on this element. The actual parsing runs through `readFrom`
	 * in the base class.
	 */
	public SystemColor(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	/**
	 * Builds an empty instance through `initialize`. The instance can then be filled with setters
	 * and through the modifier factory.
	 */
	public SystemColor() {
		initialize();
	}

	/**
	 * `val` starts at 0. `lastColor` starts at 4294967295 (0xFFFFFFFF), the one low-32-bit value
	 * for which `writeXml` omits `lastClr`. `modifiers` starts as an empty list; `readContent` and
	 * `addModifier` both append to this list.
	 */
	@Override
	protected void setDefaults() {
		this.val = 0;
		this.lastColor = 4294967295L;
		this.modifiers = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates() {
		{
			// The factory's `create` forwards to `addModifier`. Callers outside this class can
			// therefore add children even though `addModifier` is private.
			this.modifierFactory = new NamedElement2.ElementFactory() {
				@Override
				public String getDelegateId() {
					// This identifier string is returned unchanged as the delegate id. Keep it
					// exactly as it is, since callers may compare it.
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_SystemColorElementData.AddColorTransformInternal(System.String)";
				}


				@Override
				public NamedElement2 create(String localName) {
					return SystemColor.this.addModifier(localName);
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
		// Starts this element under the given local name and prefix. Passing null as the third
		// argument adds no namespace URI, unlike the DrawingML namespace that `ColorElement3` may
		// pass.
		xmlWriter.addRelationship(localName, existingPrefix, null);

		// Property 'val' (System Color Value)
		xmlWriter.setAttributeValue("val", ColorValueConverter.format(this.val));

		// Property 'lastColor' (Last Color Used by Consuming Application)
		if ((this.lastColor & 0x00000000FFFFFFFFL) != 0x00000000FFFFFFFFL) {
			// `lastClr` is written only when the low 32 bits of `lastColor` differ from
			// 0xFFFFFFFF, and only the low 24 bits go out, as six uppercase hex digits. Example:
			// 0x00FF8040 writes "FF8040", and 0x12345678 writes "345678". 0x1FFFFFFFF has low bits
			// 0xFFFFFFFF, so it writes nothing.
			xmlWriter.setAttributeValue("lastClr", IntegerUtil.format(this.lastColor & 0x00000000FFFFFFFFL & 0x0000000000FFFFFFL & 0x00000000FFFFFFFFL, "X6"));
		}

		// Property 'modifiers' (Ordered Collection of Color Modifications)
		Iterator<NamedElement2> iterator = this.modifiers.iterator();
		// The `finally` block disposes the iterator when it implements `IDisposable`, even if a
		// child's `writeXml` throws.
		try {
			while (iterator.hasNext()) {
				NamedElement2 repItem = iterator.next();
				// Children are written in list order, each with prefix "a" and its stored name.
				// The stored name chooses the cast, so a `NamedElement2` whose element class does
				// not match its name would fail with a `ClassCastException` here.
				switch (modifierNames.indexOf(repItem.getName())) {
				// 'tint' (Tint)
				case 0: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'shade' (Shade)
				case 1: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'comp' (Complement)
				case 2: {
					((ComplementElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'inv' (Inverse)
				case 3: {
					((InverseElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'gray' (Gray)
				case 4: {
					((GrayElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'alpha' (Alpha)
				case 5: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'alphaOff' (Alpha Offset)
				case 6: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'alphaMod' (Alpha Modulation)
				case 7: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'hue' (Hue)
				case 8: {
					((AngleElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'hueOff' (Hue Offset)
				case 9: {
					((AngleElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'hueMod' (Hue Modulate)
				case 10: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'sat' (Saturation)
				case 11: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'satOff' (Saturation Offset)
				case 12: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'satMod' (Saturation Modulate)
				case 13: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'lum' (Luminance)
				case 14: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'lumOff' (Luminance Offset)
				case 15: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'lumMod' (Luminance Modulation)
				case 16: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'red' (Red)
				case 17: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'redOff' (Red Offset)
				case 18: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'redMod' (Red Modulate)
				case 19: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'green' (Green)
				case 20: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'greenOff' (Green Offset)
				case 21: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'greenMod' (Green Modulate)
				case 22: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'blue' (Blue)
				case 23: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'blueOff' (Blue Offset)
				case 24: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'blueMod' (Blue Modulate)
				case 25: {
					((PercentageElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'gamma' (Gamma)
				case 26: {
					((GammaElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// 'invGamma' (Inverse Gamma)
				case 27: {
					((InverseGammaElement)repItem.getElement()).writeXml("a", xmlWriter, repItem.getName());
					break;
				}

				// Names outside 0–27, such as an item set up under "val", are passed over silently
				// rather than written.
				default: {
					break; //Unknown element
				}
				} //end switch
			}
		} finally {
			// The check uses `TypeUtil.isInstanceOf`, so disposal happens only for iterators that
			// implement `IDisposable`.
			if (TypeUtil.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		// Closes the element opened by `addRelationship`. This happens after all attributes and
		// children have been written.
		xmlWriter.endElement();
	} //end method

	/**
	 * Returns the factory callers use to append new modifier children by name.
	 */
	public final NamedElement2.ElementFactory getModifierFactory() {
		return modifierFactory;
	}

	/**
	 Add new child to 'modifiers' (Ordered Collection of Color Modifications) element.
	*/
	private NamedElement2 addModifier(String localName) {
		NamedElement2 newModifier;

		// Builds a new default-constructed child for the given local name. Unlike parsing, no
		// reader is involved, and repeated names are allowed.
		switch (modifierNames.indexOf(localName)) {
		// 'tint' (Tint)
		case 0: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("tint", element);
			break;
		}

		// 'shade' (Shade)
		case 1: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("shade", element);
			break;
		}

		// 'comp' (Complement)
		case 2: {
			ComplementElement element;
			{
				element = new ComplementElement();
			}
			newModifier = new NamedElement2("comp", element);
			break;
		}

		// 'inv' (Inverse)
		case 3: {
			InverseElement element;
			{
				element = new InverseElement();
			}
			newModifier = new NamedElement2("inv", element);
			break;
		}

		// 'gray' (Gray)
		case 4: {
			GrayElement element;
			{
				element = new GrayElement();
			}
			newModifier = new NamedElement2("gray", element);
			break;
		}

		// 'alpha' (Alpha)
		case 5: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("alpha", element);
			break;
		}

		// 'alphaOff' (Alpha Offset)
		case 6: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("alphaOff", element);
			break;
		}

		// 'alphaMod' (Alpha Modulation)
		case 7: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("alphaMod", element);
			break;
		}

		// 'hue' (Hue)
		case 8: {
			AngleElement element;
			{
				element = new AngleElement();
			}
			newModifier = new NamedElement2("hue", element);
			break;
		}

		// 'hueOff' (Hue Offset)
		case 9: {
			AngleElement element;
			{
				element = new AngleElement();
			}
			newModifier = new NamedElement2("hueOff", element);
			break;
		}

		// 'hueMod' (Hue Modulate)
		case 10: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("hueMod", element);
			break;
		}

		// 'sat' (Saturation)
		case 11: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("sat", element);
			break;
		}

		// 'satOff' (Saturation Offset)
		case 12: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("satOff", element);
			break;
		}

		// 'satMod' (Saturation Modulate)
		case 13: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("satMod", element);
			break;
		}

		// 'lum' (Luminance)
		case 14: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("lum", element);
			break;
		}

		// 'lumOff' (Luminance Offset)
		case 15: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("lumOff", element);
			break;
		}

		// 'lumMod' (Luminance Modulation)
		case 16: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("lumMod", element);
			break;
		}

		// 'red' (Red)
		case 17: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("red", element);
			break;
		}

		// 'redOff' (Red Offset)
		case 18: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("redOff", element);
			break;
		}

		// 'redMod' (Red Modulate)
		case 19: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("redMod", element);
			break;
		}

		// 'green' (Green)
		case 20: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("green", element);
			break;
		}

		// 'greenOff' (Green Offset)
		case 21: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("greenOff", element);
			break;
		}

		// 'greenMod' (Green Modulate)
		case 22: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("greenMod", element);
			break;
		}

		// 'blue' (Blue)
		case 23: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("blue", element);
			break;
		}

		// 'blueOff' (Blue Offset)
		case 24: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("blueOff", element);
			break;
		}

		// 'blueMod' (Blue Modulate)
		case 25: {
			PercentageElement element;
			{
				element = new PercentageElement();
			}
			newModifier = new NamedElement2("blueMod", element);
			break;
		}

		// 'gamma' (Gamma)
		case 26: {
			GammaElement element;
			{
				element = new GammaElement();
			}
			newModifier = new NamedElement2("gamma", element);
			break;
		}

		// 'invGamma' (Inverse Gamma)
		case 27: {
			InverseGammaElement element;
			{
				element = new InverseGammaElement();
			}
			newModifier = new NamedElement2("invGamma", element);
			break;
		}

		// Names outside the 28 modifier names throw. This includes "val", "lastClr" and null-free
		// strings that are not in the table. Nothing is added to the list in that case.
		default: {
			throw new Exception(StringUtil.concat("Wrong element: ", localName));
		}
		}

		// The new child is appended at the end, so it is written after all existing modifiers. The
		// same instance is returned so the caller can fill it in.
		this.modifiers.addItem(newModifier);
		return newModifier;
	}

	/**
	 * This is the raw integer from `ColorValueConverter.parse`, or 0 by default. The setter does
	 * no range check.
	 */
	public final int getVal() {
		return val;
	}

	public final void setVal(int value) {
		val = value;
	}

	/**
	 * The full long is stored, but `writeXml` looks only at the low 32 bits for the omission test
	 * and at the low 24 bits for output.
	 */
	public final long getLastColor() {
		return lastColor;
	}

	/**
	 * Setting 4294967295 suppresses `lastClr` on write. Any value whose low 32 bits are all ones
	 * does the same.
	 */
	public final void setLastColor(long value) {
		lastColor = value;
	}

	/**
	 Ordered Collection of Color Modifications
	*/
	public final NamedElement2[] getModifiers() {
		// Returns the modifiers as an array in list order. There is no setter, so new children
		// come only from parsing or from the modifier factory.
		return this.modifiers.toArray(new NamedElement2[0]);
	}
}
