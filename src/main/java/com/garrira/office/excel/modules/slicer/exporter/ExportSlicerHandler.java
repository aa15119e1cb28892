/*
 * Writes spreadsheet slicers into an exported XSSF workbook once resolution finishes, working
 * directly on the OOXML package. afterExcelResolve parses each slicer JSON string kept per sheet
 * name in the export context and hands it to processSlicer. For every item, processSlicer finds a
 * table column or pivot cache field by name, then writes a shared cache part, the slicer XML and a
 * drawing anchor. The slicers part and its sheet extLst reference are written last. Slicer
 * positions arrive in pixels and are turned into cell markers using the accessor's column widths
 * and row heights.
 */
package com.garrira.office.excel.modules.slicer.exporter;

import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.google.gson.Gson;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.modules.slicer.model.SlicerAttribute;

import com.garrira.model.element.ColumnInfo;
import com.garrira.office.excel.framework.exporter.model.SheetAccessor;
import com.garrira.office.excel.modules.slicer.importer.ImportSlicerHandler;
import com.garrira.office.excel.modules.slicer.model.SlicerItems;
import im.garrira.poi.xssf.model.slicercaches.XSSFSlicerCaches;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.openxml4j.opc.PackageRelationship;
import org.apache.poi.openxml4j.opc.PackagingURIHelper;
import org.apache.poi.openxml4j.opc.TargetMode;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFName;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFTable;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTDrawing;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTMarker;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTTwoCellAnchor;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.STEditAs;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtension;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCacheDefinition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSharedItems;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExportSlicerHandler implements ResolveListener {

  /**
   * Nothing is prepared before resolution; all slicer output is written afterwards.
   */
  @Override
  public void beforeExcelResolve(ExportContext exportContext) {
  }

  @Override
  public void afterExcelResolve(ExportContext exportContext) {
    Gson gson = new Gson();
    // Keys are sheet names, used for the sheet map and for the sheet accessor alike.
    for (String sheetName : exportContext.getSlicers().keySet()) {
      List<String> slicerAttrList = exportContext.getSlicers().get(sheetName);
      for (String slicer : slicerAttrList) {
        // The catch sits inside the inner loop, so a failing slicer group is recorded under this
        // class and the next group still runs.
        try {
          // Each list entry is one JSON slicer group; a null parse result is passed over.
          SlicerAttribute slicerAttribute = gson.fromJson(slicer, SlicerAttribute.class);
          if (slicerAttribute != null) {
            XSSFSheet xssfSheet = XSSFSheets.of(exportContext.getSheetMap().get(sheetName));
            processSlicer(xssfSheet, slicerAttribute, exportContext.getSheetMap(),
                exportContext.getExportBook().getSheetAccessor(sheetName));


            XSSFDrawing drawing = xssfSheet.getDrawingPatriarch();
            if (drawing == null) {
              drawing = xssfSheet.createDrawingPatriarch();
            }
            drawing.getCTDrawing();

          }
        } catch (Exception e) {
          exportContext
              .recordError(getClass(), "导出切片器异常", e);
        }
      }
    }
  }

  /**
   * Namespace and relationship-type URIs, used both inside the built XML strings and when relating
   * parts.
   */
  private static final String X14 = "http://schemas.microsoft.com/office/spreadsheetml/2009/9/main";
  private static final String X15 = "http://schemas.microsoft.com/office/spreadsheetml/2010/11/main";
  private static final String REL_NS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
  private static final String MC = "http://schemas.openxmlformats.org/markup-compatibility/2006";
  private static final String SLICER_REL = "http://schemas.microsoft.com/office/2007/relationships/slicer";
  private static final String SLICER_CACHE_REL = "http://schemas.microsoft.com/office/2007/relationships/slicerCache";
  /**
   * Root attributes of every written slicers and slicer cache part: x14 as the default namespace,
   * with mc:Ignorable naming prefix x.
   */
  private static final String ROOT_NS = "xmlns=\"" + X14 + "\" xmlns:mc=\"" + MC
      + "\" mc:Ignorable=\"x\" xmlns:x=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"";
  /**
   * Extension uri under which a pivot cache definition holds its x14 pivotCacheId.
   */
  private static final String PIVOT_CACHE_EXT = "{725AE2AE-9491-48be-B2B4-4EB974FC3084}";
  /**
   * Style names tried in order in slicerXml; the first whose theme map value equals the item's
   * theme is written.
   */
  private static final String[] STYLES = {"SlicerStyleLight1", "SlicerStyleLight2", "SlicerStyleLight3",
      "SlicerStyleLight4", "SlicerStyleLight5", "SlicerStyleLight6", "SlicerStyleDark1", "SlicerStyleDark2",
      "SlicerStyleDark4", "SlicerStyleDark5", "SlicerStyleDark6"};

  /**
   * Writes one slicer group: a slicers part on the sheet (x14/x15 slicerList in its extLst), a
   * slicer cache part per cache name (x14/x15 slicerCaches in the workbook extLst, plus its defined
   * name) and a drawing anchor per slicer. The export has no ids of the tables and pivot tables it
   * wrote, so a table slicer (type 0) binds to the table with a column of the slicer's source name
   * and a pivot slicer (type 1) to the pivot table whose cache field at the slicer's index has that
   * name; the slicer's own sheet is searched first. A slicer with no such source is left out.
   */
  public void processSlicer(@NotNull XSSFSheet sheet, @NotNull SlicerAttribute slicerAttribute,
      @Nullable Map<String, ? extends Sheet> sheetMap, @Nullable SheetAccessor sizes)
      throws IOException, XmlException, InvalidFormatException {
    // A group with no item list writes nothing at all.
    List<SlicerItems> items = slicerAttribute.getSlicerItems();
    if (items == null) {
      return;
    }
    XSSFWorkbook workbook = sheet.getWorkbook();
    List<XSSFSheet> sheets = new ArrayList<>();
    sheets.add(sheet);
    // The other sheets follow in workbook order; the identity check keeps the slicer's own sheet
    // from appearing twice.
    for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
      if (workbook.getSheetAt(i) != sheet) {
        sheets.add(workbook.getSheetAt(i));
      }
    }
    // pixel sizes of the garrira sheet, the units the import measured the slicer position in
    List<Integer> widths = new ArrayList<>();
    if (sizes != null) {
      // Each accessor column entry covers span columns with one width, so span 3 with width 80
      // adds 80 three times. A missing, non-numeric or zero width becomes 100.
      for (ColumnInfo.Column column : sizes.getColumns()) {
        Object width = column.getAttributes() == null ? null : column.getAttributes().get("width");
        for (int i = 0; i < column.getSpan(); i++) {
          widths.add(width instanceof Number && ((Number) width).intValue() != 0 ? ((Number) width).intValue() : 100);
        }
      }
    }
    // Row heights are used as given; setMarker handles null entries.
    List<Integer> heights = sizes == null ? new ArrayList<>() : sizes.getRowHeights();
    StringBuilder slicers = new StringBuilder();
    boolean tableSlicer = false;
    for (SlicerItems item : items) {
      // Only type 1 means pivot; a null or any other type is handled as a table slicer.
      boolean pivot = item.getType() != null && item.getType() == 1;
      String cacheBody = pivot ? pivotCacheBody(item, sheets) : tableCacheBody(item, sheets);
      // An item whose source is not found gets no cache, no slicer entry and no anchor.
      if (cacheBody == null) {
        continue;
      }
      // Becomes true once any item in the group is a table slicer; it picks the uri and namespace
      // of the sheet extLst entry below.
      tableSlicer |= !pivot;
      addSlicerCache(workbook, item, cacheBody, pivot);
      // Slicer entries accumulate in item order into one slicers part for the whole group.
      slicers.append(slicerXml(item));
      addAnchor(sheet, widths, heights, item, pivot);
    }
    // If every item was skipped, no slicers part or sheet relation is created.
    if (slicers.length() == 0) {
      return;
    }
    PackagePartName partName = writePart(workbook.getPackage(), "/xl/slicers/slicer#.xml",
        "application/vnd.ms-excel.slicer+xml", "<slicers " + ROOT_NS + ">" + slicers + "</slicers>");
    // The extLst reference below points at this relation id from the sheet part.
    String rId = sheet.getPackagePart().addRelationship(partName, TargetMode.INTERNAL, SLICER_REL).getId();
    CTExtensionList extLst = sheet.getCTWorksheet().isSetExtLst() ? sheet.getCTWorksheet().getExtLst()
        : sheet.getCTWorksheet().addNewExtLst();
    // A mixed group goes under the table-slicer uri as an x15 list; only an all-pivot group uses
    // the other uri as an x14 list.
    addReference(extLst, tableSlicer ? "{3A4CF648-6AED-40f4-86FF-DC5316D8AED3}" : "{A8765BA9-456A-4dab-B4F3-ACF838C121DE}",
        !tableSlicer, "slicerList", "slicer", rId);
  }

  /** The cache part, its workbook relation, extLst entry and defined name; once per cache name. */
  private void addSlicerCache(XSSFWorkbook workbook, SlicerItems item, String body, boolean pivot)
      throws IOException, XmlException, InvalidFormatException {
    // Slicers that share a cache name share one cache. Each slicer cache part already related to
    // the workbook is read and compared by name, and a match ends the method with nothing written;
    // StringUtils.equals also treats two null names as a match.
    PackagePart workbookPart = workbook.getPackagePart();
    for (PackageRelationship rel : workbookPart.getRelationshipsByType(SLICER_CACHE_REL)) {
      XSSFSlicerCaches written = new XSSFSlicerCaches(workbookPart.getRelatedPart(rel));
      if (written.getSlicerCache() != null && StringUtils.equals(written.getSlicerCache().name, item.getFormulaName())) {
        return;
      }
    }
    // The new part is numbered after the existing ones, named by the item's formula name, with its
    // origin name as the source.
    PackagePartName partName = writePart(workbook.getPackage(), "/xl/slicerCaches/slicerCache#.xml",
        "application/vnd.ms-excel.slicerCache+xml", "<slicerCacheDefinition " + ROOT_NS + " name=\""
            + esc(item.getFormulaName()) + "\" sourceName=\"" + esc(item.getOriginName()) + "\">" + body
            + "</slicerCacheDefinition>");
    String rId = workbookPart.addRelationship(partName, TargetMode.INTERNAL, SLICER_CACHE_REL).getId();
    CTExtensionList extLst = workbook.getCTWorkbook().isSetExtLst() ? workbook.getCTWorkbook().getExtLst()
        : workbook.getCTWorkbook().addNewExtLst();
    // Pivot caches go in an x14 slicerCaches list and table caches in an x15 one, each under its
    // own ext uri.
    addReference(extLst, pivot ? "{BBE1A952-AA13-448e-AADC-164F8A28A991}" : "{46BE6895-7355-4a93-B00E-2C351335B9C9}",
        pivot, "slicerCaches", "slicerCache", rId);
    // the cache name is a defined name of the workbook
    if (workbook.getName(item.getFormulaName()) == null) {
      // Created only when the workbook does not define the name yet; its formula is #N/A.
      XSSFName name = workbook.createName();
      name.setNameName(item.getFormulaName());
      name.setRefersToFormula("#N/A");
    }
  }

  /** tableSlicerCache of the table holding a column named as the slicer's source. */
  @Nullable
  private String tableCacheBody(SlicerItems item, List<XSSFSheet> sheets) {
    // Sheets are searched in the given order, and the first table with a matching column name
    // wins; its table id and column id bind the cache.
    for (XSSFSheet candidate : sheets) {
      for (XSSFTable table : candidate.getTables()) {
        for (CTTableColumn column : table.getCTTable().getTableColumns().getTableColumnList()) {
          if (StringUtils.equals(column.getName(), item.getOriginName())) {
            // Only a sort of descending adds sortOrder, and only an explicit false useCustomList
            // adds customListSort=0; null leaves both attributes out.
            return "<extLst><x:ext uri=\"{2F2917AC-EB37-4324-AD4E-5DD8C200BD13}\" xmlns:x15=\"" + X15
                + "\"><x15:tableSlicerCache tableId=\"" + table.getCTTable().getId() + "\" column=\""
                + column.getId() + "\"" + ("descending".equals(item.getSort()) ? " sortOrder=\"descending\"" : "")
                + (Boolean.FALSE.equals(item.getUseCustomList()) ? " customListSort=\"0\"" : "")
                + "/></x:ext></extLst>";
          }
        }
      }
    }
    return null;
  }

  /** pivotTables + tabular data over the pivot cache field at the slicer's index. */
  @Nullable
  private String pivotCacheBody(SlicerItems item, List<XSSFSheet> sheets) throws XmlException {
    // A null index becomes -1, which fails the range check for every pivot table, so such an item
    // is never bound.
    int index = item.getIndex() == null ? -1 : item.getIndex();
    for (XSSFSheet candidate : sheets) {
      for (XSSFPivotTable pivotTable : candidate.getPivotTables()) {
        // A pivot table without a cache definition cannot be bound and is passed over.
        if (pivotTable.getPivotCacheDefinition() == null) {
          continue;
        }
        CTPivotCacheDefinition cache = pivotTable.getPivotCacheDefinition().getCTPivotCacheDefinition();
        // The index must fall inside this cache's field list, and the field there must carry the
        // origin name; otherwise the search moves on to the next pivot table.
        if (cache.getCacheFields() == null || index < 0 || index >= cache.getCacheFields().sizeOfCacheFieldArray()) {
          continue;
        }
        CTCacheField field = cache.getCacheFields().getCacheFieldArray(index);
        if (!StringUtils.equals(field.getName(), item.getOriginName())) {
          continue;
        }
        XSSFWorkbook workbook = candidate.getWorkbook();
        // tabId is the sheetId attribute of the pivot's sheet in the workbook sheet list, not the
        // sheet's position.
        long tabId = workbook.getCTWorkbook().getSheets().getSheetArray(workbook.getSheetIndex(candidate)).getSheetId();
        // items follow the shared items of the field; with no selection every item is selected
        StringBuilder itemsXml = new StringBuilder();
        int count = 0;
        Map<String, Integer> selected = item.getSelectedData();
        CTSharedItems shared = field.getSharedItems();
        XmlCursor cursor = shared == null ? null : shared.newCursor();
        // Each child of sharedItems becomes one i element whose x is its position. For example,
        // children s v=A and n v=5, with hasSelected true and selectedData mapping 5 to 1, give
        // x=0 unselected and x=1 with s=1, so count is 2.
        if (cursor != null && cursor.toFirstChild()) {
          do {
            String value = cursor.getAttributeText(new QName("v"));
            if (value != null && "n".equals(cursor.getName().getLocalPart())) {
              // Numeric items are matched by their integer text: the value is parsed and
              // truncated, so 5.0 becomes 5 and 2.7 becomes 2.
              value = String.valueOf((int) Double.parseDouble(value));
            }
            // Unless hasSelected is true, every item is on. Otherwise only items whose value maps
            // to 1 in selectedData are on, and an item with no v attribute stays off.
            boolean on = !Boolean.TRUE.equals(item.getHasSelected())
                || (value != null && selected != null && Integer.valueOf(1).equals(selected.get(value)));
            itemsXml.append("<i x=\"").append(count++).append(on ? "\" s=\"1\"/>" : "\"/>");
          } while (cursor.toNextSibling());
        }
        if (cursor != null) {
          cursor.dispose();
        }
        // For pivot slicers the sort value 1 means descending; the pivot cache id may be added to
        // the cache definition while this string is built.
        return "<pivotTables><pivotTable tabId=\"" + tabId + "\" name=\""
            + esc(pivotTable.getCTPivotTableDefinition().getName()) + "\"/></pivotTables><data><tabular pivotCacheId=\""
            + pivotCacheId(cache, pivotTable.getCTPivotTableDefinition().getCacheId()) + "\""
            + ("1".equals(item.getSort()) ? " sortOrder=\"descending\"" : "")
            + (Boolean.FALSE.equals(item.getUseCustomList()) ? " customListSort=\"0\"" : "")
            + "><items count=\"" + count + "\">" + itemsXml + "</items></tabular></data>";
      }
    }
    // No pivot table on any sheet had a matching field at that index.
    return null;
  }

  /** The x14 pivotCacheId of the cache, added (as the workbook cache id) when it has none. */
  private static String pivotCacheId(CTPivotCacheDefinition cache, long cacheId) throws XmlException {
    // The cache's extLst is created when absent, because a new ext may have to be added to it.
    CTExtensionList extLst = cache.isSetExtLst() ? cache.getExtLst() : cache.addNewExtLst();
    for (CTExtension ext : extLst.getExtList()) {
      XmlCursor cursor = ext.newCursor();
      // Only the first child of an ext with the pivot-cache uri is read; an ext without a
      // pivotCacheId attribute yields null and the scan goes on.
      String id = PIVOT_CACHE_EXT.equals(ext.getUri()) && cursor.toFirstChild()
          ? cursor.getAttributeText(new QName("pivotCacheId")) : null;
      cursor.dispose();
      if (id != null) {
        return id;
      }
    }
    // When no id is found, the pivot table's cacheId is recorded and returned, so a later slicer
    // on the same cache finds it in the loop above.
    CTExtension ext = extLst.addNewExt();
    ext.setUri(PIVOT_CACHE_EXT);
    append(ext, "<x14:pivotCacheDefinition xmlns:x14=\"" + X14 + "\" pivotCacheId=\"" + cacheId + "\"/>");
    return String.valueOf(cacheId);
  }

  private static String slicerXml(SlicerItems item) {
    // The slicer names its cache by the formula name, the same name addSlicerCache writes and
    // defines.
    StringBuilder xml = new StringBuilder("<slicer name=\"").append(esc(item.getSlicerName()))
        .append("\" cache=\"").append(esc(item.getFormulaName())).append('"');
    if (item.getTitleName() != null) {
      xml.append(" caption=\"").append(esc(item.getTitleName())).append('"');
    }
    // Only an explicit false hides the caption; null writes no attribute.
    if (Boolean.FALSE.equals(item.getShowTitle())) {
      xml.append(" showCaption=\"0\"");
    }
    // A column count of 1 or null writes no columnCount attribute.
    if (item.getColCount() != null && item.getColCount() != 1) {
      xml.append(" columnCount=\"").append(item.getColCount()).append('"');
    }
    // the import keeps the row height in pixels (EMU / 9525)
    xml.append(" rowHeight=\"").append((item.getItemHeight() == null ? 24L : item.getItemHeight()) * Units.EMU_PER_PIXEL).append('"');
    // The theme value per style name comes from ImportSlicerHandler, so a theme matching none of
    // STYLES writes no style attribute.
    ImportSlicerHandler styles = new ImportSlicerHandler();
    for (String style : STYLES) {
      if (item.getTheme() != null && item.getTheme().equals(styles.getThemeMap(style))) {
        xml.append(" style=\"").append(style).append('"');
        break;
      }
    }
    return xml.append("/>").toString();
  }

  /** A two-cell anchor over left/top/containWidth/containHeight (pixels) holding the slicer frame. */
  private static void addAnchor(XSSFSheet sheet, List<Integer> widths, List<Integer> heights, SlicerItems item,
      boolean pivot) throws XmlException {
    XSSFDrawing drawing = sheet.getDrawingPatriarch();
    if (drawing == null) {
      drawing = sheet.createDrawingPatriarch();
    }
    CTDrawing ctDrawing = drawing.getCTDrawing();
    // Shape ids continue from the anchors already present, counted before this one is added: an
    // empty drawing gives 2, and the next slicer gets 3.
    int shapeId = ctDrawing.sizeOfTwoCellAnchorArray() + ctDrawing.sizeOfOneCellAnchorArray()
        + ctDrawing.sizeOfAbsoluteAnchorArray() + 2;
    // Null positions and sizes count as 0, so a slicer with no size gets equal from and to
    // markers.
    double left = item.getLeft() == null ? 0 : item.getLeft();
    double top = item.getTop() == null ? 0 : item.getTop();
    CTTwoCellAnchor anchor = ctDrawing.addNewTwoCellAnchor();
    anchor.setEditAs(STEditAs.ONE_CELL);
    setMarker(anchor.addNewFrom(), widths, heights, left, top);
    setMarker(anchor.addNewTo(), widths, heights, left + (item.getContainWidth() == null ? 0 : item.getContainWidth()),
        top + (item.getContainHeight() == null ? 0 : item.getContainHeight()));
    anchor.addNewClientData();
    // Pivot slicer frames require the a14 namespace and table slicer frames require sle15, each
    // declared on the mc:Choice.
    String requires = pivot ? "a14" : "sle15";
    String requiresNs = pivot ? "http://schemas.microsoft.com/office/drawing/2010/main"
        : "http://schemas.microsoft.com/office/drawing/2012/slicer";
    // The frame's own offset and extent are zero; its placement comes from the anchor's from and
    // to markers.
    XmlObject frame = XmlObject.Factory.parse("<mc:AlternateContent xmlns:mc=\"" + MC + "\"><mc:Choice xmlns:"
        + requires + "=\"" + requiresNs + "\" Requires=\"" + requires + "\"><xdr:graphicFrame"
        + " xmlns:xdr=\"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing\""
        + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" macro=\"\"><xdr:nvGraphicFramePr>"
        + "<xdr:cNvPr id=\"" + shapeId + "\" name=\"" + esc(item.getSlicerName()) + "\"/><xdr:cNvGraphicFramePr/>"
        + "</xdr:nvGraphicFramePr><xdr:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"0\" cy=\"0\"/></xdr:xfrm><a:graphic>"
        + "<a:graphicData uri=\"http://schemas.microsoft.com/office/drawing/2010/slicer\"><sle:slicer"
        + " xmlns:sle=\"http://schemas.microsoft.com/office/drawing/2010/slicer\" name=\"" + esc(item.getSlicerName())
        + "\"/></a:graphicData></a:graphic></xdr:graphicFrame></mc:Choice></mc:AlternateContent>");
    XmlCursor source = frame.newCursor();
    source.toFirstChild();
    // copyXml inserts before the cursor, which sits at the clientData start, so the frame lands
    // between the to marker and clientData.
    XmlCursor target = anchor.getClientData().newCursor();
    source.copyXml(target);
    source.dispose();
    target.dispose();
  }

  /** Beyond the listed sizes a column is 65 and a row 20 pixels wide/high (the import's defaults). */
  private static void setMarker(CTMarker marker, List<Integer> widths, List<Integer> heights, double x, double y) {
    int col = 0;
    // Whole columns are subtracted while the remainder still reaches past the current one. For
    // example, widths 100 and 80 with x 150 stop at column 1 with 50 pixels left, written as
    // 476250 EMU.
    for (int width; col < 16383 && x >= (width = col < widths.size() ? widths.get(col) : 65); col++) {
      x -= width;
    }
    int row = 0;
    // Rows work the same way, with null heights read as 20; the caps stop at the last column and
    // row index a sheet allows.
    for (int height; row < 1048575 && y >= (height = row < heights.size() && heights.get(row) != null ? heights.get(row) : 20); row++) {
      y -= height;
    }
    marker.setCol(col);
    // Rounding happens after the subtraction, so fractional pixels only affect the offset within
    // the cell.
    marker.setColOff(Units.pixelToEMU((int) Math.round(x)));
    marker.setRow(row);
    marker.setRowOff(Units.pixelToEMU((int) Math.round(y)));
  }

  /** Adds an x14:{child} r:id reference to the ext of that uri, creating the ext and its list. */
  private static void addReference(CTExtensionList extLst, String uri, boolean x14List, String list,
      String child, String rId) throws XmlException {
    // The reference declares its own x14 and r namespaces because it is parsed as a standalone
    // document.
    String reference = "<x14:" + child + " xmlns:x14=\"" + X14 + "\" xmlns:r=\"" + REL_NS + "\" r:id=\"" + rId + "\"/>";
    for (CTExtension ext : extLst.getExtList()) {
      XmlCursor cursor = ext.newCursor();
      // An existing ext with this uri gets the reference appended to its first child, the list
      // element, so several parts share one list.
      if (uri.equals(ext.getUri()) && cursor.toFirstChild()) {
        append(cursor.getObject(), reference);
        cursor.dispose();
        return;
      }
      cursor.dispose();
    }
    CTExtension ext = extLst.addNewExt();
    ext.setUri(uri);
    // An x14 list needs no extra declaration; an x15 list also declares x15 and still holds
    // x14-prefixed children.
    String prefix = x14List ? "x14" : "x15";
    append(ext, "<" + prefix + ":" + list + (x14List ? "" : " xmlns:x15=\"" + X15 + "\"") + " xmlns:x14=\"" + X14
        + "\">" + reference + "</" + prefix + ":" + list + ">");
  }

  /**
   * Parses the fragment and copies its root element as the last child of parent; toEndToken puts
   * the insertion point just before the parent's closing tag.
   */
  private static void append(XmlObject parent, String xml) throws XmlException {
    XmlCursor source = XmlObject.Factory.parse(xml).newCursor();
    source.toFirstChild();
    XmlCursor target = parent.newCursor();
    target.toEndToken();
    source.copyXml(target);
    source.dispose();
    target.dispose();
  }

  /**
   * Picks the first free name by putting 1, 2 and so on in place of the hash sign, so slicer2.xml
   * is chosen when slicer1.xml exists. It then writes an XML declaration and the body as UTF-8,
   * and the caller adds the relationship.
   */
  private static PackagePartName writePart(OPCPackage pkg, String pattern, String contentType, String xml)
      throws InvalidFormatException, IOException {
    PackagePartName partName;
    int n = 1;
    do {
      partName = PackagingURIHelper.createPartName(pattern.replace("#", String.valueOf(n++)));
    } while (pkg.containPart(partName));
    PackagePart part = pkg.createPart(partName, contentType);
    try (OutputStream out = part.getOutputStream()) {
      out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n" + xml).getBytes(StandardCharsets.UTF_8));
    }
    return partName;
  }

  /**
   * Null becomes an empty value; other text is escaped for XML 1.0 so it can sit inside the quoted
   * attributes built above.
   */
  private static String esc(String text) {
    return text == null ? "" : StringEscapeUtils.escapeXml10(text);
  }
}

