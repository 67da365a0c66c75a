package app.init;

import android.app.Application;

import lib.sdk.SdkBootstrap;

/**
 * 初始化各模块
 */
public class ModuleInitializer {

  /**
   * 初始化各模块
   *
   * @param app Application
   */
  public static void initModules(Application app) {
    // 初始化各模块
    SdkBootstrap.init(app);
    // 设置回调
    SdkBootstrap.setCallback(ModuleRegistry.instance);
  }

}
