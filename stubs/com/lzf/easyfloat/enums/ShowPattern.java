// Stand-in for EasyFloat's ShowPattern (library not served).
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY, ALL_TIME
}
