// Stand-in for JAnalytics (cn.jiguang.analytics): the user profile sent by identifyAccount.
package cn.jiguang.analytics.android.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Account {

    private final String accountID;
    private long creationTime;
    private String name;
    private int sex;
    private int paid;
    private String birthdate;
    private String phone;
    private String email;
    private String weiboId;
    private String wechatId;
    private String qqId;
    private final Map<String, Serializable> extraAttr = new HashMap<>();

    public Account(String accountID) {
        this.accountID = accountID;
    }

    public Account setCreationTime(long creationTime) {
        this.creationTime = creationTime;
        return this;
    }

    public Account setName(String name) {
        this.name = name;
        return this;
    }

    public Account setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public Account setPaid(int paid) {
        this.paid = paid;
        return this;
    }

    public Account setBirthdate(String birthdate) {
        this.birthdate = birthdate;
        return this;
    }

    public Account setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public Account setEmail(String email) {
        this.email = email;
        return this;
    }

    public Account setWeiboId(String weiboId) {
        this.weiboId = weiboId;
        return this;
    }

    public Account setWechatId(String wechatId) {
        this.wechatId = wechatId;
        return this;
    }

    public Account setQqId(String qqId) {
        this.qqId = qqId;
        return this;
    }

    public Account setExtraAttr(String key, Serializable value) {
        extraAttr.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "Account{" + accountID + ", " + name + '}';
    }
}
