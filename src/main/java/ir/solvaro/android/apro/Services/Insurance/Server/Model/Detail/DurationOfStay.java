package ir.solvaro.android.apro.Services.Insurance.Server.Model.Detail;

/**
 * A stay duration: the title fills the stay spinner and the value goes into the plan request.
 */
public class DurationOfStay
{
    private String title;
    private int value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
