package im.garrira.poi.xssf.streaming;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.model.SharedStringsTable;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.streaming.SheetDataWriter;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Streaming workbook whose sheet writers write a WSXSSFCell from its CTCell, so what is set there
 * (shared-string index, array formula, formula text of an error cell) reaches the sheet XML. Other
 * cells are written as SXSSFWorkbook writes them. Temporary sheet files are not compressed.
 */
public class WSXSSFWorkbook extends SXSSFWorkbook {

    /**
     * Stock cells whose WSXSSFCell handed out its CTCell; each entry is removed when written.
     */
    private final Map<Cell, WSXSSFCell> ctCells = Collections.synchronizedMap(new IdentityHashMap<>());

    public WSXSSFWorkbook(XSSFWorkbook workbook, int rowAccessWindowSize) {
        // The false is SXSSFWorkbook's compress-temp-files flag, so createWriter hands back a
        // plain writer that CellDataWriter can write into directly.
        super(workbook, rowAccessWindowSize, false);
    }

    Map<Cell, WSXSSFCell> getCtCells() {
        return ctCells;
    }

    @Override
    protected SheetDataWriter createSheetDataWriter() throws IOException {
        // SXSSFWorkbook calls this for each new sheet. The shared-strings source is passed on so
        // that stock cells are still written through it as usual.
        return new CellDataWriter(getSharedStringSource());
    }

    private class CellDataWriter extends SheetDataWriter {

        /**
         * Set by createWriter while the super constructor runs, hence no initializer.
         */
        private Writer out;

        CellDataWriter(SharedStringsTable sharedStringsTable) throws IOException {
            super(sharedStringsTable);
        }

        @Override
        public Writer createWriter(File fd) throws IOException {
            // The same writer that super uses for rows and cells is kept, so toXml output lands in
            // place between the row tags.
            out = super.createWriter(fd);
            return out;
        }

        @Override
        public void writeCell(int columnIndex, Cell cell) throws IOException {
            // The entry is removed rather than read, so each handed-out CTCell is written once and
            // flushed cells do not stay in the map. The lookup is by identity, not equals.
            WSXSSFCell wsCell = cell == null ? null : getCtCells().remove(cell);
            if (wsCell == null) {
                super.writeCell(columnIndex, cell);
                return;
            }
            // The reference is built from the row and the passed column, e.g. row index 2, column
            // 1 gives "B3".
            out.write(wsCell.toXml(new CellReference(cell.getRowIndex(), columnIndex).formatAsString()));
        }
    }
}
