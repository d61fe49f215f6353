package com.dalvirex.qm.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Reuses Umeng's WXCallbackActivity unchanged, adding no behavior of its own.
 */
public class WXEntryActivity extends  WXCallbackActivity {

}
