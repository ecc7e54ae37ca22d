package ir.solvaro.android.apro.Services.profile.Server.model.detail;

/**
 * One contact entry. The title picks the row's icon, and the body is the text shown.
 */
public class ContactUsData {

    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
