package com.aspose.slides;

/**
 * Chart type.
*/
public final class ChartType extends com.aspose.slides.ms.System.EnumBase
{
	/**
	 * The private constructor keeps this a holder of int constants; chart types are passed around
	 * as plain ints, never as ChartType instances.
	 */
	private ChartType() {}	
	/**
	 * Clustered column chart.
	*/	
	public static final int ClusteredColumn =0;
	/**
	 * Stacked column chart.
	*/	
	public static final int StackedColumn =1;
	/**
	 * 100 % stacked column chart.
	*/	
	public static final int PercentsStackedColumn =2;
	/**
	 * 3D clustered column chart (3D perspective view).
	*/	
	public static final int ClusteredColumn3D =3;
	/**
	 * 3D stacked column chart (3D perspective view).
	*/	
	public static final int StackedColumn3D =4;
	/**
	 * 3D 100 % stacked column chart.
	*/	
	public static final int PercentsStackedColumn3D =5;
	/**
	 * 3D chart (proportional view).
	*/	
	public static final int Column3D =6;
	/**
	 * Clustered cylinder chart.
	*/	
	public static final int ClusteredCylinder =7;
	/**
	 * Stacked cylinder chart.
	*/	
	public static final int StackedCylinder =8;
	/**
	 * 100 % stacked cylinder chart.
	*/	
	public static final int PercentsStackedCylinder =9;
	/**
	 * 3D cylinder chart (proportional view).
	*/	
	public static final int Cylinder3D =10;
	/**
	 * Clustered cone chart.
	*/	
	public static final int ClusteredCone =11;
	/**
	 * Stacked cone chart.
	*/	
	public static final int StackedCone =12;
	/**
	 * 100 % stacked cone chart.
	*/	
	public static final int PercentsStackedCone =13;
	/**
	 * 3D cone chart (proportional view).
	*/	
	public static final int Cone3D =14;
	/**
	 * Clustered pyramid chart.
	*/	
	public static final int ClusteredPyramid =15;
	/**
	 * Stacked pyramid chart.
	*/	
	public static final int StackedPyramid =16;
	/**
	 * 100 % stacked pyramid chart.
	*/	
	public static final int PercentsStackedPyramid =17;
	/**
	 * 3D pyramid chart (proportional view).
	*/	
	public static final int Pyramid3D =18;
	/**
	 * 2D line chart.
	*/	
	public static final int Line =19;
	/**
	 * Stacked 2D line chart.
	*/	
	public static final int StackedLine =20;
	/**
	 * 100 % stacked 2D line chart.
	*/	
	public static final int PercentsStackedLine =21;
	/**
	 * 2D line chart with markers .
	*/	
	public static final int LineWithMarkers =22;
	/**
	 * Stacked 2D line chart with markers in nodes.
	*/	
	public static final int StackedLineWithMarkers =23;
	/**
	 * 100 % stacked 2D line chart with markers in nodes.
	*/	
	public static final int PercentsStackedLineWithMarkers =24;
	/**
	 * 3D line chart.
	*/	
	public static final int Line3D =25;
	/**
	 * 2D pie chart.
	*/	
	public static final int Pie =26;
	/**
	 * 3D pie chart.
	*/	
	public static final int Pie3D =27;
	/**
	 * Pie of pie 2D chart.
	*/	
	public static final int PieOfPie =28;
	/**
	 * Exploded 2D Pie chart.
	*/	
	public static final int ExplodedPie =29;
	/**
	 * Exploded 3D Pie chart.
	*/	
	public static final int ExplodedPie3D =30;
	/**
	 * Bar of pie 2D chart.
	*/	
	public static final int BarOfPie =31;
	/**
	 * 100 % stacked 2D bar chart.
	*/	
	public static final int PercentsStackedBar =32;
	/**
	 * 3D clustered bar chart.
	*/	
	public static final int ClusteredBar3D =33;
	/**
	 * Clustered 2D bar chart.
	*/	
	public static final int ClusteredBar =34;
	/**
	 * Stacked 2D bar chart.
	*/	
	public static final int StackedBar =35;
	/**
	 * Stacked 3D bar chart.
	*/	
	public static final int StackedBar3D =36;
	/**
	 * 100 % stacked 3D bar chart.
	*/	
	public static final int PercentsStackedBar3D =37;
	/**
	 * 3D clustered cylinder bar chart.
	*/	
	public static final int ClusteredHorizontalCylinder =38;
	/**
	 * Stacked 3D cylinder bar chart.
	*/	
	public static final int StackedHorizontalCylinder =39;
	/**
	 * 100 % stacked 3D bar cylinder chart.
	*/	
	public static final int PercentsStackedHorizontalCylinder =40;
	/**
	 * 3D clustered cone bar chart.
	*/	
	public static final int ClusteredHorizontalCone =41;
	/**
	 * Stacked 3D cone bar chart.
	*/	
	public static final int StackedHorizontalCone =42;
	/**
	 * 100 % stacked 3D bar cone chart.
	*/	
	public static final int PercentsStackedHorizontalCone =43;
	/**
	 * 3D clustered pyramid bar chart.
	*/	
	public static final int ClusteredHorizontalPyramid =44;
	/**
	 * Stacked 3D pyramid bar chart.
	*/	
	public static final int StackedHorizontalPyramid =45;
	/**
	 * 100 % stacked 3D bar pyramid chart.
	*/	
	public static final int PercentsStackedHorizontalPyramid =46;
	/**
	 * 2D area chart.
	*/	
	public static final int Area =47;
	/**
	 * Stacked 2D area chart.
	*/	
	public static final int StackedArea =48;
	/**
	 * 100 % stacked 2D area chart.
	*/	
	public static final int PercentsStackedArea =49;
	/**
	 * 3D area chart.
	*/	
	public static final int Area3D =50;
	/**
	 * Stacked 3D area chart.
	*/	
	public static final int StackedArea3D =51;
	/**
	 * 100 % stacked 3D area chart.
	*/	
	public static final int PercentsStackedArea3D =52;
	/**
	 * Scatter (markers on points).
	*/	
	public static final int ScatterWithMarkers =53;
	/**
	 * Scatter (smoothed, with markers).
	*/	
	public static final int ScatterWithSmoothLinesAndMarkers =54;
	/**
	 * Scatter (smoothed lines, no markers).
	*/	
	public static final int ScatterWithSmoothLines =55;
	/**
	 * Scatter (straight lines and markers).
	*/	
	public static final int ScatterWithStraightLinesAndMarkers =56;
	/**
	 * Scatter (straight lines, no markers).
	*/	
	public static final int ScatterWithStraightLines =57;
	/**
	 * High-low-close stock chart.
	*/	
	public static final int HighLowClose =58;
	/**
	 * Open-high-low-close stock chart.
	*/	
	public static final int OpenHighLowClose =59;
	/**
	 * Volume-high-low-close stock chart.
	*/	
	public static final int VolumeHighLowClose =60;
	/**
	 * Volume-open-high-low-close stock chart.
	*/	
	public static final int VolumeOpenHighLowClose =61;
	/**
	 * 3D surface chart.
	*/	
	public static final int Surface3D =62;
	/**
	 * Wireframe 3D surface chart.
	*/	
	public static final int WireframeSurface3D =63;
	/**
	 * Contour 2D chart.
	*/	
	public static final int Contour =64;
	/**
	 * Wireframe contour 2D chart.
	*/	
	public static final int WireframeContour =65;
	/**
	 * Doughnut chart.
	*/	
	public static final int Doughnut =66;
	/**
	 * Exploded doughnut chart.
	*/	
	public static final int ExplodedDoughnut =67;
	/**
	 * Bubble chart.
	*/	
	public static final int Bubble =68;
	/**
	 * Bubble with 3D effect chart.
	*/	
	public static final int BubbleWith3D =69;
	/**
	 * Radar chart.
	*/	
	public static final int Radar =70;
	/**
	 * Radar chart with markers.
	*/	
	public static final int RadarWithMarkers =71;
	/**
	 * Filled radar chart.
	*/	
	public static final int FilledRadar =72;
	/**
	 * Combo chart.
	*/	
	public static final int SeriesOfMixedTypes =73;
	/**
	 * Treemap chart.
	*/	
	public static final int Treemap =74;
	/**
	 * Sunburst chart.
	*/	
	public static final int Sunburst =75;
	/**
	 * Histogram chart.
	*/	
	public static final int Histogram =76;
	/**
	 * Pareto line chart.
	*/	
	public static final int ParetoLine =77;
	/**
	 * Box and whisker chart.
	*/	
	public static final int BoxAndWhisker =78;
	/**
	 * Waterfall chart.
	*/	
	public static final int Waterfall =79;
	/**
	 * Funnel chart.
	*/	
	public static final int Funnel =80;
	/**
	 * Map chart.
	*/	
	public static final int Map =81;

