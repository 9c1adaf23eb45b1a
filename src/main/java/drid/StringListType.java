/*
 * Captures the generic type List<String> for Gson; the constructor's argument is ignored.
 */
package drid;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListType extends TypeToken<List<String>> {

    public StringListType(final DrIdPrefs pDrIdPrefs) {
    }

}
