/*
 * Carries the same time, type and pk fields as SmsLocalBean plus a content list; the constructor
 * stores each argument reference as given.
 */
package module.sms.bean;

import base.BaseGsonBean;

import java.util.ArrayList;
import java.util.List;

public class SmsNetworkBean implements BaseGsonBean {

    public String time;
    public int type;
    public ArrayList<String> pk;
    public List<String> content;

    public SmsNetworkBean(String time, int type, ArrayList<String> pk, List<String> content) {
        this.time = time;
        this.type = type;
        this.pk = pk;
        this.content = content;
    }
}
