/*
 * Holds one numeric form control that is read from and written back to ODF XML. readContent first
 * runs readAttributes on the element, then walks its children: it builds a PropertiesElement or an
 * EventListenersElement for the matching child and skips anything else. One static name table
 * serves both steps. Its first two entries match child local names and the rest match qualified
 * attribute names. setDefaults sets the baselines, and writeXml leaves out several attributes
 * whose values still equal them.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class NumberControl extends ElementBase {
	/**
	 * The four double fields hold parsed numbers, start as NaN, and are written on every call to
	 * writeXml whatever their value.
	 */
	private double value;

	private double currentValue;

	private double minValue;

	private double maxValue;
	private String controlName;

	private String controlImplementation;

	private String bindName;

	private String controlId;

	private boolean disabled;

	/**
	 * Held as a long in the range 0..4294967295; the top value is the default, and writeXml omits
	 * max-length while it holds.
	 */
	private long maxLength;

	private boolean printable;

	private boolean readOnly;

	private long tabIndex;

	private boolean tabStop;

	private String title;

	private boolean convertEmptyToNull;

	private String dataField;

	/**
	 * properties and eventListeners stay null unless the matching child element was read, and
	 * writeXml writes each only when it is non-null.
	 */
	private PropertiesElement properties;

	private EventListenersElement eventListeners;

	private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;

	private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;

	private EventListenersElement.AddListenerDelegate addEventListenersDelegate;

	private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
	
	@Override
	protected void readContent(
			com.aspose.slides.ms.System.Xml.XmlReader reader) {
		// The name is captured up front so the loop can stop at the type-15 node that carries this
		// element's own local name.
		String localName = reader.getLocalName();
		readAttributes(reader);
		// A self-closing element has no children, so reading ends once its attributes are stored.
		if (reader.isEmptyElement())
			return;
		// While num is 0 the loop condition calls read() to advance, and a false result from
		// read() ends the loop.
		int num = 0;
		// after a skipped child the reader already stands on the next node
		while (num != 0 && !reader.isEof() || reader.read()) {
			if (reader.getNodeType() == 15
					&& StringUtil.areEqual(reader.getLocalName(), localName))
				break;
			num = 0;
			if (reader.getNodeType() == 1)
				switch (attributeNames.indexOf(reader.getLocalName())) {
				case 0:
					// The reader is handed to PropertiesElement at this child; num stays 0, so the
					// next pass calls read() to move on, and a repeated child replaces the earlier
					// object.
					properties = new PropertiesElement(reader);
					break;

				case 1:
					eventListeners = new EventListenersElement(reader);
					break;

				default:
					// skip() passes over the unknown child with its whole subtree and leaves the
					// reader on the following node.
					reader.skip();
					num = 1;
					break;
				}
		}
	}

	/**
	 * Walks every attribute of the current element and stores those found at table positions 2 to
	 * 18, converting each value to its field's type.
	 */
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Namespace declarations carry the xmlns prefix and are excluded so they never reach
			// the lookup.
			if (!"xmlns".equals(reader.getPrefix())) {
				boolean handled = false;
				// Matching uses the qualified name from getName, prefix included; positions 0 and
				// 1 are child names and hit no case here.
				switch (attributeNames.indexOf(reader.getName())) {
				case 2:
					value = parseDoubleValue(reader.getValue());
					handled = true;
					break;

				case 3:
					currentValue = parseDoubleValue(reader
							.getValue());
					handled = true;
					break;

				case 4:
					minValue = parseDoubleValue(reader.getValue());
					handled = true;
					break;

				case 5:
					maxValue = parseDoubleValue(reader.getValue());
					handled = true;
					break;

				case 6:
					controlName = reader.getValue();
					handled = true;
					break;

				case 7:
					controlImplementation = reader.getValue();
					handled = true;
					break;

				case 8:
					controlId = reader.getValue();
					handled = true;
					break;

				case 9:
					bindName = reader.getValue();
					handled = true;
					break;

				case 10:
					disabled = XmlNumberConverter.toBoolean(reader.getValue());
					handled = true;
					break;

				case 11:
					// Whatever toUInt32 returns, the mask keeps only its low 32 bits, so the
					// stored long lies between 0 and 4294967295.
					maxLength = XmlNumberConverter.toUInt32(reader
							.getValue()) & 4294967295L;
					handled = true;
					break;

				case 12:
					printable = XmlNumberConverter.toBoolean(reader.getValue());
					handled = true;
					break;

				case 13:
					readOnly = XmlNumberConverter.toBoolean(reader.getValue());
					handled = true;
					break;

				case 14:
					tabIndex = XmlNumberConverter.toUInt32(reader
							.getValue()) & 4294967295L;
					handled = true;
					break;

				case 15:
					tabStop = XmlNumberConverter.toBoolean(reader.getValue());
					handled = true;
					break;

				case 16:
					title = reader.getValue();
					handled = true;
					break;

				case 17:
					convertEmptyToNull = XmlNumberConverter.toBoolean(reader
							.getValue());
					handled = true;
					break;

				case 18:
					dataField = reader.getValue();
					handled = true;
					break;
				}
				// retry with the normalized attribute name
				if (!handled)
					switch (attributeNames.indexOf(getNormalizedAttributeName(reader))) {
					case 2:
						value = parseDoubleValue(reader.getValue());
						break;

					case 3:
						currentValue = parseDoubleValue(reader
								.getValue());
						break;

					case 4:
						minValue = parseDoubleValue(reader
								.getValue());
						break;

					case 5:
						maxValue = parseDoubleValue(reader
								.getValue());
						break;

					case 6:
						controlName = reader.getValue();
						break;

					case 7:
						controlImplementation = reader.getValue();
						break;

					case 8:
						controlId = reader.getValue();
						break;

					case 9:
						bindName = reader.getValue();
						break;

					case 10:
						disabled = XmlNumberConverter.toBoolean(reader
								.getValue());
						break;

					case 11:
						maxLength = XmlNumberConverter.toUInt32(reader
								.getValue()) & 4294967295L;
						break;

					case 12:
						printable = XmlNumberConverter.toBoolean(reader
								.getValue());
						break;

					case 13:
						readOnly = XmlNumberConverter.toBoolean(reader
								.getValue());
						break;

					case 14:
						tabIndex = XmlNumberConverter.toUInt32(reader
								.getValue()) & 4294967295L;
						break;

					case 15:
						tabStop = XmlNumberConverter.toBoolean(reader
								.getValue());
						break;

					case 16:
						title = reader.getValue();
						break;

					case 17:
						convertEmptyToNull = XmlNumberConverter.toBoolean(reader
								.getValue());
						break;

					case 18:
						dataField = reader.getValue();
						break;
					}
			}
		}
		// Returns the reader from its last attribute to the element, so readContent's
		// isEmptyElement check and later reads start at the element node.
		reader.moveToElement();
	}

	public NumberControl(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		// Reading is handed to readFrom; the no-argument constructor calls initialize instead.
		readFrom(reader);
	}

	public NumberControl() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// writeXml compares against these values: maxLength 4294967295, tabIndex 0, disabled,
		// readOnly and convertEmptyToNull false, printable and tabStop true. Attributes still at
		// these values are omitted, while the NaN doubles get no such check.
		value = Double.NaN;
		currentValue = Double.NaN;
		minValue = Double.NaN;
		maxValue = Double.NaN;
		disabled = false;
		maxLength = 4294967295L;
		printable = true;
		readOnly = false;
		tabIndex = 0L;
		tabStop = true;
		convertEmptyToNull = false;
	}

	@Override
	protected void initDelegates() {
		// Each anonymous delegate overrides only getDelegateId and returns a fixed identifier
		// string.
		addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_NumberElementData.AddPropertiesInternal()";
			}
		};
		setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_NumberElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
			}
		};
		addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_NumberElementData.AddEventListenersInternal()";
			}
		};
		setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_NumberElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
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
		// The element is opened with the caller's prefix and local name, every attribute is set
		// before the children are written, and writeEndElement closes it.
		writer.addRelationship(pPackage, localName, null);
		writer.setAttributeValue("form:value", XmlNumberConverter
				.formatDouble(value));
		writer.setAttributeValue("form:current-value", XmlNumberConverter
				.formatDouble(currentValue));
		writer.setAttributeValue("form:min-value", XmlNumberConverter
				.formatDouble(minValue));
		writer.setAttributeValue("form:max-value", XmlNumberConverter
				.formatDouble(maxValue));
		if (controlName != null)
			writer.setAttributeValue("form:name", controlName);
		if (controlImplementation != null)
			writer.setAttributeValue("form:control-implementation",
					controlImplementation);
		// form:id is set on every call, whatever controlId holds.
		writer.setAttributeValue("form:id", controlId);
		if (bindName != null)
			writer.setAttributeValue("xforms:bind", bindName);
		// Booleans are written only when they differ from their defaults, so the conditional
		// always yields the non-default text; for example, disabled gives "true" and printable
		// gives "false".
		if (disabled)
			writer.setAttributeValue("form:disabled", disabled ? "true"
					: "false");
		// A parsed 255 differs from 4294967295 and writes form:max-length, while an untouched
		// field writes nothing.
		if ((maxLength & 4294967295L) != 4294967295L)
			writer.setAttributeValue("form:max-length", XmlNumberConverter
					.formatUInt32(maxLength));
		if (!printable)
			writer.setAttributeValue("form:printable", printable ? "true"
					: "false");
		if (readOnly)
			writer.setAttributeValue("form:readonly", readOnly ? "true"
					: "false");
		if ((tabIndex & 4294967295L) != 0L)
			writer.setAttributeValue("form:tab-index", XmlNumberConverter
					.formatUInt32(tabIndex));
		if (!tabStop)
			writer.setAttributeValue("form:tab-stop", tabStop ? "true"
					: "false");
		if (title != null)
			writer.setAttributeValue("form:title", title);
		if (convertEmptyToNull)
			writer.setAttributeValue("form:convert-empty-to-null",
					convertEmptyToNull ? "true" : "false");
		if (dataField != null)
			writer.setAttributeValue("form:data-field", dataField);
		// The children use the fixed prefixes form and office, independent of pPackage.
		if (properties != null)
			properties.writeXml("form", writer, "properties");
		if (eventListeners != null)
			eventListeners.writeXml("office", writer, "event-listeners");
		writer.writeEndElement();
	}
	
	/**
	 * Positions 0 and 1 match child local names and positions 2 through 18 match qualified
	 * attribute names, so the case numbers in readContent and readAttributes depend on this order.
	 */
	private static final NameIndex attributeNames = new NameIndex(
			"properties", "event-listeners", "form:value", "form:current-value",
			"form:min-value", "form:max-value", "form:name",
			"form:control-implementation", "form:id", "xforms:bind",
			"form:disabled", "form:max-length", "form:printable",
			"form:readonly", "form:tab-index", "form:tab-stop", "form:title",
			"form:convert-empty-to-null", "form:data-field");
}
