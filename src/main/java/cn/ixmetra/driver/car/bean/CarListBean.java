/*
 * Reply bean for one page of the car list. Inside the envelope, a data object carries a page
 * count, a message string and the rows, and each row is a car with its id.
 */
package cn.ixmetra.driver.car.bean;

import java.util.List;

import cn.ixmetra.driver.bean.base.BaseResult;

/**
 * One page of the driver's cars. In the list the three next_*_at values are the days left until
 * that date ("" when unset).
 */
public class CarListBean extends BaseResult<CarListBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        private String empty_list_message;
        /**
         * Has no initial value, so it stays null unless the reply supplies it; check before
         * iterating.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has the same fields as CarDetailBean.DataBean plus car_id, but here the next_*_at values
         * hold days left instead of dates.
         */
        public static class ListBean {
            /**
             * The row's numeric key; car number and type are display text.
             */
            private int car_id;
            private String car_type;
            private String car_number;
            private int seat_num;
            /**
             * A count such as "15" rather than a yyyy-MM-dd date, and "" when unset, so check for
             * empty before reading it as an integer.
             */
            private String next_annual_audit_at;
            private String next_maintain_at;
            private String next_insurance_at;
            /**
             * Text, as in the detail bean.
             */
            private String run_km;

            public int getCar_id() {
                return car_id;
            }

            public String getCar_type() {
                return car_type;
            }

            public String getCar_number() {
                return car_number;
            }

            public int getSeat_num() {
                return seat_num;
            }

            public String getNext_annual_audit_at() {
                return next_annual_audit_at;
            }

            public String getNext_maintain_at() {
                return next_maintain_at;
            }

            public String getNext_insurance_at() {
                return next_insurance_at;
            }

            public String getRun_km() {
                return run_km;
            }
        }
    }
}
