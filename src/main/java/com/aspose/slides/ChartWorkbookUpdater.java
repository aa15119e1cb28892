/*
 * Builds or binds the embedded workbook behind a chart and keeps its cells in step with the
 * chart's data. When a chart is read, the first embedded-package relationship of the package, if
 * there is one, becomes the workbook stream. Otherwise a new workbook is filled from the values
 * cached in the chart XML and saved into a fresh memory stream. The cached values come either from
 * chartSpace data elements and series text, or from the series of a plot area. Afterwards
 * updateChartDataSeries loads only the sorted, de-duplicated cell references the series use, and
 * writeChartDataToWorkbook writes the in-memory series, label and category values back into those
 * referenced cells. The static fields are shared lookup tables: error literals to skip and the
 * reference element names the switch statements dispatch on.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.blob.BlobManager;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.PathUtil;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.lang.NameIndex;
import com.aspose.slides.internal.lang.TypeChecks;
import com.aspose.slides.internal.odf.AxDataSourceElementData;
import com.aspose.slides.internal.odf.ChartExSeriesElement;
import com.aspose.slides.internal.odf.ChartExTxElement;
import com.aspose.slides.internal.odf.ChartExTxValue;
import com.aspose.slides.internal.odf.ChartSpaceElementData;
import com.aspose.slides.internal.odf.DataElementData;
import com.aspose.slides.internal.odf.ElementBase;
import com.aspose.slides.internal.odf.ErrBarsData;
import com.aspose.slides.internal.odf.LvlParser;
import com.aspose.slides.internal.odf.MultiLevelStrData;
import com.aspose.slides.internal.odf.MultiLevelStrRef;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.NumData;
import com.aspose.slides.internal.odf.NumDataSource;
import com.aspose.slides.internal.odf.NumRef;
import com.aspose.slides.internal.odf.NumericDimension;
import com.aspose.slides.internal.odf.NumericPoint;
import com.aspose.slides.internal.odf.NumericPoint2;
import com.aspose.slides.internal.odf.PlotAreaElementData;
import com.aspose.slides.internal.odf.Pt;
import com.aspose.slides.internal.odf.SerElementBase;
import com.aspose.slides.internal.odf.StrData;
import com.aspose.slides.internal.odf.StrDimElementData;
import com.aspose.slides.internal.odf.StrDimLevel;
import com.aspose.slides.internal.odf.StrPoint;
import com.aspose.slides.internal.odf.StrRefContent;
import com.aspose.slides.internal.odf.TextBodyParser;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.opc.RelationshipTypes;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class ChartWorkbookUpdater {

    /**
     * Cell error literals. findStringCache treats a cached numeric point whose value equals one of
     * these as missing, so its cell is never parsed as a double and is left unwritten.
     */
    static final String[] errorCodes = new String[]{"#DIV/0!", "#NAME?", "#VALUE!", "#NULL!", "#NUM!", "#REF!", "#N/A", "#GETTING_DATA"};

    /**
     * Lookup table for data-source element names. The switch statements in fillCategoryCells,
     * fillValueSource and fillTextSource rely on this order: strRef is 0, v is 1, multiLvlStrRef
     * is 2, numRef is 3, numLit is 4 and strLit is 5. Reordering the names would silently change
     * which branch runs.
     */
    private final static NameIndex chartRefElementNames = new NameIndex("strRef", "v", "multiLvlStrRef", "numRef", "numLit", "strLit");

    /**
     * Entry point for chartSpace-based charts. It either binds the chart to an existing embedded
     * workbook part or synthesizes a workbook from the cached sheet data of chartSpace. A data
     * source type of 1 ends the method before any workbook state is touched, even though the
     * relationships have already been read.
     */
    public static void updateWorkbookFromSheet(IChart chart, ResourceRegistry registry, ChartSpaceElementData chartSpace)
    {
        PackageRelationship2[] rels = null;
        if (registry.getPackage() != null)
            rels = registry.getPackage().getRelationships(RelationshipTypes.EMBEDDED_PACKAGE);

        ChartData chartInternal = (ChartData) chart.getChartData();
        // The check follows the cast and the relationship lookup, so a chart whose data source
        // type is 1 keeps whatever embedded workbook state it already had.
        if (chart.getChartData().getDataSourceType() == 1)
            return;
        // load the existing workbook
        if (rels != null && rels.length > 0)
        {
            // Only the first embedded-package relationship is used. The workbook stream is opened
            // over that part's file and the part is flagged keep-alive. Any further relationships
            // are ignored.
            chartInternal.getEmbeddedWorkbook().setStream(
                new MemoryStream2(rels[0].getPart().getFileName()));
            rels[0].getPart().setKeepAlive(true);
            // The part name's extension picks the format code: .xlsm gives 1, .xlsb gives 4 and
            // anything else, including no extension, gives 0. The comparison is case-sensitive
            // string equality, so an upper-case extension falls through to 0.
            String ext = PathUtil.getExtension(rels[0].getPart().getPartName());
            if (".xlsm".equals(ext))
                chartInternal.getEmbeddedWorkbook().setFileFormat(1);
            else if (".xlsb".equals(ext))
                chartInternal.getEmbeddedWorkbook().setFileFormat(4);
            else
                chartInternal.getEmbeddedWorkbook().setFileFormat(0);
        }
        else
        {
            // Workbook does not exists, feel it from sheet cells and create one
            ChartDataWorkbook wxls = new ChartDataWorkbook((ChartData) chart.getChartData());
            // Cells are filled from the cached chart values before saving. The workbook saved into
            // the fresh stream therefore already holds the numbers and names the chart displays.
            fillWorkbookFromSheet(wxls, chartSpace);
            chartInternal.getEmbeddedWorkbook().setStream(new MemoryStream2());
            // The new MemoryStream2 is assigned first and then read back through getStream, so the
            // save writes into the stream the embedded workbook now owns.
            wxls.saveWorkbook(chartInternal.getEmbeddedWorkbook().getStream());
        }
    }

    /**
     * Same flow as updateWorkbookFromSheet, but for charts described by a plot area. In the
     * no-workbook branch the cells come from the plot area's series caches through
     * fillWorkbookCells instead of from chartSpace data elements.
     */
    public static void updateWorkbookFromLegacy(IChart chart, ResourceRegistry registry, PlotAreaElementData plotArea)
    {
        PackageRelationship2[] rels = null;
        if (registry.getPackage() != null)
            rels = registry.getPackage().getRelationships(RelationshipTypes.EMBEDDED_PACKAGE);

        ChartData chartInternal = (ChartData) chart.getChartData();

        // As in the sheet variant, a data source type of 1 leaves the embedded workbook untouched.
        if (chart.getChartData().getDataSourceType() == 1)
            return;

        // load the existing workbook
        if (rels != null && rels.length > 0)
        {
            // The first embedded-package relationship becomes the workbook stream, its part is
            // kept alive, and the extension decides the format code exactly as in
            // updateWorkbookFromSheet.
            chartInternal.getEmbeddedWorkbook().setStream(new MemoryStream2(rels[0].getPart().getFileName()));
            rels[0].getPart().setKeepAlive(true);
            String ext = PathUtil.getExtension(rels[0].getPart().getPartName());

            if (".xlsm".equals(ext))
                chartInternal.getEmbeddedWorkbook().setFileFormat(1);
            else if (".xlsb".equals(ext))
                chartInternal.getEmbeddedWorkbook().setFileFormat(4);
            else
                chartInternal.getEmbeddedWorkbook().setFileFormat(0);
        }
        else
        {
            // Workbook does not exists, feel it from sheet cells and create one
            ChartDataWorkbook wxls = new ChartDataWorkbook((ChartData) chart.getChartData());
            // Each chart in the plot area contributes its series: names, categories, values,
            // X/Y/bubble data and error-bar ranges are written to the cells their references name.
            fillWorkbookCells(wxls, plotArea);
            chartInternal.getEmbeddedWorkbook().setStream(new MemoryStream2());
            wxls.saveWorkbook(chartInternal.getEmbeddedWorkbook().getStream());

        }
    }

    /**
     * Loads the given workbook stream into the chart's embedded workbook, restricted to the
     * references collected from the chart data. A null stream makes the call a no-op. The chart's
     * presentation must be a Presentation, because its blob manager is passed to the loader
     * together with an empty interruption token.
     */
    public static void updateChartDataSeries(IChart chart, MemoryStream2 workbook)
    {
        if (workbook != null)
        {
            BlobManager bm = TypeChecks.cast(chart.getPresentation(), Presentation.class).getBlobManager();
            // The reference list is built before loading so the loader receives every series,
            // point, label and category address in sorted, duplicate-free form.
            List<String> sheetNames = collectSeriesReferences((ChartData) chart.getChartData());


            ((ChartData) chart.getChartData()).getEmbeddedWorkbook().loadWorkbook(workbook, sheetNames,
                bm, InterruptionToken.getNone());
        }
    }

    /**
     * Fills a new workbook from chartSpace cached data in two passes. First every dimension of
     * every data element is written, numeric and string dimensions alike. Then each series' name
     * text is written. Dimensions of any other element type are skipped.
     */
    private static void fillWorkbookFromSheet(ChartDataWorkbook wxls, ChartSpaceElementData chartSpace)
    {
        for (DataElementData dataSerSource : chartSpace.getChartData().getDataElements())
        {
            for (NamedElement2 dimension : dataSerSource.getDimensions())
            {
                // The two type checks are independent rather than else-if. A dimension element is
                // written by whichever matching helper applies.
                if (TypeChecks.isInstance(dimension.getElement(), NumericDimension.class))
                    fillNumericCategoryCells(dataSerSource, wxls, TypeChecks
                        .cast(dimension.getElement(), NumericDimension.class));

                if (TypeChecks.isInstance(dimension.getElement(), StrDimElementData.class))
                    fillStringCategoryCells(dataSerSource, wxls, TypeChecks
                        .cast(dimension.getElement(), StrDimElementData.class));
            }
        }

        // Series names are written after all dimension values, so a name cell that overlaps a
        // value range ends up holding the name.
        for (ChartExSeriesElement serie : chartSpace.getChart().getPlotArea().getChartEx().getSeries())
        {
            fillSeriesNameCell(serie, wxls);
        }
    }

    /**
     * Builds an absolute Sheet1 reference for a numeric dimension that has no usable formula. The
     * first coordinate starts at 1 and the second is the element id plus 1. The range spans as
     * many cells as the last point's idx plus 1. It returns an empty string when there are no
     * levels or the first level has no points. The wxls argument does not affect the result.
     */
    private static String buildCategoryRangeFormula(DataElementData source, NumericDimension catDim, ChartDataWorkbook
        wxls)
    {

        String formula = "";
        if (catDim.getLevels().length == 0)
            return formula;

        int firstRow;
        int startRow;

        int firstCol;

        if (catDim.getLevels()[0].getPoints().length == 0)
            return formula;


        NumericPoint2[] points = catDim.getLevels()[0].getPoints();

        // The element id is widened to a long and narrowed to int here. An element id of 2 gives a
        // second coordinate of 3.
        firstRow = (int) source.getElementId() + 1;
        firstCol = 1;

        // The span comes from the idx of the last point, not from the number of points. With
        // points whose idx ends at 4 the span is 5 cells, even if some indexes in between have no
        // point.
        startRow = (int) points[points.length - 1].getIdx() + 1;

        // A span of 1 produces a single-cell reference. Any other span produces a start:end pair
        // in which only the first coordinate advances.
        if (startRow == 1)
        {
            String startCell = CellOwner.formatCellReference(firstCol, firstRow);
            String startCellAbolute = StringUtil.copy(startCell);

            // Inserts "$" before the first digit, which turns the row part absolute. The break
            // keeps the copy and the original aligned, because every index before the insertion
            // point is unchanged. For a cell written B2 the copy becomes B$2, and the later insert
            // at 0 makes it $B$2.
            for (int i = 0; i < startCellAbolute.length(); i++)
            {
                if (CharUtil.isDigit(startCell.charAt(i)))
                {
                    startCellAbolute = StringUtil.insertAt(startCellAbolute, i, "$");
                    break;
                }
            }
            // The leading "$" makes the column part absolute too. A single cell therefore yields a
            // formula such as Sheet1!$B$3.
            startCellAbolute = StringUtil.insertAt(startCellAbolute, 0, "$");
            formula = StringUtil.format("Sheet1!{0}", startCellAbolute);
        }
        else
        {
            String startCell = CellOwner.formatCellReference(firstCol, firstRow);
            String startCellAbolute = StringUtil.copy(startCell);

            for (int i = 0; i < startCellAbolute.length(); i++)
            {
                if (CharUtil.isDigit(startCell.charAt(i)))
                {
                    startCellAbolute = StringUtil.insertAt(
                        startCellAbolute, i, "$");
                    break;
                }
            }

            // The end cell keeps the same second coordinate and moves the first by span-1. With
            // firstCol 1 and a span of 5 the end's first coordinate is 5, so the range covers
            // coordinates 1 through 5 in one line.
            String endCell = CellOwner.formatCellReference(
                firstCol + startRow - 1, firstRow);

            String endCellAboulute = StringUtil.copy(endCell);
            for (int i = 0; i < endCellAboulute.length(); i++)
            {
                if (CharUtil.isDigit(endCell.charAt(i)))
                {
                    endCellAboulute = StringUtil.insertAt(
                        endCellAboulute, i, "$");
                    break;
                }
            }
            // Both ends get their column "$" added inline, giving a fully absolute range of the
            // form Sheet1!$X$n:$Y$n.
            formula = StringUtil.format("Sheet1!{0}:{1}", StringUtil
                    .insertAt(startCellAbolute, 0, "$"),
                StringUtil.insertAt(endCellAboulute, 0, "$"));
        }

        return formula;
    }

    /**
     * Counterpart of buildCategoryRangeFormula for string dimensions. It follows the same steps,
     * but the second coordinate is fixed at 0 instead of being derived from the element id. An
     * empty string comes back when there are no levels or the first level has no points.
     */
    private static String buildSeriesRangeFormula(DataElementData source, StrDimElementData serAxis, ChartDataWorkbook
        wxls)
    {
        String formula = "";
        if (serAxis.getLevels().length == 0)
            return formula;

        int firstRow;
        int startRow;

        int firstCol;

        if (serAxis.getLevels()[0].getPoints().length == 0)
            return formula;


        StrPoint[] points = serAxis.getLevels()[0].getPoints();

        // Unlike the numeric variant, the source element id plays no part here. Every string
        // dimension gets the same starting cell.
        firstRow = 0;
        firstCol = 1;

        // As before, the idx of the last point plus 1 sets the span. A last idx of 0 gives a span
        // of 1 and a single-cell formula.
        startRow = (int) points[points.length - 1].getIdx() + 1;

        if (startRow == 1)
        {
            String startCell = CellOwner.formatCellReference(firstCol, firstRow);
            String startCellAbolute = StringUtil.copy(startCell);

            for (int i = 0; i < startCellAbolute.length(); i++)
            {
                if (CharUtil.isDigit(startCell.charAt(i)))
                {
                    startCellAbolute = StringUtil.insertAt(
                        startCellAbolute, i, "$");
                    break;
                }
            }
            startCellAbolute = StringUtil.insertAt(startCellAbolute, 0, "$");
            formula = StringUtil.format("Sheet1!{0}", startCellAbolute);
        }
        else
        {
            String startCell = CellOwner.formatCellReference(firstCol,
                firstRow);

            String startCellAbolute = StringUtil.copy(startCell);

            for (int i = 0; i < startCellAbolute.length(); i++)
            {
                if (CharUtil.isDigit(startCell.charAt(i)))
                {
                    startCellAbolute = StringUtil.insertAt(
                        startCellAbolute, i, "$");
                    break;
                }
            }

            String endCell = CellOwner.formatCellReference(
                firstCol + startRow - 1, firstRow);

            String endCellAboulute = StringUtil.copy(endCell);
            for (int i = 0; i < endCellAboulute.length(); i++)
            {
                if (CharUtil.isDigit(endCell.charAt(i)))
                {
                    endCellAboulute = StringUtil.insertAt(endCellAboulute,
                        i, "$");
                    break;
                }
            }
            formula = StringUtil.format("Sheet1!{0}:{1}", StringUtil
                    .insertAt(startCellAbolute, 0, "$"),
                StringUtil.insertAt(endCellAboulute, 0, "$"));
        }

        return formula;
    }

    /**
     * Writes a chartEx series' name text into a workbook cell. A series without a tx element is
     * skipped. Only the txData form is supported; any other element name throws. The value always
     * goes into the first cell of the first parsed range, whatever the range size.
     */
    private static void fillSeriesNameCell(ChartExSeriesElement serie, ChartDataWorkbook wxls)
    {
        ChartExTxElement textSource = serie.getTxElement();
        if (textSource == null)
            return;

        String formula = "";
        // The tx content is cast to ChartExTxValue twice: once for the reference text to parse and
        // once for the literal value to store.
        if ("txData".equals(textSource.getTxData().getName()))
        {
            List<CellRange2> ranges = wxls
                .parseRanges((TypeChecks.cast(
                    textSource.getTxData().getContent(),
                    ChartExTxValue.class)).getRef().getIdx());

            if (ranges.size() == 0)
            {
                // When the reference yields no ranges, a fallback single-cell reference is built.
                // Its first coordinate is 0 and its second is the series' data id plus 1, so data
                // id 0 gives the cell at (0, 1), made absolute on Sheet1 the same way as the range
                // builders.
                String startCell = CellOwner.formatCellReference(0, (int) serie.getDataIdElement().getValue() + 1);
                String startCellAbolute = StringUtil.copy(startCell);

                for (int i = 0; i < startCellAbolute.length(); i++)
                {
                    if (CharUtil.isDigit(startCell.charAt(i)))
                    {
                        startCellAbolute = StringUtil.insertAt(
                            startCellAbolute, i, "$");
                        break;
                    }
                }
                formula = StringUtil
                    .format("Sheet1!{0}", StringUtil
                        .insertAt(startCellAbolute, 0, "$"));

                ranges = wxls.parseRanges(formula);
            }
            // The sheet is created on demand from the range's sheet name. getCell takes the column
            // first, then the row.
            ChartDataCell title = wxls
                .getOrCreateWorksheet(ranges.get_Item(0).getSheetName())
                .getCells().getCell(ranges.get_Item(0).getStartColumn(),
                    ranges.get_Item(0).getStartRow());

            title.setValue((TypeChecks.cast(
                textSource.getTxData().getContent(),
                ChartExTxValue.class)).getValue());
        }
        else
        {
            // Reaching this branch means the tx data element has a name other than txData. Loading
            // stops with an exception instead of skipping the series name.
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat(
                "Unknown element \"", textSource.getTxData().getName(),
                "\""));
        }
    }

    /**
     * Writes a numeric dimension's cached points into workbook cells. A missing formula is first
     * created empty. If that formula parses to no ranges, a generated Sheet1 range is stored back
     * into the dimension, so the dimension object is changed as a side effect. Cells are visited
     * column by column, rows inside, across all ranges in order, with one running index shared by
     * every cell.
     */
    private static void fillNumericCategoryCells(DataElementData source, ChartDataWorkbook wxls,
                                                 NumericDimension catDim)
    {
        if (catDim == null)
            return;

        String parsedValue = StringUtil.EMPTY;
        // getOrCreate makes sure a formula object exists, so the getFormula().getText() call below
        // has a target, even when it holds only empty text.
        if (catDim.getFormula() == null)
            catDim.getFormulaGetter().getOrCreate().setText(parsedValue);
        List<CellRange2> ranges = wxls.parseRanges(catDim.getFormula().getText());

        // Existing references win. A generated range is used only when the current text, including
        // the empty text just set, parses to nothing.
        if (ranges.size() == 0)
        {
            catDim.getFormula().setText(buildCategoryRangeFormula(source, catDim, wxls));
            ranges = wxls.parseRanges(catDim.getFormula().getText());
        }


        int idx = 0;
        // ptCount is read from the first level only, and the points looked up below also come from
        // level 0. Any further levels of a numeric dimension are not written.
        long numberOfPoints =
            catDim.getLevels()[0].getPtCount();
        NumericPoint2[] points = catDim.getLevels()[0].getPoints();
        Iterator iterator = ranges.iterator();
        try
        {
            while (iterator.hasNext())
            {
                CellRange2 range = (CellRange2) iterator.next();
                ChartDataWorksheet worksheet =
                    wxls.getOrCreateWorksheet(range.getSheetName());

                // Visiting order matters because idx maps cells to points. For a two-column,
                // three-row range the cells (c0,r0),(c0,r1),(c0,r2),(c1,r0)... receive points
                // 0,1,2,3...
                for (int col = range.getStartColumn(); col <= range.getEndColumn(); col++)
                {
                    for (int row = range.getStartRow(); row <= range.getEndRow(); row++)
                    {
                        ChartDataCell cell = null;
                        // The mask reads ptCount as an unsigned 32-bit value. Cells beyond the
                        // declared count are still counted but never written.
                        if (idx < (numberOfPoints & 0xFFFFFFFFL))
                        {
                            // A missing point leaves the cell untouched while idx still advances.
                            // A gap in the cache stays a gap in the sheet and does not shift later
                            // values.
                            NumericPoint2 pt = findNumericPoint(points, idx);
                            if (pt != null)
                            {
                                cell = worksheet.getCells().getCell(col, row);
                                parsedValue = pt.getValue();
                                // Point values are parsed with the invariant format, so a decimal
                                // point is expected whatever the current locale is. A value that
                                // does not parse makes the parse call fail and ends the fill.
                                cell.setValue(DoubleHelper.parse(parsedValue, DefaultFormat.getInvariantFormat()));
                            }
                        }
                        // idx increases for every visited cell, written or not. Together with the
                        // ptCount guard this keeps the cell-to-point mapping positional across all
                        // ranges.
                        idx++;
                    }
                }
            }
        }
        finally
        {
            // The iterator is disposed even if a cell write or a parse throws, when it implements
            // IDisposable.
            if (TypeChecks.isOfType(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    /**
     * Writes a string dimension's cached points into workbook cells. A missing formula is created
     * empty only when the dimension has levels. When the formula yields no ranges, a generated
     * range is stored back into the dimension. A multi-level dimension is written as a block with
     * one line per level; a single-level dimension is written cell by cell like the numeric case.
     */
    private static void fillStringCategoryCells(DataElementData source, ChartDataWorkbook wxls,
                                                StrDimElementData serAxis)
    {
        if (serAxis == null)
            return;

        // The formula is created only when levels exist. With no levels and no formula,
        // getFormula() below still returns null.
        if (serAxis.getFormula() == null && serAxis.getLevels().length > 0)
        {
            serAxis.getFormulaGetter().getOrCreate();
            serAxis.getFormula().setText(StringUtil.EMPTY);
        }

        List<CellRange2> ranges = wxls.parseRanges(serAxis.getFormula().getText());

        if (ranges.size() == 0)
        {
            serAxis.getFormula().setText(buildSeriesRangeFormula(source, serAxis, wxls));
            ranges = wxls.parseRanges(serAxis.getFormula().getText());
        }


        int idx = 0;

        // More than one level means hierarchical labels. Each position along the range receives
        // one value per level rather than one value per cell.
        if (serAxis.getLevels().length > 1)
        {
            StrDimLevel[] levels = serAxis.getLevels();
            StrPoint[][] levelPoints = new StrPoint[levels.length][];
            for (int k = 0; k < levelPoints.length; k++)
            {
                levelPoints[k] = levels[k].getPoints();
            }

            Iterator iterator = ranges.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    CellRange2 range = (CellRange2) iterator.next();
                    ChartDataWorksheet worksheet = wxls
                        .getOrCreateWorksheet(range.getSheetName());

                    // The orientation is chosen by shape. If the range has exactly one row per
                    // level, the levels run down rows and positions run across columns; otherwise
                    // positions run down rows and levels run across columns.
                    boolean useColumns = range.getRowCount() == levels.length;
                    int rangeUpperBound = useColumns ? range.getStartColumn()
                        : range.getStartRow();
                    int rangeLowerBound = useColumns ? range.getEndColumn()
                        : range.getEndRow();
                    // Despite its name, col is the position index along whichever axis holds the
                    // positions. idx advances once per position, not once per level.
                    for (int col = rangeUpperBound; col <= rangeLowerBound; col++)
                    {
                        for (int k = 0; k < levelPoints.length; k++)
                        {
                            StrPoint value = findStringPoint(levelPoints[k], idx);

                            if (value == null)
                                continue;

                            // Level k lands k cells before the end of the level axis, so level 0
                            // sits in the last row or column. With two levels and rows 0..1,
                            // position values go to row 1 for level 0 and row 0 for level 1.
                            ChartDataCell cell = useColumns ?
                                worksheet.getCells().getCell(col, range.getEndRow() - k)
                                : worksheet.getCells().getCell(range.getEndColumn() - k, col);
                            cell.setValue(value.getValue());
                        }
                        // Unlike the single-level branch, no ptCount bound is applied here.
                        // Positions continue to the end of the range, and any position without a
                        // point in a level is simply skipped for that level.
                        idx++;
                    }
                }
            }
            finally
            {
                if (TypeChecks.isOfType(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }
        else
        {
            // The single-level path mirrors fillNumericCategoryCells, but it stores the string
            // value directly and does not parse it.
            StrPoint[] points = serAxis.getLevels()[0].getPoints();
            idx = 0;

            long numberOfPoints = serAxis.getLevels()[0].getPtCount();
            Iterator iterator = ranges.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    CellRange2 range = (CellRange2) iterator.next();
                    ChartDataWorksheet worksheet =
                        wxls.getOrCreateWorksheet(range.getSheetName());

                    for (int col = range.getStartColumn(); col <= range.getEndColumn(); col++)
                    {
                        for (int row = range.getStartRow(); row <= range.getEndRow(); row++)
                        {
                            // The unsigned ptCount bound and the always-advancing idx keep the
                            // cell-to-point mapping positional across every range, just as in the
                            // numeric fill.
                            if (idx < (numberOfPoints & 0xFFFFFFFFL))
                            {
                                StrPoint value = findStringPoint(points, idx);
                                if (value != null)
                                {
                                    ChartDataCell cell = worksheet.getCells().getCell(col, row);
                                    cell.setValue(value.getValue());
                                }
                            }
                            idx++;
                        }
                    }
                }
            }
            finally
            {
                if (TypeChecks.isOfType(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Returns the first string point whose idx, read as an unsigned 32-bit value, equals pointIdx,
     * or null when none matches. Each call scans the whole array, and the callers rely on null to
     * leave a cell unwritten.
     */
    private static StrPoint findStringPoint(StrPoint[] pts, int pointIdx)
    {
        for (StrPoint pt : pts)
        {
            if ((pt.getIdx() & 0xFFFFFFFFL) == pointIdx)
            {
                return pt;
            }
        }
        return null;
    }

    /**
     * Numeric counterpart of findStringPoint. It does a linear scan with the same unsigned idx
     * comparison, returns the first match and returns null when the index has no cached point.
     */
    private static NumericPoint2 findNumericPoint(NumericPoint2[] pts, int pointIdx)
    {
        for (NumericPoint2 pt : pts)
        {
            if ((pt.getIdx() & 0xFFFFFFFFL) == pointIdx)
            {
                return pt;
            }
        }
        return null;
    }

    // writes the chart's series, data point, label and category values into the referenced workbook cells
    static void writeChartDataToWorkbook(ChartDataWorkbook wxls, IChartData src)
    {
        // Each series is handled on its own: name cells first, then the point value formulas, then
        // data-label cells. The shared category collections are written only after all series are
        // done.
        Iterator iterator = src.getSeries().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ChartSeries series = (ChartSeries) iterator.next();

                ChartDataPointCollection tempVar = (ChartDataPointCollection) series.getDataPoints();
                ChartDataPointCollection pts = tempVar;

                // Names are written back only for a series whose label index is 0, whose name data
                // source type is 0 and which has a non-empty package name. That package name is
                // resolved as the address of the name cells.
                if (series.getLabelIndex() == 0 && series.getName().getDataSourceType() == 0 && !StringUtil.isNullOrEmpty(series.getPackageName()))
                {

                    IChartCellCollection workbookCol = wxls.getCellCollection(series.getPackageName(), false);
                    if (workbookCol.getCount() > 0)
                    {
                        // If the resolved cells match the category name count one-to-one, each
                        // cell gets its own name. Otherwise, for example 3 names over 1 cell, the
                        // single joined string goes into the first cell.
                        if (workbookCol.getCount() == series.categoryNames.size())
                        {

                            for (int i = 0; i < workbookCol.getCount(); i++)
                            {
                                workbookCol.get_Item(i).setValue(series.categoryNames.get_Item(i));
                            }
                        }
                        else
                        {
                            workbookCol.get_Item(0).setValue(series.getJoinedCategoryNames());
                        }
                    }
                }

                IChartCellCollection workbookCol = null;
                int size = 0;

                // Every value kind below needs the same two things: the points' data source type
                // for values must be 0 and the kind's formula must be non-empty. A kind without a
                // formula is skipped.
                if (series.getDataPoints().getDataSourceTypeForValues() == 0 && !StringUtil.isNullOrEmpty(pts.getColorValuesFormula()))
                {

                    workbookCol = wxls.getCellCollection(pts.getColorValuesFormula(), false);
                    // The count is clamped to the smaller side. With 5 cells and 3 points only
                    // cells 0..2 are written, and with 3 cells and 5 points the last two points
                    // are not stored.
                    size = MathHelper.min(workbookCol.getCount(), series.getDataPoints().size());
                    for (int i = 0; i < size; i++)
                    {
                        workbookCol.get_Item(i).setValue(TypeChecks.cast(series.getDataPoints().get_Item(i), ChartDataPoint.class).getColorValue().getValue());
                    }

                }

                if (series.getDataPoints().getDataSourceTypeForValues() == 0 && !StringUtil.isNullOrEmpty(pts.getYValuesFormula()))
                {

                    workbookCol = wxls.getCellCollection(pts.getYValuesFormula(), false);
                    size = MathHelper.min(workbookCol.getCount(), series.getDataPoints().size());
                    for (int i = 0; i < size; i++)
                    {
                        workbookCol.get_Item(i).setValue(TypeChecks.cast(series.getDataPoints().get_Item(i), ChartDataPoint.class).getYValue().getValue());
                    }
                }

                if (series.getDataPoints().getDataSourceTypeForValues() == 0 && !StringUtil.isNullOrEmpty(pts.getXValuesFormula()))
                {

                    workbookCol = wxls.getCellCollection(pts.getXValuesFormula(), false);
                    size = MathHelper.min(workbookCol.getCount(), series.getDataPoints().size());
                    for (int i = 0; i < size; i++)
                    {
                        workbookCol.get_Item(i).setValue(TypeChecks.cast(series.getDataPoints().get_Item(i), ChartDataPoint.class).getXValue().getValue());
                    }
                }

                if (series.getDataPoints().getDataSourceTypeForValues() == 0 && !StringUtil.isNullOrEmpty(pts.getValuesFormula()))
                {

                    workbookCol = wxls.getCellCollection(pts.getValuesFormula(), false);
                    size = MathHelper.min(workbookCol.getCount(), series.getDataPoints().size());
                    for (int i = 0; i < size; i++)
                    {
                        workbookCol.get_Item(i).setValue(TypeChecks.cast(series.getDataPoints().get_Item(i), ChartDataPoint.class).getValueCell().getValue());
                    }
                }

                if (series.getDataPoints().getDataSourceTypeForValues() == 0 && !StringUtil.isNullOrEmpty(pts.getSizeValuesFormula()))
                {

                    workbookCol = wxls.getCellCollection(pts.getSizeValuesFormula(), false);
                    size = MathHelper.min(workbookCol.getCount(), series.getDataPoints().size());
                    for (int i = 0; i < size; i++)
                    {
                        workbookCol.get_Item(i).setValue(TypeChecks.cast(series.getDataPoints().get_Item(i), ChartDataPoint.class).getSizeValue().getValue());
                    }
                }

                if (series.getDataPoints().getDataSourceTypeForValues() == 0 && !StringUtil.isNullOrEmpty(pts.getCategoryFormula()))
                {

                    workbookCol = wxls.getCellCollection(pts.getCategoryFormula(), false);
                    size = MathHelper.min(workbookCol.getCount(), series.getDataPoints().size());
                    for (int i = 0; i < size; i++)
                    {
                        workbookCol.get_Item(i).setValue(TypeChecks.cast(series.getDataPoints().get_Item(i), ChartDataPoint.class).getCategory().getValue());
                    }
                }

                if (series.getDataPoints().getDataSourceTypeForValues() == 0 && !StringUtil.isNullOrEmpty(pts.getBubbleSizesFormula()))
                {

                    // Bubble sizes are the only point values whose collection is requested with
                    // true as the second argument. Every other kind passes false.
                    workbookCol = wxls.getCellCollection(pts.getBubbleSizesFormula(), true);
                    size = MathHelper.min(workbookCol.getCount(), series.getDataPoints().size());
                    for (int i = 0; i < size; i++)
                    {
                        workbookCol.get_Item(i).setValue(TypeChecks.cast(series.getDataPoints().get_Item(i), ChartDataPoint.class).getBubbleSize().getValue());
                    }
                }

                if (series.getDataPoints().getDataSourceTypeForValues() == 0 && !StringUtil.isNullOrEmpty(pts.getXCategoryFormula()))
                {

                    workbookCol = wxls.getCellCollection(pts.getXCategoryFormula(), false);
                    size = MathHelper.min(workbookCol.getCount(), series.getDataPoints().size());
                    for (int i = 0; i < size; i++)
                    {
                        workbookCol.get_Item(i).setValue(TypeChecks.cast(series.getDataPoints().get_Item(i), ChartDataPoint.class).getXCategory().getValue());
                    }
                }

                if (series.getDataPoints().getDataSourceTypeForValues() == 0 && !StringUtil.isNullOrEmpty(pts.getYCategoryFormula()))
                {

                    workbookCol = wxls.getCellCollection(pts.getYCategoryFormula(), false);
                    size = MathHelper.min(workbookCol.getCount(), series.getDataPoints().size());
                    for (int i = 0; i < size; i++)
                    {
                        workbookCol.get_Item(i).setValue(TypeChecks.cast(series.getDataPoints().get_Item(i), ChartDataPoint.class).getYCategory().getValue());
                    }
                }

                // data labels
                if (!StringUtil.isNullOrEmpty(TypeChecks.cast(series.getLabels(), DataLabelCollection.class).getCellsAddress()))
                {
                    // Label cells come from resolveCells, not getCellCollection. Writing stops at
                    // the smaller of the resolved cell count and the label count.
                    List<ChartDataCell> labelCells = wxls.resolveCells(TypeChecks.cast(series.getLabels(), DataLabelCollection.class).getCellsAddress(), true, true);
                    size = MathHelper.min(labelCells.size(), series.getLabels().getCount());

                    for (int i = 0; i < size; i++)
                    {
                        ChartDataCell tempCell = labelCells.get_Item(i);

                        tempCell.setValue(series.getLabels().get_Item(i).getValueFromCell().getValue());
                    }
                }
            }
        }
        finally
        {
            if (TypeChecks.isOfType(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        // Primary categories are written only when the collection exists and is non-empty. Their
        // address is resolved with true as the second argument.
        if (src.getCategories() != null && src.getCategories().size() > 0)
        {
            ChartCategoryCollection categoryInternal = (ChartCategoryCollection) src.getCategories();
            String address = categoryInternal.getAddress();
            int catgorylevels = categoryInternal.getGroupingLevelCount();
            IChartCellCollection workbookCol = wxls.getCellCollection(address, true);
            int size = 0;

            // With more than one grouping level the cells are filled one after another with no
            // clamp against the cell count. The collection must therefore hold categories times
            // levels cells.
            if (catgorylevels > 1)
            {
                int currentCell = 0;
                for (int i = 0; i < src.getCategories().size(); i++)
                {
                    // Levels are emitted from the highest index down to 0. With 3 categories and 2
                    // levels, cells 0..5 receive c0 level 1, c0 level 0, c1 level 1, c1 level 0,
                    // c2 level 1, c2 level 0.
                    for (int j = catgorylevels - 1; j >= 0; j--)
                    {
                        ChartCategory catTemp = TypeChecks.cast(src.getCategories().get_Item(i), ChartCategory.class);

                        workbookCol.get_Item(currentCell).setValue(catTemp.getGroupingCache().getLevelValue(j));
                        currentCell++;
                    }
                }
            }
            else
            {
                // A single-level collection writes raw values up to the smaller of the cell count
                // and the category count.
                size = MathHelper.min(workbookCol.getCount(),
                    src.getCategories().size());

                for (int i = 0; i < size; i++)
                {
                    workbookCol.get_Item(i).setValue(
                        (TypeChecks.cast(
                            src.getCategories().get_Item(i),
                            ChartCategory.class)).getRawValue());
                }
            }
        }

        // Secondary categories take part only when they exist, are non-empty and report
        // getUseCells true.
        if (src.getSecondaryCategories() != null && src.getSecondaryCategories().size() > 0 && src.getSecondaryCategories().getUseCells())
        {
            String address = ((ChartCategoryCollection) src.getSecondaryCategories()).getAddress();
            int catgorylevels = src.getSecondaryCategories().getGroupingLevelCount();
            IChartCellCollection workbookCol = wxls.getCellCollection(address, true);
            int size = 0;

            // This branch runs for any positive level count, unlike the primary branch, which
            // needs more than one. It writes no values: each grouping item is bound to the next
            // workbook cell in order.
            if (catgorylevels > 0)
            {
                int currentCell = 0;
                for (int i = 0; i < src.getSecondaryCategories().size(); i++)
                {
                    for (int j = 0; j < catgorylevels; j++)
                    {
                        // The cell index runs across categories and levels together. Category i,
                        // level j uses cell i*levels+j, the reverse of the descending order used
                        // for primary categories.
                        src.getSecondaryCategories().get_Item(i).getGroupingLevels().setGroupingItem(j, workbookCol.get_Item(currentCell));
                        currentCell++;
                    }
                }
            }
            else
            {
                size = MathHelper.min(workbookCol.getCount(),
                    src.getSecondaryCategories().size());
                for (int i = 0; i < size; i++)
                {

                    workbookCol.get_Item(i).setValue(
                        TypeChecks.cast(src.getSecondaryCategories().get_Item(i), ChartCategory.class).getRawValue());
                    // After its raw value is written, each secondary category is attached to the
                    // same cell, so both the write and the binding use index i.
                    src.getSecondaryCategories().get_Item(i).setAsCell(workbookCol.get_Item(i));
                }
            }
        }
    }

    /**
     * Legacy fill path. Every chart element inside the plot area is treated as an ElementBase, and
     * the series items of each one are written in order.
     */
    static void fillWorkbookCells(ChartDataWorkbook wxls, PlotAreaElementData plotArea)
    {
        NamedElement2[] charts = plotArea.getCharts();

        for (NamedElement2 chart : charts)
        {
            SerElementBase[] packedSeries = ((ElementBase) chart.getElement()).getItems();
            fillSeriesCells(packedSeries, wxls);
        }
    }

    /**
     * Series parts are written in a fixed order: name, categories, values, X, Y, bubble sizes,
     * then error-bar plus/minus data. When two references overlap, the later write decides the
     * cell's content.
     */
    private static void fillSeriesCells(SerElementBase[] packedSeries, ChartDataWorkbook wxls)
    {
        // for each series
        for (SerElementBase serObj : packedSeries)
        {
            // serie name
            fillCategoryCells(serObj.getTextBody(), wxls);
            // category names
            fillValueSource(serObj.getCategoryData(), wxls);
            // value names
            fillValueSource(serObj.getValueData(), wxls);
            // x values
            fillTextSource(serObj.getXValues(), wxls);

            // y values
            fillTextSource(serObj.getYValues(), wxls);

            // bubble values
            fillTextSource(serObj.getBubbleSizes(), wxls);

            // An error-bar list takes precedence. A single error-bar element is wrapped in a
            // one-element array only when no list is present, so the two are never both written.
            if (serObj.getErrBarsList() != null)
                fillLabelCells(serObj.getErrBarsList(), wxls);
            else if (serObj.getErrBars() != null)
                fillLabelCells(new ErrBarsData[]{serObj.getErrBars()}, wxls);
        }
    }

    /**
     * Writes a series name source. A cell reference has its cache written through
     * fillNumericLiteral. An inline value has no cell to fill. Any other element name throws,
     * which aborts the whole legacy fill.
     */
    private static void fillCategoryCells(TextBodyParser textSource, ChartDataWorkbook wxls)
    {
        if (textSource == null)
            return;

        // The switch uses the index of the element name in chartRefElementNames, so the case
        // labels must match the order of that table.
        switch (chartRefElementNames.lookup(textSource.getText().getName()))
        {
            case 0: // strRef
                StrRefContent stringRef = (StrRefContent) textSource.getText().getContent();

                // fill current series name
                fillNumericLiteral(stringRef, wxls);
                break;
            // Inline text has no cell reference, so nothing is written.
            case 1: // v
                break;
            default:
                throw new ArgumentOutOfRangeException(StringUtil.concat("Unknown element \"", textSource.getText()
                    .getName(), "\""));
        }
    }

    /**
     * Writes the minus and then plus data references of each error-bar element. A null array is
     * ignored, and any null data source inside is skipped by fillTextSource.
     */
    private static void fillLabelCells(ErrBarsData[] errBarsArray, ChartDataWorkbook wxls)
    {
        if (errBarsArray == null)
            return;

        for (ErrBarsData errBars : errBarsArray)
        {
            fillTextSource(errBars.getMinusData(), wxls);
            fillTextSource(errBars.getPlusData(), wxls);
        }
    }

    /**
     * Dispatches an axis data source by element name. String references go through
     * fillNumericLiteral, multi-level string references through fillMultiLevelLiteral and numeric
     * references through fillStringLiteral. Literals have no cells to fill, and unknown names
     * throw.
     */
    private static void fillValueSource(AxDataSourceElementData valueData, ChartDataWorkbook wxls)
    {
        if (valueData == null)
            return;

        switch (chartRefElementNames.lookup(valueData.getDataSource().getName()))
        {
            case 0: // strRef
                StrRefContent stringRef = (StrRefContent) valueData.getDataSource().getContent();
                fillNumericLiteral(stringRef, wxls);
                break;
            case 2: // multiLvlStrRef
                MultiLevelStrRef multiLevel = (MultiLevelStrRef) valueData.getDataSource().getContent();
                fillMultiLevelLiteral(multiLevel, wxls);
                break;
            case 3: // numRef
                NumRef numRef = (NumRef) valueData.getDataSource().getContent();
                fillStringLiteral(numRef, wxls);
                break;
            // Literal caches carry no reference, so both literal kinds fall through to a no-op.
            case 4: // numLit
            case 5: // strLit
                break;
            default:
                throw new ArgumentOutOfRangeException(StringUtil.concat("Unknown element \"", valueData.getDataSource()
                    .getName(), "\""));
        }
    }

    /**
     * Numeric-only data source dispatch. numRef is written through fillStringLiteral and numLit is
     * ignored. Every other element, including string references, throws
     * ArgumentOutOfRangeException.
     */
    private static void fillTextSource(NumDataSource valueData, ChartDataWorkbook wxls)
    {
        if (valueData == null)
            return;

        switch (chartRefElementNames.lookup(valueData.getDataSource().getName()))
        {
            case 3: // numRef
                NumRef numRef = (NumRef) valueData.getDataSource().getContent();

                fillStringLiteral(numRef, wxls);
                break;
            case 4: // numLit
                break;
            default:
                throw new ArgumentOutOfRangeException(StringUtil.concat("Unknown element \"", valueData.getDataSource()
                    .getName(), "\""));
        }
    }

    /**
     * Copies a string reference's cached points into the cells returned by resolveSeriesRanges,
     * stored as text without parsing. It uses the same column-then-row order and running index as
     * the dimension fills.
     */
    private static void fillNumericLiteral(StrRefContent strRef, ChartDataWorkbook wxls)
    {
        StrData strData = strRef.getStrData();

        if (strData == null || strData.getCache() == null)
            return;

        Pt[] points = strData.getPoints();
        long numberOfPoints = strData.getCache().getPtCount();

        // A zero count, read unsigned, or an empty point array ends the method before any ranges
        // are resolved or sheets created.
        if ((numberOfPoints & 0xFFFFFFFFL) <= 0 || points.length <= 0)
            return;

        // Ranges come from resolveSeriesRanges, while fillStringLiteral uses
        // resolveCategoryRanges. The two reference kinds are resolved differently.
        List<CellRange2> ranges = wxls.resolveSeriesRanges(strRef);

        int cacheIndex = 0;

        Iterator iterator = ranges.iterator();
        try
        {
            while (iterator.hasNext())
            {
                CellRange2 range = (CellRange2) iterator.next();
                ChartDataWorksheet worksheet =
                    wxls.getOrCreateWorksheet(range.getSheetName());

                for (int col = range.getStartColumn(); col <= range.getEndColumn(); col++)
                {
                    for (int row = range.getStartRow(); row <= range.getEndRow(); row++)
                    {
                        ChartDataCell cell = null;
                        // Cells past the declared point count are only counted. A cell whose index
                        // has no cached point is left as it is.
                        if (cacheIndex < (numberOfPoints & 0xFFFFFFFFL))
                        {
                            Pt value = findNumberCache(points, cacheIndex);
                            if (value != null)
                            {
                                cell = worksheet.getCells().getCell(col, row);
                                cell.setValue(value.getValue());
                            }
                        }
                        // cacheIndex counts every visited cell across all ranges. In a two-range
                        // reference of 2 and 3 cells, the second range's cells map to points 2, 3
                        // and 4.
                        cacheIndex++;
                    }
                }
            }
        }
        finally
        {
            if (TypeChecks.isOfType(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    /**
     * Copies a numeric reference's cache into the cells from resolveCategoryRanges. Each value is
     * parsed as an invariant double, and a point's own format code is applied only when it differs
     * from the cache-level code.
     */
    private static void fillStringLiteral(NumRef numRef, ChartDataWorkbook wxls)
    {
        NumData numData = numRef.getNumCache();
        if (numData == null || numData.getCache() == null)
            return;

        NumericPoint[] points = numData.getPoints();

        long numberOfPoints = numData.getCache().getPtCount();

        if ((numberOfPoints & 0xFFFFFFFFL) <= 0 || points.length <= 0)
            return;

        // The cache-level format code is the baseline. Only a point format that differs from it
        // becomes a custom format on a cell.
        String initialCode = numData.getFormatCode();

        // The walk below visits cells column by column, rows inside, with a cacheIndex shared
        // across ranges.
        List<CellRange2> ranges = wxls.resolveCategoryRanges(numRef);

        int cacheIndex = 0;

        Iterator iterator = ranges.iterator();
        try
        {
            while (iterator.hasNext())
            {
                CellRange2 range = (CellRange2) iterator.next();
                ChartDataWorksheet worksheet =
                    wxls.getOrCreateWorksheet(range.getSheetName());

                for (int col = range.getStartColumn(); col <= range.getEndColumn(); col++)
                {
                    for (int row = range.getStartRow(); row <= range.getEndRow(); row++)
                    {
                        if (cacheIndex < (numberOfPoints & 0xFFFFFFFFL))
                        {
                            NumericPoint value = findStringCache(points, cacheIndex);
                            // A point is written only if it exists, is not an error literal and
                            // has non-empty text. Any of these cases leaves the cell untouched but
                            // still consumes an index.
                            if (value != null && !StringUtil.isNullOrEmpty(value.getValue()))
                            {

                                ChartDataCell cell = worksheet.getCells().getCell(col, row);
                                // The invariant format means "1.5" parses the same in every
                                // locale.
                                cell.setValue(DoubleHelper.parse(value.getValue(), DefaultFormat.getInvariantFormat()));
                                // For example, with a cache code of General and a point code of
                                // 0.00%, the cell gets 0.00%. A point code equal to the cache
                                // code, as judged by isSameText, or an empty one, sets nothing.
                                if (!StringUtil.isNullOrEmpty(value.getFormatCode()) && !StringUtil.isSameText(value.getFormatCode(), initialCode))
                                {
                                    cell.setCustomNumberFormat(value.getFormatCode());
                                }
                            }
                        }
                        cacheIndex++;
                    }
                }
            }
        }
        finally
        {
            if (TypeChecks.isOfType(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    /**
     * Writes a multi-level string reference's cache. Ranges are parsed directly from the reference
     * formula. Ranges whose shape matches the level count in neither dimension are skipped, and
     * each position along a matching range receives one value per level.
     */
    private static void fillMultiLevelLiteral(MultiLevelStrRef multiLevel, ChartDataWorkbook wxls)
    {
        if (multiLevel == null)
            return;

        MultiLevelStrData strData = multiLevel.getMultiLevelStrData();
        if (strData == null || strData.getCache() == null)
            return;

        LvlParser[] levels = strData.getLevels();

        long numberOfPoints = strData.getCache().getPtCount();

        if ((numberOfPoints & 0xFFFFFFFFL) <= 0 || levels.length <= 0)
            return;

        // Point arrays are taken from every level once up front, so the nested loops index them
        // directly.
        Pt[][] levelPoints = new Pt[levels.length][];
        for (int i = 0; i < levelPoints.length; i++)
        {
            levelPoints[i] = levels[i].getPts();
        }

        // Unlike the single-level fills, the formula text is parsed here rather than resolved
        // through a series or category helper.
        List<CellRange2> ranges = wxls.parseRanges(multiLevel.getFormula());

        int cacheIndex = 0;

        Iterator iterator = ranges.iterator();
        try
        {
            while (iterator.hasNext())
            {
                CellRange2 range = (CellRange2) iterator.next();
                // A range is used only if its column count or its row count equals the level
                // count. A 3x5 range with 2 levels is skipped entirely and consumes no indexes.
                if (range.getColumnCount() != levels.length
                    && range.getRowCount() != levels.length)
                    continue;

                ChartDataWorksheet worksheet =
                    wxls.getOrCreateWorksheet(range.getSheetName());

                // If both dimensions match the level count, the row test wins and levels run down
                // rows.
                boolean useColumns = range.getRowCount() == levels.length;

                int rangeUpperBound = useColumns ? range.getStartColumn() : range.getStartRow();
                int rangeLowerBound = useColumns ? range.getEndColumn() : range.getEndRow();

                for (int col = rangeUpperBound; col <= rangeLowerBound; col++)
                {
                    for (int k = 0; k < levelPoints.length; k++)
                    {
                        Pt value = findNumberCache(levelPoints[k], cacheIndex);
                        if (value == null)
                            continue;

                        // Level k is placed k cells before the end of the level axis, so level 0
                        // takes the last row or column, the same layout as the multi-level branch
                        // of fillStringCategoryCells.
                        ChartDataCell cell = useColumns
                            ? worksheet.getCells().getCell(col, range.getEndRow() - k)
                            : worksheet.getCells().getCell(range.getEndColumn() - k, col);

                        cell.setValue(value.getValue());
                    }
                    // The index moves once per position. This path has no ptCount bound, so
                    // positions past the cached count simply find no points.
                    cacheIndex++;
                }
            }
        }
        finally
        {
            if (TypeChecks.isOfType(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    /**
     * Finds the first numeric point whose index, read unsigned, equals cacheIndex and whose value
     * is not one of errorCodes. If only error-valued points carry that index, the result is null
     * and the caller leaves the cell alone.
     */
    private static NumericPoint findStringCache(NumericPoint[] ptCache, int cacheIndex)
    {
        for (NumericPoint pt : ptCache)
        {
            // indexOf compares the value against the error literals, so a point cached as #N/A is
            // treated like a missing point.
            if ((pt.getIndex() & 0xFFFFFFFFL) == cacheIndex && ArrayHolder.indexOf(errorCodes, pt.getValue()) < 0)
            {
                return pt;
            }
        }
        return null;
    }

    /**
     * Returns the first Pt whose idx, read unsigned, equals cacheIndex, or null. String and
     * multi-level fills use it to map each cell position to a cached point.
     */
    private static Pt findNumberCache(Pt[] ptCache, int cacheIndex)
    {
        for (Pt pt : ptCache)
        {
            if ((pt.getIdx() & 0xFFFFFFFFL) == cacheIndex)
            {
                return pt;
            }
        }
        return null;
    }

    /**
     * Collects the cell addresses the chart data refers to, for loadWorkbook. The list covers
     * series package names, non-empty point formulas, data-label addresses and the primary and
     * secondary category addresses. It is returned sorted with adjacent equal entries removed, so
     * each address appears once.
     */
    private static List<String> collectSeriesReferences(ChartData data)
    {
        List<String> result = new List<String>();
        Iterator iterator = data.getSeries().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ChartSeries serie = (ChartSeries) iterator.next();
                // Each kind is added only when non-empty, so the result never holds null or empty
                // addresses.
                if (!StringUtil.isNullOrEmpty(serie.getPackageName()))
                {
                    result.addItem(serie.getPackageName());
                }

                ChartDataPointCollection dataPts = (ChartDataPointCollection) serie.getDataPoints();

                if (!StringUtil.isNullOrEmpty(dataPts.getColorValuesFormula()))
                {
                    result.addItem(dataPts.getColorValuesFormula());
                }

                if (!StringUtil.isNullOrEmpty(dataPts.getYValuesFormula()))
                {
                    result.addItem(dataPts.getYValuesFormula());
                }

                if (!StringUtil.isNullOrEmpty(dataPts.getXValuesFormula()))
                {
                    result.addItem(dataPts.getXValuesFormula());
                }

                if (!StringUtil.isNullOrEmpty(dataPts.getValuesFormula()))
                {
                    result.addItem(dataPts.getValuesFormula());
                }

                if (!StringUtil.isNullOrEmpty(dataPts.getSizeValuesFormula()))
                {
                    result.addItem(dataPts.getSizeValuesFormula());
                }
                if (!StringUtil.isNullOrEmpty(dataPts.getCategoryFormula()))
                {
                    result.addItem(dataPts.getCategoryFormula());
                }
                if (!StringUtil.isNullOrEmpty(dataPts.getBubbleSizesFormula()))
                {
                    result.addItem(dataPts.getBubbleSizesFormula());
                }
                if (!StringUtil.isNullOrEmpty(dataPts.getXCategoryFormula()))
                {
                    result.addItem(dataPts.getXCategoryFormula());
                }

                if (!StringUtil.isNullOrEmpty(TypeChecks.cast(serie.getLabels(), DataLabelCollection.class).getCellsAddress()))
                {
                    result.addItem(TypeChecks.cast(serie.getLabels(), DataLabelCollection.class).getCellsAddress());
                }
            }
        }
        finally
        {
            if (TypeChecks.isOfType(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        // Both category collections are cast to ChartCategoryCollection, and each address is added
        // only when the collection exists and its address is non-empty.
        if (data.getCategories() != null && !StringUtil.isNullOrEmpty(TypeChecks.cast(data.getCategories(), ChartCategoryCollection.class).getAddress()))
        {
            result.addItem(TypeChecks.cast(data.getCategories(), ChartCategoryCollection.class).getAddress());
        }

        if (data.getSecondaryCategories() != null && !StringUtil.isNullOrEmpty(TypeChecks.cast(data.getSecondaryCategories(), ChartCategoryCollection.class).getAddress()))
        {
            result.addItem(TypeChecks.cast(data.getSecondaryCategories(), ChartCategoryCollection.class).getAddress());
        }

        // order references and drop duplicates
        result.sort();
        // Sorting makes equal references neighbours, so one pass over adjacent pairs removes
        // repeats. For A1, B2:B4, B2:B4 the pair at index 1 matches, one copy is removed and the
        // list ends as A1, B2:B4.
        int idx = 0;
        while (idx < result.size() - 1)
        {
            String current = result.get_Item(idx);
            String next = result.get_Item(idx + 1);
            if (StringUtil.isSameText(current, next))
            {
                // Decrementing after removeAt cancels the increment below, so the same index is
                // compared again with its new neighbour. Three equal entries therefore collapse to
                // one.
                result.removeAt(idx);
                idx--;
            }
            idx++;
        }

        // The returned list is a fresh instance, so the caller may keep it without touching the
        // chart data.
        return result;
    }
}
