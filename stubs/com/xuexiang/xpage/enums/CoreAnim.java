// Stand-in for XPage's CoreAnim (library not served): the page switch animations the app names.
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none, present
}
