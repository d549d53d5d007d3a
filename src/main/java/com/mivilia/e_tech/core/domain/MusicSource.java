/*
 * Holds a music source's id, bilingual names and type string, and getName chooses between the
 * names by language. Inside Scene, the nested Scene.MusicSource shadows this class; that nested
 * type records only a source id and its on/off and controlled flags.
 */
package com.mivilia.e_tech.core.domain;

public class MusicSource {

    long musicSourceId;

    String name_zh_CN;
    String name_en_US;
    String msType;

    public long getMusicSourceId() {
        return musicSourceId;
    }

    public void setMusicSourceId(long musicSourceId) {
        this.musicSourceId = musicSourceId;
    }

    public String getName_zh_CN() {
        return name_zh_CN;
    }

    public void setName_zh_CN(String name_zh_CN) {
        this.name_zh_CN = name_zh_CN;
    }

    public String getName_en_US() {
        return name_en_US;
    }

    public void setName_en_US(String name_en_US) {
        this.name_en_US = name_en_US;
    }

    /**
     * For "zh" the Chinese name wins unless it is null or empty. Any other code, null included,
     * prefers the English name in the same way.
     */
    public String getName(String lang) {
        if("zh".equals(lang)) {
            return (name_zh_CN == null || name_zh_CN.isEmpty()) ? name_en_US : name_zh_CN;
        } else {
            return (name_en_US == null || name_en_US.isEmpty()) ? name_zh_CN : name_en_US;
        }
    }

    public String getMsType() {
        return msType;
    }

    public void setMsType(String msType) {
        this.msType = msType;
    }
}
