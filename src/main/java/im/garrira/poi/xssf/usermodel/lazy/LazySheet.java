/*
 * Serves a worksheet's cells from raw XML text instead of XMLBeans objects. After the stock read,
 * onDocumentRead either parses a large part into a CacheStore through RWorksheetFactory, or scans
 * the part with StAX, records each cell's offset and length in a SheetDataIndex and keeps the part
 * text in sheetData. getRow then hands out LazyRow objects whose cells come from getCellAt, which
 * cuts a cell's slice from sheetData and maps it with Jackson; cache-route sheets hand out
 * RXSSFRow instead. Shared-formula masters collected by onReadCell serve getSharedFormula, and
 * close drops the text, index and cache.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import com.fasterxml.jackson.core.JsonProcessingException;

import im.garrira.poi.xssf.EPOIConfig;
import im.garrira.poi.xssf.RWorksheetFactory;
import im.garrira.poi.xssf.cache.CacheStore;
import im.garrira.poi.xssf.usermodel.RXSSFRow;
import im.garrira.poi.xssf.usermodel.ct.RCTSheetDataImpl;
import im.garrira.poi.xssf.usermodel.ct.RCTWorksheetImpl;
import im.garrira.poi.xssf.util.ColumnLabel;
import im.garrira.poi.xssf.util.RangeHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ooxml.POIXMLException;
import org.apache.poi.ooxml.POIXMLTypeLoader;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellFormulaType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellSpans;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class LazySheet extends XSSFSheet implements Closeable
{
    /**
     * Rows up to this count, and cells in rows below this index, are never dropped by the
     * blank-row limit in buildCellIndex.
     */
    private static final int MIN_ROW_COUNT = 200;
    /**
     * Part text from its start to the cut-off offset chosen in buildCellIndex; the offsets and
     * lengths in SheetDataIndex are positions in this text.
     */
    private StringBuilder sheetData;
    /**
     * Maps a zero-based row and column to {offset, length} in sheetData, and a row index to its
     * SimpleCTRow; only the index route sets it.
     */
    private SheetDataIndex sheetDataIndex;
    /**
     * Namespace prefix of the worksheet root; getCellAt strips the prefix and its colon from each
     * slice, so Jackson sees unprefixed names such as c and v.
     */
    private String prefix;
    /**
     * Shared-formula masters by si, each with its range starting at the master cell.
     */
    private final Map<Integer, CTCellFormula> sharedFormulas = new ConcurrentHashMap<>();
    /**
     * Set when the sheet went the cache route (RWorksheetFactory, sheet cache, row parser).
     */
    private CacheStore cacheStore;
    /**
     * Non-null only on the cache route; getRow, getPhysicalNumberOfRows, getLastRowNum and
     * isCacheRead all branch on it.
     */
    private RCTSheetDataImpl cacheSheetData;

    public LazySheet()
    {

    }

    public LazySheet(PackagePart part)
    {
        super(part);
    }
    
    @Override
    protected synchronized void onDocumentRead()
    {   
        // The superclass read goes through the read override below and must finish before
        // getCTWorksheet is used for the prefix.
        super.onDocumentRead();
        
        try
        {
            // Runs after the superclass read so the worksheet is available; an error here fails
            // the whole load as POIXMLException.
            // Sheets over EPOIConfig.MAX_MEMORY_SIZE MB are read through RWorksheetFactory into
            // the sheet cache instead of the index.
            // A part read from a stream may not know its size; it is counted then.
            long size = getPackagePart().getSize();
            if (size < 0)
            {
                try (InputStream in = getPackagePart().getInputStream())
                {
                    size = IOUtils.consume(in);
                }
            }
            // Whole megabytes by integer division: with MAX_MEMORY_SIZE 50, a 52,428,800-byte part
            // gives 50 and is indexed, and only a part of 51 MB or more takes the cache route.
            if (size / 1024 / 1024 > EPOIConfig.MAX_MEMORY_SIZE)
            {
                cacheStore = CacheStore.newInstance();
                cacheStore.init();
                cacheStore.setXssfSheet(this);
                // The part is read again from a fresh stream; the cast expects RWorksheetFactory
                // to return an RCTWorksheetImpl.
                cacheSheetData = ((RCTWorksheetImpl) RWorksheetFactory.parse(getPackagePart().getInputStream(),
                        POIXMLTypeLoader.DEFAULT_XML_OPTIONS, cacheStore)).getSheetData();
            }
            else
            {
                buildCellIndex();
            }

            prefix = getCTWorksheet().getDomNode().getPrefix();
        }
        catch (Exception e)
        {
            // Any failure, including I/O or malformed XML met in the scan, aborts the load as
            // POIXMLException.
            throw new POIXMLException("build sheet data error", e);
        }
    }

    /**
     * Returns null for a cell the index lacks; otherwise it cuts and parses the slice on every
     * call, with no caching, and returns a new ReadonlyCTCell.
     */
    public CTCell getCellAt(int row, int column)
    {
        int[] position = null;
        
        try
        {
            position = sheetDataIndex.get(row, column);            
            
            if(position == null){
                return null;
            }
            
            // position holds {offset, length}: a cell indexed at 1200 with length 85 is the text
            // from 1200 up to 1285.
            String xml = sheetData.substring(position[0], position[0] + position[1]);
            if (prefix != null && !prefix.isEmpty())
            {
                // Removes every occurrence of the prefix with its colon, which turns x:c and x:v
                // tags into c and v.
                xml = xml.replace(prefix + ":", "");
            }

            return new ReadonlyCTCell(Helper.mapper.readValue(xml, Cell.class));
        }
        catch(JsonProcessingException e){
            String xml = sheetData.substring(position[0], position[0] + position[1]);
            throw new POIXMLException(String.format("get cell error: [%d, %d], xml: %s", row, column, xml), e);
        }
        catch (Exception e)
        {
            throw new POIXMLException(String.format("get cell error: [%d, %d]", row, column), e);
        }
    }

    /**
     * Only the index entry goes; sheetData keeps the text, and getCellAt then returns null for
     * that place.
     */
    public void removeCellAt(int row,int column)
    {
        sheetDataIndex.remove(row, column);
    }

    public boolean isExistCell(int row, int column)
    {
        if (sheetDataIndex.get(row, column) != null)
            return true;

        return false;
    }

    /**
     * Passes the part through XMLFilterSheetData and an identity Transformer into a byte buffer,
     * then lets the superclass parse that buffer, so the whole filtered part is held in memory
     * meanwhile.
     */
    @Override
    protected void read(InputStream stream) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            XMLReader parser = XMLReaderFactory.createXMLReader();
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            XMLReader xr = new XMLFilterSheetData(parser);
            SAXSource source = new SAXSource(xr, new InputSource(stream));
            StreamResult result = new StreamResult(os);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.transform(source, result);
            InputStream is = new ByteArrayInputStream(os.toByteArray());
            super.read(is);
            is.close();
        } catch(Exception e) {
            // This RuntimeException is raised from super.onDocumentRead, outside the
            // POIXMLException wrap there.
            throw new RuntimeException("read sheet error", e);
        }
    }

    /**
     * A single StAX pass that records each cell late: a cell's slice runs from its own start to
     * the next cell's start or its row's end, so it is stored only when that boundary arrives. A
     * row with no v, f or t descendant counts as blank; past the first MIN_ROW_COUNT rows, blank
     * rows beyond MAX_BLANK_ROW_NUMBER in a run are stored as null, and if no content row follows
     * they go to deleteRowFrom and are left out of sheetData. MAX_BLANK_COL_NUMBER caps runs of
     * empty cells within a row.
     */
    private void buildCellIndex() throws Exception
    {
        SheetDataIndex index = new SheetDataIndex();

        // Start offset and reference of the cell whose slice is still open; they are -1 and null
        // between rows.
        int cellStartOffset = -1;
        String cellLabel = null;
        int rowIndex = -1;
        // Digit count of the current row number, used to strip the row part off a cell reference:
        // row 12 gives 2, so AB12 leaves AB.
        int rowLabelSize = 1;

        int rowCount = 0;
        // One past the column of the previous cell in this row, so a cell without r takes the next
        // column.
        int columnIndex = 0;

        // True from a row's start until the row's first v, f or t element; if it is still true at
        // the row's end, the row was blank.
        boolean rowStarted = false;
        int rowBlankCount = 0;
        // Columns stepped since the last v, f or t in this row; a cell with a value resets it to 0
        // before the next cell is recorded.
        int rowBlankCellCount = 0;

        SimpleCTRow r = null;

        // Offset and row index where the current blank run first passed the limit; both return to
        // -1 when content follows.
        int blankStartOffset = -1;
        int blankStartRow = -1;
        
        XMLInputFactory factory = XMLInputFactory.newFactory();
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);

        XMLStreamReader xmlReader = factory.createXMLStreamReader(getPackagePart().getInputStream());
        while (xmlReader.hasNext())
        {
            switch (xmlReader.next())
            {
                case XMLStreamConstants.START_ELEMENT:
                {
                    String localName = xmlReader.getLocalName();

                    switch (localName)
                    {
                        case "row":
                        {
                            rowBlankCellCount = 0;

                            columnIndex = 0;

                            // parseRow reads only attributes and does not advance the reader.
                            r = parseRow(xmlReader);

                            String rowLabel = xmlReader.getAttributeValue("", "r");
                            // A row without r follows the previous row: after row index 4 it
                            // becomes index 5 with r 6.
                            if (rowLabel == null)
                            {
                                rowIndex++;
                                r.setR(rowIndex + 1);
                                rowLabelSize = String.valueOf(r.getR()).length();
                            }
                            else
                            {
                                rowIndex = Integer.parseInt(rowLabel) - 1;
                                rowLabelSize = rowLabel.length();
                            }

                            rowStarted = true;
                        }
                        break;
                        case "c":
                        {
                            int offset = xmlReader.getLocation().getCharacterOffset();

                            // Records the previous cell now that its end, this cell's start, is
                            // known; a row's first cell has no predecessor, because the previous
                            // row's end reset cellStartOffset.
                            if (cellStartOffset != -1 && cellLabel != null)
                            {
                                // Past the first MIN_ROW_COUNT row indexes, cells are indexed only
                                // while the preceding blank-row run is under MAX_BLANK_ROW_NUMBER.
                                if (rowIndex < MIN_ROW_COUNT || rowBlankCount < EPOIConfig.MAX_BLANK_ROW_NUMBER)
                                {
                                    String columnLabel = cellLabel.substring(0, cellLabel.length() - rowLabelSize);
                                    int column = ColumnLabel.labelToIndex(columnLabel);
                                    // A cell is dropped once too many empty columns precede it,
                                    // unless the index's containsColumn check passes for its
                                    // column.
                                    if (index.containsColumn(column) || rowBlankCellCount < EPOIConfig.MAX_BLANK_COL_NUMBER)
                                    {
                                        index.put(rowIndex, column, cellStartOffset, offset - cellStartOffset);

                                        if (column + 1 > r.getColumnSize())
                                        {
                                            r.setColumnSize(column + 1);
                                        }
                                    }
                                }
                            }

                            int lastColumnIndex = columnIndex;
                            
                            cellStartOffset = offset;

                            cellLabel = xmlReader.getAttributeValue("", "r");
                            // A cell without r is given the reference of the column after the
                            // previous cell.
                            if (cellLabel == null)
                            {
                                cellLabel = RangeHelper.getReference(rowIndex + 1, columnIndex);
                            }
                            else
                            {
                                int[] position = RangeHelper.getPosition(cellLabel);
                                if (position != null && position.length == 2)
                                {
                                    columnIndex = position[1];
                                }
                            }

                            columnIndex = columnIndex + 1;
                            // Adds the columns stepped: after a cell at column index 2, one at
                            // index 5 sets columnIndex to 6 and adds 6 − 3 = 3.
                            rowBlankCellCount += columnIndex - lastColumnIndex;
                        }
                        break;
                        case "v":
                        case "f":
                        // t also matches the text element inside inline strings, so an
                        // inline-string cell counts as content.
                        case "t":
                        {
                            if (localName.equals("f"))
                            {
                                // Only formulas with ref, t and si come back; for those,
                                // parseFormula consumes the text and leaves the reader at the
                                // formula's end element.
                                ReadonlyCTFormula formula = parseFormula(xmlReader);
                                if (formula != null && cellLabel != null)
                                {
                                    onReadCell(cellLabel, formula);
                                }
                            }

                            // The first content in a row marks it non-blank and ends any blank
                            // run, dropping a pending cut point.
                            if (rowStarted)
                            {
                                rowStarted = false;

                                if (blankStartOffset != -1)
                                {
                                    blankStartOffset = -1;
                                    blankStartRow = -1;
                                }
                                if (rowBlankCount != 0)
                                {
                                    rowBlankCount = 0;
                                }
                            }
                            
                            if (rowBlankCellCount != 0)
                            {
                                rowBlankCellCount = 0;
                            }
                        }
                        break;
                    }
                }
                break;
                case XMLStreamConstants.END_ELEMENT:
                    String localName = xmlReader.getLocalName();

                    switch (localName)
                    {
                        case "row":
                        {
                            // the last cell of the row ends where the row ends
                            if (cellStartOffset != -1 && cellLabel != null)
                            {
                                if (rowIndex < MIN_ROW_COUNT || rowBlankCount < EPOIConfig.MAX_BLANK_ROW_NUMBER)
                                {
                                    int offset = xmlReader.getLocation().getCharacterOffset();
                                    String columnLabel = cellLabel.substring(0, cellLabel.length() - rowLabelSize);
                                    int column = ColumnLabel.labelToIndex(columnLabel);
                                    if (index.containsColumn(column) || rowBlankCellCount < EPOIConfig.MAX_BLANK_COL_NUMBER)
                                    {
                                        index.put(rowIndex, column, cellStartOffset, offset - cellStartOffset);

                                        if (column + 1 > r.getColumnSize())
                                        {
                                            r.setColumnSize(column + 1);
                                        }
                                    }
                                }
                            }

                            cellStartOffset = -1;
                            cellLabel = null;

                            if (rowStarted)
                            {
                                rowBlankCount++;
                                
                                // In a run, blank rows up to MAX_BLANK_ROW_NUMBER are kept, and so
                                // is every row within the first MIN_ROW_COUNT; with a limit of 10,
                                // the 11th blank row in a run after the first 200 rows is the
                                // first stored as null.
                                if (rowCount < MIN_ROW_COUNT || rowBlankCount <= EPOIConfig.MAX_BLANK_ROW_NUMBER)
                                {
                                    index.putRow(rowIndex, r);
                                }
                                else
                                {
                                    if (rowBlankCount == EPOIConfig.MAX_BLANK_ROW_NUMBER + 1)
                                    {
                                        // The first row past the limit fixes where sheetData is
                                        // cut if the run lasts to the end of the part.
                                        blankStartOffset = xmlReader.getLocation().getCharacterOffset();
                                        blankStartRow = rowIndex;
                                    }

                                    index.putRow(rowIndex, null);
                                }
                            }
                            else
                            {
                                index.putRow(rowIndex, r);
                            }

                            rowCount++;
                        }
                        break;
                    }

                    break;
            }
        }

        int offset = xmlReader.getLocation().getCharacterOffset();
        
        xmlReader.close();
        
        // A blank run that reached the end of the part is removed from blankStartRow onward.
        if (blankStartRow != -1)
        {
            index.deleteRowFrom(blankStartRow);
        }

        // rowCount includes dropped rows, and rowIndex is the last row element seen, whether it
        // was kept or not.
        index.setRowCount(rowCount);
        index.setLastRowIndex(rowIndex);

        this.sheetDataIndex = index;
        
        this.sheetData = new StringBuilder();

        // Trailing blank rows past the limit are left out of the text as well as the index.
        int readOffset = blankStartOffset == -1 ? offset : blankStartOffset;
        
        // The part is read a third time and decoded as UTF-8, and the StAX offsets are used as
        // positions in the decoded text.
        try (InputStreamReader isr = new InputStreamReader(getPackagePart().getInputStream(), StandardCharsets.UTF_8))
        {
            char[] cbuf = new char[4096];
            int c = -1;
            long readChars = 0;
            // Reads whole 4096-char chunks, so sheetData holds at least readOffset chars (or the
            // whole part) and may run up to 4095 past it; the chunk read after the limit is
            // reached is discarded.
            while(-1 != (c = isr.read(cbuf)) && readChars < readOffset)
            {
                readChars += c;
                
                sheetData.append(cbuf, 0, c);
            }
        }
    }

    /**
     * Copies the row attributes onto a new SimpleCTRow and ignores unknown names; a malformed
     * number throws NumberFormatException, which fails the load through onDocumentRead.
     */
    private static SimpleCTRow parseRow(XMLStreamReader xmlReader)
    {
        SimpleCTRow row = new SimpleCTRow();
        for (int i = 0; i < xmlReader.getAttributeCount(); i++)
        {
            String attributeLocalName = xmlReader.getAttributeLocalName(i);
            String attributeValue = xmlReader.getAttributeValue(i);

            switch (attributeLocalName)
            {
                case "r":
                    row.setR(Long.parseLong(attributeValue));
                    break;
                case "spans":
                    row.xsetSpans(STCellSpans.Factory.newValue(attributeValue));
                    break;
                case "s":
                    row.setS(Long.parseLong(attributeValue));
                    break;
                case "customFormat":
                    row.setCustomFormat(parseBoolean(attributeValue));
                    break;
                case "ht":
                    row.setHt(Double.parseDouble(attributeValue));
                    break;
                case "hidden":
                    row.setHidden(parseBoolean(attributeValue));
                    break;
                case "customHeight":
                    row.setCustomHeight(parseBoolean(attributeValue));
                    break;
                case "outlineLevel":
                    row.setOutlineLevel(Short.parseShort(attributeValue));
                    break;
                case "collapsed":
                    row.setCollapsed(parseBoolean(attributeValue));
                    break;
                case "thickTop":
                    row.setThickTop(parseBoolean(attributeValue));
                    break;
                case "thickBot":
                    row.setThickBot(parseBoolean(attributeValue));
                    break;
                case "ph":
                    row.setPh(parseBoolean(attributeValue));
                    break;

            }

        }

        return row;
    }

    /**
     * Returns a formula only when ref, t and si are all present and reads its text with
     * getElementText; any other formula yields null, and its text is left to the main loop, which
     * does not handle character events.
     */
    private ReadonlyCTFormula parseFormula(XMLStreamReader xmlReader)
    {
        Formula f = new Formula();

        for (int i = 0; i < xmlReader.getAttributeCount(); i++)
        {
            String attributeLocalName = xmlReader.getAttributeLocalName(i);
            String attributeValue = xmlReader.getAttributeValue(i);

            switch (attributeLocalName)
            {
                case "t":
                    f.t = attributeValue;
                    break;
                case "aca":
                    f.aca = attributeValue;
                    break;
                case "ref":
                    f.ref = attributeValue;
                    break;
                case "dt2D":
                    f.dt2D = attributeValue;
                    break;
                case "dtr":
                    f.dtr = attributeValue;
                    break;
                case "del1":
                    f.del1 = attributeValue;
                    break;
                case "del2":
                    f.del2 = attributeValue;
                    break;
                case "r1":
                    f.r1 = attributeValue;
                    break;
                case "r2":
                    f.r2 = attributeValue;
                    break;
                case "ca":
                    f.ca = attributeValue;
                    break;
                case "si":
                    f.si = Long.parseLong(attributeValue);
                    break;
                case "bx":
                    f.bx = attributeValue;
                    break;
            }
        }

        if (f.ref != null && f.t != null && f.si != null)
        {
            try
            {
                f.content = xmlReader.getElementText();
            }
            catch (XMLStreamException e)
            {
                // the formula is kept without its text
            }

            return new ReadonlyCTFormula(f);
        }
        else
        {
            return null;
        }
    }

    /**
     * Keeps the master of a shared formula for getSharedFormula; other formulas are ignored. As in
     * stock POI, a range that starts before the master cell is cut to start at it.
     */
    public void onReadCell(String reference, CTCellFormula formula)
    {
        if (formula.getT() != STCellFormulaType.SHARED || !formula.isSetRef() || formula.getStringValue() == null)
        {
            return;
        }
        CellRangeAddress range = CellRangeAddress.valueOf(formula.getRef());
        CellReference cell = new CellReference(reference);
        CTCellFormula master = CTCellFormula.Factory.newInstance();
        master.setT(STCellFormulaType.SHARED);
        master.setSi(formula.getSi());
        master.setStringValue(formula.getStringValue());
        // A master at B3 with ref A1:B10 is stored with ref B3:B10: rows max(2, 0) to 9 and
        // columns max(1, 0) to 1.
        master.setRef(new CellRangeAddress(Math.max(cell.getRow(), range.getFirstRow()), range.getLastRow(),
                Math.max(cell.getCol(), range.getFirstColumn()), range.getLastColumn()).formatAsString());
        // A later master with the same si replaces the earlier one; si is narrowed from long to
        // int for the key.
        sharedFormulas.put((int) formula.getSi(), master);
    }

    @Override
    public CTCellFormula getSharedFormula(int sid)
    {
        CTCellFormula f = sharedFormulas.get(sid);
        // Falls back to XSSFSheet's own lookup when no master was collected for sid.
        return f != null ? f : super.getSharedFormula(sid);
    }

    /**
     * True when the sheet was read through the sheet cache (large sheets).
     */
    public boolean isCacheRead()
    {
        return cacheSheetData != null;
    }

    /**
     * True when the sheet holds no cell at that place (or the cell was dropped as blank).
     */
    public boolean isInvalidCell(int rowIndex, int columnIndex)
    {
        // getRow yields only RXSSFRow, LazyRow or null, so the cast covers every row it returns.
        XSSFRow row = getRow(rowIndex);
        if (row == null)
        {
            return true;
        }
        return row instanceof RXSSFRow ? ((RXSSFRow) row).isInvalidCell(columnIndex) : ((LazyRow) row).isInvalidCell(columnIndex);
    }

    private static boolean parseBoolean(String value)
    {
        // Unlike Helper.getBoolean it has no null default; its values come from attributes that
        // exist.
        return value.equals("true") || value.equals("1");
    }
    
    @Override
    public XSSFRow getRow(int rowIndex)
    {
        if (cacheSheetData != null)
        {
            // the row map of the cache is keyed by the one-based row number
            return cacheSheetData.getSheetStore().getRowMap().containsKey(rowIndex + 1)
                    ? new RXSSFRow(cacheSheetData.getRowArray(rowIndex + 1), this) : null;
        }

        // Each call builds a new LazyRow; the index may return null for rows that are absent or
        // were dropped.
        SimpleCTRow r = this.sheetDataIndex.getRow(rowIndex);

        if (r == null)
            return null;

        // BLANK is one shared row, so its number is set to the requested row before it is wrapped.
        if (r == SimpleCTRow.BLANK)
        {
            r.setR(rowIndex + 1);
        }
        
        return new LazyRow(r, this);
    }
        
    @Override
    public int getPhysicalNumberOfRows()
    {
        if (cacheSheetData != null)
        {
            return cacheSheetData.sizeOfRowArray();
        }
        // The count of row elements read, including rows later dropped as blank.
        return this.sheetDataIndex.getRowCount();
    }
    
    @Override
    public int getLastRowNum()
    {
        if (cacheSheetData != null)
        {
            SortedMap<Integer, ?> rows = cacheSheetData.getSheetStore().getRowMap();
            // Cache keys are one-based: a last key of 120 gives row index 119.
            return rows.isEmpty() ? -1 : rows.lastKey() - 1;
        }
        return this.sheetDataIndex.getLastRowIndex();
    }

    @Override
    public void close()
    {
        // After close, this sheet can no longer serve rows or cells from the index.
        this.sheetData = null;

        this.sheetDataIndex = null;

        if (cacheStore != null)
        {
            cacheStore.close();
        }
    }
}
