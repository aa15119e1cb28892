/*
 * Helpers for placing pictures in an Excel workbook with Apache POI. They cover three jobs:
 * normalizing a picture URL, mapping a file extension or MIME type to a POI picture type constant,
 * and creating an anchored picture in a sheet drawing. insertPicture takes the index of picture
 * data already in the workbook and builds the anchor from PictureInfo's range. If the link is not
 * blank, it goes through createPictureLink, which adds a hyperlink relationship to the drawing
 * part and makes the picture clickable.
 */
package com.garrira.office.excel.modules.picture.exporter;

import com.garrira.office.excel.common.config.UrlConfig;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.UrlUtils;
import com.garrira.office.excel.modules.picture.exporter.model.PictureInfo;

import im.garrira.codec.UrlCodec;

import java.util.Locale;

import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;

import org.apache.commons.io.FilenameUtils;
import org.apache.poi.openxml4j.opc.PackageRelationship;
import org.apache.poi.openxml4j.opc.PackageRelationshipTypes;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTPicture;
import org.jetbrains.annotations.NotNull;

public class ExcelPictureHelper {

  /**
   * The steps run in order. The sm_xform query parameter is dropped, the URL is decoded with
   * UrlCodec, then the internal parameter is set to UrlConfig.internal. After that, either the
   * configured internal host is swapped for baseUrl, or a path starting with / gets baseUrl
   * prefixed. At most one of the two applies.
   */
  public static String validatePictureUrl(@NotNull String picture_url) {
    picture_url = UrlUtils.removeQueryParam(picture_url, "sm_xform");
    picture_url = UrlCodec.decode(picture_url);
    String url = UrlUtils.replaceQueryParam(picture_url, "internal", UrlConfig.internal.toString());

    if (UrlConfig.replaceInternalHost &&
        TextUtils.isNotEmpty(UrlConfig.internalHost) &&
        TextUtils.isNotEmpty(UrlConfig.baseUrl) &&
        url.contains(UrlConfig.internalHost)) {
      // 修改 url
      url = url.replaceAll(UrlConfig.internalHost, UrlConfig.baseUrl);
    } else if (url.startsWith("/") && StringUtils.isNotEmpty(UrlConfig.baseUrl)) {
      url = UrlConfig.baseUrl + url;
    }

    return url;
  }

  public static int getPictureFormat(String url) {
    // The extension is the text after the last dot, lower-cased, so photo.PNG maps to png. For a
    // URL like a.png?x=1 the extension is png?x=1, which falls through to JPEG.
    String type = FilenameUtils.getExtension(url).toLowerCase(Locale.ROOT);
    return getPictureFormatByType(type);
  }

  /**
   * This is an exact match on lower-case text. Anything else, including jpg, jpeg, bmp or an empty
   * string, returns JPEG, and a null extension throws NullPointerException from the switch.
   */
  public static int getPictureFormatByType(String extension) {
    switch (extension) {
      case "emf":
        return Workbook.PICTURE_TYPE_EMF;
      case "wmf":
        return Workbook.PICTURE_TYPE_WMF;
      case "png":
        return Workbook.PICTURE_TYPE_PNG;
      case "gif":
        return XSSFWorkbook.PICTURE_TYPE_GIF;
      case "tiff":
        return XSSFWorkbook.PICTURE_TYPE_TIFF;
      default:
        return Workbook.PICTURE_TYPE_JPEG;
    }
  }

  /**
   * Same mapping keyed by MIME type. Unlisted types such as image/jpeg or image/svg+xml fall back
   * to JPEG, and a null contentType throws NullPointerException.
   */
  public static int getPictureFormatByMime(String contentType) {
    switch (contentType) {
      case "image/emf":
        return Workbook.PICTURE_TYPE_EMF;
      case "image/wmf":
        return Workbook.PICTURE_TYPE_WMF;
      case "image/png":
        return Workbook.PICTURE_TYPE_PNG;
      case "image/gif":
        return XSSFWorkbook.PICTURE_TYPE_GIF;
      case "image/tiff":
        return XSSFWorkbook.PICTURE_TYPE_TIFF;
      default:
        return Workbook.PICTURE_TYPE_JPEG;
    }
  }

  /**
   * Insert a single picture into the drawing
   * @param drawing      target drawing
   * @param pictureInfo  anchor range, anchor type and link of the picture
   * @param pictureIdx   index of the picture data
   */
  public static void insertPicture(@NotNull Drawing drawing, @NotNull PictureInfo pictureInfo, int pictureIdx) {
    ClientAnchor anchor = drawing.createAnchor(pictureInfo.getRange().getDx1(), pictureInfo.getRange().getDy1(),
        pictureInfo.getRange().getDx2(), pictureInfo.getRange().getDy2(), pictureInfo.getRange().getCol1(),
        pictureInfo.getRange().getRow1(), pictureInfo.getRange().getCol2(), pictureInfo.getRange().getRow2());

    // Type 1 anchors the picture so it doesn't move with the cells but still resizes with them.
    // Every other type value lets it both move and resize.
    if (pictureInfo.getType() == 1) {
      anchor.setAnchorType(ClientAnchor.AnchorType.DONT_MOVE_DO_RESIZE);
    } else {
      anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_AND_RESIZE);
    }

    String link = pictureInfo.getRange().getLink();
    if (TextUtils.isBlank(link)) {
      drawing.createPicture(anchor, pictureIdx);
    } else {
      createPictureLink(drawing, anchor, pictureIdx, link);
    }
  }

  /**
   * A picture that opens the link when clicked: its drawing part gets a hyperlink relationship
   * that the picture's hlinkClick refers to.
   */
  private static void createPictureLink(Drawing drawing, ClientAnchor anchor, int pictureIdx, String link) {
    Picture picture = drawing.createPicture(anchor, pictureIdx);
    // The hyperlink relationship must be added to the XSSF drawing part. A drawing that isn't
    // already an XSSFDrawing is resolved through the picture's sheet via XSSFSheets.
    XSSFDrawing xssfDrawing = drawing instanceof XSSFDrawing
        ? (XSSFDrawing) drawing : XSSFSheets.of(picture.getSheet()).getDrawingPatriarch();
    // Any picture that isn't an XSSFPicture is cast to SXSSFPicture, so another Picture
    // implementation would throw ClassCastException.
    CTPicture ctPicture = picture instanceof XSSFPicture
        ? ((XSSFPicture) picture).getCTPicture() : ((SXSSFPicture) picture).getCTPicture();
    // The link is stored as an external hyperlink relationship of the drawing part. Its generated
    // id is what hlinkClick points to, so both steps are needed for the click to resolve.
    PackageRelationship relationship = xssfDrawing.getPackagePart()
        .addExternalRelationship(link, PackageRelationshipTypes.HYPERLINK_PART);
    ctPicture.getNvPicPr().getCNvPr().addNewHlinkClick().setId(relationship.getId());
  }
}
