/*
 * Base for file-system entries, holding the resolved fullPath and the caller's originalPath, which
 * subclasses set in their constructors. Subclasses supply existence, name and deletion, and the
 * base derives the full name, extension and last write time from them and from fullPath. refresh
 * only records, through the refreshed flag, that a refresh happened.
 */
package com.aspose.imaging.internal.file;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.SerializableAttribute;

import java.io.File;
import java.util.Date;

@SerializableAttribute
public abstract class FileSystemInfo {
	/**
	 * Fallback value for getLastWriteTime when no regular file is found; callers get copy() of it
	 * rather than this shared instance.
	 */
	private final static DateTimeValue fileTimeEpoch = new DateTimeValue(1601, 1, 1);
	protected String fullPath;
	protected String originalPath;
	boolean refreshed = false;

	public abstract boolean exists2();

	public abstract String getName();

	public String getFullName() {
		return fullPath;
	}

	public String getExtension() {
		return PathResolver.getExtension(getName());
	}

	public abstract void delete();

	public void refresh() {
		refresh(true);
	}

	protected FileSystemInfo() {
		fullPath = null;
	}

	void refresh(boolean force) {
		// Without force, only the first call sets the flag; with force, it is set on every call,
		// and the public refresh always forces.
		if (refreshed && !force)
			return;
		refreshed = true;
	}

	protected void validatePath(String path) {
		if (path == null)
			throw new ArgumentNullException("path");
		// Trimming first makes a name made only of spaces count as empty.
		if (StringUtils2.trim(path).length() == 0)
			throw new ArgumentException("An empty file name is not valid.");
	}
    
    public DateTimeValue getLastWriteTime() {
        DateTimeValue time = fileTimeEpoch.copy();
        if (fullPath != null) {
            File file = new File(fullPath);
            // isFile is false for both directories and missing paths, so both fall back to the
            // epoch value.
            if (file.isFile()) {
                long lastModified = file.lastModified();
                time = com.aspose.imaging.internal.conversion.DateTimeValue.fromDate(new Date(lastModified));
            }
        }
        return time;
    }

}
