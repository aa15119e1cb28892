/*
 * Keeps the ordered list of series groups for one chart data object and places each series into a
 * group that fits it. addSeries inserts a series that has no group, or moves one that no longer
 * fits its current group. removeSeries drops a group once its last series leaves. insertSeries
 * always gives group types 3 and 28 a new group; otherwise it reuses the first compatible group in
 * list order, falling back to createGroup. createGroup picks a position by axis and group type.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Predicate;

import java.util.Iterator;

class SeriesGroupManager implements IChartSeriesGroupCollection, ParentContainer
{
    private final ParentContainer parent;
    private final List<IChartSeriesGroup> seriesGroups = new List<IChartSeriesGroup>();

    /**
     * Reads the group from the series itself, without checking that the group belongs to this
     * collection.
     */
    public final IChartSeriesGroup get_Item(IChartSeries series)
    {
        return series.getParentSeriesGroup();
    }

    public final IChartSeriesGroup get_Item(int idx)
    {
        return seriesGroups.get_Item(idx);
    }

    SeriesGroupManager(ChartData parent)
    {
        this.parent = parent;
    }

    public final int size()
    {
        return seriesGroups.size();
    }

    public final void copyTo(ArrayHolder array, int index)
    {
        seriesGroups.copyTo(array, index);
    }
    /**
     * The collection reports itself as unsynchronized and uses itself as the sync root.
     */
    public final boolean isSynchronized()
    {
        return false;
    }
    public final Object getSyncRoot()
    {
        return this;
    }

    public final IGenericEnumerator<IChartSeriesGroup> iterator()
    {
        return seriesGroups.iterator();
    }

    @Override
    public final IGenericEnumerator<IChartSeriesGroup> iteratorJava()
    {
        return seriesGroups.iteratorJava();
    }

    final void addSeries(ChartSeries series)
    {
        if (series.getParentSeriesGroup() == null)
        {
            insertSeries(series);
        }
        else
        {
            // move the series when it no longer fits its current group
            if (!ChartTypeCharacterizer.isSeriesCompatibleWithGroup(series, series.getParentSeriesGroup()))
            {
                removeSeries(series);
                insertSeries(series);
            }
        }
    }

    /**
     * Assumes the series has a parent group, which is dereferenced without a check.
     */
    final void removeSeries(ChartSeries series)
    {
        IChartSeriesGroup group = series.getParentSeriesGroup();
        ((GroupSeriesCollection) group.getSeries()).removeSeries(series);
        if (group.getSeries().size() == 0) {
            seriesGroups.removeItem(group);
        }
    }
    private void insertSeries(ChartSeries series)
    {
        int chartCharacterizer  = ChartTypeCharacterizer.getGroupType(series.getType());

        if (chartCharacterizer == 3)
            createGroup(series);
        else if (chartCharacterizer == 28)
            createGroup(series);
        else
        {
            // The first compatible group in list order wins. The iterator is disposed in finally
            // on every exit, including the early return.
            Iterator iterator = seriesGroups.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ChartSeriesGroup group = (ChartSeriesGroup) iterator.next();
                    if (ChartTypeCharacterizer.isSeriesCompatibleWithGroup(series, group))
                    {
                        ((GroupSeriesCollection) group.getSeries()).addSeries(series);
                        return;
                    }
                }
            }
            finally
            {
                if (TypeChecks.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
            createGroup(series);
        }
    }

    /**
     * With an empty list the group goes to position 0. Otherwise a secondary-axis group skips past
     * primary ones, and the walk stops before a higher-typed, non-combinable group on the same
     * axis, or just after a group of the same type and axis. For example, [primary type 1,
     * secondary type 1] plus a new secondary type 1: i=0 sets the position to 1, and i=1 matches,
     * sets it to 2 and appends.
     */
    final ChartSeriesGroup createGroup(ChartSeries series)
    {
        ChartSeriesGroup grp = new ChartSeriesGroup(this, series);

        //If the group is plotted on the second axis, then the group collection insertion position should be inserted after the main axis group
        int insert_pos = 0;

        for (int i = 0; i < seriesGroups.size(); i++)
        {
            //The insertion of the main shaft series should be inserted before the secondary shaft group
            if (seriesGroups.get_Item(i).getPlotOnSecondAxis() == false && grp.getPlotOnSecondAxis() == true)
            {
                insert_pos = i + 1;
                continue;
            }else if (seriesGroups.get_Item(i).getPlotOnSecondAxis() == grp.getPlotOnSecondAxis() && !isCombinable(seriesGroups.get_Item(i).getType(), grp.getType())
                    && seriesGroups.get_Item(i).getType() > grp.getType())
            {
                insert_pos = i;
                break;
            }
            else if (seriesGroups.get_Item(i).getType() == grp.getType() && seriesGroups.get_Item(i).getPlotOnSecondAxis() == grp.getPlotOnSecondAxis())
            {
                if (grp.getPlotOnSecondAxis() == seriesGroups.get_Item(i).getPlotOnSecondAxis())
                {
                    insert_pos = i + 1;
                }
                else
                {
                    insert_pos = grp.getPlotOnSecondAxis() ? i + 1 : i;
                }
                break;
            }
            else
            {
                // When no branch fired by the last group, the new group is appended at the end.
                if (i == seriesGroups.size() - 1)
                {
                    insert_pos = seriesGroups.size();
                }
            }
        }
        seriesGroups.insertItem(insert_pos, grp);
        return grp;
    }

    public final ParentContainer getParent_Immediate()
    {
        return parent;
    }

    /**
     * Returns true only when both group types are among 0, 1, 2 and 3.
     */
    private boolean isCombinable(int groupType1, int groupType2)
    {
        // both group types have to be in the combinable set
        int[] c = { 3, 2, 1, 0 };
        if (ArrayHolder.exists(ArrayHolder.fromIntArray(c), new Predicate()
                {
            public boolean matches(Integer o)
            {
                return o.intValue() == groupType1;
            }

            @Override
            public boolean invoke(Object o)
            {
                return matches((Integer) o);
            }
        }))
        {
            if (ArrayHolder.exists(ArrayHolder.fromIntArray(c), new Predicate()
                    {
                public boolean matches(Integer o)
                {
                    return o.intValue() == groupType2;
                }

                @Override
                public boolean invoke(Object o)
                {
                    return matches((Integer) o);
                }
            }))
            {
                return true;
            }
        }

        return false;
    }

}
