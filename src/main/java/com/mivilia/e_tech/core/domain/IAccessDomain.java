/*
 * Contract for items exposing a numeric id and a language-dependent name.
 */
package com.mivilia.e_tech.core.domain;

public interface IAccessDomain {
    public long getId();
    public String getName(String lang);
}
