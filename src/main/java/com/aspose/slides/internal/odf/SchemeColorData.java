/*
 * Holds a scheme color's integer value and an ordered list of named color transforms, and reads
 * them from XML and writes them back. readContent first reads the val attribute through
 * readAttributes, then walks the child elements up to the matching end tag. Each recognized
 * transform is wrapped in a NamedElement2 carrying its name and appended to transforms, and
 * unrecognized children are skipped. writeXml emits the start element, the val attribute, every
 * stored transform in list order and then the end element. The factory built in initDelegates lets
 * other code add empty transforms by tag name through createTransform, which appends to the same
 * list; all these switches share the positions in transformNames.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SchemeColorData extends BaseElement {

	/**
	 * Parsed from the val attribute with ValueConverter3.parse and written back with
	 * ValueConverter3.format; setDefaults starts it at 0.
	 */
	private int value;

	/**
	 * Keeps insertion order, which is also the write order; nothing checks for an existing name,
	 * so the same transform name can appear more than once.
	 */
	private List<NamedElement2> transforms;

	/**
	 * Created in initDelegates; its create method routes to createTransform, so transforms made
	 * through it end up in this object's list.
	 */
	private NamedElement2.ElementFactory factory;

	@Override
	protected void readContent(XmlReader reader) {

		// Captured while the reader is still on the start element so the loop can stop at the end
		// element with the same local name.
		final String startName = reader.getLocalName();

		readAttributes(reader);

		// A self-closing element has no children and no end tag, so looping here would read past
		// it into the following siblings.
		if (reader.isEmptyElement()) {
			return;
		}

		// After reader.skip() the reader already sits on the next node, so finish makes the loop
		// test that node instead of calling read() and stepping over it; at end of file the
		// condition falls through to read().
		boolean finish = false;
		// 15 is the end element node type
		while (((finish && !reader.isEof()) || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), startName))) {
			finish = false;

			// only element nodes (node type 1) are handled
			if (reader.getNodeType() != 1)
				continue;

			// The case numbers are positions in transformNames; a child named "val" (position 28)
			// or a name not in the list reaches the default branch.
			switch (transformNames.indexOf(reader.getLocalName())) {
				case 0:

					PercentageElement tint = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("tint", tint));
					break;
				case 1:

					PercentageElement shade = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("shade", shade));
					break;
				case 2:

					ComplementTransform comp = new ComplementTransform(reader);

					transforms.addItem(new NamedElement2("comp", comp));
					break;
				case 3:

					ElementWithoutChildren inv = new ElementWithoutChildren(reader);

					transforms.addItem(new NamedElement2("inv", inv));
					break;
				case 4:

					OpaqueElementB gray = new OpaqueElementB(reader);

					transforms.addItem(new NamedElement2("gray", gray));
					break;
				case 5:

					PercentageElement alpha = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("alpha", alpha));
					break;
				case 6:

					PercentageElement alphaOff = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("alphaOff", alphaOff));
					break;
				case 7:

					PercentageElement alphaMod = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("alphaMod", alphaMod));
					break;
				case 8:

					// The hue and hueOff entries use AdvanceTime while hueMod uses
					// PercentageElement; writeXml casts by the same index, so the class chosen
					// here must match the cast there and in createTransform.
					AdvanceTime hue = new AdvanceTime(reader);

					transforms.addItem(new NamedElement2("hue", hue));
					break;
				case 9:

					AdvanceTime hueOff = new AdvanceTime(reader);

					transforms.addItem(new NamedElement2("hueOff", hueOff));
					break;
				case 10:

					PercentageElement hueMod = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("hueMod", hueMod));
					break;
				case 11:

					PercentageElement sat = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("sat", sat));
					break;
				case 12:

					PercentageElement satOff = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("satOff", satOff));
					break;
				case 13:

					PercentageElement satMod = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("satMod", satMod));
					break;
				case 14:

					PercentageElement lum = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("lum", lum));
					break;
				case 15:

					PercentageElement lumOff = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("lumOff", lumOff));
					break;
				case 16:

					PercentageElement lumMod = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("lumMod", lumMod));
					break;
				case 17:

					PercentageElement red = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("red", red));
					break;
				case 18:

					PercentageElement redOff = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("redOff", redOff));
					break;
				case 19:

					PercentageElement redMod = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("redMod", redMod));
					break;
				case 20:

					PercentageElement green = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("green", green));
					break;
				case 21:

					PercentageElement greenOff = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("greenOff", greenOff));
					break;
				case 22:

					PercentageElement greenMod = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("greenMod", greenMod));
					break;
				case 23:

					PercentageElement blue = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("blue", blue));
					break;
				case 24:

					PercentageElement blueOff = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("blueOff", blueOff));
					break;
				case 25:

					PercentageElement blueMod = new PercentageElement(reader);

					transforms.addItem(new NamedElement2("blueMod", blueMod));
					break;
				case 26:

					EmptyElement4 gamma = new EmptyElement4(reader);

					transforms.addItem(new NamedElement2("gamma", gamma));
					break;
				case 27:

					ElementWithoutAttributes invGamma = new ElementWithoutAttributes(reader);

					transforms.addItem(new NamedElement2("invGamma", invGamma));
					break;
				default:
					// Unknown children are discarded with their whole subtree rather than stored,
					// so they are lost on a later write.
					reader.skip();
					finish = true;
					break;
			}
		}

	}

	/**
	 * Reads the attributes of the current element and sets value from "val". Namespace
	 * declarations are ignored. The reader's qualified name is tried first, and when that does not
	 * match, the name returned by getAttributeName is tried. If val appears more than once, the
	 * last one read wins because value is overwritten.
	 */
	private void readAttributes(XmlReader reader) {

		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}

			boolean passed = true;

			switch (transformNames.indexOf(reader.getName())) {
				case 28:
					value = ValueConverter3.parse(reader.getValue());
					break;
				default:
					passed = false;
					break;
			}

			if (!passed) {
				switch (transformNames.indexOf(getAttributeName(reader))) {
					case 28:
						value = ValueConverter3.parse(reader.getValue());
						break;
					default:
						break;
				}
			}
		}
		// Returns the reader from the last attribute to the element node, so isEmptyElement and
		// the child loop in readContent act on the element itself.
		reader.moveToElement();
	}

	/**
	 * Positions are hard-coded in readContent, readAttributes, writeXml and createTransform: 0 to
	 * 27 are transform names and 28 is the attribute "val". Inserting or reordering a name shifts
	 * every case number.
	 */
	private static final NameIndex transformNames = new NameIndex("tint", "shade", "comp", "inv", "gray",
		"alpha", "alphaOff", "alphaMod", "hue", "hueOff", "hueMod", "sat", "satOff", "satMod",
		"lum", "lumOff", "lumMod", "red", "redOff", "redMod", "green", "greenOff", "greenMod",
		"blue", "blueOff", "blueMod", "gamma", "invGamma", "val");

	public SchemeColorData(XmlReader reader) {
		readFrom(reader);
	}

	public SchemeColorData() {
		initialize();
	}

	/**
	 * Gives each instance a fresh empty list and a zero value, which readContent and
	 * createTransform rely on when they append.
	 */
	@Override
	protected void setDefaults() {

		value = 0;

		transforms = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates() {

		// The delegate id string is returned as given; create only forwards to createTransform.
		factory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_SchemeColorElementData.AddColorTransformInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String tagName) {
				return createTransform(tagName);
			}
		};
	}

	@Override
	protected void createChildren() {}

	/**
	 * Writes in a fixed order: the start element through addRelationship, then the val attribute,
	 * then the transforms in list order, and finally writeEndElement. The attribute must be set
	 * before any child transform is written. Every transform is written with the prefix "a" and
	 * its stored name.
	 */
	@Override
	public void writeXml(String tagName, RelationshipUriResolver uriResolver, String relationsManagerKey) {
		uriResolver.addRelationship(tagName, relationsManagerKey, null);

		uriResolver.setAttributeValue("val", ValueConverter3.format(value));

		// A raw Iterator is used so the finally block can dispose it if it implements IDisposable,
		// even when a write throws.
		Iterator iterator = transforms.iterator();
		try {
			while (iterator.hasNext()) {
				NamedElement2 transform = (NamedElement2) iterator.next();
				// The cast is chosen from the stored name, so a NamedElement2 whose element class
				// does not match its name fails here with a ClassCastException.
				switch (transformNames.indexOf(transform.getName())) {
					case 0:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 1:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 2:

						((ComplementTransform)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 3:

						((ElementWithoutChildren)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 4:

						((OpaqueElementB)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 5:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 6:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 7:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 8:

						((AdvanceTime)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 9:

						((AdvanceTime)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 10:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 11:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 12:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 13:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 14:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 15:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 16:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 17:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 18:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 19:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 20:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 21:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 22:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 23:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 24:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 25:

						((PercentageElement)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 26:

						((EmptyElement4)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					case 27:

						((ElementWithoutAttributes)transform.getElement()).writeXml("a", uriResolver, transform.getName());

						break;
					// Names outside positions 0 to 27 are silently left out of the output;
					// continue has the same effect as break here because the switch ends the loop
					// body.
					default:
						continue;
				}
			}
		} finally {
			// dispose the iterator when it holds resources
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		uriResolver.writeEndElement();
	}

	public final NamedElement2.ElementFactory getFactory() {
		return factory;
	}

	/**
	 * Creates an empty transform of the class mapped to the tag, appends it to transforms and
	 * returns it. For example, "lumMod" has index 16 and gets a new PercentageElement. An unknown
	 * tag, including "val", throws an exception with the message "Wrong element: " followed by the
	 * tag, and nothing is appended.
	 */
	private NamedElement2 createTransform(String tagName) {

		NamedElement2 transform;
		switch (transformNames.indexOf(tagName)) {
			case 0:
				transform = new NamedElement2("tint", new PercentageElement());
				break;
			case 1:
				transform = new NamedElement2("shade", new PercentageElement());
				break;
			case 2:
				transform = new NamedElement2("comp", new ComplementTransform());
				break;
			case 3:
				transform = new NamedElement2("inv", new ElementWithoutChildren());
				break;
			case 4:
				transform = new NamedElement2("gray", new OpaqueElementB());
				break;
			case 5:
				transform = new NamedElement2("alpha", new PercentageElement());
				break;
			case 6:
				transform = new NamedElement2("alphaOff", new PercentageElement());
				break;
			case 7:
				transform = new NamedElement2("alphaMod", new PercentageElement());
				break;
			case 8:
				transform = new NamedElement2("hue", new AdvanceTime());
				break;
			case 9:
				transform = new NamedElement2("hueOff", new AdvanceTime());
				break;
			case 10:
				transform = new NamedElement2("hueMod", new PercentageElement());
				break;
			case 11:
				transform = new NamedElement2("sat", new PercentageElement());
				break;
			case 12:
				transform = new NamedElement2("satOff", new PercentageElement());
				break;
			case 13:
				transform = new NamedElement2("satMod", new PercentageElement());
				break;
			case 14:
				transform = new NamedElement2("lum", new PercentageElement());
				break;
			case 15:
				transform = new NamedElement2("lumOff", new PercentageElement());
				break;
			case 16:
				transform = new NamedElement2("lumMod", new PercentageElement());
				break;
			case 17:
				transform = new NamedElement2("red", new PercentageElement());
				break;
			case 18:
				transform = new NamedElement2("redOff", new PercentageElement());
				break;
			case 19:
				transform = new NamedElement2("redMod", new PercentageElement());
				break;
			case 20:
				transform = new NamedElement2("green", new PercentageElement());
				break;
			case 21:
				transform = new NamedElement2("greenOff", new PercentageElement());
				break;
			case 22:
				transform = new NamedElement2("greenMod", new PercentageElement());
				break;
			case 23:
				transform = new NamedElement2("blue", new PercentageElement());
				break;
			case 24:
				transform = new NamedElement2("blueOff", new PercentageElement());
				break;
			case 25:
				transform = new NamedElement2("blueMod", new PercentageElement());
				break;
			case 26:
				transform = new NamedElement2("gamma", new EmptyElement4());
				break;
			case 27:
				transform = new NamedElement2("invGamma", new ElementWithoutAttributes());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", tagName));
		}

		// Appending here makes the new transform part of the next writeXml, after all transforms
		// that were read or created earlier.
		transforms.addItem(transform);
		return transform;
	}

	public final int getValue() {
		return value;
	}

	/**
	 * Stored as given with no range check; writeXml formats it with ValueConverter3.format.
	 */
	public final void setValue(int value) {
		this.value = value;
	}

	/**
	 * Returns the transforms as an array in list order, which is the order they were read or
	 * created.
	 */
	public final NamedElement2[] getTransforms() {
		return transforms.toArray(new NamedElement2[]{});
	}
}
