/*
 * Jackson XML binding for a slicer cache's tabular data element. Its attributes are kept as raw
 * strings with no conversion, and unknown attributes or children are skipped. The nested items
 * element is bound to CTDataTabularItems.
 */
package im.garrira.poi.xssf.model.slicercaches;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CTDataTabular {

  @JacksonXmlProperty(isAttribute = true)
  public String pivotCacheId;

  @JacksonXmlProperty(isAttribute = true)
  public String sortOrder;

  @JacksonXmlProperty(isAttribute = true)
  public String customListSort;

  @JacksonXmlProperty(isAttribute = true)
  public String showMissing;

  /**
   * Stays null when the element has no items child.
   */
  @JacksonXmlProperty(localName = "items")
  public CTDataTabularItems items;

  @JacksonXmlProperty(isAttribute = true)
  public String crossFilter;
}
