/*
 * Holds four values, pk, sTime, eTime and type, which the constructor sets together into public
 * fields.
 */
package module.homepage.bean;

import base.BaseGsonBean;

public class HomepageReturnVisitDetailTelephoneBean implements BaseGsonBean {

    public int pk;

    public long sTime;

    public long eTime;

    public int type;

    public HomepageReturnVisitDetailTelephoneBean(int pk, long sTime, long eTime, int type) {
        this.pk = pk;
        this.sTime = sTime;
        this.eTime = eTime;
        this.type = type;
    }
}
