/*
 * Part of the stand-in backend (see Backend.java): the app backend's wallet and purchases -
 * deposit/balance, deposit/link (pays a purchase from the wallet), purchase/list, purchase/check
 * (the bank gateway's verdict), purchase/voucher (a PDF of a paid purchase) and flight/check-queue
 * (issues a paid flight ticket). Billing: nothing here pays a purchase or credits a wallet; a
 * purchase is paid only when the wallet covers it or when test code marks it paid.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PaymentEndpoints {

    private static final int PAGE = 10;

    private PaymentEndpoints() {
    }

    static void register(Backend b) {
        b.post("deposit/balance", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("balance", String.valueOf(req.user().wallet));
            return o;
        });
        b.post("deposit/link", req -> {
            Backend.User u = req.user();
            Backend.Purchase p = b.purchaseOf(u, id(req));
            if (!p.gatewayToken.equals(req.text("token")))
                throw new Backend.Fail(422, "لینک پرداخت معتبر نیست");
            if (p.paid)
                throw new Backend.Fail(422, "این خرید پیش از این پرداخت شده است");
            synchronized (u) {
                if (u.wallet < p.price)
                    throw new Backend.Fail(422, "موجودی کیف پول برای این خرید کافی نیست");
                u.wallet -= p.price;
            }
            p.paid = true;
            return UserEndpoints.message("خرید از کیف پول پرداخت شد");
        });
        b.post("purchase/check", req -> {
            Backend.Purchase p = b.purchaseOf(req.user(), id(req));
            p.failed = !p.paid;
            JsonObject o = new JsonObject();
            o.addProperty("success", p.paid);
            o.addProperty("status", p.paid ? 3 : 2);
            return o;
        });
        b.post("purchase/list", req -> {
            Backend.User u = req.user();
            List<Backend.Purchase> own = new ArrayList<>();
            synchronized (b.purchases) {
                for (Backend.Purchase p : b.purchases)
                    if (p.user == u) own.add(0, p);
            }
            int page = Math.max(1, req.body().has("page") ? req.body().get("page").getAsInt() : 1);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE; i < Math.min(own.size(), page * PAGE); i++) {
                Backend.Purchase p = own.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("id", p.id);
                o.addProperty("price", p.price);
                o.addProperty("invoice_id", p.paid ? String.valueOf(1000 + p.id) : "0");
                o.addProperty("status_id", p.paid ? 3 : p.failed ? 2 : 1);
                o.addProperty("created_at", p.createdAt);
                JsonObject service = new JsonObject();
                service.addProperty("tag", tag(p.service));
                service.addProperty("module", module(p.service));
                o.add("service", service);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("purchases", list);
            return o;
        });
        b.post("purchase/voucher", req -> {
            Backend.Purchase p = b.purchaseOf(req.user(), id(req));
            if (!p.paid)
                throw new Backend.Fail(422, "برای خرید پرداخت نشده واچری صادر نمی شود");
            return new Backend.Raw("application/pdf", voucher(p));
        });
        b.post("flight/check-queue", req -> {
            Backend.Purchase p = b.purchaseOf(req.user(), id(req));
            JsonObject o = new JsonObject();
            if (!module(p.service).equals("Flight")) {
                o.addProperty("error", 1);
                o.addProperty("message", "این خرید بلیت هواپیما نیست");
            } else if (!p.paid) {
                o.addProperty("error", 1);
                o.addProperty("message", "این خرید پرداخت نشده است و بلیت صادر نمی شود");
            } else {
                p.issued = true;
                o.addProperty("error", -1);
                o.addProperty("message", "بلیت شما با شماره " + (1000 + p.id) + " صادر شد");
            }
            return o;
        });
    }

    private static int id(Backend.Req req) throws java.io.IOException {
        try {
            return Integer.parseInt(req.text("purchase_id"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail(422, "شناسه خرید معتبر نیست");
        }
    }

    /** The purchase list's module, from the service name the booking endpoints gave. */
    static String module(String service) {
        if (service.contains("Hotel") || service.contains("هتل")) return "DomesticHotel";
        if (service.contains("Train") || service.contains("قطار")) return "Train";
        if (service.contains("Flight") || service.contains("پرواز")) return "Flight";
        return service;
    }

    private static String tag(String service) {
        switch (module(service)) {
            case "DomesticHotel":
                return "هتل داخلی";
            case "Train":
                return "قطار";
            case "Flight":
                return "پرواز";
            default:
                return service;
        }
    }

    /** A one-page PDF listing the purchase and its booking data (Latin text; other letters as '?'). */
    static byte[] voucher(Backend.Purchase p) {
        List<String> lines = new ArrayList<>();
        lines.add("Voucher - purchase " + p.id + " (invoice " + (1000 + p.id) + ")");
        lines.add("Service: " + module(p.service));
        lines.add("Price: " + p.price + " IRR");
        lines.add("Date: " + p.createdAt);
        if (p.data != null)
            for (Map.Entry<String, JsonElement> e : p.data.entrySet())
                lines.add(e.getKey() + ": " + (e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL\n");
        for (String line : lines) {
            StringBuilder clean = new StringBuilder();
            for (char c : line.toCharArray())
                clean.append(c < 32 || c > 126 ? '?' : c == '(' || c == ')' || c == '\\' ? "\\" + c : String.valueOf(c));
            text.append('(').append(clean.length() > 90 ? clean.substring(0, 90) : clean).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
