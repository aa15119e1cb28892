/*
 * Splits the raw text of one row's cells into per-cell fragments and stores each in the sheet
 * cache at the position given by its r attribute. Input is read in chunks of at most 5000
 * characters: tmpText is the working buffer, and allText begins with the chunk last copied into
 * it, whose length is sheetCellTagLength. A fragment runs from one "<c" to the next, so the buffer
 * is topped up before a fragment is cut, which keeps cells that cross a chunk boundary whole.
 */
package im.garrira.poi.xssf.parse.cellparser;

import im.garrira.poi.xssf.EPOIConfig;
import im.garrira.poi.xssf.cache.SheetCacheManger;
import im.garrira.poi.xssf.util.RangeHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CellTextParser {
    private static final String CELL_REFERENCE_PATTERN = "r=\"([^\"]*)?\"";
    private static final int PARSE_TEXT_MAX_LENGTH = 5000;

    private final SheetCacheManger sheetCacheManger;
    // 记录空字段数
    private int blankCellNum = 0;
    private String cellText;

    public CellTextParser(SheetCacheManger sheetCacheManger, String cellText) {
        this.sheetCacheManger = sheetCacheManger;
        this.cellText = cellText;
    }

    public boolean parse() {
        StringBuilder allText = new StringBuilder(cellText);
        int sheetCellTagLength = Math.min(allText.length(), PARSE_TEXT_MAX_LENGTH);

        StringBuilder tmpText = new StringBuilder(allText.substring(0, sheetCellTagLength));

        int indexOf;
        // 位移一个<c长度 来找匹配
        while ((indexOf = tmpText.indexOf("<c")) != -1) {
            int endIndex;
            String substring = tmpText.substring(indexOf + 2);
            int nextIndexOf = substring.indexOf("<c");
            // No further "<c" in the buffer: if unread text remains, the next chunk is appended
            // and the search repeats; otherwise the fragment runs to the buffer's end.
            if (nextIndexOf == -1) {
                if (allText.length() > sheetCellTagLength) {
                    allText.delete(0, sheetCellTagLength);
                    sheetCellTagLength = Math.min(allText.length(), PARSE_TEXT_MAX_LENGTH);
                    tmpText.append(allText.substring(0, sheetCellTagLength));
                    continue;
                }
                endIndex = tmpText.length();
            } else {
                // 定位到下一个cell的起始位置
                endIndex = nextIndexOf + (indexOf + 2);
            }

            // Example: for the buffer <c r="A1"><v>1</v></c><c r="B1"/>, indexOf is 0, nextIndexOf
            // is 20 in the substring starting at 2, so endIndex is 22 and the fragment is exactly
            // the A1 cell.
            String cellObject = tmpText.substring(indexOf, endIndex);
            // 不含有<v> <f>标签 算空
            boolean cellObjectBlank = !(cellObject.contains("</v>") || cellObject.contains("</f>"));
            if (cellObjectBlank) {
                blankCellNum++;
            } else {
                blankCellNum = 0;    // 累计空，重新赋值为0
            }

            // 连续空字段数 达到阈值 丢掉
            if (blankCellNum < EPOIConfig.MAX_BLANK_COL_NUMBER) {
                // 按r属性定位cell
                Pattern r = Pattern.compile(CELL_REFERENCE_PATTERN);
                Matcher matcher = r.matcher(cellObject);
                // Fragments with no r attribute, or whose reference gives no position, are not
                // stored.
                if (matcher.find()) {
                    String reference = matcher.group(1);
                    int[] position = RangeHelper.getPosition(reference);
                    if (position != null) {
                        sheetCacheManger.putCellText(position[0], position[1], cellObject);
                    }
                }
            }

            // Stopping here happens only once the buffer's last "<c" is reached and allText has
            // no unread remainder left to append.
            if (endIndex == tmpText.length()) {
                // 匹配到文本末尾了
                break;
            }

            // 从匹配的位置之后继续尝试匹配
            tmpText.delete(0, endIndex);

            // 需要重新追加内容进来
            if (tmpText.length() < PARSE_TEXT_MAX_LENGTH) {
                allText.delete(0, sheetCellTagLength);
                sheetCellTagLength = Math.min(allText.length(), PARSE_TEXT_MAX_LENGTH);
                tmpText.append(allText.substring(0, sheetCellTagLength));
            }
        }

        return true;
    }
}
