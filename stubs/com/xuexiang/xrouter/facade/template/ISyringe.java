// Stand-in for XRouter's ISyringe (library not served): a generated injector of @AutoWired fields.
package com.xuexiang.xrouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
