/*
 * Wraps a POI merged range with its row and column spans and checks whether every cell the range
 * covers is blank. Instances come only from MergeCellBuilder, whose build passes the range to the
 * private constructor, and the constructor derives both spans once. isInvalid walks the range row
 * by row. It reads either the lazy sheet's cell index or the POI rows, and stops once it has seen
 * a cell that holds content.
 */
package com.garrira.office.excel.modules.sheetBuilder.importer.model;

import im.garrira.poi.xssf.usermodel.lazy.LazySheet;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class MergeCell {
  /**
   * 合并单元格上下的跨度
   */
  private int rowspan;
  /**
   * 合并单元格左右的跨度
   */
  private int colspan;
  /**
   * 合并结构体
   */
  private final CellRangeAddress cellAddresses;

  private MergeCell(
          CellRangeAddress cellAddresses) {
    this.cellAddresses = cellAddresses;
    // Spans are the last index minus the first, so rows 4..6 give a rowspan of 2, and a
    // single-cell range gives 0 for both spans.
    rowspan = cellAddresses.getLastRow() - cellAddresses.getFirstRow();
    colspan = cellAddresses.getLastColumn() - cellAddresses.getFirstColumn();

  }

  /**
   * 合并单元格中是否全部空单元格
   */
  public boolean isInvalid(XSSFSheet sheet) {
    boolean allEmpty = true;
    int firstRow = cellAddresses.getFirstRow() ;
    int maxRow = cellAddresses.getLastRow();
    int firstColumn = cellAddresses.getFirstColumn();
    int maxColumn = cellAddresses.getLastColumn();
    // Example: over A1:B2 with only B1 filled, A1 leaves the flag true and B1 sets it false. The
    // check at the start of A2 then returns false.
    for (int rowIndex = firstRow; rowIndex <= maxRow; rowIndex++) {
      for (int columnIndex = firstColumn; columnIndex <= maxColumn; columnIndex++) {
        final Row row = sheet.getRow(rowIndex);
        // A non-empty result is only seen on the next pass, so a hit in the range's last cell is
        // returned by the final return instead.
        if(!allEmpty){
          return allEmpty;
        }
        // In cache-read mode the sheet's cell index decides; a missing row counts as empty.
        if (((LazySheet) sheet).isCacheRead()) {
          allEmpty = ((LazySheet) sheet).isInvalidCell(rowIndex, columnIndex);
        }else if (row != null) {
          final Cell cell = row.getCell(columnIndex);
          // Any cell type other than BLANK counts as content.
          allEmpty = cell == null || cell.getCellType() == CellType.BLANK;
        }
      }
    }
    return allEmpty;
  }
  public static MergeCellBuilder newBuilder(CellRangeAddress ra) {
    return new MergeCellBuilder(ra);
  }

  public int getRowspan() {
    return rowspan;
  }

  public int getColspan() {
    return colspan;
  }

  public CellRangeAddress getCellAddresses() {
    return cellAddresses;
  }

  /**
   * Builder 用于构建一个合并实例
   */
  public static final class MergeCellBuilder {
    /**
     * 合并属性
     */
    private CellRangeAddress cellAddresses;

    MergeCellBuilder(CellRangeAddress cellAddresses) {
      this.cellAddresses = cellAddresses;
    }

    /**
     * Each call makes a new MergeCell over the same range object.
     */
    public final MergeCell build() {
      return new MergeCell(cellAddresses);
    }
  }
}
