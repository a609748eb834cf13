/*
 * Wraps a paged list of bill rows and makes the whole tree Parcelable. The outer object parcels
 * only its Data. Data parcels its row list and then the empty-list message, page and pages, and
 * each ListBean parcels its own fields. Every Parcel constructor reads values in the order its
 * writeToParcel wrote them. ListBean has the same fields as WaitApprovalBean's row, but the two
 * types are unrelated, so values must be copied across field by field.
 */
package cn.ixmetra.driver.bill.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ixmetra.driver.bean.base.BaseResult;

import java.util.List;

public class SuccessApprovalBean extends BaseResult<SuccessApprovalBean> implements Parcelable {

    /**
     * The only parcelled field. Values inherited from BaseResult are not written by writeToParcel,
     * so they are absent after unparcelling.
     */
    private Data data;

    /**
     * The only declared constructor, reached through CREATOR.
     */
    protected SuccessApprovalBean(Parcel in) {
        // Resolves Data through its class loader; a null data comes back as null.
        data = in.readParcelable(Data.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes Data's class name followed by its contents, which the constructor's
        // readParcelable depends on.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SuccessApprovalBean> CREATOR = new Creator<SuccessApprovalBean>() {
        @Override
        public SuccessApprovalBean createFromParcel(Parcel in) {
            return new SuccessApprovalBean(in);
        }

        @Override
        public SuccessApprovalBean[] newArray(int size) {
            return new SuccessApprovalBean[size];
        }
    };

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created and parcelled without an outer instance.
     */
    public static class Data implements Parcelable {

        private String empty_list_message;
        private int page;
        private int pages;
        private List<ListBean> list;

        /**
         * Reads the list first and then the message, page and pages, matching writeToParcel even
         * though the fields are declared in a different order.
         */
        protected Data(Parcel in) {
            // Pairs with writeTypedList through ListBean.CREATOR, and a null list stays null.
            list = in.createTypedArrayList(ListBean.CREATOR);
            empty_list_message = in.readString();
            page = in.readInt();
            pages = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Elements are written without class names, so every element must be a ListBean.
            dest.writeTypedList(list);
            dest.writeString(empty_list_message);
            dest.writeInt(page);
            dest.writeInt(pages);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public void setEmpty_list_message(String empty_list_message) {
            this.empty_list_message = empty_list_message;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        /**
         * Returns the stored list itself, which may be null.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * pages is an int that defaults to 0 when never set or parcelled as 0.
         */
        public int getPages() {
            return pages;
        }

        /**
         * Same fields as the WaitApprovalBean row, but Parcelable. The parcel carries seven values:
         * fee_id, total_money, car_number, begin_at, end_at, audit_status, remark, in that order.
         */
        public static class ListBean implements Parcelable {

            /**
             * The two ints default to 0 when unset; the other values are strings kept as received.
             */
            private int audit_status;
            private String begin_at;
            private String car_number;
            private String end_at;
            private int fee_id;
            private String total_money;
            private String remark;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * ListBean's only declared constructor, reached through CREATOR.
             */
            protected ListBean(Parcel in) {
                fee_id = in.readInt();
                total_money = in.readString();
                car_number = in.readString();
                begin_at = in.readString();
                end_at = in.readString();
                // Read as an int in the sixth position, matching writeInt in writeToParcel. A
                // change on one side alone shifts remark and every later row in the list.
                audit_status = in.readInt();
                remark = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(fee_id);
                dest.writeString(total_money);
                dest.writeString(car_number);
                dest.writeString(begin_at);
                dest.writeString(end_at);
                dest.writeInt(audit_status);
                dest.writeString(remark);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by Data's createTypedArrayList to rebuild each row.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public void setFee_id(int fee_id) {
                this.fee_id = fee_id;
            }

            public int getFee_id() {
                return fee_id;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setCar_number(String car_number) {
                this.car_number = car_number;
            }

            public String getCar_number() {
                return car_number;
            }

            public void setBegin_at(String begin_at) {
                this.begin_at = begin_at;
            }

            public String getBegin_at() {
                return begin_at;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            public String getEnd_at() {
                return end_at;
            }

            public void setAudit_status(int audit_status) {
                this.audit_status = audit_status;
            }

            /**
             * Returns the raw code; this class attaches no meaning to its values.
             */
            public int getAudit_status() {
                return audit_status;
            }
        }
    }

}
