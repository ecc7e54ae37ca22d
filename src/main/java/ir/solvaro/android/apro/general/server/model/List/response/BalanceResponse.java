package ir.solvaro.android.apro.general.server.model.List.response;

/**
 * The wallet balance as the server sends it. Callers parse it with Double.valueOf.
 */
public class BalanceResponse {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
