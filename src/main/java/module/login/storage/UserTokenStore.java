package module.login.storage;

import android.content.ContentValues;

import module.login.database.UserDataBaseTable;

import org.litepal.LitePal;

/**
 * UserTokenStore - 用户 Token 存储
 * 负责持久化更新 Token
 */
public class UserTokenStore {

    /**
     * 更新数据库中的账号和 Token
     * @param account 账号
     * @param token 新 Token
     */
    public void updateToken(String account, String token) {
        ContentValues values = new ContentValues();
        values.put("mobile", account);
        values.put("token", token);
        // updateAll with no condition writes this mobile and token into every stored user row.
        LitePal.updateAll(UserDataBaseTable.class, values);
    }
}
