/*
 * Models a paged task-list response: an envelope of message, status and status_code around a
 * DataBean carrying the current page and page count, a NumbersBean of per-state counters, a
 * message for an empty list, and a list of ListBean rows. Each row repeats many field names of
 * TaskDetailBean.DataBean in a smaller set, but as an unrelated type, so a field added to one is
 * not present in the other. All methods are one-field getters and setters; lists are returned and
 * stored by reference, references default to null and ints to 0.
 */
package cn.ixmetra.driver.task.bean;

import java.util.List;

/**
 * Outer envelope; getData returns null until setData runs, so row access must guard against it.
 */
public class TaskListBean {

    private String message;
    private String status;
    private int status_code;
    private DataBean data;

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

    public static class DataBean {
        /**
         * empty_list_message is kept apart from list; nothing here checks that the list is
         * actually empty when the message is set.
         */
        private String empty_list_message;
        /**
         * page and pages are independent ints with no bounds check, so page can exceed pages; a
         * caller deciding whether more remain compares them itself, e.g. page 2 of pages 3 leaves
         * one more.
         */
        private int page;
        private int pages;
        /**
         * numbers holds per-state totals while list holds only this page's rows, so the counts and
         * the list length need not match.
         */
        private NumbersBean numbers;
        private List<ListBean> list;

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

        public NumbersBean getNumbers() {
            return numbers;
        }

