package app.database;

import android.app.Application;

import org.litepal.tablemanager.Connector;

import db.config.DatabaseConfig;

/**
 * 数据库
 */
public class DatabaseInitializer {

  /**
   * 初始化数据库
   *
   * @param app Application
   */
  public static void initDatabase(Application app) {
    // 建库
    Connector.getDatabase();
    // 初始化数据库操作配置
    DatabaseConfig.getInstance().init(app);
  }

}
