package resources;

import br.com.bellalio.aa.ads.poll.R;

/**
 * View ids of the poll's landing page and of its answer layouts ({@link Layouts}).
 */
public final class ViewIds {
    public static final int answersContainer = R.id.answers_container;
    public static final int leftButton = R.id.left_button;
    public static final int rightButton = R.id.right_button;
    public static final int headerImage = R.id.header_image;
    /** The field of {@link Layouts#dateField}. */
    public static final int dateInput = R.id.text_input;
    /** The field of {@link Layouts#textField}. */
    public static final int textInput = R.id.text_field;
}
