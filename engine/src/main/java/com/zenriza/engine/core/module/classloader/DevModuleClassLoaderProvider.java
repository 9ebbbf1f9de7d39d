package com.zenriza.engine.core.module.classloader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class paths made of folders, as given to the launcher with -stambiaclasspathv1 or by the
 * "dev.classpath" entry of a development module.
 */
public class DevModuleClassLoaderProvider {

    private DevModuleClassLoaderProvider() {
    }

    /**
     * Each path, resolved against baseDir when relative (the working directory when baseDir is
     * null), gives its own URL and, for a folder, those of the .jar and .zip files it holds at any
     * depth. Paths that do not exist are skipped.
     */
    public static List<URL> getURL(File baseDir, String... paths) throws MalformedURLException {
        List<URL> res = new ArrayList<>();
        for (String path : paths) {
            File f = new File(path.trim());
            if (!f.isAbsolute() && baseDir != null) {
                f = new File(baseDir, path.trim());
            }
            if (!f.exists()) {
                continue;
            }
            res.add(f.toURI().toURL());
            if (f.isDirectory()) {
                addArchives(f, res);
            }
        }
        return res;
    }

    private static void addArchives(File dir, List<URL> res) throws MalformedURLException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                addArchives(f, res);
            } else if (f.getName().endsWith(".jar") || f.getName().endsWith(".zip")) { //$NON-NLS-1$ //$NON-NLS-2$
                res.add(f.toURI().toURL());
            }
        }
    }
}
