/*
 * Reads and writes a sheet protection element made only of attributes: a password held in an int
 * and sixteen flags. readContent runs readAttributes and then skips every child element, since no
 * child name is handled. readAttributes matches each attribute by its local name first and then by
 * its qualified name. setDefaults sets the password to 0xFFFF and each flag to true or false, and
 * writeXml writes an attribute only when its field differs from that value. The password is
 * written as hexadecimal.
 */
package com.aspose.slides.internal.odf;

public class SheetProtection extends com.aspose.slides.internal.odf.ElementBase {

	// $PROPERTIES
	private int password;
	private boolean sheet;
	private boolean objects;
	private boolean scenarios;
	private boolean formatCells;
	private boolean formatColumns;
	private boolean formatRows;
	private boolean insertColumns;
	private boolean insertRows;
	private boolean insertHyperlinks;
	private boolean deleteColumns;
	private boolean deleteRows;
	private boolean selectLockedCells;
	private boolean sort;
	private boolean autoFilter;
	private boolean pivotTables;
	private boolean selectUnlockedCells;

	// $FIELDS
	private static final com.aspose.slides.internal.lookup.NameIndex attributeNames = new com.aspose.slides.internal.lookup.NameIndex(
			"password", "sheet", "objects", "scenarios", "formatCells", "formatColumns", "formatRows", "insertColumns",
			"insertRows", "insertHyperlinks", "deleteColumns", "deleteRows", "selectLockedCells", "sort", "autoFilter",
			"pivotTables", "selectUnlockedCells");

