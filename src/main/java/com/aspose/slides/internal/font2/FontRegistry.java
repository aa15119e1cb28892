/*
 * Process-wide registry that turns a list of font folders into a FontFamilyIndex. Changing the
 * folders drops the current index, and the next lookup rebuilds it by scanning the folders for
 * files, then indexes one FontName per file path. matchFont and findFontInfo both go through
 * getFamilies, so the first lookup after a folder change pays for the scan.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.bytes2.DictionaryFactory;
import com.aspose.slides.internal.bytes2.FontDirectories;
import com.aspose.slides.internal.bytes2.PlatformInfo;
import com.aspose.slides.internal.bytes2.StringHelper;
import com.aspose.slides.internal.fontfiles.DirectoryScanner;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class FontRegistry extends GeometryDefaults
{
	private final Object lock;
	private String[] fontFolders;
	private boolean includeSubfolders;
	private FontDescriptor fontIndex;
	private FontFamilyIndex families;
	private static final FontRegistry instance = new FontRegistry();

	/**
	 * Starts with the system font folders including subfolders; a failure here is swallowed so the
	 * singleton still gets created.
	 */
	private FontRegistry()
	{
		lock = new Object();
		try
		{
			refresh();
		}
		catch (RuntimeException e)
		{
		}
	}

	/**
	 * Null is rejected before the lock; clearing families here makes the next getFamilies call
	 * rebuild from the new folders.
	 */
	public final void setFontFolders(String[] value, boolean includeSubfolders)
	{
		if (value == null)
		{
			throw new ArgumentNullException("fontsFolders");
		}

		synchronized (lock)
		{
			fontFolders = value;
			this.includeSubfolders = includeSubfolders;
			families = null;
			fontIndex = null;
		}
	}

	public final String[] getFontFolders()
	{
		// Returns a deep copy, so callers cannot change the stored folder array.
		return (String[]) TypeChecks.castTo(ArrayHolder.wrap(fontFolders).deepClone(), String[].class);
	}

	public final void refresh()
	{
		setFontFolders(FontDirectories.instance().getFolders(), true);
	}

	@Override
	public FontDescriptor matchFont(String familyName, int style)
	{
		return getFamilies().findFont(familyName, style);
	}

	@Override
	public FontCollection findFontInfo(String family)
	{
		return getFamilies().getFontInfo(family);
	}

	/**
	 * Same double-checked pattern as FontFamilyIndex.getFontInfo: the index is built at most once
	 * per folder setting and published under the lock.
	 */
	public FontFamilyIndex getFamilies()
	{
		FontFamilyIndex result = families;
		if (result == null)
		{
			synchronized (lock)
			{
				result = families;
				if (result == null)
				{
					result = buildFamilies();
					families = result;
				}
			}
		}

		return result;
	}

	private FontFamilyIndex buildFamilies()
	{
		String[] fontsFolders;
		boolean scanSubfolders;
		// Folder list and subfolder flag are read together under the lock so a concurrent
		// setFontFolders cannot mix an old list with a new flag.
		synchronized (lock)
		{
			fontsFolders = getFontFolders();
			scanSubfolders = this.includeSubfolders;
		}

		// File paths are used as both key and value, so a file reached through two folders is
		// indexed once.
		IDictionary fontFamilies = DictionaryFactory.create();
		for (String folder : fontsFolders)
		{
			if (StringHelper.isNotEmpty(folder))
			{
				collectFamilyNames(folder, scanSubfolders, fontFamilies);
				// Only on platform kind 0, and only for a folder matching a system folder ignoring
				// case, are extra family names added from FontDirectories.
				if (PlatformInfo.getPlatformKind() == 0)
				{
					String[] systemFolders = FontDirectories.instance().getFolders();
					for (String systemFolder : systemFolders)
					{
						if (StringUtil.equalsIgnoreCase(systemFolder, folder))
						{
							FontDirectories.instance().addFamilyNames(fontFamilies);
							break;
						}
					}
				}
			}
		}

		List<FontName> fontNames = new List<FontName>();
		Iterator<Object> iterator = fontFamilies.getKeys().iterator();
		try
		{
			while (iterator.hasNext())
			{
				String key = (String) iterator.next();
				fontNames.addItem(new FontName(key));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		return new FontFamilyIndex(fontNames.toArray(new ByteBuffer2[0]));
	}

	/**
	 * Recurses into every subdirectory when allDirectories is set; a failure inside one folder is
	 * caught at that level, so sibling and parent folders are still scanned.
	 */
	private static void collectFamilyNames(String folder, boolean allDirectories, IDictionary names)
	{
		try
		{
			for (String file : DirectoryScanner.listFiles(folder))
			{
				names.set_Item(file, file);
			}

			if (allDirectories)
			{
				String[] subDirectory = DirectoryScanner.listSubdirectories(folder);
				for (String dir : subDirectory)
				{
					collectFamilyNames(dir, allDirectories, names);
				}
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	public static FontRegistry getInstance()
	{
		return instance;
	}
}
