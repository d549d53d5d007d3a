package com.mivilia.e_tech.event;

/**
 * Changes the cart badge: ADD or REMOVE num goods, or CHECK to count them again.
 */
public class CartBadgeUpdate {

    public enum Type {
        ADD, REMOVE, CHECK
    }

    private final Type type;
    private final int num;

    /** Count the goods in the cart again. */
    public CartBadgeUpdate() {
        this(Type.CHECK, 0);
    }

    public CartBadgeUpdate(Type type, int num) {
        this.type = type;
        this.num = num;
    }

    public Type getType() {
        return type;
    }

    public int getNum() {
        return num;
    }
}
