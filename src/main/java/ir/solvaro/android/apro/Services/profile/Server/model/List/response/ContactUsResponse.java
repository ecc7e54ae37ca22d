/*
 * Gson target for the contact-us reply: the top-level JSON field data becomes a list of
 * ContactUsData entries, and stays null when the field is missing.
 */
package ir.solvaro.android.apro.Services.profile.Server.model.List.response;

import ir.solvaro.android.apro.Services.profile.Server.model.detail.ContactUsData;

import java.util.List;

public class ContactUsResponse {

    private List<ContactUsData> data;

    public List<ContactUsData> getData() {
        return data;
    }

    public void setData(List<ContactUsData> data) {
        this.data = data;
    }
}
