/*
 * Binds one survey list item: a title, an image held in a card, and two parallel groups of
 * container, image and title for coins and for question count. inflate builds the item from its
 * layout resource, and bind checks all nine required children by id before the private constructor
 * stores them as final public fields. getRoot returns the root typed as LinearLayoutCompat. A
 * missing child makes bind throw with the name of the first id that failed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;

public final class ListSurveyItemBinding {
  /**
   * Private, and the same type as the two group containers, but reachable only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The coins group and the count group each pair a LinearLayoutCompat with an ImageView and a
   * TextView, and bind finds the coins group first.
   */
  @NonNull
  public final LinearLayoutCompat coinsQuestionsContainer;

  @NonNull
  public final ImageView coinsQuestionsImage;

  @NonNull
  public final TextView coinsQuestionsTitle;

  @NonNull
  public final LinearLayoutCompat countQuestionsContainer;

  @NonNull
  public final ImageView countQuestionsImage;

  @NonNull
  public final TextView countQuestionsTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final TextView title;

  /**
   * Argument order must match the call in bind. With three ImageView and three TextView
   * parameters, a swap would compile but bind the wrong views.
   */
  private ListSurveyItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat coinsQuestionsContainer,
      @NonNull ImageView coinsQuestionsImage, @NonNull TextView coinsQuestionsTitle,
      @NonNull LinearLayoutCompat countQuestionsContainer,
      @NonNull ImageView countQuestionsImage, @NonNull TextView countQuestionsTitle,
      @NonNull ImageView image, @NonNull CardView imageCard, @NonNull TextView title) {
    this.rootView = rootView;
    this.coinsQuestionsContainer = coinsQuestionsContainer;
    this.coinsQuestionsImage = coinsQuestionsImage;
    this.coinsQuestionsTitle = coinsQuestionsTitle;
    this.countQuestionsContainer = countQuestionsContainer;
    this.countQuestionsImage = countQuestionsImage;
    this.countQuestionsTitle = countQuestionsTitle;
    this.image = image;
    this.imageCard = imageCard;
    this.title = title;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * A parent given with attachToParent false only provides layout params for the root; attaching
   * through addView needs a non-null parent.
   */
  @NonNull
  public static ListSurveyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_survey_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSurveyItemBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // This order fixes which id is reported when several views are missing.
      id = R.id.list_survey_item_coins_questions_container;
      LinearLayoutCompat coinsQuestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinsQuestionsContainer == null) {
        break missingId;
      }

      id = R.id.list_survey_item_coins_questions_image;
      ImageView coinsQuestionsImage = ViewBindings.findChildViewById(rootView, id);
      if (coinsQuestionsImage == null) {
        break missingId;
      }

      id = R.id.list_survey_item_coins_questions_title;
      TextView coinsQuestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinsQuestionsTitle == null) {
        break missingId;
      }

      id = R.id.list_survey_item_count_questions_container;
      LinearLayoutCompat countQuestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (countQuestionsContainer == null) {
        break missingId;
      }

      id = R.id.list_survey_item_count_questions_image;
      ImageView countQuestionsImage = ViewBindings.findChildViewById(rootView, id);
      if (countQuestionsImage == null) {
        break missingId;
      }

      id = R.id.list_survey_item_count_questions_title;
      TextView countQuestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (countQuestionsTitle == null) {
        break missingId;
      }

      id = R.id.list_survey_item_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list_survey_item_image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.list_survey_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups pass; the cast throws ClassCastException if the root is
      // not a LinearLayoutCompat.
      return new ListSurveyItemBinding((LinearLayoutCompat) rootView, coinsQuestionsContainer,
          coinsQuestionsImage, coinsQuestionsTitle, countQuestionsContainer, countQuestionsImage,
          countQuestionsTitle, image, imageCard, title);
    }
    // id still holds the failed lookup. For example, if both the image and the title are missing,
    // the image check runs earlier, so the message names list_survey_item_image and the title is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
