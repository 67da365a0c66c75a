/*
 * Holds three untyped values, gender, a list of ages and daily, which its only constructor sets
 * together.
 */
package module.homepage.dailycare.bean;

import base.BaseGsonBean;

import java.util.List;

public class DailyCareScreenBean implements BaseGsonBean {

    public Object gender;
    public List<Object> age;
    public Object daily;

    public DailyCareScreenBean(Object gender, List<Object> age, Object daily) {
        this.gender = gender;
        this.age = age;
        this.daily = daily;
    }

}
