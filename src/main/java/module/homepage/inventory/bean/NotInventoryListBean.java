/*
 * Gson-mapped response for the list of inventory items not yet counted. It holds meta with a code
 * and a message, and a list of items, each with product details and a nested list of pici batches.
 * Items and batches implement Parcelable so they can travel in a Bundle or an Intent. Each class
 * writes its fields in a fixed order and reads them back in the same order in its Parcel
 * constructor. The nested adapter reads code, isStock and checkqty through the getters.
 */
package module.homepage.inventory.bean;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseGsonBean;

import java.util.ArrayList;
import java.util.List;

public class NotInventoryListBean implements BaseGsonBean {

    public MetaBean meta;
    /**
     * Null when the JSON has no data field.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class MetaBean implements BaseGsonBean {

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

    /**
     * The no-argument constructor lets an item be created without a Parcel.
     */
    public static class DataBean implements BaseGsonBean, Parcelable {

        public String producer;
        public String warespec;
        public String price;
        public String fileno;
        public String name;
        public String wareunit;

        /**
         * The batches of this item. writeToParcel writes them with writeList, and the Parcel
         * constructor rebuilds them into a new ArrayList.
         */
        public List<PiciBean> pici;

        public String getFileno() {
            return fileno;
        }

        public String getName() {
            return name;
        }

        public List<PiciBean> getPici() {
            return pici;
        }

        public String getPrice() {
            return price;
        }

        public String getProducer() {
            return producer;
        }

        public String getWarespec() {
            return warespec;
        }

        public String getWareunit() {
            return wareunit;
        }

        public static class PiciBean implements BaseGsonBean, Parcelable {
            /**
             * Parcel order is code, id, isStock, checkqty. writeToParcel and the Parcel
             * constructor must keep this same order, or values land in the wrong fields.
             */
            public String code;
            public int id;
            public String isStock;
            public String checkqty;

            /**
             * Reads the fields in exactly the order writeToParcel writes them.
             */
            public PiciBean(Parcel in) {
                code = in.readString();
                id = in.readInt();
                isStock = in.readString();
                checkqty = in.readString();
            }

            /**
             * Parcelable requires this CREATOR to rebuild batches from a Parcel, including when
             * readList restores the pici list.
             */
            public static final Creator<PiciBean> CREATOR = new Creator<PiciBean>() {
                @Override
                public PiciBean createFromParcel(Parcel in) {
                    return new PiciBean(in);
                }

                @Override
                public PiciBean[] newArray(int size) {
                    return new PiciBean[size];
                }
            };

            public String getCheckqty() {
                return checkqty;
            }

            public String getCode() {
                return code;
            }

            public int getId() {
                return id;
            }

            public String getIsStock() {
                return isStock;
            }

            @Override
            public int describeContents() {
                // 0 means no file descriptors are among the parceled contents.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(code);
                dest.writeInt(id);
                dest.writeString(isStock);
                dest.writeString(checkqty);
            }
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is six strings, then the pici list. DataBean(Parcel) reads them back in
            // exactly this order.
            dest.writeString(producer);
            dest.writeString(warespec);
            dest.writeString(price);
            dest.writeString(fileno);
            dest.writeString(name);
            dest.writeString(wareunit);
            // A null pici is written as a marker and comes back as an empty list, not as null.
            dest.writeList(pici);
        }

        public DataBean(Parcel in) {
            producer = in.readString();
            warespec = in.readString();
            price = in.readString();
            fileno = in.readString();
            name = in.readString();
            wareunit = in.readString();
            pici = new ArrayList<>();
            // PiciBean's class loader lets readList resolve the batch class written with each
            // element.
            in.readList(pici, PiciBean.class.getClassLoader());
        }

        /**
         * Parcelable requires this CREATOR to rebuild items from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
