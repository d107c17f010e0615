// Stand-in for XRouter's SerializationService (library not served): the JSON service XRouter uses
// for object extras.
package com.xuexiang.xrouter.facade.service;

import com.xuexiang.xrouter.facade.template.IProvider;

import java.lang.reflect.Type;

public interface SerializationService extends IProvider {
    // object2Json: object to JSON text
    String a(Object instance);

    // parseObject: JSON text to an object of the type
    <T> T a(String input, Type clazz);
}
