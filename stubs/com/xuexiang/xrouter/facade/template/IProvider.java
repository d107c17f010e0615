// Stand-in for XRouter's IProvider (library not served): a service XRouter creates once and initialises.
package com.xuexiang.xrouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
