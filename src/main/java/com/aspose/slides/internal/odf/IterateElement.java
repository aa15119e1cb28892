/*
 * Models an iterate node of an animation timeline that holds timing attributes and an ordered list
 * of nested timeline children, each paired with its element name in a NamedElement2. readContent
 * fills the fields through readAttributes and then builds one child object per recognized child
 * element, while createChild, reached through childFactory, adds empty children by name instead.
 * writeXml emits only attributes that differ from the values set in setDefaults, then writes each
 * child by switching on its stored name. ATTRIBUTE_NAMES is one index shared by child names and
 * attribute names, so the case numbers in every switch depend on its order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Duration;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class IterateElement extends BaseElement {
	private int nodeType;
	private String presetId;
	private String presetSubType;
	private int presetClass;
	private String masterElement;
	private String groupId;
	private String id;
	private String targetElement;
	private String subItem;
	private String iterateType;

	/**
	 * Created here so parsed durations and DEFAULT_INTERVAL can be copied into this one instance
	 * with copyTo; the shown code never assigns a new object to the field.
	 */
	private Duration iterateInterval = new Duration();
	private String begin;
	private String end;
	private String dur;
	private String repeatDur;
	private String repeatCount;
	/**
	 * restart, restartDefault, fill, fillDefault and endSync hold codes that the matching
	 * converters' fromName and toName translate to and from attribute text.
	 */
	private int restart;
	private int restartDefault;
	private int fill;
	private int fillDefault;
	/**
	 * accelerate and decelerate start at 0.0, which writeXml treats as unset and omits.
	 */
	private double accelerate;
	private double decelerate;
	private boolean autoReverse;
	private int endSync;

	/**
	 * Child nodes in document order, each keyed by the element name that writeXml and createChild
	 * switch on.
	 */
	private List<NamedElement2> children;

	/**
	 * Gives code that holds only the factory a way to call this element's createChild; assigned in
	 * initDelegates.
	 */
	private NamedElement2.ElementFactory childFactory;

	public static final int DEFAULT_NODE_TYPE = NodeTypeMap.fromName("default");

	public static final int CUSTOM_PRESET_CLASS = PresetClassConverter.fromName("custom");

	/**
	 * setDefaults copies this interval into iterateInterval, and writeXml omits
	 * anim:iterate-interval while the two are equal.
	 */
	public static final Duration DEFAULT_INTERVAL = Duration.Defaults.copy();

	/**
	 * restart and restartDefault start at these two values and stay out of the output while
	 * unchanged.
	 */
	public static final int DEFAULT_RESTART = RestartConverter.fromName("default");

	public static final int INHERIT_RESTART_DEFAULT = RestartDefaultConverter.fromName("inherit");

	/**
	 * Indexes 0 to 10 are child element names and 11 to 34 are attribute names; readContent,
	 * readAttributes, writeXml and createChild all switch on these positions, so inserting a name
	 * in the middle shifts every case after it.
	 */
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("animate", "set", "animateMotion", "animateColor",
			"animateTransform", "transitionFilter", "par", "seq", "iterate", "audio", "command", "presentation:node-type",
			"presentation:preset-id", "presentation:preset-sub-type", "presentation:preset-class",
			"presentation:master-element", "presentation:group-id", "anim:id", "smil:targetElement", "anim:sub-item",
			"anim:iterate-type", "anim:iterate-interval", "smil:begin", "smil:end", "smil:dur", "smil:repeatDur",
			"smil:repeatCount", "smil:restart", "smil:restartDefault", "smil:fill", "smil:fillDefault", "smil:accelerate",
			"smil:decelerate", "smil:autoReverse", "smil:endsync");

	@Override
	protected void readContent(XmlReader reader) {
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// skipRead keeps the node that reader.skip() already moved to from being passed over by a
		// second read(); type 15 with the starting name ends the loop and only type 1 nodes are
		// handled.
		for (boolean skipRead = false;
			 skipRead
					 || reader.read();
			) {
			skipRead = false;
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getName(), elementName))
				break;
			if (reader.getNodeType() != 1)
				continue;
			// A recognized child name builds the matching type straight from the reader and stores
			// it under the same name writeXml later switches on; for example animateColor yields
			// an AnimationBehavior stored as animateColor. Any other element, including one named
			// like an attribute entry, is skipped with its subtree.
			switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
				default:
					reader.skip();
					skipRead = true;
					continue;
				case 0:
					// anim:animate
					AnimateElement animateElement = new AnimateElement(reader);
					this.children.addItem(new NamedElement2("animate", animateElement));
					break;
				case 1:
					// anim:set
					SetAnimationElement setAnimationElement = new SetAnimationElement(reader);
					this.children.addItem(new NamedElement2("set", setAnimationElement));
					break;
				case 2:
					// anim:animateMotion
					AnimateMotionElement animateMotionElement = new AnimateMotionElement(reader);
					this.children.addItem(new NamedElement2("animateMotion", animateMotionElement));
					break;
				case 3:
					// anim:animateColor
					AnimationBehavior animationBehavior = new AnimationBehavior(reader);
					this.children.addItem(new NamedElement2("animateColor", animationBehavior));
					break;
				case 4:
					// anim:animateTransform
					AnimateBehavior animateBehavior = new AnimateBehavior(reader);
					this.children.addItem(new NamedElement2("animateTransform", animateBehavior));
					break;
				case 5:
					// anim:transitionFilter
					AnimationElement animationElement = new AnimationElement(reader);
					this.children.addItem(new NamedElement2("transitionFilter", animationElement));
					break;
				case 6:
					// anim:par
					ParElement parElement = new ParElement(reader);
					this.children.addItem(new NamedElement2("par", parElement));
					break;
				case 7:
					// anim:seq
					SeqElement seqElement = new SeqElement(reader);
					this.children.addItem(new NamedElement2("seq", seqElement));
					break;
				case 8:
					// anim:iterate
					IterateElement iterateElement = new IterateElement(reader);
					this.children.addItem(new NamedElement2("iterate", iterateElement));
					break;
				case 9:
					// anim:audio
					PresentationNode audioNode = new PresentationNode(reader);
					this.children.addItem(new NamedElement2("audio", audioNode));
					break;
				case 10:
					// anim:command
					CommandElement2 commandElement = new CommandElement2(reader);
					this.children.addItem(new NamedElement2("command", commandElement));
					break;
			}
		}
	}

	/**
	 * Same two-pass matching as the other elements: full name first, then resolveName. A value
	 * that a converter or parser rejects is not caught here, so whatever that helper does on bad
	 * input reaches the caller.
	 */
	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			boolean recognized = true;
			switch (ATTRIBUTE_NAMES.indexOf(reader.getAttributeFullName())) {
				default:
					recognized = false;
					break;
				// presentation:node-type
				case 11:
					nodeType = NodeTypeMap.fromName(reader.getValue());
					break;
				// presentation:preset-id
				case 12:
					presetId = reader.getValue();
					break;
				// presentation:preset-sub-type
				case 13:
					presetSubType = reader.getValue();
					break;
				// presentation:preset-class
				case 14:
					this.presetClass = PresetClassConverter.fromName(reader.getValue());
					break;
				// presentation:master-element
				case 15:
					masterElement = reader.getValue();
					break;
				// presentation:group-id
				case 16:
					groupId = reader.getValue();
					break;
				// anim:id
				case 17:
					id = reader.getValue();
					break;
				// smil:targetElement
				case 18:
					targetElement = reader.getValue();
					break;
				// anim:sub-item
				case 19:
					subItem = reader.getValue();
					break;
				// anim:iterate-type
				case 20:
					iterateType = reader.getValue();
					break;
				// anim:iterate-interval
				case 21:
					// The parsed duration is copied into the existing iterateInterval rather than
					// replacing it, so a reference obtained from getIterateInterval sees the new
					// value.
					parseDuration(reader.getValue()).copyTo(this.iterateInterval);
					break;
				// smil:begin
				case 22:
					begin = reader.getValue();
					break;
				// smil:end
				case 23:
					end = reader.getValue();
					break;
				// smil:dur
				case 24:
					dur = reader.getValue();
					break;
				// smil:repeatDur
				case 25:
					repeatDur = reader.getValue();
					break;
				// smil:repeatCount
				case 26:
					repeatCount = reader.getValue();
					break;
				// smil:restart
				case 27:
					restart = RestartConverter.fromName(reader.getValue());
					break;
				// smil:restartDefault
				case 28:
					restartDefault = RestartDefaultConverter.fromName(reader.getValue());
					break;
				// smil:fill
				case 29:
					fill = FillConverter.fromName(reader.getValue());
					break;
				// smil:fillDefault
				case 30:
					fillDefault = FillDefaultConverter.fromName(reader.getValue());
					break;
				// smil:accelerate
				case 31:
					// parseDoubleValue converts the text; a result of 0.0 is indistinguishable
					// from unset when writing.
					accelerate = parseDoubleValue(reader.getValue());
					break;
				// smil:decelerate
				case 32:
					decelerate = parseDoubleValue(reader.getValue());
					break;
				// smil:autoReverse
				case 33:
					autoReverse = XmlNumberConverter.parseBoolean(reader.getValue());
					break;
				// smil:endsync
				case 34:
					endSync = EndSyncConverter.fromName(reader.getValue());
					break;
			}

			if (recognized)
				continue;

			// Fallback on the resolved name; names still unmatched are ignored without error.
			switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
				// presentation:node-type
				case 11:
					nodeType = NodeTypeMap.fromName(reader.getValue());
					break;
				// presentation:preset-id
				case 12:
					presetId = reader.getValue();
					break;
				// presentation:preset-sub-type
				case 13:
					presetSubType = reader.getValue();
					break;
				// presentation:preset-class
				case 14:
					this.presetClass = PresetClassConverter.fromName(reader.getValue());
					break;
				// presentation:master-element
				case 15:
					masterElement = reader.getValue();
					break;
				// presentation:group-id
				case 16:
					groupId = reader.getValue();
					break;
				// anim:id
				case 17:
					id = reader.getValue();
					break;
				// smil:targetElement
				case 18:
					targetElement = reader.getValue();
					break;
				// anim:sub-item
				case 19:
					subItem = reader.getValue();
					break;
				// anim:iterate-type
				case 20:
					iterateType = reader.getValue();
					break;
				// anim:iterate-interval
				case 21:
					parseDuration(reader.getValue()).copyTo(this.iterateInterval);
					break;
				// smil:begin
				case 22:
					begin = reader.getValue();
					break;
				// smil:end
				case 23:
					end = reader.getValue();
					break;
				// smil:dur
				case 24:
					dur = reader.getValue();
					break;
				// smil:repeatDur
				case 25:
					repeatDur = reader.getValue();
					break;
				// smil:repeatCount
				case 26:
					repeatCount = reader.getValue();
					break;
				// smil:restart
				case 27:
					restart = RestartConverter.fromName(reader.getValue());
					break;
				// smil:restartDefault
				case 28:
					restartDefault = RestartDefaultConverter.fromName(reader.getValue());
					break;
				// smil:fill
				case 29:
					fill = FillConverter.fromName(reader.getValue());
					break;
				// smil:fillDefault
				case 30:
					fillDefault = FillDefaultConverter.fromName(reader.getValue());
					break;
				// smil:accelerate
				case 31:
					accelerate = parseDoubleValue(reader.getValue());
					break;
				// smil:decelerate
				case 32:
					decelerate = parseDoubleValue(reader.getValue());
					break;
				// smil:autoReverse
				case 33:
					autoReverse = XmlNumberConverter.parseBoolean(reader.getValue());
					break;
				// smil:endsync
				case 34:
					endSync = EndSyncConverter.fromName(reader.getValue());
					break;
			}
		}
		// Moves back from the last attribute to the element node so that readContent's
		// isEmptyElement check applies to the element.
		reader.moveToElement();
	}

	/**
	 * Builds the element from the reader through the inherited readFrom.
	 */
	public IterateElement(XmlReader reader) {
		readFrom(reader);
	}

	/**
	 * Builds an element without reading, through the inherited initialize.
	 */
	public IterateElement() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// Each value here matches a condition in writeXml that leaves the attribute out, so with
		// these values and the string fields still null no attribute is written.
		this.nodeType = DEFAULT_NODE_TYPE;
		this.presetClass = CUSTOM_PRESET_CLASS;
		DEFAULT_INTERVAL.copyTo(this.iterateInterval);
		this.restart = DEFAULT_RESTART;
		this.restartDefault = INHERIT_RESTART_DEFAULT;
		this.fill = 0;
		this.fillDefault = 0;
		this.accelerate = 0.0D;
		this.decelerate = 0.0D;
		this.autoReverse = false;
		this.endSync = 0;
		this.children = new List<>();
	}

	@Override
	protected void initDelegates() {
		// The factory forwards createChild to this instance's private method; getDelegateId only
		// returns a fixed identifier string.
		this.childFactory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfanim_CT_IterateElementData.AddAnimationElementsInternal(System.String)";
		}

		@Override
		public NamedElement2 createChild(String name) {
			return IterateElement.this.createChild(name);
		}};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
		// Opened with prefix and name and closed by endElement at the end, so all attributes and
		// children go between the two calls.
		writer.addRelationship(prefix, name, null);
		if (this.nodeType != DEFAULT_NODE_TYPE)
			writer.setAttributeValue("presentation:node-type", NodeTypeMap.toName(this.nodeType));
		if (this.presetId != null)
			writer.setAttributeValue("presentation:preset-id", this.presetId);
		if (this.presetSubType != null)
			writer.setAttributeValue("presentation:preset-sub-type", this.presetSubType);
		if (this.presetClass != CUSTOM_PRESET_CLASS)
			writer.setAttributeValue("presentation:preset-class", PresetClassConverter.toName(this.presetClass));
		if (this.masterElement != null)
			writer.setAttributeValue("presentation:master-element", this.masterElement);
		if (this.groupId != null)
			writer.setAttributeValue("presentation:group-id", this.groupId);
		if (this.id != null)
			writer.setAttributeValue("anim:id", this.id);
		if (this.targetElement != null)
			writer.setAttributeValue("smil:targetElement", this.targetElement);
		if (this.subItem != null)
			writer.setAttributeValue("anim:sub-item", this.subItem);
		if (this.iterateType != null)
			writer.setAttributeValue("anim:iterate-type", this.iterateType);
		// Compared by value with Duration.notEquals, and formatted from a copy() of the stored
		// interval when it differs.
		if (Duration.notEquals(this.iterateInterval, DEFAULT_INTERVAL))
			writer.setAttributeValue("anim:iterate-interval", formatDuration(this.iterateInterval.copy()));
		if (this.begin != null)
			writer.setAttributeValue("smil:begin", this.begin);
		if (this.end != null)
			writer.setAttributeValue("smil:end", this.end);
		if (this.dur != null)
			writer.setAttributeValue("smil:dur", this.dur);
		if (this.repeatDur != null)
			writer.setAttributeValue("smil:repeatDur", this.repeatDur);
		if (this.repeatCount != null)
			writer.setAttributeValue("smil:repeatCount", this.repeatCount);
		if (this.restart != DEFAULT_RESTART)
			writer.setAttributeValue("smil:restart", RestartConverter.toName(this.restart));
		if (this.restartDefault != INHERIT_RESTART_DEFAULT)
			writer.setAttributeValue("smil:restartDefault", RestartDefaultConverter.toName(this.restartDefault));
		if (this.fill != 0)
			writer.setAttributeValue("smil:fill", FillConverter.toName(this.fill));
		if (this.fillDefault != 0)
			writer.setAttributeValue("smil:fillDefault", FillDefaultConverter.toName(this.fillDefault));
		if (this.accelerate != 0.0D)
			writer.setAttributeValue("smil:accelerate", XmlNumberConverter.formatDouble(this.accelerate));
		if (this.decelerate != 0.0D)
			writer.setAttributeValue("smil:decelerate", XmlNumberConverter.formatDouble(this.decelerate));
		// Written only when true; false, the default, is omitted.
		if (this.autoReverse)
			writer.setAttributeValue("smil:autoReverse", this.autoReverse ? "true" : "false");
		if (this.endSync != 0)
			writer.setAttributeValue("smil:endsync", EndSyncConverter.toName(this.endSync));
		// Each child is written under the anim prefix with its stored name, and the cast is chosen
		// by that name, so a name paired with a different element type fails with
		// ClassCastException; a name outside indexes 0 to 10 writes nothing. The finally block
		// disposes an IDisposable iterator even if a write throws.
		Iterator iterator = this.children.iterator();
		try {
			while (iterator.hasNext()) {
				NamedElement2 child = (NamedElement2) iterator.next();
				switch (ATTRIBUTE_NAMES.indexOf(child.getName())) {
					default:
						break;
					case 0:
						// anim:animate
						((AnimateElement)child.getElement()).writeXml("anim", writer, child.getName());
						break;
					case 1:
						// anim:set
						((SetAnimationElement)child.getElement()).writeXml("anim", writer, child.getName());
						break;
					case 2:
						// anim:animateMotion
						((AnimateMotionElement)child.getElement()).writeXml("anim", writer, child.getName());
						break;
					case 3:
						// anim:animateColor
						((AnimationBehavior)child.getElement()).writeXml("anim", writer, child.getName());
						break;
					case 4:
						// anim:animateTransform
						((AnimateBehavior)child.getElement()).writeXml("anim", writer, child.getName());
						break;
					case 5:
						// anim:transitionFilter
						((AnimationElement)child.getElement()).writeXml("anim", writer, child.getName());
						break;
					case 6:
						// anim:par
						((ParElement)child.getElement()).writeXml("anim", writer, child.getName());
						break;
					case 7:
						// anim:seq
						((SeqElement)child.getElement()).writeXml("anim", writer, child.getName());
						break;
					case 8:
						// anim:iterate
						((IterateElement)child.getElement()).writeXml("anim", writer, child.getName());
						break;
					case 9:
						// anim:audio
						((PresentationNode)child.getElement()).writeXml("anim", writer, child.getName());
						break;
					case 10:
						// anim:command
						((CommandElement2)child.getElement()).writeXml("anim", writer, child.getName());
						break;
				}

			}
		} finally {
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		writer.endElement();
	}

	/**
	 * Maps a child name to a new empty element built with its no-argument constructor, appends it
	 * to children and returns it; for example, createChild("seq") adds a SeqElement stored as seq.
	 * Any name without a case, attribute names included, throws an exception reading "Wrong
	 * element: " followed by the name, and nothing is added.
	 */
	private NamedElement2 createChild(String name) {
		NamedElement2 result;
		switch (ATTRIBUTE_NAMES.indexOf(name)) {
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ", name));
			// anim:animate
			case 0:
				result = new NamedElement2("animate", new AnimateElement());
				break;
			// anim:set
			case 1:
				result = new NamedElement2("set", new SetAnimationElement());
				break;
			// anim:animateMotion
			case 2:
				result = new NamedElement2("animateMotion", new AnimateMotionElement());
				break;
			// anim:animateColor
			case 3:
				result = new NamedElement2("animateColor", new AnimationBehavior());
				break;
			// anim:animateTransform
			case 4:
				result = new NamedElement2("animateTransform", new AnimateBehavior());
				break;
			// anim:transitionFilter
			case 5:
				result = new NamedElement2("transitionFilter", new AnimationElement());
				break;
			// anim:par
			case 6:
				result = new NamedElement2("par", new ParElement());
				break;
			// anim:seq
			case 7:
				result = new NamedElement2("seq", new SeqElement());
				break;
			// anim:iterate
			case 8:
				result = new NamedElement2("iterate", new IterateElement());
				break;
			// anim:audio
			case 9:
				result = new NamedElement2("audio", new PresentationNode());
				break;
			// anim:command
			case 10:
				result = new NamedElement2("command", new CommandElement2());
				break;
		}
		this.children.addItem(result);
		return result;
	}

	public final int getNodeType() {
		return this.nodeType;
	}

	public final String getPresetId() {
		return this.presetId;
	}

	public final String getPresetSubType() {
		return this.presetSubType;
	}

	public final int getPresetClass() {
		return this.presetClass;
	}

	public final String getGroupId() {
		return this.groupId;
	}

	public final String getTargetElement() {
		return this.targetElement;
	}

	public final String getIterateType() {
		return this.iterateType;
	}

	/**
	 * Returns the stored instance itself, so changing it changes what writeXml later outputs.
	 */
	public final Duration getIterateInterval() {
		return this.iterateInterval;
	}

	public final String getBegin() {
		return this.begin;
	}

	public final int getFill() {
		return this.fill;
	}

	/**
	 * Returns the children as an array in list order.
	 */
	public final NamedElement2[] getChildren() {
		return children.toArray(new NamedElement2[] {});
	}
}
