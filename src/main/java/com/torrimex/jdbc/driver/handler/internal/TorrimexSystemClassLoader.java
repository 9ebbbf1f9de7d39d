/*
 * Builds a URLClassLoader from path masks. In a mask, "*" and "?" match within one name, "**"
 * stands for any depth of directories, and an "exclude::" prefix turns the mask into an exclusion.
 * getFile splits each mask into its chain of path prefixes and merges the chains into a tree of
 * Level nodes. It then walks that tree against the real file system, resolving the exclude tree
 * first so that the include walk can skip its matches. getURL turns the matches into URLs, and a
 * static URL list is filled the same way from system properties when the class loads.
 */
package com.torrimex.jdbc.driver.handler.internal;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class TorrimexSystemClassLoader extends URLClassLoader {
  /**
   * Prints each file matched by a fixed set of include and exclude masks, then the elapsed
   * milliseconds.
   */
  public static void main(final String[] args) {
    final long l = System.currentTimeMillis();
    for (final File file : getFile(
        "d:/work/torrimexRuntime/lib/**/*.jar", "d:/work/torrimexRuntime/lib/**/*.zip",
        "d:/work/torrimexRuntime/lib/**/*.dll", "exclude::d:/work/torrimexRuntime/lib/indyEngineLauncher.jar",
        "exclude::d:/work/torrimexRuntime/lib/scripting/cachedir", "exclude::d:/work/torrimexRuntime/lib/scripting/Lib")) {
      System.out.println(file.toString());
    }
    System.out.println(System.currentTimeMillis() - l);
  }

  /**
   * Recurses to the root before adding, so the list runs from the outermost prefix down to the
   * file itself: a/b/c.jar gives a, a/b, a/b/c.jar.
   */
  static void fillStack(final File file, final List<File> stack) {
    if (file != null) {

      fillStack(file.getParentFile(), stack);
      stack.add(file);
    }
  }

  /**
   * Turns one glob name into a regex for String.matches. "*" becomes "(.*)", "?" becomes "(.)",
   * and the listed regex metacharacters get a backslash, so "a?.jar" becomes "a(.)\.jar".
   */
  public static String replaceWildCharsWithGroups(final String wild) {
    final StringBuffer buffer = new StringBuffer();
    final char[] chars = wild.toCharArray();

    for (int i = 0; i < chars.length; i++) {

      if (chars[i] == '*') {
        buffer.append("(.*)");
      } else if (chars[i] == '?') {
        buffer.append("(.)");
      } else if ("+()^$.{}[]|\\".indexOf(chars[i]) != -1) {
        buffer.append('\\').append(chars[i]);
      } else {
        buffer.append(chars[i]);
      }
    }

    return buffer.toString();
  }

  /**
   * Collects dir and every directory below it, depth first. An excluded directory is skipped
   * together with its whole subtree, and plain files are never added.
   */
  static void getAllRecursDir(final File dir, final List<File> list, final List<File> excludes) {
    if (dir.isDirectory() && (excludes == null || !excludes.contains(dir))) {
      list.add(dir);
      final File[] children = dir.listFiles();
      if (children != null) {
        for (final File child : children) {
          getAllRecursDir(child, list, excludes);
        }
      }
    }
  }

  /**
   * parentRealFile is the real path found for parentLevel, and null marks the tree root, whose
   * children carry their own outermost prefixes. A leaf adds its path if it exists. Otherwise each
   * child name is handled as "**", as a wildcard matched against this directory's entries, or as a
   * literal name.
   */
  static void fillList2(final File parentRealFile, final Level parentLevel, final List<File> list, final int index,
      final boolean recursive, final List<File> excludes) {

    if (parentRealFile == null) {
      for (final Level child : parentLevel.level.values()) {
        fillList2(child.file, child, list, index + 1, recursive, excludes);
      }
      return;
    }
    if (excludes != null && excludes.contains(parentRealFile)) {
      return;
    }
    if (!parentRealFile.exists()) {
      return;
    }
    if (parentLevel.isLeaf) {
      list.add(parentRealFile);
      return;
    }

    if (!parentLevel.isLeaf && parentRealFile.isDirectory()) {

      for (final Level childLevel : parentLevel.level.values()) {
        final File childRealFile = new File(parentRealFile, childLevel.file.getName());
        final String name = childRealFile.getName();

        if (name.equals("**")) {
          final List<File> allDirs = new ArrayList<File>();
          getAllRecursDir(parentRealFile, allDirs, excludes);
          for (final File dir : allDirs) {
            fillList2(dir, childLevel, list, index, true, excludes);
          }
        } else if (name.indexOf('*') > -1 || name.indexOf('?') > -1) {
          final String pattern = replaceWildCharsWithGroups(name);
          for (final File _file : parentRealFile.listFiles()) {
            if (_file.getName().matches(pattern)) {
              fillList2(_file, childLevel, list, index, recursive, excludes);
            }
          }
        } else {
          fillList2(childRealFile, childLevel, list, index, recursive, excludes);
        }
      }

    }

  }

  /**
   * Tree node keyed by path element name; isLeaf marks the last element of a mask.
   */
  static class Level {
    Map<String, Level> level = new HashMap<String, Level>();
    File file;

    boolean isLeaf;
  }

  /**
   * Nodes with equal names at the same depth are shared. A node is marked leaf only when it is
   * first created as the last element of a chain, and a node that already exists keeps its flag.
   */
  static void fillRoot(final Level root, final List<List<File>> stacks) {
    for (final List<File> stack : stacks) {
      Level current = root;
      int i = -1;
      for (final File fi : stack) {
        i++;
        Level l = current.level.get(fi.getName());

        if (l == null) {
          l = new Level();
          l.file = fi;
          if (i + 1 == stack.size()) {
            l.isLeaf = true;
          }
          current.level.put(fi.getName(), l);

        }
        current = l;

      }

    }
  }

  /**
   * The "exclude::" prefix is cut off before the path is split. Exclusion works on concrete paths:
   * the exclude tree is resolved to files and directories, and the include walk then drops any
   * path equal to one of them, along with its subtree.
   */
  static List<File> getFile(final String... mask) {
    final List<List<File>> stacks = new ArrayList<List<File>>();
    final List<List<File>> excludes = new ArrayList<List<File>>();

    for (String _mask : mask) {
      final boolean exclude = _mask.startsWith("exclude::");
      if (exclude) {
        _mask = _mask.substring("exclude::".length());
      }
      final List<File> stack = new ArrayList<File>();
      final File f = new File(_mask);
      fillStack(f, stack);
      if (exclude) {
        excludes.add(stack);
      } else {
        stacks.add(stack);
      }

    }

    final Level root = new Level();

    fillRoot(root, stacks);

    final Level rootExclude = new Level();
    fillRoot(rootExclude, excludes);

    final List<File> _excludes = new ArrayList<File>();
    fillList2(null, rootExclude, _excludes, -1, false, null);

    final List<File> list = new ArrayList<File>();
    fillList2(null, root, list, -1, false, _excludes);

    return list;
  }

  /**
   * Filled once at class load. Every system property named "torrimex.classpath.v1.*" holds
   * ";"-separated masks. A malformed entry fails class initialisation with RuntimeException.
   */
  static List<URL> _list = new ArrayList<URL>();
  static {
    long ts = System.currentTimeMillis();
    final Properties prop = System.getProperties();

    Enumeration<Object> enu = prop.keys();
    while (enu.hasMoreElements()) {
      final Object o = enu.nextElement();
      if (o instanceof String && ((String) o).startsWith("torrimex.classpath.v1.")) {
        // Each matching property runs the full file-system walk during class initialisation.
        final String path[] = System.getProperty((String) o).split(";");
        if (path != null) {
          try {
            _list.addAll(getURL(path));
          } catch (final MalformedURLException e) {
            throw new RuntimeException(e);
          } catch (final UnsupportedEncodingException e) {
            throw new RuntimeException(e);
          }
        }
      }
    }
  }

  /**
   * The URL order follows the walk over HashMap children and directory listings, not the order of
   * the masks.
   */
  public TorrimexSystemClassLoader(final ClassLoader paramClassLoader, final String... path)
      throws MalformedURLException, UnsupportedEncodingException {
    super(getURL(path).toArray(new URL[getURL(path).size()]), paramClassLoader);
  }

  /**
   * Drops every match that has the one fixed launcher jar name, in any directory. File.toURI ends
   * an existing directory with "/", which URLClassLoader needs in order to treat it as a
   * directory.
   */
  static List<URL> getURL(final String... mask) throws MalformedURLException, UnsupportedEncodingException {
    final List<URL> list = new ArrayList<URL>();

    for (final File file : getFile(mask)) {
      if (!file.getName().equals("indyEngineLauncher.jar")) {
        list.add(file.toURI().toURL());
      }
    }

    return list;
  }

}
