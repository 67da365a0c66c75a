/*
 * Holds the member detail response: a meta status block plus one member's data. DataBean carries
 * the member's profile fields and four nested lists of records (shop, history, call and SMS
 * entries), each a separate static class. The classes only hold values. The nested ones have
 * getters but no setters, so values reach them only by direct field assignment or reflection.
 */
package module.member.bean;

import base.BaseGsonBean;

import java.util.List;

/**
 * @singe: 会员详情返回实体类
 */
public class MemberDetailBean implements BaseGsonBean {

    /**
     * Status block of the response; code and message are plain values with no checks here.
     */
    public MetaBean meta;
    public DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class MetaBean implements BaseGsonBean {

        public int code;
        public String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Compared with MemberListBean.DataBean, this adds mobile, card, address, job and the four
     * record lists.
     */
    public static class DataBean implements BaseGsonBean {

        /**
         * id and age are ints, so a value never set reads as 0 rather than null.
         */
        public int id;
        public String name;
        public String gender;
        public String birthday;
        public String mobile;
        public String card;
        public String address;
        public String job;
        public int age;
        public String grades;
        /**
         * The four lists are not initialized here, so each stays null unless filled.
         */
        public List<ShopBean> shop;
        public List<HistoryBean> history;
        public List<CallRecBean> callRec;
        public List<SmsRecBean> smsRec;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCard() {
            return card;
        }

        public String getAddress() {
            return address;
        }

        public String getJob() {
            return job;
        }

        public int getAge() {
            return age;
        }

        public String getGrades() {
            return grades;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public List<HistoryBean> getHistory() {
            return history;
        }

        public List<CallRecBean> getCallRec() {
            return callRec;
        }

        public List<SmsRecBean> getSmsRec() {
            return smsRec;
        }

        /**
         * One shop entry. price, quantity and points are kept as strings, so any arithmetic needs
         * parsing first.
         */
        public static class ShopBean implements BaseGsonBean {

            public int id;
            public String dateTime;
            public String drug;
            public String price;
            public String quantity;
            public String points;
            public String statusDesc;

            public int getId() {
                return id;
            }

            public String getDateTime() {
                return dateTime;
            }

            public String getDrug() {
                return drug;
            }

            public String getPrice() {
                return price;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getPoints() {
                return points;
            }

            public String getStatusDesc() {
                return statusDesc;
            }
        }

        /**
         * One history entry with illness date, illness, hospital and drug, all as text.
         */
        public static class HistoryBean implements BaseGsonBean {

            public int id;
            public String illDate;
            public String illness;
            public String hospital;
            public String drug;

            public int getId() {
                return id;
            }

            public String getIllDate() {
                return illDate;
            }

            public String getIllness() {
                return illness;
            }

            public String getHospital() {
                return hospital;
            }

            public String getDrug() {
                return drug;
            }
        }

        /**
         * One call record. longtime, startTime and endTime are strings with no format enforced
         * here.
         */
        public static class CallRecBean implements BaseGsonBean {

            public int id;
            /**
             * kind is an int code, and no value of it is interpreted anywhere in this class.
             */
            public int kind;
            public String longtime;
            public String startTime;
            public String endTime;

            public int getId() {
                return id;
            }

            public int getKind() {
                return kind;
            }

            public String getLongtime() {
                return longtime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }

        /**
         * One SMS record: an id, an int kind and the time as a string.
         */
        public static class SmsRecBean implements BaseGsonBean {

            public int id;
            public int kind;
            public String smsTime;

            public int getId() {
                return id;
            }

            public int getKind() {
                return kind;
            }

            public String getSmsTime() {
                return smsTime;
            }
        }
    }
}
