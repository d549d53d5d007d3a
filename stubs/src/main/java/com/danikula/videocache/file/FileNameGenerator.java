package com.danikula.videocache.file;

/** Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: names a cache file for a URL. */
public interface FileNameGenerator {
    String generate(String url);
}
