/*
 * Part of the stand-in backend (see Backend.java): the flight/ paths of the app's backend - domestic
 * cities and international airports, a search that builds the day's flights from the route, date,
 * class and passenger counts, the fare and rules of a found flight, and the booking that makes the
 * purchase at the summed price (flight/check-queue is in PaymentEndpoints).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers the flight paths by keeping each flight/search result in SEARCHES under a random
 * searchID, with its passenger counts, its flights by id and each flight's adult trip price.
 * flight/fare and flight/rules find the search again by searchID and flightID, and give 404 when
 * the search belongs to another token's user or the flight is not in it. flight/fare hands out one
 * fareID per flight on its first call and reuses it after that. flight/book takes its flightID and
 * fareID as the first item of a list, and refuses a fareID that flight/fare has not issued. It
 * also refuses passenger type counts that differ from the search, so a booking needs a search and
 * then a fare call first. Every price comes from total(): the adult price times adults, plus 75%
 * of it per child and 10% per infant.
 */
public final class FlightEndpoints {

    private static final ZoneId TEHRAN = ZoneId.of("Asia/Tehran");

    /** city code, city, city (English), airport code, airport, airport (English), domestic, lat, lon */
    private static final Object[][] AIRPORTS = {
            {"THR", "تهران", "Tehran", "THR", "مهرآباد", "Mehrabad", true, 35.69, 51.31},
            {"MHD", "مشهد", "Mashhad", "MHD", "شهید هاشمی نژاد", "Hasheminejad", true, 36.24, 59.64},
            {"SYZ", "شیراز", "Shiraz", "SYZ", "شهید دستغیب", "Dastgheib", true, 29.54, 52.59},
            {"IFN", "اصفهان", "Isfahan", "IFN", "شهید بهشتی", "Shahid Beheshti", true, 32.75, 51.86},
            {"KIH", "کیش", "Kish", "KIH", "کیش", "Kish", true, 26.53, 53.98},
            {"THR", "تهران", "Tehran", "IKA", "امام خمینی", "Imam Khomeini", false, 35.42, 51.15},
            {"IST", "استانبول", "Istanbul", "IST", "استانبول", "Istanbul Airport", false, 41.26, 28.74},
            {"IST", "استانبول", "Istanbul", "SAW", "صبیحه گوکچن", "Sabiha Gokcen", false, 40.90, 29.31},
            {"DXB", "دبی", "Dubai", "DXB", "دبی", "Dubai International", false, 25.25, 55.36},
            {"DXB", "دبی", "Dubai", "DWC", "آل مکتوم", "Al Maktoum", false, 24.90, 55.16},
            {"LON", "لندن", "London", "LHR", "هیثرو", "Heathrow", false, 51.47, -0.45},
            {"LON", "لندن", "London", "LGW", "گتویک", "Gatwick", false, 51.15, -0.18}};
    /** The international airports listed before any text is typed. */
    private static final String[] COMMON = {"IKA", "IST", "SAW", "DXB"};

    /** airline, provider, type, going time, return time, free seats (the day's flights on a route) */
    private static final Object[][] DOMESTIC_SLOTS = {
            {"IR", "1", "system", "07:30", "09:30", 9},
            {"W5", "3", "system", "10:15", "12:45", 4},
            {"EP", "2", "charter", "14:00", "16:20", 9},
            {"IR", "4", "charter", "19:45", "21:40", 2}};
    private static final Object[][] INTERNATIONAL_SLOTS = {
            {"TK", "1", "system", "04:30", "06:10", 9},
            {"IR", "6", "system", "08:00", "13:00", 4},
            {"W5", "5", "charter", "13:30", "18:30", 9},
            {"EK", "1", "system", "22:10", "02:40", 2}};
    /** Countries for the passenger forms; Iran first. */
    private static final String[][] COUNTRIES = {
            {"IR", "Iran"}, {"AF", "Afghanistan"}, {"IQ", "Iraq"}, {"TR", "Turkey"},
            {"AE", "United Arab Emirates"}, {"DE", "Germany"}, {"GB", "United Kingdom"}};

    /** A search kept under its searchID: the request, its counts and the flights it found. */
    public static class Search {
        public Backend.User user;
        public JsonObject request;
        public int adult, child, infant;
        public final Map<String, JsonObject> flights = new LinkedHashMap<>();
        /** Per flight: the adult price of the whole trip, and the fare id given out by flight/fare. */
        public final Map<String, Long> adultPrices = new ConcurrentHashMap<>();
        public final Map<String, String> fareIds = new ConcurrentHashMap<>();
    }

    /** Every search in the order it came, under its searchID. */
    public static final Map<String, Search> SEARCHES = Collections.synchronizedMap(new LinkedHashMap<>());

