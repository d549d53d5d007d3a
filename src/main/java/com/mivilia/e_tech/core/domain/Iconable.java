/*
 * Contract for items exposing an enum type and a language-dependent name.
 */
package com.mivilia.e_tech.core.domain;

public interface Iconable {

    public Enum getType();

    public String getName(String lang);

}
