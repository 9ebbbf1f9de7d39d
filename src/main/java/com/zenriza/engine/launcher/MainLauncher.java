/*
 * Parses the -mainclass and -conf options, loads the runtime configuration from the given path
 * (default properties/engineParameters.xml), then sets up the class loader registry and a module
 * service from that configuration. It then loads the named class through the "internal" class
 * loader and invokes its static main with the remaining arguments. The configuration must be
 * initialized first, because the later steps read it through getInstance.
 */
package com.zenriza.engine.launcher;

import com.zenriza.engine.core.module.classloader.ClassLoaderServiceProvider;
import com.zenriza.engine.core.module.classloader.TorrimexClassLoaderRegistry;
import com.zenriza.engine.core.module.configuration.RuntimeConfiguration;
import com.zenriza.engine.core.module.impl.ModuleServiceImpl;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MainLauncher {

   
    public static void main(String[] args) throws Exception, ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, UnsupportedEncodingException, NoSuchFieldException {

        String classname = null;        
        int mainClassIndex = 0;
        String confPath = "properties/engineParameters.xml";
        for(int i = 0; i < args.length; i++) {      
             if(args[i].toLowerCase().equals("-mainclass")) { 
                if(i== args.length-1)  {
                    System.err.println(Messages.getString("MainLauncher.0")); //$NON-NLS-1$
                    System.exit(-1);
                }
                // Remembers where the flag sits so that the flag and its value can be dropped from
                // the arguments passed on.
                mainClassIndex = i;
                // The pre-increment skips the class name, so it is not scanned as an option.
                classname = args[++i];
            }  else if(args[i].toLowerCase().equals("-conf")) {
                if(i== args.length-1) {
                    System.err.println(Messages.getString("MainLauncher.1")); //$NON-NLS-1$
                    System.exit(-1);
                }
                // The index is not advanced here, and the -conf pair is not removed, so it reaches
                // the target main unchanged.
                confPath = args[i+1];
            }
        }

        // Exiting here also guarantees that args holds at least two entries before the array below
        // is sized.
        if(classname == null || classname.isEmpty()) {
            System.err.println(Messages.getString("MainLauncher.2")); //$NON-NLS-1$
            System.exit(-1);
        }

        if(classname == null || classname.isEmpty()) {
            System.err.println(Messages.getString("MainLauncher.3")); //$NON-NLS-1$
            System.exit(-1);
        }

        String[] programArgs = null;
        
        // Drop "-mainclass <classname>" from the arguments passed on
        programArgs = new String[args.length-2];
        // With args [-conf, a.xml, -mainclass, X, p] and mainClassIndex 2, the loop gives [-conf,
        // a.xml, p].
        for (int i = 0; i < args.length-2; i++) {
            if (i>=mainClassIndex) { 
              programArgs[i] = args[i+2];  
            } else {
                programArgs[i] = args[i]; 
            }
        }
        
        /*
         * Initialize the runtime configuration and the module service
         */
        RuntimeConfiguration.init(confPath);
        TorrimexClassLoaderRegistry.INSTANCE.init(RuntimeConfiguration.getInstance());
        ModuleServiceImpl moduleService = new ModuleServiceImpl();
        moduleService.init(RuntimeConfiguration.getInstance().getModuleRefreshMode());
        TorrimexClassLoaderRegistry.INSTANCE.setModuleService(moduleService);
        
        //Get an internal classloader
        ClassLoader cl = ClassLoaderServiceProvider.instance().getClassLoader("internal");
        // The context loader is set before loading, so code in the target class that uses the
        // context loader resolves through the internal loader.
        Thread.currentThread().setContextClassLoader(cl);
        Class clazz = cl.loadClass(classname);
        Method mainMethod = clazz.getMethod("main", String[].class); //$NON-NLS-1$
        // The receiver is null because main is static. The Object[] wrapper passes the String[] as
        // one argument rather than spreading it.
        mainMethod.invoke(null, new Object[] { programArgs });
    }
}
