/*
 * Holds one effect container element: an optional container type and name plus an ordered list of
 * named effect children, which may themselves be nested containers. readContent takes the element
 * name, reads the type and name attributes, then walks child nodes up to the matching closing tag,
 * building one typed child for each recognized local name and skipping the rest. writeXml sends
 * the same data back through a RelationshipUriResolver in list order. createEntry, reached through
 * the factory field, appends a fresh default child by name. All of these dispatch on positions in
 * the shared CHILD_NAMES table and read or add to the one children list that setDefaults creates.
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

public class EffectDagData extends ElementBase {
	/**
	 * Set to DEFAULT_TYPE in setDefaults and overwritten only when a type attribute is read, via
	 * ContainerType.parseType.
	 */
	private int containerType;
	/**
	 * Value of the name attribute, or null when none was read; writeXml writes the attribute only
	 * when it is non-null.
	 */
	private String name;
	/**
	 * Children in document order, each paired with the local name that decides its concrete type;
	 * created only in setDefaults, so it is null until that runs.
	 */
	private List<NamedElement2> children;
	/**
	 * Built by initDelegates; hands name-based creation requests to createEntry.
	 */
	private NamedElement2.ElementFactory factory;
	/**
	 * writeXml leaves the type attribute out whenever containerType equals this value.
	 */
	public static final int DEFAULT_TYPE = ContainerType.parseType("sib");

	@Override
	protected void readContent(XmlReader reader) {
		// Kept for the end test, because the reader moves through child nodes with other names
		// before it reaches this element's closing tag.
		String elementName = reader.getName();
		readAttributes(reader);
		// An empty element such as <a:cont/> has no closing tag, so running the loop would read
		// past the element.
		if (reader.isEmptyElement())
			return;
		boolean recentlySkipped = false;
		// after a skip the reader already stands on the next node; the loop ends at this element's closing tag (node type 15)
		while (((recentlySkipped && !reader.isEof()) || reader.readNext())
				&& (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), elementName))) {
			recentlySkipped = false;
			// Only start-element nodes (node type 1) are dispatched; text and other nodes are
			// passed over by the next readNext. The prefix up to the first colon is dropped before
			// lookup, so 'a:blur' becomes 'blur' at index 12; a name with no colon is used whole,
			// since indexOf returns -1 and substring(0) keeps it all.
			if (reader.getNodeType() == 1)
				switch (CHILD_NAMES.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))) {
					// Nested container, parsed by a new EffectDagData and stored under 'cont', so
					// containers can nest to any depth.
					case 0:
						EffectDagData effectContainer = new EffectDagData(reader);
						// The stored name is the fixed table entry, not the reader's prefixed
						// name, so writeXml's lookup by name finds a matching case.
						children.addItem(new NamedElement2("cont", effectContainer));
						break;
					case 1:
						StyleRefParser styleEffect = new StyleRefParser(reader);
						children.addItem(new NamedElement2("effect", styleEffect));
						break;
					case 2:
						ThresholdTransform alphaBiLevel = new ThresholdTransform(reader);
						children.addItem(new NamedElement2("alphaBiLevel", alphaBiLevel));
						break;
					case 3:
						PassThroughElement2 alphaCeiling = new PassThroughElement2(reader);
						children.addItem(new NamedElement2("alphaCeiling", alphaCeiling));
						break;
					case 4:
						EmptyPassThroughElement alphaFloor = new EmptyPassThroughElement(reader);
						children.addItem(new NamedElement2("alphaFloor", alphaFloor));
						break;
					case 5:
						ColorChoice alphaInv = new ColorChoice(reader);
						children.addItem(new NamedElement2("alphaInv", alphaInv));
						break;
					case 6:
						ContinueElement alphaMod = new ContinueElement(reader);
						children.addItem(new NamedElement2("alphaMod", alphaMod));
						break;
					case 7:
						AmountElement alphaModFix = new AmountElement(reader);
						children.addItem(new NamedElement2("alphaModFix", alphaModFix));
						break;
					case 8:
						RadiansElement alphaOutset = new RadiansElement(reader);
						children.addItem(new NamedElement2("alphaOutset", alphaOutset));
						break;
					case 9:
						AlphaElement alphaRepl = new AlphaElement(reader);
						children.addItem(new NamedElement2("alphaRepl", alphaRepl));
						break;
					case 10:
						BiLevelEffectData biLevel = new BiLevelEffectData(reader);
						children.addItem(new NamedElement2("biLevel", biLevel));
						break;
					case 11:
						BlendEffectData blend = new BlendEffectData(reader);
						children.addItem(new NamedElement2("blend", blend));
						break;
					case 12:
						RadiusProperties blur = new RadiusProperties(reader);
						children.addItem(new NamedElement2("blur", blur));
						break;
					case 13:
						ColorRangeProperties clrChange = new ColorRangeProperties(reader);
						children.addItem(new NamedElement2("clrChange", clrChange));
						break;
					case 14:
						ColorReplace clrRepl = new ColorReplace(reader);
						children.addItem(new NamedElement2("clrRepl", clrRepl));
						break;
					case 15:
						DuotoneEffect duotone = new DuotoneEffect(reader);
						children.addItem(new NamedElement2("duotone", duotone));
						break;
					case 16:
						FillEffect fill = new FillEffect(reader);
						children.addItem(new NamedElement2("fill", fill));
						break;
					case 17:
						FillOverlayEffect fillOverlay = new FillOverlayEffect(reader);
						children.addItem(new NamedElement2("fillOverlay", fillOverlay));
						break;
					case 18:
						ColorWithRotation glow = new ColorWithRotation(reader);
						children.addItem(new NamedElement2("glow", glow));
						break;
					case 19:
						OpaqueElementA grayscl = new OpaqueElementA(reader);
						children.addItem(new NamedElement2("grayscl", grayscl));
						break;
					case 20:
						HslEffect hsl = new HslEffect(reader);
						children.addItem(new NamedElement2("hsl", hsl));
						break;
					case 21:
						InnerShadowEffectElement innerShdw = new InnerShadowEffectElement(reader);
						children.addItem(new NamedElement2("innerShdw", innerShdw));
						break;
					case 22:
						BrightnessContrastEffect lum = new BrightnessContrastEffect(reader);
						children.addItem(new NamedElement2("lum", lum));
						break;
					case 23:
						OuterShadowEffect outerShdw = new OuterShadowEffect(reader);
						children.addItem(new NamedElement2("outerShdw", outerShdw));
						break;
					case 24:
						PresetShadowParser prstShdw = new PresetShadowParser(reader);
						children.addItem(new NamedElement2("prstShdw", prstShdw));
						break;
					case 25:
						ReflectionParser reflection = new ReflectionParser(reader);
						children.addItem(new NamedElement2("reflection", reflection));
						break;
					case 26:
						TranslateTransform relOff = new TranslateTransform(reader);
						children.addItem(new NamedElement2("relOff", relOff));
						break;
					case 27:
						SoftEdgeParser softEdge = new SoftEdgeParser(reader);
						children.addItem(new NamedElement2("softEdge", softEdge));
						break;
					case 28:
						TintEffect tint = new TintEffect(reader);
						children.addItem(new NamedElement2("tint", tint));
						break;
					case 29:
						TransformEffect xfrm = new TransformEffect(reader);
						children.addItem(new NamedElement2("xfrm", xfrm));
						break;
					// Unknown names, and 'type' or 'name' used as element names (indices 30 and
					// 31), are skipped with their whole subtree; setting the flag stops the next
					// pass from calling readNext and moving past the node that skip already landed
					// on.
					default:
						reader.skip();
						recentlySkipped = true;
						break;
				}
		}
	}

	/**
	 * Walks every attribute of the current element, matching its local name first and, if that
	 * fails, the name returned by resolveName; only index 30 (type) and index 31 (name) are kept,
	 * and any other result is ignored.
	 */
	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Only the attribute named exactly 'xmlns' is passed over here.
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			boolean found = true;
			switch (CHILD_NAMES.indexOf(reader.getLocalName())) {
				case 30:
					containerType = ContainerType.parseType(reader.getValue());
					break;
				case 31:
					name = reader.getValue();
					break;
				default:
					found = false;
					break;
			}
			// Fallback lookup through resolveName when the local name matched neither attribute;
			// cases 30 and 31 repeat the assignments above, and any other result leaves both
			// fields unchanged.
			if (!found)
				switch (CHILD_NAMES.indexOf(resolveName(reader))) {
					case 30:
						containerType = ContainerType.parseType(reader.getValue());
						break;
					case 31:
						name = reader.getValue();
						break;
				}
		}
		// Returns the reader from the last attribute to the element itself, so that isEmptyElement
		// and the child loop in readContent work on the element.
		reader.moveToElement();
	}

	/**
	 * Indices 0-29 are child element names and indices 30-31 are the type and name attributes.
	 * Every switch in this class depends on these positions, so adding or reordering a name has to
	 * be matched in readContent, readAttributes, writeXml and createEntry.
	 */
	private static final NameIndex CHILD_NAMES = new NameIndex("cont", "effect", "alphaBiLevel", "alphaCeiling",
			"alphaFloor", "alphaInv", "alphaMod", "alphaModFix", "alphaOutset", "alphaRepl", "biLevel", "blend", "blur",
			"clrChange", "clrRepl", "duotone", "fill", "fillOverlay", "glow", "grayscl", "hsl", "innerShdw", "lum",
			"outerShdw", "prstShdw", "reflection", "relOff", "softEdge", "tint", "xfrm", "type", "name");

	/**
	 * Builds the container straight from the reader via readFrom.
	 */
	public EffectDagData(XmlReader reader) {
		this.readFrom(reader);
	}

	/**
	 * Builds an empty container via initialize; createEntry uses it for new 'cont' entries.
	 */
	public EffectDagData() {
		this.initialize();
	}

	@Override
	protected void setDefaults() {
		containerType = DEFAULT_TYPE;
		children = new List<>();
	}

	@Override
	protected void initDelegates() {
		factory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectContainerElementData.AddEffectInternal(System.String)";
			}

			@Override
			public NamedElement2 createElement(String name) {
				return EffectDagData.this.createEntry(name);
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
		resolver.addRelationship(prefix, elementName, null);
		// Because DEFAULT_TYPE is parseType("sib"), a container read with type 'sib' is written
		// back with no type attribute.
		if (containerType != DEFAULT_TYPE)
			resolver.setAttributeValue("type", ContainerType.formatType(containerType));
		if (name != null)
			resolver.setAttributeValue("name", name);
		// Each entry's stored name selects both the cast and the element name written. Entries
		// come only from readContent or createEntry, which use names 0-29, so every entry meets
		// one of these cases.
		Iterator<NamedElement2> iterator = children.iterator();
		try {
			while (iterator.hasNext()) {
				NamedElement2 element = iterator.next();
				switch (CHILD_NAMES.indexOf(element.getName())) {
					// Children are always written with prefix 'a', whatever prefix this container
					// used; a nested container recurses into this same method.
					case 0:
						((EffectDagData) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 1:
						((StyleRefParser) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 2:
						((ThresholdTransform) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 3:
						((PassThroughElement2) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 4:
						((EmptyPassThroughElement) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 5:
						((ColorChoice) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 6:
						((ContinueElement) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 7:
						((AmountElement) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 8:
						((RadiansElement) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 9:
						((AlphaElement) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 10:
						((BiLevelEffectData) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 11:
						((BlendEffectData) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 12:
						((RadiusProperties) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 13:
						((ColorRangeProperties) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 14:
						((ColorReplace) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 15:
						((DuotoneEffect) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 16:
						((FillEffect) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 17:
						((FillOverlayEffect) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 18:
						((ColorWithRotation) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 19:
						((OpaqueElementA) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 20:
						((HslEffect) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 21:
						((InnerShadowEffectElement) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 22:
						((BrightnessContrastEffect) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 23:
						((OuterShadowEffect) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 24:
						((PresetShadowParser) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 25:
						((ReflectionParser) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 26:
						((TranslateTransform) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 27:
						((SoftEdgeParser) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 28:
						((TintEffect) element.getElement()).writeXml("a", resolver, element.getName());
						break;
					case 29:
						((TransformEffect) element.getElement()).writeXml("a", resolver, element.getName());
						break;
				}
			}
		} finally {
			// The iterator is disposed only if it implements IDisposable, and the finally block
			// still runs if a child's writeXml throws; endElement is then skipped, since it comes
			// after the try.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		// Ends this element's output after all of its children.
		resolver.endElement();
	}

	/**
	 * Makes a default-constructed child for a name from indices 0-29, appends it to children and
	 * returns it; for example, 'glow' gives index 18 and a new ColorWithRotation. Any other name,
	 * including 'type' and 'name', throws before anything is added.
	 */
	private NamedElement2 createEntry(String name) {
		NamedElement2 entry;
		switch (CHILD_NAMES.indexOf(name)) {
			case 0:
				entry = new NamedElement2("cont", new EffectDagData());
				break;
			case 1:
				entry = new NamedElement2("effect", new StyleRefParser());
				break;
			case 2:
				entry = new NamedElement2("alphaBiLevel", new ThresholdTransform());
				break;
			case 3:
				entry = new NamedElement2("alphaCeiling", new PassThroughElement2());
				break;
			case 4:
				entry = new NamedElement2("alphaFloor", new EmptyPassThroughElement());
				break;
			case 5:
				entry = new NamedElement2("alphaInv", new ColorChoice());
				break;
			case 6:
				entry = new NamedElement2("alphaMod", new ContinueElement());
				break;
			case 7:
				entry = new NamedElement2("alphaModFix", new AmountElement());
				break;
			case 8:
				entry = new NamedElement2("alphaOutset", new RadiansElement());
				break;
			case 9:
				entry = new NamedElement2("alphaRepl", new AlphaElement());
				break;
			case 10:
				entry = new NamedElement2("biLevel", new BiLevelEffectData());
				break;
			case 11:
				entry = new NamedElement2("blend", new BlendEffectData());
				break;
			case 12:
				entry = new NamedElement2("blur", new RadiusProperties());
				break;
			case 13:
				entry = new NamedElement2("clrChange", new ColorRangeProperties());
				break;
			case 14:
				entry = new NamedElement2("clrRepl", new ColorReplace());
				break;
			case 15:
				entry = new NamedElement2("duotone", new DuotoneEffect());
				break;
			case 16:
				entry = new NamedElement2("fill", new FillEffect());
				break;
			case 17:
				entry = new NamedElement2("fillOverlay", new FillOverlayEffect());
				break;
			case 18:
				entry = new NamedElement2("glow", new ColorWithRotation());
				break;
			case 19:
				entry = new NamedElement2("grayscl", new OpaqueElementA());
				break;
			case 20:
				entry = new NamedElement2("hsl", new HslEffect());
				break;
			case 21:
				entry = new NamedElement2("innerShdw", new InnerShadowEffectElement());
				break;
			case 22:
				entry = new NamedElement2("lum", new BrightnessContrastEffect());
				break;
			case 23:
				entry = new NamedElement2("outerShdw", new OuterShadowEffect());
				break;
			case 24:
				entry = new NamedElement2("prstShdw", new PresetShadowParser());
				break;
			case 25:
				entry = new NamedElement2("reflection", new ReflectionParser());
				break;
			case 26:
				entry = new NamedElement2("relOff", new TranslateTransform());
				break;
			case 27:
				entry = new NamedElement2("softEdge", new SoftEdgeParser());
				break;
			case 28:
				entry = new NamedElement2("tint", new TintEffect());
				break;
			case 29:
				entry = new NamedElement2("xfrm", new TransformEffect());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
		// The entry is added before it is returned, so the caller receives a child already in this
		// container; calling twice with the same name adds two entries.
		children.addItem(entry);
		return entry;
	}
}
