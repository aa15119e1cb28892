/*
 * Maps a workbook's cellimages part into ETCCellImages and answers lookups for one embedded
 * picture by its name attribute. The part constructor reads the XML at once through readFrom,
 * while the no-argument constructor leaves the model null, so every lookup returns empty until
 * readFrom is called. getRelationIdByName and getXFRMByName both start from getCellByName and then
 * walk the nested maps under the matched picture. The maps are keyed by prefixed element names
 * such as "xdr:spPr", which is how the mapper hands them over.
 */
package im.garrira.poi.xslf.usermodel;

import com.ctc.wstx.stax.WstxInputFactory;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import im.garrira.poi.xssf.model.cellimages.ETCCellImage;
import im.garrira.poi.xssf.model.cellimages.ETCCellImages;
import im.garrira.poi.xssf.model.cellimages.XFRM;
import im.garrira.poi.xssf.util.NumberUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.xml.stream.XMLInputFactory;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.PackagePart;

/**
 * <pre>
 *  cellimages.xml 解析
 *     1.xml格式
 *    <etc:cellImages>
 * 	    <etc:cellImage>
 *          <xdr:pic>
 *             <xdr:nvPicPr>
 *                 <xdr:cNvPr id="2" name="ID_FDB3E8B1F6C640ACA7E29A322441BBAB" descr="b604e2b38e446014966eb75218b24df0.png"></xdr:cNvPr>
 *                 <xdr:cNvPicPr><a:picLocks noChangeAspect="1"></a:picLocks></xdr:cNvPicPr>
 *             </xdr:nvPicPr>
 *             <xdr:blipFill>
 *               <a:blip xmlns:r="http://schemas.openxmlformats.org/officeDocument/2006/relationships" r:embed="rId1"></a:blip><a:stretch><a:fillRect></a:fillRect></a:stretch>
 *             </xdr:blipFill>
 *             <xdr:spPr>
 *               <a:xfrm>
 *                 <a:off x="0" y="0"></a:off>
 *                 <a:ext cx="50000" cy="39503"></a:ext>
 *               </a:xfrm>
 *               <a:prstGeom prst="rect">
 *                 <a:avLst></a:avLst>
 *               </a:prstGeom>
 *              </xdr:spPr>
 *          </xdr:pic>
 *     </etc:cellImages>
 * </pre>
 */
public class CellImages extends POIXMLDocumentPart {

    /**
     * Null until readFrom succeeds; getCellByName checks for this and reports empty.
     */
    private ETCCellImages cellImages;

    /**
     * Create a new CellImages part
     */
    public CellImages(){
        super();
    }

    /**
     * Construct a CellImages part from a package part
     *
     * @param part the package part holding the data of the cell images,
     */
    public CellImages(PackagePart part) throws IOException {
        super(part);
        readFrom(part.getInputStream());
    }

    public void readFrom(InputStream is) throws IOException{
        // The whole stream is buffered first, so a large part is held fully in memory while it is
        // mapped.
        byte[] bytes = IOUtils.toByteArray(is);


        WstxInputFactory wstxInputFactory = new WstxInputFactory();
        // With namespace awareness off, element and attribute names keep their prefixes, which is
        // why the lookups below use keys like "xdr:nvPicPr" and "r:embed".
        wstxInputFactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE,false);
        // External entities are turned off, so entity references in the part are not fetched.
        wstxInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,false);
        XmlMapper xmlMapper = new XmlMapper(wstxInputFactory);

        cellImages = xmlMapper.readValue(bytes, ETCCellImages.class);
    }

    public ETCCellImages getCellImages() {
        return cellImages;
    }


    /**
     * 获取image信息
     * @return
     */
    public Optional<ETCCellImage> getCellByName(String imageId){
        if(cellImages == null){
            return Optional.empty();
        }

        try {
            List<ETCCellImage> cellImageList = cellImages.getCellImage();
            for(ETCCellImage cellImage : cellImageList){
                Map pictureMap;
                if((pictureMap = cellImage.getPicture())!= null){
                    Object nvPicPr;
                    if((nvPicPr = pictureMap.get("xdr:nvPicPr")) != null){
                        Object cNvPr;
                        if((cNvPr = ((Map) nvPicPr).get("xdr:cNvPr")) !=null){
                            Object name = ((Map) cNvPr).get("name");
                            if(name.equals(imageId)){
                                return Optional.of(cellImage);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // malformed picture data is treated as not found
        }

        return Optional.empty();
    }


    /**
     * 获取image关联id
     * @return
     */
    public Optional<String> getRelationIdByName(String imageId){
        Optional<ETCCellImage> cellImage;
        if(!(cellImage = getCellByName(imageId)).isPresent()){
            return Optional.empty();
        }

        Map pictureMap;
        if((pictureMap = cellImage.get().getPicture()) == null){
            return Optional.empty();
        }

        Object blipFill;
        if((blipFill = pictureMap.get("xdr:blipFill")) == null){
            return Optional.empty();
        }

        Object blip;
        if((blip = ((Map)blipFill).get("a:blip")) == null){
            return Optional.empty();
        }

        Object rId;
        if((rId = ((Map)blip).get("r:embed")) == null){
            return Optional.empty();
        }

        return Optional.of((String) rId);
    }

    /**
     * 获取image宽高信息
     * @return
     */
    public Optional<XFRM> getXFRMByName(String imageId){
        Optional<ETCCellImage> cellImage;
        if(!(cellImage = getCellByName(imageId)).isPresent()){
            return Optional.empty();
        }

        Map pictureMap;
        if((pictureMap = cellImage.get().getPicture()) == null){
            return Optional.empty();
        }

        Object spPr;
        if((spPr = pictureMap.get("xdr:spPr")) == null){
            return Optional.empty();
        }

        Object xfrm;
        if((xfrm = ((Map)spPr).get("a:xfrm")) == null){
            return Optional.empty();
        }

        Object off = ((Map)xfrm).get("a:off");
        Object ext = ((Map)xfrm).get("a:ext");

        XFRM xfrmObj = new XFRM();

        // If a:off or a:ext is absent, those fields of the result are simply not set.
        if(off!=null){
            int x = NumberUtils.toInt(((Map)off).get("x"));
            int y = NumberUtils.toInt(((Map)off).get("y"));
            xfrmObj.setOffX(x);
            xfrmObj.setOffY(y);
        }

        if(ext!=null){
            int cx = NumberUtils.toInt(((Map)ext).get("cx"));
            int cy = NumberUtils.toInt(((Map)ext).get("cy"));
            xfrmObj.setExtCx(cx);
            xfrmObj.setExtCy(cy);
        }
        return Optional.of(xfrmObj);
    }




}
