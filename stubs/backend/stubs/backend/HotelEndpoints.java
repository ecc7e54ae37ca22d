/*
 * Part of the stand-in backend (see Backend.java): the app backend's domestic hotel service -
 * domestic-hotel/index (cities), search (hotels of a city with rooms free over the stay),
 * hotel-detail (rooms priced for the stay), reserve (holds a room for 10 minutes), payment (makes
 * the purchase) and the hotels' pictures (small placeholder images). Its data - a handful of
 * cities and hotels - is below. A ref_id keeps the city and dates of a search.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class HotelEndpoints {

    /** A held room is released this long after reserve unless its purchase is paid. */
    private static final long HOLD_MILLIS = 10 * 60 * 1000;

    private static final String[][] CITIES = {
            {"1", "تهران", "Tehran"}, {"2", "مشهد", "Mashhad"}, {"3", "اصفهان", "Isfahan"},
            {"4", "شیراز", "Shiraz"}, {"5", "یزد", "Yazd"}};

    private static final class Room {
        int code, capacity, units;
        long nightly;
        String name, nameEn;
    }

    private static final class Hotel {
        int id, city, stars;
        String name, nameEn, address, cancellation, facilities;
        List<Room> rooms = new ArrayList<>();
    }

    /** What a ref_id keeps: the city and the stay of a search. */
    private static final class Ref {
        int city, nights;
        LocalDate in, out;
        String checkIn;
    }

    private static final class Hold {
        String bookId;
        int reserveId;
        Room room;
        Hotel hotel;
        Ref ref;
        Backend.User user;
        long until;
        Backend.Purchase purchase;

        boolean active() {
            return (purchase != null && purchase.paid) || System.currentTimeMillis() < until;
        }
    }

    private static final List<Hotel> HOTELS = new ArrayList<>();

    static {
        hotel(11, 1, 5, "هتل آزادی", "Azadi Hotel", "تهران، بزرگراه چمران، خیابان یمن",
                "تا ۷۲ ساعت پیش از ورود ۱۰ درصد\nکمتر از ۷۲ ساعت ۵۰ درصد", "اینترنت، پارکینگ، استخر",
                1101, "اتاق یک تخته", "Single room", 1, 3, 3_500_000,
                1102, "اتاق دو تخته", "Double room", 2, 2, 5_200_000,
                1103, "سوئیت", "Suite", 4, 1, 9_800_000);
        hotel(12, 1, 4, "هتل اسپیناس", "Espinas Hotel", "تهران، خیابان کشاورز", null, "اینترنت، صبحانه",
                1201, "اتاق دو تخته", "Double room", 2, 2, 4_100_000,
                1202, "اتاق سه تخته", "Triple room", 3, 1, 5_600_000);
        hotel(13, 1, 3, "هتل فردوسی", "Ferdowsi Hotel", "تهران، خیابان فردوسی",
                "تا ۴۸ ساعت پیش از ورود بدون جریمه", "اینترنت",
                1301, "اتاق دو تخته", "Double room", 2, 4, 2_400_000);
        hotel(21, 2, 5, "هتل درویشی", "Darvishi Hotel", "مشهد، بلوار امام رضا",
                "تا ۲۴ ساعت پیش از ورود ۲۰ درصد", "اینترنت، ترانسفر حرم",
                2101, "اتاق دو تخته", "Double room", 2, 3, 4_800_000);
        hotel(31, 3, 5, "هتل عباسی", "Abbasi Hotel", "اصفهان، خیابان چهارباغ",
                "تا ۷۲ ساعت پیش از ورود ۱۰ درصد", "اینترنت، صبحانه",
                3101, "اتاق دو تخته", "Double room", 2, 2, 6_300_000);
        hotel(41, 4, 4, "هتل چمران", "Chamran Hotel", "شیراز، بلوار چمران", null, "پارکینگ",
                4101, "اتاق یک تخته", "Single room", 1, 2, 3_100_000);
    }

    /** rooms: code, name, English name, capacity, units, nightly price - repeated. */
    private static void hotel(int id, int city, int stars, String name, String nameEn, String address,
                              String cancellation, String facilities, Object... rooms) {
        Hotel h = new Hotel();
        h.id = id;
        h.city = city;
        h.stars = stars;
        h.name = name;
        h.nameEn = nameEn;
        h.address = address;
        h.cancellation = cancellation;
        h.facilities = facilities;
        for (int i = 0; i < rooms.length; i += 6) {
            Room r = new Room();
            r.code = (Integer) rooms[i];
            r.name = (String) rooms[i + 1];
            r.nameEn = (String) rooms[i + 2];
            r.capacity = (Integer) rooms[i + 3];
            r.units = (Integer) rooms[i + 4];
            r.nightly = ((Number) rooms[i + 5]).longValue();
            h.rooms.add(r);
        }
        HOTELS.add(h);
    }

    private HotelEndpoints() {
    }

    static void register(Backend b) {
        Map<String, Ref> refs = new ConcurrentHashMap<>();
        List<Hold> holds = new ArrayList<>();

        b.get("domestic-hotel/index", req -> {
            req.user();
            JsonArray cities = new JsonArray();
            for (String[] c : CITIES) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(c[0]));
                o.addProperty("name", c[1]);
                o.addProperty("name_en", c[2]);
                cities.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("cities", cities);
            o.addProperty("ref_id", newRef(refs, new Ref()));
            return o;
        });

        b.post("domestic-hotel/search", req -> {
            req.user();
            Ref ref = new Ref();
            ref.city = Integer.parseInt(req.text("city"));
            ref.in = Backend.jalali(req.text("checkIn"));
            ref.out = Backend.jalali(req.text("checkOut"));
            ref.checkIn = req.text("checkIn").replace('-', '/');
            ref.nights = (int) ChronoUnit.DAYS.between(ref.in, ref.out);
            if (ref.nights < 1)
                throw new Backend.Fail(422, "تاریخ خروج باید پس از تاریخ ورود باشد");
            JsonArray hotels = new JsonArray();
            for (Hotel h : HOTELS) {
                if (h.city != ref.city) continue;
                long least = Long.MAX_VALUE;
                for (Room r : h.rooms)
                    if (free(holds, r, ref) > 0) least = Math.min(least, r.nightly * ref.nights);
                if (least == Long.MAX_VALUE) continue;
                JsonObject o = hotelJson(b, h);
                o.addProperty("least_room_price", least);
                hotels.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("hotels", hotels);
            o.addProperty("ref_id", newRef(refs, ref));
            return o;
        });

        b.post("domestic-hotel/hotel-detail", req -> {
            req.user();
            String refId = req.text("refId");
            Ref ref = ref(refs, refId);
            Hotel h = null;
            for (Hotel x : HOTELS)
                if (String.valueOf(x.id).equals(req.text("hotelId")) && x.city == ref.city) h = x;
            if (h == null) throw new Backend.Fail(404, "هتل پیدا نشد");
            JsonArray rooms = new JsonArray();
            for (Room r : h.rooms) {
                JsonObject o = new JsonObject();
                o.addProperty("room_type", r.name);
                o.addProperty("room_type_code", r.code);
                o.addProperty("free_capacity", free(holds, r, ref));
                o.addProperty("room_capacity", r.capacity);
                o.addProperty("price", r.nightly * ref.nights);
                rooms.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("hotel", hotelJson(b, h));
            o.add("rooms", rooms);
            o.addProperty("ref_id", refId);
            return o;
        });

        b.post("domestic-hotel/reserve", req -> {
            Backend.User user = req.user();
            Ref ref = ref(refs, req.text("refId"));
            Hotel hotel = null;
            Room room = null;
            for (Hotel h : HOTELS)
                for (Room r : h.rooms)
                    if (h.city == ref.city && String.valueOf(r.code).equals(req.text("roomCode"))) {
                        hotel = h;
                        room = r;
                    }
            Hold hold = null;
            synchronized (holds) {
                if (room != null && free(holds, room, ref) > 0) {
                    hold = new Hold();
                    hold.bookId = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
                    hold.reserveId = holds.size() + 1;
                    hold.room = room;
                    hold.hotel = hotel;
                    hold.ref = ref;
                    hold.user = user;
                    hold.until = System.currentTimeMillis() + HOLD_MILLIS;
                    holds.add(hold);
                }
            }
            JsonObject o = new JsonObject();
            // No free room of that code over the stay: an empty book id.
            o.addProperty("book_id", hold == null ? "" : hold.bookId);
            if (hold == null) return o;
            o.addProperty("reserve_id", hold.reserveId);
            o.addProperty("final_price", room.nightly * ref.nights);
            o.addProperty("ref_id", req.text("refId"));
            JsonObject type = new JsonObject();
            type.addProperty("id", room.code);
            type.addProperty("name", room.name);
            type.addProperty("name_en", room.nameEn);
            type.addProperty("max_capacity", room.capacity);
            o.add("room_type", type);
            o.addProperty("check_in", ref.checkIn);
            o.addProperty("nights", ref.nights);
            o.add("hotel", hotelJson(b, hotel));
            return o;
        });

        b.post("domestic-hotel/payment", req -> {
            Backend.User user = req.user();
            Hold hold = null;
            synchronized (holds) {
                for (Hold h : holds)
                    if (h.bookId.equals(req.text("bookId")) && h.user == user) hold = h;
            }
            if (hold == null || !hold.active())
                throw new Backend.Fail(422, "زمان رزرو به پایان رسیده است، لطفا دوباره رزرو کنید");
            if (hold.purchase != null)
                throw new Backend.Fail(422, "این رزرو پیش از این ثبت شده است");
            JsonObject data = new JsonObject();
            data.addProperty("hotel", hold.hotel.nameEn);
            data.addProperty("room", hold.room.nameEn);
            data.addProperty("check_in", hold.ref.in.toString());
            data.addProperty("check_out", hold.ref.out.toString());
            data.addProperty("nights", hold.ref.nights);
            data.addProperty("book_id", hold.bookId);
            data.addProperty("guest", req.text("firstName") + " " + req.text("lastName"));
            data.addProperty("national_code", req.text("nationalCode"));
            data.addProperty("mobile", req.text("mobile"));
            hold.purchase = b.newPurchase(user, "LocalHotel", hold.room.nightly * hold.ref.nights, data);
            return b.payment(hold.purchase);
        });

        // The hotels' pictures: "<hotel>-<n>.jpg", and the "-mobile.jpg" size the app asks for.
        b.get("domestic-hotel/pictures/*", req -> {
            int hotel = Integer.parseInt(req.path().replaceAll(".*/(\\d+)-\\d+(-mobile)?\\.jpg$", "$1"));
            BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++)
                for (int y = 0; y < 40; y++)
                    image.setRGB(x, y, Color.HSBtoRGB(hotel * 0.17f, 0.5f, 0.8f));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            return new Backend.Raw("image/jpeg", out.toByteArray());
        });
    }

    private static String newRef(Map<String, Ref> refs, Ref ref) {
        String id = UUID.randomUUID().toString().replace("-", "");
        refs.put(id, ref);
        return id;
    }

    private static Ref ref(Map<String, Ref> refs, String id) {
        Ref ref = refs.get(id);
        if (ref == null || ref.in == null)
            throw new Backend.Fail(422, "جستجو معتبر نیست، لطفا دوباره جستجو کنید");
        return ref;
    }

    /** Units of the room not held on some night of the stay. */
    private static int free(List<Hold> holds, Room room, Ref stay) {
        int most = 0;
        synchronized (holds) {
            for (LocalDate night = stay.in; night.isBefore(stay.out); night = night.plusDays(1)) {
                int held = 0;
                for (Hold h : holds)
                    if (h.room == room && h.active() && !night.isBefore(h.ref.in) && night.isBefore(h.ref.out))
                        held++;
                most = Math.max(most, held);
            }
        }
        return Math.max(0, room.units - most);
    }

    private static JsonObject hotelJson(Backend b, Hotel h) {
        JsonObject o = new JsonObject();
        o.addProperty("id", h.id);
        o.addProperty("name", h.name);
        o.addProperty("name_en", h.nameEn);
        o.addProperty("address", h.address);
        o.addProperty("stars", h.stars);
        JsonArray pictures = new JsonArray();
        for (int n = 1; n <= 3; n++) {
            JsonObject p = new JsonObject();
            p.addProperty("url", b.baseUrl() + "domestic-hotel/pictures/" + h.id + "-" + n + ".jpg");
            pictures.add(p);
        }
        o.add("pictures", pictures);
        JsonObject details = new JsonObject();
        details.addProperty("cancellation_condition", h.cancellation);
        details.addProperty("free_facilities", h.facilities);
        o.add("details", details);
        return o;
    }
}
