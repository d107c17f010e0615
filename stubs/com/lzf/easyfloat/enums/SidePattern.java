// Stand-in for EasyFloat's SidePattern (library not served): RESULT_HORIZONTAL moves the float to
// the nearer left or right edge after a drag.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT, RESULT_HORIZONTAL
}
