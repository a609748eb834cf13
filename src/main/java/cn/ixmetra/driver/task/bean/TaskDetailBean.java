/*
 * Models one task-detail response as nested plain objects: an outer envelope with message, status
 * and status_code wraps a DataBean, which holds scalar order fields, two lists of per-route
 * entries and a ShuttleTravelsBean with its own list of TravelPathwayBean points. Every method is
 * a getter or setter that reads or writes exactly one field, with no validation, defaulting or
 * derived values, so whatever fills the object decides what the fields contain. Reference fields
 * start as null and int fields as 0 until set, so a caller cannot tell an unset int from a real
 * zero.
 */
package cn.ixmetra.driver.task.bean;

import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;

import java.util.List;

/**
 * Outer envelope; data is its only nested object and stays null until setData is called, so
 * callers must check it before reading any order field.
 */
public class TaskDetailBean {

    /**
     * message and status are free text; nothing here checks them against status_code, so the two
     * can disagree.
     */
    private String message;
    private String status;
    /**
     * status_code is a primitive int, so a response that never sets it reads as 0 rather than
     * signalling absence.
     */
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

    /**
     * Holds the detail payload; several ids sit side by side (order_id, order_car_id, user_id,
     * user_car_id, driver_fee_id, customer_yardman_id) as independent ints, each defaulting to 0
     * and none cross-checked against another.
     */
    public static class DataBean {

        /**
         * Coordinates are strings, not numbers; a caller that needs a double must parse them, e.g.
         * Double.parseDouble("121.5") gives 121.5, but the call fails on null or non-numeric text.
         */
        private String travel_from_lng;
        private String travel_from_lat;
        private String car_number;
        private String user_name;
        private String user_mobile;
        private int order_car_id;
        private int order_id;
        /**
         * can_fee stores any int the setter receives; this class defines no allowed values, so
         * what 0 or any other number means is decided by the code that reads it.
         */
        private int can_fee;
        private String travel_from_place;
        private String travel_content;
        /**
         * driver_status and driver_status_text are separate fields; setting one never updates the
         * other, so a caller that changes the code must also set the text to keep them in step.
         */
        private int driver_status;
        private String driver_status_text;
        /**
         * my_collection_money is held as text, so any arithmetic on it needs parsing first, and
         * its format is whatever was stored.
         */
        private String my_collection_money;
        /**
         * finished is a plain int with no named constants here; 0 is both its default and a
         * possible stored value.
         */
        private int finished;
        private String remark_to_driver;
        private String customer_yardman_name;
        private String customer_yardman_mobile;
        private int driver_fee_id;
        /**
         * btn_type is stored unchanged; no method in this class maps it to any behaviour.
         */
        private int btn_type;
        /**
         * travels and real_travels are independent lists of different element types; their lengths
         * and order are not tied together, and either may be null.
         */
        private List<TravelsBean> travels;
        private List<RealTravelsBean> real_travels;
        private int tour_driver_see; // 发送给司机对接人
        private int customer_driver_see; // 发送给司机的对接人

        /**
         * Times are strings, so ordering or comparing travel_begin_at, travel_end_at and finish_at
         * needs parsing; this class does no date handling.
         */
        private String travel_begin_at;
        private String finish_at;
        private String travel_end_at;
        private String order_num;
        /**
         * Nothing here ties started to finished; each is set on its own, so any combination of
         * values can be stored.
         */
        private int started;

        /**
         * order_type is an int with no link in this class to whether shuttle_travels is filled;
         * callers decide that pairing.
         */
        private int order_type;

        private ShuttleTravelsBean shuttle_travels;
        /**
         * travel_content_image is a single string, not a list, kept alongside the text in
         * travel_content.
         */
        private String travel_content_image;

        /**
         * Returns the stored ShuttleTravelsBean reference itself, so changes made through it show
         * up in this DataBean; it is null until setShuttle_travels is called.
         */
        public ShuttleTravelsBean getShuttle_travels() {
            return shuttle_travels;
        }

        public String getTravel_content_image() {
            return travel_content_image;
        }

        public void setTravel_content_image(String travel_content_image) {
            this.travel_content_image = travel_content_image;
        }

        public void setShuttle_travels(ShuttleTravelsBean shuttle_travels) {
            this.shuttle_travels = shuttle_travels;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }


        public int getStarted() {
            return started;
        }

        public void setStarted(int started) {
            this.started = started;
        }



        /**
         * user_id is declared among the methods; field placement does not change how getUser_id
         * reads it.
         */
        private int user_id;
        public String getTravel_from_lng() {
            return travel_from_lng;
        }

        public void setTravel_from_lng(String travel_from_lng) {
            this.travel_from_lng = travel_from_lng;
        }

        public String getTravel_from_lat() {
            return travel_from_lat;
        }

        public void setTravel_from_lat(String travel_from_lat) {
            this.travel_from_lat = travel_from_lat;
        }

