/*
 * Stand-in of the app's REST server: the logged-in driver's cars. The list gives the days left
 * until each stored date, the detail the dates themselves ("yyyy-MM-dd", "" when unset).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Registers the car routes on a StubServer; lookups go through car(), which answers 404 for
 * another driver's car, and modify checks every given date before writing any, so one bad date
 * leaves the car unchanged.
 */
class CarRoutes {

    static final String[] DATES = {"next_annual_audit_at", "next_maintain_at", "next_insurance_at"};

    static void register(StubServer s) {
        Store st = s.store();

        s.route("GET car/list", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Car c : st.cars) {
                if (c.driver_id != r.driver.id) continue;
                JsonObject o = json(c);
                o.addProperty("next_annual_audit_at", Store.daysUntil(c.next_annual_audit_at));
                o.addProperty("next_maintain_at", Store.daysUntil(c.next_maintain_at));
                o.addProperty("next_insurance_at", Store.daysUntil(c.next_insurance_at));
                rows.add(o);
            }
            return ok("success", StubServer.page(rows, r.page(), "您还没有车辆"));
        });

        s.route("GET car/detail", true, r -> ok("success", json(car(st, r))));

        // {car_id, the three dates ("" clears one), run_km}; an absent field keeps its value
        s.route("POST car/modify", true, r -> {
            Store.Car c = car(st, r);
            String[] dates = {c.next_annual_audit_at, c.next_maintain_at, c.next_insurance_at};
            for (int i = 0; i < DATES.length; i++) {
                if (r.param(DATES[i]) == null) continue;
                dates[i] = r.text(DATES[i]);
                try {
                    if (!dates[i].isEmpty()) dates[i] = LocalDate.parse(dates[i]).toString();
                } catch (DateTimeParseException e) {
                    throw fail(400, "日期格式不正确: " + dates[i]);
                }
            }
            c.next_annual_audit_at = dates[0];
            c.next_maintain_at = dates[1];
            c.next_insurance_at = dates[2];
            if (r.param("run_km") != null) c.run_km = r.text("run_km");
            return ok("修改成功", null);
        });
    }

    private static Store.Car car(Store st, StubServer.Req r) {
        Store.Car c = st.car(r.num("car_id"));
        if (c == null || c.driver_id != r.driver.id) throw fail(404, "车辆不存在");
        return c;
    }

    private static JsonObject json(Store.Car c) {
        JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
        o.remove("driver_id");
        return o;
    }
}
