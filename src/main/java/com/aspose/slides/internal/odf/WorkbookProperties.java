/*
 * Holds the workbook-level settings of a spreadsheet element as typed fields. It fills them from
 * the element's XML attributes and writes back only those that differ from their defaults.
 * readContent captures the element's local name and has readAttributes parse each attribute into
 * its field through the shared propertyNames index. It then skips every child node up to the
 * matching end tag. writeXml emits through a RelationshipUriResolver, and its default tests mirror
 * the values assigned in setDefaults, so the two must change together.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class WorkbookProperties extends ElementBase
{
	private boolean date1904;
	private int showObjects;
	private boolean showBorderUnselectedTables;
	private boolean filterPrivacy;
	private boolean promptedSolutions;
	private boolean showInkAnnotation;
	private boolean backupFile;
	private boolean saveExternalLinkValues;
	private int updateLinks;
	/**
	 * Not assigned by setDefaults, so it stays null and is written only when an attribute supplied
	 * it.
	 */
	private String codeName;
	private boolean hidePivotFieldList;
	private boolean showPivotChartFilter;
	private boolean allowRefreshQuery;
	private boolean publishItems;
	private boolean checkCompatibility;
	private boolean autoCompressPictures;
	private boolean refreshAllConnections;
	/**
	 * Keeps an unsigned 32-bit value in a long; 4294967295 is the default, and writeXml leaves
	 * that value out.
	 */
	private long defaultThemeVersion;
	
	/**
	 * Parsed once when the class loads, so setDefaults and writeXml compare against the same
	 * integer code that ShowObjectsValues.parse yields when reading an attribute.
	 */
	public static final int showObjectsDefault = ShowObjectsValues.parse("all");
	public static final int updateLinksDefault = UpdateLinksValues.parse("userSet");

	@Override
	protected void readContent(XmlReader reader)
	{
		// Captured before readAttributes moves the reader onto attributes, so the loop below can
		// recognize this element's own end tag.
		String ln = reader.getLocalName();
		readAttributes(reader);
		
		// A self-closing element has no children and no end tag, so the loop is not entered and
		// the reader is not advanced past it into the following nodes.
		if (reader.isEmptyElement())
		{
		  return;
		}
		
		boolean flag = false;
		// after skip() the reader already stands on the next node, so read() is not called then
		while (flag && !reader.isEof() || reader.read())
		{
		  flag = false;
		  
		  // 15: end element
		  if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringHelper.areEqual(reader.getLocalName(), ln))
		  {
			break;
		  }
		  
		  // 1: element
		  if (reader.getNodeType() == 1)
		  {
			// No names have a case here, so every child element, whatever its name, falls to the
			// default branch and is skipped together with its subtree.
			switch (propertyNames.indexOf(reader.getLocalName()))
			{
				
			default:
			  // unknown node
			  flag = true;
			  reader.skip();
			  break;
			}
		  }
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
	  // Walks every attribute of the current element; each one is matched by its raw name first
	  // and, if that misses, by the name resolveName returns.
	  while (reader.moveToNextAttribute())
	  {
		// Namespace declarations with the xmlns prefix carry no setting, so they are passed over
		// before any lookup.
		if ("xmlns".equals(reader.getPrefix()))
		{
			continue;
		}

		// Stays true when the raw name hit a case; the default branch clears it so the second
		// lookup below runs.
		boolean flag = true;
		
		switch (propertyNames.indexOf(reader.getName()))
		{
		case 0: // date1904
		  date1904 = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 1: // showObjects
		  showObjects = (ShowObjectsValues.parse(reader.getValue()));
		  break;
		case 2: // showBorderUnselectedTables
		  showBorderUnselectedTables = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 3: // filterPrivacy
		  filterPrivacy = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 4: // promptedSolutions
		  promptedSolutions = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 5: // showInkAnnotation
		  showInkAnnotation = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 6: // backupFile
		  backupFile = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 7: // saveExternalLinkValues
		  saveExternalLinkValues = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 8: // updateLinks
		  updateLinks = (UpdateLinksValues.parse(reader.getValue()));
		  break;
		case 9: // codeName
		  codeName = reader.getValue();
		  break;
		case 10: // hidePivotFieldList
		  hidePivotFieldList = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 11: // showPivotChartFilter
		  showPivotChartFilter = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 12: // allowRefreshQuery
		  allowRefreshQuery = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 13: // publishItems
		  publishItems = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 14: // checkCompatibility
		  checkCompatibility = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 15: // autoCompressPictures
		  autoCompressPictures = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 16: // refreshAllConnections
		  refreshAllConnections = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 17: // defaultThemeVersion
		  // The mask keeps only the low 32 bits, so a converter result with its top bit set, such
		  // as -1, becomes 4294967295 rather than a negative long.
		  defaultThemeVersion = (long)com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
		  break;
		default:
		  flag = false;
		  break;
		}
		
		if (!flag)
		{
		  // Second lookup through the inherited resolveName; a name still unknown here matches no
		  // case, and the attribute is ignored.
		  switch (propertyNames.indexOf(resolveName(reader)))
		  {
		  case 0: // date1904
			date1904 = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 1: // showObjects
			showObjects = (ShowObjectsValues.parse(reader.getValue()));
			break;
		  case 2: // showBorderUnselectedTables
			showBorderUnselectedTables = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 3: // filterPrivacy
			filterPrivacy = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 4: // promptedSolutions
			promptedSolutions = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 5: // showInkAnnotation
			showInkAnnotation = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 6: // backupFile
			backupFile = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 7: // saveExternalLinkValues
			saveExternalLinkValues = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 8: // updateLinks
			updateLinks = (UpdateLinksValues.parse(reader.getValue()));
			break;
		  case 9: // codeName
			codeName = reader.getValue();
			break;
		  case 10: // hidePivotFieldList
			hidePivotFieldList = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 11: // showPivotChartFilter
			showPivotChartFilter = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 12: // allowRefreshQuery
			allowRefreshQuery = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 13: // publishItems
			publishItems = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 14: // checkCompatibility
			checkCompatibility = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 15: // autoCompressPictures
			autoCompressPictures = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 16: // refreshAllConnections
			refreshAllConnections = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 17: // defaultThemeVersion
			defaultThemeVersion = (long)com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
			break;
		  }
		}
	  }
	  
	  // Returns the reader from its last attribute to the element node, so readContent's
	  // isEmptyElement check and child loop start from the element itself.
	  reader.moveToElement();
	 }
	
	/**
	 * Fills the fields from the element the reader stands on, through the inherited readFrom.
	 */
	public WorkbookProperties(XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 * Builds an instance without reading XML, through the inherited initialize.
	 */
	public WorkbookProperties()
 {
  initialize();
 }
	/**
	 * These values are the baseline that writeXml compares against; changing one here without
	 * changing the matching test there would make writeXml omit a non-default value or emit a
	 * default one.
	 */
	@Override
  protected void setDefaults()
 {
  date1904 = false;
  showObjects = showObjectsDefault;
  showBorderUnselectedTables = true;
  filterPrivacy = false;
  promptedSolutions = false;
  showInkAnnotation = true;
  backupFile = false;
  saveExternalLinkValues = true;
  updateLinks = updateLinksDefault;
  hidePivotFieldList = false;
  showPivotChartFilter = false;
  allowRefreshQuery = false;
  publishItems = false;
  checkCompatibility = false;
  autoCompressPictures = true;
  refreshAllConnections = false;
  // 4294967295 is the largest unsigned 32-bit value; writeXml treats it as absent.
  defaultThemeVersion = 4294967295L;
 }
	@Override
  protected void initDelegates()
 {
 }
	@Override
  protected void createChildren()
 {
 }
	/**
	 * Every attribute is set between the addRelationship and endElement calls, and each is emitted
	 * only when its field departs from the setDefaults value.
	 */
	@Override 
  public void writeXml(String ln, RelationshipUriResolver uriResolver, String uri)
 {
  uriResolver.addRelationship(ln, uri, null);

  if (date1904)
  {
   // The surrounding test already ensures the flag is true, so this writes "1"; each boolean below
   // likewise writes only its non-default side, "1" or "0".
   uriResolver.setAttributeValue("date1904", (date1904) ? "1" : "0");
  }
  
  if (showObjects != showObjectsDefault) 
  {
   // A showObjects code other than the one parsed from "all" is turned back into its token by
   // ShowObjectsValues.format.
   uriResolver.setAttributeValue("showObjects", ShowObjectsValues.format(showObjects));
  }
  
  if (!showBorderUnselectedTables) 
  {
   uriResolver.setAttributeValue("showBorderUnselectedTables", (showBorderUnselectedTables) ? "1" : "0");
  }
  
  if (filterPrivacy) 
  {
   uriResolver.setAttributeValue("filterPrivacy", (filterPrivacy) ? "1" : "0");
  }
  
  if (promptedSolutions) 
  {
   uriResolver.setAttributeValue("promptedSolutions", (promptedSolutions) ? "1" : "0");
  }
  
  if (!showInkAnnotation) 
  {
   uriResolver.setAttributeValue("showInkAnnotation", (showInkAnnotation) ? "1" : "0");
  }
  
  if (backupFile) 
  {
   uriResolver.setAttributeValue("backupFile", (backupFile) ? "1" : "0");
  }
  
  if (!saveExternalLinkValues) 
  {
   uriResolver.setAttributeValue("saveExternalLinkValues", (saveExternalLinkValues) ? "1" : "0");
  }
  
  if (updateLinks != updateLinksDefault) 
  {
   uriResolver.setAttributeValue("updateLinks", UpdateLinksValues.format(updateLinks));
  }
  
  if (codeName != null) 
  {
   uriResolver.setAttributeValue("codeName", codeName);
  }
  
  if (hidePivotFieldList) 
  {
   uriResolver.setAttributeValue("hidePivotFieldList", (hidePivotFieldList) ? "1" : "0");
  }
  
  if (showPivotChartFilter) 
  {
   uriResolver.setAttributeValue("showPivotChartFilter", (showPivotChartFilter) ? "1" : "0");
  }
  
  if (allowRefreshQuery) 
  {
   uriResolver.setAttributeValue("allowRefreshQuery", (allowRefreshQuery) ? "1" : "0");
  }
  
  if (publishItems) 
  {
   uriResolver.setAttributeValue("publishItems", (publishItems) ? "1" : "0");
  }
  
  if (checkCompatibility) 
  {
   uriResolver.setAttributeValue("checkCompatibility", (checkCompatibility) ? "1" : "0");
  }
  
  if (!autoCompressPictures) 
  {
   uriResolver.setAttributeValue("autoCompressPictures", (autoCompressPictures) ? "1" : "0");
  }
  
  if (refreshAllConnections) 
  {
   uriResolver.setAttributeValue("refreshAllConnections", (refreshAllConnections) ? "1" : "0");
  }
  
  // Compares only the low 32 bits, so the default 4294967295 stays unwritten, while a value of 1
  // read earlier is formatted and emitted.
  if (((long)defaultThemeVersion & 0xFFFFFFFFL) != 4294967295L) 
  {
   uriResolver.setAttributeValue("defaultThemeVersion", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(defaultThemeVersion));
  }
  
  
  
  uriResolver.endElement();
 }
	
	/**
	 * Order sets the indices used by both switches in readAttributes: date1904 is 0 and
	 * defaultThemeVersion is 17, so inserting or reordering a name shifts every later case.
	 */
	private static final NameIndex propertyNames = new NameIndex
		(
		"date1904",
		"showObjects",
		"showBorderUnselectedTables",
		"filterPrivacy",
		"promptedSolutions",
		"showInkAnnotation",
		"backupFile",
		"saveExternalLinkValues",
		"updateLinks",
		"codeName",
		"hidePivotFieldList",
		"showPivotChartFilter",
		"allowRefreshQuery",
		"publishItems",
		"checkCompatibility",
		"autoCompressPictures",
		"refreshAllConnections",
		"defaultThemeVersion");
	public abstract static class Base extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	
	/**
	 * Declares a read hook that takes a WorkbookProperties; nothing in this file calls it.
	 */
	public abstract static class Reader2 extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract void read(WorkbookProperties newElement);
	}
}
