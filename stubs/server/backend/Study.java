// Stand-in for the store's backend server: the drug catalogue (categories, lists, search, detail, collection).
package backend;

import static backend.StoreServer.fail;
import static backend.StoreServer.o;
import static backend.StoreServer.ok;

import backend.Model.Category;
import backend.Model.Drug;
import backend.StoreServer.Reply;
import backend.StoreServer.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Study {
    private Study() {
    }

    static void register(StoreServer s) {
        s.route("GET", "/api/drug/category/", true, r -> ok(3014, children(r.m, 0)));
        s.route("GET", "/api/drug/{c1}/category/", true, Study::levelTwo);
        s.route("GET", "/api/drug/list/{c3}/", true, Study::list);
        s.route("POST", "/api/drug/search/", true, Study::search);
        s.route("GET", "/api/drug/detail/{id}/", true, Study::detail);
        s.route("GET", "/api/collection/", true, Study::collection);
        s.route("POST", "/api/collection/", true, Study::collect);
        s.route("DELETE", "/api/collection/{id}/", true, Study::uncollect);
    }

    static List<JsonObject> children(Model m, int parent) {
        List<JsonObject> rows = new ArrayList<>();
        for (Category c : m.cats) {
            if (c.p == parent) {
                rows.add(o("id", c.id, "name", c.name));
            }
        }
        return rows;
    }

    /** Level 2 of a level-1 category, paged (page_size 10), with the aligned level-3 lists; c3 url = its first drug's image. */
    static Reply levelTwo(Req r) {
        if (!isCategory(r.m, r.id(0), 0)) {
            return fail(3001, "no such category");
        }
        List<JsonObject> c2 = r.page(children(r.m, r.id(0)));
        List<List<JsonObject>> c3 = new ArrayList<>();
        for (JsonObject two : c2) {
            List<JsonObject> three = children(r.m, two.get("id").getAsInt());
            for (JsonObject c : three) {
                String url = "";
                for (Drug d : drugs(r.m, c.get("id").getAsInt())) {
                    url = url.isEmpty() ? d.img() : url;
                }
                c.addProperty("url", url);
            }
            c3.add(three);
        }
        return ok(3000, o("c2", c2, "c3", c3));
    }

    private static boolean isCategory(Model m, int id, int parent) {
        for (Category c : m.cats) {
            if (c.id == id && c.p == parent) {
                return true;
            }
        }
        return false;
    }

    static List<Drug> drugs(Model m, int c3) {
        List<Drug> list = new ArrayList<>();
        for (Drug d : m.drugs) {
            if (d.c3 == c3) {
                list.add(d);
            }
        }
        return list;
    }

    /** Drug rows (DR) with the clerk's collected flag. */
    static List<JsonObject> rows(Req r, List<Drug> drugs) {
        List<JsonObject> rows = new ArrayList<>();
        for (Drug d : drugs) {
            rows.add(o("id", d.id, "name", d.name, "defaultUrl", d.img(), "specifications", d.spec, "company", d.company,
                    "fav", r.clerk.favs.contains(d.id)));
        }
        return rows;
    }

    /** Drugs of a level-3 category (one whose parent is not level 1); an empty category lists none. */
    static Reply list(Req r) {
        for (Category c : r.m.cats) {
            if (c.id == r.id(0) && c.p != 0 && !isCategory(r.m, c.p, 0)) {
                return ok(3002, rows(r, drugs(r.m, c.id)));
            }
        }
        return fail(3003, "no such category");
    }

    /** Form sku: matches name, barcode or pinyin initials. */
    static Reply search(Req r) {
        String key = r.p("sku").toUpperCase();
        if (key.isEmpty()) {
            return fail(3013, "search text missing");
        }
        List<Drug> found = new ArrayList<>();
        for (Drug d : r.m.drugs) {
            if (d.name.contains(key) || d.code.contains(key) || d.py.contains(key)) {
                found.add(d);
            }
        }
        return ok(3012, r.page(rows(r, found)));
    }

    static Reply detail(Req r) {
        Drug d = r.m.drug(r.id(0));
        if (d == null) {
            return fail(3005, "no such drug");
        }
        String html = "<p><b>【适应症】</b>" + d.ind + "</p><p><b>【用法用量】</b>" + d.use + "</p><p><b>【规格】</b>" + d.spec + "</p>";
        return ok(3004, o("name", d.name, "defaultUrl", d.img(), "specifications", d.spec, "company", d.company,
                "approvalNumber", d.fileno, "instructions", html, "tips", d.tips, "url", Collections.singletonList(d.img())));
    }

    /** The clerk's collected drugs, newest first; id is the drug id. */
    static Reply collection(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (int k = r.clerk.favs.size() - 1; k >= 0; k--) {
            Drug d = r.m.drug(r.clerk.favs.get(k));
            rows.add(o("id", d.id, "name", d.name, "defaultUrl", d.img(), "specifications", d.spec, "company", d.company));
        }
        return ok(3006, r.page(rows));
    }

    /** itemCode (drug id) in the form or the query. */
    static Reply collect(Req r) {
        int id = r.i("itemCode", -1);
        if (r.m.drug(id) == null || r.clerk.favs.contains(id)) {
            return fail(3009, "unknown or already collected");
        }
        r.clerk.favs.add(id);
        return ok(3008, null);
    }

    static Reply uncollect(Req r) {
        return r.clerk.favs.remove(Integer.valueOf(r.id(0))) ? ok(3010, null) : fail(3011, "not collected");
    }
}
