package workmanager.remote;

public abstract class RemoteOperation {

  /**
   * Protected: instances come from subclasses or from this package.
   */
  protected RemoteOperation() {}

  public abstract com.google.common.util.concurrent.ListenableFuture<Void> getFuture();
}
