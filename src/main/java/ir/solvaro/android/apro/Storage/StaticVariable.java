/*
 * Holds the shared settings for network requests and the country list offered for nationality
 * choices. A set of static strings gives a base address plus path segments, which callers join to
 * build request addresses. Each instance also turns an embedded JSON array of country entries into
 * a list of NationalityModel objects. Field initializers run top to bottom, so gson and list are
 * ready before NATIONALITY is parsed. The address strings are shared across the process and need
 * no instance. The nationality list exists only on an instance and is rebuilt each time one is
 * created.
 */
package ir.solvaro.android.apro.Storage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.solvaro.android.apro.general.Model.NationalityModel;

import java.util.List;

/**
 * Mixes two kinds of state. The static address strings are read directly through the class and are
 * never tied to an object. NATIONALITY is an instance field, so code must call new
 * StaticVariable() to get it. Each construction runs the Gson parse of the whole embedded array
 * again and yields a separate list. Callers who need the list often should keep one instance
 * rather than building a new one per use. The class has no constructor of its own, so Java
 * supplies the default no-argument one, and all the work happens in the field initializers.
 */
public class StaticVariable {

    /**
     * Every segment ends in a slash, and so does BASE_URL, so joining them by plain concatenation
     * gives single separators. For example, BASE_URL + FLIGHT yields the base followed by
     * "flight/", ready for a further segment or resource name. A segment that starts with a slash
     * would produce a doubled slash in the result. These fields are public, static and not final,
     * so any code may reassign them at run time. Such a change is seen by every later reader in
     * the same process, and no check guards against a null or malformed value.
     */
    public  static String
    BASE_URL            =     "https://booking.example/api/v1/",
    PURCHASE            =     "purchase/",
    DEPOSIT             =     "deposit/",
    INSURANCE           =     "insurance/",
    FLIGHT              =     "flight/",
    TRAIN               =     "train/",
    LOCAL_HOTEL         =     "domestic-hotel/",
    CONTACT_US          =     "and/",
    AUTHENTICATE        =     "user/";

    private Gson gson = new Gson();

