package com.aspose.imaging.internal.resources4;

import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;

public final class ResourceNames {
	public static Stream openResource(String packageName, String fileName) {
		String path = resolvePath(packageName, fileName);
		InputStream javaStream = ResourceNames.class.getResourceAsStream(
				"/" + path);
		if (javaStream == null) {
			String message = String.format(
					"Resource file %s not found in assembly",
					path);
			throw new IllegalStateException(message);
		} else {
			return Stream.fromJava(javaStream);
		}
	}

	/**
	 * Turns a dotted package name into a slash path, e.g. "a.b" and "x.txt" give "a/b/x.txt"; an
	 * empty package gives just the file name; the path is resolved from the classpath root.
	 */
	private static String resolvePath(String packageName, String fileName) {
		if (packageName == null) {
			throw new IllegalStateException("packageName is null");
		} else if (fileName == null) {
			throw new IllegalStateException("fileName is null");
		} else if (fileName.length() == 0) {
			throw new IllegalStateException("fileName is empty");
		} else if (packageName.length() == 0) {
			return fileName;
		} else {

			int pathSeparator = 0x2f;
			String path = packageName.replace('.', (char) pathSeparator);
			// A trailing separator is added only when absent, so "a.b." does not produce a doubled
			// slash.
			if (path.charAt(path.length() - 1) != pathSeparator) {
				path += (char) pathSeparator;
			}
			return path + fileName;
		}
	}
}
