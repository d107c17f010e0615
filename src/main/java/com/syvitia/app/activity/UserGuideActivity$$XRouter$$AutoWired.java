/*
 * Fills UserGuideActivity.position from the launching Intent's "position" int extra during XRouter
 * injection.
 */
package com.syvitia.app.activity;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class UserGuideActivity$$XRouter$$AutoWired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = XRouter.getInstance().navigation(SerializationService.class);
        UserGuideActivity substitute = (UserGuideActivity) target;
        // The field itself is the default, so without the extra it keeps 3.
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);

    }
}
