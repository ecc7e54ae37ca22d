/*
 * Holds the guests for one room of a hotel search, two adults and no children by default. toJson
 * turns it into the room object that SearchRequest.toJson collects into its room array.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Room {

    private int adult = 2;
    private int children = 0;
    private ArrayList<Integer> childAge = new ArrayList<>();

    public Room() {
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public int getChildren() {
        return children;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    /**
     * Returns the list itself, not a copy, so edits by the caller change what toJson sends.
     */
    public ArrayList<Integer> getChildAge() {
        return childAge;
    }

    public void setChildAge(ArrayList<Integer> childAge) {
        this.childAge = childAge;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject room = new JSONObject();
        room.put("adults", adult);
        room.put("children", children);
        // childAge is sent only when children is nonzero; with children 2 and ages [5] the array
        // becomes [5, 1], and a negative count gives an empty array.
        if (children != 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < children; i++) {
                try {
                    jsonArray.put(childAge.get(i));
                } catch (IndexOutOfBoundsException e) {
                    //a missing age falls back to 1
                    jsonArray.put(1);
                }
            }
            room.put("childAge", jsonArray);
        }
        return room;
    }
}
