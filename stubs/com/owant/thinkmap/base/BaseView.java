// Stand-in for ThinkMap's BaseView (library not served): MVP view base type.
package com.owant.thinkmap.base;

public interface BaseView<T> {
}
