package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail;

/**
 * One reserved room, as get-reserve-data returns it. No caller reads its fields.
 */
public class RoomsForGetReserveData {
}
