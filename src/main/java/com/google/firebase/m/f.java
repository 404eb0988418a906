/*
 * Maps a tag to an f.a result. The codes run 0 to 3, so COMBINED (3) equals SDK (1) plus GLOBAL
 * (2).
 */
package com.google.firebase.m;

public interface f {

    public static enum a {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);
        
        private final int code;

        private a(int value) {
            this.code = value;
        }

        public int a() {
            return this.code;
        }
    }

    a a(String tag);
}
