/*
 * Reply bean for a single car's detail, with read-only getters over the data object inside the
 * BaseResult envelope.
 */
package cn.ixmetra.driver.car.bean;

import cn.ixmetra.driver.bean.base.BaseResult;

/**
 * One car; the three next_*_at values are dates "yyyy-MM-dd" ("" when unset).
 */
public class CarDetailBean extends BaseResult<CarDetailBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String car_type;
        private String car_number;
        private int seat_num;
        /**
         * Holds a calendar date here, whereas the same field in CarListBean holds a count of days,
         * so the two cannot be parsed alike.
         */
        private String next_annual_audit_at;
        private String next_maintain_at;
        private String next_insurance_at;
        /**
         * Mileage arrives as text, not as a number.
         */
        private String run_km;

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
