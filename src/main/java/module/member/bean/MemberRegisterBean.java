/*
 * Gathers a new member's details for registration, including a list of medical history entries.
 * The constructor sets every value once, and no setters follow.
 */
package module.member.bean;

import base.BaseGsonBean;

import java.util.List;

/**
 * @singe: 会员注册实体类
 */
public class MemberRegisterBean implements BaseGsonBean {
    public String name;
    public String card;
    public String gender;
    public String birthday;
    /**
     * Stored as given rather than copied, so changes to the caller's list show here too.
     */
    public List<MemberMedicalHistoryBean> medicalHistorys;
    public String mobile;
    public String address;
    public String job;

    public MemberRegisterBean(String name, String card, String gender, String birthday, List<MemberMedicalHistoryBean> medicalHistorys, String mobile, String address, String job) {
        this.name = name;
        this.card = card;
        this.gender = gender;
        this.birthday = birthday;
        this.medicalHistorys = medicalHistorys;
        this.mobile = mobile;
        this.address = address;
        this.job = job;
    }
}
