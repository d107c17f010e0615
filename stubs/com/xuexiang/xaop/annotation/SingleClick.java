// Stand-in for XAOP's @SingleClick (library not served): marks a click handler that XAOP's AspectJ
// weaving guards against quick repeated clicks; no weaving runs here, so it is a plain marker.
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SingleClick {
}
