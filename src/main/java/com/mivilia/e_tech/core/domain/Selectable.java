/*
 * Contract for choosable items exposing an id, localized name and image.
 */
package com.mivilia.e_tech.core.domain;

public interface Selectable {

    public long getId();

    public String getName(String lang);

    public String getImage();

}
