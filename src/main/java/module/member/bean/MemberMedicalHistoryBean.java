/*
 * Holds one medical history entry as four strings given at construction. Being Serializable, it
 * can be put into an Intent or Bundle extra, and with no setters its fields change only by direct
 * assignment.
 */
package module.member.bean;

import java.io.Serializable;

/**
 * @singe: 会员病史情况实体类
 */
public class MemberMedicalHistoryBean implements Serializable {
    public String time;
    public String illness;
    public String drug;
    public String hospital;

    public MemberMedicalHistoryBean(String time, String illness, String drug, String hospital) {
        this.time = time;
        this.illness = illness;
        this.drug = drug;
        this.hospital = hospital;
    }

    public String getTime() {
        return time;
    }

    public String getIllness() {
        return illness;
    }

    public String getDrug() {
        return drug;
    }

    public String getHospital() {
        return hospital;
    }
}
