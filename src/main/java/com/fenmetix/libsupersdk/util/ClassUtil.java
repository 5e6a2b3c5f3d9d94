/*
 * Lists the simple names of top-level classes that sit directly in one package, sorted and free of
 * duplicates through a TreeSet. When the VM reports Dalvik it scans the APK's dex entries;
 * otherwise it scans the class loader's resources for the package path, in both directories and
 * jars. I/O and URI errors are logged, and whatever was found so far is returned. A failure
 * therefore gives a shorter or empty array rather than an exception.
 */
package com.fenmetix.libsupersdk.util;

import android.app.Application;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;

import dalvik.system.DexFile;

/**
 * 查找包下的类
 */
public class ClassUtil {

    /**
     * 返回包下（不含子包、内部类）的类名，类名不带包名前缀。在设备上（Dalvik/ART）查APK的dex，在JVM上（如Robolectric）查类路径。
     */
    public static String[] getClassesOfPackage(Application application, String packageName) {
        TreeSet<String> names = new TreeSet<String>();
        // Resource paths use slashes: com.a.b becomes com/a/b.
        String path = packageName.replace('.', '/');
        try {
            if ("Dalvik".equals(System.getProperty("java.vm.name"))) {
                Enumeration<String> entries = new DexFile(application.getPackageCodePath()).entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement();
                    // Dex entries are dotted full names. Under com.a.b, com.a.b.Foo becomes
                    // Foo.class, while com.a.b.c.Bar becomes c.Bar.class and addClass drops it for
                    // its dot.
                    if (name.startsWith(packageName + ".")) {
                        addClass(names, name.substring(packageName.length() + 1) + ".class");
                    }
                }
            } else {
                // Several roots can hold the same package; each one is scanned, and the set merges
                // their names.
                Enumeration<URL> urls = application.getClassLoader().getResources(path);
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    if ("file".equals(url.getProtocol())) {
                        // File.list gives direct children only, so a subpackage directory without
                        // a .class suffix is skipped.
                        for (String file : new File(url.toURI()).list()) {
                            addClass(names, file);
                        }
                    } else if ("jar".equals(url.getProtocol())) {
                        // Every entry in the jar is scanned. Under com/a/b, com/a/b/Foo.class
                        // keeps Foo.class, while com/a/b/c/Bar.class keeps c/Bar.class and is
                        // dropped for its slash.
                        Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                        while (entries.hasMoreElements()) {
                            String name = entries.nextElement().getName();
                            if (name.startsWith(path + "/")) {
                                addClass(names, name.substring(path.length() + 1));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.e("getClassesOfPackage: " + packageName, e);
        } catch (URISyntaxException e) {
            LogUtil.e("getClassesOfPackage: " + packageName, e);
        }
        // The TreeSet returns the names in ascending string order.
        return names.toArray(new String[0]);
    }

    /**
     * 只收录直接位于包下的顶层类
     */
    private static void addClass(TreeSet<String> names, String file) {
        if (file.endsWith(".class")) {
            String name = file.substring(0, file.length() - ".class".length());
            // $ drops inner and anonymous classes, and / or . drops anything from a subpackage,
            // whichever of the three sources the name came from.
            if (!name.contains("$") && !name.contains("/") && !name.contains(".")) {
                names.add(name);
            }
        }
    }
}
