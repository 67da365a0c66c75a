/*
 * Builds an app.swipeback Settings object with mode 2, disabled and a listener that does nothing,
 * then calls build() without keeping its result.
 */
package app.config;

import app.swipeback.Settings;

/**
 * 应用设置
 */
public class ConfigLauncher {

  /**
   * 配置
   */
  public static void configure() {
    Settings.SettingsBuilder builder = Settings.builder();
    builder.setMode(2);
    builder.setEnabled(false);
    builder.setListener(e -> {
    });
    builder.build();
  }

}
