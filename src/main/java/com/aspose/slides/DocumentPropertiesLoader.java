/*
 * Maps the ODF document-meta part of a package onto an IDocumentProperties object and back.
 * loadProperties walks the part with the inherited reader and hands the meta node to a
 * MetaDocument. It then dispatches each named element, by its position in ELEMENT_NAMES, to a
 * property setter, converting user-defined values by their declared type. writeContent builds a
 * MetaDocument from the properties and serializes it through the inherited writer; it adds text
 * fields only when set but always writes the dates, revision count and editing time. save resets
 * the entry first, and several paths cast to DocumentProperties, so the object passed in must be
 * of that class.
 */
package com.aspose.slides;

import java.util.Date;

class DocumentPropertiesLoader extends OdfElementBase {
	/**
	 * Each name's position in this list is its case number in loadProperties, so entries cannot be
	 * reordered or inserted without renumbering the cases; "creation-date", for example, is index
	 * 8.
	 */
	private static final com.aspose.slides.internal.events2.NameIndex ELEMENT_NAMES = new com.aspose.slides.internal.events2.NameIndex("generator", "title", "description", "subject", "keyword", "initial-creator", "creator", "printed-by", "creation-date", "date", "print-date", "template", "auto-reload", "hyperlink-behaviour", "language", "editing-cycles", "editing-duration", "document-statistic", "user-defined");

