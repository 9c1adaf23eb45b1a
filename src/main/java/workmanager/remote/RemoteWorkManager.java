/*
 * Abstract API for enqueuing WorkManager requests and setting progress, each returning a
 * ListenableFuture<Void>. getInstance builds no subclass of this class; it returns androidx's
 * multiprocess RemoteWorkManager taken from the WorkManagerImpl singleton for the context. Of the
 * request methods, only enqueueUnique is concrete, and it routes through enqueueUniqueWork.
 */
package workmanager.remote;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class RemoteWorkManager {

  public static androidx.work.multiprocess.RemoteWorkManager getInstance(Context context) {
    androidx.work.multiprocess.RemoteWorkManager manager = WorkManagerImpl.getInstance(context).getRemoteWorkManager();
    // A null manager from WorkManagerImpl becomes an IllegalStateException, so callers never
    // receive null.
    if (manager == null) {
      throw new IllegalStateException("Unable to initialize RemoteWorkManager");
    }
    return manager;
  }

  protected RemoteWorkManager() {}

  public abstract com.google.common.util.concurrent.ListenableFuture<Void> enqueue(
      WorkRequest request);

  public final com.google.common.util.concurrent.ListenableFuture<Void> enqueueUnique(
      String uniqueWorkName,
      ExistingWorkPolicy existingWorkPolicy,
      OneTimeWorkRequest work) {

    // Wraps the one request in an immutable single-element list; adding to or removing from it in
    // enqueueUniqueWork throws UnsupportedOperationException.
    return enqueueUniqueWork(
        uniqueWorkName,
        existingWorkPolicy,
        Collections.singletonList(work));
  }

  public abstract com.google.common.util.concurrent.ListenableFuture<Void> enqueueUniqueWork(
      String uniqueWorkName,
      ExistingWorkPolicy existingWorkPolicy,
      List<OneTimeWorkRequest> work);

  public abstract com.google.common.util.concurrent.ListenableFuture<Void> setProgress(
      UUID id,
      Data data);
}
