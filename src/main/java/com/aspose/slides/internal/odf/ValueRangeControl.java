/*
 * Models a value-range form control in ODF XML, read through an XmlReader and written back by
 * writeXml. readContent parses the attributes first and then the child elements. It creates a
 * PropertiesElement or an EventListenersElement for the two known children and skips the rest.
 * value, maxValue and minValue are kept as raw attribute strings and written back unchanged.
 * Counts become unsigned 32-bit longs, and delay-for-repeat becomes a TimeSpan. setDefaults
 * supplies the baselines that writeXml uses to decide which optional attributes to leave out.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class ValueRangeControl extends ElementBase {
	
	private String controlName;

	private String controlImplementation;

	private String controlId;

	private String bindName;

	private boolean disabled;

	private boolean printable;

	private long tabIndex;

	private boolean tabStop;

	private String title;

	/**
	 * value, maxValue and minValue keep the attribute text unparsed, and writeXml sets all three
	 * on every call.
	 */
	private String value;

	private String maxValue;

	private String minValue;

	/**
	 * stepSize and pageStepSize default to 4294967295, and writeXml writes only other values.
	 */
	private long stepSize;

	private long pageStepSize;

	/**
	 * The field keeps its own TimeSpan instance; parsing and setDefaults copy into it with copyTo,
	 * so it never becomes the same object as the shared default.
	 */
	private com.aspose.slides.ms.System.TimeSpan delayForRepeat = new com.aspose.slides.ms.System.TimeSpan();

	/**
	 * Holds whatever OrientationConverter3.parse returns; 0 is the default and is not written.
	 */
	private int orientation;

	private PropertiesElement properties;

	private EventListenersElement eventListeners;

	private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;

	private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;

	private EventListenersElement.AddListenerDelegate addEventListenersDelegate;

	private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		int num = 0;
		// after a skipped child the reader already stands on the next node
		while (num != 0 && !reader.isEof() || reader.read()) {
			if (reader.getNodeType() == 15
					&& StringUtil.areEqual(reader.getLocalName(), localName))
				break;
			num = 0;
			if (reader.getNodeType() == 1) {
				// A known child is built from the reader, and continue goes back to the loop test
				// with num at 0 so read() moves past it; any other element falls through to skip.
				switch (attributeNames.indexOf(reader.getLocalName())) {
				case 0:
					properties = new PropertiesElement(reader);
					continue;
				case 1:
					eventListeners = new EventListenersElement(reader);
					continue;
				}
				reader.skip();
				num = 1;
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Namespace declarations are passed over before any lookup.
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean handled = false;
			// Attributes match on the qualified name, prefix included; positions 0 and 1 are child
			// names and match no case here.
			switch (attributeNames.indexOf(reader.getName())) {
			case 2:
				controlName = reader.getValue();
				handled = true;
				break;
			case 3:
				controlImplementation = reader.getValue();
				handled = true;
				break;
			case 4:
				controlId = reader.getValue();
				handled = true;
				break;
			case 5:
				bindName = reader.getValue();
				handled = true;
				break;
			case 6:
				disabled = XmlNumberConverter.toBoolean(reader.getValue());
				handled = true;
				break;
			case 7:
				printable = XmlNumberConverter.toBoolean(reader.getValue());
				handled = true;
				break;
			case 8:
				tabIndex = XmlNumberConverter.toUInt32(
						reader.getValue()) & 4294967295L;
				handled = true;
				break;
			case 9:
				tabStop = XmlNumberConverter.toBoolean(reader.getValue());
				handled = true;
				break;
			case 10:
				title = reader.getValue();
				handled = true;
				break;
			case 11:
				value = reader.getValue();
				handled = true;
				break;
			case 12:
				maxValue = reader.getValue();
				handled = true;
				break;
			case 13:
				minValue = reader.getValue();
				handled = true;
				break;
			case 14:
				// The mask keeps the low 32 bits of toUInt32's result, so both step sizes lie in
				// 0..4294967295.
				stepSize = XmlNumberConverter.toUInt32(
						reader.getValue()) & 4294967295L;
				handled = true;
				break;
			case 15:
				pageStepSize = XmlNumberConverter.toUInt32(
						reader.getValue()) & 4294967295L;
				handled = true;
				break;
			case 16:
				// The parsed duration is copied into the existing delayForRepeat rather than
				// assigned to the field.
				parseDuration(reader.getValue()).copyTo(delayForRepeat);
				handled = true;
				break;
			case 17:
				orientation = OrientationConverter3
						.parse(reader.getValue());
				handled = true;
				break;
			}
			// retry with the normalized attribute name
			if (!handled) {
				// Each case ends with continue, which moves to the next attribute; names found by
				// neither lookup reach default and are dropped.
				switch (attributeNames.indexOf(getNormalizedAttributeName(reader))) {
				case 2:
					controlName = reader.getValue();
					continue;
				case 3:
					controlImplementation = reader.getValue();
					continue;
				case 4:
					controlId = reader.getValue();
					continue;
				case 5:
					bindName = reader.getValue();
					continue;
				case 6:
					disabled = XmlNumberConverter.toBoolean(reader.getValue());
					continue;
				case 7:
					printable = XmlNumberConverter.toBoolean(reader.getValue());
					continue;
				case 8:
					tabIndex = XmlNumberConverter.toUInt32(
							reader.getValue()) & 4294967295L;
					continue;
				case 9:
					tabStop = XmlNumberConverter.toBoolean(reader.getValue());
					continue;
				case 10:
					title = reader.getValue();
					continue;
				case 11:
					value = reader.getValue();
					continue;
				case 12:
					maxValue = reader.getValue();
					continue;
				case 13:
					minValue = reader.getValue();
					continue;
				case 14:
					stepSize = XmlNumberConverter.toUInt32(
							reader.getValue()) & 4294967295L;
					continue;
				case 15:
					pageStepSize = XmlNumberConverter.toUInt32(
							reader.getValue()) & 4294967295L;
					continue;
				case 16:
					parseDuration(reader.getValue()).copyTo(delayForRepeat);
					continue;
				case 17:
					orientation = OrientationConverter3.parse(
							reader.getValue());
					continue;
				default:
					continue;
				}
			}
		}

		// Returns the reader to the element so readContent's isEmptyElement check and later reads
		// start there.
		reader.moveToElement();
	}

	public ValueRangeControl(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		// Reading is handed to readFrom, while the no-argument constructor calls initialize.
		readFrom(reader);
	}

	public ValueRangeControl() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		disabled = false;
		printable = true;
		tabIndex = 0L;
		tabStop = true;
		stepSize = 4294967295L;
		pageStepSize = 4294967295L;
		// Copying from defaultDelayForRepeat resets the delay without sharing the static instance.
		defaultDelayForRepeat.copyTo(delayForRepeat);
		orientation = 0;
	}

	@Override
	protected void initDelegates() {
		// Each anonymous delegate overrides only getDelegateId and returns a fixed identifier
		// string.
		addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ValueRangeElementData.AddPropertiesInternal()";
			}
		};
		setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ValueRangeElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
			}
		};
		addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ValueRangeElementData.AddEventListenersInternal()";
			}
		};
		setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ValueRangeElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};
	}

	/**
	 * Nothing is created here, so properties and eventListeners stay null until readContent finds
	 * them.
	 */
	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String pPackage,
			com.aspose.slides.internal.markup.RelationshipUriResolver writer,
			String localName) {
		// The element is opened with the caller's prefix and local name, all attributes are set
		// before the child elements, and writeEndElement closes it.
		writer.addRelationship(pPackage, localName, null);
		if (controlName != null)
			writer.setAttributeValue("form:name", controlName);
		if (controlImplementation != null)
			writer.setAttributeValue("form:control-implementation",
					controlImplementation);
		// form:id is set on every call, whatever controlId holds.
		writer.setAttributeValue("form:id", controlId);
		if (bindName != null)
			writer.setAttributeValue("xforms:bind", bindName);
		if (disabled)
			writer.setAttributeValue("form:disabled", disabled ? "true"
					: "false");
		if (!printable)
			writer.setAttributeValue("form:printable", printable ? "true"
					: "false");
		// For example, a parsed tab index of 3 writes form:tab-index, while the default 0 writes
		// nothing.
		if ((tabIndex & 4294967295L) != 0L)
			writer.setAttributeValue("form:tab-index",
					XmlNumberConverter.formatUInt32(tabIndex));
		if (!tabStop)
			writer.setAttributeValue("form:tab-stop", tabStop ? "true"
					: "false");
		if (title != null)
			writer.setAttributeValue("form:title", title);
		writer.setAttributeValue("form:value", value);
		writer.setAttributeValue("form:max-value", maxValue);
		writer.setAttributeValue("form:min-value", minValue);
		// A step size still at 4294967295 is left out, while any smaller value, such as 10, is
		// written.
		if ((stepSize & 4294967295L) != 4294967295L)
			writer.setAttributeValue("form:step-size",
					XmlNumberConverter.formatUInt32(stepSize));
		if ((pageStepSize & 4294967295L) != 4294967295L)
			writer.setAttributeValue("form:page-step-size",
					XmlNumberConverter.formatUInt32(pageStepSize));
		// notEquals compares with the zero default, so a parsed delay of zero writes nothing;
		// formatDuration receives a copy of the field.
		if (com.aspose.slides.ms.System.TimeSpan.notEquals(delayForRepeat, defaultDelayForRepeat))
			writer.setAttributeValue("form:delay-for-repeat",
					formatDuration(delayForRepeat.copy()));
		if (orientation != 0)
			writer.setAttributeValue("form:orientation",
					OrientationConverter3.format(orientation));
		// The children use the fixed prefixes form and office, independent of pPackage.
		if (properties != null)
			properties.writeXml("form", writer, "properties");
		if (eventListeners != null)
			eventListeners.writeXml("office", writer, "event-listeners");
		writer.writeEndElement();
	}
	
	/**
	 * Positions 0 and 1 match child local names and positions 2 through 17 match qualified
	 * attribute names, so the case numbers in both readers depend on this order.
	 */
	private static final NameIndex attributeNames = new NameIndex(
			"properties", "event-listeners", "form:name",
			"form:control-implementation", "form:id", "xforms:bind",
			"form:disabled", "form:printable", "form:tab-index",
			"form:tab-stop", "form:title", "form:value", "form:max-value",
			"form:min-value", "form:step-size", "form:page-step-size",
			"form:delay-for-repeat", "form:orientation");
	
	 /**
	  * A copy of TimeSpan.zero, used both to reset delayForRepeat and to decide whether
	  * form:delay-for-repeat is written.
	  */
	 public static final com.aspose.slides.ms.System.TimeSpan defaultDelayForRepeat = com.aspose.slides.ms.System.TimeSpan.zero.copy();
}
