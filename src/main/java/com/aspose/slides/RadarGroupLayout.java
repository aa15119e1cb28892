/*
 * Lays out a chart group made of two pie layouts placed side by side, with optional series lines
 * joining them. The constructor builds both PieChartLayout children and registers them with
 * addLayout. When the series options ask for series lines and the second layout is not empty, it
 * also builds and registers a SeriesLinesLayout. layoutSectors and updateLayout both call
 * computeRingBounds to split the available box into two squares with a gap. layoutSectors applies
 * the squares to the children, while updateLayout turns them into offsets, recalculates, and then
 * feeds the series lines the end points of the first outer sector and of the inner sectors
 * crossing the top and bottom angles.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.PointF2;

class RadarGroupLayout extends PieChartLayoutBase
{
    /**
     * Built from the outer ring and sectors. Its first sector is marked exploded at construction.
     */
    private final PieChartLayout outerLayout;
    private final PieChartLayout innerLayout;

    /**
     * Stays null unless series lines are enabled and innerLayout was non-empty at construction,
     * which is why both layout methods check for null.
     */
    private SeriesLinesLayout seriesLines;

    public RadarGroupLayout(ChartSeries2 series)
    {
        super(series);
        series.getSeriesOptions().getType();
        int explosion = series.getSeriesOptions().getExplosion();
        outerLayout = new PieChartLayout(getOuterRing(), explosion, getOuterSectors());
        // Only the first outer sector is exploded. Its angles later supply the outer end points of
        // the series lines.
        outerLayout.getSectors()[0].setExploded(true);
        innerLayout = new PieChartLayout(getInnerRing(), explosion, getInnerSectors());
        innerLayout.explosion(getSectorAnchors());
        // When present, seriesLines is registered before the two pie layouts.
        if (series.getSeriesOptions().hasSeriesLines() && !innerLayout.isEmpty())
        {
            seriesLines = new SeriesLinesLayout(series);
            addLayout(seriesLines);
        }
        addLayout(outerLayout);
        addLayout(innerLayout);
    }

    @Override
    protected void layoutSectors(LayoutContext layoutContext)
    {
        // computeRingBounds returns its two boxes through one-element arrays used as
        // out-parameters. The first box (held in innerPP) goes to outerLayout and the second (held
        // in outerPP) to innerLayout.
        PivotPoint bounds = (PivotPoint)layoutContext;
        PivotPoint innerPP = null;
        PivotPoint outerPP = null;
        PivotPoint[] tempVar = new PivotPoint[1];
        tempVar[0] = innerPP;
        PivotPoint[] p1V = new PivotPoint[1];
        p1V[0] = outerPP;
        computeRingBounds(bounds, tempVar, p1V);
        innerPP = tempVar[0];
        outerPP = p1V[0];
        outerLayout.applyPoint(innerPP);
        innerLayout.applyPoint(outerPP);
        if (seriesLines != null)
        {
            // The series lines receive the whole group bounds, not either square.
            seriesLines.applyPoint(bounds);
        }
    }

    @Override
    protected void updateLayout(LayoutContext layoutContext)
    {
        PivotPoint bounds = (PivotPoint)layoutContext;
        PivotPoint innerPP = null;
        PivotPoint outerPP = null;
        PivotPoint[] tempVar = new PivotPoint[1];
        tempVar[0] = innerPP;
        PivotPoint[] p1V = new PivotPoint[1];
        p1V[0] = outerPP;
        computeRingBounds(bounds, tempVar, p1V);
        innerPP = tempVar[0];
        outerPP = p1V[0];
        // Offsets are stored relative to bounds: each child's offset is its box origin minus the
        // group origin.
        outerLayout.setOffsetX(innerPP.getOffsetX() - bounds.getOffsetX());
        outerLayout.setOffsetY(innerPP.getOffsetY() - bounds.getOffsetY());
        outerLayout.recalculate();
        innerLayout.setOffsetX(outerPP.getOffsetX() - bounds.getOffsetX());
        innerLayout.setOffsetY(outerPP.getOffsetY() - bounds.getOffsetY());
        innerLayout.recalculate();

        if (seriesLines != null && !innerLayout.isEmpty())
        {
            PointF2 outerS = new PointF2();
            PointF2 outerE = new PointF2();
            PointF2[] tempVar2 = new PointF2[1];
            tempVar2[0] = outerS;
            PointF2[] p3V = new PointF2[1];
            p3V[0] = outerE;
            // The first outer sector's start and end points become the outer ends of the series
            // lines.
            computeAngles(outerLayout.getSectors()[0], tempVar2, p3V);
            tempVar2[0].copyTo(outerS);
            p3V[0].copyTo(outerE);

            // Find the inner sectors crossing the top (90) and bottom (270) angles.
            PieSector tsector = null;
            PieSector bsector = null;
            if (innerLayout.getSectors().length > 1)
            {
                for (PieSector sector : innerLayout.getSectors())
                {
                    double start = sector.getStartAngle();
                    double end = sector.getStartAngle() + sector.getSweepAngle();
                    if (tsector == null)
                    {
                        // A top candidate either spans 90 without reaching 360, or passes 360 and
                        // ends beyond 90 in the next turn. For example, start 300 with sweep 200
                        // ends at 500, and 500 % 360 = 140 > 90, so it qualifies. Only the first
                        // match of each kind is kept.
                        if (end < 360 && start < 90 && end > 90)
                            tsector = sector;
                        else if (end > 360 && end % 360 > 90)
                            tsector = sector;
                    }
                    if (bsector == null)
                    {
                        if (start < 270 && end > 270)
                            bsector = sector;
                    }
                }
            }
            else
            {
                // A single inner sector serves as both top and bottom.
                bsector = tsector = innerLayout.getSectors()[0];
            }

            PointF2 iBS = new PointF2();
            PointF2 iTE = new PointF2();
            // Receives the top sector's start and the bottom sector's end, which are not used.
            PointF2 iOther = new PointF2();
            // An end whose sector was not found stays at PointF2.EMPTY.
            PointF2 empty = PointF2.EMPTY.getValue();
            empty.copyTo(iTE);
            empty.copyTo(iBS);

            if (tsector != null)
            {
                PointF2[] tempVar3 = new PointF2[1];
                tempVar3[0] = iOther;
                PointF2[] p5V = new PointF2[1];
                p5V[0] = iTE;
                computeAngles(tsector, tempVar3, p5V);
                tempVar3[0].copyTo(iOther);
                p5V[0].copyTo(iTE);
            }
            if (bsector != null)
            {
                PointF2[] tempVar4 = new PointF2[1];
                tempVar4[0] = iBS;
                PointF2[] p7V = new PointF2[1];
                p7V[0] = iOther;
                computeAngles(bsector, tempVar4, p7V);
                tempVar4[0].copyTo(iBS);
                p7V[0].copyTo(iOther);
            }

            // The points go out as outer start, outer end, bottom sector start and top sector end.
            seriesLines.setPoints(outerS.getValue(), outerE.getValue(), iBS.getValue(), iTE.getValue());
            seriesLines.recalculate();
        }
    }

    /**
     * Splits pp's width into units: 1 for the first square, GapWidth / 200 for the gap, and the
     * low 16 bits of SecondPieSize / 100 for the second square. If the first square would be
     * taller than pp, all sizes shrink by the same factor. Example: width 300, height 100, gap
     * width 100 and second size 75 give sizeUnit 300 / 2.25 = 133.3, which is scaled down to 100.
     * That yields squares of 100 and 75, a gap of 50, and a left x of offsetX + (300 - 225) / 2 =
     * offsetX + 37.5.
     */
    private void computeRingBounds(PivotPoint pp, PivotPoint[] p1, PivotPoint[] p2)
    {
        float generalSizeUnit = 1.0f;
        float gapWidthUnit = getSeries().getSeriesOptions().getGapWidth() / 200.0f;
        float radiusRatio = (getSeries().getSeriesOptions().getSecondPieSize() & 0xffff) / 100.0f;
        float sizeUnit = pp.getWidth() / (generalSizeUnit + gapWidthUnit + radiusRatio);
        float outerSize = generalSizeUnit * sizeUnit;
        float periodSize = sizeUnit * radiusRatio;
        float height = pp.getHeight();
        if (height < outerSize)
        {
            sizeUnit *= height / outerSize;
            outerSize = generalSizeUnit * sizeUnit;
            periodSize = radiusRatio * sizeUnit;
        }
        float gapWidth = gapWidthUnit * sizeUnit;
        // centerX is the left edge of the first square, placed so the two squares and the gap are
        // centered horizontally. Each square is centered vertically on its own.
        float centerX = pp.getOffsetX() + (pp.getWidth() - outerSize - gapWidth - periodSize) / 2;
        p1[0] = new PivotPoint(outerSize, outerSize, centerX, pp.getOffsetY() + (pp.getHeight() - outerSize) / 2);
        p2[0] = new PivotPoint(periodSize, periodSize, centerX + p1[0].getWidth() + gapWidth, pp.getOffsetY() + (pp.getHeight() - periodSize) / 2);
    }
}
