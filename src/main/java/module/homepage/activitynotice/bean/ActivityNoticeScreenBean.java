/*
 * Holds four untyped screening values (gender, a list of age values, time and number), all set
 * together through the constructor and read back as public fields.
 */
package module.homepage.activitynotice.bean;

import base.BaseGsonBean;

import java.util.List;

public class ActivityNoticeScreenBean implements BaseGsonBean {
    public Object gender;
    public List<Object> age;
    public Object time, number;

    public ActivityNoticeScreenBean(Object gender, List<Object> age, Object time, Object number) {
        this.gender = gender;
        this.age = age;
        this.time = time;
        this.number = number;
    }
}
