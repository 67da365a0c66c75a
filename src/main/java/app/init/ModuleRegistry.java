/*
 * One shared SdkCallback, created eagerly; the private constructor prevents further instances.
 */
package app.init;

import lib.sdk.callback.SdkCallback;

/**
 * 模块注册 回调
 */
public final class ModuleRegistry implements SdkCallback {

  public static final ModuleRegistry instance = new ModuleRegistry();

  private ModuleRegistry() {
  }
}
