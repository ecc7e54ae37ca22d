/*
 * Part of the stand-in backend (see Backend.java): the app backend's train service - train/index
 * (stations and today), train/search (trains of a route and Jalali date, for the passenger count,
 * gender and compartment asked), train/reserve (holds the seats and offers the legs' meals) and
 * train/getPrice (prices each passenger by type and leg plus the chosen meals and makes the
 * purchase, which stays unpaid: billing is PaymentEndpoints').
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ir.huri.jcal.JalaliCalendar;

final class TrainEndpoints {

    /** id, Persian name, English name. */
    private static final String[][] STATIONS = {
            {"1", "تهران", "Tehran"}, {"2", "مشهد", "Mashhad"}, {"3", "اصفهان", "Isfahan"},
            {"4", "تبریز", "Tabriz"}, {"5", "شیراز", "Shiraz"}, {"6", "قم", "Qom"}};
    /** Rail lines between two stations (either way) and their length in km; other pairs have no train. */
    private static final int[][] LINES = {{1, 2, 926}, {1, 3, 440}, {1, 4, 736}, {1, 6, 147}, {3, 5, 520}, {6, 3, 293}};
    /** Wagon type, name, seats, rial per km, degree, media, seats other buyers leave free per day ahead, days sold out. */
    private static final Wagon[] WAGONS = {
            new Wagon(1, "کوپه ای چهار تخته", 40, 1600, 1, true, 6, 1),
            new Wagon(2, "سالنی اتوبوسی", 60, 1000, 3, false, 12, 0)};
    /** Meal code, name, price in rial; long trips offer hot meals, short ones a cold pack. */
    private static final Object[][] MEALS_LONG = {{1, "بدون غذا", 0}, {2, "چلو مرغ", 450_000}, {3, "چلو کباب کوبیده", 600_000}};
    private static final Object[][] MEALS_SHORT = {{1, "بدون غذا", 0}, {4, "پک پذیرایی سرد", 150_000}};
    private static final int COMPARTMENT = 4;
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");

    /** Seats held by reservations, by "train/wagon/date". */
    private final Map<String, Integer> held = new ConcurrentHashMap<>();
    private final Map<Integer, Reservation> reservations = new ConcurrentHashMap<>();
    private int sequence = 0;

    private static final class Wagon {
        final int type, seats, rate, degree, freePerDay, soldOutDays;
        final String name;
        final boolean media;

        Wagon(int type, String name, int seats, int rate, int degree, boolean media, int freePerDay, int soldOutDays) {
            this.type = type;
            this.name = name;
            this.seats = seats;
            this.rate = rate;
            this.degree = degree;
            this.media = media;
            this.freePerDay = freePerDay;
            this.soldOutDays = soldOutDays;
        }

        boolean compartment() {
            return type == 1;
        }
    }

    private static final class Leg {
        int saleId, number, from, to, full;
        boolean longTrip;
        LocalDate date;
    }

    private static final class Reservation {
        Backend.User user;
        int adult, child, infant;
        boolean whole;
        Leg going, back;
    }

    private TrainEndpoints() {
    }

    static void register(Backend b) {
        new TrainEndpoints().serve(b);
    }

    private void serve(Backend b) {
        b.post("train/index", req -> {
            req.user();
            JsonArray stations = new JsonArray();
            for (String[] s : STATIONS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(s[0]));
                o.addProperty("name", s[1]);
                o.addProperty("name_en", s[2]);
                stations.add(o);
            }
            JalaliCalendar now = new JalaliCalendar(LocalDate.now());
            JsonObject today = new JsonObject();
            today.addProperty("date", String.format("%04d/%02d/%02d", now.getYear(), now.getMonth(), now.getDay()));
            JsonObject data = new JsonObject();
            data.add("stations", stations);
            data.add("today", today);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });

        b.post("train/search", req -> {
            req.user();
            int from = number(req.text("from")), to = number(req.text("destination"));
            if (from == to)
                throw new Backend.Fail(422, "مبدأ و مقصد یکسان است");
            LocalDate going = Backend.jalali(req.text("date_from"));
            if (going.isBefore(LocalDate.now()))
                throw new Backend.Fail(422, "تاریخ حرکت گذشته است");
            int seats = number(req.text("adult_count")) + number(req.text("children_count")) + number(req.text("infant_count"));
            if (number(req.text("adult_count")) < 1)
                throw new Backend.Fail(422, "دست کم یک بزرگسال لازم است");
            boolean whole = "0".equals(req.text("exclusive_compartment"));
            String gender = req.text("gender");
            JsonArray goingData = trains(from, to, going, gender, whole, seats);
            JsonObject o = new JsonObject();
            // No train on the route and day: the answer has no trains at all.
            if (goingData.size() == 0)
                return o;
            JsonObject trains = new JsonObject();
            trains.add("going_data", goingData);
            if (!req.text("date_to").isEmpty()) {
                LocalDate back = Backend.jalali(req.text("date_to"));
                if (!back.isAfter(going))
                    throw new Backend.Fail(422, "تاریخ برگشت باید پس از تاریخ رفت باشد");
                trains.add("return_data", trains(to, from, back, gender, whole, seats));
            }
            o.add("trains", trains);
            return o;
        });

        b.post("train/reserve", req -> {
            Reservation r = new Reservation();
            r.user = req.user();
            JsonObject q = req.body();
            r.adult = number(req.text("adult_count"));
            r.child = number(req.text("children_count"));
            r.infant = number(req.text("infant_count"));
            r.whole = q.has("exclusive_compartment") && q.get("exclusive_compartment").getAsInt() == 0;
            int seats = r.adult + r.child + r.infant;
            int need = r.whole ? COMPARTMENT * ((seats + COMPARTMENT - 1) / COMPARTMENT) : seats;
            if (r.adult < 1 || seats > 4)
                throw new Backend.Fail(422, "تعداد مسافران معتبر نیست");
            JsonObject goingWagon = object(q, "going_selected_wagon");
            JsonObject backWagon = q.has("return_selected_wagon") ? object(q, "return_selected_wagon") : null;
            if (goingWagon == null)
                throw new Backend.Fail(422, "قطار رفت انتخاب نشده است");
            synchronized (held) {
                JsonObject goingRow = row(goingWagon, q.get("going_from").getAsInt(), q.get("going_destination").getAsInt(), need);
                JsonObject backRow = backWagon == null ? null
                        : row(backWagon, q.get("return_from").getAsInt(), q.get("return_destination").getAsInt(), need);
                r.going = hold(goingRow, q.get("going_from").getAsInt(), q.get("going_destination").getAsInt(), need);
                if (backRow != null)
                    r.back = hold(backRow, q.get("return_from").getAsInt(), q.get("return_destination").getAsInt(), need);
                int id = reservations.size() + 1;
                reservations.put(id, r);
                JsonObject data = new JsonObject();
                data.addProperty("reserve_id", id);
                data.add("going_res", legAnswer(r.going, r.whole));
                if (r.back != null)
                    data.add("return_res", legAnswer(r.back, r.whole));
                JsonObject o = new JsonObject();
                o.add("data", data);
                return o;
            }
        });

        b.post("train/getPrice", req -> {
            Backend.User u = req.user();
            JsonObject q = req.body();
            Reservation r = reservations.get(number(req.text("reserve_id")));
            if (r == null || r.user != u)
                throw new Backend.Fail(404, "رزرو پیدا نشد");
            boolean hasReturn = number(req.text("has_return")) == 1;
            if (number(req.text("going_sale_id")) != r.going.saleId || hasReturn != (r.back != null)
                    || (hasReturn && number(req.text("return_sale_id")) != r.back.saleId))
                throw new Backend.Fail(422, "شناسه فروش با رزرو یکسان نیست");
            JsonArray passengers = q.has("passengers") && q.get("passengers").isJsonArray() ? q.getAsJsonArray("passengers") : new JsonArray();
            Map<String, Integer> counts = new HashMap<>();
            for (JsonElement e : passengers)
                counts.merge(text(e.getAsJsonObject(), "type"), 1, Integer::sum);
            if (counts.getOrDefault("adult", 0) != r.adult || counts.getOrDefault("child", 0) != r.child
                    || counts.getOrDefault("infant", 0) != r.infant || passengers.size() != r.adult + r.child + r.infant)
                throw new Backend.Fail(422, "مسافران با رزرو یکسان نیستند");
            long price = 0;
            for (JsonElement e : passengers) {
                JsonObject p = e.getAsJsonObject();
                price += fare(r.going, text(p, "type")) + meal(r.going, text(p, "going_optional_service"));
                if (r.back != null)
                    price += fare(r.back, text(p, "type")) + meal(r.back, text(p, "return_optional_service"));
            }
            // A whole compartment also pays the places no passenger takes.
            if (r.whole) {
                int empty = COMPARTMENT - passengers.size();
                price += (long) empty * r.going.full + (r.back != null ? (long) empty * r.back.full : 0);
            }
            JsonObject data = new JsonObject();
            data.addProperty("reserve_id", req.text("reserve_id"));
            data.addProperty("route", STATIONS[r.going.from - 1][2] + " - " + STATIONS[r.going.to - 1][2]);
            data.addProperty("going_train", r.going.number + " " + r.going.date);
            if (r.back != null)
                data.addProperty("return_train", r.back.number + " " + r.back.date);
            data.addProperty("passengers", passengers.size());
            data.add("passenger_list", passengers);
            data.addProperty("buyer_mobile", req.text("mobile"));
            data.addProperty("buyer_email", req.text("email"));
            Backend.Purchase p = b.newPurchase(u, "قطار", price, data);
            return b.payment(p);
        });
    }

    /** The rows of one route and day: two trains, each with the wagons the gender and compartment allow. */
    private JsonArray trains(int from, int to, LocalDate date, String gender, boolean whole, int seats) {
        JsonArray rows = new JsonArray();
        int km = distance(from, to);
        if (km == 0)
            return rows;
        int need = whole ? COMPARTMENT * ((seats + COMPARTMENT - 1) / COMPARTMENT) : seats;
        long daysAhead = ChronoUnit.DAYS.between(LocalDate.now(), date);
        int minutes = Math.round(km * 60f / 75 / 5) * 5;
        for (int k = 0; k < 2; k++) {
            int number = (k == 0 ? 300 : 500) + from * 10 + to;
            LocalDateTime exit = date.atTime(LocalTime.of(6 + (from + to) % 4 + 13 * k, 30 * k));
            for (Wagon w : WAGONS) {
                // Men-only, women-only and whole-compartment trips go in compartments only.
                if (!w.compartment() && (whole || !"3".equals(gender)))
                    continue;
                int sold = (int) Math.max(0, Math.min(w.seats, w.seats - w.freePerDay * (daysAhead - w.soldOutDays)))
                        + held.getOrDefault(key(number, w.type, date), 0);
                int free = Math.max(0, w.seats - sold);
                int full = (km * w.rate + 500) / 1000 * 1000;
                JsonObject o = new JsonObject();
                o.addProperty("TrainNumber", number);
                o.addProperty("WagonType", w.type);
                o.addProperty("WagonName", w.name);
                o.addProperty("IsCompartment", w.compartment());
                o.addProperty("CompartmentCapicity", w.compartment() ? COMPARTMENT : 0);
                o.addProperty("Degree", w.degree);
                o.addProperty("CountingAll", w.seats);
                o.addProperty("SoldCount", Math.min(w.seats, sold));
                o.addProperty("Capacity", free >= need ? free : 0);
                if (free < need)
                    o.addProperty("DisabledReason", free == 0 ? "تکمیل ظرفیت" : "ظرفیت کافی نیست");
                o.addProperty("Cost", full);
                o.addProperty("FullPrice", full);
                o.addProperty("ExitDateTime", exit.toString() + ":00");
                o.addProperty("ExitTime", exit.format(HH_MM));
                o.addProperty("TimeOfArrival", exit.plusMinutes(minutes).format(HH_MM));
                o.addProperty("MoveDate", date.toString());
                o.addProperty("MinutesToExitDateTime", ChronoUnit.MINUTES.between(LocalDateTime.now(), exit));
                o.addProperty("HasAirConditioning", true);
                o.addProperty("HasMedia", w.media);
                rows.add(o);
            }
        }
        return rows;
    }

    /** The search row of the wagon the app sends back, checked to still seat `need`. */
    private JsonObject row(JsonObject wagon, int from, int to, int need) {
        LocalDate date = LocalDate.parse(text(wagon, "MoveDate"));
        for (JsonElement e : trains(from, to, date, "3", false, 1)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("TrainNumber").getAsInt() == number(text(wagon, "TrainNumber"))
                    && o.get("WagonType").getAsInt() == number(text(wagon, "WagonType"))) {
                if (o.get("CountingAll").getAsInt() - o.get("SoldCount").getAsInt() < need)
                    throw new Backend.Fail(422, "ظرفیت قطار " + o.get("TrainNumber").getAsInt() + " کافی نیست");
                return o;
            }
        }
        throw new Backend.Fail(422, "قطار انتخاب شده پیدا نشد");
    }

    private Leg hold(JsonObject row, int from, int to, int need) {
        Leg leg = new Leg();
        leg.saleId = 70_000 + ++sequence;
        leg.number = row.get("TrainNumber").getAsInt();
        leg.from = from;
        leg.to = to;
        leg.date = LocalDate.parse(row.get("MoveDate").getAsString());
        leg.full = row.get("FullPrice").getAsInt();
        leg.longTrip = distance(from, to) >= 300;
        held.merge(key(leg.number, row.get("WagonType").getAsInt(), leg.date), need, Integer::sum);
        return leg;
    }

    private static JsonObject legAnswer(Leg leg, boolean whole) {
        JsonObject prices = new JsonObject();
        prices.addProperty("Full", leg.full);
        prices.addProperty("Child", fare(leg, "child"));
        prices.addProperty("Infant", fare(leg, "infant"));
        prices.addProperty("Janbaz", leg.full / 2);
        prices.addProperty("CompartmentFiller", whole ? leg.full : 0);
        JsonArray meals = new JsonArray();
        for (Object[] m : leg.longTrip ? MEALS_LONG : MEALS_SHORT) {
            JsonObject o = new JsonObject();
            o.addProperty("ServiceTypeCode", (Integer) m[0]);
            o.addProperty("ServiceTypeName", (String) m[1]);
            meals.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("SaleId", leg.saleId);
        o.add("Prices", prices);
        o.add("OptionalServices", meals);
        return o;
    }

    /** Adults pay the full price, children half, infants a tenth. */
    private static int fare(Leg leg, String type) {
        switch (type) {
            case "adult":
                return leg.full;
            case "child":
                return leg.full / 2;
            case "infant":
                return leg.full / 10;
            default:
                throw new Backend.Fail(422, "نوع مسافر معتبر نیست");
        }
    }

    private static int meal(Leg leg, String code) {
        for (Object[] m : leg.longTrip ? MEALS_LONG : MEALS_SHORT)
            if (String.valueOf(m[0]).equals(code))
                return (Integer) m[2];
        throw new Backend.Fail(422, "غذای انتخاب شده در این قطار سرو نمی شود");
    }

    private static int distance(int a, int b) {
        for (int[] line : LINES)
            if ((line[0] == a && line[1] == b) || (line[0] == b && line[1] == a))
                return line[2];
        return 0;
    }

    private static String key(int train, int wagon, LocalDate date) {
        return train + "/" + wagon + "/" + date;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Fail(422, "مقدار عددی معتبر نیست: " + text);
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }
}
