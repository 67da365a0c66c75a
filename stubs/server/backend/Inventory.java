// Stand-in for the store's backend server: the stock-take (session, counting, corrections, missed items).
package backend;

import static backend.StoreServer.fail;
import static backend.StoreServer.o;
import static backend.StoreServer.ok;

import backend.Model.Batch;
import backend.Model.Drug;
import backend.Model.Session;
import backend.StoreServer.Reply;
import backend.StoreServer.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One session for the store. A counting unit is a batch (pici 1, by batch) or a whole ware (pici 2,
 * id = its first batch id, book stock = the sum). start: none/closed -> awaiting "2", awaiting
 * "2", open "1"; state?pici=1|2: awaiting -> open "1"; end: open with uncounted units "2", open
 * all counted -> closed "0", not started "-2".
 */
final class Inventory {
    private Inventory() {
    }

    static void register(StoreServer s) {
        s.route("GET", "/api/inventory/start/", true, Inventory::start);
        s.route("GET", "/api/inventory/state/", true, Inventory::state);
        s.route("GET", "/api/inventory/end/", true, Inventory::end);
        s.route("GET", "/api/inventory/counted/", true, r -> ok(4209, r.page(counted(r, 0))));
        s.route("GET", "/api/inventory/counted/pick/", true, r -> ok(4218, r.page(counted(r, r.i("pick", 0)))));
        s.route("POST", "/api/inventory/search/", true, Inventory::search);
        s.route("POST", "/api/inventory/correction/", true, Inventory::correct);
        s.route("GET", "/api/inventory/barcode/", true, Inventory::barcode);
        s.route("GET", "/api/inventory/missed/", true, r -> ok(4216, r.page(uncounted(r, r.m.drugs))));
        s.route("GET", "/api/inventory/count/", true, Inventory::count);
    }

    /** A counting unit: a batch, or a whole ware when not counting by batch. */
    static final class Unit {
        int id, stock;
        String code;
        Drug ware;
    }

    static List<Unit> units(Model m, Drug d) {
        List<Unit> units = new ArrayList<>();
        for (Batch b : d.batches) {
            if (m.session.pici == 2 && !units.isEmpty()) {
                units.get(0).stock += b.stock;
                continue;
            }
            Unit u = new Unit();
            u.id = b.id;
            u.stock = b.stock;
            u.code = m.session.pici == 2 ? d.code : b.code;
            u.ware = d;
            units.add(u);
        }
        return units;
    }

    static Unit unit(Model m, int id) {
        for (Drug d : m.drugs) {
            for (Unit u : units(m, d)) {
                if (u.id == id) {
                    return u;
                }
            }
        }
        return null;
    }

    static Reply start(Req r) {
        Session s = r.m.session;
        if (s.state.equals("open")) {
            return ok(4201, "1");
        } else if (r.m.drugs.isEmpty()) {
            return ok(4201, "-1");
        }
        s.state = "awaiting";
        return ok(4201, "2");
    }

    static Reply state(Req r) {
        Session s = r.m.session;
        int pici = r.i("pici", 0);
        if (s.state.equals("awaiting") && (pici == 1 || pici == 2)) {
            s.state = "open";
            s.pici = pici;
            s.counts.clear();
            s.corrections.clear();
        }
        return ok(4201, s.state.equals("open") ? "1" : s.state.equals("awaiting") ? "-1" : "0");
    }

    static Reply end(Req r) {
        Session s = r.m.session;
        if (s.state.equals("closed")) {
            return ok(4201, "0");
        } else if (!s.state.equals("open")) {
            return ok(4201, "-2");
        } else if (!uncounted(r, r.m.drugs).isEmpty()) {
            return ok(4201, "2");
        }
        s.state = "closed";
        return ok(4201, "0");
    }

