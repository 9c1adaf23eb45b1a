/*
 * Wraps the game screen layout and exposes its root frame, a recycler list and an inner frame as
 * typed fields. inflate builds the layout unattached, optionally adds it to the parent, then hands
 * the root to bind. bind finds the list first and the inner frame second, throwing with the
 * resource name of the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.adfone.timfun.R;

import androidx.viewbinding.ViewBindings;

/**
 * Class responsible to create bindings for Game fragment layout.
 */
public final class FragmentGameBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the root: bind casts the root once and passes that view for both
   * rootView and container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView gamesRecyclerView;

  @NonNull
  public final FrameLayout gamesView;

  private FragmentGameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull RecyclerView gamesRecyclerView, @NonNull FrameLayout gamesView) {
    this.rootView = rootView;
    this.container = container;
    this.gamesRecyclerView = gamesRecyclerView;
    this.gamesView = gamesView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root can be returned and bound; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout fails here with ClassCastException, before any lookup.
    FrameLayout container = (FrameLayout) rootView;
    int id;
    // id is set before each lookup, so on a break it still names the view that was not found.
    missingId: {
      id = R.id.fragment_games_rv;
      RecyclerView gamesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gamesRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_games_view;
      FrameLayout gamesView = ViewBindings.findChildViewById(rootView, id);
      if (gamesView == null) {
        break missingId;
      }

      return new FragmentGameBinding((FrameLayout) rootView, container, gamesRecyclerView,
          gamesView);
    }
    // The resource name, not the bare number, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
