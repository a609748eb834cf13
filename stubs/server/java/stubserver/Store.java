/*
 * Stand-in of the app's REST server: the in-memory state, seeded from seed.json on the class path.
 * In the seed, "{today}", "{today+N}", "{today-N}" become dates (yyyy-MM-dd) relative to the day
 * the server starts, and "{files}" becomes the server's file URL prefix.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    public static class Company {
        public int id;
        public String title = "";
    }

    public static class Driver {
        public int id, company_id;
        public String mobile = "", name = "", jpush_id = "";
    }

    /** Dates are "yyyy-MM-dd" or "" when unset. */
    public static class Car {
        public int car_id, driver_id, seat_num;
        public String car_type = "", car_number = "", run_km = "";
        public String next_annual_audit_at = "", next_maintain_at = "", next_insurance_at = "";
    }

    /** A custom field: a form's definition (location_id 8 fee report, 9 journey report) or a filled copy. */
    public static class Field {
        public int id, location_id, type_id, is_required;
        public String name = "", content = "", value = "";
    }

    /** A customer signature of one day. */
    public static class Travel {
        public int travel_id;
        public String travel_at = "", practical_km = "", practical_travel_at = "", travel_content = "";
        public String score = "", image = "", name = "", mobile = "", car_number = "";
    }

    /** A journey report. */
    public static class RealTravel {
        public int travel_id;
        public String travel_at = "", start_km = "", end_km = "", practical_travel_at = "", travel_content = "";
        public String name = "", mobile = "", car_number = "";
        public List<Field> definable_fields = new ArrayList<>();
    }

    /**
     * An order car assigned to a driver. driver_status 0 unconfirmed, 1 confirmed, 2 refused;
     * driver_fee_id is the reported bill (0 = fees not reported); deleted = order deleted.
     */
    public static class Task {
        public int order_car_id, order_id, driver_id, user_car_id, user_id, customer_yardman_id;
        public int order_type = 1, driver_status, started, finished, driver_fee_id;
        public int customer_driver_see, tour_driver_see;
        public boolean deleted;
        public String order_num = "", car_number = "", travel_begin_at = "", travel_end_at = "", finish_at = "";
        public String travel_from_place = "", travel_from_lat = "", travel_from_lng = "";
        public String travel_content = "", travel_content_image = "", remark_to_driver = "", my_collection_money = "";
        public String user_name = "", user_mobile = "";
        public String customer_yardman_name = "", customer_yardman_mobile = "", tour_guide_name = "", tour_guide_mobile = "";
        /** Transfer (2) and shuttle (3) orders: from, to and the travel_pathway between. */
        public JsonObject shuttle_travels;
        public List<Travel> travels = new ArrayList<>();
        public List<RealTravel> real_travels = new ArrayList<>();

        /** The task list it is on: 1 unconfirmed, 2 confirmed and not finished, 3 finished, 0 none (refused). */
        public int listType() {
            if (driver_status == 2) return 0;
            if (finished == 1) return 3;
            return driver_status == 0 ? 1 : 2;
        }

        /** 0 refused or deleted, 1 unconfirmed, 2 confirmed, 3 fees reported. */
        public int btnType() {
            if (deleted || driver_status == 2) return 0;
            if (driver_status == 0) return 1;
            return driver_fee_id != 0 ? 3 : 2;
        }
    }

    /** A fee report. audit_status 0 waiting, 1 approved, -1 rejected (audit_remark says why); amounts not reported are "0". */
    public static class Bill {
        public static final String[] AMOUNTS = {"park_money", "toll_money", "oil_money", "meal_money", "hotel_money",
                "water_money", "maintain_money", "repair_money", "washing_money", "driver_salary", "other_money"};
        public int fee_id, driver_id, saas_order_id, saas_order_car_id, saas_car_id, audit_status;
        public String car_number = "", begin_at = "", end_at = "", current_km = "", remark = "";
        public String park_money = "0", toll_money = "0", oil_money = "0", meal_money = "0", hotel_money = "0", water_money = "0";
        public String maintain_money = "0", repair_money = "0", washing_money = "0", driver_salary = "0", other_money = "0";
        public String total_money = "", audit_remark = "", audit_at = "", created_at = "";
        public List<String> images = new ArrayList<>();
        public List<Field> definable_fields = new ArrayList<>();
    }

    public static class Version {
        public int version_code;
        public String version_name = "", description = "";
    }

    public List<Company> companies = new ArrayList<>();
    public List<Driver> drivers = new ArrayList<>();
    public List<Car> cars = new ArrayList<>();
    public List<Task> tasks = new ArrayList<>();
    public List<Bill> bills = new ArrayList<>();
    public List<Field> fields = new ArrayList<>();
    public List<Version> versions = new ArrayList<>();
    /** mobile -> the last login code made for it (used up by a login). */
    public Map<String, String> codes = new HashMap<>();
    /** token -> driver id. */
    public Map<String, Integer> tokens = new HashMap<>();
    private int seq = 1000;

    static Store load(String filesUrl) throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{files}", filesUrl);
        Matcher m = Pattern.compile("\\{today([+-]\\d+)?\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
            m.appendReplacement(sb, LocalDate.now().plusDays(days).toString());
        }
        m.appendTail(sb);
        return new Gson().fromJson(sb.toString(), Store.class);
    }

    /** A new id for a bill or a journey/signature entry. */
    public int nextId() {
        return ++seq;
    }

    /** The last login code printed for this phone, or null. */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public Driver driver(int id) {
        for (Driver d : drivers) if (d.id == id) return d;
        return null;
    }

    public Driver driverByMobile(String mobile) {
        for (Driver d : drivers) if (d.mobile.equals(mobile)) return d;
        return null;
    }

    public Company company(int id) {
        for (Company c : companies) if (c.id == id) return c;
        return null;
    }

    public Car car(int id) {
        for (Car c : cars) if (c.car_id == id) return c;
        return null;
    }

    public Task task(int orderCarId) {
        for (Task t : tasks) if (t.order_car_id == orderCarId) return t;
        return null;
    }

    public Bill bill(int feeId) {
        for (Bill b : bills) if (b.fee_id == feeId) return b;
        return null;
    }

    /** Days from today to a stored date, "" when unset. */
    static String daysUntil(String date) {
        return date.isEmpty() ? "" : String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date)));
    }
}
