package ir.solvaro.android.apro.Services.Train.Server.Model.Detail;

/**
 * The today object of the train index. No screen reads its contents, so it declares no fields
 * and Gson skips whatever the server puts in it.
 */
public class Today {
}