        public int getTour_driver_see() {
            return tour_driver_see;
        }

        public void setTour_driver_see(int tour_driver_see) {
            this.tour_driver_see = tour_driver_see;
        }

        public int getCustomer_driver_see() {
            return customer_driver_see;
        }

        public void setCustomer_driver_see(int customer_driver_see) {
            this.customer_driver_see = customer_driver_see;
        }

        /**
         * These ids are ints, so an id that is never set shows as 0.
         */
        private int user_car_id;                //用户车ID
        private int customer_yardman_id;  //接车人ID
        private String tour_guide_name;//接车人
        private String tour_guide_mobile;//接车人电话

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

        public String getTravel_from_place() {
            return travel_from_place;
        }

        public void setTravel_from_place(String travel_from_place) {
            this.travel_from_place = travel_from_place;
        }

        public String getTravel_content() {
            return travel_content;
        }

        public void setTravel_content(String travel_content) {
            this.travel_content = travel_content;
        }

        public String getMy_collection_money() {
            return my_collection_money;
        }

        public void setMy_collection_money(String my_collection_money) {
            this.my_collection_money = my_collection_money;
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

        public String getTravel_begin_at() {
            return travel_begin_at;
        }

        public void setTravel_begin_at(String travel_begin_at) {
            this.travel_begin_at = travel_begin_at;
        }

        public String getFinish_at() {
            return finish_at;
        }

        public void setFinish_at(String finish_at) {
            this.finish_at = finish_at;
        }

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

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }


        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public int getCan_fee() {
            return can_fee;
        }

        public void setCan_fee(int can_fee) {
            this.can_fee = can_fee;
        }

        public String getDriver_status_text() {
            return driver_status_text;
        }

        public void setDriver_status_text(String driver_status_text) {
            this.driver_status_text = driver_status_text;
        }
        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public int getBtn_type() {
            return btn_type;
        }

        public void setBtn_type(int btn_type) {
            this.btn_type = btn_type;
        }

