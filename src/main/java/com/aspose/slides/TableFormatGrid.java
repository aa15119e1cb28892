/*
 * Builds, once per object, a row-by-column grid of per-cell format holders for a table by layering
 * its style parts in a fixed order: whole table, horizontal bands, vertical bands, last column,
 * first column, last row, first row, then the four corners. Each layer is read by resolveStyles
 * into a set part or null, then written into shared scratch arrays of fills, transform targets and
 * border slots. Later layers overwrite fills and border slots and merge into targets, so the order
 * in buildCellGrid sets precedence. Border slots live in a grid one larger in each direction, so a
 * final pass can read each cell's far edges from its neighbours' near slots. The object also
 * reports a lazily found parent component and a per-instance version number.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.MathHelper;

class TableFormatGrid extends DomObject<Table> implements IDomContainer {
    /**
     * Filled by the field initializer, which runs after super(table) returns, so buildCellGrid can
     * already read the table. The array is indexed [row][col], and its size is fixed at the row
     * and column counts the table had at construction. The field is final and the shown code never
     * rebuilds it.
     */
    private final CellFormatHolder[][] cells = buildCellGrid();
    /**
     * Cache for getParent_IPresentationComponent; it stays null until a lookup finds an ancestor.
     */
    private IPresentationComponent parentComponent;
    /**
     * Takes the current value of the shared static counter and then increments it, so the first
     * object created gets 1 and the next gets 2. The value never changes afterwards.
     */
    private long version = instanceCounter++;
    /**
     * Static fields are initialised when the class loads, before any instance initializer reads
     * them, so declaring this after version is harmless.
     */
    private static long instanceCounter = 1L;

    /**
     * Java runs the field initializers, including the grid build, right after super(table) and
     * before any further constructor code.
     */
    TableFormatGrid(Table table) {
        super(table);
    }

    /**
     * The column comes first in the arguments but second in the array index. Indices outside the
     * table's size at construction throw ArrayIndexOutOfBoundsException.
     */
    final CellFormatHolder getCell(int col, int row) {
        return cells[row][col];
    }

    /**
     * Scratch arrays are indexed [row][col]. The border array holds six slots per position, named
     * by the constants below. The whole-table layer writes fills, targets and diagonals at every
     * position, but the band, row, column and corner layers write them only at a cell's first
     * position. Positions inside merges therefore keep the whole-table value, or null.
     */
    final CellFormatHolder[][] buildCellGrid() {
        int rowCount = ((Table) table).rows.size();
        int colCount = ((Table) table).columns.size();

        FillFormatHolder[][] backdrops = new FillFormatHolder[rowCount][colCount];
        TransformTarget[][] targets = new TransformTarget[rowCount][colCount];
        // One extra row and column so that writes at index rowCount or colCount, which hold the
        // far outer edges, stay in range; e.g. a table of 3 rows and 2 columns gets a 4 by 3
        // border grid.
        LineFormatHolder[][][] borders = new LineFormatHolder[rowCount + 1][colCount + 1][6];

        // These ten locals first hold the whole-table style. Band 2 and the last-column,
        // first-column and last-row layers write their resolved parts back into them, so further
        // down they hold the most recently resolved style.
        FillFormatHolder wholeTableFill = null;
        TransformTarget wholeTableTarget = null;
        LineFormatHolder wholeTableBorderTop = null;
        LineFormatHolder wholeTableBorderLeft = null;
        LineFormatHolder wholeTableBorderBottom = null;
        LineFormatHolder wholeTableBorderRight = null;
        LineFormatHolder wholeTableInnerHor = null;
        LineFormatHolder wholeTableInnerVert = null;
        LineFormatHolder wholeTableDiagDown = null;
        LineFormatHolder wholeTableDiagUp = null;
        // Without a line run no layer runs. Every fill, target and border stays null, and each
        // cell holder is built from nulls only.
        LineRun effects = table.getLineRun();
        if (effects != null) {
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                for (int colIndex = 0; colIndex < colCount; colIndex++) {
                    // A separate target per position, so the copyFrom and mergeFrom calls below
                    // change one position only.
                    targets[rowIndex][colIndex] = new TransformTarget(effects);
                }
            }

            // One-element arrays act as out-parameters: resolveStyles stores a style part or null
            // in slot 0 of each, and the code reads them back after the call.
            FillFormatHolder[] fillOut = {wholeTableFill};
            TransformTarget[] targetOut = {wholeTableTarget};
            LineFormatHolder[] topOut = {wholeTableBorderTop};
            LineFormatHolder[] leftOut = {wholeTableBorderLeft};
            LineFormatHolder[] bottomOut = {wholeTableBorderBottom};
            LineFormatHolder[] rightOut = {wholeTableBorderRight};
            LineFormatHolder[] innerHorOut = {wholeTableInnerHor};
            LineFormatHolder[] innerVertOut = {wholeTableInnerVert};
            LineFormatHolder[] diagDownOut = {wholeTableDiagDown};
            LineFormatHolder[] diagUpOut = {wholeTableDiagUp};

            // The whole-table style and transform are resolved first; every later layer overwrites
            // or merges into what this one leaves.
            boolean wholeTableStyleLoaded = resolveStyles(
                    effects.getWholeTableStyle(),
                    effects.getWholeTableTransform(),
                    fillOut, targetOut, topOut, leftOut, bottomOut, rightOut,
                    innerHorOut, innerVertOut, diagDownOut, diagUpOut);
            wholeTableFill = fillOut[0];
            wholeTableTarget = targetOut[0];
            wholeTableBorderTop = topOut[0];
            wholeTableBorderLeft = leftOut[0];
            wholeTableBorderBottom = bottomOut[0];
            wholeTableBorderRight = rightOut[0];
            wholeTableInnerHor = innerHorOut[0];
            wholeTableInnerVert = innerVertOut[0];
            wholeTableDiagDown = diagDownOut[0];
            wholeTableDiagUp = diagUpOut[0];

            // The whole-table layer writes only when some part is set. Each position then receives
            // every part, nulls included, which also clears nothing since all slots start null.
            if (wholeTableStyleLoaded) {
                // Slot BORDER_LEFT varies by row here: row 0 takes the style's left line and every
                // later row the inner horizontal line.
                LineFormatHolder borderLeft = wholeTableBorderLeft;
                for (int ri = 0; ri < rowCount; ri++) {
                    // Slot BORDER_TOP varies by column within a row: column 0 takes the top line,
                    // then borderTop switches to the inner vertical line for the remaining
                    // columns.
                    LineFormatHolder borderTop = wholeTableBorderTop;
                    for (int ci = 0; ci < colCount; ci++) {
                        backdrops[ri][ci] = wholeTableFill;
                        // copyFrom sets the base transform for the position; every later layer
                        // uses mergeFrom on top of it.
                        targets[ri][ci].copyFrom(wholeTableTarget);
                        borders[ri][ci][TableFormatGrid.DIAG_DOWN] = wholeTableDiagDown;
                        borders[ri][ci][TableFormatGrid.DIAG_UP] = wholeTableDiagUp;

                        borders[ri][ci][TableFormatGrid.BORDER_TOP] = borderTop;
                        borders[ri][ci][TableFormatGrid.BORDER_LEFT] = borderLeft;

                        borderTop = wholeTableInnerVert;
                    }
                    // The extra column index colCount stores the far edge, which takes the style's
                    // bottom line on every row.
                    borders[ri][colCount][TableFormatGrid.BORDER_TOP] = wholeTableBorderBottom;

                    borderLeft = wholeTableInnerHor;
                }

                // The extra row index rowCount takes the right line in slot BORDER_LEFT. Trace for
                // 2 by 2: BORDER_TOP of [r][0] is top, [r][1] inner vertical, [r][2] bottom;
                // BORDER_LEFT of [0][c] is left, [1][c] inner horizontal, [2][c] right.
                for (int colIndex = 0; colIndex < colCount; colIndex++) {
                    borders[rowCount][colIndex][BORDER_LEFT] = wholeTableBorderRight;
                }
            }

            // Band ranges exclude the first or last row and column when those are styled
            // separately, with the end exclusive. E.g. 5 rows with both the first-row and last-row
            // flags give h1Start 1 and h1End 4, so bands cover rows 1 to 3.
            int h1Start = table.getFirstRow() ? 1 : 0;
            int h1End = table.getLastRow() ? rowCount - 1 : rowCount;
            int v1Start = table.getFirstCol() ? 1 : 0;
            int v1End = table.getLastCol() ? colCount - 1 : colCount;

            // Band 1 takes rows h1Start, h1Start+2 and so on, and band 2 takes the rows between.
            // With rows 1 to 3, band 1 styles rows 1 and 3 and band 2 styles row 2.
            if (table.getHorizontalBanding()) {
                fillOut[0] = wholeTableFill;
                targetOut[0] = wholeTableTarget;
                topOut[0] = wholeTableBorderTop;
                leftOut[0] = wholeTableBorderLeft;
                bottomOut[0] = wholeTableBorderBottom;
                rightOut[0] = wholeTableBorderRight;
                innerHorOut[0] = wholeTableInnerHor;
                innerVertOut[0] = wholeTableInnerVert;
                diagDownOut[0] = wholeTableDiagDown;
                diagUpOut[0] = wholeTableDiagUp;

                boolean style1Loaded = resolveStyles(
                        effects.getBand1HorizontalStyle(),
                        effects.getBand1HorizontalTransform(),
                        fillOut, targetOut, topOut, leftOut, bottomOut, rightOut,
                        innerHorOut, innerVertOut, diagDownOut, diagUpOut);
                // Band 1 parts go into their own locals, so the wholeTable locals keep their
                // values through this step.
                FillFormatHolder style1Fill = fillOut[0];
                TransformTarget style1Target = targetOut[0];
                LineFormatHolder style1BorderTop = topOut[0];
                LineFormatHolder style1BorderLeft = leftOut[0];
                LineFormatHolder style1BorderBottom = bottomOut[0];
                LineFormatHolder style1BorderRight = rightOut[0];
                LineFormatHolder style1InnerHor = innerHorOut[0];
                LineFormatHolder style1InnerVert = innerVertOut[0];
                LineFormatHolder style1DiagDown = diagDownOut[0];
                LineFormatHolder style1DiagUp = diagUpOut[0];

                if (style1Loaded) {
                    applyHorizontalBanding(h1Start, h1End, backdrops, targets, borders,
                            style1Fill, style1Target,
                            style1BorderTop, style1BorderLeft, style1BorderBottom, style1BorderRight,
                            style1InnerHor, style1InnerVert, style1DiagDown, style1DiagUp);
                }

                fillOut[0] = style1Fill;
                targetOut[0] = style1Target;
                topOut[0] = style1BorderTop;
                leftOut[0] = style1BorderLeft;
                bottomOut[0] = style1BorderBottom;
                rightOut[0] = style1BorderRight;
                innerHorOut[0] = style1InnerHor;
                innerVertOut[0] = style1InnerVert;
                diagDownOut[0] = style1DiagDown;
                diagUpOut[0] = style1DiagUp;

                // Band 2 is resolved whether or not band 1 had any part set. Its parts are written
                // back into the wholeTable locals, which from here hold band 2's style.
                boolean style2Loaded = resolveStyles(
                        effects.getBand2HorizontalStyle(),
                        effects.getBand2HorizontalTransform(),
                        fillOut, targetOut, topOut, leftOut, bottomOut, rightOut,
                        innerHorOut, innerVertOut, diagDownOut, diagUpOut);
                wholeTableFill = fillOut[0];
                wholeTableTarget = targetOut[0];
                wholeTableBorderTop = topOut[0];
                wholeTableBorderLeft = leftOut[0];
                wholeTableBorderBottom = bottomOut[0];
                wholeTableBorderRight = rightOut[0];
                wholeTableInnerHor = innerHorOut[0];
                wholeTableInnerVert = innerVertOut[0];
                wholeTableDiagDown = diagDownOut[0];
                wholeTableDiagUp = diagUpOut[0];

                if (style2Loaded) {
                    // Starting one row later with the same step of two puts band 2 on the rows
                    // band 1 skipped.
                    applyHorizontalBanding(h1Start + 1, h1End, backdrops, targets, borders,
                            wholeTableFill, wholeTableTarget,
                            wholeTableBorderTop, wholeTableBorderLeft,
                            wholeTableBorderBottom, wholeTableBorderRight,
                            wholeTableInnerHor, wholeTableInnerVert, wholeTableDiagDown, wholeTableDiagUp);
                }
            }

            // The same scheme runs over columns v1Start to v1End minus one. It runs after
            // horizontal banding, so where both write a fill or slot the vertical band wins, while
            // targets receive both merges.
            if (table.getVerticalBanding()) {
                fillOut[0] = wholeTableFill;
                targetOut[0] = wholeTableTarget;
                topOut[0] = wholeTableBorderTop;
                leftOut[0] = wholeTableBorderLeft;
                bottomOut[0] = wholeTableBorderBottom;
                rightOut[0] = wholeTableBorderRight;
                innerHorOut[0] = wholeTableInnerHor;
                innerVertOut[0] = wholeTableInnerVert;
                diagDownOut[0] = wholeTableDiagDown;
                diagUpOut[0] = wholeTableDiagUp;

                boolean style1Loaded = resolveStyles(
                        effects.getBand1VerticalStyle(),
                        effects.getBand1VerticalTransform(),
                        fillOut, targetOut, topOut, leftOut, bottomOut, rightOut,
                        innerHorOut, innerVertOut, diagDownOut, diagUpOut);
                FillFormatHolder style1Fill = fillOut[0];
                TransformTarget style1Target = targetOut[0];
                LineFormatHolder style1BorderTop = topOut[0];
                LineFormatHolder style1BorderLeft = leftOut[0];
                LineFormatHolder style1BorderBottom = bottomOut[0];
                LineFormatHolder style1BorderRight = rightOut[0];
                LineFormatHolder style1InnerHor = innerHorOut[0];
                LineFormatHolder style1InnerVert = innerVertOut[0];
                LineFormatHolder style1DiagDown = diagDownOut[0];
                LineFormatHolder style1DiagUp = diagUpOut[0];

                if (style1Loaded) {
                    applyVerticalBanding(v1Start, v1End, backdrops, targets, borders,
                            style1Fill, style1Target,
                            style1BorderTop, style1BorderLeft, style1BorderBottom, style1BorderRight,
                            style1InnerHor, style1InnerVert, style1DiagDown, style1DiagUp);
                }

                fillOut[0] = style1Fill;
                targetOut[0] = style1Target;
                topOut[0] = style1BorderTop;
                leftOut[0] = style1BorderLeft;
                bottomOut[0] = style1BorderBottom;
                rightOut[0] = style1BorderRight;
                innerHorOut[0] = style1InnerHor;
                innerVertOut[0] = style1InnerVert;
                diagDownOut[0] = style1DiagDown;
                diagUpOut[0] = style1DiagUp;

                boolean style2Loaded = resolveStyles(
                        effects.getBand2VerticalStyle(),
                        effects.getBand2VerticalTransform(),
                        fillOut, targetOut, topOut, leftOut, bottomOut, rightOut,
                        innerHorOut, innerVertOut, diagDownOut, diagUpOut);
                // As with rows, band 2's parts replace the wholeTable locals, and the next layer
                // overwrites them again.
                wholeTableFill = fillOut[0];
                wholeTableTarget = targetOut[0];
                wholeTableBorderTop = topOut[0];
                wholeTableBorderLeft = leftOut[0];
                wholeTableBorderBottom = bottomOut[0];
                wholeTableBorderRight = rightOut[0];
                wholeTableInnerHor = innerHorOut[0];
                wholeTableInnerVert = innerVertOut[0];
                wholeTableDiagDown = diagDownOut[0];
                wholeTableDiagUp = diagUpOut[0];

                if (style2Loaded) {
                    // Band 2 columns start one column after band 1 and also step by two.
                    applyVerticalBanding(v1Start + 1, v1End, backdrops, targets, borders,
                            wholeTableFill, wholeTableTarget,
                            wholeTableBorderTop, wholeTableBorderLeft,
                            wholeTableBorderBottom, wholeTableBorderRight,
                            wholeTableInnerHor, wholeTableInnerVert, wholeTableDiagDown, wholeTableDiagUp);
                }
            }

            // The last-column layer walks the cells of column colCount minus one from top to
            // bottom, stepping by each cell's row span. It styles the cell covering that column,
            // writing at the cell's first column index.
            if (table.getLastCol()) {
                fillOut[0] = wholeTableFill;
                targetOut[0] = wholeTableTarget;
                topOut[0] = wholeTableBorderTop;
                leftOut[0] = wholeTableBorderLeft;
                bottomOut[0] = wholeTableBorderBottom;
                rightOut[0] = wholeTableBorderRight;
                innerHorOut[0] = wholeTableInnerHor;
                innerVertOut[0] = wholeTableInnerVert;
                diagDownOut[0] = wholeTableDiagDown;
                diagUpOut[0] = wholeTableDiagUp;

                boolean lastColLoaded = resolveStyles(
                        effects.getLastColumnStyle(),
                        effects.getLastColumnTransform(),
                        fillOut, targetOut, topOut, leftOut, bottomOut, rightOut,
                        innerHorOut, innerVertOut, diagDownOut, diagUpOut);
                wholeTableFill = fillOut[0];
                wholeTableTarget = targetOut[0];
                wholeTableBorderTop = topOut[0];
                wholeTableBorderLeft = leftOut[0];
                wholeTableBorderBottom = bottomOut[0];
                wholeTableBorderRight = rightOut[0];
                wholeTableInnerHor = innerHorOut[0];
                wholeTableInnerVert = innerVertOut[0];
                wholeTableDiagDown = diagDownOut[0];
                wholeTableDiagUp = diagUpOut[0];

                if (lastColLoaded) {
                    Column col = ((Table) table).columns.getColumn(colCount - 1);
                    // Starting with the first cell's own span makes minSpan equal maxSpan on the
                    // first step, so the range of columns covered by only one of the two cells is
                    // empty there.
                    int prevColSpan = col.get_Item(0).getColSpan();
                    // Holds the left line for the first cell and the inner horizontal line for
                    // every later one.
                    LineFormatHolder border = wholeTableBorderLeft;
                    int nextRow;
                    for (int row = 0; row < rowCount; row = nextRow) {
                        Cell cell = (Cell) col.get_Item(row);

                        int colSpan = cell.getColSpan();
                        // A cell merged leftwards starts before colCount minus one. Its first
                        // column index is where its fill, target, diagonals and near BORDER_TOP
                        // slot are written.
                        int colIndex = cell.getFirstColumnIndex();

                        for (int rsi = 0; rsi < cell.getRowSpan(); rsi++) {
                            if (wholeTableBorderTop != null) {
                                borders[row + rsi][colIndex][TableFormatGrid.BORDER_TOP] = wholeTableBorderTop;
                            }
                            if (wholeTableBorderBottom != null) {
                                // Slot BORDER_TOP at index colCount is the far outer edge, set for
                                // each row the cell spans.
                                borders[row + rsi][colCount][TableFormatGrid.BORDER_TOP] = wholeTableBorderBottom;
                            }
                        }

                        if (wholeTableFill != null) {
                            backdrops[row][colIndex] = wholeTableFill;
                        }
                        if (wholeTableTarget != null) {
                            targets[row][colIndex].mergeFrom(wholeTableTarget);
                        }
                        if (wholeTableDiagDown != null) {
                            borders[row][colIndex][DIAG_DOWN] = wholeTableDiagDown;
                        }
                        if (wholeTableDiagUp != null) {
                            borders[row][colIndex][DIAG_UP] = wholeTableDiagUp;
                        }

                        // Each cell's span is compared with the previous cell's in the column.
                        // E.g. spans 2 then 1 in a 4-column table give minSpan 1 and maxSpan 2.
                        nextRow = row + cell.getRowSpan();
                        int minSpan = MathHelper.min(prevColSpan, colSpan);
                        int maxSpan = MathHelper.max(prevColSpan, colSpan);

                        if (wholeTableBorderTop != null) {
                            for (int col1 = colCount - maxSpan; col1 < colCount - minSpan; col1++) {
                                borders[row][col1][TableFormatGrid.BORDER_LEFT] = wholeTableBorderLeft;
                            }
                        }

                        if (border != null) {
                            // Columns covered by both this cell and the one before, counted back
                            // from the table edge, take border. With minSpan 1 in a 4-column
                            // table, that is column 3 only.
                            for (int col1 = colCount - minSpan; col1 < colCount; col1++) {
                                borders[row][col1][BORDER_LEFT] = border;
                            }
                        }

                        border = wholeTableInnerHor;
                        prevColSpan = colSpan;
                    }

                    if (wholeTableBorderRight != null) {
                        // The far row rowCount gets the right line across the columns spanned by
                        // the cell at the column's last row.
                        final int startCol = colCount - col.get_Item(rowCount - 1).getColSpan();
                        for (int col1 = startCol; col1 < colCount; col1++) {
                            borders[rowCount][col1][TableFormatGrid.BORDER_LEFT] = wholeTableBorderRight;
                        }
                    }
                }
            }

            // The first-column layer mirrors the last-column one at column 0. Slot ranges run from
            // 0 up to a span instead of back from colCount, so no first column index is needed.
            if (table.getFirstCol()) {
                fillOut[0] = wholeTableFill;
                targetOut[0] = wholeTableTarget;
                topOut[0] = wholeTableBorderTop;
                leftOut[0] = wholeTableBorderLeft;
                bottomOut[0] = wholeTableBorderBottom;
                rightOut[0] = wholeTableBorderRight;
                innerHorOut[0] = wholeTableInnerHor;
                innerVertOut[0] = wholeTableInnerVert;
                diagDownOut[0] = wholeTableDiagDown;
                diagUpOut[0] = wholeTableDiagUp;

                boolean firstColLoaded = resolveStyles(
                        effects.getFirstColumnStyle(),
                        effects.getFirstColumnTransform(),
                        fillOut, targetOut, topOut, leftOut, bottomOut, rightOut,
                        innerHorOut, innerVertOut, diagDownOut, diagUpOut);
                wholeTableFill = fillOut[0];
                wholeTableTarget = targetOut[0];
                wholeTableBorderTop = topOut[0];
                wholeTableBorderLeft = leftOut[0];
                wholeTableBorderBottom = bottomOut[0];
                wholeTableBorderRight = rightOut[0];
                wholeTableInnerHor = innerHorOut[0];
                wholeTableInnerVert = innerVertOut[0];
                wholeTableDiagDown = diagDownOut[0];
                wholeTableDiagUp = diagUpOut[0];

                if (firstColLoaded) {
                    Column col = ((Table) table).columns.getColumn(0);
                    // As in the last-column layer, seeding with the first cell's span leaves the
                    // one-sided range empty on the first step.
                    int prevColSpan = col.getCellAt(0).getColSpan();
                    LineFormatHolder border = wholeTableBorderLeft;
                    int nextRow;
                    for (int row = 0; row < rowCount; row = nextRow) {
                        Cell cell = col.getCellAt(row);

                        int colSpan = cell.getColSpan();

                        for (int rsi = 0; rsi < cell.getRowSpan(); rsi++) {
                            if (wholeTableBorderTop != null) {
                                borders[row + rsi][0][BORDER_TOP] = wholeTableBorderTop;
                            }
                            if (wholeTableBorderBottom != null) {
                                // A first-column cell's far edge sits at index colSpan; e.g. a
                                // cell spanning 2 columns gets its bottom line at [row][2].
                                borders[row + rsi][colSpan][BORDER_TOP] = wholeTableBorderBottom;
                            }
                        }

                        if (wholeTableFill != null) {
                            backdrops[row][0] = wholeTableFill;
                        }
                        if (wholeTableTarget != null) {
                            targets[row][0].mergeFrom(wholeTableTarget);
                        }
                        if (wholeTableDiagDown != null) {
                            borders[row][0][DIAG_DOWN] = wholeTableDiagDown;
                        }
                        if (wholeTableDiagUp != null) {
                            borders[row][0][DIAG_UP] = wholeTableDiagUp;
                        }

                        nextRow = row + cell.getRowSpan();
                        int minSpan = MathHelper.min(prevColSpan, colSpan);
                        int maxSpan = MathHelper.max(prevColSpan, colSpan);

                        if (border != null) {
                            // Columns 0 to minSpan minus one are shared with the previous cell.
                            // They take the left line for the first cell and the inner horizontal
                            // line for every later one.
                            for (int col1 = 0; col1 < minSpan; col1++) {
                                borders[row][col1][TableFormatGrid.BORDER_LEFT] = border;
                            }
                        }

                        if (wholeTableBorderBottom != null) {
                            // Columns covered only by the wider of the two cells, minSpan to
                            // maxSpan minus one, take the bottom line. E.g. spans 1 then 3 write
                            // it at columns 1 and 2.
                            for (int col1 = minSpan; col1 < maxSpan; col1++) {
                                borders[row][col1][TableFormatGrid.BORDER_LEFT] = wholeTableBorderBottom;
                            }
                        }

                        border = wholeTableInnerHor;
                        prevColSpan = colSpan;
                    }

                    if (wholeTableBorderRight != null) {
                        // The far row rowCount gets the right line over the columns spanned by the
                        // last cell of column 0.
                        Cell cell = (Cell) col.get_Item(rowCount - 1);
                        for (int col1 = 0; col1 < cell.getColSpan(); col1++) {
                            borders[rowCount][col1][TableFormatGrid.BORDER_LEFT] = wholeTableBorderRight;
                        }
                    }
                }
            }

            // The last-row layer does the same along row rowCount minus one, stepping by column
            // span. BORDER_LEFT and BORDER_TOP swap the roles they had in the column layers.
            if (table.getLastRow()) {
                fillOut[0] = wholeTableFill;
                targetOut[0] = wholeTableTarget;
                topOut[0] = wholeTableBorderTop;
                leftOut[0] = wholeTableBorderLeft;
                bottomOut[0] = wholeTableBorderBottom;
                rightOut[0] = wholeTableBorderRight;
                innerHorOut[0] = wholeTableInnerHor;
                innerVertOut[0] = wholeTableInnerVert;
                diagDownOut[0] = wholeTableDiagDown;
                diagUpOut[0] = wholeTableDiagUp;

                boolean lastRowLoaded = resolveStyles(
                        effects.getLastRowStyle(),
                        effects.getLastRowTransform(),
                        fillOut, targetOut, topOut, leftOut, bottomOut, rightOut,
                        innerHorOut, innerVertOut, diagDownOut, diagUpOut);
                wholeTableFill = fillOut[0];
                wholeTableTarget = targetOut[0];
                wholeTableBorderTop = topOut[0];
                wholeTableBorderLeft = leftOut[0];
                wholeTableBorderBottom = bottomOut[0];
                wholeTableBorderRight = rightOut[0];
                wholeTableInnerHor = innerHorOut[0];
                wholeTableInnerVert = innerVertOut[0];
                wholeTableDiagDown = diagDownOut[0];
                wholeTableDiagUp = diagUpOut[0];

                if (lastRowLoaded) {
                    Row row = ((Table) table).rows.getRow(rowCount - 1);
                    // Seeding with the first cell's row span makes minSpan equal maxSpan on the
                    // first step.
                    int prevRowSpan = row.get_Item(0).getRowSpan();
                    LineFormatHolder border = wholeTableBorderTop;
                    int nextCol;
                    for (int col = 0; col < colCount; col = nextCol) {
                        Cell cell = (Cell) row.get_Item(col);

                        int rowSpan = cell.getRowSpan();
                        // The first row index finds a cell merged down from above. Its fill,
                        // target and diagonals are written at that origin row.
                        int rowIndex = cell.getFirstRowIndex();

                        for (int csi = 0; csi < cell.getColSpan(); csi++) {
                            if (wholeTableBorderLeft != null) {
                                borders[rowIndex][col + csi][1] = wholeTableBorderLeft;
                            }
                            if (wholeTableBorderRight != null) {
                                // Row index rowCount is the far outer edge, set for each column
                                // the cell spans.
                                borders[rowCount][col + csi][1] = wholeTableBorderRight;
                            }
                        }

                        if (wholeTableFill != null) {
                            backdrops[rowIndex][col] = wholeTableFill;
                        }
                        if (wholeTableTarget != null) {
                            targets[rowIndex][col].mergeFrom(wholeTableTarget);
                        }
                        if (wholeTableDiagDown != null) {
                            borders[rowIndex][col][DIAG_DOWN] = wholeTableDiagDown;
                        }
                        if (wholeTableDiagUp != null) {
                            borders[rowIndex][col][DIAG_UP] = wholeTableDiagUp;
                        }

                        nextCol = col + cell.getColSpan();
                        int minSpan = MathHelper.min(prevRowSpan, rowSpan);
                        int maxSpan = MathHelper.max(prevRowSpan, rowSpan);

                        if (wholeTableBorderLeft != null) {
                            for (int row1 = rowCount - maxSpan; row1 < rowCount - minSpan; row1++) {
                                borders[row1][col][BORDER_TOP] = wholeTableBorderLeft;
                            }
                        }

                        if (border != null) {
                            // Rows shared by this cell and the previous one, counted back from
                            // rowCount, take the top line for the first cell and the inner
                            // vertical line afterwards. E.g. spans 2 and 2 in 5 rows cover rows 3
                            // and 4.
                            for (int row1 = rowCount - minSpan; row1 < rowCount; row1++) {
                                borders[row1][col][BORDER_TOP] = border;
                            }
                        }

                        border = wholeTableInnerVert;
                        prevRowSpan = rowSpan;
                    }

                    if (wholeTableBorderBottom != null) {
                        // The far column colCount gets the bottom line over the rows spanned by
                        // the row's last cell.
                        final int startRow = rowCount - row.get_Item(colCount - 1).getRowSpan();
                        for (int row1 = startRow; row1 < rowCount; row1++) {
                            borders[row1][colCount][BORDER_TOP] = wholeTableBorderBottom;
                        }
                    }
                }
            }

            // The first-row layer keeps its parts in separate firstRow locals instead of the
            // shared wholeTable ones.
            if (table.getFirstRow()) {
                fillOut[0] = wholeTableFill;
                targetOut[0] = wholeTableTarget;
                topOut[0] = wholeTableBorderTop;
                leftOut[0] = wholeTableBorderLeft;
                bottomOut[0] = wholeTableBorderBottom;
                rightOut[0] = wholeTableBorderRight;
                innerHorOut[0] = wholeTableInnerHor;
                innerVertOut[0] = wholeTableInnerVert;
                diagDownOut[0] = wholeTableDiagDown;
                diagUpOut[0] = wholeTableDiagUp;

                boolean firstRowLoaded = resolveStyles(
                        effects.getFirstRowStyle(),
                        effects.getFirstRowTransform(),
                        fillOut, targetOut, topOut, leftOut, bottomOut, rightOut,
                        innerHorOut, innerVertOut, diagDownOut, diagUpOut);
                FillFormatHolder firstRowFill = fillOut[0];
                TransformTarget firstRowTarget = targetOut[0];
                LineFormatHolder firstRowBorderTop = topOut[0];
                LineFormatHolder firstRowBorderLeft = leftOut[0];
                LineFormatHolder firstRowBorderBottom = bottomOut[0];
                LineFormatHolder firstRowBorderRight = rightOut[0];
                LineFormatHolder firstRowInnerHor = innerHorOut[0];
                LineFormatHolder firstRowInnerVert = innerVertOut[0];
                LineFormatHolder firstRowDiagDown = diagDownOut[0];
                LineFormatHolder firstRowDiagUp = diagUpOut[0];

                if (firstRowLoaded) {
                    Row row = ((Table) table).rows.getRow(0);
                    int prevRowSpan = row.getCellAt(0).getRowSpan();
                    LineFormatHolder border = firstRowBorderTop;
                    int nextCol;
                    for (int col = 0; col < colCount; col = nextCol) {
                        Cell cell = row.getCellAt(col);

                        int rowSpan = cell.getRowSpan();

                        for (int csi = 0; csi < cell.getColSpan(); csi++) {
                            if (firstRowBorderLeft != null) {
                                borders[0][col + csi][BORDER_LEFT] = firstRowBorderLeft;
                            }
                            if (firstRowBorderRight != null) {
                                // A first-row cell's far edge is at row index rowSpan; a cell
                                // spanning 2 rows gets its right line at [2][c].
                                borders[rowSpan][col + csi][BORDER_LEFT] = firstRowBorderRight;
                            }
                        }

                        if (firstRowFill != null) {
                            backdrops[0][col] = firstRowFill;
                        }
                        if (firstRowTarget != null) {
                            targets[0][col].mergeFrom(firstRowTarget);
                        }
                        if (firstRowDiagDown != null) {
                            borders[0][col][DIAG_DOWN] = firstRowDiagDown;
                        }
                        if (firstRowDiagUp != null) {
                            borders[0][col][DIAG_UP] = firstRowDiagUp;
                        }

                        nextCol = col + cell.getColSpan();
                        int minSpan = MathHelper.min(prevRowSpan, rowSpan);
                        int maxSpan = MathHelper.max(prevRowSpan, rowSpan);

                        if (border != null) {
                            // Rows shared with the previous cell take the top line for the first
                            // cell and the inner vertical line for later ones.
                            for (int row1 = 0; row1 < minSpan; row1++) {
                                borders[row1][col][BORDER_TOP] = border;
                            }
                        }

                        if (firstRowBorderRight != null) {
                            // Rows covered only by the taller of the two cells take the right
                            // line; e.g. spans 1 then 2 write it at row 1.
                            for (int row1 = minSpan; row1 < maxSpan; row1++) {
                                borders[row1][col][BORDER_TOP] = firstRowBorderRight;
                            }
                        }

                        border = firstRowInnerVert;
                        prevRowSpan = rowSpan;
                    }

                    // The far column colCount gets the bottom line over the rows spanned by the
                    // last cell of row 0.
                    if (firstRowBorderBottom != null) {
                        Cell cell = (Cell) row.get_Item(colCount - 1);
                        for (int row1 = 0; row1 < cell.getRowSpan(); row1++) {
                            borders[row1][colCount][BORDER_TOP] = firstRowBorderBottom;
                        }
                    }
                }
            }

            // Corners run after every row, column and band layer, so their set parts override
            // those at the corner cell. Each corner needs both of its matching flags.
            if (table.getFirstRow() && table.getFirstCol()) {
                applyCornerStyle(0, 0, backdrops, targets, borders,
                        effects.getTopLeftCornerStyle(), effects.getTopLeftCornerTransform());
            }
            if (table.getFirstRow() && table.getLastCol()) {
                applyCornerStyle(0, colCount - 1, backdrops, targets, borders,
                        effects.getTopRightCornerStyle(), effects.getTopRightCornerTransform());
            }
            if (table.getLastRow() && table.getFirstCol()) {
                applyCornerStyle(rowCount - 1, 0, backdrops, targets, borders,
                        effects.getBottomLeftCornerStyle(), effects.getBottomLeftCornerTransform());
            }
            if (table.getLastRow() && table.getLastCol()) {
                applyCornerStyle(rowCount - 1, colCount - 1, backdrops, targets, borders,
                        effects.getBottomRightCornerStyle(), effects.getBottomRightCornerTransform());
            }
        }

        // Each cell's far edges are the near edges of its right and lower neighbours.
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                // Slots BORDER_BOTTOM and BORDER_RIGHT are filled only here, so they always equal
                // the neighbours' slots 0 and 1. Reading col plus 1 and row plus 1 is why the
                // border grid is one larger; in a 2 by 2 table, [1][1] reads [1][2] and [2][1].
                borders[row][col][TableFormatGrid.BORDER_BOTTOM]
                        = borders[row][col + 1][TableFormatGrid.BORDER_TOP];
                borders[row][col][TableFormatGrid.BORDER_RIGHT]
                        = borders[row + 1][col][TableFormatGrid.BORDER_LEFT];
            }
        }

        // One holder per grid position, including positions inside merges, built from the final
        // slot values. get_Item takes the column first.
        CellFormatHolder[][] cellHolders = new CellFormatHolder[rowCount][colCount];
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                cellHolders[row][col] = new CellFormatHolder(
                        (Cell) table.get_Item(col, row),
                        backdrops[row][col],
                        targets[row][col],
                        borders[row][col][TableFormatGrid.BORDER_TOP],
                        borders[row][col][TableFormatGrid.BORDER_LEFT],
                        borders[row][col][TableFormatGrid.BORDER_BOTTOM],
                        borders[row][col][TableFormatGrid.BORDER_RIGHT],
                        borders[row][col][TableFormatGrid.DIAG_DOWN],
                        borders[row][col][TableFormatGrid.DIAG_UP]);
            }
        }
        return cellHolders;
    }

    /**
     * Indices into the third dimension of the border array. Slots 2 and 3 are derived in the last
     * pass of buildCellGrid from neighbours' slots 0 and 1, which is why only those two are
     * visible outside the class.
     */
    private final static int BORDER_TOP = 0;
    private final static int BORDER_LEFT = 1;
    final static int BORDER_BOTTOM = 2;
    final static int BORDER_RIGHT = 3;
    private final static int DIAG_DOWN = 4;
    private final static int DIAG_UP = 5;

    // Stores each part of the style in its output slot, or null when that part is not set;
    // returns whether any part is set.
    static boolean resolveStyles(TableStyleProperties style, TransformTarget transform, FillFormatHolder[] fillOut,
                                 TransformTarget[] targetOut, LineFormatHolder[] topOut, LineFormatHolder[] leftOut,
                                 LineFormatHolder[] bottomOut, LineFormatHolder[] rightOut,
                                 LineFormatHolder[] innerHorOut, LineFormatHolder[] innerVertOut,
                                 LineFormatHolder[] diagDownOut, LineFormatHolder[] diagUpOut) {
        // A part counts as set when its type code is not 0. style and transform are dereferenced
        // without a null check, so both must be non-null.
        fillOut[0] = style.getFill().getFillType() != 0 ? style.getFill() : null;
        // The transform object itself is stored, not a copy, so later mergeFrom calls read from
        // this same object.
        targetOut[0] = transform.hasProperties() ? transform : null;
        topOut[0] = style.getTopLine().getLineType() != 0 ? style.getTopLine() : null;
        leftOut[0] = style.getLeftLine().getLineType() != 0 ? style.getLeftLine() : null;
        bottomOut[0] = style.getBottomLine().getLineType() != 0 ? style.getBottomLine() : null;
        rightOut[0] = style.getRightLine().getLineType() != 0 ? style.getRightLine() : null;
        innerHorOut[0] = style.getInsideHorizontalLine().getLineType() != 0 ? style.getInsideHorizontalLine() : null;
        innerVertOut[0] = style.getInsideVerticalLine().getLineType() != 0 ? style.getInsideVerticalLine() : null;
        diagDownOut[0] = style.getDiagonalDownLine().getLineType() != 0 ? style.getDiagonalDownLine() : null;
        diagUpOut[0] = style.getDiagonalUpLine().getLineType() != 0 ? style.getDiagonalUpLine() : null;
        // Every out slot is overwritten before this test, so the result depends only on style and
        // transform and not on what callers put in the arrays beforehand.
        return fillOut[0] != null
                || targetOut[0] != null
                || topOut[0] != null
                || leftOut[0] != null
                || bottomOut[0] != null
                || rightOut[0] != null
                || innerHorOut[0] != null
                || innerVertOut[0] != null
                || diagDownOut[0] != null
                || diagUpOut[0] != null;
    }

    /**
     * Styles every other row, from startRow up to but not including endRow. prevRow is the
     * previously visited row, two above the current one, and its cells decide whether a row's near
     * edge takes the outer or the inner line.
     */
    private void applyHorizontalBanding(int startRow, int endRow, FillFormatHolder[][] backdrops, TransformTarget[][] targets,
                                        LineFormatHolder[][][] borders, FillFormatHolder wholeTableFill,
                                        TransformTarget wholeTableTarget, LineFormatHolder wholeTableBorderTop,
                                        LineFormatHolder wholeTableBorderLeft, LineFormatHolder wholeTableBorderBottom,
                                        LineFormatHolder wholeTableBorderRight, LineFormatHolder wholeTableInnerHor,
                                        LineFormatHolder wholeTableInnerVert, LineFormatHolder wholeTableDiagDown,
                                        LineFormatHolder wholeTableDiagUp) {
        int numCols = table.getColumns().size();
        // Cells in neighbouring columns whose first row has this parity are treated as lying in
        // this band.
        final int startParity = startRow & 1;
        Row prevRow = null;
        for (int row = startRow; row < endRow; row += 2) {
            Row currRow = ((Table) table).rows.getRow(row);
            // col advances inside the loop, by each styled cell's column span or a skipped merge's
            // span.
            for (int col = 0; col < numCols;) {
                Cell cell = currRow.getCellAt(col);

                // Skips positions inside a merge and cells whose row span would run past endRow.
                // E.g. endRow 4, row 3 and span 2 give 5, which exceeds 4, so the cell is skipped.
                if (cell.isMerged() || row + cell.getRowSpan() > endRow) {
                    col += cell.getMergeOrigin().getColSpan();
                    continue;
                }

                final int r3 = cell.getRowSpan();
                final int colWidth = cell.getColSpan();

                for (int csi = 0; csi < colWidth; csi++) {

                    // A cell two rows up with an odd row span, e.g. 1, makes this edge take the
                    // left line. An even span, e.g. 2, reaches the row between them, so this edge
                    // takes the inner horizontal line.
                    if (prevRow == null || (prevRow.get_Item(col + csi).getRowSpan() & 1) == 1) {
                        if (wholeTableBorderLeft != null) {
                            borders[row][col + csi][BORDER_LEFT] = wholeTableBorderLeft;
                        }
                    } else if (wholeTableInnerHor != null) {
                        borders[row][col + csi][1] = wholeTableInnerHor;
                    }

                    // The far edge at row plus r3 takes the right line only for an odd span. A
                    // span of 1 writes it at row plus 1; a span of 2 writes nothing here.
                    if (wholeTableBorderRight != null && (r3 & 1) == 1) {
                        borders[row + r3][col + csi][BORDER_LEFT] = wholeTableBorderRight;
                    }
                }

                // The columns just before and just after the cell, or null at the table's edges,
                // decide whether its side edges take outer lines.
                Column prevCol = col > 0 ? ((Table) table).columns.getColumn(col - 1) : null;
                Column nextCol = col + colWidth < numCols ? ((Table) table).columns.getColumn(col + colWidth) : null;

                for (int rsi = 0; rsi < r3; rsi++) {
                    // With startRow 1, parity is 1. A neighbour cell starting at row 3 shares it,
                    // so the edge takes the inner vertical line; one starting at row 2 does not,
                    // so the edge takes the top line.
                    if (prevCol == null || (prevCol.get_Item(row + rsi).getFirstRowIndex() & 1) != startParity) {
                        if (wholeTableBorderTop != null) {
                            borders[row + rsi][col][BORDER_TOP] = wholeTableBorderTop;
                        }
                    } else if (wholeTableInnerVert != null) {
                        borders[row + rsi][col][0] = wholeTableInnerVert;
                    }

                    if (wholeTableBorderBottom != null && (nextCol == null || (nextCol.get_Item(row + rsi).getFirstRowIndex() & 1) != startParity)) {
                        borders[row + rsi][col + colWidth][BORDER_TOP] = wholeTableBorderBottom;
                    }
                }

                // Fill, target and diagonals go only to the cell's first position.
                if (wholeTableFill != null) {
                    backdrops[row][col] = wholeTableFill;
                }
                if (wholeTableTarget != null) {
                    targets[row][col].mergeFrom(wholeTableTarget);
                }
                if (wholeTableDiagDown != null) {
                    borders[row][col][DIAG_DOWN] = wholeTableDiagDown;
                }
                if (wholeTableDiagUp != null) {
                    borders[row][col][DIAG_UP] = wholeTableDiagUp;
                }

                col += colWidth;
            }

            prevRow = currRow;
        }
    }

    /**
     * Column counterpart of applyHorizontalBanding. It styles every other column from startCol up
     * to but not including endCol, with prevCol being the previously visited column, two to the
     * left.
     */
    private void applyVerticalBanding(int startCol, int endCol, FillFormatHolder[][] backdrops, TransformTarget[][] targets,
                                      LineFormatHolder[][][] borders, FillFormatHolder wholeTableFill,
                                      TransformTarget wholeTableTarget, LineFormatHolder wholeTableBorderTop,
                                      LineFormatHolder wholeTableBorderLeft, LineFormatHolder wholeTableBorderBottom,
                                      LineFormatHolder wholeTableBorderRight, LineFormatHolder wholeTableInnerHor,
                                      LineFormatHolder wholeTableInnerVert, LineFormatHolder wholeTableDiagDown,
                                      LineFormatHolder wholeTableDiagUp) {
        int numRows = table.getRows().size();
        final int startParity = startCol & 1;
        Column prevCol = null;
        for (int col = startCol; col < endCol; col += 2) {
            Column currCol = ((Table) table).columns.getColumn(col);
            for (int row = 0; row < numRows;) {
                Cell cell = currCol.getCellAt(row);

                // Skips positions inside a merge and cells whose column span would run past
                // endCol, advancing by the merge origin's row span.
                if (cell.isMerged() || col + cell.getColSpan() > endCol) {
                    row += cell.getMergeOrigin().getRowSpan();
                    continue;
                }

                final int colWidth = cell.getColSpan();
                final int h3 = cell.getRowSpan();

                for (int rsi = 0; rsi < h3; rsi++) {
                    // A cell two columns back with an odd column span makes this edge take the top
                    // line; an even span makes it take the inner vertical line.
                    if (prevCol == null || (prevCol.get_Item(row + rsi).getColSpan() & 1) == 1) {
                        if (wholeTableBorderTop != null) {
                            borders[row + rsi][col][BORDER_TOP] = wholeTableBorderTop;
                        }
                    } else if (wholeTableInnerVert != null) {
                        borders[row + rsi][col][0] = wholeTableInnerVert;
                    }

                    // The far BORDER_TOP slot at col plus colWidth takes the bottom line only when
                    // the span is odd.
                    if (wholeTableBorderBottom != null && (colWidth & 1) == 1) {
                        borders[row + rsi][col + colWidth][BORDER_TOP] = wholeTableBorderBottom;
                    }
                }

                // Rows just above and just below the cell, or null at the table's edges, decide
                // its BORDER_LEFT edges.
                Row prevRow = row > 0 ? ((Table) table).rows.getRow(row - 1) : null;
                Row nextRow = row + h3 < numRows ? ((Table) table).rows.getRow(row + h3) : null;

                for (int csi = 0; csi < colWidth; csi++) {
                    // A neighbour cell whose first column has a different parity from startCol
                    // gives the left line; the same parity gives the inner horizontal line.
                    if (prevRow == null || (prevRow.get_Item(col + csi).getFirstColumnIndex() & 1) != startParity) {
                        if (wholeTableBorderLeft != null) {
                            borders[row][col + csi][BORDER_LEFT] = wholeTableBorderLeft;
                        }
                    } else if (wholeTableInnerHor != null) {
                        borders[row][col + csi][BORDER_LEFT] = wholeTableInnerHor;
                    }

                    // The far edge at row plus h3 takes the right line unless the cell below
                    // starts in a column of the same parity.
                    if (wholeTableBorderRight != null && (nextRow == null || (nextRow.get_Item(col + csi).getFirstColumnIndex() & 1) != startParity)) {
                        borders[row + h3][col + csi][BORDER_LEFT] = wholeTableBorderRight;
                    }
                }

                if (wholeTableFill != null) {
                    backdrops[row][col] = wholeTableFill;
                }
                if (wholeTableTarget != null) {
                    targets[row][col].mergeFrom(wholeTableTarget);
                }
                if (wholeTableDiagDown != null) {
                    borders[row][col][DIAG_DOWN] = wholeTableDiagDown;
                }
                if (wholeTableDiagUp != null) {
                    borders[row][col][DIAG_UP] = wholeTableDiagUp;
                }

                row += h3;
            }

            prevCol = currCol;
        }
    }

    /**
     * Resolves one corner style into local holders. If any part is set, it writes the outer lines,
     * fill, target and diagonals for the one cell at that corner.
     */
    private void applyCornerStyle(int row, int col, FillFormatHolder[][] backdrops, TransformTarget[][] targets,
                                  LineFormatHolder[][][] borders, TableStyleProperties style, TransformTarget effectStyle) {
        FillFormatHolder wholeTableFill = null;
        TransformTarget wholeTableTarget = null;
        LineFormatHolder wholeTableBorderTop = null;
        LineFormatHolder wholeTableBorderLeft = null;
        LineFormatHolder wholeTableBorderBottom = null;
        LineFormatHolder wholeTableBorderRight = null;
        LineFormatHolder wholeTableInnerHor = null;
        LineFormatHolder wholeTableInnerVert = null;
        LineFormatHolder wholeTableDiagDown = null;
        LineFormatHolder wholeTableDiagUp = null;

        FillFormatHolder[] fillOut = {wholeTableFill};
        TransformTarget[] targetOut = {wholeTableTarget};
        LineFormatHolder[] topOut = {wholeTableBorderTop};
        LineFormatHolder[] leftOut = {wholeTableBorderLeft};
        LineFormatHolder[] bottomOut = {wholeTableBorderBottom};
        LineFormatHolder[] rightOut = {wholeTableBorderRight};
        LineFormatHolder[] innerHorOut = {wholeTableInnerHor};
        LineFormatHolder[] innerVertOut = {wholeTableInnerVert};
        LineFormatHolder[] diagDownOut = {wholeTableDiagDown};
        LineFormatHolder[] diagUpOut = {wholeTableDiagUp};

        // Nothing is written when no part is set. The inner lines count toward that test, but this
        // method never writes them.
        final boolean skipFlag = !resolveStyles(style, effectStyle, fillOut, targetOut, topOut, leftOut,
                bottomOut, rightOut, innerHorOut, innerVertOut, diagDownOut, diagUpOut);

        wholeTableFill = fillOut[0];
        wholeTableTarget = targetOut[0];
        wholeTableBorderTop = topOut[0];
        wholeTableBorderLeft = leftOut[0];
        wholeTableBorderBottom = bottomOut[0];
        wholeTableBorderRight = rightOut[0];
        wholeTableInnerHor = innerHorOut[0];
        wholeTableInnerVert = innerVertOut[0];
        wholeTableDiagDown = diagDownOut[0];
        wholeTableDiagUp = diagUpOut[0];

        if (skipFlag) {
            return;
        }

        // get_Item takes the column first. Switching to the cell's first indices means a corner
        // inside a merge styles the merge from its origin over its whole span.
        ICell cell = table.get_Item(col, row);
        col = cell.getFirstColumnIndex();
        row = cell.getFirstRowIndex();
        for (int csi = 0; csi < cell.getColSpan(); csi++) {
            if (wholeTableBorderLeft != null) {
                borders[row][col + csi][BORDER_LEFT] = wholeTableBorderLeft;
            }
            if (wholeTableBorderRight != null) {
                // Row plus the row span is the far row index; e.g. a corner cell spanning 2 rows
                // from row 3 writes the right line at row 5.
                borders[row + cell.getRowSpan()][col + csi][BORDER_LEFT] = wholeTableBorderRight;
            }
        }

        for (int rsi = 0; rsi < cell.getRowSpan(); rsi++) {
            if (wholeTableBorderTop != null) {
                borders[row + rsi][col][BORDER_TOP] = wholeTableBorderTop;
            }
            if (wholeTableBorderBottom != null) {
                // Column plus the column span is the far slot; for a cell at column 0 spanning 2
                // columns that is index 2.
                borders[row + rsi][col + cell.getColSpan()][BORDER_TOP] = wholeTableBorderBottom;
            }
        }

        if (wholeTableFill != null) {
            backdrops[row][col] = wholeTableFill;
        }
        if (wholeTableTarget != null) {
            // Merged, not copied, so parts the corner leaves unset keep the values earlier layers
            // gave this position.
            targets[row][col].mergeFrom(wholeTableTarget);
        }
        if (wholeTableDiagDown != null) {
            borders[row][col][DIAG_DOWN] = wholeTableDiagDown;
        }
        if (wholeTableDiagUp != null) {
            borders[row][col][DIAG_UP] = wholeTableDiagUp;
        }
    }

    /**
     * Returns parent {@link IPresentationComponent} object
     *
     * @return a {@link IPresentationComponent} object
     */
    @Override
    public final IPresentationComponent getParent_IPresentationComponent() {
        // The lookup runs only while nothing is cached. A null result is not kept, so the search
        // repeats on the next call.
        if (parentComponent == null) {
            IPresentationComponent[] outVal = new IPresentationComponent[] { parentComponent };
            // The search starts at table and reports its result through slot 0 of the array passed
            // in.
            ComponentResolver.findAncestorOfType(IPresentationComponent.class, table, outVal);
            parentComponent = outVal[0];
        }
        return parentComponent;
    }

    @Override
    public final long getVersion() {
        // Fixed at construction from the static counter; nothing in the shown code changes it.
        return version;
    }
}
