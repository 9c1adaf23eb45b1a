package ads.assets;

import dorlaza.iu.com.amlibrary.data.FieldCollector;

import android.content.Context;

import app.config.ConfigLoader;

/**
 * Tells which fields may be collected: all of them when no field list is configured, else only
 * the listed ones.
 */
public class FieldCollectionGate {

    private final FieldCollector fieldCollector;

    private FieldCollectionGate(FieldCollector fieldCollector) {
        this.fieldCollector = fieldCollector;
    }

    public static FieldCollectionGate getInstance(Context context) {
        return new FieldCollectionGate(ConfigLoader.getFieldCollector(context));
    }

    public boolean canCollectField(String field) {
        return fieldCollector == null || fieldCollector.getFields() == null || fieldCollector.getFields().contains(field);
    }
}
