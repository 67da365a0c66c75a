/*
 * Holds one record of a time string, an integer type and a list of strings named pk, all set
 * together by the constructor.
 */
package module.sms.bean;

import base.BaseGsonBean;

import java.util.ArrayList;

public class SmsLocalBean implements BaseGsonBean {
    public String time;
    public int type;
    public ArrayList<String> pk;

    public SmsLocalBean(String time, int type, ArrayList<String> pk) {
        this.time = time;
        this.type = type;
        this.pk = pk;
    }
}
