// Stand-in for XRouter's @AutoWired (library not served): marks a field filled from the intent extras
// by the generated <Class>$$XRouter$$AutoWired injector.
package com.xuexiang.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AutoWired {
}
