/*
 * Part of the stand-in backend (see Backend.java): the signed-in user's profile of the app's
 * backend - user/profile, user/update-profile, user/change-password, user/logout - and the contact
 * page and/get-contacts.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(Backend b) {
        b.get("user/profile", req -> {
            Backend.User u = req.user();
            JsonObject o = new JsonObject();
            o.addProperty("first_name", u.firstName);
            o.addProperty("last_name", u.lastName);
            o.addProperty("email", u.email);
            o.addProperty("mobile", u.mobile);
            // A user who never edited the profile has no information yet.
            if (u.information.size() > 0) o.add("information", u.information);
            return o;
        });
        b.post("user/update-profile", req -> {
            Backend.User u = req.user();
            JsonObject info = new JsonObject();
            for (String key : new String[]{"first_name_en", "last_name_en", "national_id", "passport_number", "hometown", "gender"})
                info.addProperty(key, req.text(key));
            // The app sends the birth date as Gregorian "yyyyMMdd" and reads "yyyy-MM-dd HH:mm:ss".
            String birth = req.text("birth_date");
            if (birth.matches("\\d{8}"))
                info.addProperty("birth_date", birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6) + " 00:00:00");
            else if (u.information.has("birth_date"))
                info.add("birth_date", u.information.get("birth_date"));
            if (!req.text("first_name").isEmpty()) u.firstName = req.text("first_name");
            if (!req.text("last_name").isEmpty()) u.lastName = req.text("last_name");
            u.information = info;
            return UserEndpoints.message("اطلاعات شما با موفقیت ویرایش شد");
        });
        b.post("user/change-password", req -> {
            Backend.User u = req.user();
            if (!u.password.equals(req.text("current_password")))
                throw new Backend.Fail(422, "رمز فعلی اشتباه است");
            if (!req.text("password").equals(req.text("password_confirmation")))
                throw new Backend.Fail(422, "رمز جدید با تکرار آن برابر نیست");
            u.password = req.text("password");
            return UserEndpoints.message("رمز عبور شما تغییر کرد");
        });
        b.post("user/logout", req -> {
            req.user();
            b.tokens.remove(req.token());
            return UserEndpoints.message("از حساب کاربری خود خارج شدید");
        });
        b.get("and/get-contacts", req -> {
            JsonArray data = new JsonArray();
            data.add(contact("آدرس", "تهران، خیابان آزادی، پلاک ۱۲"));
            data.add(contact("شماره تماس", "۰۲۱-۹۱۰۰۰۰۰۰"));
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });
    }

    private static JsonObject contact(String title, String body) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("body", body);
        return o;
    }
}
