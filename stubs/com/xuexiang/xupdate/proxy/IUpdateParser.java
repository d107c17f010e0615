// Stand-in for XUpdate's IUpdateParser (library not served): reads the version check answer.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParser {
    // The new version in the answer, or null when there is none
    UpdateEntity parseJson(String json) throws Exception;
}