    private FlightEndpoints() {
    }

    static void register(Backend b) {
        b.post("flight/cities", req -> {
            req.user();
            JsonArray cities = new JsonArray();
            for (Object[] a : AIRPORTS)
                if ((boolean) a[6]) cities.add(airport(a));
            JsonObject o = new JsonObject();
            o.add("cities", cities);
            return o;
        });
        b.post("flight/common-airports", req -> {
            req.user();
            JsonArray result = new JsonArray();
            for (String code : COMMON) result.add(airport(find(code)));
            JsonObject o = new JsonObject();
            o.add("result", result);
            return o;
        });
        b.post("flight/airports", req -> {
            req.user();
            String text = req.text("string").trim().toLowerCase(Locale.ROOT);
            if (text.length() < 3) throw new Backend.Fail(422, "حداقل سه حرف وارد کنید");
            JsonArray result = new JsonArray();
            for (Object[] a : AIRPORTS) {
                if ((boolean) a[6]) continue;
                for (int i = 0; i < 6; i++)
                    if (((String) a[i]).toLowerCase(Locale.ROOT).contains(text)) {
                        result.add(airport(a));
                        break;
                    }
            }
            JsonObject o = new JsonObject();
            o.add("result", result);
            return o;
        });
        b.post("flight/search", req -> search(req));
        b.post("flight/fare", req -> {
            Search s = search(req.user(), req.text("searchID"));
            JsonObject flight = flight(s, req.text("flightID"));
            String id = flight.get("id").getAsString();
            String fareId = s.fareIds.computeIfAbsent(id, k -> UUID.randomUUID().toString().substring(0, 8));
            long adult = s.adultPrices.get(id);
            JsonObject perType = new JsonObject();
            perType.add("adt", quantity(s.adult, adult));
            perType.add("chd", quantity(s.child, child(adult)));
            perType.add("inf", quantity(s.infant, infant(adult)));
            JsonObject fare = new JsonObject();
            fare.addProperty("providerID", flight.get("provider").getAsString());
            fare.addProperty("flightID", id);
            fare.addProperty("fareID", fareId);
            fare.addProperty("type", flight.get("type").getAsString());
            fare.addProperty("validatingAirlineCode", flight.getAsJsonArray("marketCode").get(0).getAsString());
            fare.addProperty("finalPrice", String.valueOf(total(s, adult)));
            fare.add("fare", perType);
            JsonArray countries = new JsonArray();
            for (String[] c : COUNTRIES) {
                JsonObject country = new JsonObject();
                country.addProperty("country_code", c[0]);
                country.addProperty("country_name_en", c[1]);
                countries.add(country);
            }
            JsonObject o = new JsonObject();
            o.addProperty("searchID", req.text("searchID"));
            o.add("flight", flight);
            o.add("fare", fare);
            o.add("countries", countries);
            return o;
        });
        b.post("flight/rules", req -> {
            Search s = search(req.user(), req.text("searchID"));
            JsonObject flight = flight(s, req.text("flightID"));
            JsonArray lines = new JsonArray();
            if (flight.get("type").getAsString().equals("charter")) {
                lines.add("بلیت چارتری پس از صدور قابل استرداد نیست");
            } else {
                lines.add("استرداد تا ۳ روز پیش از پرواز: ۳۰ درصد جریمه");
                lines.add("استرداد تا ۳ ساعت پیش از پرواز: ۵۰ درصد جریمه");
                lines.add("استرداد کمتر از ۳ ساعت پیش از پرواز: ۸۰ درصد جریمه");
            }
            JsonArray legs = flight.getAsJsonArray("legs");
            lines.add("بار مجاز: " + legs.get(0).getAsJsonObject().get("baggage").getAsString() + " کیلوگرم");
            // Chartex and Sairosoft send HTML fragments (the app joins them for Html.fromHtml).
            JsonObject section = new JsonObject();
            JsonArray result = new JsonArray();
            String key;
            switch (req.text("provider")) {
                case "1":
                    key = "amadeus";
                    JsonArray rules = new JsonArray();
                    for (JsonElement line : lines) rules.add(rule("detail", line.getAsString()));
                    JsonObject first = new JsonObject();
                    first.add("rules", rules);
                    result.add(first);
                    break;
                case "2":
                    key = "chartex";
                    for (JsonElement line : lines) result.add("<p>" + line.getAsString() + "</p>");
                    break;
                case "3":
                case "5":
                    key = "mahan";
                    for (JsonElement line : lines) result.add(rule("description", line.getAsString()));
                    break;
                case "4":
                case "6":
                    key = "sairosoft";
                    for (JsonElement line : lines) result.add("<p>" + line.getAsString() + "</p>");
                    break;
                default:
                    throw new Backend.Fail(422, "ارائه دهنده پرواز معتبر نیست");
            }
            section.add("result", result);
            JsonObject o = new JsonObject();
            o.addProperty("searchID", req.text("searchID"));
            o.add(key, section);
            return o;
        });
        b.post("flight/book", req -> {
            Backend.User user = req.user();
            JsonObject body = req.body();
            Search s = search(user, req.text("searchID"));
            JsonObject flight = flight(s, first(body, "flightID"));
            String id = flight.get("id").getAsString();
            if (!first(body, "fareID").equals(s.fareIds.get(id)))
                throw new Backend.Fail(422, "نرخ این پرواز معتبر نیست؛ دوباره جستجو کنید");
            JsonArray passengers = body.has("passenger") && body.get("passenger").isJsonArray()
                    ? body.getAsJsonArray("passenger") : new JsonArray();
            int adult = 0, child = 0, infant = 0;
            for (JsonElement p : passengers) {
                String type = text(p.getAsJsonObject(), "type");
                if (type.equals("adt")) adult++;
                else if (type.equals("chd")) child++;
                else if (type.equals("inf")) infant++;
                else throw new Backend.Fail(422, "نوع مسافر معتبر نیست");
            }
            if (adult != s.adult || child != s.child || infant != s.infant)
                throw new Backend.Fail(422, "تعداد مسافران با جستجو یکسان نیست");
            long price = total(s, s.adultPrices.get(id));
            JsonObject data = new JsonObject();
            data.addProperty("searchID", req.text("searchID"));
            data.add("flight", flight);
            data.add("passengers", passengers);
            data.addProperty("mobile", req.text("mobile"));
            data.addProperty("email", req.text("email"));
            Backend.Purchase p = b.newPurchase(user, "Flight", price, data);
            return b.payment(p);
        });
    }

