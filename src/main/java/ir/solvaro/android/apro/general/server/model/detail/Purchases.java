package ir.solvaro.android.apro.general.server.model.detail;

import com.google.gson.annotations.SerializedName;

/**
 * One purchase of the list. statusId is 1 for not paid, 2 for a failed payment and 3 for paid.
 * createdAt is "yyyy-MM-dd HH:mm:ss".
 */
public class Purchases {

    private int id;
    private long price;
    @SerializedName("invoice_id")
    private String invoiceId;
    @SerializedName("status_id")
    private int statusId;
    @SerializedName("created_at")
    private String createdAt;
    private Service service;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    /**
     * tag is the service name shown to the user; module picks the row's logo ("Flight",
     * "DomesticHotel", "HotelAirport", "Train", "Credit").
     */
    public static class Service {

        private String tag;
        private String module;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }
    }
}