    /** Counted rows (AI); pick -1 = with a difference, 1 = without, 0 = all. */
    static List<JsonObject> counted(Req r, int pick) {
        List<JsonObject> rows = new ArrayList<>();
        for (Drug d : r.m.drugs) {
            for (Unit u : units(r.m, d)) {
                Integer check = r.m.session.counts.get(u.id);
                if (check != null && (pick == 0 || (pick < 0) == (check != u.stock))) {
                    rows.add(o("id", u.id, "exce", String.valueOf(check - u.stock), "name", d.name, "checkqty", String.valueOf(check),
                            "accountqty", String.valueOf(u.stock), "price", Model.money(d.price), "fileno", d.fileno,
                            "producer", d.company, "warespec", d.spec, "wareunit", d.unit, "code", u.code));
                }
            }
        }
        return rows;
    }

    /** Not-counted rows (NI): each ware with its units not counted yet. */
    static List<JsonObject> uncounted(Req r, List<Drug> wares) {
        List<JsonObject> rows = new ArrayList<>();
        for (Drug d : wares) {
            List<JsonObject> pici = new ArrayList<>();
            for (Unit u : units(r.m, d)) {
                if (!r.m.session.counts.containsKey(u.id)) {
                    pici.add(o("code", u.code, "id", u.id, "isStock", String.valueOf(u.stock), "checkqty", ""));
                }
            }
            if (!pici.isEmpty()) {
                rows.add(o("producer", d.company, "warespec", d.spec, "price", Model.money(d.price), "fileno", d.fileno,
                        "name", d.name, "wareunit", d.unit, "pici", pici));
            }
        }
        return rows;
    }

    /** Form search (name, barcode or pinyin initials): not-counted wares (4210) while any are left, else counted rows (4211). */
    static Reply search(Req r) {
        String key = r.p("search").toUpperCase();
        if (key.isEmpty()) {
            return fail(4213, "search text missing");
        }
        List<Drug> found = new ArrayList<>();
        for (Drug d : r.m.drugs) {
            if (d.name.contains(key) || d.code.contains(key) || d.py.contains(key)) {
                found.add(d);
            }
        }
        if (found.isEmpty()) {
            return fail(4212, "no such ware");
        }
        List<JsonObject> open = uncounted(r, found);
        if (!open.isEmpty()) {
            return ok(4210, r.page(open));
        }
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject row : counted(r, 0)) {
            for (Drug d : found) {
                if (row.get("name").getAsString().equals(d.name)) {
                    done.add(row);
                }
            }
        }
        return ok(4211, r.page(done));
    }

    /** Form id (counted unit), modify (corrected count), reason. */
    static Reply correct(Req r) {
        int id = r.i("id", -1), modify = r.i("modify", -1);
        if (!r.m.session.counts.containsKey(id)) {
            return fail(4203, "unit not counted");
        } else if (modify < 0) {
            return fail(4207, "corrected count missing");
        }
        r.m.session.corrections.add(id + ": " + r.m.session.counts.get(id) + " -> " + modify + " " + r.p("reason"));
        r.m.session.counts.put(id, modify);
        return ok(4217, null);
    }

    static Reply barcode(Req r) {
        String code = r.p("barcode");
        if (code.isEmpty()) {
            return fail(4208, "barcode missing");
        }
        for (Drug d : r.m.drugs) {
            if (d.code.equals(code)) {
                List<Drug> one = new ArrayList<>();
                one.add(d);
                List<JsonObject> rows = uncounted(r, one);
                return rows.isEmpty() ? fail(4204, "already counted") : ok(4205, rows);
            }
        }
        return fail(4202, "no ware with this barcode");
    }

    /** Query wareid (unit id), num (counted quantity); only while a session is open. */
    static Reply count(Req r) {
        Unit u = unit(r.m, r.i("wareid", -1));
        int num = r.i("num", -1);
        if (!r.m.session.state.equals("open") || u == null) {
            return fail(4203, "no open stock-take or no such unit");
        } else if (num < 0) {
            return fail(4207, "count missing");
        } else if (r.m.session.counts.containsKey(u.id)) {
            return fail(4204, "already counted");
        }
        r.m.session.counts.put(u.id, num);
        return ok(4206, null);
    }
}