    /** flight/search: every slot of the route's day with seats for the travellers, in the asked class. */
    private static JsonObject search(Backend.Req req) throws IOException {
        Search s = new Search();
        s.user = req.user();
        s.request = req.body();
        s.adult = count(req.text("adult"));
        s.child = count(req.text("child"));
        s.infant = count(req.text("infant"));
        boolean business = req.text("class").equals("business");
        LocalDate depart = Backend.jalali(req.text("depart"));
        LocalDate back = req.text("arrive").isEmpty() ? null : Backend.jalali(req.text("arrive"));
        String searchId = UUID.randomUUID().toString().replace("-", "");
        JsonArray result = new JsonArray();
        boolean open = !depart.isBefore(LocalDate.now(TEHRAN)) && (back == null || back.isAfter(depart));
        for (Object[] from : ends(req.text("origin"), req.text("orgAllAirports")))
            for (Object[] to : ends(req.text("destination"), req.text("desAllAirports"))) {
                if (!open || !served(from, to)) continue;
                Object[][] slots = (boolean) from[6] ? DOMESTIC_SLOTS : INTERNATIONAL_SLOTS;
                for (Object[] slot : slots) {
                    int seats = (int) slot[5];
                    if (seats < s.adult + s.child || (business && slot[2].equals("charter"))) continue;
                    String id = slot[0] + "-" + from[3] + to[3] + "-" + slot[3].toString().replace(":", "");
                    JsonArray legs = new JsonArray();
                    legs.add(leg("0", (String) slot[0], from, to, depart, (String) slot[3], seats, business));
                    long adult = price(from, to, slot, business);
                    if (back != null) {
                        legs.add(leg("1", (String) slot[0], to, from, back, (String) slot[4], seats, business));
                        adult += price(to, from, slot, business);
                    }
                    JsonArray market = new JsonArray();
                    market.add((String) slot[0]);
                    JsonObject flight = new JsonObject();
                    flight.addProperty("id", id);
                    flight.addProperty("provider", (String) slot[1]);
                    flight.addProperty("type", (String) slot[2]);
                    flight.add("marketCode", market);
                    flight.add("legs", legs);
                    s.flights.put(id, flight);
                    s.adultPrices.put(id, adult);
                    flight.addProperty("finalPrice", (double) total(s, adult));
                    result.add(flight);
                }
            }
        SEARCHES.put(searchId, s);
        JsonObject o = new JsonObject();
        o.addProperty("searchID", searchId);
        // No flight: the result key is left out, as the app reads a missing list as "nothing found".
        if (result.size() > 0) o.add("result", result);
        return o;
    }

    /** Flights fly to or from Tehran: domestic ones between domestic airports, the others via IKA. */
    private static boolean served(Object[] from, Object[] to) {
        return from[6].equals(to[6]) && from[0].equals("THR") != to[0].equals("THR");
    }

