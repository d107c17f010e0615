/*
 * Supplies XUpdate with a parser that ignores the response text and always returns null, so no
 * update entity is built from it.
 */
package com.syvitia.app.utils.update;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;

/**
 * 功能描述：自定义更新解析响应的回调
 */
public class CustomUpdateParser extends AbstractUpdateParser {
    @Override
    public UpdateEntity parseJson(String response) throws Exception {
        //response是请求更新接口返回的数据，目前不做解析
        return null;
    }
}
