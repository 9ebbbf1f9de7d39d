package com.zenriza.engine.launcher;

import com.zenriza.engine.core.module.classloader.DevModuleClassLoaderProvider;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Launcher {

    /**
     * Retourne la liste des URLs pour un répertoire
     * @param basedir le répertoire de base à rechercher
     * @param acceptSubfolders permet de rechercher aussi dans les sous répertoires
     * @param extensions la liste des type de fichiers acceptés (exemple ".jar", ".zip", ...)
     * @return la liste des chemins des fichiers contenus dans le répertoire
     * @throws MalformedURLException si un des fichiers a un problème interne dans son URL
     */
    private static List<URL> getURL(File basedir, boolean acceptSubfolders, List<String> extensions) throws MalformedURLException, UnsupportedEncodingException {        
        List<URL> list = new ArrayList<URL>();
        // Création de la liste des URL
        for(File file:basedir.listFiles()) {
            // Si recherche dans les sous répertoires et le le fichier est un répertoire
            if(file.isDirectory() && acceptSubfolders) {
                list.addAll(getURL(file, acceptSubfolders, extensions));
            }
            // Cas normal, on test le type 
            else {
                boolean find = false;
                for(String extension:extensions) {
                    if(file.getName().endsWith(extension)) find = true;
                    if(find) break; // Pas besoin de tester les suivants
                }
                // Si extension valide
                if(find) list.add(file.toURI().toURL());
            }
        }
        return list;
    }

    public static void main(String[] args) throws MalformedURLException, ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, UnsupportedEncodingException, NoSuchFieldException {

        String classname = null;
        List<String>libDir = new ArrayList<String>();
        int paramsStart = -1;
        // Options are matched case-insensitively. Scanning stops at -mainclassparameters, so
        // everything after it is passed on as is, even a word such as -mainclass.
        for(int i = 0; i < args.length; i++) {
                if(args[i].toLowerCase().equals("-mainclassparameters")) {
                    paramsStart = i+1;
                    break;
                } else if(args[i].toLowerCase().equals("-mainclass")) {
                    // An option given as the last argument has no value, so exit here rather than
                    // read past the end of the array.
                    if(i== args.length-1) {
                        System.err.println(Messages.getString("Launcher.0")); //$NON-NLS-1$
                        System.exit(-1);
                    }
                    // The pre-increment consumes the value so it is not scanned again as an
                    // option. If -mainclass is repeated, the last value wins.
                    classname = args[++i];
                } else if(args[i].toLowerCase().equals("-stambiaclasspathv1")) { //$NON-NLS-1$
                if(i== args.length-1) {
                    System.err.println(Messages.getString("Launcher.1")); //$NON-NLS-1$
                    System.exit(-1);
                }
                // Each -stambiaclasspathv1 adds one directory, and the directories keep their
                // order on the command line.
                libDir.add(args[++i]);
            }
        }

        String[] programArgs = null;
        if(paramsStart > -1) {
            // With 5 arguments and the marker at index 2, paramsStart is 3 and the array holds 2
            // elements. A trailing marker gives an empty array.
            programArgs = new String[args.length-paramsStart];
            for(int i = paramsStart; i < args.length; i++) {
                programArgs[i-paramsStart] = args[i];
            }
        } else {
            programArgs = new String[0];
        }

        if(classname == null || classname.isEmpty()) {
            System.err.println(Messages.getString("Launcher.2")); //$NON-NLS-1$
            System.exit(-1);
        }

        if(classname == null || classname.isEmpty()) {
            System.err.println(Messages.getString("Launcher.3")); //$NON-NLS-1$
            System.exit(-1);
        }

        String[]libDirs = new String[libDir.size()];
        List<URL> lib = DevModuleClassLoaderProvider.getURL(null, libDir.toArray(libDirs));
        URL[] urls = new URL[lib.size()];
        urls = lib.toArray(urls);

        ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
        // The system class loader is the parent, so any class it can see is loaded from there
        // before the library URLs are tried.
        ClassLoader loader = new URLClassLoader(urls, systemClassLoader);

        // The context class loader is set before the target is loaded, so code that uses it sees
        // the library URLs too.
        Thread.currentThread().setContextClassLoader(loader);
        Class clazz = loader.loadClass(classname);
        Method mainMethod = clazz.getMethod("main", String[].class); //$NON-NLS-1$
        // The array is wrapped in Object[] so it reaches main as one argument instead of being
        // spread as varargs. The receiver is null because main is static.
        mainMethod.invoke(null, new Object[] { programArgs });
    }
}
