// Stand-in for the store's backend server: the clerk's own points and achievement, feedback, app version.
package backend;

import static backend.StoreServer.fail;
import static backend.StoreServer.o;
import static backend.StoreServer.ok;

import backend.Model.Drug;
import backend.Model.Member;
import backend.Model.Point;
import backend.Model.Purchase;
import backend.StoreServer.Reply;
import backend.StoreServer.Req;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Mine {
    private Mine() {
    }

    static void register(StoreServer s) {
        s.route("GET", "/api/integration/available/", true, Mine::available);
        s.route("GET", "/api/integration/monthly/", true, Mine::monthlyPoints);
        s.route("GET", "/api/achievement/monthly/", true, Mine::achievement);
        s.route("POST", "/api/feedback/{userId}/", true, Mine::feedback);
        s.route("GET", "/api/upgrade/", true, Mine::upgrade);
    }

    static Reply available(Req r) {
        int sum = 0;
        for (Point p : r.clerk.points) {
            sum += p.point;
        }
        return ok(2026, o("point", sum));
    }

    /** The month of query datetime: "yyyy-MM" or "yyyy-MM-dd" (any separators); null if unreadable. */
    static YearMonth month(Req r) {
        Matcher mt = Pattern.compile("(\\d{4})\\D*(\\d{1,2})").matcher(r.p("datetime"));
        try {
            return mt.find() ? YearMonth.of(Integer.parseInt(mt.group(1)), Integer.parseInt(mt.group(2))) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Reply monthlyPoints(Req r) {
        YearMonth month = month(r);
        if (month == null) {
            return fail(2029, "datetime must be yyyy-MM");
        }
        int sum = 0;
        List<Point> points = new ArrayList<>(r.clerk.points);
        points.sort((a, b) -> b.time.compareTo(a.time));
        List<JsonObject> list = new ArrayList<>();
        for (Point p : points) {
            if (YearMonth.from(p.time).equals(month)) {
                sum += p.point;
                list.add(o("kind", p.kind, "point", p.point, "updateTime", p.time.format(Model.TIME)));
            }
        }
        return ok(2027, o("sum", sum, "list", list));
    }

    /** The clerk's own sales in the month: per day (days with sales) and totals. */
    static Reply achievement(Req r) {
        YearMonth month = month(r);
        if (month == null) {
            return fail(2029, "datetime must be yyyy-MM");
        }
        Map<LocalDate, double[]> days = new TreeMap<>();
        Map<LocalDate, Set<Integer>> visits = new TreeMap<>();
        for (Member m : r.m.members(r.clerk)) {
            for (Purchase p : m.buy) {
                LocalDate day = p.time.toLocalDate();
                if (p.clerk == r.clerk.id && YearMonth.from(day).equals(month) && !day.isAfter(r.m.today)) {
                    Drug d = r.m.drug(p.drug);
                    double[] sums = days.computeIfAbsent(day, k -> new double[2]);
                    sums[0] += Model.sale(d, p);
                    sums[1] += Model.maoli(d, p);
                    visits.computeIfAbsent(day, k -> new HashSet<>()).add(m.id);
                }
            }
        }
        double sale = 0, maoli = 0;
        int flow = 0;
        List<JsonObject> sales = new ArrayList<>(), profits = new ArrayList<>(), flows = new ArrayList<>();
        for (Map.Entry<LocalDate, double[]> e : days.entrySet()) {
            String day = e.getKey().format(Model.DATE);
            int n = visits.get(e.getKey()).size();
            sales.add(o("createTime", day, "price", Visits.round(e.getValue()[0])));
            profits.add(o("createTime", day, "maoli", Visits.round(e.getValue()[1])));
            flows.add(o("createTime", day, "hdrtimes", n));
            sale += e.getValue()[0];
            maoli += e.getValue()[1];
            flow += n;
        }
        return ok(2028, o("saleData", o("totalSale", Visits.round(sale), "dateSale", sales),
                "maoliData", o("totalMaoli", Visits.round(maoli), "dateMaoli", profits),
                "hdrtimesData", o("totalhdrtimes", flow, "hdrtimes", flows)));
    }

    /** Form JYDesc (text), JYType_id (1 work, 2 app use). */
    static Reply feedback(Req r) {
        if (r.id(0) != r.clerk.id) {
            return fail(2014, "not this user");
        } else if (r.p("JYDesc").isEmpty()) {
            return fail(4001, "feedback text missing");
        } else if (r.i("JYType_id", 0) != 1 && r.i("JYType_id", 0) != 2) {
            return fail(4103, "JYType_id must be 1 or 2");
        }
        r.m.feedback.add(r.clerk.id + " [" + r.p("JYType_id") + "] " + r.p("JYDesc"));
        return ok(4000, null);
    }

    static Reply upgrade(Req r) {
        Model.Version v = r.m.version;
        return ok(8000, o("androidNewVersion", v.code, "androidVer", v.name, "androidUrl", v.url,
                "androidUpdateDescription", v.desc, "androidFlag", v.flag, "forceUpdate", v.force));
    }
}
