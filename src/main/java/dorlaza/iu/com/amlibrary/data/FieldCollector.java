package dorlaza.iu.com.amlibrary.data;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The configured list of device and app fields the SDK may collect (config "fieldCollector").
 */
public class FieldCollector {

    private ArrayList<String> fields;

    public ArrayList<String> getFields() {
        return fields;
    }

    public String parseToString() {
        return new Gson().toJson(this);
    }
}
