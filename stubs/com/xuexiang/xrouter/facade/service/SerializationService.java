// Stand-in for XRouter's SerializationService (library not served): the JSON service XRouter uses
// for object extras.
package com.xuexiang.xrouter.facade.service;

import com.xuexiang.xrouter.facade.template.IProvider;

import java.lang.reflect.Type;

public interface SerializationService extends IProvider {
    // Object to JSON text
    String object2Json(Object instance);

    // JSON text to an object of the type
    <T> T parseObject(String input, Type clazz);
}
