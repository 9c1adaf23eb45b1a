/*
 * RemoteOperation that keeps a client and a request and produces its future by calling client.h
 * with that request.
 */
package workmanager.remote;

import androidx.work.multiprocess.RemoteWorkManagerClient;
import androidx.work.p_2;

public class RemoteWorkRequestOperation extends RemoteOperation {

  private final RemoteWorkManagerClient client;
  private final p_2 workRequest;

  public RemoteWorkRequestOperation(RemoteWorkManagerClient client, p_2 workRequest) {
    super();
    this.client = client;
    this.workRequest = workRequest;
  }

  @Override
  public com.google.common.util.concurrent.ListenableFuture<Void> getFuture() {
    // Not cached: each call invokes h again.
    return client.h(workRequest);
  }
}
