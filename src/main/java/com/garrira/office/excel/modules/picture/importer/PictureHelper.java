/*
 * Finds the pictures placed on an XSSF sheet and turns each one's anchor into the placement the
 * importer stores. getExcelPictures gathers DrawingML pictures first, including plain shapes
 * filled with an image, and gives real pictures a follow flag from their two-cell anchor plus a
 * converted hyperlink. It then appends pictures from the sheet's legacy VML drawing, rebuilding
 * their anchors from the ClientData Anchor text. buildWebPictureObject later turns one
 * PictureRange into a start cell, offsets and a size, using a SheetAttribute's column widths, row
 * heights and hidden rows and columns.
 */
package com.garrira.office.excel.modules.picture.importer;

import com.google.common.collect.Lists;
import com.microsoft.schemas.office.excel.CTClientData;
import com.microsoft.schemas.office.excel.STObjectType;
import com.microsoft.schemas.vml.CTImageData;
import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.common.config.UrlConfig;
import com.garrira.office.excel.common.utils.NumberUtils2;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.UrlUtils;
import com.garrira.office.excel.framework.pipeline.model.SheetAttribute;
import com.garrira.office.excel.modules.picture.importer.model.PictureInfo;
import com.garrira.office.excel.modules.picture.model.PictureAttribute;
import com.garrira.office.excel.modules.picture.model.PictureRange;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLTypeLoader;
import org.apache.poi.ooxml.util.DocumentHelper;
import org.apache.poi.openxml4j.opc.PackageRelationship;
import org.apache.poi.openxml4j.opc.PackageRelationshipCollection;
import org.apache.poi.openxml4j.opc.TargetMode;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.util.ReplacingInputStream;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.usermodel.XSSFAnchor;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFPictureData;
import org.apache.poi.xssf.usermodel.XSSFShape;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSimpleShape;
import org.apache.poi.xssf.usermodel.XSSFVMLDrawing;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.drawingml.x2006.main.CTBlip;
import org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.drawingml.x2006.main.CTNonVisualDrawingProps;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTPicture;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTPictureNonVisual;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTShape;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTTwoCellAnchor;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.STEditAs;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTLegacyDrawing;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PictureHelper {
  /**
   * buildWebPictureObject drops any picture whose computed width or height falls below these
   * limits, measured in the units SheetAttribute widths and heights use.
   */
  private static final int PICTURE_MIN_WIDTH = 10;
  private static final int PICTURE_MIN_HEIGHT = 10;


  /**
   * DrawingML pictures come first and legacy ones after, and callers key pictures by this order.
   * The sheet must be an XSSFSheet. The legacy list is never null, since getLegacyPictures returns
   * its list on every path.
   */
  public static List<PictureInfo> getExcelPictures(Sheet sheet,
                                                   @Nullable ErrorReporter errorReporter) {
    final List<PictureInfo> normal = getNormalPictures(sheet);
    normal.addAll(Objects.requireNonNull(getLegacyPictures((XSSFSheet) sheet, errorReporter)));
    return normal;
  }

  private static List<PictureInfo> getNormalPictures(Sheet sheet) {
    // A sheet without a drawing yields an empty list.
    final XSSFDrawing drawing = ((XSSFSheet) sheet).getDrawingPatriarch();
    final List<PictureInfo> pictures = Lists.newArrayList();
    PackageRelationshipCollection packageRelationshipCollection = null;
    if (drawing != null) {
      // Hyperlink ids are resolved against the relationships of the drawing's package part,
      // reached through the first shape. If that lookup throws, the error is logged and pictures
      // are still collected, only without links.
      try {
        if (drawing.getShapes() != null && drawing.getShapes().size() > 0) {
          XSSFShape shape = drawing.getShapes().get(0);
          if (shape != null) {
            packageRelationshipCollection = shape.getDrawing().getPackagePart().getRelationships();
          }

        }
      } catch (Exception e) {
        Logger.printImportError(e);
      }
      for (XSSFShape shape : drawing.getShapes()) {
        if (shape instanceof XSSFPicture) {
          XSSFPicture xssfPicture = (XSSFPicture) shape;

          // 过滤掉异常图片(无图片) 和 隐藏图片
          if (!Optional.ofNullable(xssfPicture.getCTPicture())
              .map(CTPicture::getBlipFill)
              .map(CTBlipFillProperties::getBlip).isPresent()) {
            continue;
          }

          String linkRid = null;
          URI linkUri = null;
          TargetMode targetMode = null;
          // The click hyperlink's relation id is looked up in those relationships. An id with no
          // matching relationship, or no collection at all, leaves the link unset.
          final Optional<CTHyperlink> hyperlinkOptional =
              Optional.ofNullable(xssfPicture.getCTPicture())
                  .map(CTPicture::getNvPicPr)
                  .map(CTPictureNonVisual::getCNvPr)
                  .map(CTNonVisualDrawingProps::getHlinkClick);
          if (hyperlinkOptional.isPresent()) {
            linkRid = hyperlinkOptional.get().getId();
            final PackageRelationship packageRelationship;
            if (packageRelationshipCollection != null
                && (packageRelationship
                = packageRelationshipCollection.getRelationshipByID(linkRid)) != null) {
              linkUri = packageRelationship.getTargetURI();
              targetMode = packageRelationship.getTargetMode();
            }
          }

          // Only an explicit hidden="true" skips the picture; when the attribute is absent the
          // picture is kept.
          final Optional<Boolean> isHiddenOptional = Optional.ofNullable(xssfPicture.getCTPicture())
              .map(CTPicture::getNvPicPr)
              .map(CTPictureNonVisual::getCNvPr)
              .map(CTNonVisualDrawingProps::getHidden);
          if (isHiddenOptional.isPresent() && isHiddenOptional.get()) {
            continue;
          }

          final XSSFPictureData pictureData = xssfPicture.getPictureData();
          XSSFClientAnchor anchor = xssfPicture.getClientAnchor();
          PictureRange pictureRange = new PictureRange(anchor);
          // Both helpers change pictureRange in place, so their return values are not needed.
          handlePictureEditAs(xssfPicture, shape, pictureRange);
          handlePictureLink(pictureRange, linkUri, targetMode);
          pictures.add(new PictureInfo(pictureData, pictureRange));
        } else if (shape instanceof XSSFSimpleShape) {
          XSSFSimpleShape simplePicture = (XSSFSimpleShape) shape;
          CTShape ctShape = simplePicture.getCTShape();
          String imgRid = Optional.ofNullable(ctShape.getSpPr())
              .map(CTShapeProperties::getBlipFill)
              .map(CTBlipFillProperties::getBlip)
              .map(CTBlip::getEmbed)
              .orElse(null);

          if (imgRid == null) {
            continue;
          }

          XSSFDrawing xssfDrawing = simplePicture.getDrawing();
          final POIXMLDocumentPart docPart = xssfDrawing.getRelationById(imgRid);
          if (docPart != null) {
            // The empty anonymous subclass reaches XSSFPictureData's protected constructor to wrap
            // the image part.
            final XSSFPictureData pictureData = new XSSFPictureData(docPart.getPackagePart()) { };
            final XSSFAnchor anchor = simplePicture.getAnchor();
            // Only client anchors are kept, and unlike real pictures these shapes get no follow
            // flag or link here.
            if (anchor instanceof XSSFClientAnchor) {
              XSSFClientAnchor clientAnchor = (XSSFClientAnchor) anchor;
              final PictureRange pictureRange = new PictureRange(clientAnchor);
              pictures.add(new PictureInfo(pictureData, pictureRange));
            }
          }
        }
      }
    }
    return pictures;
  }

  private static PictureRange handlePictureEditAs(XSSFPicture xssfPicture, XSSFShape shape,
                                                  PictureRange pictureRange) {
    // Starts from follow 1 and switches to 0 only when the matched anchor is marked absolute.
    boolean useOneCellAnchor = true;
    final Optional<String> imgNameOptional = Optional.ofNullable(xssfPicture.getCTPicture())
        .map(CTPicture::getNvPicPr)
        .map(CTPictureNonVisual::getCNvPr)
        .map(CTNonVisualDrawingProps::getName);
    // Without a name the anchor cannot be matched, so follow is set to 1.
    if (!imgNameOptional.isPresent()) {
      pictureRange.follow = 1;
      return pictureRange;
    }

    String imgName = imgNameOptional.get();

    if (shape.getDrawing() != null
        && shape.getDrawing().getCTDrawing() != null) {
      final List<CTTwoCellAnchor> cellAnchorList =
          shape.getDrawing().getCTDrawing().getTwoCellAnchorList();
      if (cellAnchorList != null && cellAnchorList.size() > 0) {
        CTTwoCellAnchor anchor = null;
        // Scans the drawing's two-cell anchors for the first one whose picture has the same name.
        for (int i = 0; i < cellAnchorList.size(); i++) {
          anchor = cellAnchorList.get(i);
          Optional<String> nameOptional = Optional.ofNullable(anchor.getPic())
              .map(CTPicture::getNvPicPr)
              .map(CTPictureNonVisual::getCNvPr)
              .map(CTNonVisualDrawingProps::getName);
          if (nameOptional.isPresent() && StringUtils.equals(imgName, nameOptional.get())) {
            break;
          }
        }
        if (anchor != null) {
          final STEditAs.Enum editAs = anchor.getEditAs();
          // Any other edit mode, such as oneCell or twoCell, leaves useOneCellAnchor true, so
          // follow becomes 1.
          if (editAs == STEditAs.ABSOLUTE) {
            pictureRange.follow = 0;
            useOneCellAnchor = false;
          }
        }
      }
    }

    if (useOneCellAnchor) {
      pictureRange.follow = 1;
    }
    return pictureRange;
  }

  private static PictureRange handlePictureLink(PictureRange pictureRange,
                                                URI linkUri,
                                                TargetMode targetMode) {
    // A picture without a resolved hyperlink keeps its current link.
    if (linkUri == null) {
      return pictureRange;
    }
    pictureRange.setLink(excelLinkToGarriraLink(linkUri, targetMode));
    return pictureRange;
  }

  private static String excelLinkToGarriraLink(URI linkUri, TargetMode targetMode) {
    String resultLink;
    // For an external target with a scheme, the link is kept as text. The exception is an http or
    // https link under UrlConfig.BASE_URL, or any http(s) link when BASE_URL is blank: it is
    // replaced by what UrlUtils.getParam returns for its fileGuid parameter. A mailto link passes
    // through unchanged.
    if (linkUri.getScheme() != null
        && targetMode != null
        && targetMode.equals(TargetMode.EXTERNAL)) {
      String linkStr = linkUri.toString();
      if ((linkStr.startsWith("http://") || linkStr.startsWith("https://"))
          && (TextUtils.isBlank(UrlConfig.BASE_URL) || linkStr.startsWith(UrlConfig.BASE_URL))) {
        linkStr = UrlUtils.getParam(linkStr, "fileGuid");
      }
      resultLink = linkStr;
    } else if (linkUri.getScheme() == null && targetMode != null
        && targetMode.equals(TargetMode.EXTERNAL)) {
      resultLink = new StringBuilder().append("file://").append(linkUri.toString()).toString();
    } else {
      // For an internal target, the URI fragment names a sheet and, optionally, a cell or range.
      String fragment = linkUri.getFragment();
      int splitIndex;
      String sheetName = null;
      String cellInfo = null;
      // The fragment splits at the first "!": Sheet2!$A$1 gives sheet Sheet2 and cell A1 once the
      // dollar signs are removed.
      if ((splitIndex = fragment.indexOf("!")) >= 0) {
        sheetName = fragment.substring(0, splitIndex);
        if (sheetName.startsWith("#")) {
          sheetName = sheetName.substring(1);
        }
        cellInfo = fragment.substring(splitIndex + 1);
        cellInfo = cellInfo.replace("$", "");
        // A single cell becomes a one-cell range, so A1 turns into A1:A1 and the result is
        // #range=Sheet2!A1:A1. A range such as B2:C3 stays as it is.
        if (!cellInfo.contains(":")) {
          cellInfo += ":" + cellInfo;
        }
      } else {
        // Without a "!", the whole fragment is the sheet name, so Sheet3 gives #sheet=Sheet3.
        sheetName = fragment;
      }

      if (StringUtils.isNotBlank(sheetName)) {
        if (StringUtils.isNotBlank(cellInfo)) {
          resultLink = new StringBuilder()
              .append("#range=")
              .append(sheetName)
              .append("!")
              .append(cellInfo).toString();
        } else {
          resultLink = new StringBuilder().append("#sheet=").append(sheetName).toString();
        }
      } else {
        // A blank sheet name, as in the fragment !A1, returns the fragment unchanged.
        resultLink = fragment;
      }
    }
    return resultLink;
  }

  private static List<PictureInfo> getLegacyPictures(XSSFSheet xssfSheet,
                                                     @Nullable ErrorReporter errorReporter) {
    final List<PictureInfo> pictures = Lists.newArrayList();
    try {
      XSSFVMLDrawing legacyDrawing = null;
      // The worksheet's legacyDrawing element holds a relation id, and only the VML part related
      // under that same id is scanned. Without such a part the list is empty.
      CTLegacyDrawing ctLegacyDrawing = xssfSheet.getCTWorksheet().getLegacyDrawing();
      if (ctLegacyDrawing != null) {
        String drawingRelID = ctLegacyDrawing.getId();
        for (POIXMLDocumentPart.RelationPart rp : xssfSheet.getRelationParts()) {
          POIXMLDocumentPart documentPart = rp.getDocumentPart();
          if (!(documentPart instanceof XSSFVMLDrawing)) {
            continue;
          }
          XSSFVMLDrawing vml = (XSSFVMLDrawing) documentPart;
          String vmlRelID = rp.getRelationship().getId();
          if (vmlRelID.equals(drawingRelID)) {
            legacyDrawing = vml;
            break;
          }
        }
      }

      if (legacyDrawing == null) {
        return pictures;
      }
      final List<XmlObject> legacyShapes = getLegacyShapes(legacyDrawing);

      XmlObject xmlObject;
      Iterator<XmlObject> iter = legacyShapes.iterator();
      while (iter.hasNext()) {
        xmlObject = iter.next();
        if (xmlObject instanceof com.microsoft.schemas.vml.CTShape) {
          com.microsoft.schemas.vml.CTShape ctShape = (com.microsoft.schemas.vml.CTShape) xmlObject;
          // Shapes without ClientData are skipped, and only the first ClientData is examined.
          if (ctShape.sizeOfClientDataArray() <= 0) {
            continue;
          }

          final CTClientData xClientData = ctShape.getClientDataArray(0);
          // 遗留图片包含的 ClientData 有许多种类, 此处通过该标识来过滤图片
          if (xClientData.getObjectType() != STObjectType.PICT) {
            continue;
          }
          // Only the first imagedata element is used.
          final CTImageData imageData = ctShape.getImagedataArray(0);
          // 过滤裁剪图片
          boolean hasCut = imageData.isSetCropbottom()
              || imageData.isSetCroptop()
              || imageData.isSetCropleft()
              || imageData.isSetCropright();
          if (hasCut) {
            continue;
          }
          // 加载图片数据
          final XSSFPictureData pictureData
              = (XSSFPictureData) legacyDrawing.getRelationById(imageData.getRelid());
          // A relation id that resolves to no part skips this shape.
          if (pictureData == null) {
            continue;
          }
          // 转换锚点
          final XmlString xClientAnchor = xClientData.xgetAnchorArray(0);
          final String[] strArr = xClientAnchor.getStringValue().split(",");
          final int anchorLen = 8;
          if (strArr.length != anchorLen) {
            continue;
          }

          // Pixel offsets become EMU at 9525 per pixel, while cell indices stay as they are. For
          // example, 1,15,0,10,3,20,5,4 gives col1 1, dx1 142875, row1 0, dy1 95250, col2 3, dx2
          // 190500, row2 5 and dy2 38100.
          int EMU = Units.EMU_PER_PIXEL;
          // 加载 Anchor 的左上、右下的坐标位置
          final XSSFClientAnchor anchor = new XSSFClientAnchor(
              NumberUtils2.toInt(strArr[1]) * EMU,
              NumberUtils2.toInt(strArr[3]) * EMU,
              NumberUtils2.toInt(strArr[5]) * EMU,
              NumberUtils2.toInt(strArr[7]) * EMU,
              NumberUtils2.toInt(strArr[0]),
              NumberUtils2.toInt(strArr[2]),
              NumberUtils2.toInt(strArr[4]),
              NumberUtils2.toInt(strArr[6]));

          pictures.add(new PictureInfo(pictureData, new PictureRange(anchor)));
        }
      }
    } catch (Exception e) {
      // Any exception ends the scan. Pictures found before it are still returned, and the error
      // goes to the reporter when one is given.
      if (errorReporter != null) {
        errorReporter.error(PictureHelper.class, "import legacy picture error", e);
      }
    }
    return pictures;
  }

  /**
   * The v:shape items of a VML drawing (its getItems is not public), read from the part the way
   * the drawing reads it: "<br>" made well-formed first.
   */
  private static List<XmlObject> getLegacyShapes(XSSFVMLDrawing vml) throws Exception {
    List<XmlObject> items = new ArrayList<>();
    try (InputStream is = vml.getPackagePart().getInputStream()) {
      Document doc = DocumentHelper.readDocument(new ReplacingInputStream(is, "<br>", "<br/>"));
      // Only direct children of the root are examined, and only v:shape elements in the VML
      // namespace are parsed. Shapetype definitions and shapes nested inside groups are not
      // returned.
      NodeList nodes = doc.getDocumentElement().getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++) {
        Node node = nodes.item(i);
        if (node.getNodeType() == Node.ELEMENT_NODE && "shape".equals(node.getLocalName())
            && "urn:schemas-microsoft-com:vml".equals(node.getNamespaceURI())) {
          items.add(com.microsoft.schemas.vml.CTShape.Factory.parse(node, POIXMLTypeLoader.DEFAULT_XML_OPTIONS));
        }
      }
    }
    return items;
  }

  /**
   * Matches the signature of the import context's logError, which ImportPictureHandler passes as a
   * method reference.
   */
  interface ErrorReporter {
    void error(Class<?> clz, String msg, Throwable throwable);
  }

  public static PictureAttribute buildWebPictureObject(Sheet sheet,
                                                       PictureRange range,
                                                       SheetAttribute sfSheet) {
    // These lists come from the SheetAttribute and get appended to when the anchor reaches past
    // their end.
    List<Integer> columnWidths = sfSheet.getColumnWidths();
    List<Integer> rowHeights = sfSheet.getRowHeights();
    int row1 = range.getRow1();
    int col1 = range.getCol1();
    int dx1 = range.getDx1();
    int dy1 = range.getDy1();

    int row2 = range.getRow2();
    int col2 = range.getCol2();
    int dx2 = range.getDx2();
    int dy2 = range.getDy2();

    final SpreadsheetVersion version = sheet.getWorkbook().getSpreadsheetVersion();
    // An end cell beyond the workbook format's last column or row gives null.
    if (col2 > version.getLastColumnIndex() || row2 > version.getLastRowIndex()) {
      return null;
    }

    int offsetY = 0;
    int offsetX = 0;
    int totalWidth = 0;
    int totalHeight = 0;

    List<Integer> columnsToHide = sfSheet.getHiddenColumns();
    List<Integer> rowsToHide = sfSheet.getHiddenRows();
    // 追加图片范围
    if (col2 >= columnWidths.size()) {
      // Pads with the default width up to index col2 + 4. For example, with 3 known widths and
      // col2 = 4, indices 3 to 8 are added.
      for (int i = columnWidths.size(); i < col2 + 5; i++) {
        columnWidths.add(sfSheet.getDefaultColWidth());
      }
    }

    // The width sums the visible columns from col1 up to, but not including, col2; hidden columns
    // add nothing.
    for (int i = col1; i < col2; i++) {
      boolean isColVisible = !columnsToHide.contains(i);
      if (isColVisible) {
        totalWidth += columnWidths.get(i);
      }
    }

    if (row2 >= rowHeights.size()) {
      // Pads rows up to index row2 + 2. It uses the sheet row's height, truncated to whole points
      // and converted, where the row exists, and the default height otherwise.
      for (int i = rowHeights.size(); i < row2 + 3; i++) {
        Row row;
        if ((row = sheet.getRow(i)) == null) {
          rowHeights.add(sfSheet.getDefaultRowHeight());
        } else {
          rowHeights.add(sfSheet.pointsToRowHeight((int) row.getHeightInPoints()));
        }
      }
    }

    // The height likewise sums the visible rows from row1 up to, but not including, row2.
    for (int i = row1; i < row2; i++) {
      boolean isRowVisible = !rowsToHide.contains(i);
      if (isRowVisible) {
        totalHeight += rowHeights.get(i);
      }
    }

    // The size drops the part of the first cell before the picture and adds the covered part of
    // the end cell. For example, visible widths 64 and 80, offsetX 10 and a converted dx2 of 20
    // give 64 + 80 - 10 + 20 = 154.
    offsetY = sfSheet.pointsToRowHeight(dy1);
    offsetX = sfSheet.pointsToColumnWidth(dx1);

    totalWidth = totalWidth - offsetX + sfSheet.pointsToColumnWidth(dx2);
    totalHeight = totalHeight - offsetY
        + sfSheet.pointsToRowHeight(dy2);

    // 当图片尺寸太小时, 不进行图片转存
    if (totalHeight < PICTURE_MIN_HEIGHT || totalWidth < PICTURE_MIN_WIDTH) {
      // For example, a computed height of 8 returns null whatever the width.
      return null;
    } else if (StringUtils.isBlank(range.getLink())) {
      // A non-blank link selects the constructor that also carries it. Both constructors take the
      // start row and column, the offsets, the size and the follow flag.
      return new PictureAttribute("", row1, col1, offsetY,
          offsetX, totalWidth, totalHeight, range.follow);
    } else {
      return new PictureAttribute("", row1, col1, offsetY,
          offsetX, totalWidth, totalHeight, range.follow, range.getLink());
    }

  }
}
