package dorlaza.iu.com.amlibrary.worker;

import dorlaza.iu.com.amlibrary.services.RegistrationService;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Runs the registration as unique work ("REGISTER"), so it is retried with backoff until the
 * ad platform accepts it.
 */
public class RegistrationWorker extends Worker {

    public RegistrationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        RegistrationService service = new RegistrationService();
        service.context = getApplicationContext();
        return service.register(getApplicationContext()) ? Result.success() : Result.retry();
    }
}
