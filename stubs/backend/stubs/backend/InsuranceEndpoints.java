/*
 * Part of the stand-in backend (see Backend.java): the insurance/ paths of the app's backend - the
 * destinations and stay durations of travel insurance, plans priced from the traveller's age, the
 * stay and the destination, and the insured's national code recorded for the chosen plan.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class InsuranceEndpoints {

    /** code, title, price rate in percent by destination */
    private static final Object[][] COUNTRIES = {
            {1, "ترکیه", 100}, {2, "امارات متحده عربی", 100}, {3, "آلمان", 150},
            {4, "فرانسه", 150}, {5, "کانادا", 200}};
    /** days (the value the app sends back), title */
    private static final Object[][] STAYS = {
            {7, "تا 7 روز"}, {15, "تا 15 روز"}, {31, "تا 31 روز"}, {92, "تا 3 ماه"}, {180, "تا 6 ماه"}};
    /** plan code, cover limit, rials a day */
    private static final Object[][] PLANS = {
            {1, "10000 یورو", 40_000}, {2, "30000 یورو", 70_000}, {3, "50000 یورو", 100_000}};

    /** One priced request, kept under its ref_id; plan/user fills in the chosen plan and national code. */
    public static class Quote {
        public Backend.User user;
        public int age, days, country;
        public final Map<Integer, Integer> prices = new LinkedHashMap<>();
        public String planCode, nationalCode;
    }

    public static final Map<String, Quote> QUOTES = new ConcurrentHashMap<>();

    private InsuranceEndpoints() {
    }

    static void register(Backend b) {
        b.get("insurance/get-information", InsuranceEndpoints::information);
        b.post("insurance/plan", req -> {
            Quote q = new Quote();
            q.user = req.user();
            q.age = number(req.text("birth_date"), "سن مسافر را وارد کنید");
            q.days = req.body().get("duration_of_stay").getAsInt();
            q.country = req.body().get("country_code").getAsInt();
            Object[] country = find(COUNTRIES, q.country, "کشور مقصد پیدا نشد");
            find(STAYS, q.days, "مدت اقامت پیدا نشد");
            int ageRate = q.age <= 12 ? 50 : q.age <= 65 ? 100 : q.age <= 75 ? 200 : q.age <= 85 ? 300 : 0;
            if (q.age < 1 || ageRate == 0) throw new Backend.Fail(422, "برای این سن طرحی وجود ندارد");
            JsonArray plans = new JsonArray();
            for (Object[] p : PLANS) {
                int price = (int) ((long) (int) p[2] * q.days * (int) country[2] / 100 * ageRate / 100);
                q.prices.put((int) p[0], price);
                JsonObject plan = new JsonObject();
                plan.addProperty("code", (int) p[0]);
                plan.addProperty("coverLimit", (String) p[1]);
                plan.addProperty("final_price", price);
                plans.add(plan);
            }
            String refId = UUID.randomUUID().toString();
            QUOTES.put(refId, q);
            JsonObject answer = new JsonObject();
            answer.addProperty("ref_id", refId);
            answer.add("plans", plans);
            JsonArray list = new JsonArray();
            list.add(answer);
            return list;
        });
        b.post("insurance/plan/user", req -> {
            Quote q = QUOTES.get(req.text("ref_id"));
            if (q == null || q.user != req.user()) throw new Backend.Fail(404, "استعلام بیمه پیدا نشد");
            String planCode = req.text("plan_code"), nationalCode = req.text("national_code");
            if (!q.prices.containsKey(number(planCode, "طرح انتخاب نشده است")))
                throw new Backend.Fail(422, "طرح انتخاب نشده است");
            if (!nationalCode.matches("\\d{10}")) throw new Backend.Fail(422, "کد ملی معتبر نیست");
            q.planCode = planCode;
            q.nationalCode = nationalCode;
            JsonObject o = new JsonObject();
            o.addProperty("ref_id", req.text("ref_id"));
            o.addProperty("plan_code", planCode);
            o.addProperty("national_code", nationalCode);
            o.addProperty("final_price", q.prices.get(Integer.parseInt(planCode)));
            return o;
        });
    }

    /** GET insurance/get-information: the destinations and the stay durations. */
    public static Object information(Backend.Req req) {
        req.user();
        JsonObject o = new JsonObject();
        JsonArray countries = new JsonArray(), stays = new JsonArray();
        for (Object[] c : COUNTRIES) countries.add(item("code", c[0], c[1]));
        for (Object[] s : STAYS) stays.add(item("value", s[0], s[1]));
        o.add("countries", countries);
        o.add("duration_of_stay", stays);
        return o;
    }

    private static JsonObject item(String key, Object value, Object title) {
        JsonObject o = new JsonObject();
        o.addProperty("title", (String) title);
        o.addProperty(key, (int) value);
        return o;
    }

    private static Object[] find(Object[][] rows, int key, String message) {
        for (Object[] row : rows)
            if ((int) row[0] == key) return row;
        throw new Backend.Fail(422, message);
    }

    private static int number(String text, String message) {
        if (!text.matches("\\d{1,3}")) throw new Backend.Fail(422, message);
        return Integer.parseInt(text);
    }
}
