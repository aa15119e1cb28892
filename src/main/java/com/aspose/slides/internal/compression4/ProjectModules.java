/*
 * Keeps the project's key=value property lines as an ordered list of keyed records. readProperties
 * builds the list from text, writeProperties writes it back in list order, and the other methods
 * create or edit entries. Parsing requires an ID line first and stops after the first GC line, so
 * the list from addDefaultRecords, which ends with GC, reads back the same way. Module records
 * stay grouped, each new one placed after the last Module or else after the last ID.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.streams.TextReader;
import com.aspose.slides.internal.streams.TextWriter;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Predicate;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

class ProjectModules
{
	/** 
	List of key-value records.
	*/
	private List<KeyedRecord> records = new List<KeyedRecord>();

	/** 
	Indexes of record entries.
	*/
	private static final NameIndex recordKeys = new NameIndex("ID", "Module", "Name", "HelpContextID", "CMG", "DPB", "GC");

	/** 
	Import key-value record data from a text file.
	 
	 <param name="reader">The reader.</param>
	 <exception cref="FormatException">
	 First property must be “ID”</exception>
	*/
	final void readProperties(TextReader reader)
	{
		KeyValuePair<String, String> record = KeyValueLineParser.parseLine(reader).Clone();

		if (!"ID".equals(record.getKey()))
		{
			throw new FormatException();
		}

		KeyedRecord addRecord = new ProjectIdRecord(record.getValue());
		records.addItem(addRecord);

		// The GC record is added before the end test runs, so it is the last record read, and any
		// lines after it stay unread in the reader.
		do
		{
			// Each new line is copied into the same record object, so record holds the latest
			// parsed line when the switch and the loop condition look at its key.
			KeyValueLineParser.parseLine(reader).CloneTo(record);
			// Case numbers follow the order of recordKeys, so case 0 is "ID" and case 6 is "GC";
			// any key outside that list falls to the default branch and is kept as a GenericRecord
			// with its own key.
			switch (recordKeys.indexOf(record.getKey()))
			{
				case 0:
					addRecord = new ProjectIdRecord(record.getValue());
					records.addItem(addRecord);
					break;
				case 1:
					addRecord = new ModuleRecord(record.getValue());
					records.addItem(addRecord);
					break;
				case 2:
					addRecord = new NameRecord(record.getValue());
					records.addItem(addRecord);
					break;
				case 3:
					addRecord = new HelpContextRecord(record.getValue());
					records.addItem(addRecord);
					break;
				case 4:
					addRecord = new CmgRecord(record.getValue());
					records.addItem(addRecord);
					break;
				case 5:
					addRecord = new DpbRecord(record.getValue());
					records.addItem(addRecord);
					break;
				case 6:
					addRecord = new GcRecord(record.getValue());
					records.addItem(addRecord);
					break;
				default:
					addRecord = new GenericRecord(record.getValue(), record.getKey());
					records.addItem(addRecord);
					break;
			}
		} while (!isEndKey(record.getKey()));
	}

	/** 
	Exports record values to text file.
	 
	 <param name="writer">The writer.</param>
	*/
	final void writeProperties(TextWriter writer)
	{
		Iterator iterator = records.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((KeyedRecord) iterator.next()).write(writer);
			}
		}
		finally
		{
			if (Operators.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	/** 
	Adds record with default values.
	 
	 <param name="name">The default name value.</param>
	*/
	final void addDefaultRecords(String name)
	{
		// One GUID is generated and reused, as copies, for the ID value and for the CMG, DPB and
		// GC headers, so all of them carry the same identifier.
		Guid guid = Guid.newGuid().copy();
		ProjectIdRecord record = new ProjectIdRecord(StringExtensions.toUpper(guid.toString("B")));
		records.addItem(record);

		NameRecord name1 = new NameRecord(name);
		records.addItem(name1);

		HelpContextRecord context = new HelpContextRecord("0");
		records.addItem(context);

		// CMG gets four zero bytes, DPB one zero byte and GC one 0xFF byte; GC is added last
		// because readProperties stops at it.
		KeyedHeader header = new KeyedHeader(guid.copy(), 4, new byte[] {0x00, 0x00, 0x00, 0x00});
		CmgRecord cmg = new CmgRecord(header.toString());
		records.addItem(cmg);

		header = new KeyedHeader(guid.copy(), 1, new byte[] {0x00});
		DpbRecord dpb = new DpbRecord(header.toString());
		records.addItem(dpb);

		header = new KeyedHeader(guid.copy(), 1, new byte[] {(byte) 0xFF});
		GcRecord gc = new GcRecord(header.toString());
		records.addItem(gc);
	}

	/** 
	Inserts the module record with default values.
	 
	 <param name="moduleName">Name of the module.</param>
	*/
	final void insertModule(String moduleName)
	{
		ModuleRecord module = new ModuleRecord(moduleName);
		// The index is found before insertion, so the new module lands right after the existing
		// modules and keeps them together.
		records.insertItem(findModuleInsertIndex(), module);
	}

	/** 
	Removes the module record by its name.
	 
	 <param name="moduleName">Name of the module.</param>
	 <exception cref="ArgumentException">Module not found.</exception>
	*/
	final void removeModule(final String moduleName)
	{
		// A match needs both the "Module" key and an equal value; only the first match is removed,
		// so other records with the same module name stay in place.
		KeyedRecord record = records.find(new Predicate()
		{
			public boolean matches(KeyedRecord r)
			{
				return "Module".equals(r.getKey()) && StringExtensions.areEqual(r.getValue(), moduleName);
			}

			@Override
			public boolean invoke(Object o)
			{
				return matches((KeyedRecord) o);
			}
		});
		if (record == null)
		{
			throw new ArgumentException(StringExtensions.format("Property for module with name {0} is not exists", moduleName));
		}
		records.removeItem(record);
	}

	/** 
	Determines whether [is end key] [the specified key].
	 
	 <param name="key">The key.</param>
	 <returns><c>true</c> if the specified key is end key; otherwise, <c>false</c>.</returns>
	*/
	private boolean isEndKey(String key)
	{
		return "GC".equals(key);
	}

	/** 
	Finds the module insert index.
	 
	 <returns>Index for inserting module record.</returns>
	 <exception cref="InvalidOperationException"></exception>
	*/
	private int findModuleInsertIndex()
	{
		KeyedRecord lastRecord = records.findLast(new Predicate()
			{
				public boolean matches(KeyedRecord r)
				{
					return "Module".equals(r.getKey());
				}

				@Override
				public boolean invoke(Object o)
				{
					return matches((KeyedRecord) o);
				}
			});

		if (lastRecord != null)
		{
			records.indexOf(lastRecord);
			// The new module goes right after the last Module record; with modules at indexes 3
			// and 4 the result is 5.
			return records.indexOf(lastRecord) + 1;
		}
		// With no module yet, the first one goes right after the last ID record; a list with no ID
		// record cannot take a module and throws InvalidOperationException.
		KeyedRecord projectIdRecord = records.findLast(new Predicate()
			{
				public boolean matches(KeyedRecord r)
				{
					return "ID".equals(r.getKey());
				}

				@Override
				public boolean invoke(Object o)
				{
					return matches((KeyedRecord) o);
				}
			});
		if (projectIdRecord == null)
		{
			throw new InvalidOperationException();
		}
		return records.indexOf(projectIdRecord) + 1;
	}
}
