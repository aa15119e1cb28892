/*
 * Moves chart categories between a ChartCategoryCollection and a series' odf dimension elements,
 * in both directions. Loading reads the series elements and looks for a string dimension of type
 * 1. If there is none, it uses a numeric dimension of type 5. It then clears the collection and
 * rebuilds one literal category per point index, with one grouping value per non-empty level.
 * Writing, through readCategories, picks a numeric or string dimension by hasNumericValues and
 * emits the cells formula and one level per grouping level. The type codes written (5 and 1) are
 * the ones the finders test, so written data is found again on load.
 */
package com.aspose.slides;

import com.aspose.slides.internal.common.TypeHelper;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.NumericUtil;

/** 
 Loads and writes chart categories.
*/
class CategoryDataLoader
{
	/**
	 * A string dimension wins over a numeric one. When neither is found, or no elements are read,
	 * the collection is left as it was, not cleared.
	 */
	public static void loadCategories(ChartCategoryCollection chartCategories, com.aspose.slides.internal.odf.ChartExSeriesElement series, com.aspose.slides.internal.odf.ChartSpaceElementData chartSpace)
	{
		// A null result means the series has no readable data, so nothing is changed.
		com.aspose.slides.internal.odf.NamedElement2[] elements = ElementReader.readElements(series, chartSpace.getChartData());
		if (elements == null)
			return;

		com.aspose.slides.internal.odf.StrDimElementData strType = findStringData(elements);
		if (strType == null)
		{
			com.aspose.slides.internal.odf.NumericDimension numType = findNumericData(elements);
			if (numType == null)
				return;

			loadNumericCategories(chartCategories, numType);
		}
		else
			loadStringCategories(chartCategories, strType);
	}
	/**
	 * Rebuilds the collection from the numeric dimension: it sets the cell address from the
	 * formula, clears, sizes, then fills. Example: levels with ptCount 4 and 2 give levelNumber 2
	 * and maxPtCount 4, so four categories are created, and level 1 holds values only at the
	 * indices its points name.
	 */
	private static void loadNumericCategories(ChartCategoryCollection chartCategories, com.aspose.slides.internal.odf.NumericDimension numType)
	{
		chartCategories.setUseCells(true);
		chartCategories.setAddress(numType.getFormula().getValue());
		chartCategories.clear();

		// Only levels whose ptCount is above zero are counted. The loops below then use the first
		// levelNumber levels.
		int levelNumber = 0;
		for (int i = 0; i < numType.getLevels().length; i++)
		{
			if (numType.getLevels()[i].getPtCount() > 0)
				levelNumber++;
		}

		int maxPtCount = 0;
		for (int index = 0; index < levelNumber; index++)
		{
			maxPtCount = MathHelper.max(maxPtCount, (int)numType.getLevels()[index].getPtCount());
		}

		for (int index = 0; index < maxPtCount; index++)
		{
			ChartCategory chartCategory = chartCategories.addLiteralCategory(null);
			// Sets a null for every level from 1 up, so each category has a slot per level even
			// where a level has no point at that index.
			for (int levelIndex = 1 ; levelIndex < levelNumber; levelIndex++)
				chartCategory.getGroupingCache().setValueAt(levelIndex, null);
		}

		for (int levelIndex = 0 ; levelIndex < levelNumber; levelIndex++)
		{
			for (com.aspose.slides.internal.odf.NumericPoint2 point : numType.getLevels()[levelIndex].getPoints())
			{
				// Points whose index falls outside the created categories are skipped rather than
				// growing the collection.
				if (point.getIdx() < 0 || point.getIdx() >= chartCategories.size())
					continue;
				((ChartCategory)chartCategories.get_Item((int)point.getIdx())).getGroupingCache().setValueAt(levelIndex, point.getValue());
			}
		}
	}
	/**
	 * Same sequence as loadNumericCategories, applied to string points, with one extra step at the
	 * end for the first category.
	 */
	private static void loadStringCategories(ChartCategoryCollection chartCategories, com.aspose.slides.internal.odf.StrDimElementData strType)
	{
		chartCategories.setUseCells(true);
		chartCategories.setAddress(strType.getFormula().getValue());
		chartCategories.clear();

		int levelNumber = 0;
		for (int i = 0; i < strType.getLevels().length; i++)
		{
			if (strType.getLevels()[i].getPtCount() > 0)
				levelNumber++;
		}

		int maxPtCount = 0;
		for (int index = 0; index < levelNumber; index++)
		{
			maxPtCount = MathHelper.max(maxPtCount, (int)strType.getLevels()[index].getPtCount());
		}

		for (int index = 0; index < maxPtCount; index++)
		{
			ChartCategory chartCategory = chartCategories.addLiteralCategory(null);
			for (int levelIndex = 1 ; levelIndex < levelNumber; levelIndex++)
				chartCategory.getGroupingCache().setValueAt(levelIndex, null);
		}

		for (int levelIndex = 0 ; levelIndex < levelNumber; levelIndex++)
		{
			for (com.aspose.slides.internal.odf.StrPoint point : strType.getLevels()[levelIndex].getPoints())
			{
				if (point.getIdx() < 0 || point.getIdx() >= chartCategories.size())
					continue;
				((ChartCategory)chartCategories.get_Item((int)point.getIdx())).getGroupingCache().setValueAt(levelIndex, point.getValue());
			}

		}

		// The first category gets at least one grouping value
		if (chartCategories.size() > 0 && ((ChartCategory)chartCategories.get_Item(0)).getGroupingCache().getCount() == 0)
			((ChartCategory)chartCategories.get_Item(0)).getGroupingCache().setValueAt(0,null);
	}
	/**
	 * Returns the first element whose value is a NumericDimension of type 5, the type
	 * writeNumericCategories sets, or null if none matches.
	 */
	static com.aspose.slides.internal.odf.NumericDimension findNumericData(com.aspose.slides.internal.odf.NamedElement2[] elements)
	{
		for (com.aspose.slides.internal.odf.NamedElement2 item : elements)
		{
			com.aspose.slides.internal.odf.NumericDimension num = TypeHelper.cast(item.getValue(), com.aspose.slides.internal.odf.NumericDimension.class);
			if (num != null && num.getType() == 5)
				return num;
		}
		return null;
	}
	/**
	 * Returns the first element whose value is a StrDimElementData of type 1, the type
	 * writeStringCategories sets, or null if none matches.
	 */
	static com.aspose.slides.internal.odf.StrDimElementData findStringData(com.aspose.slides.internal.odf.NamedElement2[] elements)
	{
		for (com.aspose.slides.internal.odf.NamedElement2 item : elements)
		{
			com.aspose.slides.internal.odf.StrDimElementData num = TypeHelper.cast(item.getValue(), com.aspose.slides.internal.odf.StrDimElementData.class);
			if (num != null && num.getType() == 1)
				return num;
		}
		return null;
	}

