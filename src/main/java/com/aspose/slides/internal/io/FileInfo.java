/*
 * Keeps one file path in two forms, the text as given (or made absolute) for display and a full
 * path from PathUtil for file work. The constructor checks the path, derives both forms, then
 * splits the full path into a file name and a directory name, which later calls only read.
 */
package com.aspose.slides.internal.io;

import com.aspose.slides.ms.System.RuntimeMetadata;
import com.aspose.slides.ms.System.Environment;
import com.aspose.slides.ms.System.StringUtil;

import java.io.File;

@RuntimeMetadata
public final class FileInfo extends FileSystemInfo
{

    public FileInfo(String path) {
        this(path, false);
    }

	FileInfo(String path, boolean absolute)
	{
		checkPath(path);
		fullPath = PathUtil.getFullPath(path);
		if (absolute)
			originalPath = PathUtil.toAbsolutePath(path);
		else
			originalPath = path;

		splitPath();
	}

	private void splitPath()
	{
		int p;
		int end = fullPath.length() - 1;

		// One trailing separator is dropped so that "/a/b/" (end 4) names "b", not an empty
		// string; with end at 1 or less the separator is kept.
		if (end > 1 && fullPath.charAt(end) == PathUtil.separatorChar)
			--end;

		p = StringUtil.lastIndexOfCharAt(fullPath, PathUtil.separatorChar,  end);
		// With no separator, or a full path that is only the root separator, the whole path is the
		// name and there is no directory.
		if (p == -1 || (p == 0 && end == 0))
		{
			fileName = fullPath;
			directoryName = null;
			return;
		}

		fileName = StringUtil.substring(fullPath, p + 1, end - p);
		// On non-Windows "/a" has p 0, so the directory is the root separator instead of an empty
		// string.
		if (p == 0 && !Environment.isWindows)
		{
			directoryName = StringUtil.stringOf(PathUtil.separatorChar);
		}
		else
		{
			directoryName = StringUtil.substring(fullPath, 0,  p);
		}

		// a bare drive such as "C:" keeps its trailing separator
		if (Environment.isWindows && directoryName.length() == 2 && directoryName.charAt(1) == ':' && Character.isLetter(directoryName.charAt(0)))
		{
			directoryName = StringUtil.appendChar(directoryName, PathUtil.separatorChar);
		}
	}

	/**
	 * Asks the file system on every call; nothing is cached.
	 */
	public boolean exists3() {return new File(fullPath).exists(); }

	@Override
	public String getName() {
		return fileName;
	}

	public void delete() {FileOps.deleteFile(fullPath);}

	/**
	 * Set only by splitPath; directoryName may be null.
	 */
	private String fileName;
	private String directoryName;

	@Override
	public String toString()
	{
		return originalPath;
	}
}
