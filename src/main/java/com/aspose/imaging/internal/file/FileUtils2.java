/*
 * Static helpers for whole-file work by path: copying, moving, replacing and deleting files,
 * opening FileStream, StreamReader and StreamWriter objects, and reading or writing all bytes,
 * lines or text in one call. The path operations check names and existence up front and turn
 * java.io exceptions into the library's own exception types. A reader or writer opened inside a
 * helper is disposed in a finally block, while one returned to the caller is the caller's to
 * dispose. replaceFile is built on copyFile and delete, so their checks apply to it as well.
 */
package com.aspose.imaging.internal.file;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.IO.DirectoryNotFoundException;
import com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.imaging.internal.Exceptions.IO.IOException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.system.io.StreamReader;
import com.aspose.imaging.system.io.StreamWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils2 {

	/**
	 * Opens the writer with append set to true, so contents go after the existing text; dispose
	 * runs even if write throws.
	 */
	public static void appendAllText(String path, String contents) {
		StreamWriter writer = new StreamWriter(path, true);
		try {
			writer.write(contents);
		} finally {
			writer.dispose();
		}
	}

	public static void appendAllText(String path, String contents, AsciiEncoding2 encoding) {
		StreamWriter writer = new StreamWriter(path, true, encoding);
		try {
			writer.write(contents);
		} finally {
			writer.dispose();
		}
	}

	/**
	 * Only null is checked here, so other path problems surface from the StreamWriter constructor;
	 * the caller owns the returned writer and must dispose it.
	 */
	public static StreamWriter openAppend(String path) {
		if (path == null)
			throw new ArgumentNullException("path");

		return new StreamWriter(path, true);
	}

	/**
	 * Without overwrite, copying onto an existing file throws IOException.
	 */
	public static void copyFile(String sourceFileName, String destFileName) {
		copyFile(sourceFileName, destFileName, false);
	}

	public static void copyFile(String sourceFileName, String destFileName, boolean overwrite) {
		// The arguments are checked in a fixed order: nulls first, then empty names, then
		// whitespace-only names, with the source before the destination at each step.
		if (sourceFileName == null)
			throw new ArgumentNullException("sourceFileName");
		if (destFileName == null)
			throw new ArgumentNullException("destFileName");
		if (sourceFileName.length() == 0)
			throw new ArgumentException("An empty file name is not valid.", "sourceFileName");
		if (StringUtils2.trim(sourceFileName).length() == 0)
			throw new ArgumentException("The file name is not valid.");
		if (destFileName.length() == 0)
			throw new ArgumentException("An empty file name is not valid.", "destFileName");
		if (StringUtils2.trim(destFileName).length() == 0)
			throw new ArgumentException("The file name is not valid.");

		File sourceFile = new File(sourceFileName);
		File destFile = new File(destFileName);

		if (!sourceFile.exists())
			throw new FileNotFoundException("FileCopy: no such source file: " + sourceFileName, sourceFileName);
		if (!sourceFile.isFile())
			throw new IOException("FileCopy: can't copy directory: " + sourceFileName);

		if (!sourceFile.canRead())
			throw new IOException("FileCopy: source file is unreadable: " + sourceFileName);

		// This catches only identical strings; other spellings of the same file are caught by the
		// canonical-path check below.
		if (sourceFileName.equals(destFileName))
			throw new IOException("Can't copy file to itsalf : " + sourceFileName);

		// A directory destination means copying into it under the source's file name, so "a/b.txt"
		// copied to an existing directory "out" becomes "out/b.txt".
		if (destFile.isDirectory())
			destFile = new File(destFile, sourceFile.getName());

		// An existing destination is compared by canonical path, so other spellings of the source
		// are refused too.
		if (destFile.exists()) {
			boolean sameFile;
			try {
				sameFile = sourceFile.getCanonicalPath().equals(destFile.getCanonicalPath());
			} catch (java.io.IOException e) {
				throw new IOException(e.getMessage());
			}
			if (sameFile)
				throw new IOException("Can't copy file to itsalf : " + sourceFileName);
		}

		// For a new file, the parent must be an existing, writable directory; a bare name with no
		// parent is checked against the working directory from user.dir.
		if (!destFile.exists()) {
			String parent = destFile.getParent();
			if (parent == null)
				parent = System.getProperty("user.dir");
			File destDirectory = new File(parent);
			if (!destDirectory.exists())
				throw new IOException("FileCopy: destination directory doesn't exist: " + parent);

			if (destDirectory.isFile())
				throw new IOException("FileCopy: destination is not a directory: " + parent);

			if (!destDirectory.canWrite())
				throw new IOException("FileCopy: destination directory is unwriteable: " + parent);
		} else {
			if (!overwrite) {
				throw new IOException("Destination file alresdy exist :" + destFile.getAbsolutePath());
			}
		}

		FileInputStream sourceStream = null;
		FileOutputStream destStream = null;

		try {
			sourceStream = new FileInputStream(sourceFile);
			// FileOutputStream truncates an existing destination, so an overwrite leaves none of
			// the old file's bytes behind.
			destStream = new FileOutputStream(destFile);
			byte[] buffer = new byte[4096];
			int bytesRead;
			// Copies in chunks of 4096 bytes, writing only the bytesRead actually returned, until
			// read reports -1 at the end of the file.
			while ((bytesRead = sourceStream.read(buffer)) != -1) {
				destStream.write(buffer, 0, bytesRead);
			}
		} catch (java.io.FileNotFoundException fileNotFound) {
			throw new FileNotFoundException(fileNotFound.getMessage());
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage());
		} finally {
			// Errors on close are ignored, so one failed close does not stop the other stream from
			// closing or replace an exception already thrown.
			if (sourceStream != null) {
				try {
					sourceStream.close();
				} catch (java.io.IOException e1) {
				}
			}
			if (destStream != null) {
				try {
					destStream.close();
				} catch (java.io.IOException e) {

				}
			}
		}
	}

	/**
	 * Opens with FileMode.Create and ReadWrite access; FileInfo.create and writeAllBytes both go
	 * through here.
	 */
	public static FileStream create(String path) {
		return new FileStream(path, FileMode.Create, FileAccess.ReadWrite);
	}

	public static StreamWriter createWriter(String path) {
		return new StreamWriter(path, false);
	}

	public static void delete(String path) {
		if (path == null)
			throw new ArgumentNullException("path");
		if (StringUtils2.trim(path).length() == 0)
			throw new ArgumentException("path");
		String directoryName;
		directoryName = PathResolver.getDirectoryName(path);
		// A path whose directory part is not null or empty fails when that directory is missing;
		// otherwise this check is skipped.
		if (!StringUtils2.isNullOrEmpty(directoryName) && !DirectoryUtils.exists(directoryName))
			throw new DirectoryNotFoundException(StringUtils2.format("Could not find a part of the path \"{0}\".", new Object[] { path }));

		File file = new File(path);
		// A missing path or a directory is passed over silently; only an existing file that cannot
		// be deleted throws.
		if (file.isFile() && file.exists() && !file.delete())
			throw new IOException("File was not deleted: " + path);
	}

	public static boolean fileExists(String path) {
		// Returns false rather than throwing for null, empty or inaccessible paths, and also for
		// directories, since isFile is false for them.
		if (path == null || path.isEmpty())
			return false;
		File file = new File(path);
		try {
			return file.isFile() && file.exists();
		} catch (SecurityException e) {
			return false;
		}
	}

	public static void moveFile(String sourceFileName, String destFileName) {
		if (sourceFileName == null)
			throw new ArgumentNullException("sourceFileName");
		if (destFileName == null)
			throw new ArgumentNullException("destFileName");
		if (sourceFileName.length() == 0)
			throw new ArgumentException("An empty file name is not valid.", "sourceFileName");
		if (StringUtils2.trim(sourceFileName).length() == 0)
			throw new ArgumentException("The file name is not valid.");
		if (destFileName.length() == 0)
			throw new ArgumentException("An empty file name is not valid.", "destFileName");
		if (StringUtils2.trim(destFileName).length() == 0)
			throw new ArgumentException("The file name is not valid.");

		File sourceFile = new File(sourceFileName);
		File destFile = new File(destFileName);

		if (!sourceFile.exists())
			throw new FileNotFoundException("No such source file: " + sourceFileName, sourceFileName);
		if (!sourceFile.isFile())
			throw new IOException("Can't move directory: " + sourceFileName);
		// The destination must not exist at all, as a file or a directory, since moving has no
		// overwrite option.
		if (destFile.exists())
			throw new IOException("Such directory already exist: " + destFile.getAbsolutePath());
		// renameTo reports failure by returning false, on some platforms for example across file
		// systems, and that is turned into an IOException.
		boolean renamed = sourceFile.renameTo(destFile);
		if (!renamed)
			throw new IOException("File was not moved");

	}

	public static FileStream open(String path, int mode) {
		// Append mode gets only Write access and every other mode gets ReadWrite, both with
		// FileShare.None.
		return new FileStream(path, mode, mode == FileMode.Append ? FileAccess.Write : FileAccess.ReadWrite, FileShare.None);
	}

	public static FileStream open(String path, int mode, int access) {
		return new FileStream(path, mode, access, FileShare.None);
	}

	public static FileStream open(String path, int mode, int access, int share) {
		return new FileStream(path, mode, access, share);
	}

	public static FileStream openRead(String path) {
		return new FileStream(path, FileMode.Open, FileAccess.Read, FileShare.Read);
	}

	public static StreamReader openText(String path) {
		return new StreamReader(path);
	}

	public static FileStream openWrite(String path) {
		return new FileStream(path, FileMode.OpenOrCreate, FileAccess.Write, FileShare.None);
	}

	public static byte[] readAllBytes(String path) {
		FileStream stream = openRead(path);
		try {
			long length = stream.getLength();
			// The whole file goes into one array, so a length above Integer.MAX_VALUE is refused
			// before the cast to int.
			if (length > Integer.MAX_VALUE)
				throw new IOException("Reading more than 2GB with this call is not supported");
			else {
				int index = 0;
				byte[] result = new byte[(int) length];
				int count = (int) length;
				// read may return fewer bytes than asked, so the loop moves index and shrinks
				// count until all the bytes are in: a 10-byte file read as 6 and then 4 takes
				// index through 0, 6, 10 and count through 10, 4, 0. A zero return before that is
				// treated as an early end.
				while (count > 0) {
					int n = stream.read(result, index, count);
					if (n == 0)
						throw new IOException("Unexpected end of stream");
					index += n;
					count -= n;
				}
				return result;
			}
		} finally {
			stream.dispose();
		}
	}

	public static String[] readAllLines(String path) {
		StreamReader reader = openText(path);
		try {
			return readLines(reader);
		} finally {
			reader.dispose();
		}
	}

	public static String[] readAllLines(String path, AsciiEncoding2 encoding) {
		// Copies every item that enumerateLines yields into a List and then into an array before
		// returning.
		return new List<String>(enumerateLines(path, encoding)).toArray(new String[0]);
	}

	static String[] readLines(StreamReader reader) {
		List<String> lines = new List<String>();
		// Reads until getEndOfStream, so an empty file gives an empty array.
		while (!reader.getEndOfStream())
			lines.addItem(reader.readLine());
		return lines.toArray(new String[0]);
	}

	public static String readAllText(String path) {
		StreamReader reader = new StreamReader(path);
		try {
			return reader.readToEnd();
		} finally {
			reader.dispose();
		}
	}

	public static String readAllText(String path, AsciiEncoding2 encoding) {
		StreamReader reader = new StreamReader(path, encoding);
		try {
			return reader.readToEnd();
		} finally {
			reader.dispose();
		}
	}

	public static IGenericEnumerable<String> enumerateLines(String path) {
		return enumerateLines(path, AsciiEncoding2.getDefaultReadEncoding());
	}

	public static IGenericEnumerable<String> enumerateLines(final String path, final AsciiEncoding2 encoding) {
		// Returns a KClosure built from the path and encoding; this method itself does no file
		// access.
		return new KClosure(path, encoding);
	}

	public static void replaceFile(String sourceFileName, String destinationFileName, String destinationBackupFileName) {
		replaceFile(sourceFileName, destinationFileName, destinationBackupFileName, false);
	}

	public static void replaceFile(String sourceFileName, String destinationFileName, String destinationBackupFileName,
			boolean ignoreMetadataErrors) {
		if (sourceFileName == null)
			throw new ArgumentNullException("sourceFileName");
		if (destinationFileName == null)
			throw new ArgumentNullException("destinationFileName");
		if (StringUtils2.trim(sourceFileName).length() == 0)
			throw new ArgumentException("sourceFileName");
		if (StringUtils2.trim(destinationFileName).length() == 0)
			throw new ArgumentException("destinationFileName");
		File sourceFile = new File(sourceFileName);
		File destinationFile = new File(destinationFileName);
		File backupFile = new File(destinationBackupFileName);
		if (sourceFile.isDirectory())
			throw new IOException(StringUtils2.format("{0} is a directory", new Object[] { sourceFileName }));
		if (destinationFile.isDirectory())
			throw new IOException(StringUtils2.format("{0} is a directory", new Object[] { destinationFileName }));
		if (backupFile.isDirectory())
			throw new IOException(StringUtils2.format("{0} is a directory", new Object[] { destinationBackupFileName }));
		if (!sourceFile.exists())
			throw new FileNotFoundException(StringUtils2.format("{0} does not exist", new Object[] { sourceFileName }), sourceFileName);

		if (!destinationFile.exists())
			throw new FileNotFoundException(StringUtils2.format("{0} does not exist", new Object[] { destinationFileName }),
					destinationFileName);

		// Absolute paths are compared as strings, so a relative and an absolute spelling of one
		// file are both caught.
		if (StringUtils2.areEqual(sourceFile.getAbsolutePath(), destinationFile.getAbsolutePath()))
			throw new IOException(StringUtils2.format("Source and destination arguments are the same file.", new Object[0]));

		// The backup is copied without overwrite, so an existing backup file makes this throw
		// before the destination is touched.
		copyFile(destinationFileName, destinationBackupFileName);
		// the destination is known to exist here, so it has to be overwritten
		copyFile(sourceFileName, destinationFileName, true);
		// The source is deleted only after both copies have succeeded.
		delete(sourceFileName);
	}

	/**
	 * Opens through create with FileMode.Create and disposes the stream even if the write throws.
	 */
	public static void writeAllBytes(String path, byte[] bytes) {
		Stream stream = create(path);
		try {
			stream.write(bytes, 0, bytes.length);
		} finally {
			stream.dispose();
		}
	}

	public static void writeAllLines(String path, String[] lines) {
		writeAllLines(path, lines, AsciiEncoding2.getDefaultWriteEncoding());
	}

	/**
	 * Each line is written with writeLine to a writer opened with append set to false and disposed
	 * in finally, so a failed write still releases the file.
	 */
	public static void writeAllLines(String path, String[] lines, AsciiEncoding2 encoding) {
		StreamWriter writer = new StreamWriter(path, false, encoding);
		try {
			for (String line : lines)
				writer.writeLine(line);
		} finally {
			writer.dispose();
		}
	}

	public static void writeAllLines(String path, IGenericEnumerable<String> lines) {
		writeAllLines(path, lines, AsciiEncoding2.getDefaultWriteEncoding());
	}

	public static void writeAllLines(String path, IGenericEnumerable<String> lines, AsciiEncoding2 encoding) {
		StreamWriter writer = new StreamWriter(path, false, encoding);
		try {
			for (String line : lines)
				writer.writeLine(line);
		} finally {
			writer.dispose();
		}
	}

	/**
	 * Without an encoding argument, the writing helpers use
	 * AsciiEncoding2.getDefaultWriteEncoding, while enumerateLines uses getDefaultReadEncoding.
	 */
	public static void writeAllText(String path, String contents) {
		writeAllText(path, contents, AsciiEncoding2.getDefaultWriteEncoding());
	}

	public static void writeAllText(String path, String contents, AsciiEncoding2 encoding) {
		StreamWriter writer = new StreamWriter(path, false, encoding);
		try {
			writer.write(contents);
		} finally {
			writer.dispose();
		}
	}
}
