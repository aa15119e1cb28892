/*
 * Root binding of a slicer cache document; XSSFSlicerCaches parses the whole part into it.
 * Attributes stay strings, the pivotTables, data and extLst children map to nested types, and
 * unknown content is ignored.
 */
package im.garrira.poi.xssf.model.slicercaches;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CTSlicerCache {
  @JacksonXmlProperty(isAttribute = true)
  public String name;

  /**
   * The name is matched literally, prefix included, because the reader is not namespace-aware.
   */
  @JacksonXmlProperty(localName = "xr10:uid", isAttribute = true)
  public String uid;

  @JacksonXmlProperty(isAttribute = true)
  public String sourceName;

  /**
   * Default wrapping applies, so pivotTables is read as a wrapper element whose children become
   * the list entries.
   */
  @JacksonXmlProperty(localName = "pivotTables")
  public List<CTPivotTable> slicerCTPivotTables;

  @JacksonXmlProperty(localName = "data")
  public CTSlicerCacheData ctSlicerCacheData;

  @JacksonXmlProperty(localName = "extLst")
  public CTSlicerCacheExtLst ctSlicerCacheExtLst;
}
