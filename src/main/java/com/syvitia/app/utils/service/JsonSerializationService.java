/*
 * Adapts the XRouter serialization contract to XUtil's JsonUtil. Objects are turned into JSON text
 * and back through one converter, registered for routing at path /service/json.
 */
package com.syvitia.app.utils.service;

import android.content.Context;

import com.xuexiang.xrouter.annotation.Router;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xutil.net.JsonUtil;

import java.lang.reflect.Type;

/**
 * Json序列化服务，通过@Router注册路由
 */
@Router(path = "/service/json")
public class JsonSerializationService implements SerializationService {

    /**
     * Nothing to prepare: both conversions below call JsonUtil statically, so the Context is not
     * used.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public String object2Json(Object instance) {
        return JsonUtil.toJson(instance);
    }

    @Override
    public <T> T parseObject(String text, Type type) {
        return JsonUtil.fromJson(text, type);
    }
}
