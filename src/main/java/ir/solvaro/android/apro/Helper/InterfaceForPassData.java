/*
 * Groups single-method callback interfaces. Through them one component hands a selected or edited
 * model object to whichever class implements the matching interface, such as a flight search
 * result, passenger, purchase, train, hotel or filter choice.
 */
package ir.solvaro.android.apro.Helper;

import android.view.View;

import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Passenger;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.SearchResult;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Hotel;
import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.Going;
import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.Passengers;
import ir.solvaro.android.apro.general.Model.CustomerDetail;
import ir.solvaro.android.apro.general.Model.PassengerDialogDetail;
import ir.solvaro.android.apro.general.server.model.detail.Purchases;

public class InterfaceForPassData {


    public interface PassFlightData {
         void passData(SearchResult searchResult);
     }

    public interface PassPassengerDetail {
        /**
         * Carries the passenger together with an action type string and the view that triggered
         * it. PassPassengerDetailTrain has the same shape for train passengers.
         */
        void passPassenger(Passenger passenger,String editDeleteType,View view);
    }
    public interface PassPassengerDetailTrain {
        void passPassenger(Passengers passenger, String editDeleteType, View view);
    }

    public interface PassPassengerCountAndClass {
         void passPassenger(PassengerDialogDetail detail);
     }

    public interface PassCustomerDetail {
         void passCustomerDetail(CustomerDetail detail);
     }

    public interface PassPurchase {
         void passPurchase(Purchases purchases);
     }

    public interface PassTrain {
         void passTrain(Going going);
     }

     public interface PassHotelData {
         /**
          * isLocal is a boxed Boolean, so a null can reach the implementer.
          */
         void passData(Hotel hotelOffer,Boolean isLocal);
     }

     public interface PassHotelRoomCode {
        void passHotelCode(int HotelRoomCode);
     }

    public interface PassHotelFilter {
        void passFilter(int type);
    }
}
