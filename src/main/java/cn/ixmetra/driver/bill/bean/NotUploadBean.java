/*
 * Models a paged response. A DataBean holds the current page, the total page count, an empty-list
 * message and a list of rows. Each row gives order, car and order-car ids, customer and guide
 * names and phone numbers, a start place, a travel start and end, a driver remark and a can_fee
 * flag. The class extends BaseResult parameterised with itself and, unlike SuccessApprovalBean, is
 * not Parcelable; its values enter only through setters or whatever fills the fields.
 */
package cn.ixmetra.driver.bill.bean;

import cn.ixmetra.driver.bean.base.BaseResult;

import java.util.List;

/**
 * @function 获取未上传账单
 */

public class NotUploadBean extends BaseResult<NotUploadBean> {

    /**
     * Null until set, so a caller reading getData().getList() must check both levels.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer instance.
     */
    public static class DataBean {

        /**
         * Stored as received; nothing here checks it against whether the list is empty.
         */
        private String empty_list_message;
        /**
         * page and pages are plain ints that default to 0. This class stores them as given and
         * does not check one against the other.
         */
        private int page;
        private int pages;
        private List<ListBean> list;

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public void setEmpty_list_message(String empty_list_message) {
            this.empty_list_message = empty_list_message;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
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

        /**
         * One entry per row of the list, holding the values listed in the overview.
         */
        public static class ListBean {

            private String car_number;
            private String customer_mobile;
            private String customer_name;
            private String remark_to_driver;
            /**
             * The three ids are independent ints, each 0 when absent.
             */
            private int saas_car_id;
            private int saas_order_car_id;
            private int saas_order_id;
            private String tour_guide_mobile;
            private String tour_guide_name;
            /**
             * Travel times are kept as the strings received, not parsed into dates.
             */
            private String travel_begin_at;
            private String travel_end_at;
            private String travel_from_place;
            /**
             * An int flag that this class gives no meaning to; it is 0 when absent.
             */
            private int can_fee;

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

            public String getCar_number() {
                return car_number;
            }

            public void setCar_number(String car_number) {
                this.car_number = car_number;
            }

            public String getTour_guide_mobile() {
                return tour_guide_mobile;
            }

            public void setTour_guide_mobile(String tour_guide_mobile) {
                this.tour_guide_mobile = tour_guide_mobile;
            }

            public String getTour_guide_name() {
                return tour_guide_name;
            }

            public void setTour_guide_name(String tour_guide_name) {
                this.tour_guide_name = tour_guide_name;
            }

            public String getRemark_to_driver() {
                return remark_to_driver;
            }

            public void setRemark_to_driver(String remark_to_driver) {
                this.remark_to_driver = remark_to_driver;
            }

            public String getTravel_from_place() {
                return travel_from_place;
            }

            public void setTravel_from_place(String travel_from_place) {
                this.travel_from_place = travel_from_place;
            }

            public String getTravel_begin_at() {
                return travel_begin_at;
            }

            public void setTravel_begin_at(String travel_begin_at) {
                this.travel_begin_at = travel_begin_at;
            }

            public String getTravel_end_at() {
                return travel_end_at;
            }

            public void setTravel_end_at(String travel_end_at) {
                this.travel_end_at = travel_end_at;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public void setCustomer_name(String customer_name) {
                this.customer_name = customer_name;
            }

            public String getCustomer_mobile() {
                return customer_mobile;
            }

            public void setCustomer_mobile(String customer_mobile) {
                this.customer_mobile = customer_mobile;
            }

            public int getSaas_car_id() {
                return saas_car_id;
            }

            public void setSaas_car_id(int saas_car_id) {
                this.saas_car_id = saas_car_id;
            }

            /**
             * Returns the raw value and leaves its meaning to the caller.
             */
            public int getCan_fee() {
                return can_fee;
            }

            public void setCan_fee(int can_fee) {
                this.can_fee = can_fee;
            }
        }
    }
}
