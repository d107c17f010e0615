// Stand-in for XPage's XPageActivity (library not served): an AppCompatActivity that hosts pages
// (fragments) through the FragmentManager in a container made in code. An activity with a layout of
// its own opens pages in a new XPageActivity host; back (or popToBack) closes the top page.
package com.xuexiang.xpage.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class XPageActivity extends AppCompatActivity {
    private static final String KEY_PAGE_CLASS = "com.xuexiang.xpage.key_page_class";
    private static final String KEY_PAGE_ARGS = "com.xuexiang.xpage.key_page_args";
    private static final int CONTAINER_ID = View.generateViewId();
    /** Page classes by page name, found on first use of a name (what XPage's processor registers). */
    private static Map<String, Class<?>> sPages;
    private FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        String pageClass = getIntent().getStringExtra(KEY_PAGE_CLASS);
        if (pageClass != null) {
            try {
                openPage(Class.forName(pageClass).asSubclass(Fragment.class), getIntent().getBundleExtra(KEY_PAGE_ARGS), false);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Layout of the activity; 0 makes it a plain page host. */
    protected int getLayoutId() {
        return 0;
    }

    public <T extends Fragment> T openPage(Class<T> clazz) {
        return openPage(clazz, null, false);
    }

    public <T extends Fragment> T openPage(Class<T> clazz, Bundle bundle) {
        return openPage(clazz, bundle, false);
    }

    // Opens the page registered under this name
    public Fragment openPage(String pageName, Bundle bundle, CoreAnim anim, boolean addToBackStack, boolean newActivity) {
        Class<?> clazz = findPage(pageName);
        if (clazz == null) {
            throw new IllegalArgumentException("No page named " + pageName);
        }
        return openPage(clazz.asSubclass(Fragment.class), bundle, newActivity);
    }

    /**
     * Shows the page in this activity's page container, above the page shown before (back returns
     * to it). An activity showing a layout of its own, or newActivity, starts a new host instead;
     * then null is returned.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T openPage(Class<T> clazz, Bundle bundle, boolean newActivity) {
        ViewGroup content = findViewById(android.R.id.content);
        if (!newActivity && mContainer == null && content.getChildCount() == 0) {
            mContainer = new FrameLayout(this);
            mContainer.setId(CONTAINER_ID);
            setContentView(mContainer);
        }
        if (newActivity || mContainer == null || mContainer.getParent() != content) {
            Intent intent = new Intent(this, XPageActivity.class).putExtra(KEY_PAGE_CLASS, clazz.getName());
            if (bundle != null) {
                intent.putExtra(KEY_PAGE_ARGS, bundle);
            }
            startActivity(intent);
            return null;
        }
        FragmentManager fm = getSupportFragmentManager();
        T page = (T) fm.getFragmentFactory().instantiate(getClassLoader(), clazz.getName());
        page.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction().replace(CONTAINER_ID, page, clazz.getName());
        if (fm.findFragmentById(CONTAINER_ID) != null) {
            ft.addToBackStack(clazz.getName());
        }
        ft.commit();
        return page;
    }

    /** Closes the top page; the last page closes the activity. */
    void popPage() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /** Name of a page: its @Page name, else the class's simple name. */
    static String pageName(Class<?> clazz) {
        Page page = clazz.getAnnotation(Page.class);
        return page == null || page.name().isEmpty() ? clazz.getSimpleName() : page.name();
    }

    /** Looks the name up among the @Page fragments in the app's package on the class path. */
    private synchronized Class<?> findPage(String name) {
        if (sPages == null) {
            sPages = new HashMap<>();
            String dir = getPackageName().replace('.', '/');
            ClassLoader loader = XPageActivity.class.getClassLoader();
            try {
                Enumeration<URL> urls = loader.getResources(dir);
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    if ("file".equals(url.getProtocol())) {
                        scanDir(new File(url.toURI()), getPackageName(), loader);
                    } else if ("jar".equals(url.getProtocol())) {
                        try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                                String entry = e.nextElement().getName();
                                if (entry.startsWith(dir) && entry.endsWith(".class")) {
                                    register(entry.substring(0, entry.length() - 6).replace('/', '.'), loader);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sPages.get(name);
    }

    private static void scanDir(File dir, String pkg, ClassLoader loader) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scanDir(f, pkg + "." + f.getName(), loader);
            } else if (f.getName().endsWith(".class")) {
                register(pkg + "." + f.getName().substring(0, f.getName().length() - 6), loader);
            }
        }
    }

    private static void register(String className, ClassLoader loader) {
        try {
            Class<?> clazz = Class.forName(className, false, loader);
            if (clazz.isAnnotationPresent(Page.class) && Fragment.class.isAssignableFrom(clazz)) {
                sPages.put(pageName(clazz), clazz);
            }
        } catch (Throwable ignored) {
            // a class that can't be loaded is no page
        }
    }
}
