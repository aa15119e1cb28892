/*
 * Represents one file by path and works on it: checking existence and size, opening streams, and
 * copying, moving, replacing and deleting. The constructor validates the given name, keeps it as
 * originalPath for toString and error messages, and resolves fullPath through PathResolver, which
 * every later operation uses. The stream-opening methods all funnel into open(mode, access,
 * share), which refuses a directory and builds a FileStream. Copy, move and delete go through the
 * static helpers in FileUtils2.
 */
package com.aspose.imaging.internal.file;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.StreamReader;
import com.aspose.imaging.system.io.StreamWriter;

import java.io.File;

@SerializableAttribute
public final class FileInfo extends FileSystemInfo {
	private boolean dirty;

	/**
	 * Null is rejected before validatePath, which also rejects blank names, so a FileInfo holds a
	 * non-blank originalPath.
	 */
	public FileInfo(String fileName) {
		if (fileName == null)
			throw new ArgumentNullException("fileName");
		validatePath(fileName);
		originalPath = fileName;
		fullPath = PathResolver.getFullPath(fileName);
	}

	@Override
	public boolean exists2() {
		return new File(fullPath).exists();
	}

	@Override
	public String getName() {
		return PathResolver.getFileName(fullPath);
	}

	public long getLength() {
		// Existence is checked first, so a missing file reports the caller's originalPath instead
		// of File.length quietly giving 0.
		if (!exists2()) {
			throw new FileNotFoundException(StringUtils2.concat(
					new String[] { "Could not find file \"", originalPath, "\"." }), originalPath);
		}
		return new File(fullPath).length();
	}

	public String getDirectoryName() {
		return PathResolver.getDirectoryName(fullPath);
	}

	public DirectoryInfo getDirectory() {
		return new DirectoryInfo(getDirectoryName());
	}

	/**
	 * openText, createWriter and appendText differ only in mode and access (Open with Read, Create
	 * with Write, Append with Write), and each gets FileShare.None through the two-argument open.
	 */
	public StreamReader openText() {
		return new StreamReader(open(FileMode.Open, FileAccess.Read));
	}

	public StreamWriter createWriter() {
		return new StreamWriter(open(FileMode.Create, FileAccess.Write));
	}

	public StreamWriter appendText() {
		return new StreamWriter(open(FileMode.Append, FileAccess.Write));
	}

	public FileStream create() {
		return FileUtils2.create(fullPath);
	}

	/**
	 * Passes FileShare.Read instead of the FileShare.None default that the shorter open overloads
	 * use.
	 */
	public FileStream openRead() {
		return open(FileMode.Open, FileAccess.Read, FileShare.Read);
	}

	public FileStream openWrite() {
		return open(FileMode.OpenOrCreate, FileAccess.Write);
	}

	/**
	 * Defaults to ReadWrite access and, through the next overload, to FileShare.None.
	 */
	public FileStream open(int mode) {
		return open(mode, FileAccess.ReadWrite);
	}

	public FileStream open(int mode, int access) {
		return open(mode, access, FileShare.None);
	}

	public FileStream open(int mode, int access, int share) {
		File f = new File(fullPath);
		// A path that exists as a directory is reported as a missing file, while a path that does
		// not exist yet is passed on, so that Create modes can make it.
		if (f.exists() && f.isDirectory())
			throw new FileNotFoundException(fullPath);
		return new FileStream(fullPath, mode, access, share);
	}

	@Override
	public void delete() {
		FileUtils2.delete(fullPath);
	}

	public void moveTo(String destFileName) {
		if (destFileName == null)
			throw new ArgumentNullException("destFileName");
		// The comparison is by string, so a destination equal to the bare name or to fullPath does
		// nothing; other spellings of the same location go on to moveFile.
		if (StringUtils2.areEqual(destFileName, getName()) || StringUtils2.areEqual(destFileName, getFullName()))
			;
		else {
			if (!FileUtils2.fileExists(fullPath)) {
				throw new FileNotFoundException();
			}
			FileUtils2.moveFile(fullPath, destFileName);
			// fullPath is resolved again from the destination, so later operations act on the
			// moved file.
			fullPath = PathResolver.getFullPath(destFileName);
		}
	}

	public FileInfo copyTo(String destFileName) {
		return copyTo(destFileName, false);
	}

	public FileInfo copyTo(String destFileName, boolean overwrite) {
		if (destFileName == null)
			throw new ArgumentNullException("destFileName");
		// Empty and whitespace-only names are rejected separately; only the first names the
		// parameter in the exception.
		if (destFileName.length() == 0)
			throw new ArgumentException("An empty file name is not valid.", "destFileName");
		if (StringUtils2.trim(destFileName).length() == 0)
			throw new ArgumentException("An empty file name is not valid.");
		String destPath;
		destPath = PathResolver.getFullPath(destFileName);
		// With overwrite set and an existing destination, the copy overwrites it in place.
		if (overwrite && FileUtils2.fileExists(destPath))
			FileUtils2.copyFile(fullPath, destPath, true);
		else
			FileUtils2.copyFile(fullPath, destPath);
		// Returns a new FileInfo for the resolved destination; this instance still refers to the
		// source.
		return new FileInfo(destPath);
	}

	@Override
	public String toString() {
		return originalPath;
	}

	public FileInfo replace(String destinationFileName, String destinationBackupFileName) {
		Object o = null;
		// The source is checked before the arguments, so a missing source is reported even when
		// destinationFileName is null.
		if (!exists2())
			throw new FileNotFoundException();
		if (destinationFileName == null)
			throw new ArgumentNullException("destinationFileName");
		if (destinationFileName.length() == 0)
			throw new ArgumentException("An empty file name is not valid.", "destinationFileName");
		String destinationPath = PathResolver.getFullPath(destinationFileName);
		if (!FileUtils2.fileExists(destinationPath))
			throw new FileNotFoundException();
		// A null backup name skips the backup and an empty one is rejected; the backup copy uses
		// overwrite, so an existing backup file is replaced.
		if (destinationBackupFileName != null) {
			if (destinationBackupFileName.length() == 0)
				throw new ArgumentException("An empty file name is not valid.", "destinationBackupFileName");
			FileUtils2.copyFile(destinationPath, PathResolver.getFullPath(destinationBackupFileName), true);
		}
		// The order matters: the destination is backed up before the source overwrites it, and the
		// source is deleted only after the copy succeeds, because a failing copyFile throws before
		// delete runs.
		FileUtils2.copyFile(fullPath, destinationPath, true);
		FileUtils2.delete(fullPath);
		FileInfo fileInfo = new FileInfo(destinationPath);
		return fileInfo;
	}

	public FileInfo replace(String destinationFileName, String destinationBackupFileName,
			boolean ignoreMetadataErrors) {
		return replace(destinationFileName, destinationBackupFileName);
	}
}