	/**
	 * Registers every constant by name with EnumBase so names and values can be mapped both ways
	 * at run time. A constant added above but not added here is not known to that registry.
	 */
	static
	{
		// The values run 0 to 81 without gaps, in declaration order; stored or persisted ints
		// depend on them, so existing numbers must not be renumbered or reused.
		com.aspose.slides.ms.System.EnumBase.register(new com.aspose.slides.ms.System.EnumBase.EnumRegistration(ChartType.class,java.lang.Integer.class){{
		// Each name string must match its field name exactly, since lookups by name go through
		// these strings.
		addConstant("ClusteredColumn", ClusteredColumn);
		addConstant("StackedColumn", StackedColumn);
		addConstant("PercentsStackedColumn", PercentsStackedColumn);
		addConstant("ClusteredColumn3D", ClusteredColumn3D);
		addConstant("StackedColumn3D", StackedColumn3D);
		addConstant("PercentsStackedColumn3D", PercentsStackedColumn3D);
		addConstant("Column3D", Column3D);
		addConstant("ClusteredCylinder", ClusteredCylinder);
		addConstant("StackedCylinder", StackedCylinder);
		addConstant("PercentsStackedCylinder", PercentsStackedCylinder);
		addConstant("Cylinder3D", Cylinder3D);
		addConstant("ClusteredCone", ClusteredCone);
		addConstant("StackedCone", StackedCone);
		addConstant("PercentsStackedCone", PercentsStackedCone);
		addConstant("Cone3D", Cone3D);
		addConstant("ClusteredPyramid", ClusteredPyramid);
		addConstant("StackedPyramid", StackedPyramid);
		addConstant("PercentsStackedPyramid", PercentsStackedPyramid);
		addConstant("Pyramid3D", Pyramid3D);
		addConstant("Line", Line);
		addConstant("StackedLine", StackedLine);
		addConstant("PercentsStackedLine", PercentsStackedLine);
		addConstant("LineWithMarkers", LineWithMarkers);
		addConstant("StackedLineWithMarkers", StackedLineWithMarkers);
		addConstant("PercentsStackedLineWithMarkers", PercentsStackedLineWithMarkers);
		addConstant("Line3D", Line3D);
		addConstant("Pie", Pie);
		addConstant("Pie3D", Pie3D);
		addConstant("PieOfPie", PieOfPie);
		addConstant("ExplodedPie", ExplodedPie);
		addConstant("ExplodedPie3D", ExplodedPie3D);
		// BarOfPie (31) sits between the pie types and the bar types, and PercentsStackedBar (32)
		// comes before ClusteredBar (34); the numbering follows this order, not an alphabetical or
		// family grouping.
		addConstant("BarOfPie", BarOfPie);
		addConstant("PercentsStackedBar", PercentsStackedBar);
		addConstant("ClusteredBar3D", ClusteredBar3D);
		addConstant("ClusteredBar", ClusteredBar);
		addConstant("StackedBar", StackedBar);
		addConstant("StackedBar3D", StackedBar3D);
		addConstant("PercentsStackedBar3D", PercentsStackedBar3D);
		addConstant("ClusteredHorizontalCylinder", ClusteredHorizontalCylinder);
		addConstant("StackedHorizontalCylinder", StackedHorizontalCylinder);
		addConstant("PercentsStackedHorizontalCylinder", PercentsStackedHorizontalCylinder);
		addConstant("ClusteredHorizontalCone", ClusteredHorizontalCone);
		addConstant("StackedHorizontalCone", StackedHorizontalCone);
		addConstant("PercentsStackedHorizontalCone", PercentsStackedHorizontalCone);
		addConstant("ClusteredHorizontalPyramid", ClusteredHorizontalPyramid);
		addConstant("StackedHorizontalPyramid", StackedHorizontalPyramid);
		addConstant("PercentsStackedHorizontalPyramid", PercentsStackedHorizontalPyramid);
		addConstant("Area", Area);
		addConstant("StackedArea", StackedArea);
		addConstant("PercentsStackedArea", PercentsStackedArea);
		addConstant("Area3D", Area3D);
		addConstant("StackedArea3D", StackedArea3D);
		addConstant("PercentsStackedArea3D", PercentsStackedArea3D);
		addConstant("ScatterWithMarkers", ScatterWithMarkers);
		addConstant("ScatterWithSmoothLinesAndMarkers", ScatterWithSmoothLinesAndMarkers);
		addConstant("ScatterWithSmoothLines", ScatterWithSmoothLines);
		addConstant("ScatterWithStraightLinesAndMarkers", ScatterWithStraightLinesAndMarkers);
		addConstant("ScatterWithStraightLines", ScatterWithStraightLines);
		addConstant("HighLowClose", HighLowClose);
		addConstant("OpenHighLowClose", OpenHighLowClose);
		addConstant("VolumeHighLowClose", VolumeHighLowClose);
		addConstant("VolumeOpenHighLowClose", VolumeOpenHighLowClose);
		addConstant("Surface3D", Surface3D);
		addConstant("WireframeSurface3D", WireframeSurface3D);
		addConstant("Contour", Contour);
		addConstant("WireframeContour", WireframeContour);
		addConstant("Doughnut", Doughnut);
		addConstant("ExplodedDoughnut", ExplodedDoughnut);
		addConstant("Bubble", Bubble);
		addConstant("BubbleWith3D", BubbleWith3D);
		addConstant("Radar", Radar);
		addConstant("RadarWithMarkers", RadarWithMarkers);
		addConstant("FilledRadar", FilledRadar);
		// SeriesOfMixedTypes (73) describes a chart whose series have different types, not a
		// single drawing style.
		addConstant("SeriesOfMixedTypes", SeriesOfMixedTypes);
		addConstant("Treemap", Treemap);
		addConstant("Sunburst", Sunburst);
		addConstant("Histogram", Histogram);
		addConstant("ParetoLine", ParetoLine);
		addConstant("BoxAndWhisker", BoxAndWhisker);
		addConstant("Waterfall", Waterfall);
		addConstant("Funnel", Funnel);
		// Map is the last value, 81; a new type would take 82 and need its own line in this block.
		addConstant("Map", Map);
		}});
	}
}
