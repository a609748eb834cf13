/*
 * Stand-in of the app's REST server: the logged-in driver's tasks (order cars). Lists by type
 * (1 unconfirmed, 2 confirmed and not finished, 3 finished) with the counts of all three, the
 * detail with its journey reports (real_travels) and signatures (travels), confirm/refuse,
 * start, finish, journey report and customer signature.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class TaskRoutes {

    private static final String[] STATUS_TEXT = {"待确认", "已确认", "已拒绝"};
    private static final String[] EMPTY = {"", "暂无待确认的任务", "暂无待出行的任务", "暂无已完成的任务"};

    static void register(StubServer s) {
        Store st = s.store();

        // {type, page}
        s.route("GET task/list", true, r -> {
            int type = r.num("type");
            if (type < 1 || type > 3) throw fail(400, "参数错误type");
            int[] counts = new int[4];
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Task t : st.tasks) {
                if (t.driver_id != r.driver.id) continue;
                counts[t.listType()]++;
                if (t.listType() != type) continue;
                JsonObject o = json(t);
                o.remove("travels");
                o.remove("real_travels");
                o.remove("shuttle_travels");
                rows.add(o);
            }
            JsonObject data = StubServer.page(rows, r.page(), EMPTY[type]);
            JsonObject numbers = new JsonObject();
            numbers.addProperty("waiting", counts[1]);
            numbers.addProperty("working", counts[2]);
            numbers.addProperty("finish", counts[3]);
            data.add("numbers", numbers);
            return ok("success", data);
        });

        s.route("GET task/detail", true, r -> ok("success", json(task(st, r))));

        // {order_id, driver_id, order_car_id, driver_status: "1" confirm, "2" refuse}
        s.route("POST task/operate", true, r -> {
            Store.Task t = task(st, r);
            String op = r.need("driver_status");
            if (!op.equals("1") && !op.equals("2")) throw fail(400, "参数错误driver_status");
            if (t.driver_status != 0 || t.deleted) throw fail(400, "该任务已处理，无法操作");
            t.driver_status = Integer.parseInt(op);
            return ok(t.driver_status == 1 ? "确认出车成功" : "已拒绝出车", null);
        });

        s.route("POST task/start", true, r -> {
            Store.Task t = task(st, r);
            if (t.driver_status != 1 || t.finished == 1 || t.started == 1) throw fail(400, "该任务无法开始行程");
            t.started = 1;
            return ok("行程已开始", null);
        });

        s.route("POST task/finish", true, r -> {
            Store.Task t = task(st, r);
            if (t.driver_status != 1 || t.finished == 1) throw fail(400, "该任务无法结束");
            if (t.started == 0) throw fail(400, "行程未开始，无法结束");
            t.finished = 1;
            t.finish_at = StubServer.now();
            return ok("任务已结束", null);
        });

        // JSON {travel_at, start_km, end_km, practical_travel_at, travel_content, order_id, order_car_id, definable_fields}
        s.route("POST task/journey", true, r -> {
            Store.Task t = confirmed(st, r);
            Store.RealTravel j = new Store.RealTravel();
            j.travel_id = st.nextId();
            j.travel_at = r.need("travel_at");
            j.start_km = r.need("start_km");
            j.end_km = r.text("end_km");
            j.practical_travel_at = r.need("practical_travel_at");
            j.travel_content = r.text("travel_content");
            j.name = r.driver.name;
            j.mobile = r.driver.mobile;
            j.car_number = t.car_number;
            j.definable_fields = fields(r);
            t.real_travels.add(j);
            return ok("上报成功", null);
        });

        // {travel_at, practical_km, practical_travel_at, travel_content, image, score, order_id, order_car_id};
        // a new signature for the same day replaces the old one
        s.route("POST task/sign", true, r -> {
            Store.Task t = confirmed(st, r);
            Store.Travel v = new Store.Travel();
            v.travel_id = st.nextId();
            v.travel_at = r.need("travel_at");
            v.practical_km = r.text("practical_km");
            v.practical_travel_at = r.text("practical_travel_at");
            v.travel_content = r.text("travel_content");
            v.image = r.need("image");
            v.score = r.need("score");
            v.name = r.driver.name;
            v.mobile = r.driver.mobile;
            v.car_number = t.car_number;
            t.travels.removeIf(o -> o.travel_at.equals(v.travel_at));
            t.travels.add(v);
            return ok("签字成功", null);
        });
    }

    /** The filled custom fields of a JSON request, [] when none were sent. */
    static List<Store.Field> fields(StubServer.Req r) {
        JsonArray a = r.json.has("definable_fields") ? r.json.getAsJsonArray("definable_fields") : new JsonArray();
        return GSON.fromJson(a, new TypeToken<List<Store.Field>>() {
        }.getType());
    }

    private static Store.Task task(Store st, StubServer.Req r) {
        Store.Task t = st.task(r.num("order_car_id"));
        if (t == null || t.driver_id != r.driver.id) throw fail(404, "任务不存在");
        return t;
    }

    private static Store.Task confirmed(Store st, StubServer.Req r) {
        Store.Task t = task(st, r);
        if (t.driver_status != 1 || t.deleted) throw fail(400, "任务未确认出车，无法上报");
        return t;
    }

    /** A task as the app reads it, with its derived fields. */
    static JsonObject json(Store.Task t) {
        JsonObject o = GSON.toJsonTree(t).getAsJsonObject();
        o.remove("driver_id");
        o.remove("deleted");
        o.addProperty("btn_type", t.btnType());
        o.addProperty("can_fee", t.started);
        o.addProperty("driver_status_text", STATUS_TEXT[t.driver_status]);
        o.addProperty("travel_begin_at_value", t.travel_begin_at.length() > 5 ? t.travel_begin_at.substring(5) : t.travel_begin_at);
        o.addProperty("travel_end_at_value", t.travel_end_at.length() > 5 ? t.travel_end_at.substring(5) : t.travel_end_at);
        return o;
    }
}
