/*
 * Loads a slicer cache package part into a CTSlicerCache tree. The PackagePart constructor hands
 * the part to POIXMLDocumentPart, then calls readFrom on the part's input stream. readFrom buffers
 * the whole stream and parses it with a non-namespace-aware Woodstox reader, and getSlicerCache
 * returns the most recently parsed tree.
 */
package im.garrira.poi.xssf.model.slicercaches;

import com.ctc.wstx.stax.WstxInputFactory;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.PackagePart;

public class XSSFSlicerCaches extends POIXMLDocumentPart {

  private CTSlicerCache slicerCache;

  /**
   * Reads nothing, so getSlicerCache returns null until readFrom is called.
   */
  public XSSFSlicerCaches() {
  }

  public XSSFSlicerCaches(PackagePart part) throws IOException {
    super(part);
    this.readFrom(part.getInputStream());
  }

  public void readFrom(InputStream is) throws IOException {
    byte[] bytes = IOUtils.toByteArray(is);
    WstxInputFactory inputFactory = new WstxInputFactory();
    // prefixed names such as "xr10:uid" are matched literally
    inputFactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, false);
    // External entities are not resolved while parsing.
    inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    XmlMapper xmlMapper = new XmlMapper(inputFactory);
    // Each successful call replaces the tree. A malformed or mismatched document throws an
    // IOException from Jackson, and the previous value is kept because the assignment never runs.
    slicerCache = xmlMapper.readValue(bytes, CTSlicerCache.class);
  }


  public CTSlicerCache getSlicerCache() {
    return slicerCache;
  }
}
