/*
 * Writes birthday, gender and name into the user table through LitePal.
 */
package mine.profile;

import android.content.ContentValues;

import module.login.database.UserDataBaseTable;

import org.litepal.LitePal;

public class UserInfoUpdater {
    public void updateUserInfo(String birthday, String gender,String name) {
        ContentValues values = new ContentValues();
        values.put("birthday", birthday);
        values.put("gender", gender);
        values.put("name", name);
        // updateAll with no condition applies the values to every row, and the returned row count
        // is ignored.
        LitePal.updateAll(UserDataBaseTable.class, values);
    }
}
