/*
 * An empty JCommonService subclass that gives JPush a service class declared by this app.
 */
package com.mivilia.e_tech.app;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
