/*
 * Data holder for a screen filter made of a gender value, a list of age values and a time value.
 */
package module.homepage.wakeupindeepsleep.bean;

import base.BaseGsonBean;

import java.util.List;

public class WakeUpInDeepSleepScreenBean implements BaseGsonBean {
    public Object gender;
    public List<Object> age;
    public Object time;

    public WakeUpInDeepSleepScreenBean(Object gender, List<Object> age, Object time) {
        this.gender = gender;
        this.age = age;
        this.time = time;
    }
}