        /**
         * Hands back the live list, not a copy: adding or removing entries through the returned
         * list changes this bean's travels.
         */
        public List<TravelsBean> getTravels() {
            return travels;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list by the caller are
         * visible here; passing null clears travels.
         */
        public void setTravels(List<TravelsBean> travels) {
            this.travels = travels;
        }

        /**
         * Same as getTravels: the stored real_travels list is returned directly and may be null.
         */
        public List<RealTravelsBean> getReal_travels() {
            return real_travels;
        }

        public void setReal_travels(List<RealTravelsBean> real_travels) {
            this.real_travels = real_travels;
        }

        /**
         * Planned route entry pairing a person's name, mobile, image and score with a route id, a
         * car number and planned versus practical date and distance, each kept as its own field.
         */
        public static class TravelsBean {
            private String name;
            private String mobile;
            private String image;
            /**
             * score is text rather than a number, so sorting or averaging scores requires parsing
             * each value.
             */
            private String score;
            private int travel_id; //路线ID
            private String travel_at; //出车日期
            private String car_number;
            private String practical_km; //实际公里
            private String practical_travel_at;//实际出车日期
            private String travel_content; //出车内容

            public int getTravel_id() {
                return travel_id;
            }

            public void setTravel_id(int travel_id) {
                this.travel_id = travel_id;
            }

            public String getTravel_at() {
                return travel_at;
            }

            public void setTravel_at(String travel_at) {
                this.travel_at = travel_at;
            }

            /**
             * practical_km comes back exactly as stored; being a string, "12.5" must be parsed
             * before distances can be added.
             */
            public String getPractical_km() {
                return practical_km;
            }

            public void setPractical_km(String practical_km) {
                this.practical_km = practical_km;
            }

            public String getPractical_travel_at() {
                return practical_travel_at;
            }

            public void setPractical_travel_at(String practical_travel_at) {
                this.practical_travel_at = practical_travel_at;
            }

            public String getTravel_content() {
                return travel_content;
            }

            public void setTravel_content(String travel_content) {
                this.travel_content = travel_content;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getCar_number() {
                return car_number;
            }

            public void setCar_number(String car_number) {
                this.car_number = car_number;
            }
        }

        /**
         * Route entry that records a start and an end reading instead of one distance, plus custom
         * fields; it shares field names with TravelsBean but is a separate type, so neither can be
         * passed where the other is expected.
         */
        public static class RealTravelsBean {
            private int travel_id; //路线ID
            private String travel_at; //出车日期
            private String start_km; //开始公里
            private String end_km; //结束公里
            private String practical_travel_at;//实际出车日期
            private String travel_content; //出车内容
            private String name;
            private String mobile;
            private String car_number;
            //自定义字段
            private List<CustomFeildListBean.DataBean.ListBean> definable_fields;

            /**
             * Returns the stored list of custom-field entries directly; it is null until
             * setDefinable_fields is called, so iterate only after a null check.
             */
            public List<CustomFeildListBean.DataBean.ListBean> getDefinable_fields() {
                return definable_fields;
            }

            public void setDefinable_fields(List<CustomFeildListBean.DataBean.ListBean> definable_fields) {
                this.definable_fields = definable_fields;
            }

            public int getTravel_id() {
                return travel_id;
            }

            public void setTravel_id(int travel_id) {
                this.travel_id = travel_id;
            }

            public String getTravel_at() {
                return travel_at;
            }

            public void setTravel_at(String travel_at) {
                this.travel_at = travel_at;
            }

            /**
             * No distance is stored here; a caller derives it from the two strings, e.g. start_km
             * "1200" and end_km "1350" parse to 1200 and 1350, giving 150.
             */
            public String getStart_km() {
                return start_km;
            }

            public void setStart_km(String start_km) {
                this.start_km = start_km;
            }

            public String getEnd_km() {
                return end_km;
            }

            public void setEnd_km(String end_km) {
                this.end_km = end_km;
            }

            public String getPractical_travel_at() {
                return practical_travel_at;
            }

            public void setPractical_travel_at(String practical_travel_at) {
                this.practical_travel_at = practical_travel_at;
            }

            public String getTravel_content() {
                return travel_content;
            }

            public void setTravel_content(String travel_content) {
                this.travel_content = travel_content;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getCar_number() {
                return car_number;
            }

            public void setCar_number(String car_number) {
                this.car_number = car_number;
            }
        }

        /**
         * 包车
         */
        public static class ShuttleTravelsBean {

            /**
             * id is this shuttle record's own int, separate from the order ids of the enclosing
             * DataBean, and defaults to 0 when unset.
             */
            private int id;
            /**
             * shuttle_type is text, so comparisons against it must be string comparisons; no
             * allowed values are declared here.
             */
            private String shuttle_type;
            private String travel_from_place;
            /**
             * Both ends store coordinates as strings, like the enclosing DataBean, so using them
             * as numbers needs the same parsing.
             */
            private String travel_from_lng;
            private String travel_from_lat;
            private String travel_to_place;
            private String travel_to_lng;
            private String travel_to_lat;
            /**
             * travel_pathway keeps TravelPathwayBean entries in the list's own order; this class
             * neither sorts nor removes duplicates.
             */
            private List<TravelPathwayBean> travel_pathway;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getShuttle_type() {
                return shuttle_type;
            }

            public void setShuttle_type(String shuttle_type) {
                this.shuttle_type = shuttle_type;
            }

            public String getTravel_from_lat() {
                return travel_from_lat;
            }

            public void setTravel_from_lat(String travel_from_lat) {
                this.travel_from_lat = travel_from_lat;
            }

            public String getTravel_from_lng() {
                return travel_from_lng;
            }

            public void setTravel_from_lng(String travel_from_lng) {
                this.travel_from_lng = travel_from_lng;
            }

            public String getTravel_from_place() {
                return travel_from_place;
            }

            public void setTravel_from_place(String travel_from_place) {
                this.travel_from_place = travel_from_place;
            }

            public String getTravel_to_lat() {
                return travel_to_lat;
            }

            public void setTravel_to_lat(String travel_to_lat) {
                this.travel_to_lat = travel_to_lat;
            }

            public String getTravel_to_lng() {
                return travel_to_lng;
            }

            public void setTravel_to_lng(String travel_to_lng) {
                this.travel_to_lng = travel_to_lng;
            }

            public String getTravel_to_place() {
                return travel_to_place;
            }

            public void setTravel_to_place(String travel_to_place) {
                this.travel_to_place = travel_to_place;
            }

            public List<TravelPathwayBean> getTravel_pathway() {
                return travel_pathway;
            }

            public void setTravel_pathway(List<TravelPathwayBean> travel_pathway) {
                this.travel_pathway = travel_pathway;
            }

            /**
             * One point of the pathway, reusing the travel_from_* names for its own place and
             * coordinates, plus an int type that nothing here interprets.
             */
            public static class TravelPathwayBean {
                private int id;
                private String travel_from_place;
                private String travel_from_lng;
                private String travel_from_lat;
                private int type;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTravel_from_lat() {
                    return travel_from_lat;
                }

                public void setTravel_from_lat(String travel_from_lat) {
                    this.travel_from_lat = travel_from_lat;
                }

                public String getTravel_from_lng() {
                    return travel_from_lng;
                }

                public void setTravel_from_lng(String travel_from_lng) {
                    this.travel_from_lng = travel_from_lng;
                }

                public String getTravel_from_place() {
                    return travel_from_place;
                }

                public void setTravel_from_place(String travel_from_place) {
                    this.travel_from_place = travel_from_place;
                }
            }
        }
    }
}
