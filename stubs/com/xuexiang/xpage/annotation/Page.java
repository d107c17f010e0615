// Stand-in for XPage's @Page (library not served): names a page (fragment) so it can be opened by name.
package com.xuexiang.xpage.annotation;

import com.xuexiang.xpage.enums.CoreAnim;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Page {
    /** Page name; empty means the class's simple name. */
    String name() default "";

    CoreAnim anim() default CoreAnim.none;
}