        public void setNumbers(NumbersBean numbers) {
            this.numbers = numbers;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public void setEmpty_list_message(String empty_list_message) {
            this.empty_list_message = empty_list_message;
        }

        /**
         * Returns the live row list; changes made through it alter this DataBean, and it is null
         * until setList is called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Three counters, each an int defaulting to 0; there is no total field, so a total is
         * their sum, e.g. 3 + 5 + 2 = 10.
         */
        public static class NumbersBean {
            /**
             * waiting : 0
             * working : 21
             * finish : 1
             */
            private int waiting;
            private int working;
            private int finish;

            public int getWaiting() {
                return waiting;
            }

            public void setWaiting(int waiting) {
                this.waiting = waiting;
            }

            public int getWorking() {
                return working;
            }

            public void setWorking(int working) {
                this.working = working;
            }

            public int getFinish() {
                return finish;
            }

            public void setFinish(int finish) {
                this.finish = finish;
            }
        }

        /**
         * One list row; fields and accessors are interleaved, and some getters appear above the
         * field they read, which Java allows because fields belong to the whole class.
         */
        public static class ListBean {
            private int order_car_id;
            private int order_id;
            private int user_car_id;
            private String car_number;
            private int driver_fee_id;
            private int driver_status;
            private String travel_begin_at;
            private String travel_from_place;
            private String travel_content;
            private String my_collection_money;
            private int finished;
            private int can_fee;
            private int customer_driver_see;
            private int tour_driver_see;
            /**
             * started, finished, can_fee and btn_type are ints with no named constants here, so
             * their meaning comes from the code that reads them.
             */
            private int started;

            public int getStarted() {
                return started;
            }

            public void setStarted(int started) {
                this.started = started;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_mobile() {
                return user_mobile;
            }

            public void setUser_mobile(String user_mobile) {
                this.user_mobile = user_mobile;
            }

            /**
             * user_name and user_mobile are declared after their getters; they still start as null
             * like the other strings.
             */
            private String user_name;
            private String user_mobile;

            public int getCustomer_driver_see() {
                return customer_driver_see;
            }

            public void setCustomer_driver_see(int customer_driver_see) {
                this.customer_driver_see = customer_driver_see;
            }

            public int getTour_driver_see() {
                return tour_driver_see;
            }

            public void setTour_driver_see(int tour_driver_see) {
                this.tour_driver_see = tour_driver_see;
            }

            /**
             * remark_to_driver is a plain string with no length or content check.
             */
            private String remark_to_driver;

            private int btn_type;
            /**
             * travel_begin_at_value and travel_end_at_value sit beside travel_begin_at and
             * travel_end_at; each of the four has its own setter and none is derived from another.
             */
            private String travel_begin_at_value;
            private String travel_end_at_value;
            private String customer_yardman_name;

            public String getTravel_content() {
                return travel_content;
            }
            public String getMy_collection_money() {
                return my_collection_money;
            }

            public void setMy_collection_money(String my_collection_money) {
                this.my_collection_money = my_collection_money;
            }

            public void setTravel_content(String travel_content) {
                this.travel_content = travel_content;
            }

            public String getTravel_begin_at() {
                return travel_begin_at;
            }

            public void setTravel_begin_at(String travel_begin_at) {
                this.travel_begin_at = travel_begin_at;
            }

            private String travel_end_at;

            public String getTravel_end_at() {
                return travel_end_at;
            }

            public void setTravel_end_at(String travel_end_at) {
                this.travel_end_at = travel_end_at;
            }
            public int getOrder_car_id() {
                return order_car_id;
            }

            public void setOrder_car_id(int order_car_id) {
                this.order_car_id = order_car_id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public int getCustomer_yardman_id() {
                return customer_yardman_id;
            }

            public void setCustomer_yardman_id(int customer_yardman_id) {
                this.customer_yardman_id = customer_yardman_id;
            }

            public String getTour_guide_name() {
                return tour_guide_name;
            }

            public void setTour_guide_name(String tour_guide_name) {
                this.tour_guide_name = tour_guide_name;
            }

            public String getTour_guide_mobile() {
                return tour_guide_mobile;
            }

            public void setTour_guide_mobile(String tour_guide_mobile) {
                this.tour_guide_mobile = tour_guide_mobile;
            }

            /**
             * These three share names with fields of TaskDetailBean.DataBean; a value set here is
             * not reflected in any detail object.
             */
            private int customer_yardman_id;  //接车人ID
            private String tour_guide_name;//接车人
            private String tour_guide_mobile;//接车人电话

            public String getTravel_from_place() {
                return travel_from_place;
            }

            public void setTravel_from_place(String travel_from_place) {
                this.travel_from_place = travel_from_place;
            }

            public String getCustomer_yardman_name() {
                return customer_yardman_name;
            }

            public void setCustomer_yardman_name(String customer_yardman_name) {
                this.customer_yardman_name = customer_yardman_name;
            }

            public String getCustomer_yardman_mobile() {
                return customer_yardman_mobile;
            }

            public void setCustomer_yardman_mobile(String customer_yardman_mobile) {
                this.customer_yardman_mobile = customer_yardman_mobile;
            }

            /**
             * customer_yardman_mobile is declared after its accessors yet has the same null
             * default as the other strings.
             */
            private String customer_yardman_mobile;

            public int getUser_car_id() {
                return user_car_id;
            }

            public void setUser_car_id(int user_car_id) {
                this.user_car_id = user_car_id;
            }

            public int getDriver_fee_id() {
                return driver_fee_id;
            }

            public void setDriver_fee_id(int driver_fee_id) {
                this.driver_fee_id = driver_fee_id;
            }

            public String getRemark_to_driver() {
                return remark_to_driver;
            }

            public void setRemark_to_driver(String remark_to_driver) {
                this.remark_to_driver = remark_to_driver;
            }

            public int getDriver_status() {
                return driver_status;
            }

            public void setDriver_status(int driver_status) {
                this.driver_status = driver_status;
            }

            public String getTravel_begin_at_value() {
                return travel_begin_at_value;
            }

            public void setTravel_begin_at_value(String travel_begin_at_value) {
                this.travel_begin_at_value = travel_begin_at_value;
            }

            public String getTravel_end_at_value() {
                return travel_end_at_value;
            }

            public void setTravel_end_at_value(String travel_end_at_value) {
                this.travel_end_at_value = travel_end_at_value;
            }
            public String getCar_number() {
                return car_number;
            }

            public void setCar_number(String car_number) {
                this.car_number = car_number;
            }

            public int getBtn_type() {
                return btn_type;
            }

            public void setBtn_type(int btn_type) {
                this.btn_type = btn_type;
            }

            public int getFinished() {
                return finished;
            }

            public void setFinished(int finished) {
                this.finished = finished;
            }

            public int getCan_fee() {
                return can_fee;
            }

            public void setCan_fee(int can_fee) {
                this.can_fee = can_fee;
            }
        }
    }
}
