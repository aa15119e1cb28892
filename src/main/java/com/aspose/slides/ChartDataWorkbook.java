/*
 * Holds the spreadsheet behind a chart's data: it loads a ZIP workbook from a stream or a bundled
 * template, exposes its worksheets and cells, turns references such as Sheet1!$B$2:$B$4 into cells
 * or ranges, and writes the workbook into a ZIP archive. Load and save both branch on the static
 * SpreadsheetLoader.useOpcPackage flag. On the package path, loadFromPackage fills the package,
 * workbook, shared-string and style fields that writePackage later reads. References pass through
 * splitReference, parseCellAddress and the defined-name list, and refreshChartDataArea can add a
 * table range over the cells the chart's series and categories read.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.InvalidDataException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.DOMResourcesUtils;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlDocument;

import java.util.Iterator;

/**
 * The DomObject parent is the owning ChartData, returned by getChartData; the Chart above it is
 * found lazily by getChart.
 */
public class ChartDataWorkbook extends DomObject<ChartData> implements IChartDataWorkbook
{
    /**
     * Adapter over this workbook, created in each constructor before loading starts; clear reaches
     * the data cache through it.
     */
    private ChartDataWorkbookAdapter context;
    /**
     * Cache for getChart; it stays null until a Chart ancestor has been found.
     */
    private Chart chart;

    @Override
    public final IChartDataWorksheetCollection getWorksheets()
    {
        // Returns the collection created during loading; both load paths assign it before any
        // sheet is read.
        return worksheets;
    }

    @Override
    public final IChartCellCollection getCellCollection(String formula, boolean skipHiddenCells)
    {
        // Resolves the formula, creating any sheet it names that is missing, and wraps the cells
        // in a new collection bound to this workbook. Cells come column by column within each
        // range, and hidden ones are dropped when skipHiddenCells is true.
        ChartCellCollection cellCollection = new ChartCellCollection(this);
        cellCollection.addCells(resolveCells(formula, skipHiddenCells, true));
        return cellCollection;
    }

    @Override
    public final IChartDataCell getCell(String worksheetName, int row, int column)
    {
        // Looks the sheet up by exact name and appends one with that name if it is absent, so
        // reading a cell can grow the workbook.
        return getOrCreateWorksheet(worksheetName).getCellTable().getCell(row, column);
    }

    @Override
    public final IChartDataCell getCell(int worksheetIndex, int row, int column)
    {
        // Pads the collection with new sheets so worksheetIndex is valid; with one sheet, index 2
        // adds two sheets before the cell is read.
        ensureWorksheetCount(worksheetIndex);
        return ((ChartDataWorksheet) getWorksheets().get_Item(worksheetIndex)).getCellTable().getCell(row, column);
    }

    @Override
    public final IChartDataCell getCell(int worksheetIndex, String cellName)
    {
        ensureWorksheetCount(worksheetIndex);
        return ((ChartDataWorksheet) getWorksheets().get_Item(worksheetIndex)).getCellTable().getCellByName(cellName);
    }

    @Override
    public final IChartDataCell getCell(int worksheetIndex, String cellName, Object value)
    {
        // Same padding as the other index overloads. The value is written onto the cell before it
        // is returned, so this call both fetches and writes.
        ensureWorksheetCount(worksheetIndex);

        ChartDataCell cell = ((ChartDataWorksheet) getWorksheets().get_Item(worksheetIndex)).getCellTable().getCellByName(cellName);
        cell.setObjectValue(value);

        return cell;
    }

    @Override
    public final IChartDataCell getCell(int worksheetIndex, int row, int column, Object value)
    {
        ensureWorksheetCount(worksheetIndex);

        ChartDataCell cell = ((ChartDataWorksheet) getWorksheets().get_Item(worksheetIndex)).getCellTable().getCell(row, column);
        cell.setObjectValue(value);

        return cell;
    }

    @Override
    public final void clear(int sheetIndex)
    {
        // Only an existing sheet's cell table is cleared; an index at or past the end clears
        // nothing here.
        if (sheetIndex < getWorksheets().size())
            ((ChartDataWorksheet) getWorksheets().get_Item(sheetIndex)).getCellTable().clear();

        getContext().getDataCache().getWorksheetByName(getWorksheets().get_Item(sheetIndex).getName());
    }

