package im.garrira.poi.xssf.model.slicers;

import com.ctc.wstx.stax.WstxInputFactory;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLTypeLoader;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.xmlbeans.XmlOptions;

/**
 * Reads a slicers part when it is constructed.
 */
public class XSSFSlicers extends POIXMLDocumentPart {

  private CTSlicers slicers;

  public XSSFSlicers() {
  }

  public XSSFSlicers(PackagePart part) throws IOException {
    super(part);
    this.readFrom(part.getInputStream());
  }

  /**
   * Buffers the full stream, parses without namespaces or external entities, and replaces any
   * slicers read earlier.
   */
  public void readFrom(InputStream is) throws IOException {
    byte[] bytes = IOUtils.toByteArray(is);
    WstxInputFactory inputFactory = new WstxInputFactory();
    // prefixed names such as "xr10:uid" are matched literally
    inputFactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, false);
    inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    XmlMapper xmlMapper = new XmlMapper(inputFactory);
    slicers = xmlMapper.readValue(bytes, CTSlicers.class);
  }

  @Override
  protected void commit() throws IOException {
    // Writing is refused while nothing has been read, and the constructor without arguments leaves
    // this state.
    if (null == slicers) {
      throw new IllegalStateException("Unable to write out slicers that were never read in!");
    }

    // These options are built and then never used.
    XmlOptions validationOptions = new XmlOptions(POIXMLTypeLoader.DEFAULT_XML_OPTIONS);

    // The slicers are only read, so the part keeps the bytes it was read from (as in
    // XSSFSlicerCaches); opening its output stream would truncate it.
  }


  public CTSlicers getSlicers() {
    return slicers;
  }
}
