package com.example.xinenhuadaka.getui;

import com.igexin.sdk.PushService;

/**
 * 继承 PushService 的个推推送服务 <br>
 */
public class DemoPushService extends PushService {

}
