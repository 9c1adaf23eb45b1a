package app.survey;

/**
 * Marks the adapters of the survey's answer lists.
 */
public interface AdapterBase {
}
