/*
 * Subclass of JPush's JCommonService that adds nothing and inherits all of its behaviour as the
 * app's own service class.
 */
package com.tortetix.jpush.service;

import cn.jpush.android.service.JCommonService;

public class JpushCommonService extends JCommonService {

}
