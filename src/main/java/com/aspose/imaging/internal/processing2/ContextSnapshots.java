/*
 * Saves and restores the contents of the arrays and dictionaries held by a ProcessingContext.
 * createSnapshot walks the operand stack and every value in each dictionary on the dictionary
 * stack, and stores a copy of each array's elements and each dictionary's entries in
 * MappingTables, keyed by the live object. captureResource later writes those saved contents back
 * into the same objects. It also deletes dictionary-stack entries whose array or dictionary value
 * was not in the snapshot. Values that are neither arrays nor dictionaries are never saved,
 * restored or removed.
 */
package com.aspose.imaging.internal.processing2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.functional.Delegates.EntryVisitor;
import com.aspose.imaging.internal.functional.Delegates.TripleVisitor;
import com.aspose.imaging.internal.postscript4.ArraySegment;
import com.aspose.imaging.internal.postscript4.MappingTables;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsDictionary;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class ContextSnapshots
{
	private ContextSnapshots()
	{
	}

	/**
	 * Operand stack objects are recorded first, then the values found in each dictionary on the
	 * dictionary stack. Throws ArgumentNullException when the context is null.
	 */
	public static MappingTables createSnapshot(final ProcessingContext bag)
	{
		if (bag == null)
			throw new ArgumentNullException ("context");

		MappingTables result = new MappingTables ();
		captureResources (bag, result);
		captureEntries (bag, result);
		return result;
	}

	/**
	 * Restores a context from a snapshot made by createSnapshot: operand stack objects get their
	 * saved contents back first, then dictionary-stack entries are restored or removed. Throws
	 * ArgumentNullException for a null context or snapshot.
	 */
	public static void captureResource(final ProcessingContext bag, final MappingTables state)
	{
		if (bag == null)
			throw new ArgumentNullException ("context");

		if (state == null)
			throw new ArgumentNullException ("snapshot");

		captureStateEntries (bag, state);
		applyStateChanges (bag, state);
	}

	private static void captureResources(final ProcessingContext bag, final MappingTables state)
	{
		for (Object element : bag.getObjectList ())
		{
			captureObject (element, state);
		}
	}

	private static void captureEntries(final ProcessingContext bag, final MappingTables state)
	{
		visitEntries (bag, new TripleVisitor<PsDictionary, Object, Object> ()
		{
			@Override
			public void visit(final PsDictionary dictionary, final Object key, final Object item)
			{
				captureObject (item, state);
			}
		});
	}

	private static void captureStateEntries(final ProcessingContext bag, final MappingTables state)
	{
		// The changed flag set by checkEntry is discarded here, so an operand stack object missing
		// from the snapshot stays as it is; only recorded objects are written back.
		for (Object element : bag.getObjectList ())
		{
			checkEntry (element, state);
		}
	}

	private static void applyStateChanges(final ProcessingContext bag, final MappingTables state)
	{
		visitEntries (bag, new TripleVisitor<PsDictionary, Object, Object> ()
		{
			@Override
			public void visit(final PsDictionary dictionary, final Object key, final Object item)
			{
				removeIfChanged (state, dictionary, key, item);
			}
		});
	}

	/**
	 * Only PsArray and PsDictionary values are recorded; any other value is skipped.
	 */
	private static void captureObject(final Object item, final MappingTables state)
	{
		if (ValueConverter.isInstance2 (item, PsArray.class))
			captureArray ((PsArray) item, state);
		else if (ValueConverter.isInstance2 (item, PsDictionary.class))
			captureRecord ((PsDictionary) item, state);
	}

	private static void captureArray(final PsArray arrayObject, final MappingTables state)
	{
		// The stored segment comes from duplicate() on the live elements and is keyed by the array
		// object, so a restore finds it only for that same array.
		state.getArrayMap ().set_Item (arrayObject, arrayObject.getElements ().duplicate ());
	}

	private static void captureRecord(final PsDictionary recordObject, final MappingTables state)
	{
		state.getNameMap ().set_Item (recordObject, recordObject.copy ());
	}

	private static void checkEntry(final Object item, final MappingTables state)
	{
		checkEntryChanged (item, state, new boolean[] {false});
	}

	/**
	 * Sets result[0] to true only for an array or dictionary with no snapshot entry. As a side
	 * effect, one that does have an entry gets its contents restored. Any other value leaves
	 * result[0] false, so removeIfChanged keeps it.
	 */
	private static void checkEntryChanged(
			final Object item,
			final MappingTables state,
			final boolean[] result)
	{
		result[ 0 ] = false;
		if (ValueConverter.isInstance2 (item, PsArray.class))
			checkArray ((PsArray) item, state, result);
		else if (ValueConverter.isInstance2 (item, PsDictionary.class))
			checkRecord ((PsDictionary) item, state, result);
	}

	private static void removeIfChanged(
			final MappingTables state,
			final PsDictionary dictionary,
			final Object key,
			final Object item)
	{
		// A one-element array serves as the out parameter that checkEntryChanged fills in.
		boolean[] changed = new boolean[] {false};
		checkEntryChanged (item, state, changed);
		if (changed[ 0 ])
			dictionary.remove (key);
	}

	private static void checkArray(
			final PsArray arrayObject,
			final MappingTables state,
			final boolean[] result)
	{

		ArraySegment[] segment = new ArraySegment[] {null};
		// tryGetValue puts the saved segment in segment[0] and reports whether this array was
		// recorded.
		boolean hasQuota = state.getArrayMap ().tryGetValue (arrayObject, segment);
		ArraySegment utilized = segment[ 0 ];
		if (hasQuota)
		{
			result[ 0 ] = false;
			arrayObject.setElements (utilized);
		}
		else
			result[ 0 ] = true;
	}

	private static void checkRecord(
			final PsDictionary recordObject,
			final MappingTables state,
			final boolean[] result)
	{
		PsDictionary[] writeQuota = new PsDictionary[] {null};
		boolean hasUtilized = state.getNameMap ().tryGetValue (recordObject, writeQuota);
		PsDictionary utilized = writeQuota[ 0 ];
		if (hasUtilized)
		{
			result[ 0 ] = false;
			// The dictionary is cleared before copying so keys added after the snapshot do not
			// survive. The saved entries are then copied into this same instance, so every other
			// reference to it sees the restored state.
			recordObject.clear ();
			utilized.copyTo (recordObject);
		}
		else
			result[ 0 ] = true;
	}

	/**
	 * Passes each dictionary on the dictionary stack to the action, along with each key and value,
	 * so the action can remove the entry from its owner. Every element is cast to PsDictionary, so
	 * any other element type would throw ClassCastException.
	 */
	private static void visitEntries(final ProcessingContext bag, final TripleVisitor<PsDictionary, Object, Object> action)
	{
		for (final Object element : bag.getResourceTable ())
		{
			PsDictionary dictionary = (PsDictionary) element;
			dictionary.visitEntries (new EntryVisitor<Object, Object> ()
			{
				@Override
				public void visit(final Object key, final Object item)
				{
					action.visit (dictionary, key, item);
				}
			});
		}
	}
}
