/*
 * Holds the paged list that WaiteApprovalAdapter shows. Data carries the page, the total page
 * count, an empty-list message and ListBean rows, each with fee id, total money, car number, start
 * and end time, audit status and remark. Only accessors are defined here, with no parcelling.
 */
package cn.ixmetra.driver.bill.bean;

import cn.ixmetra.driver.bean.base.BaseResult;

import java.util.List;

public class WaitApprovalBean extends BaseResult<WaitApprovalBean>{

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one directly needs an enclosing WaitApprovalBean
     * (outer.new Data()), and ListBean likewise needs a Data instance.
     */
    public class Data {

        private String empty_list_message;
        private int page;
        private int pages;
        /**
         * May be null. These rows are the ones the adapter binds.
         */
        private List<ListBean> list;

        public void setEmpty_list_message(String empty_list_message) {
            this.empty_list_message = empty_list_message;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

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

        public int getPages() {
            return pages;
        }

        public class ListBean {

            /**
             * The adapter shows 0 as pending, 1 as approved, and any other value as rejected.
             */
            private int audit_status;
            private String begin_at;
            /**
             * When this is null or empty, the adapter shows the remark in its place.
             */
            private String car_number;
            /**
             * When this is null or empty, the adapter hides the end time and its separator line.
             */
            private String end_at;
            /**
             * The adapter sends this int as the String extra "fee_id" when it opens the detail
             * screen.
             */
            private int fee_id;
            private String total_money;
            private String remark;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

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

            public int getAudit_status() {
                return audit_status;
            }
        }
    }
}
