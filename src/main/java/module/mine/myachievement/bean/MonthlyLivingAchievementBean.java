/*
 * Models a monthly achievement response as a tree of plain public-field beans: a meta part with a
 * numeric code and a message, and a data part holding three series. Each series pairs a total with
 * a list of per-date entries. Each entry's createTime is kept as a string, so any date parsing
 * happens wherever the entries are read. Only the outer bean and MetaBean have setters; the nested
 * data beans are filled through their public fields.
 */
package module.mine.myachievement.bean;

import base.BaseGsonBean;

import java.util.List;

public class MonthlyLivingAchievementBean implements BaseGsonBean{

    /**
     * When this tree is filled by Gson with default naming, each field name is the JSON key it
     * reads. Renaming a field, here or in a nested bean, therefore silently stops that field from
     * being filled.
     */
    public DataBean data;
    public MetaBean meta;

    public DataBean getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class DataBean  implements BaseGsonBean{

        public HdrtimesDataBean hdrtimesData;
        public MaoliDataBean maoliData;
        public SaleDataBean saleData;

        public HdrtimesDataBean getHdrtimesData() {
            return hdrtimesData;
        }

        public MaoliDataBean getMaoliData() {
            return maoliData;
        }

        public SaleDataBean getSaleData() {
            return saleData;
        }


        public static class HdrtimesDataBean  implements BaseGsonBean{

            /**
             * Under Gson, a key absent from the response leaves this int at 0 and the list below
             * null, so readers should check the list for null before iterating.
             */
            public int totalhdrtimes;
            public List<HdrtimesBean> hdrtimes;

            public int getTotalhdrtimes() {
                return totalhdrtimes;
            }

            public List<HdrtimesBean> getHdrtimes() {
                return hdrtimes;
            }

            public static class HdrtimesBean  implements BaseGsonBean{

                public String createTime;
                public int hdrtimes;

                public String getCreateTime() {
                    return createTime;
                }

                public int getHdrtimes() {
                    return hdrtimes;
                }
            }
        }

        public static class SaleDataBean  implements BaseGsonBean{
            /**
             * totalSale is kept as sent; nothing here checks it against the sum of the dateSale
             * prices.
             */
            public double totalSale;
            public List<DateSaleBean> dateSale;
            public double getTotalSale() {
                return totalSale;
            }
            public List<DateSaleBean> getDateSale() {
                return dateSale;
            }

            public static class DateSaleBean  implements BaseGsonBean{

                public String createTime;
                public double price;


                public String getCreateTime() {
                    return createTime;
                }

                public double getPrice() {
                    return price;
                }

            }
        }

        public static class MaoliDataBean  implements BaseGsonBean{

            public double totalMaoli;
            public List<DateMaoliBean> dateMaoli;

            public double getTotalMaoli() {
                return totalMaoli;
            }

            public List<DateMaoliBean> getDateMaoli() {
                return dateMaoli;
            }

            public static class DateMaoliBean  implements BaseGsonBean{

                public String createTime;
                public double maoli;

                public String getCreateTime() {
                    return createTime;
                }

                public double getMaoli() {
                    return maoli;
                }

            }
        }
    }

    public static class MetaBean  implements BaseGsonBean{

        /**
         * code carries the response status and message its text; the setters let a caller build or
         * alter a meta part by hand.
         */
        public int code;
        public String message;
        public int getCode() {
            return code;
        }
        public String getMessage() {
            return message;
        }
        public void setCode(int code) {
            this.code = code;
        }
        public void setMessage(String message) {
            this.message = message;
        }
    }
}
