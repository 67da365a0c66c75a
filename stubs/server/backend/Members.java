// Stand-in for the store's backend server: members (lists, filter, register, detail, purchases, points, ranking).
package backend;

import static backend.StoreServer.fail;
import static backend.StoreServer.o;
import static backend.StoreServer.ok;

import backend.Model.Drug;
import backend.Model.History;
import backend.Model.Member;
import backend.Model.Purchase;
import backend.Model.Rec;
import backend.StoreServer.Reply;
import backend.StoreServer.Req;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class Members {
    private Members() {
    }

    static void register(StoreServer s) {
        s.route("GET", "/api/member/list/", true, r -> ok(5000, r.page(rows(r, r.m.members(r.clerk)))));
        s.route("POST", "/api/member/list/", true, Members::listPost);
        s.route("GET", "/api/member/grade/", true, r -> ok(5010, r.m.grades));
        s.route("POST", "/api/member/screen/", true, Members::screen);
        s.route("POST", "/api/member/register/", true, Members::registerMember);
        s.route("GET", "/api/member/{id}/detail/", true, Members::detail);
        s.route("GET", "/api/member/{id}/shop/", true, Members::shop);
        s.route("GET", "/api/member/{id}/centDetail/", true, Members::centDetail);
        s.route("POST", "/api/clerk/{userId}/cent/", true, r -> cents(r, 5002, ""));
        s.route("GET", "/api/clerk/{userId}/cent/", true, r -> cents(r, 5005, r.p("search")));
        s.route("GET", "/api/consumption/ranking/", true, Members::ranking);
    }

    /** Member list rows (ML); days = the birthday reminder. */
    static List<JsonObject> rows(Req r, List<Member> members) {
        List<JsonObject> rows = new ArrayList<>();
        for (Member m : members) {
            rows.add(Visits.row(r.m, m, 2, false));
        }
        return rows;
    }

    /** Form desc=1|-1: members by activity score (high first for 1), a page at a time; form search: name, phone or card. */
    static Reply listPost(Req r) {
        List<Member> list = r.m.members(r.clerk);
        if (!r.p("desc").isEmpty()) {
            list.sort(Comparator.comparingInt(m -> r.i("desc", 1) < 0 ? m.act : -m.act));
            return ok(5004, r.page(rows(r, list)));
        }
        String key = r.p("search");
        if (key.isEmpty()) {
            return fail(5008, "search text missing");
        }
        list.removeIf(m -> !(m.name.contains(key) || m.mobile.contains(key) || m.card.contains(key)));
        return list.isEmpty() ? fail(5007, "no member matches") : ok(5006, rows(r, list));
    }

    /**
     * JSON {gender:[], age:[lo,hi], grade:[], kindSmsed, kindSmsing, kindPhoned, kindPhoning}:
     * the kinds ("1".."5" or "") ask for members SMS'd / not SMS'd / called / not called in the
     * current cycle of that visit category.
     */
    static Reply screen(Req r) {
        JsonObject j = r.json;
        Set<String> genders = Visits.genders(j.get("gender"));
        List<int[]> ages = Visits.ages(j.get("age"));
        List<String> grades = new ArrayList<>();
        if (j.has("grade") && j.get("grade").isJsonArray()) {
            for (JsonElement g : j.getAsJsonArray("grade")) {
                grades.add(g.getAsString());
            }
        }
        List<Member> list = new ArrayList<>();
        for (Member m : r.m.members(r.clerk)) {
            if ((genders.isEmpty() || genders.contains(m.gender)) && Visits.inRanges(ages, r.m.age(m))
                    && (grades.isEmpty() || grades.contains(m.grade))
                    && kind(r, j, "kindSmsed", m.sms, m, true) && kind(r, j, "kindSmsing", m.sms, m, false)
                    && kind(r, j, "kindPhoned", m.calls, m, true) && kind(r, j, "kindPhoning", m.calls, m, false)) {
                list.add(m);
            }
        }
        return ok(5011, r.page(rows(r, list)));
    }

    private static boolean kind(Req r, JsonObject j, String key, List<Rec> recs, Member m, boolean done) {
        int kind = Visits.lastInt(j.get(key), 0);
        return kind == 0 || r.m.visited(recs, m, kind) == done;
    }

    /** JSON {name,card,gender,birthday,medicalHistorys:[{time,illness,drug,hospital}|null],mobile,address,job}. */
    static Reply registerMember(Req r) {
        JsonObject j = r.json;
        String name = str(j, "name"), card = str(j, "card"), mobile = str(j, "mobile"), gender = str(j, "gender");
        LocalDate birth;
        try {
            String b = str(j, "birthday");
            birth = LocalDate.parse(b.substring(0, Math.min(10, b.length())), Model.DATE);
        } catch (RuntimeException e) {
            birth = null;
        }
        if (name.isEmpty() || card.isEmpty() || mobile.isEmpty() || gender.isEmpty() || birth == null) {
            return fail(4004, "name, mobile, card, gender and birthday are required");
        } else if (!Model.validMobile(mobile)) {
            return fail(4007, "bad phone number");
        }
        for (Member other : r.m.members) {
            if (other.card.equals(card)) {
                return fail(4005, "card number taken");
            } else if (other.mobile.equals(mobile)) {
                return fail(4006, "phone number taken");
            }
        }
        Member m = new Member();
        m.id = r.m.nextId();
        m.store = r.clerk.store;
        m.name = name;
        m.card = card;
        m.mobile = mobile;
        m.gender = gender;
        m.birth = birth;
        m.address = str(j, "address");
        m.job = str(j, "job");
        m.grade = r.m.grades.get(0);
        r.m.award(r.clerk, 10, 5);
        if (j.has("medicalHistorys") && j.get("medicalHistorys").isJsonArray()) {
            for (JsonElement e : j.getAsJsonArray("medicalHistorys")) {
                if (e.isJsonObject()) {
                    History h = new History();
                    h.id = r.m.nextId();
                    h.date = str(e.getAsJsonObject(), "time");
                    h.ill = str(e.getAsJsonObject(), "illness");
                    h.drug = str(e.getAsJsonObject(), "drug");
                    h.hosp = str(e.getAsJsonObject(), "hospital");
                    m.hist.add(h);
                    r.m.award(r.clerk, 13, 2);
                }
            }
        }
        r.m.members.add(m);
        return ok(4008, null);
    }

    static String str(JsonObject j, String key) {
        return j.has(key) && j.get(key).isJsonPrimitive() ? j.get(key).getAsString().trim() : "";
    }

    static Reply detail(Req r) {
        Member m = r.m.member(r.clerk, r.id(0));
        if (m == null) {
            return fail(2010, "no such member");
        }
        List<JsonObject> history = new ArrayList<>(), calls = new ArrayList<>(), sms = new ArrayList<>();
        for (History h : m.hist) {
            history.add(o("id", h.id, "illDate", h.date, "illness", h.ill, "hospital", h.hosp, "drug", h.drug));
        }
        for (Rec c : m.calls) {
            calls.add(o("id", c.id, "kind", c.kind, "longtime", (c.secs >= 60 ? c.secs / 60 + "分" : "") + c.secs % 60 + "秒",
                    "startTime", c.time.format(Model.TIME), "endTime", c.time.plusSeconds(c.secs).format(Model.TIME)));
        }
        for (Rec s : m.sms) {
            sms.add(o("id", s.id, "kind", s.kind, "smsTime", s.time.format(Model.TIME)));
        }
        return ok(5001, o("id", m.id, "name", m.name, "gender", m.gender, "birthday", m.birth.format(Model.DATE),
                "mobile", m.mobile, "card", m.card, "address", m.address, "job", m.job, "age", r.m.age(m), "grades", m.grade,
                "shop", purchases(r, m), "history", history, "callRec", calls, "smsRec", sms));
    }

    /** Purchase rows, newest first; price is the line total. */
    static List<JsonObject> purchases(Req r, Member m) {
        List<Purchase> buy = new ArrayList<>(m.buy);
        buy.sort((a, b) -> b.time.compareTo(a.time));
        List<JsonObject> rows = new ArrayList<>();
        for (Purchase p : buy) {
            Drug d = r.m.drug(p.drug);
            rows.add(o("id", p.id, "dateTime", p.time.format(Model.TIME), "drug", d.name, "price", Model.money(Model.sale(d, p)),
                    "quantity", String.valueOf(p.qty), "points", String.valueOf(Model.points(d, p)), "statusDesc", p.desc == null ? "" : p.desc));
        }
        return rows;
    }

    static Reply shop(Req r) {
        Member m = r.m.member(r.clerk, r.id(0));
        return m == null ? fail(2010, "no such member") : ok(6001, purchases(r, m));
    }

    /** A member's points ledger: the points of each purchase. */
    static Reply centDetail(Req r) {
        Member m = r.m.member(r.clerk, r.id(0));
        if (m == null) {
            return fail(2010, "no such member");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : purchases(r, m)) {
            rows.add(o("id", p.get("id"), "drug", p.get("drug"), "points", p.get("points"), "dateTime", p.get("dateTime")));
        }
        return ok(5003, rows);
    }

    /** The store's members with their point balance; search matches name, card or phone. */
    static Reply cents(Req r, int code, String key) {
        if (r.id(0) != r.clerk.id) {
            return fail(2010, "not this clerk");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Member m : r.m.members(r.clerk)) {
            if (m.name.contains(key) || m.card.contains(key) || m.mobile.contains(key)) {
                rows.add(o("id", m.id, "cent", (double) r.m.cent(m), "grades", m.grade, "card", m.card, "name", m.name));
            }
        }
        return ok(code, rows);
    }

    /**
     * Members with purchases, ranked by a score of purchase count, amount spent and recency:
     * 20 per purchase + 1 per 10 yuan + up to 30 for a purchase within the last 90 days.
     */
    static Reply ranking(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        List<Double> scores = new ArrayList<>();
        for (Member m : r.m.members(r.clerk)) {
            double sum = 0;
            for (Purchase p : m.buy) {
                sum += Model.sale(r.m.drug(p.drug), p);
            }
            if (m.buy.isEmpty()) {
                continue;
            }
            long idle = ChronoUnit.DAYS.between(r.m.last(m).time.toLocalDate(), r.m.today);
            double score = 20 * m.buy.size() + sum / 10 + Math.max(0, 90 - idle) / 3.0;
            int at = 0;
            while (at < scores.size() && scores.get(at) >= score) {
                at++;
            }
            scores.add(at, score);
            rows.add(at, o("id", m.id, "name", m.name, "count", m.buy.size(), "sumPrice", Visits.round(sum)));
        }
        return ok(6000, rows);
    }
}
