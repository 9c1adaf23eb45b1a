package workmanager.remote;

public interface RemoteCall<T> {
    /**
     * May throw any Throwable, so callers must catch Throwable, not only Exception.
     */
    void execute(T remote, androidx.work.multiprocess.IWorkManagerImplCallback callback) throws Throwable;
}
