/*
 * Bundles member filter choices: three lists of selected gender, age and grade values plus four
 * SMS and call status strings, all passed to the constructor.
 */
package module.member.bean;

import base.BaseGsonBean;

import java.util.List;

/**
 * @singe: 会员筛选实体类
 */
public class MemberScreenBean implements BaseGsonBean {
    /**
     * The element type is Object, so these lists accept any kind of value with no checks.
     */
    public List<Object> gender;
    public List<Object> age;
    public List<Object> grade;
    public String kindSmsed;
    public String kindSmsing;
    public String kindPhoned;
    public String kindPhoning;

    public MemberScreenBean(List<Object> gender, List<Object> age, List<Object> grade, String kindSmsed, String kindSmsing, String kindPhoned, String kindPhoning) {
        this.gender = gender;
        this.age = age;
        this.grade = grade;
        this.kindSmsed = kindSmsed;
        this.kindSmsing = kindSmsing;
        this.kindPhoned = kindPhoned;
        this.kindPhoning = kindPhoning;
    }
}
