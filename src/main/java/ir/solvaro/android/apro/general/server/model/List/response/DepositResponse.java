package ir.solvaro.android.apro.general.server.model.List.response;

/**
 * Reply to a wallet payment. Only its success status is used, so no field is read.
 */
public class DepositResponse {
}
