/*
 * Maps names to cache entries, each holding a name, a SchemaSource and a SchemaNode, in a
 * synchronized Hashtable. add either compiles a given node or reads the error count of a source,
 * and it stores an entry only when that count is zero. Writes also hold a ReentrantLock with a
 * timeout. Handlers registered through listener are combined into defaultHandler, which is passed
 * to each compile. Lookups treat a null name as the empty string.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.factories.NameCheckerFactory;
import com.aspose.slides.internal.events2.DelegateList;
import com.aspose.slides.internal.threading.LockTimeout;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.NameChecker;
import com.aspose.slides.ms.System.Xml.NameTable;
import com.aspose.slides.ms.System.Xml.SimpleNameTable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

@Deprecated
public final class NameCache implements ICollection
{
	private Hashtable entries;
	private NameTable nameTable;
	private NameTableView nameTableView;
	private ReentrantLock lock;
	/**
	 * Wait limit in milliseconds for the tryLock call in storeEntry.
	 */
	private int lockTimeout = LockTimeout.DEFAULT;
	private boolean locking = true;
	HandlerDelegate defaultHandler = null;
	private NameChecker nameChecker = null;
	HandlerDelegate handler;
	/**
	 * The first non-null handler added makes the EventForwarder built in the initializer the
	 * default handler, and every added handler is then combined into it. Null handlers are
	 * ignored.
	 */
	public final DelegateList<HandlerDelegate> listener = new DelegateList<HandlerDelegate>()
	{
		{
			handler = new EventForwarder(this);
		}

		public void addHandler(HandlerDelegate item)
		{
			if (item != null)
			{
				if (defaultHandler == null)
				{
					defaultHandler = handler;
				}
				defaultHandler.combine(item);
			}
		}

		public void dropHandler(HandlerDelegate item)
		{
			defaultHandler.remove(item);
		}

		@Override
		public void removeHandler(ConversionBase item)
		{
			dropHandler((HandlerDelegate)item);
		}

		@Override
		public void addIfAbsent(ConversionBase item)
		{
			addHandler((HandlerDelegate)item);
		}
	};

	public NameCache()
	{
		this(new SimpleNameTable());
	}

	/**
	 * A null table is rejected. locking is set to true just before it is tested, so the lock is
	 * always created.
	 */
	public NameCache(NameTable nameTable)
	{
		if (nameTable == null)
			throw new ArgumentNullException("nametable");

		this.nameTable = nameTable;
		this.entries = Hashtable.sync(new Hashtable());
		this.nameChecker = NameCheckerFactory.create();
		locking = true;
		if (locking)
		{
			lock = new ReentrantLock();
		}
	}

	@Override
	public final int size()
	{
		return entries.size();
	}

	public final NameTable getNameTable()
	{
		return nameTable;
	}

	public final void setNameChecker(NameChecker value)
	{
		nameChecker = value;
	}

	/**
	 * A missing name, or a stored entry without a node, gives null.
	 */
	public final SchemaNode getNodeByName(String name)
	{
		CacheEntry entry = (CacheEntry)entries.get_Item(name != null ? name : StringHelper.EMPTY);
		return entry != null ? entry.getNode() : null;
	}

	@Override
	public final EntryIterator iterator()
	{
		return new EntryIterator(entries);
	}

	/**
	 * Items are written from index upward. With a fixed-size array of length 3, index 1 and three
	 * entries, slots 1 and 2 are filled, then index reaches 3 and the method throws, leaving those
	 * two writes in place.
	 */
	@Override
	public final void copyTo(ArrayHolder array, int index)
	{
		if (array == null)
			throw new ArgumentNullException("array");
		if (index < 0)
			throw new ArgumentOutOfRangeException("index");
		EntryIterator items = iterator();
		while (items.hasNext())
		{
			if (index == array.getLength() && array.isFixedSize())
				throw new ArgumentOutOfRangeException("index");
			array.setValue(items.next(), index++);
		}
	}

	@Override
	public final boolean isSynchronized()
	{
		return true;
	}

	@Override
	public final Object getSyncRoot()
	{
		return this;
	}

	public final SchemaSource lookupValue(String name)
	{
		CacheEntry entry = (CacheEntry)entries.get_Item(name != null ? name : StringHelper.EMPTY);
		return entry != null ? entry.getSource() : null;
	}

	/**
	 * A table other than the cache's own gets a new view on every call, while the cache's own
	 * table gets one view that is created once and then reused.
	 */
	public final NameTableView getNameTableView(NameTable table)
	{
		if (nameTable != table)
		{
			return new NameTableView(table);
		}

		if (nameTableView == null)
		{
			nameTableView = new NameTableView(nameTable);
		}
		return nameTableView;
	}

	public final SchemaNode add(String name, SchemaSource info, SchemaNode existing, boolean retry)
	{
		return addInternal(name, info, existing, retry, nameChecker);
	}

	/**
	 * With a node and retry set, the node is compiled only if it has no errors yet; a failed
	 * compile counts as one error, and the name becomes the node's name, or empty if that is null.
	 * The node's error count is read after compiling. Without a node, only the source's errors
	 * count, and the name is first added to the name table. With no node and a source showing 0
	 * errors, an entry with a null node is stored and null is returned, the same result as a
	 * failed add.
	 */
	private SchemaNode addInternal(String name, SchemaSource info, SchemaNode existing,
								 boolean retry, NameChecker checker)
	{
		int num = 0;
		if (existing != null)
		{
			if (((int) existing.getErrorCount() == 0 && retry))
			{
				if (!existing.compile(this, checker, info, name, defaultHandler, nameTable, true))
					++num;
				name = existing.getName() != null ? existing.getName() : StringHelper.EMPTY;
			}
			num += (int) existing.getErrorCount();
		}
		else
		{
			num += (int) info.getErrorCount();
			name = getNameTable().add(name);
		}
		if (num == 0)
		{
			CacheEntry entry = new CacheEntry();
			entry.setName(name);
			entry.setSource(info);
			entry.setNode(existing);

			storeEntry(name, entry);

			return existing;
		}

		return null;
	}

	/**
	 * An existing key is removed before the add, so the latest entry for a name replaces the
	 * earlier one. A lock timeout throws IllegalStateException. If the wait is interrupted, the
	 * stack trace is printed and nothing is stored.
	 */
	private void storeEntry(String key, CacheEntry entry)
	{
		boolean acquired = false;
		try
		{
			if (locking)
			{
				acquired = lock.tryLock(lockTimeout, TimeUnit.MILLISECONDS);
				if (!acquired)
					throw new IllegalStateException("Lock timeout expired.");
			}
			if (entries.get_Item(key) != null)
			{
				entries.removeItem(key);
			}
			entries.addItem(key, entry);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Only a lock that was actually acquired is released.
			if (acquired)
			{
				lock.unlock();
			}
		}
	}

	public final HandlerDelegate getDefaultHandler()
	{
		return defaultHandler;
	}
	/**
	 * Replaces the combined chain that listener adds to and that compile receives.
	 */
	public final void setDefaultHandler(HandlerDelegate value)
	{
		defaultHandler = value;
	}
}
