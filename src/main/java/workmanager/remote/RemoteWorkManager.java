package workmanager.remote;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.k_2;
import androidx.work.s_2;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import m1.i_2;

public abstract class RemoteWorkManager {

  public static RemoteWorkManager getInstance(Context context) {
    // Never returns null: a missing instance becomes IllegalStateException, so callers need no
    // null check.
    RemoteWorkManager manager = i_2.q(context).t();
    if (manager == null) {
      throw new IllegalStateException("Unable to initialize RemoteWorkManager");
    }
    return manager;
  }

  protected RemoteWorkManager() {}

  public abstract com.google.common.util.concurrent.ListenableFuture<Void> enqueue(
      s_2 request);

  public final com.google.common.util.concurrent.ListenableFuture<Void> enqueueUnique(
      String uniqueWorkName,
      ExistingWorkPolicy existingWorkPolicy,
      k_2 work) {

    // Wraps the single item in an immutable one-element list; implementations must not add to or
    // remove from it.
    return enqueueUniqueWork(
        uniqueWorkName,
        existingWorkPolicy,
        Collections.singletonList(work));
  }

  /**
   * The list passed here may be immutable, as enqueueUnique shows, so treat it as read-only.
   */
  public abstract com.google.common.util.concurrent.ListenableFuture<Void> enqueueUniqueWork(
      String uniqueWorkName,
      ExistingWorkPolicy existingWorkPolicy,
      List<k_2> work);

  public abstract com.google.common.util.concurrent.ListenableFuture<Void> setProgress(
      UUID id,
      androidx.work.d_2 data);
}
