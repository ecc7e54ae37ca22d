package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail;

/**
 * The passengers of a reservation, as get-reserve-data returns them. No caller reads its fields.
 */
public class Passengers {
}