	final void loadProperties(IDocumentProperties properties) {
		String ignoredText = null;
		openReader();
		while (getReader().read()) {
			// Only the document-meta element is expanded and all other nodes are passed over. Each
			// of its children must map to a case, or the default case throws.
			if (getReader().getNodeType() == 1 && "document-meta".equals(getReader().getLocalName())) {
				for (com.aspose.slides.internal.odf.NamedElement2 element : new com.aspose.slides.internal.odf.MetaDocument(getReader()).getElements().items()) {
					switch (ELEMENT_NAMES.indexOf(element.getName())) {
					case 0:
						properties.setNameOfApplication((String)element.getValue());
						break;
					case 1:
						properties.setTitle((String)element.getValue());
						break;
					case 2:
						// ODF "description" is stored as comments; below, "initial-creator"
						// becomes author and "creator" becomes last saved by. writeContent uses
						// the same pairs in reverse.
						properties.setComments((String)element.getValue());
						break;
					case 3:
						properties.setSubject((String)element.getValue());
						break;
					case 4:
						properties.setKeywords((String)element.getValue());
						break;
					case 5:
						properties.setAuthor((String)element.getValue());
						break;
					case 6:
						properties.setLastSavedBy((String)element.getValue());
						break;
					case 7:
						ignoredText = (String)element.getValue();
						break;
					case 8:
						((DocumentProperties)properties).setCreationDateValue(com.aspose.slides.internal.events2.TypeChecks.cast(element.getValue(), com.aspose.slides.ms.System.DateTime.class).copy());
						break;
					case 9:
						((DocumentProperties)properties).setModifiedDateValue(com.aspose.slides.ms.System.DateTime.parse((String)element.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getDateTimeFormat(), 16).copy());
						break;
					case 10:
						((DocumentProperties)properties).setPrintDateValue(com.aspose.slides.internal.events2.TypeChecks.cast(element.getValue(), com.aspose.slides.ms.System.DateTime.class).copy());
						break;
					case 11:
						com.aspose.slides.internal.odf.Hyperlink2 template = (com.aspose.slides.internal.odf.Hyperlink2)element.getValue();
						break;
					case 12:
						com.aspose.slides.internal.odf.AutoReloadMeta autoReload = (com.aspose.slides.internal.odf.AutoReloadMeta)element.getValue();
						break;
					case 13:
						com.aspose.slides.internal.odf.HyperlinkTarget hyperlinkBehaviour = (com.aspose.slides.internal.odf.HyperlinkTarget)element.getValue();
						break;
					case 14:
						ignoredText = (String)element.getValue();
						break;
					case 15:
						// The count arrives as a Long and is narrowed to int. writeContent masks
						// it with 4294967295L, so a revision of -1 is written as 4294967295 and
						// reads back as -1.
						properties.setRevisionNumber(((Long)element.getValue()).intValue());
						break;
					case 16:
						((DocumentProperties)properties).setEditingDuration(com.aspose.slides.internal.events2.TypeChecks.cast(element.getValue(), com.aspose.slides.ms.System.TimeSpan.class).copy());
						break;
					case 17:
						com.aspose.slides.internal.odf.DocumentStatistics statistics = (com.aspose.slides.internal.odf.DocumentStatistics)element.getValue();
						break;
					case 18:
						com.aspose.slides.internal.odf.UserDefinedProperty userDefined = (com.aspose.slides.internal.odf.UserDefinedProperty)element.getValue();
						// User-defined entries without a name are dropped.
						if (!com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(userDefined.getName())) {
							Object value = null;
							try {
								// Type 1 is numeric, 2 a date, 3 an ODF duration and 4 a boolean,
								// matching what writeContent assigns; any other type keeps the raw
								// string.
								switch (userDefined.getValueType()) {
								case 1:
									// whole numbers stay integers, anything else is read as a double
									int[] parsedInt = {0};
									if (com.aspose.slides.ms.System.Int32Helper.tryParse(userDefined.getValue(), parsedInt)) {
										value = parsedInt[0];
									} else {
										value = com.aspose.slides.ms.System.DoubleHelper.parse(userDefined.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getNumberFormat());
									}
									break;
								case 2:
									value = com.aspose.slides.ms.System.DateTime.parse(userDefined.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getDateTimeFormat(), 16).copy();
									break;
								case 3:
									value = OdfConvert.parseDuration(userDefined.getValue()).copy();
									break;
								case 4:
									value = com.aspose.slides.ms.System.BooleanHelper.parse(userDefined.getValue());
									break;
								default:
									value = userDefined.getValue();
									break;
								}
							} catch (RuntimeException e) {
								// Once rethrowIfCritical lets the exception pass, a value that
								// fails to parse as its declared type falls back to the raw
								// string, so loading goes on.
								com.aspose.slides.internal.markup.CommonUtils.rethrowIfCritical(e);
								value = userDefined.getValue();
							}
							// Only a null raw value leaves value null, and then no custom property
							// is set.
							if (value != null) {
								((DocumentProperties)properties).setCustomPropertyObject(userDefined.getName(), value);
							}
						}
						break;
					default:
						// Reached for any name the index does not map to cases 0 to 18; loading
						// stops with the element name in the message.
						throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringHelper.concat("Unknown element \"", element.getName(), "\""));
					}
				}
			}
		}
		closeReader();
	}

	final void writeContent(IDocumentProperties properties) {
		openWriter();
		com.aspose.slides.internal.odf.MetaDocument meta = new com.aspose.slides.internal.odf.MetaDocument();
		meta.getNamespaces().registerDefaults();
		if (!com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(properties.getNameOfApplication())) {
			meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("generator", properties.getNameOfApplication()));
		}
		if (!com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(properties.getTitle())) {
			meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("title", properties.getTitle()));
		}
		if (!com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(properties.getComments())) {
			meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("description", properties.getComments()));
		}
		if (!com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(properties.getSubject())) {
			meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("subject", properties.getSubject()));
		}
		if (!com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(properties.getKeywords())) {
			meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("keyword", properties.getKeywords()));
		}
		if (!com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(properties.getAuthor())) {
			meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("initial-creator", properties.getAuthor()));
		}
		if (!com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(properties.getLastSavedBy())) {
			meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("creator", properties.getLastSavedBy()));
		}
		meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("creation-date", ((DocumentProperties)properties).getCreationDateValue().copy()));
		// Creation and print dates are passed as DateTime values, but the modification date is
		// preformatted as text with seven fractional-second digits and a zone suffix.
		meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("date", com.aspose.slides.ms.System.Xml.XmlConvert.toString(((DocumentProperties)properties).getModifiedDateValue().copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK")));
		meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("print-date", ((DocumentProperties)properties).getPrintDateValue().copy()));
		meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("editing-cycles", properties.getRevisionNumber() & 4294967295L));
		meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("editing-duration", ((DocumentProperties)properties).getEditingDuration().copy()));
		if (properties.getCountOfCustomProperties() > 0) {
			// The count is re-read on each pass; entries with an empty name or a null value are
			// skipped.
			for (int i = 0; i < properties.getCountOfCustomProperties(); i++) {
				String name = properties.getCustomPropertyName(i);
				Object value = ((DocumentProperties)properties).getCustomPropertyObject(name);
				if (!com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(name) && value != null) {
					com.aspose.slides.internal.odf.UserDefinedProperty userDefined = new com.aspose.slides.internal.odf.UserDefinedProperty();
					userDefined.setName(name);
					com.aspose.slides.ms.System.TimeSpan duration = com.aspose.slides.ms.System.TimeSpan.ZERO.copy();
					// Checks run in order: boolean, DateTime, java Date, then duration. A Boolean
					// is written as lowercase "true" or "false" with type 4.
					if (com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(value, Boolean.class)) {
						userDefined.setValueType(4);
						userDefined.setValue(com.aspose.slides.ms.System.StringHelper.toLowerInvariant(value.toString()));
					} else if (com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(value, com.aspose.slides.ms.System.DateTime.class)) {
						userDefined.setValueType(2);
						userDefined.setValue(com.aspose.slides.internal.events2.TypeChecks.cast(value, com.aspose.slides.ms.System.DateTime.class).toString("yyyy-MM-ddTHH:mm:ss"));
					} else if (com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(value, Date.class)) {
						userDefined.setValueType(2);
						// java.util.Date is converted to the library's DateTime so both date kinds
						// produce the same seconds-resolution text with type 2.
						userDefined.setValue(com.aspose.slides.ms.System.DateTime.fromJavaDate(com.aspose.slides.internal.events2.TypeChecks.cast(value, Date.class)).toString("yyyy-MM-ddTHH:mm:ss"));
					} else {
						// The one-element array carries tryParse's result out. When value is not a
						// String, tryParse is not called and the array still holds duration, so
						// the copy below leaves it ZERO.
						com.aspose.slides.ms.System.TimeSpan[] parsedDuration = {duration};
						// A string that TimeSpan.tryParse accepts is stored as a duration rather
						// than as text.
						boolean isDuration = com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(value, com.aspose.slides.ms.System.TimeSpan.class) || com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(value, String.class) && com.aspose.slides.ms.System.TimeSpan.tryParse((String)value, parsedDuration);
						// take over the duration parsed from a string
						parsedDuration[0].copyTo(duration);
						if (isDuration) {
							userDefined.setValueType(3);
							// A TimeSpan value is formatted directly, while a parsed string uses
							// the copied duration.
							userDefined.setValue(com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(value, com.aspose.slides.ms.System.TimeSpan.class) ? OdfConvert.formatDuration(com.aspose.slides.internal.events2.TypeChecks.cast(value, com.aspose.slides.ms.System.TimeSpan.class).copy()) : OdfConvert.formatDuration(duration.copy()));
						} else {
							userDefined.setValue(value.toString());
							// Integer, Float and Double get type 1 and String gets type 5. Other
							// classes, Long among them, get their toString text but no type is set
							// here.
							if (com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(value, Integer.class) || com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(value, Float.class) || com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(value, Double.class)) {
								userDefined.setValueType(1);
							} else if (com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(value, String.class)) {
								userDefined.setValueType(5);
							}
						}
					}
					meta.getElements().add(new com.aspose.slides.internal.odf.NamedElement2("user-defined", userDefined));
				}
			}
		}
		// The whole meta tree is serialized under a document-meta root before the writer is
		// closed.
		meta.writeTo(null, getWriter(), "document-meta");
		closeWriter();
	}

	final void save(IDocumentProperties properties) {
		// The entry is reset before writeContent opens the writer for the new content.
		getEntry().reset();
		writeContent(properties);
	}

	/**
	 * Builds the loader over part storage. The other constructor takes a serialization context
	 * instead, and both pass their arguments straight to the base class.
	 */
	public DocumentPropertiesLoader(com.aspose.slides.internal.opc.OpcPackage opcPackage, com.aspose.slides.internal.opc.PartStorage storage) {
		super(opcPackage, storage);
	}

	public DocumentPropertiesLoader(com.aspose.slides.internal.opc.OpcPackage opcPackage, OdpSerializationContext context) {
		super(opcPackage, context);
	}
}