    @Override
    public final void calculateFormulas()
    {
        // The flag is raised before formula cells are gathered and reset in the inner finally, so
        // it stays true while any cell calculates and is cleared even when a calculation throws.
        setCalculating(true);

        // Every cell with a formula is collected first, so the walk over the cell tables has
        // finished before any cell is evaluated.
        List<ChartDataCell> caclCells = new List<ChartDataCell>();
        Iterator sheetIterator = getWorksheets().iterator();
        try
        {
            while (sheetIterator.hasNext())
            {
                // Each cell table is walked as three nested levels of sorted lists; only the
                // innermost entries hold ChartDataCell values.
                Iterator rowIterator = ((ChartDataWorksheet) sheetIterator.next()).getCellTable().iterator();
                try
                {
                    while (rowIterator.hasNext())
                    {
                        Iterator columnIterator = ((SortedList) ((KeyValuePair) rowIterator.next()).getValue()).iterator();
                        try
                        {
                            while (columnIterator.hasNext())
                            {
                                Iterator cellIterator = ((SortedList) ((KeyValuePair) columnIterator.next()).getValue()).iterator();
                                try
                                {
                                    while (cellIterator.hasNext())
                                    {
                                        KeyValuePair f = (KeyValuePair) cellIterator.next();
                                        // Cells whose formula is null or empty are left out of
                                        // both passes.
                                        if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(((ChartDataCell) f.getValue()).getFormula())) continue;
                                        caclCells.addItem((ChartDataCell) f.getValue());
                                    }
                                }
                                finally
                                {
                                    // Iterators that implement IDisposable are disposed in a
                                    // finally block even when the walk throws; every iteration in
                                    // this class closes its iterator this way.
                                    if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(cellIterator, IDisposable.class))
                                        ((IDisposable) cellIterator).dispose();
                                }
                            }
                        }
                        finally
                        {
                            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(columnIterator, IDisposable.class))
                                ((IDisposable) columnIterator).dispose();
                        }
                    }
                }
                finally
                {
                    if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(rowIterator, IDisposable.class))
                        ((IDisposable) rowIterator).dispose();
                }
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(sheetIterator, IDisposable.class))
                ((IDisposable) sheetIterator).dispose();
        }

        try
        {
            // All collected cells are first calculated with false, then all again with true; the
            // second pass starts only after every cell has finished its first.
            Iterator firstPass = caclCells.iterator();
            try
            {
                while (firstPass.hasNext())
                {
                    ChartDataCell cell = (ChartDataCell) firstPass.next();
                    cell.calculate(false);
                }
            }
            finally
            {
                if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(firstPass, IDisposable.class))
                    ((IDisposable) firstPass).dispose();
            }

            Iterator secondPass = caclCells.iterator();
            try
            {
                while (secondPass.hasNext())
                {
                    ChartDataCell cell = (ChartDataCell) secondPass.next();
                    cell.calculate(true);
                }
            }
            finally
            {
                if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(secondPass, IDisposable.class))
                    ((IDisposable) secondPass).dispose();
            }
        }
        finally
        {
            setCalculating(false);
        }
    }

    /**
     * Reports the flag that calculateFormulas holds true for the length of its two passes.
     */
    final boolean isCalculating()
    {
        return calculating;
    }

    private boolean calculating;

    final void setCalculating(boolean value)
    {
        calculating = value;
    }

    final ChartDataWorkbookAdapter getContext()
    {
        return context;
    }

    private void setContext(ChartDataWorkbookAdapter value)
    {
        context = value;
    }

    /**
     * getFileExtension maps 1 to .xlsm, 4 to xlsb and any other value to .xlsx; the non-package
     * writer also receives this code.
     */
    final int getFileFormat()
    {
        return fileFormat;
    }

    final void setFileFormat(int value)
    {
        fileFormat = value;
    }

    final NameRegistry getNameRegistry()
    {
        return nameRegistry;
    }

    private final NameRegistry nameRegistry = new NameRegistry();

    final ShapeProperties2 getCalcSettings()
    {
        return calcSettings;
    }

    private final ShapeProperties2 calcSettings = new ShapeProperties2();

    final CellReferenceTable getCellReferences()
    {
        return cellReferences;
    }

    private final CellReferenceTable cellReferences = new CellReferenceTable();
    /**
     * Letter used as the column of the next repaired reference. It is static, so every workbook in
     * the process shares it, and each repair moves it on by one character, 'A' then 'B' and so on.
     */
    private static char repairSuffix = 'A';

    /**
     * Loads from the caller's stream, which is not disposed here. A WarningAbortException from the
     * loader is rethrown as PptxReadException with the original kept as its cause.
     */
    ChartDataWorkbook(IChartData chart, com.aspose.slides.internal.streams.Stream2 stream, com.aspose.slides.internal.blob.BlobManager blobManager, InterruptionToken interruptionToken)
    {
        super((ChartData) chart);
        setContext(new ChartDataWorkbookAdapter(this));

        try
        {
            loadWorkbookStream(stream, blobManager, interruptionToken);
        }
        catch (com.aspose.slides.internal.markup.WarningAbortException e)
        {
            throw new PptxReadException("Workbook reading aborted.", e);
        }
    }

    /**
     * Builds a new workbook from the bundled template.xlsx resource, with default blob options and
     * no interruption. A missing resource throws PptxException, and the resource stream is
     * disposed whether loading succeeds or fails.
     */
    ChartDataWorkbook(IChartData chart)
    {
        super((ChartData) chart);
        setContext(new ChartDataWorkbookAdapter(this));

        com.aspose.slides.internal.streams.Stream2 stream = DOMResourcesUtils.getResourceStream("template.xlsx");
        try
        {
            if (stream == null)
                throw new PptxException("Aspose.Slides.dll is broken.");

            loadWorkbookStream(stream, new com.aspose.slides.internal.blob.BlobManager(com.aspose.slides.internal.blob.BlobOptions.DEFAULT), InterruptionToken.getNone());
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    private void loadWorkbookStream(com.aspose.slides.internal.streams.Stream2 stream, com.aspose.slides.internal.blob.BlobManager blobManager, InterruptionToken interruptionToken)
    {
        // A stream at position 0 is used as is. Otherwise a seekable stream is rewound, while a
        // non-seekable one is copied from its current position onward, so bytes before that
        // position never reach the loader.
        if (stream.getPosition() != 0)
        {
            if (!stream.canSeek())
            {
                // non-seekable stream:
                // copy to memory, then seek.
                byte[] buf = new byte[4096];
                com.aspose.slides.internal.streams.MemoryStream2 ms = new com.aspose.slides.internal.streams.MemoryStream2((int) 0);
                while (true)
                {
                    // The copy ends when read returns 0, reusing one 4096-byte buffer for every
                    // chunk.
                    int len = stream.read(buf, 0, buf.length);
                    if (len == 0)
                        break;
                    ms.write(buf, 0, len);
                }
                ms.seek(0, 0);
                stream = ms;
            }
            else
            {
                stream.seek(0, 0);
            }
        }

        com.aspose.slides.internal.streams.Stream2 ios = stream;

        // Peeks at the first byte to choose the format, then seeks back one byte from the current
        // position so the chosen loader starts at the first byte.
        byte fileFormat = (byte) stream.readByte();
        stream.seek(-1, 1);

        // Only a first byte of 0x50 is accepted; any other first byte throws
        // InvalidOperationException.
        if (fileFormat == 0x50)
        {
            //PK
            if (SpreadsheetLoader.useOpcPackage)
            {
                loadFromPackage(new OpcPackage(ios, false));
            }
            else
            {
                worksheets = new ChartDataWorksheetCollection(this);
                sharedStringTable = new SharedStringTable(this);
                new SpreadsheetLoader().load(this, ios, blobManager, interruptionToken);
            }
        }
        else
        {
            throw new InvalidOperationException("Unsupported workbook file format");
        }
    }

    final void saveWorkbook(com.aspose.slides.internal.streams.Stream2 dstStream)
    {
        // Both branches fill a fresh archive and copy it to dstStream, and the archive is disposed
        // in finally even when writing fails. writePackage reads workbookPackage, relationships
        // and workbookElement, which in this class only loadFromPackage assigns.
        com.aspose.slides.internal.archive.ZipArchive zipArchive = new com.aspose.slides.internal.archive.ZipArchive();
        try
        {
            if (SpreadsheetLoader.useOpcPackage)
            {
                writePackage(new ResourceNameMap(zipArchive, null));
                zipArchive.saveTo(dstStream);
            }
            else
            {
                new WorkbookZipWriter().write(this, zipArchive, getFileFormat());
                zipArchive.saveTo(dstStream);
            }
        }
        finally
        {
            zipArchive.dispose();
        }
    }

    final String getFileExtension()
    {
        if (getFileFormat() == 1)
            return ".xlsm";
        else if (getFileFormat() == 4)
            return "xlsb";
        else
            return ".xlsx";
    }

    /**
     * Hands out a fresh cell on the AUTO_DATA sheet, creating the sheet on first use. Cell A1
     * keeps the row last handed out and A2 the current column; data cells start at column 1, so
     * the two counters in column A are never handed out. First call: A1 and A2 are empty, so row 0
     * and column 1 give B1, and A1 = 0, A2 = 1 are stored; the next call gives B2.
     */
    final ChartDataCell allocateAutoDataCell()
    {
        final String FirstRowCell = "A1";
        final String FirstColCell = "A2";
        final String AutoName = "AUTO_DATA";

        int nextRow = 0, nextCol = 1;
        String sheetName = AutoName;

        ChartDataWorksheet autoSheet = worksheets.getWorksheetByName(sheetName);
        if (autoSheet == null)
            autoSheet = worksheets.addWorksheet(sheetName);

        {
            ChartDataCell cell = autoSheet.getCellTable().getCellByName(FirstRowCell);
            if (cell.getValue() != null)
                nextRow = cell.getIntValue() + 1;
        }

        {
            ChartDataCell cell = autoSheet.getCellTable().getCellByName(FirstColCell);
            if (cell.getValue() != null)
                nextCol = cell.getIntValue();
        }

        // Past row 65535 the counter wraps to row 0 of the next column; once column 255 or beyond
        // is reached no cell is left and InvalidOperationException is thrown.
        if (nextRow > 65535) // we reached limit of worksheet :(
        {
            if (nextCol >= 255) // all cell have used
                throw new InvalidOperationException("You reached the limit of worksheet, but you are able to " +
                    "add data using ChartDataWorkbook.GetCell method");

            nextRow = 0;
            nextCol += 1;
        }

        // The counters are stored before the cell is fetched, so a later call skips this cell even
        // if the caller never fills it.
        autoSheet.getCellTable().getCellByName(FirstRowCell).setIntValue(nextRow);
        autoSheet.getCellTable().getCellByName(FirstColCell).setIntValue(nextCol);

        return autoSheet.getCellTable().getCell(nextRow, nextCol);
    }

    /**
     * Linear search by exact name, with the first match winning when names repeat; on a miss a new
     * sheet is appended and then given the name.
     */
    final ChartDataWorksheet getOrCreateWorksheet(String sheetName)
    {
        ChartDataWorksheet worksheet = null;
        Iterator worksheetIterator = getWorksheets().iterator();
        try
        {
            while (worksheetIterator.hasNext())
            {
                ChartDataWorksheet ws = (ChartDataWorksheet) worksheetIterator.next();
                if (com.aspose.slides.ms.System.StringUtil.areEqual(ws.getName(), sheetName))
                {
                    worksheet = ws;
                    break;
                }
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(worksheetIterator, IDisposable.class))
                ((IDisposable) worksheetIterator).dispose();
        }

        if (worksheet == null)
        {
            worksheet = worksheets.addWorksheet();
            worksheet.setName(sheetName);
        }

        return worksheet;
    }

    /**
     * Null or empty names are ignored. A repeated name is appended again, and findDefinedName
     * returns the first entry added.
     */
    final void addDefinedName(String name, String referenceFormula)
    {
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(name))
        {
            KeyValuePair<String, String> definedName = new KeyValuePair<String, String>(name, referenceFormula);

            definedNames.addItem(definedName.Clone());
        }
    }

    /**
     * Turns each range from splitReferenceRanges into cells. With createWorksheet false a range
     * naming an unknown sheet is skipped; with true that sheet is created. Cells go column by
     * column, so A1:B2 yields A1, A2, B1, B2, and hidden cells are skipped only when
     * ignoreHiddenCells is set.
     */
    final List<ChartDataCell> resolveCells(String formula, boolean ignoreHiddenCells, boolean createWorksheet)
    {
        List<ChartDataCell> ret = new List<ChartDataCell>();

        Iterator rangeIterator = splitReferenceRanges(formula).iterator();
        try
        {
            while (rangeIterator.hasNext())
            {
                CellRange2 cellRange = (CellRange2) rangeIterator.next();
                ChartDataWorksheet ws = createWorksheet ? getOrCreateWorksheet(cellRange.getSheetName())
                    : worksheets.getWorksheetByName(cellRange.getSheetName());

                if (ws == null)
                    continue;

                for (int i = cellRange.getStartColumn(); i <= cellRange.getEndColumn(); i++)
                {
                    for (int j = cellRange.getStartRow(); j <= cellRange.getEndRow(); j++)
                    {
                        // getCell takes the row first, so j is the row and i the column here.
                        ChartDataCell cell = ws.getCellTable().getCell(j, i);

                        if (cell.isHidden() && ignoreHiddenCells)
                            continue;

                        ret.addItem(cell);
                    }
                }
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(rangeIterator, IDisposable.class))
                ((IDisposable) rangeIterator).dispose();
        }

        return ret;
    }

    /**
     * Splits the formula at commas and semicolons and parses each part as sheet!cell or
     * sheet!start:end. Parts that splitReference rejects, or whose address parseCellAddress
     * rejects, are dropped. Example: Sheet1!$B$2:$B$4 gives one range on Sheet1 with column 1 to 1
     * and row 1 to 3, all zero-based.
     */
    final List<CellRange2> splitReferenceRanges(String formula)
    {
        List<CellRange2> refs = new List<CellRange2>();
        String[] values = com.aspose.slides.ms.System.StringUtil.split(formula, new char[]{',', ';'}, (short) 1);
        for (int i = 0; i < values.length; i++)
        {
            String range = values[i];

            String sheetName = null;
            String cellRef = null;

            String[] sheetNameTemp = new String[] {sheetName};
            String[] cellRefTemp = new String[] {cellRef};

            boolean success = splitReference(range, sheetNameTemp, cellRefTemp);

            sheetName = sheetNameTemp[0];
            cellRef = cellRefTemp[0];

            // Cell parts that start with '#' and end with '!', as spreadsheet error values such as
            // #REF! do, are dropped.
            if (!success || (cellRef.length() > 0 && cellRef.charAt(0) == '#' && cellRef.charAt(cellRef.length() - 1) == '!'))
                continue;

            // A cell part that matches a defined name is replaced by that name's formula, and the
            // method returns that result at once, so ranges from earlier parts and any later parts
            // are not included.
            String named = findDefinedName(cellRef);
            if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(named))
            {
                String names[] = com.aspose.slides.ms.System.StringUtil.split(cellRef, new char[]{':'}, (short) 1);

                int startX, startY;
                int endX, endY;

                // With a colon the first two pieces give the corners, and either one failing to
                // parse drops the whole part.
                if (names.length > 1)
                {
                    int[] startXTemp = {startX = 0};
                    int[] startYTemp = {startY = 0};
                    int[] endXTemp = {endX = 0};
                    int[] endYTemp = {endY = 0};

                    if (!parseCellAddress(names[0], startXTemp, startYTemp) || !parseCellAddress(names[1], endXTemp,
                        endYTemp))
                        continue;

                    startX = startXTemp[0];
                    startY = startYTemp[0];
                    endX = endXTemp[0];
                    endY = endYTemp[0];
                }
                else
                {
                    // A single address becomes a one-cell range whose start and end are equal.
                    int[] startXTemp = {startX = 0};
                    int[] startYTemp = {startY = 0};

                    if (!parseCellAddress(cellRef, startXTemp, startYTemp))
                        continue;

                    startX = startXTemp[0];
                    startY = startYTemp[0];

                    endX = startX;
                    endY = startY;
                }

                // Arguments go in as start column, end column, start row, end row.
                refs.addItem(new CellRange2(sheetName, startX, endX, startY, endY));
            }
            else
            {
                return splitReferenceRanges(named);
            }
        }

        return refs;
    }

    /**
     * Resolves references[0] and swaps in a synthetic reference when it cannot hold pointsCount
     * points: when a range repeats, when nothing resolves, or when the ranges fall short. Each
     * range adds the larger of its row count and column count to the total. references is a
     * one-element array so the new formula reaches the caller.
     */
    final List<CellRange2> resolveRangesWithRepair(long pointsCount, String[] references)
    {

        String sheetName = null;
        String cellRef = null;

        List<CellRange2> refere = new List<CellRange2>();
        boolean inc = hasDuplicateRanges(references[0]);

        refere = splitReferenceRanges(references[0]);
        String[] splited = new String[] {sheetName};
        String[] crf = new String[] {cellRef};
        splitReference(references[0], splited, crf);
        sheetName = splited[0];
        cellRef = crf[0];

        int resRange = 0;
        Iterator rangeIterator = refere.iterator();
        try
        {
            while (rangeIterator.hasNext())
            {
                CellRange2 range = (CellRange2) rangeIterator.next();
                resRange +=
                    com.aspose.slides.ms.System.MathHelper.max(range.getRowCount(), range.getColumnCount());
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(rangeIterator, IDisposable.class))
                ((IDisposable) rangeIterator).dispose();
        }

        // pointsCount is compared as an unsigned 32-bit value. Repair example: suffix 'A' and 5
        // points give Repared!$A$1:$A$5, which is parsed again into one range of column 0, rows 0
        // to 4.
        if (inc || refere.size() == 0 || resRange < (pointsCount & 0xFFFFFFFFL))
        {
            final String PrefixNewRes = "Repared";
            final String postFix = "$";
            final String RangeMiddle = "$1:$";
            String rangerRes = com.aspose.slides.ms.System.StringUtil
                .concatValues(postFix, repairSuffix, RangeMiddle, repairSuffix, postFix,
                    com.aspose.slides.ms.System.IntegerUtil.uintToString(pointsCount));

            references[0] = com.aspose.slides.ms.System.StringUtil.concat(PrefixNewRes, "!", rangerRes);
            refere = splitReferenceRanges(references[0]);
            if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(cellRef))
            {
                addDefinedName(cellRef, references[0]);
            }

            // Moves the shared suffix on so the next repair, in this or any other workbook, uses
            // the next letter.
            repairSuffix++;
        }

        return refere;
    }

    /**
     * Compares the comma- or semicolon-separated parts as exact strings: S!A1:A3,S!A1:A3 is a
     * duplicate, S!A1,S!A1 is not, and S!A1:A3 against S!$A$1:$A$3 is not either.
     */
    private boolean hasDuplicateRanges(String formula)
    {
        String[] values = com.aspose.slides.ms.System.StringUtil.split(formula, new char[]{',', ';'}, (short) 1);


        List<String> vls = new List<String>();

        for (int i = 0; i < values.length; i++)
        {
            // only a repeated range (one containing ':') counts as a duplicate
            if (com.aspose.slides.ms.System.StringUtil.indexOf(values[i], ":") >= 0 && vls.containsItem(values[i]))
                return true;

            vls.addItem(values[i]);
        }

        return false;
    }

    /**
     * Uses the string cache's point count as the number of points to cover; the formula, repaired
     * or not, is written back only when at least one range results.
     */
    final List<CellRange2> resolveSeriesRanges(com.aspose.slides.internal.odf.StrRefContent strRef)
    {
        List<CellRange2> ranges0 = new List<CellRange2>();

        long pointsCount = strRef.getStringCache().getPointCount().getValue();

        String[] references = new String[] {strRef.getFormula()};
        List<CellRange2> ret = resolveRangesWithRepair(pointsCount, references);

        if (ret.size() > 0)
            strRef.setFormula(references[0]);

        return ret;
    }

    /**
     * Same as resolveSeriesRanges, but the point count comes from the number cache of the
     * reference.
     */
    final List<CellRange2> resolveCategoryRanges(com.aspose.slides.internal.odf.NumRef numRef)
    {
        List<CellRange2> ranges0 = new List<CellRange2>();

        long pointsCount = numRef.getNumberCache().getPointCount().getValue();

        String[] references = new String[] {numRef.getFormula()};
        List<CellRange2> ret = resolveRangesWithRepair(pointsCount, references);

        if (ret.size() > 0)
            numRef.setFormula(references[0]);

        return ret;
    }

    /**
     * Checks the parts in order: unsplittable parts are skipped, a part naming a defined name
     * returns the answer for that name's formula at once, and a part whose sheet is missing
     * returns false. Only the sheet is checked, not the address, and a formula with no checkable
     * part, an empty one included, gives true.
     */
    final boolean referencesExist(String formula)
    {
        String[] values = com.aspose.slides.ms.System.StringUtil.split(formula, new char[]{',', ';'}, (short) 1);
        for (int i = 0; i < values.length; i++)
        {
            String temp = values[i];

            String sheetName = null;
            String cellRef = null;

            String[] sheetNameTemp = new String[] {sheetName};
            String[] cellRefTemp = new String[] {cellRef};

            boolean success = splitReference(temp, sheetNameTemp, cellRefTemp);

            sheetName = sheetNameTemp[0];
            cellRef = cellRefTemp[0];

            if (!success)
                continue;

            String named = findDefinedName(cellRef);
            if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(named))
                return referencesExist(named);
            else if (worksheets.getWorksheetByName(sheetName) == null)
                return false;
        }

        return true;
    }

    /**
     * Scans the defined names in insertion order and returns the formula of the first entry whose
     * name is equal, or null when none is.
     */
    private String findDefinedName(String name)
    {
        Iterator nameIterator = definedNames.iterator();
        try
        {
            while (nameIterator.hasNext())
            {
                KeyValuePair kvp = (KeyValuePair) nameIterator.next();
                if (com.aspose.slides.ms.System.StringUtil.areEqual((String) kvp.getKey(), name))
                    return (String) kvp.getValue();
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(nameIterator, IDisposable.class))
                ((IDisposable) nameIterator).dispose();
        }

        return null;
    }

    /**
     * Appends sheets until sheetIndex is in range: with one sheet and index 3, needCount = 3 - 0 =
     * 3, giving four sheets. An index already in range adds nothing.
     */
    private IChartDataWorksheet ensureWorksheetCount(int sheetIndex)
    {
        if (sheetIndex > getWorksheets().size() - 1)
        {
            int needCount = sheetIndex - (getWorksheets().size() - 1);
            for (int i = 0; i < needCount; i++)
                worksheets.addWorksheet();
        }

        return getWorksheets().get_Item(sheetIndex);
    }

    /**
     * Adds a table range over the cells the chart reads on its data sheet. Nothing is added when
     * the chart links to external data, no data sheet is found, the bounds span no more than one
     * row or one column, the sheet already has table parts, or an existing table range passes the
     * test below.
     */
    final void refreshChartDataArea()
    {
        if (getChartData() != null && getChartData().getChartSpace().getExternalData().getRelationshipId() != null)
            return;

        ChartDataWorksheet ws = null;
        ws = findDataWorksheet(getChartData());

        int minX = 0, minY = 0, maxX = 0, maxY = 0;

        int[] minXTemp = new int[] {minX};
        int[] minYTemp = new int[] {minY};
        int[] maxXTemp = new int[] {maxX};
        int[] maxYTemp = new int[] {maxY};

        // Bounds come back through one-element arrays. For data spanning B1:D5 they are minX 1,
        // maxX 3, minY 0 and maxY 4, so both spans are positive and the method goes on.
        computeDataBounds(minXTemp, minYTemp, maxXTemp, maxYTemp);

        minX = minXTemp[0];
        minY = minYTemp[0];
        maxX = maxXTemp[0];
        maxY = maxYTemp[0];

        if (ws == null)
            return;

        // Spans of zero also cover the case where computeDataBounds found no data, since it then
        // reports all four bounds as 0.
        if (maxX - minX <= 0 || maxY - minY <= 0)
            return;

        if (ws.getSheetPart().getTableParts() == null)
        {
            boolean hasAreas = false;

            Iterator rangeIterator = ws.getTableRanges().iterator();
            try
            {
                while (rangeIterator.hasNext())
                {
                    TableRange range = (TableRange) rangeIterator.next();
                    // Any existing range for which one of these four comparisons holds counts as
                    // present and ends the scan.
                    if (range.getStartCol() <= maxX || range.getEndCol() >= minX || range.getStartRow() <= maxY
                        || range.getEndRow() >= maxY)
                    {
                        hasAreas = true;
                        break;
                    }
                }
            }
            finally
            {
                if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(rangeIterator, IDisposable.class))
                    ((IDisposable) rangeIterator).dispose();
            }

            if (!hasAreas)
            {
                // Series names are checked before the range is added, so repeated names throw
                // InvalidDataException and the sheet gets no new range.
                validateSeriesNames();

                // The new range spans the zero-based columns minX to maxX and rows minY to maxY.
                TableRange tot = ws.getTableRanges().addRange();
                tot.setStartCol(minX);
                tot.setEndCol(maxX);
                tot.setStartRow(minY);
                tot.setEndRow(maxY);
            }
        }
    }

    /**
     * Picks the sheet from the first point of the first series, trying its value, X value, Y value
     * and bubble size in that order and taking the first whose source type is 0 and that has a
     * cell. Only the size-value and type-81 checks read the chart argument; the rest read
     * getChartData(). No series or no points gives null.
     */
    final ChartDataWorksheet findDataWorksheet(ChartData chart)
    {
        if (getChartData().getSeries().size() <= 0)
            return null;

        ChartDataPointCollection pts = (ChartDataPointCollection) getChartData().getSeries().get_Item(0).getDataPoints();
        if (pts.size() <= 0)
            return null;

        if (pts.getDataSourceTypeForValues() == 0 && pts.get_Item(0).getValue().getAsCell() != null)
        {
            return (ChartDataWorksheet) pts.get_Item(0).getValue().getAsCell().getChartDataWorksheet();
        }

        if (pts.getDataSourceTypeForXValues() == 0 && pts.get_Item(0).getXValue().getAsCell() != null)
        {
            return (ChartDataWorksheet) pts.get_Item(0).getXValue().getAsCell().getChartDataWorksheet();
        }

        if (pts.getDataSourceTypeForYValues() == 0 && pts.get_Item(0).getYValue().getAsCell() != null)
        {
            return (ChartDataWorksheet) pts.get_Item(0).getYValue().getAsCell().getChartDataWorksheet();
        }

        if (pts.getDataSourceTypeForBubbleSizes() == 0 && pts.get_Item(0).getBubbleSize().getAsCell() != null)
        {
            return (ChartDataWorksheet) pts.get_Item(0).getBubbleSize().getAsCell().getChartDataWorksheet();
        }

        if (ChartTypeCharacterizer.usesSizeValues(chart.getSeries().get_Item(0).getType()))
        {
            return (ChartDataWorksheet) pts.get_Item(0).getSizeValue().getAsCell().getChartDataWorksheet();
        }

        if (chart.getSeries().get_Item(0).getType() == 81)
        {
            return (ChartDataWorksheet) pts.get_Item(0).getColorValue().getAsCell().getChartDataWorksheet();
        }

        return null;
    }

    /**
     * Each bound starts at the opposite int extreme so the first cell sets all four; any bound
     * that no cell touched is then set to 0.
     */
    final void computeDataBounds(int[] minXP, int[] minYP, int[] maxXP, int[] maxYP)
    {
        minYP[0] = Integer.MAX_VALUE;
        minXP[0] = Integer.MAX_VALUE;
        maxYP[0] = Integer.MIN_VALUE;
        maxXP[0] = Integer.MIN_VALUE;

        // If any series names its cells with source type 0 yet has no name cells, no bounds are
        // gathered at all and all four results end up 0.
        boolean hasData = true;
        Iterator seriesIterator = getChartData().getSeries().iterator();
        try
        {
            while (seriesIterator.hasNext())
            {
                ChartSeries series = (ChartSeries) seriesIterator.next();
                if (series.getName().getDataSourceType() == 0
                    && series.getName().getAsCells().getCount() == 0)
                {
                    hasData = false;
                    break;
                }
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(seriesIterator, IDisposable.class))
                ((IDisposable) seriesIterator).dispose();
        }

        if (hasData)
        {
            accumulateCategoryBounds(minXP, minYP, maxXP, maxYP);
            accumulateSeriesBounds(minXP, minYP, maxXP, maxYP);
        }

        if (minXP[0] == Integer.MAX_VALUE)
            minXP[0] = 0;
        if (minYP[0] == Integer.MAX_VALUE)
            minYP[0] = 0;
        if (maxXP[0] == Integer.MIN_VALUE)
            maxXP[0] = 0;
        if (maxYP[0] == Integer.MIN_VALUE)
            maxYP[0] = 0;

        return;
    }

    /**
     * Adds every grouping level of every category, but only for category collections that use
     * cells; secondary categories count only when the chart uses them.
     */
    private void accumulateCategoryBounds(int[] minXP, int[] minYP, int[] maxXP, int[] maxYP)
    {
        IChartData chart = getChartData();

        if (chart.getCategories().getUseCells())
        {
            Iterator categoryIterator = chart.getCategories().iterator();
            try
            {
                while (categoryIterator.hasNext())
                {
                    ChartCategory category = (ChartCategory) categoryIterator.next();
                    // Each category is indexed up to the collection's grouping level count.
                    for (int i = 0; i < chart.getCategories().getGroupingLevelCount(); i++)
                    {
                        expandBounds(category.getGroupingLevels().get_Item(i), minXP, minYP, maxXP, maxYP);
                    }
                }
            }
            finally
            {
                if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(categoryIterator, IDisposable.class))
                    ((IDisposable) categoryIterator).dispose();
            }
        }

        if (chart.getUseSecondaryCategories() && chart.getSecondaryCategories().getUseCells())
        {
            Iterator secondaryIterator = chart.getSecondaryCategories().iterator();
            try
            {
                while (secondaryIterator.hasNext())
                {
                    ChartCategory category = (ChartCategory) secondaryIterator.next();
                    for (int i = 0; i < chart.getSecondaryCategories().getGroupingLevelCount(); i++)
                    {
                        expandBounds(category.getGroupingLevels().get_Item(i), minXP, minYP, maxXP, maxYP);
                    }
                }
            }
            finally
            {
                if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(secondaryIterator, IDisposable.class))
                    ((IDisposable) secondaryIterator).dispose();
            }
        }
    }

    /**
     * Records, for each series whose name has source type 0, the name and the workbook address of
     * its cells. A later series with the same non-empty name but a different address throws
     * InvalidDataException, while one with the same name and address passes. Only the first
     * address seen for a name is kept.
     */
    private void validateSeriesNames()
    {
        Dictionary<String, String> seriesNames = new Dictionary<String, String>();

        Iterator seriesIterator = getChartData().getSeries().iterator();
        try
        {
            while (seriesIterator.hasNext())
            {
                ChartSeries ser = (ChartSeries) seriesIterator.next();
                if (ser.getName().getDataSourceType() == 0)
                {
                    String name = ser.getName().toString();
                    String address = ser.getName().getCellsAddressInWorkbook();

                    if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(name) && seriesNames.containsKey(name)
                        && !com.aspose.slides.ms.System.StringUtil.areEqual(seriesNames.get_Item(name), address))
                    {
                        // for pie chart series names may be same for different pies
                        if (!(com.aspose.slides.ms.System.StringUtil.areEqual(address, seriesNames.get_Item(name)) && ChartTypeCharacterizer.isChartTypePie(ser.getType())))

                            // Series names must be unique.
                            throw new InvalidDataException(com.aspose.slides.ms.System.StringUtil.concat("Chart series names must be unique. More than one series named as \"",
                                ser.getName().toString(), "\"."));
                    }
                    else if (!seriesNames.containsKey(name))
                    {
                        seriesNames.addItem(name, address);
                    }
                }
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(seriesIterator, IDisposable.class))
                ((IDisposable) seriesIterator).dispose();
        }
    }

    /**
     * For each series, widens the bounds by its name cells when the name has source type 0, and by
     * each point's value, X value, Y value and bubble size cells, each kind only when the series'
     * point collection gives it source type 0.
     */
    private void accumulateSeriesBounds(int[] minXP, int[] minYP, int[] maxXP, int[] maxYP)
    {
        Dictionary<Object, ChartSeries> dic = new Dictionary<Object, ChartSeries>();

        Iterator seriesIterator = getChartData().getSeries().iterator();
        try
        {
            while (seriesIterator.hasNext())
            {
                ChartSeries series = (ChartSeries) seriesIterator.next();

                if (series.getName().getDataSourceType() == 0)
                {
                    Iterator nameCellIterator = series.getName().getAsCells().iterator();
                    try
                    {
                        while (nameCellIterator.hasNext())
                        {
                            ChartDataCell dataCell = (ChartDataCell) nameCellIterator.next();
                            expandBounds(dataCell, minXP, minYP, maxXP, maxYP);
                        }
                    }
                    finally
                    {
                        if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(nameCellIterator, IDisposable.class))
                            ((IDisposable) nameCellIterator).dispose();
                    }
                }

                Iterator pointIterator = series.getDataPoints().iterator();
                try
                {
                    while (pointIterator.hasNext())
                    {
                        IChartDataPoint point = (IChartDataPoint) pointIterator.next();

                        if (series.getDataPoints().getDataSourceTypeForValues() == 0)
                            expandBounds(point.getValue().getAsCell(), minXP, minYP, maxXP, maxYP);

                        if (series.getDataPoints().getDataSourceTypeForXValues() == 0)
                            expandBounds(point.getXValue().getAsCell(), minXP, minYP, maxXP, maxYP);

                        if (series.getDataPoints().getDataSourceTypeForYValues() == 0)
                            expandBounds(point.getYValue().getAsCell(), minXP, minYP, maxXP, maxYP);

                        if (series.getDataPoints().getDataSourceTypeForBubbleSizes() == 0)
                            expandBounds(point.getBubbleSize().getAsCell(), minXP, minYP, maxXP, maxYP);
                    }
                }
                finally
                {
                    if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(pointIterator, IDisposable.class))
                        ((IDisposable) pointIterator).dispose();
                }
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(seriesIterator, IDisposable.class))
                ((IDisposable) seriesIterator).dispose();
        }
    }

    /**
     * Widens the bounds to take in the cell's column as X and row as Y; a null cell is ignored.
     * From the starting extremes, a cell at row 4, column 2 sets minX = maxX = 2 and minY = maxY =
     * 4.
     */
    private static void expandBounds(IChartDataCell cell, int[] minXP, int[] minYP, int[] maxXP, int[] maxYP)
    {
        if (cell == null)
            return;

        if (cell.getColumn() < minXP[0])
            minXP[0] = cell.getColumn();

        if (cell.getRow() < minYP[0])
            minYP[0] = cell.getRow();

        if (cell.getColumn() > maxXP[0])
            maxXP[0] = cell.getColumn();

        if (cell.getRow() > maxYP[0])
            maxYP[0] = cell.getRow();

        return;
    }

    final ChartData getChartData()
    {
        return parent;
    }

    /**
     * Finds a Chart ancestor of the chart data once and caches it; when none is found the field
     * stays null and the search runs again on the next call.
     */
    final Chart getChart()
    {
        if (chart == null)
        {
            Chart[] chartTemp = new Chart[] {chart};

            ComponentResolver.findParent(Chart.class, parent, chartTemp);

            chart = chartTemp[0];
        }
        return chart;
    }

    /**
     * Splits a trimmed address at its trailing run of digits: the front, with '$' and spaces
     * stripped from its ends and upper-cased, gives the column letters, the rest the row. Letters
     * count in base 26 with A = 1, and both results are made zero-based. Example: $B$12 gives
     * column 2 - 1 = 1 and row 12 - 1 = 11; AA3 gives 26 + 1 - 1 = 26 and row 2.
     */
    static boolean parseCellAddress(String address, int[] col, int[] row)
    {
        address = com.aspose.slides.ms.System.StringUtil.trim(address);

        int i = address.length() - 1;
        for (; i >= 0 && com.aspose.slides.ms.System.CharUtil.isDigit(address.charAt(i)); i--)
            ;

        i++;

        String colLetters = com.aspose.slides.ms.System.StringUtil.toUpper(com.aspose.slides.ms.System.StringUtil.trimChars(com.aspose.slides.ms.System.StringUtil.substring(address,
            0, i), '$', ' '));
        String rowDigits = com.aspose.slides.ms.System.StringUtil.substring(address, i, address.length() - i);

        col[0] = 0;

        for (i = 0; i < colLetters.length(); i++)
        {
            int digit = (colLetters.charAt(i) - 'A');
            col[0] += com.aspose.slides.internal.runtime.TypeChecks.toInt32(com.aspose.slides.ms.System.MathHelper.pow(26.0,
                colLetters.length() - i - 1.0) * (digit + 1), 14);
        }

        // The letter sum is one-based, so the decrement makes it zero-based; with no letters it
        // becomes -1.
        col[0]--;

        int rowDigitInt = 0;
        if (rowDigits.length() > 0)
        {
            boolean parsingNegative = rowDigits.charAt(0) == '-';

            i = parsingNegative ? 1 : 0;

            while (i < rowDigits.length())
            {
                char digit = rowDigits.charAt(i);
                if (digit < '0' || digit > '9')
                {
                    rowDigitInt = 0;
                    break;
                }

                rowDigitInt = rowDigitInt * 10 + digit - '0';

                i++;
            }

            if (parsingNegative)
                rowDigitInt *= -1;
        }

        // The row text is one-based; with no digits the row becomes -1. col and row are written
        // even when the address fails, and success needs both letters and digits.
        row[0] = rowDigitInt - 1;

        return !"".equals(colLetters) && !"".equals(rowDigits);
    }

    /**
     * Splits a reference into sheet name and cell part. Parentheses are removed first, as is the
     * first [...] block, and a quoted sheet name runs to its last quote and is then unquoted.
     * Example: 'My Sheet'!$A$1 gives My Sheet and $A$1; Sheet1!A1 gives Sheet1 and A1. Without a
     * sheet prefix, or with '!' first, both outputs are empty and false is returned.
     */
    private static boolean splitReference(String name, String[] SheetNameP, String[] cellRefP)
    {
        String reference = com.aspose.slides.ms.System.StringUtil.replace(com.aspose.slides.ms.System.StringUtil.replace(name, ")",
            com.aspose.slides.ms.System.StringUtil.EMPTY), "(", com.aspose.slides.ms.System.StringUtil.EMPTY);
        int openPos = com.aspose.slides.ms.System.StringUtil.indexOfChar(reference, '[');
        int closePos = com.aspose.slides.ms.System.StringUtil.indexOfChar(reference, ']');
        if (openPos > -1 && closePos > openPos)
            reference = com.aspose.slides.ms.System.StringUtil.remove(reference, openPos, closePos - openPos + 1);

        int pos;
        if (reference.length() > 2 && reference.charAt(0) == '\'')
        {
            pos = com.aspose.slides.ms.System.StringUtil.lastIndexOfChar(reference, '\'') + 1;
            // A leading quote with no other quote leaves pos at 1, and the split fails.
            if (pos == 1)
            {
                SheetNameP[0] = cellRefP[0] = com.aspose.slides.ms.System.StringUtil.EMPTY;
                return false;
            }
        }
        else
        {
            pos = com.aspose.slides.ms.System.StringUtil.indexOfChar(reference, '!');
        }

        if (pos > 0)
        {
            SheetNameP[0] = com.aspose.slides.ms.System.StringUtil.substring(reference, 0, pos);
            if (SheetNameP[0].length() > 2 && SheetNameP[0].charAt(0) == '\'' && SheetNameP[0].charAt(SheetNameP[0].length() - 1) == '\'')
                SheetNameP[0] = com.aspose.slides.ms.System.StringUtil.substring(SheetNameP[0], 1, SheetNameP[0].length() - 2);
            pos++;
            cellRefP[0] = com.aspose.slides.ms.System.StringUtil.substring(reference, pos, reference.length() - pos);
            return true;
        }

        SheetNameP[0] = cellRefP[0] = com.aspose.slides.ms.System.StringUtil.EMPTY;
        return false;
    }

    /**
     * Writes the loaded OPC package into the archive of resNames. Worksheet parts are renamed,
     * shared strings, number formats, cell formats and the sheets list are rebuilt from the
     * in-memory tables, and every reachable part with a name mapping is written after a generated
     * [Content_Types].xml. Documents in the package are reset at the end.
     */
    private void writePackage(ResourceNameMap resNames)
    {
        // Numbering starts at 1 and follows collection order, so the first sheet becomes
        // /xl/worksheets/sheet1.xml.
        int sheetNumber = 1;
        Iterator sheetIterator = getWorksheets().iterator();
        try
        {
            while (sheetIterator.hasNext())
            {
                resNames.addMapping(((ChartDataWorksheet) sheetIterator.next()).document.ownerPart.name,
                    com.aspose.slides.ms.System.StringUtil.concat("/xl/worksheets/sheet",
                        com.aspose.slides.ms.System.IntegerHelper.intToString(sheetNumber++), ".xml"));
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(sheetIterator, IDisposable.class))
                ((IDisposable) sheetIterator).dispose();
        }

        // The string table is reset before the sheets are prepared; the shared strings part below
        // is built from what the table holds afterwards.
        sharedStringTable.reset();

        Iterator worksheetIterator = getWorksheets().iterator();
        try
        {
            while (worksheetIterator.hasNext())
            {
                ((ChartDataWorksheet) worksheetIterator.next()).prepareForSave(resNames);
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(worksheetIterator, IDisposable.class))
                ((IDisposable) worksheetIterator).dispose();
        }

        stylesPart = workbookPackage.stylesPart;

        // Existing cellXfs and numFmts elements are removed and rebuilt from the loaded tables, so
        // an empty table leaves its element out.
        if (stylesPart.getCellXfs() != null)
            stylesPart.getStyleSheet().removeChild(stylesPart.getCellXfs());

        if (stylesPart.getNumberFormats() != null)
            stylesPart.getStyleSheet().removeChild(stylesPart.getNumberFormats());

        if (numberFormatTable.getCount() > 0)
        {
            final java.lang.String MainNS = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";

            // numFmts goes first in the style sheet and cellXfs right after cellStyleXfs, each
            // with a count equal to its table's size.
            MarkupElement numFmts = stylesPart.getStyleSheet().prependChild("numFmts", MainNS);
            numFmts.setPrefix("");
            numFmts.setIntAttribute("count", "", numberFormatTable.getCount());
            numberFormatTable.save(numFmts);
        }

        if (cellFormatTable.getCount() > 0)
        {
            final java.lang.String MainNS = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";

            MarkupElement cellStyleXfs = stylesPart.findElement("cellStyleXfs", MainNS);
            MarkupElement cellXfs = new MarkupElement("", "cellXfs",
                "http://schemas.openxmlformats.org/spreadsheetml/2006/main", stylesPart);

            stylesPart.getStyleSheet().insertAfter(cellXfs, cellStyleXfs);

            cellXfs.setPrefix("");
            cellXfs.setIntAttribute("count", "", cellFormatTable.getCount());

            cellFormatTable.save(cellXfs);
        }

        sharedStringsPart = workbookPackage.sharedStringsPart;

        // Without a shared strings part the table is not written at all.
        if (sharedStringsPart != null)
        {
            sharedStringsPart.getRootElement().removeAll();

            for (int i = 0; i < sharedStringTable.getCount(); i++)
            {
                String ssVal = sharedStringTable.getString(i);

                MarkupElement si;
                // The counts are set inside the loop, so they are written only when at least one
                // string exists.
                sharedStringsPart.getRootElement().setIntAttribute("uniqueCount", "", (int) sharedStringTable.uniqueCount);
                sharedStringsPart.getRootElement().setIntAttribute("count", "", (int) sharedStringTable.totalCount);
                {
                    si = sharedStringsPart.getRootElement().addChild("si",
                        "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                    si.setPrefix("");
                }

                {
                    MarkupElement t = si.addChild("t", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                    // xml:space="preserve" is added when the string is blank or ends with a space;
                    // it is the first attribute on the fresh t element, which is why itemAt(0)
                    // gets the xml prefix.
                    if ("".equals(com.aspose.slides.ms.System.StringUtil.trim(ssVal)) || (ssVal.length() > 0 && ssVal.charAt(ssVal.length() - 1) == ' '))
                    {
                        t.setAttributeValue("space", "", "preserve");
                        t.getAttributes().itemAt(0).setPrefix("xml");
                    }

                    t.setInnerText(ssVal);
                    t.setPrefix("");
                }
            }
        }

        MarkupElement sheets = workbookElement.getChild("sheets",
            "http://schemas.openxmlformats.org/spreadsheetml/2006/main");

        // The sheets list is rebuilt from the collection: each entry gets the relationship id of
        // its worksheet part, added when absent, a sheetId counted from 1 and its name.
        sheets.removeAll();

        int sheetId = 1;

        Iterator sheetEntryIterator = this.worksheets.iterator();
        try
        {
            while (sheetEntryIterator.hasNext())
            {
                ChartDataWorksheet worksheet = (ChartDataWorksheet) sheetEntryIterator.next();
                MarkupElement markupSheet = sheets.addChild("sheet",
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main");

                markupSheet.setAttributeValue("id",
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                    relationships.getRelationships()
                        .getOrAdd(
                            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet",
                            worksheet.document.ownerPart.name).getId());
                markupSheet.setIntAttribute("sheetId", "", sheetId++);
                markupSheet.setStringAttribute("name", "", worksheet.getName(), "");
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(sheetEntryIterator, IDisposable.class))
                ((IDisposable) sheetEntryIterator).dispose();
        }

        // Collects every part reachable through relationships from the package root's
        // relationships part, which is added first.
        Dictionary<OpcPart, OpcPart> partSet = new Dictionary<OpcPart, OpcPart>();
        OpcPart rootPart = workbookPackage.getPart(OpcPackage.getRelationshipsPartName("/"));
        partSet.addItem(rootPart, rootPart);
        collectReachableParts(workbookPackage, workbookPackage.relationships, partSet);

        byte[] buf = new byte[65536];
        List<KeyValuePair<String, OpcPart>> parts =
            new List<KeyValuePair<String, OpcPart>>(workbookPackage.parts.size());
        Iterator partSetIterator = partSet.getValues().iterator();
        try
        {
            while (partSetIterator.hasNext())
            {
                OpcPart zz = (OpcPart) partSetIterator.next();
                // Parts without a name mapping are left out; kept parts are paired with their
                // mapped names and sorted by them, so archive order depends only on those names.
                final String origName = resNames.lookupMapping(zz.name);
                if (origName == null)
                    continue;

                parts.addItem(new KeyValuePair<String, OpcPart>(origName, zz));
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(partSetIterator, IDisposable.class))
                ((IDisposable) partSetIterator).dispose();
        }

        parts.sort(com.aspose.slides.internal.markup.StringKeyComparer.INSTANCE);

        {
            com.aspose.slides.internal.streams.MemoryStream2 stream = new com.aspose.slides.internal.streams.MemoryStream2();

            try
            {

                String partName = "/[Content_Types].xml";

                // Archive entry names drop the leading '/', giving [Content_Types].xml here.
                String origName = com.aspose.slides.ms.System.StringUtil.substring(partName, 1, partName.length() - 1);

                com.aspose.slides.ms.System.Xml.XmlMarkupWriter xws = new com.aspose.slides.ms.System.Xml.XmlMarkupWriter(stream,
                    com.aspose.slides.internal.text.Encoding.getUtf8());
                xws.setFormatting(resNames.compactMode ? 1 : 0);
                xws.writeStartDocument();
                xws.writeStartElement("Types");
                xws.writeAttributeString("xmlns", "http://schemas.openxmlformats.org/package/2006/content-types");

                // Maps each lower-cased extension, dot included, to one content type. When parts
                // sharing an extension disagree the entry becomes "", meaning no Default element,
                // and every part whose type differs from its extension's default gets an Override.
                // Example: two .xml parts with different types leave .xml at "" and both are
                // written as Override.
                Dictionary<String, String> defaultTypes = new Dictionary<String, String>();

                Iterator typeIterator = parts.iterator();
                try
                {
                    while (typeIterator.hasNext())
                    {
                        KeyValuePair kvp = (KeyValuePair) typeIterator.next();
                        OpcPart part = (OpcPart) kvp.getValue();
                        final String pn = (String) kvp.getKey();

                        final int pos = com.aspose.slides.ms.System.StringUtil.lastIndexOfChar(pn, '.');
                        // Names without a dot get neither a Default nor an Override.
                        if (pos < 0)
                            continue;

                        String ext = com.aspose.slides.ms.System.StringUtil
                            .toLower(com.aspose.slides.ms.System.StringUtil.substringFrom(pn, pos));
                        String val = defaultTypes.get_Item(ext);
                        if (val == null)
                        {
                            defaultTypes.set_Item(ext, part.contentType);
                        }
                        else
                        {
                            if ("".equals(val))
                                continue;

                            if (!com.aspose.slides.ms.System.StringUtil.areEqual(val, part.contentType))
                                defaultTypes.set_Item(ext, "");
                        }
                    }
                }
                finally
                {
                    if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(typeIterator, IDisposable.class))
                        ((IDisposable) typeIterator).dispose();
                }

                Iterator defaultIterator = defaultTypes.iterator();
                try
                {
                    while (defaultIterator.hasNext())
                    {
                        KeyValuePair kvp = (KeyValuePair) defaultIterator.next();
                        String val = (String) kvp.getValue();
                        if ("".equals(val))
                            continue;

                        xws.writeStartElement("Default");
                        xws.writeAttributeString("Extension", com.aspose.slides.ms.System.StringUtil.substringFrom((String) kvp.getKey(), 1)); //Remove first point
                        xws.writeAttributeString("ContentType", val);
                        xws.writeEndElement();
                    }
                }
                finally
                {
                    if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(defaultIterator, IDisposable.class))
                        ((IDisposable) defaultIterator).dispose();
                }

                Iterator overrideIterator = parts.iterator();
                try
                {
                    while (overrideIterator.hasNext())
                    {
                        KeyValuePair kvp = (KeyValuePair) overrideIterator.next();

                        OpcPart part = (OpcPart) kvp.getValue();

                        String pn = (String) kvp.getKey();
                        int pos = com.aspose.slides.ms.System.StringUtil.lastIndexOfChar(pn, '.');
                        if (pos < 0) //extension
                            continue;

                        String ext = com.aspose.slides.ms.System.StringUtil
                            .toLower(com.aspose.slides.ms.System.StringUtil.substringFrom(pn, pos));

                        if (com.aspose.slides.ms.System.StringUtil.areEqual(defaultTypes.get_Item(ext), part.contentType))
                            continue;

                        xws.writeStartElement("Override");
                        xws.writeAttributeString("PartName", pn);
                        xws.writeAttributeString("ContentType", part.contentType);
                        xws.writeEndElement();
                    }
                }
                finally
                {
                    if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(overrideIterator, IDisposable.class))
                        ((IDisposable) overrideIterator).dispose();
                }

                xws.writeEndElement();
                xws.writeEndDocument();
                xws.flush();

                resNames.getArchive().addEntry(origName, null, stream.toArray());
            }
            finally
            {
                if (stream != null) stream.dispose();
            }
        }

        {
            Iterator partIterator = parts.iterator();
            try
            {
                while (partIterator.hasNext())
                {
                    KeyValuePair kvp = (KeyValuePair) partIterator.next();
                    String partName = (String) kvp.getKey();
                    // Each part is rendered into memory and stored under its mapped name without
                    // the leading '/'. The source is checked in order: XML document, relationships
                    // collection, raw bytes, then an archive entry copied in 64 KiB chunks; a part
                    // with none of these throws PptxException.
                    final String origName = com.aspose.slides.ms.System.StringUtil.substring(partName, 1,
                        partName.length() - 1);

                    OpcPart part = (OpcPart) kvp.getValue();

                    com.aspose.slides.internal.streams.MemoryStream2 ms = new com.aspose.slides.internal.streams.MemoryStream2();

                    try
                    {

                        if (part.document != null)
                        {
                            writePart(resNames, ms, part.document);
                        }
                        else if (part.relationships != null)
                        {
                            // The base passed is the name up to and including its last '/', so
                            // /xl/_rels/workbook.xml.rels gives /xl/_rels/.
                            part.relationships.save(resNames, ms,
                                com.aspose.slides.ms.System.StringUtil.substring(partName, 0, com.aspose.slides.ms.System.StringUtil
                                    .lastIndexOfChar(partName, '/') + 1));
                        }
                        else if (part.data != null)
                        {
                            ms.write(part.data, 0, part.data.length);
                        }
                        else if (part.source != null)
                        {
                            com.aspose.slides.internal.archive.ZipEntryStream r = part.source.openStream();

                            try
                            {
                                while (true)
                                {
                                    int len = r.read(buf, 0, buf.length);
                                    if (len == 0)
                                        break;
                                    ms.write(buf, 0, len);
                                }
                            }
                            finally
                            {
                                if (r != null) r.dispose();
                            }
                        }
                        else
                        {
                            throw new PptxException("Internal saving error.");
                        }

                        resNames.getArchive().addEntry(origName, null, ms.toArray());
                    }
                    finally
                    {
                        if (ms != null) ms.dispose();
                    }
                }
            }
            finally
            {
                if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(partIterator, IDisposable.class))
                    ((IDisposable) partIterator).dispose();
            }
        }

        // Every document in the package is reset once all parts have been written.
        Iterator packagePartIterator = workbookPackage.parts.getValues().iterator();
        try
        {
            while (packagePartIterator.hasNext())
            {
                OpcPart op = (OpcPart) packagePartIterator.next();
                if (op.document != null)
                    op.document.reset();
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(packagePartIterator, IDisposable.class))
                ((IDisposable) packagePartIterator).dispose();
        }
    }

    /**
     * Rebuilds the in-memory model from an OPC package: fresh worksheet and string collections,
     * package parts kept for saving, shared strings read in document order, number and cell
     * formats loaded when the styles part has them, then one worksheet per package sheet, the
     * defined names, and the sheet ids, names and indexes from the workbook's sheets list.
     */
    final void loadFromPackage(OpcPackage pkg)
    {
        worksheets = new ChartDataWorksheetCollection(this);
        sharedStringTable = new SharedStringTable(this);

        workbookPackage = pkg;
        relationships = pkg.workbookPart;

        workbookElement = relationships.getWorkbookElement();

        sharedStringsPart = pkg.sharedStringsPart;

        stylesPart = pkg.stylesPart;

        if (sharedStringsPart != null)
        {
            MarkupElement[] ssi = sharedStringsPart.getRootElement().getChildren("si",
                "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
            for (int i = 0; i < ssi.length; i++)
            {
                MarkupElement si = (MarkupElement) ssi[i];

                // A shared string is read from its plain 't' element or, when that is missing,
                // from the 't' elements of all its runs joined. A string item with neither gives
                // an empty string.
                MarkupElement ts = si.getChild("t", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                String text = ts != null ? ts.getInnerText() : "";

                if (ts == null)
                {
                    MarkupElement[] rs = si.getChildren("r", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                    for (int r = 0; r < rs.length; r++)
                    {
                        MarkupElement rt = rs[r].getChild("t", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                        if (rt != null)
                            text += rt.getInnerText();
                    }
                }

                sharedStringTable.addString(text);
            }
        }

        numberFormatTable = new NumberFormatList(this);
        if (stylesPart != null && stylesPart.getNumberFormats() != null)
            numberFormatTable.load(stylesPart.getNumberFormats());

        cellFormatTable = new CellFormatTable(this);
        if (stylesPart != null && stylesPart.getCellXfs() != null)
            cellFormatTable.load(stylesPart.getCellXfs());

        // Sheets are created in pkg.sheets order, each given the shared string table.
        Iterator sheetInfoIterator = pkg.sheets.iterator();
        try
        {
            while (sheetInfoIterator.hasNext())
            {
                SheetInfo sheetInfo = (SheetInfo) sheetInfoIterator.next();
                new ChartDataWorksheet(worksheets, sheetInfo.getSheetDocument(), sharedStringTable);
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(sheetInfoIterator, IDisposable.class))
                ((IDisposable) sheetInfoIterator).dispose();
        }

        // Defined names keep their document order, which decides the entry findDefinedName returns
        // for a repeated name.
        MarkupElement definedNames = workbookElement.getChild("definedNames", workbookElement.getNamespaceURI());
        if (definedNames != null)
        {
            MarkupElement[] sheetNames = definedNames.getChildren("definedName", workbookElement.getNamespaceURI());
            for (int i = 0; i < sheetNames.length; i++)
            {
                NameElement definedName = (NameElement) sheetNames[i];
                addDefinedName(definedName.getName(), definedName.getInnerText());
            }
        }

        MarkupElement sheets = workbookElement.getChild("sheets", workbookElement.getNamespaceURI());
        if (sheets != null)
        {

            MarkupElement[] sheetsNodeList = sheets.getChildren("sheet", workbookElement.getNamespaceURI());
            for (MarkupElement sheetElement : sheetsNodeList)
            {
                // Each sheet entry reaches its worksheet through its relationship id: the id gives
                // a target part, and that part's owner is the worksheet object. A part whose owner
                // is null is skipped.
                String relationshipid = sheetElement.getAttributeValue("id",
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

                OpcPart wrels = this.workbookPackage
                    .getPart(relationships.getRelationships().getById(relationshipid).getTarget());

                ChartDataWorksheet worksheet = (ChartDataWorksheet) wrels.owner;

                if (worksheet != null)
                {
                    // sheetId is read as unsigned and masked to 32 bits; a missing attribute gives
                    // 0.
                    long lv = sheetElement.getUIntAttribute("sheetId", "", 0);
                    worksheet.setSheetId(lv & 0xFFFFFFFFL);
                    worksheet.setName(sheetElement.getStringAttribute("name", "", ""));

                    worksheet.setIndex(worksheets.indexOfWorksheet(worksheet));
                }
            }
        }
    }

    /**
     * Serialises an XML document into stream. A McXmlDocument whose namespaces were loaded is
     * first written to a memory buffer, then passed through McXmlDocument.copyMarkupSections into
     * the target. Compact formatting is used only when resNames asks for it and the document has
     * no pending content types.
     */
    static void writePart(ResourceNameMap resNames, com.aspose.slides.internal.streams.Stream2 stream, XmlDocument xdoc)
    {
        boolean cpfx = false;
        if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(xdoc, McXmlDocument.class))
            cpfx = ((McXmlDocument) xdoc).contentTypesPending;

        McXmlDocument mcdoc = com.aspose.slides.internal.runtime.TypeChecks.asType(xdoc, McXmlDocument.class);
        com.aspose.slides.internal.streams.Stream2 outstream = stream;
        if (mcdoc != null && mcdoc.namespacesLoaded)
            outstream = new com.aspose.slides.internal.streams.MemoryStream2();

        com.aspose.slides.ms.System.Xml.XmlMarkupWriter xws = new com.aspose.slides.ms.System.Xml.XmlMarkupWriter(outstream,
            com.aspose.slides.internal.text.Encoding.getUtf8());
        xws.setFormatting(resNames.compactMode && !cpfx ? 1 : 0);

        xdoc.writeTo(xws);

        xws.flush();

        if (mcdoc != null && mcdoc.namespacesLoaded)
        {
            outstream.seek(0, 0);
            McXmlDocument.copyMarkupSections(outstream, stream);
            // Only the temporary buffer is closed; the caller's stream stays open.
            outstream.close();
        }
    }

    /**
     * Depth-first walk that adds each reachable part to partSet once; the containsKey check stops
     * cycles and repeated targets. Relationships with target mode 1 and targets missing from the
     * package are skipped, and a part's relationships part, when it has relationships, is added
     * and walked in turn.
     */
    private static void collectReachableParts(OpcPackage pkg, RelationshipCollection relationships,
        Dictionary<OpcPart, OpcPart> partSet)
    {
        Iterator relationshipIterator = relationships.iterator();
        try
        {
            while (relationshipIterator.hasNext())
            {
                PackagePartInfo prel = (PackagePartInfo) relationshipIterator.next();
                if (prel.getTargetMode() == 1)
                    continue;

                OpcPart part = pkg.getPart(prel.getTarget());
                if (part == null || partSet.containsKey(part))
                    continue;
                partSet.addItem(part, part);

                String relsName = OpcPackage.getRelationshipsPartName(part.name);

                OpcPart relsPart = pkg.getPart(relsName);

                if (part.document != null)
                {
                    // A document part is loaded before its relationships part is looked up again;
                    // a compatibility processor, when present, is run and then the relationship
                    // ids the document uses are marked.
                    part.document.ensureLoaded();

                    relsPart = pkg.getPart(relsName);
                    if (part.document.getCompatibilityProcessor() != null)
                    {
                        part.document.getCompatibilityProcessor().process();
                        updateRelationshipIds(part.document);
                    }

                    // When the package has no relationships part but the loaded document holds
                    // relationships, a new part with the relationships content type is created and
                    // added so it is written too.
                    if (relsPart == null)
                    {
                        if (part.document.relationships != null && part.document.relationships.hasRelationships())
                        {
                            relsPart = new OpcPart(relsName);
                            relsPart.contentType = "application/vnd.openxmlformats-package.relationships+xml";
                            relsPart.relationships = part.document.relationships;
                            pkg.addPart(relsPart);
                        }
                    }
                }
                else
                {
                    // Parts that are not documents are not scanned, so every relationship in their
                    // relationships part is marked used.
                    if (relsPart != null)
                        relsPart.relationships.setAllUsed(true);
                }

                if (relsPart != null && relsPart.relationships.hasRelationships())
                {
                    partSet.addItem(relsPart, relsPart);
                    collectReachableParts(pkg, relsPart.relationships, partSet);
                }
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(relationshipIterator, IDisposable.class))
                ((IDisposable) relationshipIterator).dispose();
        }
    }

    /**
     * One-entry name table; indexOf gives 0 for the VML drawing content type, and any other type
     * falls to the default case.
     */
    private static final com.aspose.slides.internal.runtime.NameIndex relationshipTypeMap =
        new com.aspose.slides.internal.runtime.NameIndex("application/vnd.openxmlformats-officedocument.vmlDrawing");

    /**
     * VML drawings point at relationships through the office-namespace relid attribute, other
     * parts through any attribute in the relationships namespace; both walks mark the matching ids
     * used.
     */
    static void updateRelationshipIds(McXmlDocument part)
    {
        switch (relationshipTypeMap.indexOf(part.ownerPart.contentType))
        {
            case 0: //"application/vnd.openxmlformats-officedocument.vmlDrawing":
                markRelationshipsByAttribute(part.getRoot(), part.relationships,
                    "urn:schemas-microsoft-com:office:office", "relid");
                break;

            default:
                markRelationshipsByNamespace(part.getRoot(), part.relationships,
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
                break;
        }
    }

    /**
     * Recurses into child elements before checking this element's attributes; any non-empty
     * attribute in namespace rns is looked up as a relationship id and marked used when found.
     */
    private static void markRelationshipsByNamespace(com.aspose.slides.ms.System.Xml.XmlElementNode el,
        RelationshipCollection rels, String rns)
    {
        for (com.aspose.slides.ms.System.Xml.XmlChildNode node : (Iterable<com.aspose.slides.ms.System.Xml.XmlChildNode>) el)
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(node, com.aspose.slides.ms.System.Xml.XmlElementNode.class))
                markRelationshipsByNamespace((com.aspose.slides.ms.System.Xml.XmlElementNode) node, rels, rns);
        }

        Iterator attributeIterator = el.getAttributes().iterator();
        try
        {
            while (attributeIterator.hasNext())
            {
                com.aspose.slides.ms.System.Xml.XmlAttributeNode attr = (com.aspose.slides.ms.System.Xml.XmlAttributeNode) attributeIterator.next();
                if (com.aspose.slides.ms.System.StringUtil.areEqual(attr.getNamespaceURI(), rns) && attr.getValue().length() > 0)
                {
                    PackagePartInfo prel = rels.getById(attr.getValue());
                    if (prel != null)
                        prel.setUsed(true);
                }
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(attributeIterator, IDisposable.class))
                ((IDisposable) attributeIterator).dispose();
        }
    }

    /**
     * Same walk as markRelationshipsByNamespace, but an attribute must match both the namespace
     * and the local name.
     */
    private static void markRelationshipsByAttribute(com.aspose.slides.ms.System.Xml.XmlElementNode el, RelationshipCollection rels,
        String ns, String name)
    {
        for (com.aspose.slides.ms.System.Xml.XmlChildNode node : (Iterable<com.aspose.slides.ms.System.Xml.XmlChildNode>) el)
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(node, com.aspose.slides.ms.System.Xml.XmlElementNode.class))
                markRelationshipsByAttribute((com.aspose.slides.ms.System.Xml.XmlElementNode) node, rels, ns, name);
        }

        Iterator attributeIterator = el.getAttributes().iterator();
        try
        {
            while (attributeIterator.hasNext())
            {
                com.aspose.slides.ms.System.Xml.XmlAttributeNode attr = (com.aspose.slides.ms.System.Xml.XmlAttributeNode) attributeIterator.next();
                if (com.aspose.slides.ms.System.StringUtil.areEqual(attr.getNamespaceURI(), ns)
                    && com.aspose.slides.ms.System.StringUtil.areEqual(attr.getLocalName(), name) && attr.getValue().length() > 0)
                {
                    PackagePartInfo prel = rels.getById(attr.getValue());
                    if (prel != null)
                        prel.setUsed(true);
                }
            }
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(attributeIterator, IDisposable.class))
                ((IDisposable) attributeIterator).dispose();
        }
    }

    // Workbook variables/constants
    private final List<KeyValuePair<String, String>> definedNames = new List<KeyValuePair<String, String>>();
    private int fileFormat;

    /**
     * Package-path state, set by loadFromPackage in this class and read by writePackage.
     */
    OpcPackage workbookPackage;
    RelationshipsPart relationships;
    WorkbookPart workbookElement;
    SharedStringsPart sharedStringsPart;
    StylesPart stylesPart;
    /**
     * Shared string table created by each load path; writePackage resets it before preparing
     * sheets and writes out what it then holds.
     */
    SharedStringTable sharedStringTable;
    NumberFormatList numberFormatTable;
    CellFormatTable cellFormatTable;
    /**
     * Created afresh by each load path; getWorksheets returns it.
     */
    private ChartDataWorksheetCollection worksheets;
}
