// Stand-in for XUpdate's AbstractUpdateParser (library not served): base of a synchronous parser.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.proxy.IUpdateParser;

public abstract class AbstractUpdateParser implements IUpdateParser {
}