	// $METHODS
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r) {
		String __elemName = r.name();
		readAttributes(r);
		if (r.isEmptyElement()) {
			return;
		}
		// Set after r.skip(), which already leaves the reader on the following node. While it is
		// set, the loop tests isEOF instead of calling read(), so that node is not stepped over.
		boolean __skipFromSimpleReader = false;
		while ((__skipFromSimpleReader && !r.isEOF() || r.read())
				&& (r.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.equals(r.name(), __elemName))) {
			__skipFromSimpleReader = false;
			// Only nodes of type 1 are looked up by name; nodes of every other type are passed
			// over.
			if (r.getNodeType() != 1) {
				continue;
			}
			// There are no named cases, so every child element is skipped with its content and
			// nothing is stored.
			switch (attributeNames.indexOf(r.name())) {
			default:
				r.skip();
				__skipFromSimpleReader = true;
				break;
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader r) {
		while (r.moveToNextAttribute()) {
			// Namespace declarations carry the "xmlns" prefix and never reach the lookups.
			if ("xmlns".equals(r.getPrefix())) {
				continue;
			}
			boolean __break = true;
			// Looks up the local name first; __break stays true only when one of the seventeen
			// names matched.
			int __index = attributeNames.indexOf(r.getLocalName());
			switch (__index) {
			case 0:
				// Passed through UShortConverter.toUShort with the fixed second argument 515; the
				// fallback lookup uses the same call.
				password = com.aspose.slides.ms.System.UShortConverter.toUShort(r.getValue(), 515);
				break;
			case 1:
				sheet = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 2:
				objects = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 3:
				scenarios = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 4:
				formatCells = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 5:
				formatColumns = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 6:
				formatRows = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 7:
				insertColumns = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 8:
				insertRows = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 9:
				insertHyperlinks = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 10:
				deleteColumns = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 11:
				deleteRows = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 12:
				selectLockedCells = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 13:
				sort = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 14:
				autoFilter = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 15:
				pivotTables = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 16:
				selectUnlockedCells = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			default:
				__break = false;
				break;
			}
			// Retries with the inherited qualifiedName(r) and the same case numbers and
			// conversions; a name that matches neither lookup is ignored.
			if (!__break) {
				// not matched by its local name: try the qualified name
				int __localIndex = attributeNames.indexOf(qualifiedName(r));
				switch (__localIndex) {
				case 0:
					password = com.aspose.slides.ms.System.UShortConverter.toUShort(r.getValue(), 515);
					break;
				case 1:
					sheet = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 2:
					objects = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 3:
					scenarios = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 4:
					formatCells = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 5:
					formatColumns = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 6:
					formatRows = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 7:
					insertColumns = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 8:
					insertRows = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 9:
					insertHyperlinks = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 10:
					deleteColumns = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 11:
					deleteRows = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 12:
					selectLockedCells = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 13:
					sort = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 14:
					autoFilter = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 15:
					pivotTables = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 16:
					selectUnlockedCells = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				default:
					break;
				}
			}
		}
		// Moves the reader back from the last attribute to the element, because readContent calls
		// isEmptyElement and starts its child loop from there.
		r.moveToElement();
	}

	public SheetProtection(com.aspose.slides.ms.System.Xml.XmlReader r) {
		readFrom(r);
	}

	public SheetProtection() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// 0xFFFF equals 65535, the exact value writeXml compares against to leave the password
		// out.
		password = 0xFFFF;

		// sheet, objects, scenarios, selectLockedCells and selectUnlockedCells default to false,
		// and the other eleven flags default to true. writeXml tests each flag against exactly
		// these values.
		sheet = false;
		objects = false;
		scenarios = false;
		formatCells = true;
		formatColumns = true;
		formatRows = true;
		insertColumns = true;
		insertRows = true;
		insertHyperlinks = true;
		deleteColumns = true;
		deleteRows = true;
		selectLockedCells = false;
		sort = true;
		autoFilter = true;
		pivotTables = true;
		selectUnlockedCells = false;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {

	}

	@Override
	public void writeXml(String nsPrefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver,
			String tagName) {
		resolver.addRelationship(nsPrefix, tagName, null);
		// The comparison uses only the low 16 bits, so any int whose low 16 bits are all ones
		// counts as the default. Otherwise "X4" writes the low 16 bits as at least four uppercase
		// hex digits; for example, 0x00AB becomes "00AB" and 0xCC1A becomes "CC1A".
		if (((int) password & 0xffff) != 65535) {
			resolver.setAttributeValue("password",
					com.aspose.slides.ms.System.IntegerHelper.toString(password & 0xffff & 0xffff, "X4"));
		}
		// This flag defaults to false and is written only when true, so the ternary always yields
		// "1".
		if (sheet != false) {
			resolver.setAttributeValue("sheet", (sheet) ? "1" : "0");
		}
		if (objects != false) {
			resolver.setAttributeValue("objects", (objects) ? "1" : "0");
		}
		if (scenarios != false) {
			resolver.setAttributeValue("scenarios", (scenarios) ? "1" : "0");
		}
		// This flag defaults to true and is written only when false, so the value is always "0".
		// For example, a file with formatCells="0" keeps that attribute on output, while
		// formatCells="1" drops it.
		if (formatCells != true) {
			resolver.setAttributeValue("formatCells", (formatCells) ? "1" : "0");
		}
		if (formatColumns != true) {
			resolver.setAttributeValue("formatColumns", (formatColumns) ? "1" : "0");
		}
		if (formatRows != true) {
			resolver.setAttributeValue("formatRows", (formatRows) ? "1" : "0");
		}
		if (insertColumns != true) {
			resolver.setAttributeValue("insertColumns", (insertColumns) ? "1" : "0");
		}
		if (insertRows != true) {
			resolver.setAttributeValue("insertRows", (insertRows) ? "1" : "0");
		}
		if (insertHyperlinks != true) {
			resolver.setAttributeValue("insertHyperlinks", (insertHyperlinks) ? "1" : "0");
		}
		if (deleteColumns != true) {
			resolver.setAttributeValue("deleteColumns", (deleteColumns) ? "1" : "0");
		}
		if (deleteRows != true) {
			resolver.setAttributeValue("deleteRows", (deleteRows) ? "1" : "0");
		}
		// selectLockedCells defaults to false, unlike its neighbours, so it is written only as
		// "1".
		if (selectLockedCells != false) {
			resolver.setAttributeValue("selectLockedCells", (selectLockedCells) ? "1" : "0");
		}
		// sort, autoFilter and pivotTables default to true and are written only as "0".
		if (sort != true) {
			resolver.setAttributeValue("sort", (sort) ? "1" : "0");
		}
		if (autoFilter != true) {
			resolver.setAttributeValue("autoFilter", (autoFilter) ? "1" : "0");
		}
		if (pivotTables != true) {
			resolver.setAttributeValue("pivotTables", (pivotTables) ? "1" : "0");
		}
		// selectUnlockedCells defaults to false and is written only as "1".
		if (selectUnlockedCells != false) {
			resolver.setAttributeValue("selectUnlockedCells", (selectUnlockedCells) ? "1" : "0");
		}

		// Called last, after every attribute that differs from its default has been set.
		resolver.body();
	}

	public static abstract class Marker extends com.aspose.slides.ms.System.ConversionBase {
	}

	public static abstract class Setter extends com.aspose.slides.ms.System.ConversionBase {
		/**
		 * Subclasses change a given SheetProtection through apply.
		 */
		public abstract void apply(com.aspose.slides.internal.odf.SheetProtection element);
	}
}
