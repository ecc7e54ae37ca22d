/*
 * Part of the stand-in backend (see Backend.java): the user/ paths of the app's backend - sign-in
 * and token renewal, sign-up with the code the real service would send by SMS, password reset.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserEndpoints {

    /** The last code "sent by SMS" to each mobile number (sign-up or password reset); tests read it. */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Sign-ups waiting for their code: code -> the user to be. */
    private static final Map<String, Backend.User> pending = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private UserEndpoints() {
    }

    static void register(Backend b) {
        // With an Authorization header this renews that token; otherwise it checks email and password.
        b.post("user/login", req -> {
            if (req.token() != null) return token(b.issueToken(req.user()));
            String email = req.text("email"), password = req.text("password");
            synchronized (b.users) {
                for (Backend.User u : b.users)
                    if (u.email.equalsIgnoreCase(email) && u.password.equals(password))
                        return token(b.issueToken(u));
            }
            throw new Backend.Fail(422, "ایمیل یا رمز عبور اشتباه است");
        });
        b.post("user/clear-old-token", req -> {
            Backend.User user = req.user();
            if (b.tokens.get(req.text("old_token")) == user) b.tokens.remove(req.text("old_token"));
            return message("توکن قبلی باطل شد");
        });
        // A taken email or mobile, or a password under 6 characters, answers {"email": [...],
        // "mobile": [...], "password": [...]} with the fields at fault.
        b.post("user/register", req -> {
            String email = req.text("email"), mobile = req.text("mobile");
            JsonObject errors = new JsonObject();
            if (byEmail(b, email) != null) errors.add("email", list("این ایمیل قبلا ثبت شده است"));
            if (byMobile(b, mobile) != null) errors.add("mobile", list("این شماره موبایل قبلا ثبت شده است"));
            if (req.text("password").length() < 6) errors.add("password", list("گذرواژه باید حداقل ۶ کاراکتر باشد"));
            if (errors.size() > 0) throw new Backend.Fail(422, errors);
            Backend.User u = new Backend.User();
            u.firstName = req.text("first_name");
            u.lastName = req.text("last_name");
            u.email = email;
            u.mobile = mobile;
            u.password = req.text("password");
            pending.put(send(b, mobile), u);
            return message("کد تایید به شماره موبایل شما پیامک شد");
        });
        // The code alone names the sign-up; a right code makes the user and signs it in.
        b.post("user/register/mobile-confirmation", req -> {
            Backend.User u = pending.remove(req.text("token"));
            if (u == null) throw new Backend.Fail(422, "کد تایید صحیح نیست");
            codes.remove(u.mobile);
            synchronized (b.users) {
                if (byEmail(b, u.email) != null || byMobile(b, u.mobile) != null)
                    throw new Backend.Fail(422, "این حساب کاربری قبلا ثبت شده است");
                b.users.add(u);
            }
            return token(b.issueToken(u));
        });
        b.post("user/forget-password", req -> {
            String mobile = req.text("mobile");
            if (byMobile(b, mobile) == null) throw new Backend.Fail(422, "کاربری با این شماره موبایل پیدا نشد");
            send(b, mobile);
            return message("کد بازیابی به شماره موبایل شما پیامک شد");
        });
        b.post("user/confirm-forget-password", req -> {
            String mobile = req.text("mobile");
            Backend.User u = byMobile(b, mobile);
            if (u == null) throw new Backend.Fail(422, "کاربری با این شماره موبایل پیدا نشد");
            if (!req.text("token").equals(codes.get(mobile)))
                throw new Backend.Fail(422, "کد احراز هویت صحیح نیست");
            if (req.text("password").isEmpty()) throw new Backend.Fail(422, "رمز جدید نمی تواند خالی باشد");
            codes.remove(mobile);
            u.password = req.text("password");
            return message("رمز عبور شما تغییر کرد");
        });
    }

    /** Makes a five-digit code, "sends" it (the log) and keeps it for the mobile number. */
    private static String send(Backend b, String mobile) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(mobile, code);
        b.log("SMS to " + mobile + ": code " + code);
        return code;
    }

    private static Backend.User byEmail(Backend b, String email) {
        synchronized (b.users) {
            for (Backend.User u : b.users)
                if (u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    private static Backend.User byMobile(Backend b, String mobile) {
        synchronized (b.users) {
            for (Backend.User u : b.users)
                if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    private static JsonArray list(String message) {
        JsonArray a = new JsonArray();
        a.add(message);
        return a;
    }

    static JsonObject token(String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return o;
    }

    static JsonObject message(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }
}
