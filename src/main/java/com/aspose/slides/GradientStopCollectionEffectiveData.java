/*
 * Collects resolved gradient stops in the order they are added. Read access by index, iteration
 * and array copy is public, while adding and clearing stay package-private. No sorting or
 * duplicate check is done, so the stop order is exactly the order of the addStop and addStopCopy
 * calls.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.ArrayHolder;

public class GradientStopCollectionEffectiveData implements IGradientStopCollectionEffectiveData, EffectData2
{
	GradientStopCollectionEffectiveData()
	{
		stops = new List<IGradientStopEffectiveData>();
	}

	public final int size() { return stops.size(); }
	public final IGradientStopEffectiveData get_Item(int index) { return stops.get_Item(index); }

	private List<IGradientStopEffectiveData> stops;

	final void addStop(float position, ColorFormat color)
	{
		GradientStopEffectiveData stop = new GradientStopEffectiveData(position, color);
		stops.addItem(stop);
	}

	final void addStopCopy(GradientStopEffectiveData stop)
	{
		// A new GradientStopEffectiveData is built from the given stop, so the list does not hold
		// the caller's object itself.
		GradientStopEffectiveData stopCopy = new GradientStopEffectiveData(stop);
		stops.addItem(stopCopy);
	}
	final void clearStops()
	{
		stops.clear();
	}

    public final IGenericEnumerator<IGradientStopEffectiveData> iterator()
    {
        return stops.iterator();
    }

    @Override
    public final IGenericEnumerator<IGradientStopEffectiveData> iteratorJava() {
        return stops.iteratorJava();
    }

    public final void copyTo(ArrayHolder array, int index)
	{
		stops.copyTo(array, index);
	}

	//interface ICollection

	public final boolean isSynchronized()
	{
		return false;
	}

	public final Object getSyncRoot()
	{
		return this;
	}

}
