/*
 * Stores the cells of one parsed row element in a sheet cache. Each c child is detached, counted
 * as blank when it has neither a v nor an f child, and otherwise placed at the position parsed
 * from its r attribute.
 */
package im.garrira.poi.xssf.parse.cellparser;

import im.garrira.poi.xssf.EPOIConfig;
import im.garrira.poi.xssf.cache.SheetCacheManger;
import im.garrira.poi.xssf.usermodel.ct.RCTCellImpl;
import im.garrira.poi.xssf.usermodel.lazy.LazySheet;
import im.garrira.poi.xssf.util.RangeHelper;

import org.dom4j.Element;

/**
 * cell<c>标签解析<p>
 *
 * @desc 针对每个<row></row>的解析
 */
public class CellObjectParser {

    private final SheetCacheManger sheetCacheManger;
    // 记录空字段数
    private int blankCellNum = 0;
    private final Element rowElement;

    public CellObjectParser(SheetCacheManger sheetCacheManger, Element rowElement) {
        this.sheetCacheManger = sheetCacheManger;
        this.rowElement = rowElement;
    }


    /**
     * The blank counter runs across the row's cells in order, so with a limit of N the Nth
     * consecutive blank and later ones are dropped until a non-blank cell resets it; cells whose
     * reference gives no position are skipped. Always returns true.
     */
    public boolean parse() {
        for (Element cell : rowElement.elements("c")) {

            // 把当前节点分离父节点，释放对象避免内存溢出
            cell.detach();

            Element v = cell.element("v");
            Element f = cell.element("f");
            if (v == null && f == null) {
                blankCellNum++;
            } else {
                blankCellNum = 0;    // 累计空，重新赋值为0
            }
            // 连续空字段数达到阈值的cell不记录
            if (blankCellNum < EPOIConfig.MAX_BLANK_COL_NUMBER) {
                String attr = cell.attributeValue("r");
                int[] position = RangeHelper.getPosition(attr);
                if (position != null) {
                    // 如果是函数的情况下，需要进行处理
                    RCTCellImpl rctCell = new RCTCellImpl(cell);
                    // Formula cells are also reported through onReadCell, which requires the
                    // cache's sheet to be a LazySheet.
                    if (rctCell.getF() != null) {
                        ((LazySheet) sheetCacheManger.getPoiSheet()).onReadCell(rctCell.getR(), rctCell.getF());
                    }
                    sheetCacheManger.putCell(position[0], position[1], cell);
                }
            }
        }

        return true;
    }

}
