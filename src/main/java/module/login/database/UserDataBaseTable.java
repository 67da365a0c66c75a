/*
 * Holds one user's account and profile values as a LitePal model: extending LitePalSupport lets an
 * instance be stored and read as a database row, with each public field as a column.
 */
package module.login.database;

import org.litepal.crud.LitePalSupport;

/**
 * 用户信息表格
 */
public class UserDataBaseTable extends LitePalSupport {

    public int userId;             //账号ID
    public String number;          //工号
    public String mobile;          //手机号
    public String token;           //请求凭证
    public String gender;          //性别
    public String name;            //姓名
    public String birthDay;        //生日
    public String pharmacy;        //工作门店

    /**
     * Sets all eight fields at once; seven of the arguments are Strings in a fixed order, so
     * swapped arguments at a call site compile and are stored silently in the wrong columns.
     */
    public UserDataBaseTable(int userId, String number, String mobile, String token, String gender, String name, String birthDay, String pharmacy) {
        this.userId = userId;
        this.number = number;
        this.mobile = mobile;
        this.token = token;
        this.gender = gender;
        this.name = name;
        this.birthDay = birthDay;
        this.pharmacy = pharmacy;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPharmacy() {
        return pharmacy;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }
}
