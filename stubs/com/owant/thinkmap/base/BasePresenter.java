// Stand-in for ThinkMap's BasePresenter (library not served): MVP presenter base type.
package com.owant.thinkmap.base;

public interface BasePresenter {
}
