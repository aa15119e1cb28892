/*
 * Binds the tableSlicerCache attributes: tableId as a Long, and column, sortOrder and
 * customListSort as uninterpreted strings.
 */
package im.garrira.poi.xssf.model.slicercaches;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CTTableSlicerCache {
  /**
   * The wrapper type leaves the id null when the attribute is absent, while non-numeric text fails
   * parsing.
   */
  @JacksonXmlProperty(isAttribute = true)
  public Long tableId;

  @JacksonXmlProperty(localName = "column",isAttribute = true)
  public String column;

  @JacksonXmlProperty(localName = "sortOrder",isAttribute = true)
  public String sortOrder;

  @JacksonXmlProperty(localName = "customListSort",isAttribute = true)
  public String customListSort;
}
