// Stand-in for the store's backend server: home page figures, return-visit lists, calls and SMS.
package backend;

import static backend.StoreServer.fail;
import static backend.StoreServer.o;
import static backend.StoreServer.ok;

import backend.Model.Disease;
import backend.Model.Drug;
import backend.Model.Member;
import backend.Model.Purchase;
import backend.Model.Rec;
import backend.StoreServer.Reply;
import backend.StoreServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Visit categories (the app's Classification): 1 holiday, 2 birthday, 3 drug follow-up,
 * 4 activity notice, 5 sleep (dormant), 6 slow disease. A member leaves a list once a call or SMS
 * of that category is recorded in the current cycle (Model.cycleStart).
 */
final class Visits {
    /** Clerk points kind for a call / a network SMS of each visit category (index = category). */
    static final int[] CALL_KIND = {0, 2, 3, 5, 4, 1, 5};
    static final int[] SMS_KIND = {0, 6, 7, 9, 8, 8, 9};
    /** Network SMS templates per category; %s is the blank the clerk fills. */
    static final String[] TEMPLATE = {"", "尊敬的会员：您好！%s祝您节日快乐！", "尊敬的会员：您好！%s祝您生日快乐！",
            "尊敬的会员：您好！%s祝您早日康复！", "尊敬的会员：您好！我店%s期待您的光临！回T退订",
            "尊敬的会员：您好！我店%s期待您的光临！回T退订", "尊敬的会员：您好！%s祝您早日康复！"};
    static final int BIRTHDAY_DAYS = 7;

    private Visits() {
    }

    static void register(StoreServer s) {
        s.route("GET", "/api/sales/month/", true, Visits::salesMonth);
        s.route("GET", "/api/red-dot/", true, Visits::redDot);
        s.route("POST", "/api/return-visit/activity-notice/", true, Visits::activityNotice);
        s.route("POST", "/api/return-visit/daily-care/", true, Visits::dailyCare);
        s.route("GET", "/api/return-visit/drug/", true, r -> ok(4015, r.page(rows(r, 3, 1, 0, null, null))));
        s.route("POST", "/api/return-visit/sleep/", true, Visits::sleep);
        s.route("POST", "/api/return-visit/search/", true, Visits::search);
        s.route("POST", "/api/return-visit/telephone/", true, Visits::telephone);
        s.route("POST", "/api/sms/local/", true, r -> sms(r, false));
        s.route("POST", "/api/sms/network/", true, r -> sms(r, true));
        s.route("GET", "/api/slow-disease/classification/", true, Visits::diseaseClasses);
        s.route("GET", "/api/slow-disease/people/", true, Visits::diseasePeople);
    }

    /** Month-to-date sales, gross profit and customer visits (member-days) of the clerk's store. */
    static Reply salesMonth(Req r) {
        double sale = 0, maoli = 0;
        Set<String> visits = new HashSet<>();
        for (Member m : r.m.members(r.clerk)) {
            for (Purchase p : m.buy) {
                if (p.time.toLocalDate().withDayOfMonth(1).equals(r.m.today.withDayOfMonth(1)) && !p.time.toLocalDate().isAfter(r.m.today)) {
                    Drug d = r.m.drug(p.drug);
                    sale += Model.sale(d, p);
                    maoli += Model.maoli(d, p);
                    visits.add(m.id + "@" + p.time.toLocalDate());
                }
            }
        }
        return ok(2030, o("totalSale", round(sale), "totalMaoli", round(maoli), "totalhdrtimes", visits.size()));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static Reply redDot(Req r) {
        return ok(5012, o("activity", any(r, 4), "birthday", any(r, 2), "jieRi", any(r, 1), "medicine", any(r, 3), "sleep", any(r, 5)));
    }

    private static boolean any(Req r, int kind) {
        for (Member m : r.m.members(r.clerk)) {
            if (pending(r.m, m, kind, 1, 0)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a member belongs on the list of a category and has not been visited for it yet. */
    static boolean pending(Model M, Member m, int kind, int sleepMonths, int disease) {
        if (M.visited(m, kind)) {
            return false;
        }
        switch (kind) {
            case 2:
                return M.toBirthday(m) <= BIRTHDAY_DAYS;
            case 3:
                return M.due(m) != null;
            case 5:
                Purchase p = M.last(m);
                return p != null && !p.time.toLocalDate().isAfter(M.today.minusMonths(sleepMonths));
            case 6:
                return !diseases(M, m, disease).isEmpty();
            default:
                return true;
        }
    }

    /** Names of the slow diseases (all, or the one with this id) found in the member's history. */
    static List<String> diseases(Model M, Member m, int id) {
        List<String> names = new ArrayList<>();
        for (Disease d : M.diseases) {
            for (Model.History h : m.hist) {
                if ((id == 0 || d.id == id) && h.ill.contains(d.name) && !names.contains(d.name)) {
                    names.add(d.name);
                }
            }
        }
        return names;
    }

    /** The reminder text of a row. */
    static String days(Model M, Member m, int kind) {
        Purchase p = kind == 3 ? M.due(m) : M.last(m);
        switch (kind) {
            case 1:
                StringBuilder name = new StringBuilder();
                long n = ChronoUnit.DAYS.between(M.today, M.holiday(true, name));
                return n == 0 ? "今天是" + name : "距" + name + "还有" + n + "天";
            case 2:
                return M.toBirthday(m) == 0 ? "今天生日" : M.toBirthday(m) + "天后生日";
            case 3:
            case 5:
                long since = p == null ? 0 : ChronoUnit.DAYS.between(p.time.toLocalDate(), M.today);
                return p == null ? "" : kind == 3 ? "购买" + M.drug(p.drug).name + "已" + since + "天" : "已沉睡" + since + "天";
            case 4:
                return "已消费" + m.buy.size() + "次";
            default:
                return String.join("、", diseases(M, m, 0));
        }
    }

    /** A list row (RV); the search rows (RVS) leave out mobile and type. */
    static JsonObject row(Model M, Member m, int kind, boolean full) {
        Purchase last = M.last(m);
        JsonObject row = o("id", m.id, "name", m.name, "grades", m.grade, "age", M.age(m), "gender", m.gender,
                "birthday", m.birth.format(Model.DATE), "days", days(M, m, kind),
                "shopTime", last == null ? "" : last.time.format(Model.TIME), "sTime", M.lastCall(m));
        if (full) {
            row.addProperty("mobile", m.mobile);
            row.addProperty("type", kind);
        }
        return row;
    }

    /** The rows of a category list after the screen's gender and age filters (null = all). */
    static List<JsonObject> rows(Req r, int kind, int sleepMonths, int disease, JsonElement gender, JsonElement age) {
        Set<String> genders = genders(gender);
        List<int[]> ages = ages(age);
        List<Member> list = r.m.members(r.clerk);
        if (kind == 2) {
            list.sort((a, b) -> Long.compare(r.m.toBirthday(a), r.m.toBirthday(b)));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Member m : list) {
            if (pending(r.m, m, kind, sleepMonths, disease) && (genders.isEmpty() || genders.contains(m.gender)) && inRanges(ages, r.m.age(m))) {
                rows.add(row(r.m, m, kind, true));
            }
        }
        return rows;
    }

    /**
     * Activity notice filter: gender, age, time = since the last purchase in months (1, 3, 6 =
     * within 1 month, 1-3 months, 3-6 months; or the label text), number = purchase count (3 = 3 or more).
     */
    static Reply activityNotice(Req r) {
        JsonObject f = r.json;
        int time = lastInt(f.get("time"), 0);
        int number = lastInt(f.get("number"), 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(r, 4, 1, 0, f.get("gender"), f.get("age"))) {
            Member m = r.m.member(r.clerk, row.get("id").getAsInt());
            Purchase last = r.m.last(m);
            long days = last == null ? -1 : ChronoUnit.DAYS.between(last.time.toLocalDate(), r.m.today);
            int lower = time <= 1 ? 0 : time <= 3 ? 30 : 90;
            boolean timeOk = time == 0 || (last != null && days <= time * 30 && (lower == 0 || days > lower));
            boolean numberOk = number == 0 || m.buy.size() == number || (number >= 3 && m.buy.size() >= 3);
            if (timeOk && numberOk) {
                rows.add(row);
            }
        }
        return ok(5009, r.page(rows));
    }

    /** Daily care: daily 1 = holiday greetings (all members), 2 = birthdays within 7 days (default). */
    static Reply dailyCare(Req r) {
        JsonElement daily = r.json.get("daily");
        String text = daily == null || daily.isJsonNull() ? "2" : daily.isJsonPrimitive() ? daily.getAsString() : daily.toString();
        int kind = text.contains("节日") || text.equals("1") ? 1 : 2;
        return ok(5009, r.page(rows(r, kind, 1, 0, r.json.get("gender"), r.json.get("age"))));
    }

    /** Dormant members: no purchase for time months (1, 3 or 6; default 1); the whole list. */
    static Reply sleep(Req r) {
        return ok(5009, rows(r, 5, Math.max(1, lastInt(r.json.get("time"), 1)), 0, r.json.get("gender"), r.json.get("age")));
    }

    /** Search inside one category's list by name, phone or card; an empty keyword lists all. */
    static Reply search(Req r) {
        int kind = r.i("type", 0);
        if (kind < 1 || kind > 6) {
            return fail(4103, "type must be 1-6");
        }
        String key = r.p("search");
        List<JsonObject> rows = new ArrayList<>();
        for (Member m : r.m.members(r.clerk)) {
            if (pending(r.m, m, kind, 1, 0) && (m.name.contains(key) || m.mobile.contains(key) || m.card.contains(key))) {
                rows.add(row(r.m, m, kind, false));
            }
        }
        return ok(5006, rows);
    }

    /** A finished call: JSON {pk, sTime, eTime (ms), type}; calls under a second are refused. */
    static Reply telephone(Req r) {
        JsonObject j = r.json;
        Member m = j.has("pk") ? r.m.member(r.clerk, j.get("pk").getAsInt()) : null;
        int kind = j.has("type") ? j.get("type").getAsInt() : 0;
        if (m == null || kind < 1 || kind > 6 || !j.has("sTime") || !j.has("eTime")) {
            return fail(4103, "pk, sTime, eTime or type missing");
        }
        long start = j.get("sTime").getAsLong(), end = j.get("eTime").getAsLong();
        if (end - start < 1000) {
            return fail(4107, "call too short");
        }
        Rec call = new Rec();
        call.id = r.m.nextId();
        call.kind = kind;
        call.time = Model.fromMillis(start);
        call.secs = (int) ((end - start) / 1000);
        m.calls.add(call);
        r.m.award(r.clerk, CALL_KIND[kind], 2);
        return ok(4104, null);
    }

    /** SMS to members: JSON {time, type, pk:[ids]} (+ content:[fills] for the network send). */
    static Reply sms(Req r, boolean network) {
        JsonObject j = r.json;
        int kind = j.has("type") ? j.get("type").getAsInt() : 0;
        List<Member> to = new ArrayList<>();
        for (JsonElement id : j.has("pk") ? j.getAsJsonArray("pk") : new JsonArray()) {
            Member m = r.m.member(r.clerk, id.getAsInt());
            if (m != null) {
                to.add(m);
            }
        }
        if (kind < 1 || kind > 6 || to.isEmpty()) {
            return fail(4103, "type or pk missing");
        }
        String text = null;
        if (network) {
            StringBuilder fill = new StringBuilder();
            for (JsonElement c : j.has("content") ? j.getAsJsonArray("content") : new JsonArray()) {
                fill.append(c.getAsString().trim());
            }
            text = String.format(TEMPLATE[kind], fill);
            if (fill.length() == 0 || text.length() > 70) {
                return fail(4105, "content empty or over 70 characters");
            } else if (r.m.store.sms < to.size()) {
                return fail(4106, "SMS balance too low");
            }
            r.m.store.sms -= to.size();
        }
        LocalDateTime time = j.has("time") ? Model.parseTime(j.get("time").getAsString()) : LocalDateTime.now();
        for (Member m : to) {
            Rec sms = new Rec();
            sms.id = r.m.nextId();
            sms.kind = kind;
            sms.time = time;
            m.sms.add(sms);
            if (network) {
                r.m.outbox.add(m.mobile + ": " + text);
                r.m.award(r.clerk, SMS_KIND[kind], 1);
            }
        }
        return ok(4101, null);
    }

    static Reply diseaseClasses(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (Disease d : r.m.diseases) {
            rows.add(o("id", d.id, "className", d.name));
        }
        return ok(5013, rows);
    }

    static Reply diseasePeople(Req r) {
        int id = r.i("diseaseID", -1);
        for (Disease d : r.m.diseases) {
            if (d.id == id) {
                return ok(5009, r.page(rows(r, 6, 1, id, null, null)));
            }
        }
        return fail(2010, "no such disease class");
    }

    // ---- filter values, read leniently: the screens' filter holders may send codes or labels ----

    /** "male"/"female" (or 男/女), alone or in a list; empty = any. */
    static Set<String> genders(JsonElement e) {
        Set<String> set = new HashSet<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement g : e.getAsJsonArray()) {
                set.addAll(genders(g));
            }
        } else if (e != null && e.isJsonPrimitive()) {
            String g = e.getAsString();
            set.add(g.equals("男") ? "male" : g.equals("女") ? "female" : g);
            set.remove("");
        }
        return set;
    }

    /** Age ranges: numbers taken in pairs [lo, hi, ...], or labels like "18～40岁", "18岁以下", "60岁以上". */
    static List<int[]> ages(JsonElement e) {
        List<int[]> ranges = new ArrayList<>();
        List<Integer> bounds = new ArrayList<>();
        if (e == null || !e.isJsonArray()) {
            return ranges;
        }
        for (JsonElement a : e.getAsJsonArray()) {
            String s = a.isJsonPrimitive() ? a.getAsString() : "";
            List<Integer> n = ints(s);
            if (s.matches("\\d+")) {
                bounds.add(n.get(0));
            } else if (!n.isEmpty()) {
                ranges.add(s.contains("以下") ? new int[]{0, n.get(0)} : s.contains("以上") ? new int[]{n.get(0), 200}
                        : new int[]{n.get(0), n.get(n.size() - 1)});
            }
        }
        for (int k = 0; k + 1 < bounds.size(); k += 2) {
            ranges.add(new int[]{bounds.get(k), bounds.get(k + 1)});
        }
        return ranges;
    }

    static boolean inRanges(List<int[]> ranges, int age) {
        for (int[] range : ranges) {
            if (age >= range[0] && age <= range[1]) {
                return true;
            }
        }
        return ranges.isEmpty();
    }

    /** The last integer in a value ("3个月" = 3, "1～3个月" = 3); def when there is none. */
    static int lastInt(JsonElement e, int def) {
        if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0) {
            return lastInt(e.getAsJsonArray().get(0), def);
        }
        List<Integer> n = e != null && e.isJsonPrimitive() ? ints(e.getAsString()) : new ArrayList<>();
        return n.isEmpty() ? def : n.get(n.size() - 1);
    }

    private static List<Integer> ints(String s) {
        List<Integer> n = new ArrayList<>();
        for (Matcher mt = Pattern.compile("\\d+").matcher(s); mt.find(); ) {
            n.add(Integer.parseInt(mt.group()));
        }
        return n;
    }
}
