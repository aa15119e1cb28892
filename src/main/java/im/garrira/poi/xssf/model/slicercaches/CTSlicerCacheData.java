/*
 * Binds the data element, whose only mapped child is tabular. ctDataTabular stays null when
 * tabular is absent.
 */
package im.garrira.poi.xssf.model.slicercaches;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CTSlicerCacheData {
  @JacksonXmlProperty(localName = "tabular")
  public CTDataTabular ctDataTabular;
}
