/*
 * Stand-in of the app's REST server: fee reports (bills). "bill/list" gives the orders whose fees
 * are not reported yet, "bill/query" the bills waiting for approval or rejected (type 1) or
 * approved (type 2); a saved bill (new, or with its id an update) waits for approval and marks its
 * order as reported.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Registers the fee-report routes on a StubServer against its shared Store; every lookup goes
 * through bill(), which answers 404 for another driver's bill, approved bills (status 1) can be
 * neither changed nor deleted, and a new bill is linked to its task through driver_fee_id.
 */
class BillRoutes {

    static void register(StubServer s) {
        Store st = s.store();

        s.route("GET bill/list", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Task t : st.tasks) {
                if (t.driver_id != r.driver.id || t.btnType() != 2) continue;
                JsonObject o = new JsonObject();
                o.addProperty("saas_order_id", t.order_id);
                o.addProperty("saas_order_car_id", t.order_car_id);
                o.addProperty("saas_car_id", t.user_car_id);
                o.addProperty("car_number", t.car_number);
                o.addProperty("travel_begin_at", t.travel_begin_at);
                o.addProperty("travel_end_at", t.travel_end_at);
                o.addProperty("travel_from_place", t.travel_from_place);
                o.addProperty("remark_to_driver", t.remark_to_driver);
                o.addProperty("customer_name", t.customer_yardman_name);
                o.addProperty("customer_mobile", t.customer_yardman_mobile);
                o.addProperty("tour_guide_name", t.tour_guide_name);
                o.addProperty("tour_guide_mobile", t.tour_guide_mobile);
                o.addProperty("can_fee", t.started);
                rows.add(o);
            }
            return ok("success", StubServer.page(rows, r.page(), "暂无待上报费用的订单"));
        });

        // {type: 1 waiting or rejected, 2 approved; page}, newest first
        s.route("GET bill/query", true, r -> {
            int type = r.num("type");
            if (type != 1 && type != 2) throw fail(400, "参数错误type");
            List<Store.Bill> rows = new ArrayList<>();
            for (Store.Bill b : st.bills) {
                if (b.driver_id == r.driver.id && (b.audit_status == 1) == (type == 2)) rows.add(0, b);
            }
            return ok("success", StubServer.page(rows, r.page(), type == 1 ? "暂无待审批的费用" : "暂无审批通过的费用"));
        });

        s.route("GET bill/detail", true, r -> ok("success", bill(st, r)));

        s.route("POST bill/delete", true, r -> {
            Store.Bill b = bill(st, r);
            if (b.audit_status == 1) throw fail(400, "已审核通过的费用不能删除");
            Store.Task t = st.task(b.saas_order_car_id);
            if (t != null && t.driver_fee_id == b.fee_id) t.driver_fee_id = 0;
            st.bills.remove(b);
            return ok("删除成功", null);
        });

        // JSON: the amounts, remark, current_km, begin_at/end_at, car and order ids, images (comma
        // list of URLs), definable_fields; with "id" the bill of that id is changed
        s.route("POST bill/save", true, r -> {
            Store.Bill b;
            boolean update = !r.text("id").isEmpty() && r.num("id") != 0;
            if (update) {
                b = bill(st, r);
                if (b.audit_status == 1) throw fail(400, "已审核通过的费用不能修改");
            } else {
                b = new Store.Bill();
                b.driver_id = r.driver.id;
                b.car_number = r.text("car_number");
                b.end_at = r.text("end_at");
                b.saas_car_id = r.text("saas_car_id").isEmpty() ? 0 : r.num("saas_car_id");
                int orderCar = r.text("saas_order_car_id").isEmpty() ? 0 : r.num("saas_order_car_id");
                if (orderCar != 0) {
                    Store.Task t = st.task(orderCar);
                    if (t == null || t.driver_id != r.driver.id) throw fail(404, "订单不存在");
                    if (t.btnType() != 2) throw fail(400, t.btnType() == 3 ? "该订单已上报费用" : "该订单不能上报费用");
                    b.saas_order_car_id = orderCar;
                    b.saas_order_id = t.order_id;
                }
            }
            if (!update || r.param("begin_at") != null) b.begin_at = r.need("begin_at");
            BigDecimal total = BigDecimal.ZERO;
            for (String k : Store.Bill.AMOUNTS) {
                String v = r.text(k);
                try {
                    if (!v.isEmpty()) total = total.add(new BigDecimal(v));
                    Store.Bill.class.getField(k).set(b, v.isEmpty() ? "0" : v);
                } catch (NumberFormatException e) {
                    throw fail(400, "金额格式不正确: " + v);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            b.total_money = total.signum() == 0 ? "0" : total.stripTrailingZeros().toPlainString();
            b.current_km = r.text("current_km");
            b.remark = r.text("remark");
            b.images = r.text("images").isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(r.text("images").split(",")));
            if (!update || r.json.has("definable_fields")) b.definable_fields = TaskRoutes.fields(r);
            b.audit_status = 0;
            b.audit_remark = "";
            b.audit_at = "";
            if (!update) {
                b.fee_id = st.nextId();
                b.created_at = StubServer.now();
                st.bills.add(b);
                Store.Task t = st.task(b.saas_order_car_id);
                if (t != null) t.driver_fee_id = b.fee_id;
            }
            return ok(update ? "修改成功" : "提交成功，等待审核", null);
        });
    }

    private static Store.Bill bill(Store st, StubServer.Req r) {
        Store.Bill b = st.bill(r.num("id"));
        if (b == null || b.driver_id != r.driver.id) throw fail(404, "费用不存在");
        return b;
    }
}