	/** 
	 Writes the categories of the chart into the data element.
	 
	 @param categories Categories of the chart
	 @param parent The parent.
	*/
	static void readCategories(ChartCategoryCollection categories, com.aspose.slides.internal.odf.DataElementData parent)
	{
		// An empty collection writes no dimension at all.
		if (categories.size() == 0)
			return;

		if (categories.hasNumericValues())
			writeNumericCategories(categories,(com.aspose.slides.internal.odf.NumericDimension)(parent.getAddDimDelegate().getChild("numDim").getValue()));
		else
			writeStringCategories(categories,(com.aspose.slides.internal.odf.StrDimElementData)(parent.getAddDimDelegate().getChild("strDim").getValue()));
	}

	/**
	 * Writes one level per grouping level. Each level's ptCount is the full category count, but
	 * points are added only for cells with a value, so the output is sparse with explicit indices.
	 */
	private static void writeNumericCategories(ChartCategoryCollection categories, com.aspose.slides.internal.odf.NumericDimension parent)
	{
		// Type 5 is what findNumericData matches when the data is loaded again.
		parent.setType(5);

		com.aspose.slides.internal.odf.SortElement2 formula = new com.aspose.slides.internal.odf.SortElement2();
		formula.setValue(categories.buildCellsAddress());
		parent.getFormulaSetter().assign(formula);

		for (int levelIndex = 0 ; levelIndex < categories.getGroupingLevelCount(); levelIndex++)
		{
			com.aspose.slides.internal.odf.NumericLevel level =  parent.getLevelGetter().addNew();
			level.setPtCount(categories.size());

			for (int index = 0; index < categories.size(); index++)
			{
				IChartDataCell dataCell =  categories.get_Item(index).getGroupingLevels().get_Item(levelIndex);
				if (dataCell != null && dataCell.getValue() != null)
				{
					com.aspose.slides.internal.odf.NumericPoint2 point = level.getPointGetter().addNew();
					point.setIdx(index);
					// Values are turned into text with the default format provider.
					point.setValue(NumericUtil.toStringValue(dataCell.getValue(), DefaultFormat.getFormatProvider()));
				}
			}
		}
	}

	private static void writeStringCategories(ChartCategoryCollection categories, com.aspose.slides.internal.odf.StrDimElementData parent)
	{
		// Type 1 is what findStringData matches when the data is loaded again.
		parent.setType(1);

		com.aspose.slides.internal.odf.SortElement2 formula = new com.aspose.slides.internal.odf.SortElement2();
		formula.setValue(categories.buildCellsAddress());
		parent.getFormulaSetter().assign(formula);


		for (int levelIndex = 0 ; levelIndex < categories.getGroupingLevelCount(); levelIndex++)
		{
			com.aspose.slides.internal.odf.StrLevel level = parent.getLevelGetter().addNew();
			// ptCount is the category count even when some categories are skipped below for having
			// no value.
			level.setPtCount(categories.size());

			for (int index = 0; index < categories.size(); index++)
			{
				IChartDataCell dataCell =  categories.get_Item(index).getGroupingLevels().get_Item(levelIndex);
				if (dataCell != null && dataCell.getValue() != null)
				{
					com.aspose.slides.internal.odf.StrPoint point = level.getPointGetter().addNew();
					point.setIdx(index);
					point.setValue(NumericUtil.toStringValue(dataCell.getValue(), DefaultFormat.getFormatProvider()));
				}
			}
		}
	}
}
