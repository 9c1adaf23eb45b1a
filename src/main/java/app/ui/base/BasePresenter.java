package app.ui.base;

/**
 * What every presenter offers its screen: the lifecycle calls and the cancelling of its running
 * calls. Each presenter overrides those it needs.
 */
public interface BasePresenter<V extends BaseView> {
    default void attachView(V view) {
    }

    default void start() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onBack() {
    }

    default void onDestroy() {
    }

    default void retry() {
    }

    default void cancel() {
    }

    default void cancelJob() {
    }

    default void cancelJobs() {
    }

    default void cancelLoad() {
    }

    default void cancelCalls() {
    }

    default void cancelRequest() {
    }

    default void cancelRequests() {
    }

    final class BasePresenterDefaults {
        private BasePresenterDefaults() {
        }

        public static void attach(BasePresenter<?> presenter) {
        }

        public static void attachDefaults(BasePresenter<?> presenter) {
            attach(presenter);
        }
    }
}
