package ir.solvaro.android.apro.Services.Insurance.Server.Model.Detail;

/**
 * A destination country: the title fills the destination spinner and the code goes into the plan
 * request.
 */
public class Country
{
    private String title;
    private int code;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
