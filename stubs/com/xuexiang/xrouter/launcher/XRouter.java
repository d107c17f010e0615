// Stand-in for XRouter (library not served): injects @AutoWired fields through the generated
// <Class>$$XRouter$$AutoWired injector, and hands out the app's provider services.
package com.xuexiang.xrouter.launcher;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.IProvider;
import com.xuexiang.xrouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

public final class XRouter {
    /**
     * Provider routes, as XRouter's annotation processor records the app's @Router services:
     * service interface -> implementation ("/service/json").
     */
    private static final String[][] PROVIDERS = {
            {SerializationService.class.getName(), "com.syvitia.app.utils.service.JsonSerializationService"},
    };
    private static final XRouter INSTANCE = new XRouter();
    private static Context sContext;
    private final Map<Class<?>, IProvider> mProviders = new HashMap<>();

    private XRouter() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static XRouter getInstance() {
        return INSTANCE;
    }

    // Fills the target's @AutoWired fields from its intent
    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$XRouter$$AutoWired");
            ((ISyringe) syringe.newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // no @AutoWired fields
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // The provider service registered for the interface, or null
    @SuppressWarnings("unchecked")
    public synchronized <T> T navigation(Class<? extends T> service) {
        IProvider provider = mProviders.get(service);
        if (provider == null) {
            for (String[] route : PROVIDERS) {
                if (route[0].equals(service.getName())) {
                    try {
                        provider = (IProvider) Class.forName(route[1]).newInstance();
                    } catch (ReflectiveOperationException e) {
                        return null;
                    }
                    provider.init(sContext);
                    mProviders.put(service, provider);
                }
            }
        }
        return (T) provider;
    }
}
