/*
 * Downloads files through ETApi and passes progress to a listener, and opens the system installer
 * for a downloaded package file. The download reports first the subscription, then progress
 * values, then the finished file or an error.
 */
package com.mivilia.e_tech.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;

import com.mivilia.e_tech.core.api.ETApi;

import java.io.File;

import org.reactivestreams.Subscription;

public class NetworkUtils {

    public static void downloadFile(Context context, String url, FileDownloadListener listener) {
        // onStart gets the Subscription before any progress, so the caller can cancel the
        // download.
        ETApi.getApi(context).downloadAPK(url)
                .doOnSubscribe(subscription -> listener.onStart(subscription))
                .subscribe(progress -> {
                    // Each event not yet done reports its progress value. The done event passes
                    // the file to onComplete.
                    if(!progress.isDone()) {
                        listener.onProgressing(progress.getProgress());
                    } else {
                        listener.onComplete(progress.getFile());
                    }
                }, e -> {
                    // Errors are printed and then given to onError. Once this happens, the
                    // download sends no further events.
                    e.printStackTrace();
                    listener.onError(e);
                });
    }

    public static void installPackage(Context context, File packageFile) {
        Uri packageUri;
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 on, the file is shared through a content URI. The authority packageName
            // + ".fileprovider" has to match a FileProvider declared by the app, or getUriForFile
            // throws.
            packageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", packageFile);
        } else {
            packageUri = Uri.fromFile(packageFile);
        }
        install.setDataAndType(packageUri, "application/vnd.android.package-archive");
        // setFlags replaces any earlier flags, so the read grant is added after it. NEW_TASK lets
        // this start from a context that is not an Activity.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }

    public interface FileDownloadListener {

        void onStart(Subscription s);

        void onProgressing(int progress);

        void onComplete(File file);

        void onError(Throwable t);

    }

}
