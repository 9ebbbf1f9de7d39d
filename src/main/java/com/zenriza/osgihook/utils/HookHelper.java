package com.zenriza.osgihook.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.osgi.storage.bundlefile.BundleFile;

public class HookHelper {

    private HookHelper() {
    }

    /**
     * Writes the content of an installed bundle as the jar "&lt;fileName&gt;.jar" of the folder: a copy
     * of the bundle's jar, or a jar of its folder when the bundle is installed unpacked.
     */
    public static File extractBundle(String fileName, BundleFile bundleFile, File folder) throws IOException {
        File target = new File(folder, fileName + ".jar"); //$NON-NLS-1$
        File base = bundleFile.getBaseFile();
        if (base.isFile()) {
            Files.copy(base.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return target;
        }
        Path root = base.toPath();
        List<Path> files;
        try (Stream<Path> s = Files.walk(root)) {
            files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(target))) {
            for (Path p : files) {
                out.putNextEntry(new JarEntry(root.relativize(p).toString().replace(File.separatorChar, '/')));
                Files.copy(p, out);
                out.closeEntry();
            }
        }
        return target;
    }
}
