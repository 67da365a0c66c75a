// Stand-in for the store's backend server: its in-memory data model, loaded from seed.json.
package backend;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The store's data. Seed dates are day offsets from today ("day"), resolved at load, so the
 * date-driven lists (birthdays, follow-ups, dormant members, this month's sales) always have rows.
 */
public class Model {
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public Store store;
    public List<Clerk> clerks;
    public List<Member> members;
    public List<String> grades;
    public List<Disease> diseases;
    public List<Holiday> holidays;
    public List<Category> cats;
    public List<Drug> drugs;
    public Version version;
    public transient LocalDate today;
    public transient Map<String, Integer> tokens = new HashMap<>();
    public transient List<String> feedback = new ArrayList<>();
    /** Network SMS "sent" (the stand-in only records them): "mobile: text". */
    public transient List<String> outbox = new ArrayList<>();
    public transient Session session = new Session();
    private transient int lastId = 10000;

    public static class Store {
        public int id, sms;
        public String name, invite;
    }

    public static class Clerk {
        public int id, store;
        public String number, mobile, pw, name, gender, birthDay, city, mobileType, appType, regId;
        public List<Point> points = new ArrayList<>();
        public List<Integer> favs = new ArrayList<>();
    }

    /** A clerk's points entry; kind 1-13 as the app's points list names them. */
    public static class Point {
        public int kind, point, day;
        public transient LocalDateTime time;
    }

    public static class Member {
        public int id, store, act;
        public String name, gender, mobile, card, address, job, grade;
        /** Seed only: {age reached at the nearest birthday, days from today to that birthday}. */
        public int[] bd;
        public transient LocalDate birth;
        public List<Purchase> buy = new ArrayList<>();
        public List<History> hist = new ArrayList<>();
        public List<Rec> calls = new ArrayList<>();
        public List<Rec> sms = new ArrayList<>();
    }

    public static class Purchase {
        public int id, drug, qty, day, clerk;
        public String desc;
        public transient LocalDateTime time;
    }

    public static class History {
        public int id, day;
        public String ill, drug, hosp;
        public transient String date;
    }

    /** A call (secs = duration) or SMS record; kind is the visit category 1-6. */
    public static class Rec {
        public int id, kind, day, secs;
        public transient LocalDateTime time;
    }

    public static class Disease {
        public int id;
        public String name;
    }

    public static class Holiday {
        public String name, md;
    }

    /** Drug category; p = parent id, 0 for level 1. */
    public static class Category {
        public int id, p;
        public String name;
    }

    /** A drug of the catalogue, also a ware of the stock-take (code = barcode, batches). */
    public static class Drug {
        public int id, c3, follow;
        public double price, cost;
        public String name, code, py, spec, unit, company, fileno, ind, use, tips;
        public List<Batch> batches = new ArrayList<>();

        public String img() {
            return "/media/drug/" + id + ".png";
        }
    }

    public static class Batch {
        public int id, stock;
        public String code;
    }

    public static class Version {
        public int code;
        public String name, url, desc;
        public boolean flag, force;
    }

    /** Stock-take session: none, awaiting (mode not chosen), open (pici 1 by batch, 2 by ware), closed. */
    public static class Session {
        public String state = "none";
        public int pici;
        /** Counted unit id (batch id, or a ware's first batch id when pici = 2) -> counted quantity. */
        public Map<Integer, Integer> counts = new LinkedHashMap<>();
        public List<String> corrections = new ArrayList<>();
    }

    static Model load() {
        try (Reader in = new InputStreamReader(Model.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            Model m = StoreServer.GSON.fromJson(in, Model.class);
            m.resolve(LocalDate.now());
            return m;
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend/seed.json not readable", e);
        }
    }

    private void resolve(LocalDate today) {
        this.today = today;
        for (Clerk c : clerks) {
            for (Point p : c.points) {
                p.time = at(p.day, nextId());
            }
        }
        for (Member m : members) {
            LocalDate day = today.plusDays(m.bd[1]);
            // A birthday on 29 February needs a leap year of birth: the nearest one before.
            m.birth = day.minusYears(m.bd[0] + (day.getMonthValue() == 2 && day.getDayOfMonth() == 29 ? (day.getYear() - m.bd[0]) % 4 : 0));
            for (Purchase p : m.buy) {
                p.id = nextId();
                p.time = at(p.day, p.id);
            }
            for (History h : m.hist) {
                h.id = nextId();
                h.date = today.plusDays(h.day).format(DATE);
            }
            for (Rec r : m.calls) {
                r.id = nextId();
                r.time = at(r.day, r.id);
            }
            for (Rec r : m.sms) {
                r.id = nextId();
                r.time = at(r.day, r.id);
            }
        }
    }

    /** A time of day on a seed day, never later than now. */
    private LocalDateTime at(int day, int salt) {
        LocalDateTime t = today.plusDays(day).atTime(9 + salt % 9, salt * 7 % 60), now = LocalDateTime.now().withNano(0);
        return t.isAfter(now) ? now : t;
    }

    int nextId() {
        return ++lastId;
    }

    // ---- look-ups ----

    Clerk clerk(Integer id) {
        for (Clerk c : clerks) {
            if (id != null && c.id == id) {
                return c;
            }
        }
        return null;
    }

    Clerk clerkByMobile(String mobile) {
        for (Clerk c : clerks) {
            if (c.mobile.equals(mobile)) {
                return c;
            }
        }
        return null;
    }

    String issueToken(Clerk c) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, c.id);
        return token;
    }

    List<Member> members(Clerk c) {
        List<Member> list = new ArrayList<>();
        for (Member m : members) {
            if (m.store == c.store) {
                list.add(m);
            }
        }
        return list;
    }

    Member member(Clerk c, int id) {
        for (Member m : members) {
            if (m.id == id && m.store == c.store) {
                return m;
            }
        }
        return null;
    }

    Drug drug(int id) {
        for (Drug d : drugs) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    // ---- rules shared by the areas ----

    static String hash(String password) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean validPassword(String pw) {
        return pw.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$");
    }

    static boolean validMobile(String mobile) {
        return mobile.matches("^1\\d{10}$");
    }

    static LocalDateTime fromMillis(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault());
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; now when missing or unreadable. */
    static LocalDateTime parseTime(String s) {
        try {
            return s.length() > 10 ? LocalDateTime.parse(s, TIME) : LocalDate.parse(s, DATE).atStartOfDay();
        } catch (RuntimeException e) {
            return LocalDateTime.now();
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static double sale(Drug d, Purchase p) {
        return d.price * p.qty;
    }

    static double maoli(Drug d, Purchase p) {
        return (d.price - d.cost) * p.qty;
    }

    /** Member points from a purchase: one per whole yuan spent. */
    static int points(Drug d, Purchase p) {
        return (int) Math.floor(sale(d, p));
    }

    int cent(Member m) {
        int sum = 0;
        for (Purchase p : m.buy) {
            sum += points(drug(p.drug), p);
        }
        return sum;
    }

    int age(Member m) {
        return m.birth == null ? 0 : (int) ChronoUnit.YEARS.between(m.birth, today);
    }

    LocalDate nextBirthday(Member m) {
        LocalDate b = m.birth.withYear(today.getYear());
        return b.isBefore(today) ? m.birth.withYear(today.getYear() + 1) : b;
    }

    long toBirthday(Member m) {
        return ChronoUnit.DAYS.between(today, nextBirthday(m));
    }

    Purchase last(Member m) {
        Purchase last = null;
        for (Purchase p : m.buy) {
            if (last == null || p.time.isAfter(last.time)) {
                last = p;
            }
        }
        return last;
    }

    /** The latest purchase whose follow-up is due: a follow-up drug not bought again since. */
    Purchase due(Member m) {
        Purchase due = null;
        for (Purchase p : m.buy) {
            Drug d = drug(p.drug);
            boolean again = false;
            for (Purchase q : m.buy) {
                again |= q.drug == p.drug && q.time.isAfter(p.time);
            }
            if (d.follow > 0 && !again && !p.time.toLocalDate().plusDays(d.follow).isAfter(today)
                    && (due == null || p.time.isAfter(due.time))) {
                due = p;
            }
        }
        return due;
    }

    /** Holiday on or after (next) or before (previous) today. */
    LocalDate holiday(boolean next, StringBuilder name) {
        LocalDate best = null;
        for (Holiday h : holidays) {
            for (int y = today.getYear() - 1; y <= today.getYear() + 1; y++) {
                LocalDate d = LocalDate.parse(y + "-" + h.md, DATE);
                boolean fits = next ? !d.isBefore(today) : d.isBefore(today);
                if (fits && (best == null || (next ? d.isBefore(best) : d.isAfter(best)))) {
                    best = d;
                    name.setLength(0);
                    name.append(h.name);
                }
            }
        }
        return best;
    }

    /**
     * Start of the current visit cycle of a category: 1 holiday = since the previous holiday;
     * 2 birthday = 30 days before the next birthday; 3 drug = since the due (else last) purchase;
     * 5 sleep = since the last purchase; 4 activity and 6 slow disease = this month.
     */
    LocalDateTime cycleStart(Member m, int kind) {
        LocalDateTime month = today.withDayOfMonth(1).atStartOfDay();
        switch (kind) {
            case 1:
                return holiday(false, new StringBuilder()).plusDays(1).atStartOfDay();
            case 2:
                return nextBirthday(m).minusDays(30).atStartOfDay();
            case 3:
            case 5:
                Purchase p = kind == 3 && due(m) != null ? due(m) : last(m);
                return p == null ? month : p.time;
            default:
                return month;
        }
    }

    boolean visited(List<Rec> recs, Member m, int kind) {
        LocalDateTime since = cycleStart(m, kind);
        for (Rec r : recs) {
            if (r.kind == kind && !r.time.isBefore(since)) {
                return true;
            }
        }
        return false;
    }

    boolean visited(Member m, int kind) {
        return visited(m.calls, m, kind) || visited(m.sms, m, kind);
    }

    String lastCall(Member m) {
        LocalDateTime last = null;
        for (Rec r : m.calls) {
            last = last == null || r.time.isAfter(last) ? r.time : last;
        }
        return last == null ? "" : last.format(TIME);
    }

    void award(Clerk c, int kind, int points) {
        Point p = new Point();
        p.kind = kind;
        p.point = points;
        p.time = LocalDateTime.now();
        c.points.add(p);
    }
}
