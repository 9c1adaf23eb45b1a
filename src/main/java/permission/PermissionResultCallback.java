package permission;

/**
 * Receives the outcome of a permission request.
 */
public interface PermissionResultCallback {

    void onResult(boolean granted);
}