    private static JsonObject leg(String direction, String airline, Object[] from, Object[] to, LocalDate day,
                                  String time, int seats, boolean business) {
        int minutes = minutes(from, to);
        String departure = day + " " + time + ":00";
        int end = Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3)) + minutes;
        String arrival = day.plusDays(end / (24 * 60)) + " "
                + String.format(Locale.ROOT, "%02d:%02d:00", end / 60 % 24, end % 60);
        JsonObject leg = new JsonObject();
        leg.addProperty("direction", direction);
        leg.addProperty("flightNumber", String.valueOf(100 + Math.abs((airline + from[3] + to[3] + time).hashCode()) % 900));
        leg.addProperty("departureAirport", (String) from[3]);
        leg.addProperty("departureAirportCity", (String) from[1]);
        leg.addProperty("arrivalAirport", (String) to[3]);
        leg.addProperty("arrivalAirportCity", (String) to[1]);
        leg.addProperty("departureDateTime", departure);
        leg.addProperty("arrivalDateTime", arrival);
        leg.addProperty("duration", minutes / 60 + "H" + minutes % 60 + "M");
        leg.addProperty("transit", "");
        leg.addProperty("freeSeat", String.valueOf(seats));
        leg.addProperty("operatingAirline", airline);
        leg.addProperty("marketingAirline", airline);
        leg.addProperty("baggage", String.valueOf(((boolean) from[6] ? 20 : 30) + (business ? 10 : 0)));
        return leg;
    }

    /** Flying time from the great-circle distance at about 780 km/h, plus 30 minutes on the ground. */
    private static int minutes(Object[] from, Object[] to) {
        return 30 + (int) (km(from, to) / 13);
    }

    private static double km(Object[] from, Object[] to) {
        double lat1 = Math.toRadians((double) from[7]), lat2 = Math.toRadians((double) to[7]);
        double dLat = lat2 - lat1, dLon = Math.toRadians((double) to[8] - (double) from[8]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** An adult's price (rials) of one direction: by distance, cheaper on charters, 2.5 times in business. */
    private static long price(Object[] from, Object[] to, Object[] slot, boolean business) {
        long base = (boolean) from[6] ? 6_000_000 + (long) km(from, to) * 12_000 : 15_000_000 + (long) km(from, to) * 20_000;
        if (slot[2].equals("charter")) base = base * 85 / 100;
        if (business) base = base * 5 / 2;
        return base / 1000 * 1000;
    }

    private static long child(long adult) {
        return adult * 75 / 100;
    }

    private static long infant(long adult) {
        return adult / 10;
    }

    private static long total(Search s, long adult) {
        return s.adult * adult + s.child * child(adult) + s.infant * infant(adult);
    }

    private static JsonObject quantity(int count, long price) {
        JsonObject o = new JsonObject();
        o.addProperty("quantity", String.valueOf(count));
        o.addProperty("price", String.valueOf(price));
        return o;
    }

    private static JsonObject rule(String key, String text) {
        JsonObject o = new JsonObject();
        o.addProperty(key, text);
        return o;
    }

    /** The airports an end of the route names: a whole city when its flag is "1", else one airport. */
    private static List<Object[]> ends(String code, String allAirports) {
        List<Object[]> list = new ArrayList<>();
        for (Object[] a : AIRPORTS)
            if (allAirports.equals("1") ? a[0].equals(code) : a[3].equals(code)) list.add(a);
        return list;
    }

    private static Object[] find(String airportCode) {
        for (Object[] a : AIRPORTS)
            if (a[3].equals(airportCode)) return a;
        throw new IllegalArgumentException(airportCode);
    }

    private static JsonObject airport(Object[] a) {
        JsonObject o = new JsonObject();
        o.addProperty("city_code", (String) a[0]);
        o.addProperty("name", (String) a[1]);
        o.addProperty("name_en", (String) a[2]);
        o.addProperty("airport_code", (String) a[3]);
        o.addProperty("airport_name", (String) a[4]);
        o.addProperty("airport_name_en", (String) a[5]);
        return o;
    }

    private static Search search(Backend.User user, String searchId) {
        Search s = SEARCHES.get(searchId);
        if (s == null || s.user != user) throw new Backend.Fail(404, "نتیجه جستجو پیدا نشد؛ دوباره جستجو کنید");
        return s;
    }

    private static JsonObject flight(Search s, String flightId) {
        JsonObject flight = s.flights.get(flightId);
        if (flight == null) throw new Backend.Fail(404, "پرواز در نتیجه جستجو نیست");
        return flight;
    }

    /** The first item of a list field ("" when missing). */
    private static String first(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) return "";
        return e.getAsJsonArray().get(0).getAsString();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int count(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Fail(422, "تعداد مسافران معتبر نیست");
        }
    }
}
