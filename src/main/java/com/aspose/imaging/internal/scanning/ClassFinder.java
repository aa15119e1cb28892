/*
 * Lists the classes of a package by turning the package name into a resource path and asking the
 * context class loader for every matching URL. Each URL is then walked as a file-system directory.
 * Subdirectories are searched recursively, with the dotted package name extended by the directory
 * name. Class files whose names contain '$' are skipped.
 */
package com.aspose.imaging.internal.scanning;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Finds the classes of a package in the resource directories of the context class loader.
 */
public class ClassFinder {

    public static List<Class> findClasses(String packageName)
            throws ClassNotFoundException, IOException {

        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        assert classLoader != null;

        // Each classpath root that holds the package yields one URL; for example, com.a.b becomes
        // com/a/b.
        Enumeration<URL> en = classLoader.getResources(packageName.replace('.', '/'));

        List<File> dirs = new ArrayList<File>();
        while (en.hasMoreElements()) {
            URL resource = en.nextElement();
            // URL paths escape characters such as spaces as %20, and decoding restores the real
            // file path before the File is built.
            String file = URLDecoder.decode(resource.getFile(), "UTF-8");

            dirs.add(new File(file));
        }

        ArrayList<Class> classes = new ArrayList<Class>();
        for (File directory : dirs) {
            classes.addAll(findClassesIn(directory, packageName));
        }

        return classes;
    }

    public static List<Class> findClassesIn(File directory, String packageName) throws ClassNotFoundException {
			List<Class> classes = new ArrayList<Class>();
			// A path that is not on disk, such as a location inside a jar, contributes no classes
			// instead of failing.
			if (!directory.exists()) {
				return classes;
			}
			File[] files = directory.listFiles();
			for (File file : files) {
				String filename = file.getName();
				if (file.isDirectory()) {
					assert !filename.contains(".");

					classes.addAll(findClassesIn(file, packageName + "." + filename));
				} else if (filename.endsWith(".class") && !filename.contains("$")) {

					// Strips the six-character ".class" suffix, so Foo.class in package a.b gives
					// a.b.Foo.
					String qualifiedClassName = packageName + '.' + filename.substring(0, filename.length() - 6);
                    Class cls;
                    try {
                        // Loads and initializes the class through the loader of ClassFinder
                        // itself; only the retry in the catch uses the context loader.
                        cls = Class.forName(qualifiedClassName);
                    } catch (ExceptionInInitializerError e) {
                        // static initialization failed: load the class without initializing it
                        cls = Class.forName(qualifiedClassName, false, Thread.currentThread().getContextClassLoader());
                    }

					classes.add(cls);
				}
			}

			return classes;
		}
}
