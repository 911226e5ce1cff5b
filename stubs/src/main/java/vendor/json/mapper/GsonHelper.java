// Stand-in for the outside JSON mapper vendor.json.mapper.GsonHelper, which no package registry serves
// here: turns an object into JSON and JSON back into an object, through Gson.
package vendor.json.mapper;

import com.google.gson.Gson;

public class GsonHelper {
    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
