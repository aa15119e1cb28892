/*
 * Defines 61 int constants, numbered 0 through 60 with no gaps or repeats, that name groups of
 * chart series types, and registers every name-value pair with EnumBase so the values can be
 * looked up by name like an enum. The class holds no state and callers use the static int fields
 * directly. The numbers are not in declaration order and do not match the ChartType numbering, so
 * a ChartType value such as Area (47) is not the same as AreaChart_Area (4).
 */
package com.aspose.slides;

/** For internal use only.
 * 
*/
public final class CombinableSeriesTypesGroup extends com.aspose.slides.ms.System.EnumBase
{
	/**
	 * Private so the type is used only through its static constants, never as an object.
	 */
	private CombinableSeriesTypesGroup() {}	
	/**
	 * The 2D area values run plain 4, percent-stacked 5, stacked 6, while the 3D area values 24 to
	 * 26 run plain, stacked, percent-stacked, so no single ordering pattern holds across groups.
	 */
	public static final int AreaChart_Area =4;
	public static final int AreaChart_PercentsStackedArea =5;
	public static final int AreaChart_StackedArea =6;
	public static final int AreaChart_Area3D =24;
	public static final int AreaChart_StackedArea3D =25;
	public static final int AreaChart_PercentsStackedArea3D =26;
	/**
	 * Line values 13 to 15 run plain, stacked, percent-stacked, unlike the 2D area group above.
	 */
	public static final int LineChart_Line =13;
	public static final int LineChart_StackedLine =14;
	public static final int LineChart_PercentsStackedLine =15;
	public static final int Line3DChart =27;
	/**
	 * Stock values are the consecutive run 18 to 21, between the radar pair (16, 17) and the
	 * scatter pair (22, 23) declared below.
	 */
	public static final int StockHighLowClose =18;
	public static final int StockOpenHighLowClose =19;
	public static final int StockVolumeHighLowClose =20;
	public static final int StockVolumeOpenHighLowClose =21;
	public static final int RadarChart =16;
	public static final int FilledRadarChart =17;
	/**
	 * Only two scatter constants exist here, against five scatter entries in ChartType.
	 */
	public static final int ScatterStraightMarker =22;
	public static final int ScatterSmoothMarker =23;
	/**
	 * Pie 3, Pie3D 28 and Doughnut 2 are not adjacent, so pie-like values cannot be matched with a
	 * single range check.
	 */
	public static final int PieChart =3;
	public static final int Pie3DChart =28;
	public static final int DoughnutChart =2;
	/**
	 * Horizontal 2D bars take 7 to 9 and vertical ones 10 to 12, although the vertical constants
	 * are declared first.
	 */
	public static final int BarChart_VertClustered =10;
	public static final int BarChart_VertStacked =11;
	public static final int BarChart_VertPercentsStacked =12;
	public static final int BarChart_HorizClustered =7;
	public static final int BarChart_HorizStacked =8;
	public static final int BarChart_HorizPercentsStacked =9;
	/**
	 * The nineteen 3D bar constants form the unbroken run 29 through 47; since every value from 0
	 * to 60 is already used, a new constant must take a number above 60 to stay distinct.
	 */
	public static final int Bar3DChart_Vert =29;
	public static final int Bar3DChart_VertClustered =30;
	public static final int Bar3DChart_VertPercentsStackedColumn3D =31;
	public static final int Bar3DChart_VertPercentsStackedCone =32;
	public static final int Bar3DChart_VertPercentsStackedCylinder =33;
	public static final int Bar3DChart_VertPercentsStackedPyramid =34;
	public static final int Bar3DChart_VertStackedColumn3D =35;
	public static final int Bar3DChart_VertStackedCone =36;
	public static final int Bar3DChart_VertStackedCylinder =37;
	public static final int Bar3DChart_VertStackedPyramid =38;
	public static final int Bar3DChart_HorizClustered =39;
	public static final int Bar3DChart_HorizStackedBar3D =40;
	public static final int Bar3DChart_HorizStackedCone =41;
	public static final int Bar3DChart_HorizStackedCylinder =42;
	public static final int Bar3DChart_HorizStackedPyramid =43;
	public static final int Bar3DChart_HorizPercentsStackedBar3D =44;
	public static final int Bar3DChart_HorizPercentsStackedCone =45;
	public static final int Bar3DChart_HorizPercentsStackedCylinder =46;
	public static final int Bar3DChart_HorizPercentsStackedPyramid =47;
	/**
	 * These two hold the lowest values, 0 and 1, though they are declared near the end.
	 */
	public static final int BarOfPieChart =0;
	public static final int PieOfPieChart =1;
	/**
	 * Surface values 48 to 51 continue straight on from the last 3D bar value, 47.
	 */
	public static final int SurfaceChart_Contour =48;
	public static final int SurfaceChart_WireframeContour =49;
	public static final int SurfaceChart_Surface3D =50;
	public static final int SurfaceChart_WireframeSurface3D =51;
	/**
	 * Values 52 to 60 follow one per constant; SunburstChart at 60 is the highest value in the
	 * class.
	 */
	public static final int BubbleChart =52;
	public static final int HistogramChart =53;
	public static final int ParetoLineChart =54;
	public static final int BoxAndWhiskerChart =55;
	public static final int WaterfallChart =56;
	public static final int FunnelChart =57;
	public static final int TreemapChart =58;
	public static final int MapChart =59;
	public static final int SunburstChart =60;
	/**
	 * Runs once, at class initialisation; reading one of the int fields above does not by itself
	 * trigger it, because they are compile-time constants that the compiler inlines.
	 */
	static
	{
		// The anonymous subclass's instance initialiser calls addConstant for each entry, with
		// Integer given as the value type because every constant is an int.
		com.aspose.slides.ms.System.EnumBase.register(new com.aspose.slides.ms.System.EnumBase.EnumRegistration(CombinableSeriesTypesGroup.class,java.lang.Integer.class){{
		// Entries are added in declaration order, not value order, and each string matches its
		// field name exactly, so renaming a field means changing its string too.
		addConstant("AreaChart_Area", AreaChart_Area);
		addConstant("AreaChart_PercentsStackedArea", AreaChart_PercentsStackedArea);
		addConstant("AreaChart_StackedArea", AreaChart_StackedArea);
		addConstant("AreaChart_Area3D", AreaChart_Area3D);
		addConstant("AreaChart_StackedArea3D", AreaChart_StackedArea3D);
		addConstant("AreaChart_PercentsStackedArea3D", AreaChart_PercentsStackedArea3D);
		addConstant("LineChart_Line", LineChart_Line);
		addConstant("LineChart_StackedLine", LineChart_StackedLine);
		addConstant("LineChart_PercentsStackedLine", LineChart_PercentsStackedLine);
		addConstant("Line3DChart", Line3DChart);
		addConstant("StockHighLowClose", StockHighLowClose);
		addConstant("StockOpenHighLowClose", StockOpenHighLowClose);
		addConstant("StockVolumeHighLowClose", StockVolumeHighLowClose);
		addConstant("StockVolumeOpenHighLowClose", StockVolumeOpenHighLowClose);
		addConstant("RadarChart", RadarChart);
		addConstant("FilledRadarChart", FilledRadarChart);
		addConstant("ScatterStraightMarker", ScatterStraightMarker);
		addConstant("ScatterSmoothMarker", ScatterSmoothMarker);
		addConstant("PieChart", PieChart);
		addConstant("Pie3DChart", Pie3DChart);
		addConstant("DoughnutChart", DoughnutChart);
		addConstant("BarChart_VertClustered", BarChart_VertClustered);
		addConstant("BarChart_VertStacked", BarChart_VertStacked);
		addConstant("BarChart_VertPercentsStacked", BarChart_VertPercentsStacked);
		addConstant("BarChart_HorizClustered", BarChart_HorizClustered);
		addConstant("BarChart_HorizStacked", BarChart_HorizStacked);
		addConstant("BarChart_HorizPercentsStacked", BarChart_HorizPercentsStacked);
		addConstant("Bar3DChart_Vert", Bar3DChart_Vert);
		addConstant("Bar3DChart_VertClustered", Bar3DChart_VertClustered);
		addConstant("Bar3DChart_VertPercentsStackedColumn3D", Bar3DChart_VertPercentsStackedColumn3D);
		addConstant("Bar3DChart_VertPercentsStackedCone", Bar3DChart_VertPercentsStackedCone);
		addConstant("Bar3DChart_VertPercentsStackedCylinder", Bar3DChart_VertPercentsStackedCylinder);
		addConstant("Bar3DChart_VertPercentsStackedPyramid", Bar3DChart_VertPercentsStackedPyramid);
		addConstant("Bar3DChart_VertStackedColumn3D", Bar3DChart_VertStackedColumn3D);
		addConstant("Bar3DChart_VertStackedCone", Bar3DChart_VertStackedCone);
		addConstant("Bar3DChart_VertStackedCylinder", Bar3DChart_VertStackedCylinder);
		addConstant("Bar3DChart_VertStackedPyramid", Bar3DChart_VertStackedPyramid);
		addConstant("Bar3DChart_HorizClustered", Bar3DChart_HorizClustered);
		addConstant("Bar3DChart_HorizStackedBar3D", Bar3DChart_HorizStackedBar3D);
		addConstant("Bar3DChart_HorizStackedCone", Bar3DChart_HorizStackedCone);
		addConstant("Bar3DChart_HorizStackedCylinder", Bar3DChart_HorizStackedCylinder);
		addConstant("Bar3DChart_HorizStackedPyramid", Bar3DChart_HorizStackedPyramid);
		addConstant("Bar3DChart_HorizPercentsStackedBar3D", Bar3DChart_HorizPercentsStackedBar3D);
		addConstant("Bar3DChart_HorizPercentsStackedCone", Bar3DChart_HorizPercentsStackedCone);
		addConstant("Bar3DChart_HorizPercentsStackedCylinder", Bar3DChart_HorizPercentsStackedCylinder);
		addConstant("Bar3DChart_HorizPercentsStackedPyramid", Bar3DChart_HorizPercentsStackedPyramid);
		addConstant("BarOfPieChart", BarOfPieChart);
		addConstant("PieOfPieChart", PieOfPieChart);
		addConstant("SurfaceChart_Contour", SurfaceChart_Contour);
		addConstant("SurfaceChart_WireframeContour", SurfaceChart_WireframeContour);
		addConstant("SurfaceChart_Surface3D", SurfaceChart_Surface3D);
		addConstant("SurfaceChart_WireframeSurface3D", SurfaceChart_WireframeSurface3D);
		addConstant("BubbleChart", BubbleChart);
		addConstant("HistogramChart", HistogramChart);
		addConstant("ParetoLineChart", ParetoLineChart);
		addConstant("BoxAndWhiskerChart", BoxAndWhiskerChart);
		addConstant("WaterfallChart", WaterfallChart);
		addConstant("FunnelChart", FunnelChart);
		addConstant("TreemapChart", TreemapChart);
		addConstant("MapChart", MapChart);
		addConstant("SunburstChart", SunburstChart);
		}});
	}
}
