/*
 * Binds one x:ext entry: its uri attribute plus whichever x15-prefixed children are present. Each
 * child field is left null when its element is missing. The child names include their prefix
 * because parsing is not namespace-aware.
 */
package im.garrira.poi.xssf.model.slicercaches;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CTSlicerCacheExtLstExt {
  @JacksonXmlProperty(isAttribute = true)
  public String uri;

  /**
   * Bound by CTTableSlicerCache when this entry carries a table slicer cache.
   */
  @JacksonXmlProperty(localName = "x15:tableSlicerCache")
  public CTTableSlicerCache ctTableSlicerCache;

  @JacksonXmlProperty(localName = "x15:slicerCacheHideItemsWithNoData", namespace = "/")
  public CTSlicerCacheHideItemsWithNoData slicerCacheHideItemsWithNoData;

  @JacksonXmlProperty(localName = "x15:slicerCacheHideItemsWithDataAtTop")
  public String slicerCacheHideItemsWithDataAtTop;

  @JacksonXmlProperty(localName = "x15:slicerCacheHideNone")
  public Boolean slicerCacheHideNone;
}
