package ir.solvaro.android.apro.Services.Train.Server.Model.Detail;

/**
 * The going_prices object of a reservation leg. No screen reads its contents, so it declares no
 * fields and Gson skips whatever the server puts in it.
 */
public class GoingPrices {
}
