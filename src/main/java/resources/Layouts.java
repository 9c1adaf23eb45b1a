package resources;

import br.com.bellalio.aa.ads.poll.R;

/**
 * Layouts of the poll's landing page, where every question sits on one page.
 */
public final class Layouts {
    public static final int landingPageFragment = R.layout.poll_landing_page;
    public static final int checkboxOption = R.layout.checkbox_item;
    public static final int radioOption = R.layout.radio_item;
    /** Free text answer; its field is {@link ViewIds#textInput}. */
    public static final int textField = R.layout.text_field_item;
    /** Date answer, filled through the date picker; its field is {@link ViewIds#dateInput}. */
    public static final int dateField = R.layout.text_input_item;
}