    /**
     * A JSON array of objects, each with a country_code and a country_name_en key, held as one
     * concatenated literal and parsed below. Gson keeps array order, so the resulting list starts
     * with the IR entry and then follows the order written here. Any edit must keep the text valid
     * JSON: a comma between objects and none after the last one. Otherwise fromJson throws a
     * JsonSyntaxException and every construction of this class fails. The accented characters
     * survive only if the source is compiled with the encoding it was saved in. Like gson, this
     * field must stay declared above NATIONALITY.
     */
    private String list ="[\n" +
            "   {\n" +
            "      \"country_code\":\"IR\",\n" +
            "      \"country_name_en\":\"Iran\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AF\",\n" +
            "      \"country_name_en\":\"Afghanistan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AX\",\n" +
            "      \"country_name_en\":\"Åland Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AL\",\n" +
            "      \"country_name_en\":\"Albania\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"DZ\",\n" +
            "      \"country_name_en\":\"Algeria\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AS\",\n" +
            "      \"country_name_en\":\"American Samoa\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AD\",\n" +
            "      \"country_name_en\":\"Andorra\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AO\",\n" +
            "      \"country_name_en\":\"Angola\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AI\",\n" +
            "      \"country_name_en\":\"Anguilla\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AQ\",\n" +
            "      \"country_name_en\":\"Antarctica\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AG\",\n" +
            "      \"country_name_en\":\"Antigua & Barbuda\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AR\",\n" +
            "      \"country_name_en\":\"Argentina\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AM\",\n" +
            "      \"country_name_en\":\"Armenia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AW\",\n" +
            "      \"country_name_en\":\"Aruba\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AC\",\n" +
            "      \"country_name_en\":\"Ascension Island\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AU\",\n" +
            "      \"country_name_en\":\"Australia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AT\",\n" +
            "      \"country_name_en\":\"Austria\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AZ\",\n" +
            "      \"country_name_en\":\"Azerbaijan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BS\",\n" +
            "      \"country_name_en\":\"Bahamas\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BH\",\n" +
            "      \"country_name_en\":\"Bahrain\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BD\",\n" +
            "      \"country_name_en\":\"Bangladesh\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BB\",\n" +
            "      \"country_name_en\":\"Barbados\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BY\",\n" +
            "      \"country_name_en\":\"Belarus\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BE\",\n" +
            "      \"country_name_en\":\"Belgium\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BZ\",\n" +
            "      \"country_name_en\":\"Beliz\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BJ\",\n" +
            "      \"country_name_en\":\"Benin\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BM\",\n" +
            "      \"country_name_en\":\"Bermuda\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BT\",\n" +
            "      \"country_name_en\":\"Bhutan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BO\",\n" +
            "      \"country_name_en\":\"Bolivia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BA\",\n" +
            "      \"country_name_en\":\"Bosnia & Herzegovina\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BW\",\n" +
            "      \"country_name_en\":\"Botswana\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BR\",\n" +
            "      \"country_name_en\":\"Brazil\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"IO\",\n" +
            "      \"country_name_en\":\"British Indian Ocean Territory\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"VG\",\n" +
            "      \"country_name_en\":\"British Virgin Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BN\",\n" +
            "      \"country_name_en\":\"Brunei\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BG\",\n" +
            "      \"country_name_en\":\"Bulgaria\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BF\",\n" +
            "      \"country_name_en\":\"Burkina Faso\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BI\",\n" +
            "      \"country_name_en\":\"Burundi\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"KH\",\n" +
            "      \"country_name_en\":\"Cambodia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CM\",\n" +
            "      \"country_name_en\":\"Cameroon\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CA\",\n" +
            "      \"country_name_en\":\"Canada\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"IC\",\n" +
            "      \"country_name_en\":\"Canary Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CV\",\n" +
            "      \"country_name_en\":\"Cape Verd\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BQ\",\n" +
            "      \"country_name_en\":\"Caribbean Netherlands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"KY\",\n" +
            "      \"country_name_en\":\"Cayman Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CF\",\n" +
            "      \"country_name_en\":\"Central African Republic\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"EA\",\n" +
            "      \"country_name_en\":\"Ceuta & Melilla\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TD\",\n" +
            "      \"country_name_en\":\"Chad\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CL\",\n" +
            "      \"country_name_en\":\"Chil\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CN\",\n" +
            "      \"country_name_en\":\"China\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CX\",\n" +
            "      \"country_name_en\":\"Christmas Island\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CC\",\n" +
            "      \"country_name_en\":\"Cocos (Keeling) Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CO\",\n" +
            "      \"country_name_en\":\"Colombia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"KM\",\n" +
            "      \"country_name_en\":\"Comoros\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CG\",\n" +
            "      \"country_name_en\":\"Congo - Brazzavill\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CD\",\n" +
            "      \"country_name_en\":\"Congo - Kinshasa\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CK\",\n" +
            "      \"country_name_en\":\"Cook Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CR\",\n" +
            "      \"country_name_en\":\"Costa Rica\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CI\",\n" +
            "      \"country_name_en\":\"Côte d’Ivoir\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"HR\",\n" +
            "      \"country_name_en\":\"Croatia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CU\",\n" +
            "      \"country_name_en\":\"Cuba\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CW\",\n" +
            "      \"country_name_en\":\"Curaçao\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CY\",\n" +
            "      \"country_name_en\":\"Cyprus\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CZ\",\n" +
            "      \"country_name_en\":\"Czechia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"DK\",\n" +
            "      \"country_name_en\":\"Denmark\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"DG\",\n" +
            "      \"country_name_en\":\"Diego Garcia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"DJ\",\n" +
            "      \"country_name_en\":\"Djibouti\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"DM\",\n" +
            "      \"country_name_en\":\"Dominica\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"DO\",\n" +
            "      \"country_name_en\":\"Dominican Republic\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"EC\",\n" +
            "      \"country_name_en\":\"Ecuador\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"EG\",\n" +
            "      \"country_name_en\":\"Egypt\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SV\",\n" +
            "      \"country_name_en\":\"El Salvador\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GQ\",\n" +
            "      \"country_name_en\":\"Equatorial Guinea\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"ER\",\n" +
            "      \"country_name_en\":\"Eritrea\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"EE\",\n" +
            "      \"country_name_en\":\"Estonia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"ET\",\n" +
            "      \"country_name_en\":\"Ethiopia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"EZ\",\n" +
            "      \"country_name_en\":\"Eurozon\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"FK\",\n" +
            "      \"country_name_en\":\"Falkland Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"FO\",\n" +
            "      \"country_name_en\":\"Faroe Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"FJ\",\n" +
            "      \"country_name_en\":\"Fiji\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"FI\",\n" +
            "      \"country_name_en\":\"Finland\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"FR\",\n" +
            "      \"country_name_en\":\"Franc\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GF\",\n" +
            "      \"country_name_en\":\"French Guiana\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PF\",\n" +
            "      \"country_name_en\":\"French Polynesia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TF\",\n" +
            "      \"country_name_en\":\"French Southern Territories\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GA\",\n" +
            "      \"country_name_en\":\"Gabon\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GM\",\n" +
            "      \"country_name_en\":\"Gambia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GE\",\n" +
            "      \"country_name_en\":\"Georgia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"DE\",\n" +
            "      \"country_name_en\":\"Germany\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GH\",\n" +
            "      \"country_name_en\":\"Ghana\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GI\",\n" +
            "      \"country_name_en\":\"Gibraltar\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GR\",\n" +
            "      \"country_name_en\":\"Greec\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GL\",\n" +
            "      \"country_name_en\":\"Greenland\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GD\",\n" +
            "      \"country_name_en\":\"Grenada\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GP\",\n" +
            "      \"country_name_en\":\"Guadeloup\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GU\",\n" +
            "      \"country_name_en\":\"Guam\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GT\",\n" +
            "      \"country_name_en\":\"Guatemala\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GG\",\n" +
            "      \"country_name_en\":\"Guernsey\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GN\",\n" +
            "      \"country_name_en\":\"Guinea\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GW\",\n" +
            "      \"country_name_en\":\"Guinea-Bissau\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GY\",\n" +
            "      \"country_name_en\":\"Guyana\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"HT\",\n" +
            "      \"country_name_en\":\"Haiti\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"HN\",\n" +
            "      \"country_name_en\":\"Honduras\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"HK\",\n" +
            "      \"country_name_en\":\"Hong Kong SAR China\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"HU\",\n" +
            "      \"country_name_en\":\"Hungary\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"IS\",\n" +
            "      \"country_name_en\":\"Iceland\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"IN\",\n" +
            "      \"country_name_en\":\"India\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"ID\",\n" +
            "      \"country_name_en\":\"Indonesia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"IQ\",\n" +
            "      \"country_name_en\":\"Iraq\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"IE\",\n" +
            "      \"country_name_en\":\"Ireland\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"IM\",\n" +
            "      \"country_name_en\":\"Isle of Man\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"IL\",\n" +
            "      \"country_name_en\":\"Israel\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"IT\",\n" +
            "      \"country_name_en\":\"Italy\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"JM\",\n" +
            "      \"country_name_en\":\"Jamaica\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"JP\",\n" +
            "      \"country_name_en\":\"Japan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"JE\",\n" +
            "      \"country_name_en\":\"Jersey\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"JO\",\n" +
            "      \"country_name_en\":\"Jordan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"KZ\",\n" +
            "      \"country_name_en\":\"Kazakhstan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"KE\",\n" +
            "      \"country_name_en\":\"Kenya\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"KI\",\n" +
            "      \"country_name_en\":\"Kiribati\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"XK\",\n" +
            "      \"country_name_en\":\"Kosovo\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"KW\",\n" +
            "      \"country_name_en\":\"Kuwait\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"KG\",\n" +
            "      \"country_name_en\":\"Kyrgyzstan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"LA\",\n" +
            "      \"country_name_en\":\"Laos\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"LV\",\n" +
            "      \"country_name_en\":\"Latvia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"LB\",\n" +
            "      \"country_name_en\":\"Lebanon\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"LS\",\n" +
            "      \"country_name_en\":\"Lesotho\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"LR\",\n" +
            "      \"country_name_en\":\"Liberia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"LY\",\n" +
            "      \"country_name_en\":\"Libya\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"LI\",\n" +
            "      \"country_name_en\":\"Liechtenstein\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"LT\",\n" +
            "      \"country_name_en\":\"Lithuania\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"LU\",\n" +
            "      \"country_name_en\":\"Luxembourg\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MO\",\n" +
            "      \"country_name_en\":\"Macau SAR China\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MK\",\n" +
            "      \"country_name_en\":\"Macedonia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MG\",\n" +
            "      \"country_name_en\":\"Madagascar\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MW\",\n" +
            "      \"country_name_en\":\"Malawi\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MY\",\n" +
            "      \"country_name_en\":\"Malaysia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MV\",\n" +
            "      \"country_name_en\":\"Maldives\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"ML\",\n" +
            "      \"country_name_en\":\"Mali\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MT\",\n" +
            "      \"country_name_en\":\"Malta\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MH\",\n" +
            "      \"country_name_en\":\"Marshall Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MQ\",\n" +
            "      \"country_name_en\":\"Martiniqu\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MR\",\n" +
            "      \"country_name_en\":\"Mauritania\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MU\",\n" +
            "      \"country_name_en\":\"Mauritius\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"YT\",\n" +
            "      \"country_name_en\":\"Mayott\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MX\",\n" +
            "      \"country_name_en\":\"Mexico\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"FM\",\n" +
            "      \"country_name_en\":\"Micronesia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MD\",\n" +
            "      \"country_name_en\":\"Moldova\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MC\",\n" +
            "      \"country_name_en\":\"Monaco\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MN\",\n" +
            "      \"country_name_en\":\"Mongolia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"ME\",\n" +
            "      \"country_name_en\":\"Montenegro\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MS\",\n" +
            "      \"country_name_en\":\"Montserrat\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MA\",\n" +
            "      \"country_name_en\":\"Morocco\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MZ\",\n" +
            "      \"country_name_en\":\"Mozambiqu\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MM\",\n" +
            "      \"country_name_en\":\"Myanmar (Burma)\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"NA\",\n" +
            "      \"country_name_en\":\"Namibia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"NR\",\n" +
            "      \"country_name_en\":\"Nauru\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"NP\",\n" +
            "      \"country_name_en\":\"Nepal\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"NL\",\n" +
            "      \"country_name_en\":\"Netherlands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"NC\",\n" +
            "      \"country_name_en\":\"New Caledonia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"NZ\",\n" +
            "      \"country_name_en\":\"New Zealand\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"NI\",\n" +
            "      \"country_name_en\":\"Nicaragua\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"NE\",\n" +
            "      \"country_name_en\":\"Niger\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"NG\",\n" +
            "      \"country_name_en\":\"Nigeria\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"NU\",\n" +
            "      \"country_name_en\":\"Niu\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"NF\",\n" +
            "      \"country_name_en\":\"Norfolk Island\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"KP\",\n" +
            "      \"country_name_en\":\"North Korea\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MP\",\n" +
            "      \"country_name_en\":\"Northern Mariana Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"NO\",\n" +
            "      \"country_name_en\":\"Norway\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"OM\",\n" +
            "      \"country_name_en\":\"Oman\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PK\",\n" +
            "      \"country_name_en\":\"Pakistan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PW\",\n" +
            "      \"country_name_en\":\"Palau\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PS\",\n" +
            "      \"country_name_en\":\"Palestinian Territories\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PA\",\n" +
            "      \"country_name_en\":\"Panama\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PG\",\n" +
            "      \"country_name_en\":\"Papua New Guinea\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PY\",\n" +
            "      \"country_name_en\":\"Paraguay\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PE\",\n" +
            "      \"country_name_en\":\"Peru\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PH\",\n" +
            "      \"country_name_en\":\"Philippines\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PN\",\n" +
            "      \"country_name_en\":\"Pitcairn Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PL\",\n" +
            "      \"country_name_en\":\"Poland\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PT\",\n" +
            "      \"country_name_en\":\"Portugal\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PR\",\n" +
            "      \"country_name_en\":\"Puerto Rico\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"QA\",\n" +
            "      \"country_name_en\":\"Qatar\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"RE\",\n" +
            "      \"country_name_en\":\"Réunion\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"RO\",\n" +
            "      \"country_name_en\":\"Romania\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"RU\",\n" +
            "      \"country_name_en\":\"Russia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"RW\",\n" +
            "      \"country_name_en\":\"Rwanda\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"WS\",\n" +
            "      \"country_name_en\":\"Samoa\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SM\",\n" +
            "      \"country_name_en\":\"San Marino\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"ST\",\n" +
            "      \"country_name_en\":\"São Tomé & Príncip\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SA\",\n" +
            "      \"country_name_en\":\"Saudi Arabia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SN\",\n" +
            "      \"country_name_en\":\"Senegal\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"RS\",\n" +
            "      \"country_name_en\":\"Serbia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SC\",\n" +
            "      \"country_name_en\":\"Seychelles\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SL\",\n" +
            "      \"country_name_en\":\"Sierra Leon\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SG\",\n" +
            "      \"country_name_en\":\"Singapor\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SX\",\n" +
            "      \"country_name_en\":\"Sint Maarten\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SK\",\n" +
            "      \"country_name_en\":\"Slovakia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SI\",\n" +
            "      \"country_name_en\":\"Slovenia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SB\",\n" +
            "      \"country_name_en\":\"Solomon Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SO\",\n" +
            "      \"country_name_en\":\"Somalia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"ZA\",\n" +
            "      \"country_name_en\":\"South Africa\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GS\",\n" +
            "      \"country_name_en\":\"South Georgia & South Sandwich Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"KR\",\n" +
            "      \"country_name_en\":\"South Korea\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SS\",\n" +
            "      \"country_name_en\":\"South Sudan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"ES\",\n" +
            "      \"country_name_en\":\"Spain\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"LK\",\n" +
            "      \"country_name_en\":\"Sri Lanka\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"BL\",\n" +
            "      \"country_name_en\":\"St. Barthélemy\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SH\",\n" +
            "      \"country_name_en\":\"St. Helena\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"KN\",\n" +
            "      \"country_name_en\":\"St. Kitts & Nevis\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"LC\",\n" +
            "      \"country_name_en\":\"St. Lucia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"MF\",\n" +
            "      \"country_name_en\":\"St. Martin\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"PM\",\n" +
            "      \"country_name_en\":\"St. Pierre & Miquelon\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"VC\",\n" +
            "      \"country_name_en\":\"St. Vincent & Grenadines\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SD\",\n" +
            "      \"country_name_en\":\"Sudan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SR\",\n" +
            "      \"country_name_en\":\"Surinam\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SJ\",\n" +
            "      \"country_name_en\":\"Svalbard & Jan Mayen\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SZ\",\n" +
            "      \"country_name_en\":\"Swaziland\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SE\",\n" +
            "      \"country_name_en\":\"Sweden\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"CH\",\n" +
            "      \"country_name_en\":\"Switzerland\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"SY\",\n" +
            "      \"country_name_en\":\"Syria\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TW\",\n" +
            "      \"country_name_en\":\"Taiwan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TJ\",\n" +
            "      \"country_name_en\":\"Tajikistan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TZ\",\n" +
            "      \"country_name_en\":\"Tanzania\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TH\",\n" +
            "      \"country_name_en\":\"Thailand\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TL\",\n" +
            "      \"country_name_en\":\"Timor-Lest\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TG\",\n" +
            "      \"country_name_en\":\"Togo\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TK\",\n" +
            "      \"country_name_en\":\"Tokelau\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TO\",\n" +
            "      \"country_name_en\":\"Tonga\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TT\",\n" +
            "      \"country_name_en\":\"Trinidad & Tobago\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TA\",\n" +
            "      \"country_name_en\":\"Tristan da Cunha\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TN\",\n" +
            "      \"country_name_en\":\"Tunisia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TR\",\n" +
            "      \"country_name_en\":\"Turkey\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TM\",\n" +
            "      \"country_name_en\":\"Turkmenistan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TC\",\n" +
            "      \"country_name_en\":\"Turks & Caicos Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"TV\",\n" +
            "      \"country_name_en\":\"Tuvalu\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"UM\",\n" +
            "      \"country_name_en\":\"U.S. Outlying Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"VI\",\n" +
            "      \"country_name_en\":\"U.S. Virgin Islands\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"UG\",\n" +
            "      \"country_name_en\":\"Uganda\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"UA\",\n" +
            "      \"country_name_en\":\"Ukrain\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"AE\",\n" +
            "      \"country_name_en\":\"United Arab Emirates\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"GB\",\n" +
            "      \"country_name_en\":\"United Kingdom\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"UN\",\n" +
            "      \"country_name_en\":\"United Nations\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"US\",\n" +
            "      \"country_name_en\":\"United States\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"UY\",\n" +
            "      \"country_name_en\":\"Uruguay\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"UZ\",\n" +
            "      \"country_name_en\":\"Uzbekistan\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"VU\",\n" +
            "      \"country_name_en\":\"Vanuatu\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"VA\",\n" +
            "      \"country_name_en\":\"Vatican City\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"VE\",\n" +
            "      \"country_name_en\":\"Venezuela\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"VN\",\n" +
            "      \"country_name_en\":\"Vietnam\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"WF\",\n" +
            "      \"country_name_en\":\"Wallis & Futuna\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"EH\",\n" +
            "      \"country_name_en\":\"Western Sahara\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"YE\",\n" +
            "      \"country_name_en\":\"Yemen\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"ZM\",\n" +
            "      \"country_name_en\":\"Zambia\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"country_code\":\"ZW\",\n" +
            "      \"country_name_en\":\"Zimbabw\"\n" +
            "   }\n" +
            "]";

    /**
     * Parses list with gson while the object is being constructed, so both fields above must
     * already be set. Because of type erasure, the anonymous TypeToken subclass is what tells Gson
     * the element type. It makes each array element become a NationalityModel rather than a
     * generic map. The result is public and not final, so callers can replace the field or change
     * the list's contents, and any such change affects only this instance. An empty array here
     * would give an empty list rather than null. A malformed string instead makes construction
     * throw.
     */
    public List<NationalityModel> NATIONALITY = gson.fromJson(list, new TypeToken<List<NationalityModel>>(){}.getType());




}
