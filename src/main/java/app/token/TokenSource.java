package app.token;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TokenSource {
    @KeepForSdk
    void delete();

    @NonNull
    @KeepForSdk
    Task<String> getTokenTask();

    @Nullable
    @KeepForSdk
    String getToken();
}
