/*
 * Holds one bill's detail response: a message, a status text and a status code around a DataBean.
 * The DataBean carries order and car ids, a time span, per-category amounts as strings, the audit
 * state and remark, images, creation and audit times, and custom fields. Both levels are
 * Parcelable so the object can travel in an Intent or Bundle. Each writeToParcel writes its values
 * in a fixed sequence that the matching Parcel constructor reads back in that sequence, and the
 * outer object nests DataBean through writeParcelable and readParcelable. The getters and setters
 * only store and return values.
 */
package cn.ixmetra.driver.bill.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;

import java.util.List;

/**
 * @function 账单详情Bean
 */
public class MoneyDetailBean implements Parcelable {

    /**
     * Declaration order here differs from the parcel order, which is status, status_code, message,
     * data.
     */
    private String message;
    private String status;
    private int status_code;
    private DataBean data;

    /**
     * The outer class's only declared constructor, reached through CREATOR. It reads exactly the
     * four values writeToParcel wrote, and reordering one side without the other puts strings into
     * the wrong fields and misreads the int.
     */
    protected MoneyDetailBean(Parcel in) {
        status = in.readString();
        status_code = in.readInt();
        message = in.readString();
        // readParcelable first reads the class name that writeParcelable stored, then builds the
        // object with DataBean's CREATOR; the class loader is passed so that name can be resolved.
        // A null data is written as a null marker and reads back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeInt(status_code);
        dest.writeString(message);
        dest.writeParcelable(data, flags);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel and Intent to rebuild instances. newArray supports arrays of this type.
     */
    public static final Creator<MoneyDetailBean> CREATOR = new Creator<MoneyDetailBean>() {
        @Override
        public MoneyDetailBean createFromParcel(Parcel in) {
            return new MoneyDetailBean(in);
        }

        @Override
        public MoneyDetailBean[] newArray(int size) {
            return new MoneyDetailBean[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * An int kept beside the string status. This class gives neither of them a meaning.
     */
    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created and parcelled without an outer instance.
     */
    public static class DataBean implements Parcelable {

        private String audit_at;
        /**
         * The int ids default to 0 when never set and are parcelled with writeInt.
         */
        private int saas_order_id;
        private int saas_order_car_id;
        private String begin_at;//发生时间
        private String end_at;
        private int saas_car_id;
        private String car_number;
        /**
         * All amounts stay strings as received. Any sum or formatting must parse them first, and a
         * null amount stays null through the parcel.
         */
        private String park_money;//停车费
        private String toll_money;//路桥费
        private String oil_money;//加油费
        private String current_km;//当前公里数
        private String meal_money;//餐费
        private String hotel_money;//住宿费
        private String water_money;//过水费
        private String maintain_money;//维修费
        private String repair_money;//修理费
        private String other_money;//其他
        private String total_money;//总额
        private String remark;//描述
        /**
         * An int code that is 0 when absent.
         */
        private int audit_status;//状态
        private String audit_remark;//审核驳回理由
        private int fee_id;
        /**
         * May be null. writeStringList and createStringArrayList keep null as null and otherwise
         * rebuild a new ArrayList on the reading side.
         */
        private List<String> images;//图片
        private String created_at;//创建时间
        private String driver_salary;//司机工资
        private String washing_money;//洗车费

        public String getDriver_salary() {
            return driver_salary;
        }

        public void setDriver_salary(String driver_salary) {
            this.driver_salary = driver_salary;
        }

        public String getWashing_money() {
            return washing_money;
        }

        public void setWashing_money(String washing_money) {
            this.washing_money = washing_money;
        }

        /**
         * This getter and setter sit above the field they use, which is declared further down with
         * the custom fields list.
         */
        public List<CustomFeildListBean.DataBean.ListBean> getDefinable_fields() {
            return definable_fields;
        }

        public void setDefinable_fields(List<CustomFeildListBean.DataBean.ListBean> definable_fields) {
            this.definable_fields = definable_fields;
        }

        /**
         * Elements must be CustomFeildListBean.DataBean.ListBean. The typed list is written
         * without class names and read back with that type's CREATOR.
         */
        private List<CustomFeildListBean.DataBean.ListBean> definable_fields;//自定义字段列表

        public String getAudit_at() {
            return audit_at;
        }

        public void setAudit_at(String audit_at) {
            this.audit_at = audit_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getSaas_order_id() {
            return saas_order_id;
        }

        public void setSaas_order_id(int saas_order_id) {
            this.saas_order_id = saas_order_id;
        }

        public int getSaas_order_car_id() {
            return saas_order_car_id;
        }

        public void setSaas_order_car_id(int saas_order_car_id) {
            this.saas_order_car_id = saas_order_car_id;
        }

        public String getBegin_at() {
            return begin_at;
        }

        public void setBegin_at(String begin_at) {
            this.begin_at = begin_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public int getSaas_car_id() {
            return saas_car_id;
        }

        public void setSaas_car_id(int saas_car_id) {
            this.saas_car_id = saas_car_id;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getPark_money() {
            return park_money;
        }

        public void setPark_money(String park_money) {
            this.park_money = park_money;
        }

        public String getToll_money() {
            return toll_money;
        }

        public void setToll_money(String toll_money) {
            this.toll_money = toll_money;
        }

        public String getOil_money() {
            return oil_money;
        }

        public void setOil_money(String oil_money) {
            this.oil_money = oil_money;
        }

        public String getCurrent_km() {
            return current_km;
        }

        public void setCurrent_km(String current_km) {
            this.current_km = current_km;
        }

        public String getMeal_money() {
            return meal_money;
        }

        public void setMeal_money(String meal_money) {
            this.meal_money = meal_money;
        }

        public String getHotel_money() {
            return hotel_money;
        }

        public void setHotel_money(String hotel_money) {
            this.hotel_money = hotel_money;
        }

        public String getWater_money() {
            return water_money;
        }

        public void setWater_money(String water_money) {
            this.water_money = water_money;
        }

        public String getMaintain_money() {
            return maintain_money;
        }

        public void setMaintain_money(String maintain_money) {
            this.maintain_money = maintain_money;
        }

        public String getRepair_money() {
            return repair_money;
        }

        public void setRepair_money(String repair_money) {
            this.repair_money = repair_money;
        }

        public String getOther_money() {
            return other_money;
        }

        public void setOther_money(String other_money) {
            this.other_money = other_money;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        public String getAudit_remark() {
            return audit_remark;
        }

        public void setAudit_remark(String audit_remark) {
            this.audit_remark = audit_remark;
        }

        public int getFee_id() {
            return fee_id;
        }

        public void setFee_id(int fee_id) {
            this.fee_id = fee_id;
        }

        /**
         * Returns the stored list itself, so a caller's changes to it show up in this bean.
         */
        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 27 values. This sequence, not the field declaration order, is the parcel layout;
         * for example, audit_at and created_at are declared first but written after audit_remark.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.saas_order_id);
            dest.writeInt(this.saas_order_car_id);
            dest.writeString(this.begin_at);
            dest.writeString(this.end_at);
            dest.writeInt(this.saas_car_id);
            dest.writeString(this.car_number);
            dest.writeString(this.park_money);
            dest.writeString(this.toll_money);
            dest.writeString(this.oil_money);
            dest.writeString(this.current_km);
            dest.writeString(this.meal_money);
            dest.writeString(this.hotel_money);
            dest.writeString(this.water_money);
            dest.writeString(this.maintain_money);
            dest.writeString(this.repair_money);
            dest.writeString(this.other_money);
            dest.writeString(this.total_money);
            dest.writeString(this.remark);
            dest.writeInt(this.audit_status);
            dest.writeString(this.audit_remark);
            dest.writeString(this.audit_at);
            dest.writeString(this.created_at);
            dest.writeInt(this.fee_id);
            dest.writeStringList(this.images);
            // washing_money, driver_salary and the custom fields come last, after images, and the
            // Parcel constructor reads them in the same place.
            dest.writeString(this.washing_money);
            dest.writeString(this.driver_salary);
            // writeTypedList writes a count, or -1 for null, and then each element's own
            // writeToParcel output.
            dest.writeTypedList(this.definable_fields);
        }

        /**
         * Lets code build an empty DataBean outside the parcel path, with every int at 0 and every
         * reference null.
         */
        public DataBean() {
        }

        /**
         * Mirrors writeToParcel value for value. A new field needs a write and a read at the same
         * position on both sides.
         */
        protected DataBean(Parcel in) {
            this.saas_order_id = in.readInt();
            this.saas_order_car_id = in.readInt();
            this.begin_at = in.readString();
            this.end_at = in.readString();
            this.saas_car_id = in.readInt();
            this.car_number = in.readString();
            this.park_money = in.readString();
            this.toll_money = in.readString();
            this.oil_money = in.readString();
            this.current_km = in.readString();
            this.meal_money = in.readString();
            this.hotel_money = in.readString();
            this.water_money = in.readString();
            this.maintain_money = in.readString();
            this.repair_money = in.readString();
            this.other_money = in.readString();
            this.total_money = in.readString();
            this.remark = in.readString();
            // This readInt pairs with writeInt(audit_status). Reading it with readString would
            // shift every later value.
            this.audit_status = in.readInt();
            this.audit_remark = in.readString();
            this.audit_at = in.readString();
            this.created_at = in.readString();
            this.fee_id = in.readInt();
            this.images = in.createStringArrayList();
            this.washing_money = in.readString();
            this.driver_salary = in.readString();
            // Uses the element type's CREATOR to match the writeTypedList call, and a written null
            // comes back as null.
            this.definable_fields = in.createTypedArrayList(CustomFeildListBean.DataBean.ListBean.CREATOR);
        }

        /**
         * Used by readParcelable in the outer class and by any code that reads a DataBean from a
         * Parcel.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
