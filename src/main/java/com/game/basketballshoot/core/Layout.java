package com.game.basketballshoot.core;

import com.dalretec.gbd.math.Vector2;

public final class Layout
{
    /**
     * The gravity, then points in pixels; each tall variant is the short one raised by 100 in
     * height, with the width kept.
     */
    public static final Vector2 gravity;
    public static final Vector2 bodyShort;
    public static final Vector2 bodyTall;
    public static final Vector2 headNarrow;
    public static final Vector2 headTall;
    public static final Vector2 legShort;
    public static final Vector2 legTall;
    public static final Vector2 armShort;
    public static final Vector2 armTall;
    
    static {
        gravity = new Vector2(0.0f, 16.0f);
        bodyShort = new Vector2(37.0f, 79.0f);
        bodyTall = new Vector2(37.0f, 179.0f);
        headNarrow = new Vector2(58.0f, 59.0f);
        headTall = new Vector2(58.0f, 159.0f);
        legShort = new Vector2(45.0f, 82.0f);
        legTall = new Vector2(45.0f, 182.0f);
        armShort = new Vector2(65.0f, 60.0f);
        armTall = new Vector2(65.0f, 160.0f);
    }
}
