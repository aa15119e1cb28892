/*
 * Captures only the element's text content through @JacksonXmlText. Attributes and child elements
 * are skipped by ignoreUnknown.
 */
package im.garrira.poi.xssf.model.slicercaches;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CTSlicerCacheHideItemsWithNoData {
  @JacksonXmlText
  public String xmlText;
}
