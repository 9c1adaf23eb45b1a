/*
 * Wraps the apps screen layout and exposes its root frame, a recycler list and an inner frame as
 * typed fields, so callers avoid repeated view lookups. Callers either call inflate, which builds
 * the layout and hands its root to bind, or call bind on a view already inflated from that layout.
 * bind checks each required child in turn and stops at the first one absent, throwing with that
 * view's resource name.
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
 * Class responsible to create bindings for Apps fragment layout.
 */
public final class FragmentAppsBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the root view: bind casts the root once and passes it for both
   * rootView and container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView appsRecyclerView;

  @NonNull
  public final FrameLayout appsView;

  private FragmentAppsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull RecyclerView appsRecyclerView, @NonNull FrameLayout appsView) {
    this.rootView = rootView;
    this.container = container;
    this.appsRecyclerView = appsRecyclerView;
    this.appsView = appsView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root rather
    // than the parent; when attachToParent is true, addView attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsBinding bind(@NonNull View rootView) {
    // The root must itself be a FrameLayout; otherwise this cast throws ClassCastException before
    // any child lookup runs.
    FrameLayout container = (FrameLayout) rootView;
    int id;
    // Each step stores the resource id before searching for it, so a break leaves id holding the
    // first missing view; the list is checked before the inner frame.
    missingId: {
      id = R.id.fragment_apps_rv;
      RecyclerView appsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appsRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_apps_view;
      FrameLayout appsView = ViewBindings.findChildViewById(rootView, id);
      if (appsView == null) {
        break missingId;
      }

      return new FragmentAppsBinding((FrameLayout) rootView, container, appsRecyclerView, appsView);
    }
    // Turns the numeric id into its full resource name, so the message tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
