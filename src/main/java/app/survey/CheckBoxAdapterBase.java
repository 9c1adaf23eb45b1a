/*
 * Declares an empty subtype of AdapterBase that adds no members of its own.
 */
package app.survey;

public interface CheckBoxAdapterBase extends AdapterBase {
}
