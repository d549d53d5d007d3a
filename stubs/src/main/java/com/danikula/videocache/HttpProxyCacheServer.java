package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

/**
 * Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves. Written from this app's
 * callers, which only build one: it holds the context and the file-name generator and serves nothing.
 */
public class HttpProxyCacheServer {

    private final Context context;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        context = builder.context;
        fileNameGenerator = builder.fileNameGenerator;
    }

    public static final class Builder {
        private final Context context;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
