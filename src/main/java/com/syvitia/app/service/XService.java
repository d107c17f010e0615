/*
 * Empty JCommonService subclass; all its behaviour comes from the JPush base class.
 */
package com.syvitia.app.service;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
