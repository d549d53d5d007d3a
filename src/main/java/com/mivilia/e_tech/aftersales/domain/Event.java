package com.mivilia.e_tech.aftersales.domain;

/** A store event (activity) page. */
public class Event {
    long id;
    String title;
    String content;
}
