/*
 * Holds one command node of an animation timeline: it reads its presentation, anim and smil
 * attributes and its nested param children from an XmlReader, and writes them back through a
 * RelationshipUriResolver. readContent first fills the fields through readAttributes, then walks
 * the child nodes, turning each param element into an AnimParamElement and skipping any other
 * element. setDefaults sets the integer fields and the param list that readContent and writeXml
 * use. writeXml leaves out attributes that are null or equal to their default, so only values that
 * differ from the defaults appear in the output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CommandElement2 extends BaseElement {
	private int nodeType;
	private String presetId;
	private String presetSubType;
	private int presetClass;
	private String masterElement;
	private String groupId;
	private String id;
	private String command;
	private String begin;
	private String end;
	private String targetElement;
	private String subItem;
	/**
	 * Param children in document order; created in setDefaults, filled by readContent and written
	 * after the attributes by writeXml.
	 */
	private List<AnimParamElement> params;

	/**
	 * Both delegates only report fixed identifier strings through getDelegateId; they are assigned
	 * in initDelegates.
	 */
	private AnimParamElement.ParamNameBase addParamDelegate;
	private AnimParamElement.ParamValueBase appendParamDelegate;

	/**
	 * writeXml treats this value as absent: a nodeType equal to it is never written, even if the
	 * input stated it explicitly.
	 */
	public static final int DEFAULT_NODE_TYPE = NodeTypeMap.fromName("default");

	public static final int CUSTOM_PRESET_CLASS = PresetClassConverter.fromName("custom");

	/**
	 * Index 0 is the one child element name and indexes 1 to 12 are attribute names; the case
	 * numbers in readContent and readAttributes depend on this order, so a name inserted in the
	 * middle shifts every case after it.
	 */
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("param", "presentation:node-type",
			"presentation:preset-id", "presentation:preset-sub-type", "presentation:preset-class",
			"presentation:master-element", "presentation:group-id", "anim:id", "anim:command", "smil:begin", "smil:end",
			"smil:targetElement", "anim:sub-item");

	@Override
	protected void readContent(XmlReader reader) {
		String node = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// skipRead lets the loop reuse the node that reader.skip() already moved to; calling
		// read() again there would pass over that node unread.
		for (boolean skipRead = false;
			 skipRead
					 || reader.read();
			) {
			skipRead = false;
			// A node of type 15 with the same name as the starting element ends the loop, leaving
			// the reader on that node.
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getName(), node))
				break;
			// Only nodes of type 1 are handled; every other node is passed over by the next
			// read().
			if (reader.getNodeType() != 1)
				continue;
			// Only param (index 0) becomes a child; any other element, even one whose name matches
			// an attribute entry, falls to default and is skipped with its whole subtree.
			switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
				default:
					reader.skip();
					skipRead = true;
					continue;
				case 0:
					break;
			}
			// AnimParamElement reads its own element from the reader, and params are kept in the
			// order they appear.
			AnimParamElement animParam = new AnimParamElement(reader);
			this.params.addItem(animParam);
		}

	}

	/**
	 * Each attribute is matched first by its full name and, if that fails, again by the name
	 * resolveName gives, so either form reaches the same field. For example, a
	 * presentation:preset-class value goes through PresetClassConverter.fromName into presetClass.
	 * An attribute matching no case is ignored, and a repeated attribute overwrites the earlier
	 * value.
	 */
	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Namespace declarations named xmlns carry no data for this element.
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			boolean recognized = true;
			switch (ATTRIBUTE_NAMES.indexOf(reader.getAttributeFullName())) {
				default:
					recognized = false;
					break;
				case 1:
					this.nodeType = NodeTypeMap.fromName(reader.getValue());
					break;
				case 2:
					this.presetId = reader.getValue();
					break;
				case 3:
					this.presetSubType = reader.getValue();
					break;
				case 4:
					this.presetClass = PresetClassConverter.fromName(reader.getValue());
					break;
				case 5:
					this.masterElement = reader.getValue();
					break;
				case 6:
					this.groupId = reader.getValue();
					break;
				case 7:
					this.id = reader.getValue();
					break;
				case 8:
					this.command = reader.getValue();
					break;
				case 9:
					this.begin = reader.getValue();
					break;
				case 10:
					this.end = reader.getValue();
					break;
				case 11:
					this.targetElement = reader.getValue();
					break;
				case 12:
					this.subItem = reader.getValue();
					break;
			}
			if (recognized)
				continue;
			// Second try with the resolved name; a name still unmatched here is dropped with no
			// error.
			switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
				case 1:
					this.nodeType = NodeTypeMap.fromName(reader.getValue());
					break;
				case 2:
					this.presetId = reader.getValue();
					break;
				case 3:
					this.presetSubType = reader.getValue();
					break;
				case 4:
					this.presetClass = PresetClassConverter.fromName(reader.getValue());
					break;
				case 5:
					this.masterElement = reader.getValue();
					break;
				case 6:
					this.groupId = reader.getValue();
					break;
				case 7:
					this.id = reader.getValue();
					break;
				case 8:
					this.command = reader.getValue();
					break;
				case 9:
					this.begin = reader.getValue();
					break;
				case 10:
					this.end = reader.getValue();
					break;
				case 11:
					this.targetElement = reader.getValue();
					break;
				case 12:
					this.subItem = reader.getValue();
					break;
			}
		}
		// Moves the reader from the last attribute back to the element node, so isEmptyElement in
		// readContent tests the element itself.
		reader.moveToElement();
	}

	/**
	 * Builds the element from the reader through the inherited readFrom.
	 */
	public CommandElement2(XmlReader reader) {
		readFrom(reader);
	}

	/**
	 * Builds an element without reading, through the inherited initialize.
	 */
	public CommandElement2() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// presetClass starts at CUSTOM_PRESET_CLASS, which writeXml also leaves out.
		this.nodeType = DEFAULT_NODE_TYPE;
		this.presetClass = CUSTOM_PRESET_CLASS;
		this.params = new List<>();
	}

	@Override
	protected void initDelegates() {
		this.addParamDelegate = new AnimParamElement.ParamNameBase() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfanim_CT_CommandElementData.AddParamInternal()";
			}
		};
		this.appendParamDelegate = new AnimParamElement.ParamValueBase() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfanim_CT_CommandElementData.AppendParamInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfanim_CT_ParamElementData)";
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
		// Opened with prefix and name and closed by endElement at the end, so every attribute and
		// param is written between the two calls.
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
		// anim:command is written without a null check, unlike the optional attributes around it.
		writer.setAttributeValue("anim:command", this.command);
		if (this.begin != null)
			writer.setAttributeValue("smil:begin", this.begin);
		if (this.end != null)
			writer.setAttributeValue("smil:end", this.end);
		if (this.targetElement != null)
			writer.setAttributeValue("smil:targetElement", this.targetElement);
		if (this.subItem != null)
			writer.setAttributeValue("anim:sub-item", this.subItem);
		// Params are written as anim:param after all attributes; the finally block disposes the
		// iterator when it implements IDisposable, even if a write throws.
		Iterator iterator = this.params.iterator();
		try {
			while (iterator.hasNext())
				((AnimParamElement) iterator.next()).writeXml("anim", writer, "param");
		} finally {
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		writer.endElement();
	}
}
