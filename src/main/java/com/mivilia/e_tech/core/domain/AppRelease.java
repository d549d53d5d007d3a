/*
 * Holds one published version's data for reading only: the version text, whether upgrading is
 * forced, the change log and the download URL.
 */
package com.mivilia.e_tech.core.domain;

/** A published app version, newest first in ETApi.getAppReleases. */
public class AppRelease {
    String version;
    boolean forceUpgrade;
    String changeLog;
    String downloadUrl;

    public String getVersion() {
        return version;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
